/*
 * Builds one OkHttp client and one Retrofit instance in a static initializer, which runs the first
 * time the class is used. getService creates endpoint proxies from that shared instance, so every
 * service uses the same timeouts, interceptor, converter and call adapter.
 */
package com.ralrira.wangluokj.net;

import com.ralrira.wangluokj.net.data.CommonCallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {


    public static final String BASE_URL = "https://api.service.example:8082";

    public static final String API_PREFIX = "/webapi/";
    static OkHttpClient httpClient;

    /**
     * 1000 × 10 = 10,000 ms, used for both the connect timeout and the read timeout.
     */
    private static final int DEFAULT_TIMEOUT = 1000 * 10; //超时时间 10s
    static Retrofit retrofit;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS).readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        // Clearing the list first leaves HttpInterceptor as the only application interceptor.
        builder.interceptors().clear();
        builder.addInterceptor(new HttpInterceptor());
        httpClient = builder.build();

        // Gson converts JSON bodies; CommonCallAdapterFactory lets interface methods return
        // ApiResponse or DataResponse instead of Call.
        retrofit = new Retrofit.Builder().client(httpClient).baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(new CommonCallAdapterFactory()).build();

    }


    /**
     * 获取一个请求的实例对象
     *
     * @param service 服务
     */
    public static <T> T getService(Class<T> service) {
        return retrofit.create(service);
    }


}
