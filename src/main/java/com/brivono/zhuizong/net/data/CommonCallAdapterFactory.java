/*
 * Picks the Retrofit call adapter from a service method's declared return type, so interface
 * methods can return ApiResponse or DataResponse directly.
 */
package com.brivono.zhuizong.net.data;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class CommonCallAdapterFactory extends CallAdapter.Factory {
    /**
     * 判断返回值类型,进而返回对应的适配器
     */
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {

        // 得到响应的包装类型  eg:DataResponse<BaseResp>
        Class<?> rawType = getRawType(returnType);

        if (returnType == ApiResponse.class) {
            return new ApiResponseCallAdapter<>();
        }

        if (rawType == DataResponse.class) {
            return new DataResponseCallAdapter<>(returnType);
        }

        // Returning null lets Retrofit try its other adapter factories for any other return type.
        return null;
    }
}
