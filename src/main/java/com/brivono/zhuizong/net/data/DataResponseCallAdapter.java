/*
 * Same synchronous flow as the plain adapter, but for endpoints whose data is needed. The body is
 * parsed with the full parameterized return type, and every failure becomes a DataResponse with
 * CODE_CLIENT_FAIL and null data.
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
 * 网络异常、HTTP 错误、返回体为空或无法解析时，返回一个带提示信息、data 为 null 的失败结果。
 * responseType 是完整的参数化类型（如 DataResponse&lt;LoginRes&gt;），Gson 据此解析 data。
 */
public class DataResponseCallAdapter<R> implements CallAdapter<R, DataResponse<?>> {

    /**
     * The full generic return type, e.g. DataResponse<LoginRes>. Returning it from responseType
     * lets Gson build the typed data object; with a raw DataResponse, data would become a generic
     * map.
     */
    private final Type returnType;

    public DataResponseCallAdapter(Type returnType) {
        this.returnType = returnType;
    }

    @Override
    public Type responseType() {
        return returnType;
    }

    @Override
    public DataResponse<?> adapt(Call<R> call) {
        try {
            Response<R> response = call.execute();
            if (!response.isSuccessful()) {
                // For example, an HTTP 404 yields the message "请求失败(404)", and getData() returns
                // null.
                return new DataResponse<>(ApiResponse.CODE_CLIENT_FAIL, "请求失败(" + response.code() + ")");
            }
            R body = response.body();
            if (body == null) {
                return new DataResponse<>(ApiResponse.CODE_CLIENT_FAIL, "服务器没有返回数据");
            }
            return (DataResponse<?>) body;
        } catch (MalformedJsonException e) {
            // 返回的不是 JSON（Gson 把它报成 IOException 的子类）
            return new DataResponse<>(ApiResponse.CODE_CLIENT_FAIL, "数据解析失败");
        } catch (IOException e) {
            return new DataResponse<>(ApiResponse.CODE_CLIENT_FAIL, "网络连接失败，请检查网络");
        } catch (RuntimeException e) {
            // Gson 解析失败（JsonSyntaxException/JsonIOException）等
            return new DataResponse<>(ApiResponse.CODE_CLIENT_FAIL, "数据解析失败");
        }
    }
}
