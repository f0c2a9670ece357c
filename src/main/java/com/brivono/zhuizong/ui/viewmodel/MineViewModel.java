/*
 * Handles the profile screen's actions: reading and changing the user's location-sharing status
 * and logging out through HttpApiService. Feedback and update-check actions make no network call
 * and report true after a short pause. Every method works inside AppExecutors.runNetworkIO and
 * posts its result to one LiveData.
 */
package com.brivono.zhuizong.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.brivono.zhuizong.AppExecutors;
import com.brivono.zhuizong.base.BaseViewModel;
import com.brivono.zhuizong.net.HttpApiService;
import com.brivono.zhuizong.net.HttpUtils;
import com.brivono.zhuizong.net.data.ApiResponse;
import com.brivono.zhuizong.net.data.DataResponse;
import com.brivono.zhuizong.net.req.QueryOtherShareLocationReq;
import com.brivono.zhuizong.net.res.QueryShareLocationRes;
import com.brivono.zhuizong.net.res.SetMyShareLocationRes;

import java.util.Random;

public class MineViewModel extends BaseViewModel {

    public final MutableLiveData<Boolean> feenbackLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> checkLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> logoutUserLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<QueryShareLocationRes>> findUserLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<SetMyShareLocationRes>>updateUserLiveData = new MutableLiveData<>();

    public MineViewModel(@NonNull Application application) {
        super(application);
    }

    public void findUserIsShare(String userName){
        AppExecutors.runNetworkIO(()->{
            QueryOtherShareLocationReq req=new QueryOtherShareLocationReq(userName);
            DataResponse<QueryShareLocationRes> bean=HttpUtils.getService(HttpApiService.class).findUser(req);
            findUserLiveData.postValue(bean);
        });
    }

    public void updataUserIsShare(boolean isShare){
        AppExecutors.runNetworkIO(()->{
            // The mapping is inverted: isShare true sends status 0 and false sends 1. shareState
            // is always "1" and goes to updateUser as a separate argument.
            Integer shareStatus=isShare?0:1;
            String shareState="1";
            SetMyShareLocationRes res=new SetMyShareLocationRes(shareStatus);
            DataResponse<SetMyShareLocationRes> bean=HttpUtils.getService(HttpApiService.class).updateUser(res,shareState);
            updateUserLiveData.postValue(bean);
        });
    }

    public void logoutUser(){
        AppExecutors.runNetworkIO(()->{
            ApiResponse bean=HttpUtils.getService(HttpApiService.class).logoutUser();
            logoutUserLiveData.postValue(bean);
        });
    }

    public void subjectFeecback() {
        AppExecutors.runNetworkIO(()->{
            // nextInt(1000) gives 0 to 999, so the pause is 1000 to 1999 ms; for example, 437
            // becomes 1437 ms.
            long delayMillis = new Random().nextInt(1000) + 1000;
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                // An interrupt only prints the trace; true is still posted, so the result never
                // reports failure.
                e.printStackTrace();
            }
            feenbackLiveData.postValue(true);
        });
    }

    public void checkNewApp() {
        AppExecutors.runNetworkIO(()->{
            // checkLiveData is set to true in every case, after the same randomized pause of 1000
            // to 1999 ms.
            long delayMillis = new Random().nextInt(1000) + 1000;
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            checkLiveData.postValue(true);
        });
    }

}
