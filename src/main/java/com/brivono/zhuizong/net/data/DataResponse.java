package com.brivono.zhuizong.net.data;

/**
 * 带 data 的接口返回：{"code":0,"message":"...","data":{...}}。
 * data 在失败时为 null，成功时也可能为 null。
 */
public class DataResponse<T> extends ApiResponse {

    private T data;

    public DataResponse() {
    }

    DataResponse(int code, String message) {
        super(code, message);
    }

    public T getData() {
        return data;
    }
}
