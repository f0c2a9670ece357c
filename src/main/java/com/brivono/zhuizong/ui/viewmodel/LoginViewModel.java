/*
 * Runs the sign-in, registration, verification-code and configuration requests through
 * HttpApiService inside AppExecutors.runNetworkIO, posting each response to a MutableLiveData that
 * the screen observes. Only login changes anything beyond its LiveData: on success it saves the
 * credentials, the serialized LoginRes and the token with SPUtils before posting. Both
 * registration paths report through registeredLiveData.
 */
package com.brivono.zhuizong.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.brivono.zhuizong.AppExecutors;
import com.brivono.zhuizong.base.BaseViewModel;
import com.brivono.zhuizong.net.BaseReq;
import com.brivono.zhuizong.net.HttpApiService;
import com.brivono.zhuizong.net.HttpUtils;
import com.brivono.zhuizong.net.data.DataResponse;
import com.brivono.zhuizong.net.req.LoginReq;
import com.brivono.zhuizong.net.req.RegisterReq;
import com.brivono.zhuizong.net.req.VerificationReq;
import com.brivono.zhuizong.net.res.ConfigRes;
import com.brivono.zhuizong.net.res.LoginRes;
import com.brivono.zhuizong.net.res.RegisterRes;
import com.brivono.zhuizong.net.res.VerificationRes;
import com.brivono.zhuizong.utils.SPUtils;

public class LoginViewModel extends BaseViewModel {

    public final MutableLiveData<DataResponse<LoginRes>> loginLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<RegisterRes>> registeredLiveData = new MutableLiveData<>();

    public final MutableLiveData<DataResponse<VerificationRes>> verificationLiveData = new MutableLiveData<>();

    public final MutableLiveData<DataResponse<ConfigRes>> configLiveData = new MutableLiveData<>();

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public void login(String username,String password){
        AppExecutors.runNetworkIO(()->{
            LoginReq loginReq=new LoginReq(username,password);
            DataResponse<LoginRes> loginResDataResponse = HttpUtils.getService(HttpApiService.class).login(loginReq);
            // On failure nothing is stored and the failed response is still posted. On success the
            // keys below are written before postValue, so code reacting to loginLiveData can read
            // them. A successful response must carry data with a user object, because both are
            // dereferenced here.
            if(loginResDataResponse.isSuccess()){
                LoginRes data=loginResDataResponse.getData();
                // The whole LoginRes is stored as Gson JSON under "logininfo", so Gson can rebuild
                // it later; the token is also stored on its own under "token".
                String loginInfo=new Gson().toJson(data);
                SPUtils.setParam("username", username);
                SPUtils.setParam("userpassword", password);
                SPUtils.setParam("logininfo",loginInfo);
                SPUtils.setParam("token",data.getUserVo().getToken());
            }
            loginLiveData.postValue(loginResDataResponse);
        });
    }

    public void registered(String username,String password){
        AppExecutors.runNetworkIO(()->{
            // Plain registration leaves the verification fields of RegisterReq unset. Both
            // registration methods post to registeredLiveData, so an observer cannot tell which
            // call produced a result.
            RegisterReq registerReq=new RegisterReq();
            registerReq.setUsername(username);
            registerReq.setPassword(password);
            DataResponse<RegisterRes> data=HttpUtils.getService(HttpApiService.class).register(registerReq);
            registeredLiveData.postValue(data);
        });
    }

    public void findConfig(){
        AppExecutors.runNetworkIO(()->{
            // An empty BaseReq is sent, carrying none of this class's inputs.
            DataResponse<ConfigRes> data= HttpUtils.getService(HttpApiService.class).findConfig(new BaseReq());
            configLiveData.postValue(data);
        });
    }

    /**
     * 获取验证码
     * @param phone
     */
    public void getVerification(String phone){
        AppExecutors.runNetworkIO(()->{
            VerificationReq verificationReq=new VerificationReq(phone);
            DataResponse<VerificationRes> verificationResDataResponse=HttpUtils.getService(HttpApiService.class).getVerification(verificationReq);
            verificationLiveData.postValue(verificationResDataResponse);
        });
    }

    /**
     * 验证码注册
     * @param phone
     * @param password
     * @param code
     */
    public void registeredByVerification(String phone,String password,String code){
        AppExecutors.runNetworkIO(()->{
            // The phone number doubles as the username, and isVerification is set to the string
            // "1" alongside the code; this is what separates the request from the one built in
            // registered.
            RegisterReq registerReq=new RegisterReq();
            registerReq.setUsername(phone);
            registerReq.setPassword(password);
            registerReq.setIsVerification("1");
            registerReq.setVerifyCode(code);
            DataResponse<RegisterRes> data=HttpUtils.getService(HttpApiService.class).register(registerReq);
            registeredLiveData.postValue(data);
        });
    }



}
