/*
 * Common result envelope. Gson fills code and message from the server, while successk and fail
 * build client-side results with code 0 or CODE_CLIENT_FAIL.
 */
package com.brivono.zhuizong.net.data;

/**
 * 接口返回的通用外层：{"code":0,"message":"...","data":...}，code 为 0 表示成功。
 * 只关心结果不关心 data 的接口直接用它；带 data 的接口用 {@link DataResponse}。
 */
public class ApiResponse {

    /** 客户端自己生成的失败结果（网络异常、HTTP 错误、无法解析）使用的 code */
    static final int CODE_CLIENT_FAIL = -1;

    private int code;
    private String message;

    public ApiResponse() {
    }

    ApiResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Only code 0 counts as success, so a server code of -1 and a failure made by the client look
     * the same to callers.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }

    public static ApiResponse successk() {
        return new ApiResponse(0, "success");
    }

    public static ApiResponse fail(String message) {
        return new ApiResponse(CODE_CLIENT_FAIL, message);
    }
}
