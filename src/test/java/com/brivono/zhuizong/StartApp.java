/*
 * Runs the whole app against the in-process stub API. The server starts first and its address goes
 * into a system property before any activity exists. Then the launcher activity is set up, the
 * main looper is drained, and the screen is drawn to a bitmap. The final check only asks that the
 * centre pixel is not transparent.
 */
package com.brivono.zhuizong;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import apiserver.ApiServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: the stub API server on 127.0.0.1, api.base.url pointed at it, then the app
 * as Android starts it (App, then the manifest's launcher activity), rendered to a PNG.
 * Run it with: mvn -B test -Dtest=StartApp -Dtest.redirect=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The api.port property picks the port; without it, 0 lets the system choose a free one.
        ApiServer server = ApiServer.start("127.0.0.1", Integer.getInteger("api.port", 0));
        System.setProperty("api.base.url", server.baseUrl());
        System.out.println("API stub server: " + server.baseUrl());

        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the tasks that setup posted to the main thread, so that what they show appears in
        // the drawing.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        // At xhdpi a dp is 2 px, so w360dp-h640dp gives a 720 by 1280 px screen; createBitmap
        // throws if the decor view has a width or height of 0.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // Alpha 0x99 is 153 of 255, about 60% black, drawn before the dialog so that only the
            // activity behind it is dimmed.
            canvas.drawColor(0x99000000);
            View dialogView = dialog.getWindow().getDecorView();
            // Centres the dialog: a 600 px wide dialog on 720 px gets its left edge at (720 − 600)
            // / 2 = 60.
            canvas.translate((bmp.getWidth() - dialogView.getWidth()) / 2f,
                    (bmp.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File out = new File("target/start/" + launcher.getSimpleName() + ".png").getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screen of " + launcher.getName() + ": " + out);
        assertTrue(bmp.getPixel(bmp.getWidth() / 2, bmp.getHeight() / 2) != Color.TRANSPARENT);
        server.stop();
    }
}
