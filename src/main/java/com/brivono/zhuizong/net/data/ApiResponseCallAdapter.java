/*
 * Retrofit adapter that runs a call synchronously and turns every outcome into an ApiResponse. On
 * HTTP success it returns the parsed body; otherwise it returns a fail result with a message for
 * the user.
 */
package com.brivono.zhuizong.net.data;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

/**
 * 同步执行请求（调用方都在 AppExecutors 的后台线程里），返回值从不为 null：
 * 网络异常、HTTP 错误、返回体为空或无法解析时，返回一个带提示信息的失败结果。
 */
public class ApiResponseCallAdapter<R> implements CallAdapter<R, ApiResponse> {

    public ApiResponseCallAdapter() {
    }

    @Override
    public Type responseType() {
        // Tells the converter to parse the body as a plain ApiResponse, so Gson skips any data
        // field in the JSON.
        return ApiResponse.class;
    }

    @Override
    public ApiResponse adapt(Call<R> call) {
        try {
            // execute blocks the current thread, so adapt must be called off the main thread.
            Response<R> response = call.execute();
            if (!response.isSuccessful()) {
                return ApiResponse.fail("请求失败(" + response.code() + ")");
            }
            R body = response.body();
            if (body == null) {
                return ApiResponse.fail("服务器没有返回数据");
            }
            return (ApiResponse) body;
        } catch (MalformedJsonException e) {
            // 返回的不是 JSON（Gson 把它报成 IOException 的子类）
            return ApiResponse.fail("数据解析失败");
        } catch (IOException e) {
            // Reached for I/O failures such as timeouts or no connection. MalformedJsonException
            // is caught first because it is also an IOException.
            return ApiResponse.fail("网络连接失败，请检查网络");
        } catch (RuntimeException e) {
            // Gson 解析失败（JsonSyntaxException/JsonIOException）等
            return ApiResponse.fail("数据解析失败");
        }
    }
}
