/*
 * Serves the main screen's network work: uploading a location with its address, answering a
 * friend's location request, checking and sending friend requests, listing friends and asking
 * whether a city is free. Each method runs one HttpApiService call inside
 * AppExecutors.runNetworkIO and, except dealFriendLocationRequest, posts the unmodified response
 * to its own LiveData. These LiveData belong to this instance, so observers of another view model
 * receive nothing from the same-named calls here.
 */
package com.brivono.zhuizong.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.brivono.zhuizong.APPConfig;
import com.brivono.zhuizong.AppExecutors;
import com.brivono.zhuizong.base.BaseViewModel;
import com.brivono.zhuizong.net.HttpApiService;
import com.brivono.zhuizong.net.HttpUtils;
import com.brivono.zhuizong.net.data.ApiResponse;
import com.brivono.zhuizong.net.data.DataResponse;
import com.brivono.zhuizong.net.req.AddFriendReq;
import com.brivono.zhuizong.net.req.AddLocaitonReq;
import com.brivono.zhuizong.net.req.CityFreeReq;
import com.brivono.zhuizong.net.req.ReplyFriendLocationReq;
import com.brivono.zhuizong.net.res.AddLocationRes;
import com.brivono.zhuizong.net.res.CheckSendFriendRes;
import com.brivono.zhuizong.net.res.IsCityFreeRes;
import com.brivono.zhuizong.net.res.QueryFriendRes;

public class MainViewModel extends BaseViewModel {

    public final MutableLiveData<DataResponse<AddLocationRes>> addLocationLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<CheckSendFriendRes>> checkSendFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> addFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<QueryFriendRes>> queryFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<IsCityFreeRes>> cityFreeLiveData = new MutableLiveData<>();

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 添加位置
     * @param userName
     * @param address
     * @param location
     */
    public void addLocation(final String userName, final String address, final String location) {
        // userName, address and location go to AddLocaitonReq in that order as plain strings; they
        // are not checked or parsed here.
        AppExecutors.runNetworkIO(() -> {
            AddLocaitonReq addLocaitonReq = new AddLocaitonReq(userName,address,location);
            DataResponse<AddLocationRes> bean= HttpUtils.getService(HttpApiService.class).addLocation(addLocaitonReq);
            addLocationLiveData.postValue(bean);
        });
    }

    public void dealFriendLocationRequest(String friendUsername,String agreement){
        // The reply sent to the server is the only effect: its response is dropped, and agreement
        // is a string passed through as given.
        AppExecutors.runNetworkIO(()->{
            ReplyFriendLocationReq req=new ReplyFriendLocationReq(friendUsername,agreement);
            HttpUtils.getService(HttpApiService.class).dealFriendLocationRequest(req);
        });
    }

    public void checkSendFriendRequest(String username){
        AppExecutors.runNetworkIO(()->{
            // This only checks; sending is done by addFriend, and the two results arrive on
            // separate LiveData.
            DataResponse<CheckSendFriendRes> bean=HttpUtils.getService(HttpApiService.class).checkSendFriendRequest(username);
            checkSendFriendLiveData.postValue(bean);
        });
    }

    public void addFriend(String username){
        AppExecutors.runNetworkIO(()->{
            ApiResponse bean=HttpUtils.getService(HttpApiService.class).addFriend(new AddFriendReq(username));
            addFriendLiveData.postValue(bean);
        });
    }

    public void queryFriend(int pageIndex,int pageSize){
        AppExecutors.runNetworkIO(()->{
            // The user name comes from APPConfig when the task runs rather than from a parameter,
            // and the paging values are forwarded unchanged.
            String userName=APPConfig.getUserName();
            DataResponse<QueryFriendRes> bean= HttpUtils.getService(HttpApiService.class).queryFriend(userName,pageIndex,pageSize);
            queryFriendLiveData.postValue(bean);
        });
    }

    /**
     * 查询城市是否开启
     * @param cityName
     */
    public void isCityFree(String cityName){
        // cityName is wrapped in CityFreeReq, and the answer arrives only through
        // cityFreeLiveData.
        AppExecutors.runNetworkIO(()->{
            CityFreeReq cityFreeReq=new CityFreeReq(cityName);
            DataResponse<IsCityFreeRes> bean=HttpUtils.getService(HttpApiService.class).isCityFree(cityFreeReq);
            cityFreeLiveData.postValue(bean);
        });
    }

}
