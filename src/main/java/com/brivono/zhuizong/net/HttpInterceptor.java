/*
 * Logs each outgoing request's URL and body length, adds an authentication header holding the app
 * token, and passes the request on. It then logs the response's header names and, depending on the
 * content type, the file disposition or the body length, before returning the response unchanged.
 */
package com.brivono.zhuizong.net;

import com.brivono.zhuizong.APPConfig;
import com.brivono.zhuizong.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpInterceptor implements Interceptor {

	@Override 
	public Response intercept(Chain chain) throws IOException { 

		Request request = chain.request();
		
		LogUtils.d("url:"+request.url());
		
		if (request.body() != null) {
			LogUtils.d("body length:"+request.body().contentLength());
		}else{
			LogUtils.d("body == null:");
		}
		
		//添加token
		Request requestWithToken = request.newBuilder().addHeader("authentication", APPConfig.getToken()).build();

		Response response = chain.proceed(requestWithToken); 

		// Logging errors are caught here, so a failure while reading headers or the body length
		// still lets the response be returned.
		try {
			for (String headName : response.headers().names()) {
				LogUtils.d(" header:"+headName);
			}

			if("application/octet-stream".equals(response.header("Content-Type"))){
				LogUtils.d("response file: "+response.header("Content-Disposition"));
			}else{
				ResponseBody body = response.body();
				LogUtils.d("response length: "+(body != null ? body.contentLength() : -1));
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.d(e.getMessage());
		}

		return response;
	}

}
