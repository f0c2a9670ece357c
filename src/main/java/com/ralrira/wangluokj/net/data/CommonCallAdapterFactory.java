/*
 * Picks a call adapter by the endpoint's declared return type. Exactly ApiResponse gets an
 * ApiResponseCallAdapter, and any DataResponse<T> gets a DataResponseCallAdapter given the full
 * type, so T stays available. Returning null lets Retrofit try other factories.
 */
package com.ralrira.wangluokj.net.data;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class CommonCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(type);
        if (type == ApiResponse.class) {
            return new ApiResponseCallAdapter();
        } else if (rawType == DataResponse.class) {
            return new DataResponseCallAdapter(type);
        }
        return null;
    }

}
