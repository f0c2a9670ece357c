package com.brivono.zhuizong;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivono.zhuizong.data.AppDatabase;
import com.brivono.zhuizong.ui.viewmodel.LoginViewModel;
import com.brivono.zhuizong.utils.Constant;
import com.brivono.zhuizong.utils.SPUtils;

import apiserver.ApiServer;

import butterknife.internal.DebouncingOnClickListener;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test base: the stub API server on 127.0.0.1 (api.base.url points HttpUtils at it), the app's
 * own App as Robolectric creates it from the manifest, and the static state that one process
 * keeps on a device but a test run shares between tests put back after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String PASSWORD = "123456";
    protected static ApiServer server;
    private static int users;

    protected App app;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start("127.0.0.1", 0);
            System.setProperty("api.base.url", server.baseUrl());
        }
        app = (App) RuntimeEnvironment.getApplication();
    }

    @After
    public void resetProcessState() {
        ReflectionHelpers.setStaticField(App.class, "context", null);
        AppDatabase db = ReflectionHelpers.getStaticField(AppDatabase.class, "INSTANCE");
        if (db != null) db.close();
        ReflectionHelpers.setStaticField(AppDatabase.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        Constant.agreeList.clear();
        // ButterKnife's debouncer re-enables clicks from the main looper, which Robolectric clears
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Runs the main looper until the condition holds (background calls post their answers there). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A phone number no other test has used. */
    protected static String newPhone() {
        return String.format("138%08d", (System.nanoTime() / 1000 + ++users) % 100000000);
    }

    /** The first-start consent as StartActivity gives it: flags stored, SDKs started. */
    protected void consent() {
        SPUtils.setParam("readprotocol", true);
        SPUtils.setParam("first_enter", false);
        app.initThreeSDK();
    }

    /** Registers (if new) and logs in through the app's LoginViewModel; returns the phone. */
    protected String login(String phone) {
        LoginViewModel vm = new LoginViewModel(app);
        vm.registered(phone, PASSWORD);
        waitFor(() -> vm.registeredLiveData.getValue() != null);
        vm.login(phone, PASSWORD);
        waitFor(() -> vm.loginLiveData.getValue() != null);
        assertTrue(vm.loginLiveData.getValue().getMessage(), vm.loginLiveData.getValue().isSuccess());
        return phone;
    }

    /** The activity that the app last started (ARouter navigation), built from its intent. */
    protected <T extends Activity> T startedActivity(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
