/*
 * Builds, when the class loads, one OkHttp client with connect and read timeouts of 10000 ms (10
 * s) and the logging/token interceptor. It also builds one Retrofit instance on that client, which
 * parses JSON with Gson and adapts return types through CommonCallAdapterFactory. getService
 * creates every API proxy from this shared instance.
 */
package com.brivono.zhuizong.net;

import com.brivono.zhuizong.net.data.CommonCallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {
    static OkHttpClient httpClient = null;
    static Retrofit retrofit = null;
    private static final int DEFAULT_TIMEOUT = 10000;
    public  static final String API_PREFIX = "/webapi/";
    /**
     * The api.base.url system property overrides the built-in host; API_PREFIX is joined to it in
     * each endpoint path.
     */
    public  static final String BASE_URL = System.getProperty("api.base.url", "https://www.api-host.example:8082");
    //OkHttp配置
    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);

        //		为了输出数据
        builder.interceptors().clear();
        builder.addInterceptor(new HttpInterceptor());

        httpClient = builder.build();

        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CommonCallAdapterFactory())
                .build();
    }
    public static<T> T getService(Class<T> serviceInterface){
        return retrofit.create(serviceInterface);
    }

}
