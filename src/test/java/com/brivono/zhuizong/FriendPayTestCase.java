package com.brivono.zhuizong;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivono.zhuizong.net.HttpUtils;
import com.brivono.zhuizong.net.res.QueryFriendRequestRes;
import com.brivono.zhuizong.ui.viewmodel.FriendViewModel;
import com.brivono.zhuizong.ui.viewmodel.MainViewModel;

import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.robolectric.util.ReflectionHelpers;
import retrofit2.Retrofit;

/**
 * Shared steps of the friend, path and pay tests: friend requests made through the app's own view
 * models, rows of a list, and answers the stub server cannot give (a refunded or closed order,
 * records of a past day) put in place of its answer for one endpoint.
 */
public abstract class FriendPayTestCase extends AppTestCase {
    /** Calls the app made to the endpoint answered by {@link #answer}. */
    protected final AtomicInteger answered = new AtomicInteger();
    private Retrofit served;

    /** Logged in as {@code from}, sends a friend request to {@code to} (MainViewModel.addFriend). */
    protected void request(String from, String to) {
        login(from);
        MainViewModel vm = new MainViewModel(app);
        vm.addFriend(to);
        waitFor(() -> vm.addFriendLiveData.getValue() != null);
        assertTrue(vm.addFriendLiveData.getValue().getMessage(), vm.addFriendLiveData.getValue().isSuccess());
    }

    /** b asks a, a accepts (FriendViewModel.dealFriendRequest); ends logged in as a. */
    protected void befriend(String a, String b) {
        login(a);
        request(b, a);
        login(a);
        FriendViewModel vm = new FriendViewModel(app);
        vm.queryFriendRequest(0, 30);
        waitFor(() -> vm.queryFriendRequestLiveData.getValue() != null);
        QueryFriendRequestRes.PageInfoBean.ListBean req = vm.queryFriendRequestLiveData.getValue().getData().getPageInfo().getList().get(0);
        vm.dealFriendRequest(Long.parseLong(req.getId()), true);
        waitFor(() -> vm.dealFriendLiveData.getValue() != null);
        assertTrue(vm.dealFriendLiveData.getValue().isSuccess());
    }

    /** The row view at position, after a layout pass. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** From now on the app's calls to endpoint (e.g. "order/orderStatus") get json instead of the server's answer. */
    protected void answer(String endpoint, Supplier<String> json) {
        if (served == null) served = ReflectionHelpers.getStaticField(HttpUtils.class, "retrofit");
        OkHttpClient client = ((OkHttpClient) served.callFactory()).newBuilder().addInterceptor(chain -> {
                    if (!chain.request().url().encodedPath().endsWith(endpoint)) return chain.proceed(chain.request());
                    answered.incrementAndGet();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(HttpURLConnection.HTTP_OK)
                            .message("OK").body(ResponseBody.create(MediaType.get("application/json"), json.get())).build();
                }).build();
        ReflectionHelpers.setStaticField(HttpUtils.class, "retrofit", served.newBuilder().client(client).build());
    }

    @After
    public void restoreServer() {
        if (served != null) ReflectionHelpers.setStaticField(HttpUtils.class, "retrofit", served);
    }
}
