/*
 * OkHttp interceptor that logs each request's URL and body, then sends the request with an
 * authentication header carrying APPConfig's token. It then logs every response header and, unless
 * the content is application/octet-stream, the response body as text.
 */
package com.ralrira.wangluokj.net;

import com.ralrira.wangluokj.APPConfig;
import com.ralrira.wangluokj.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class HttpInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Charset UTF8 = Charset.forName("utf-8");
        // 请求路径
        LogUtils.d("url:" + request.url());

        // The body is written into a separate buffer, so only the copy is read for logging.
        Buffer buffer = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(buffer);
            LogUtils.d("body:" + buffer.readString(UTF8));
        } else {
            LogUtils.d("body == null:");
        }

        // Request is immutable, so the header is added to a rebuilt copy; the request logged above
        // does not include it.
        Response response = chain.proceed(request.newBuilder().addHeader("authentication", APPConfig.getToken()).build());

        try {

            //响应头
            String[] httpHeaders = response.headers().names().toArray(new String[]{});

            for (String header : httpHeaders) {
                LogUtils.d(" header:" + header + "=" + response.header(header));
            }

            //判断返回内容 是否是文件
            if ("application/octet-stream".equals(response.header("Content-Type"))) {
                LogUtils.d("response file: " + response.header("Content-Disposition"));
            } else {
                //判断返回内容
                ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                InputStreamReader isr = new InputStreamReader(responseBody.byteStream(), UTF8);
                BufferedReader reader = new BufferedReader(isr);
                StringBuilder sb = new StringBuilder();
                String line = reader.readLine();
                do {
                    sb.append(line);
                    line = reader.readLine();
                } while (line != null);
                LogUtils.d("response: " + sb.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(e.getMessage());
        }

        return response;
    }
}
