/*
 * Checks that HttpApiService's call adapters turn each outcome into a response object with
 * isSuccess and a message. The outcomes tested are a server refusal, a refused connection and a
 * slow server. The service methods return these response types directly, so each call blocks the
 * calling thread until it has an answer. The dead and silent servers reuse HttpUtils' configured
 * Retrofit, read by reflection, with only the base URL changed.
 */
package com.brivono.zhuizong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivono.zhuizong.net.HttpApiService;
import com.brivono.zhuizong.net.HttpUtils;
import com.brivono.zhuizong.net.data.ApiResponse;
import com.brivono.zhuizong.net.data.DataResponse;
import com.brivono.zhuizong.net.req.LoginReq;
import com.brivono.zhuizong.net.res.LoginRes;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;

/** The call adapters of HttpApiService never answer null: a refusal or a failed call is a failure with a message. */
public class CallAdapterTest extends AppTestCase {

    @Test
    public void nonZeroCodeIsFailureWithTheServersMessage() {
        HttpApiService api = HttpUtils.getService(HttpApiService.class);
        // This new phone was never registered, so the stub answers with a non-zero code and its
        // own message.
        DataResponse<LoginRes> login = api.login(new LoginReq(newPhone(), PASSWORD));
        assertFalse(login.isSuccess());
        assertEquals("该手机号尚未注册", login.getMessage());
        assertNull(login.getData());
        // Nothing has logged in during this test, so the server refuses logout as an expired
        // session.
        ApiResponse logout = api.logoutUser();
        assertFalse(logout.isSuccess());
        assertEquals("登录已失效，请重新登录", logout.getMessage());
    }

    @Test
    public void unreachableServerIsFailureWithAMessage() throws Exception {
        int deadPort;
        // Binding port 0 takes a free port, and closing the socket at the end of the block leaves
        // nothing listening, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            deadPort = socket.getLocalPort();
        }
        // Reusing the app's Retrofit keeps its converters and call adapters, so the failure path
        // tested is the app's own.
        Retrofit served = ReflectionHelpers.getStaticField(HttpUtils.class, "retrofit");
        HttpApiService api = served.newBuilder().baseUrl("http://127.0.0.1:" + deadPort).build()
                .create(HttpApiService.class);
        DataResponse<LoginRes> login = api.login(new LoginReq(newPhone(), PASSWORD));
        assertFalse(login.isSuccess());
        assertTrue(login.getMessage(), login.getMessage().startsWith("网络连接失败"));
        ApiResponse logout = api.logoutUser();
        assertFalse(logout.isSuccess());
        assertTrue(logout.getMessage(), logout.getMessage().startsWith("网络连接失败"));
    }

    @Test
    public void slowCallHoldsUpNoOtherCall() throws Exception {
        Thread slowCall;
        // This socket accepts the connection but never writes, so a request to it waits with no
        // answer.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Retrofit served = ReflectionHelpers.getStaticField(HttpUtils.class, "retrofit");
            HttpApiService slow = served.newBuilder().baseUrl("http://127.0.0.1:" + silent.getLocalPort()).build()
                    .create(HttpApiService.class);
            // The slow login runs on its own thread, since it blocks until the silent socket
            // closes.
            slowCall = new Thread(() -> slow.login(new LoginReq(newPhone(), PASSWORD)));
            slowCall.start();
            // accept returns once the slow request has connected, so the timed logout starts while
            // that request is in flight.
            try (Socket unanswered = silent.accept()) {
                long start = System.currentTimeMillis();
                ApiResponse logout = HttpUtils.getService(HttpApiService.class).logoutUser();
                assertEquals("登录已失效，请重新登录", logout.getMessage());
                // The logout to the real stub must finish within 5 seconds while the slow call
                // still waits, which shows the calls do not queue behind one another.
                assertTrue(System.currentTimeMillis() - start < 5000);
            }
        }
        // Closing both sockets ended the slow call, so join returns.
        slowCall.join();
    }
}
