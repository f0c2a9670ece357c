/*
 * Wraps the friend-related HTTP calls of HttpApiService for the UI: each public method queues one
 * call inside AppExecutors.runNetworkIO and, except requestFriendLocation, posts the whole
 * response to its own MutableLiveData. Screens call the methods and observe those fields. The
 * calls share no state apart from these fields, and the user name for the list queries is read
 * from APPConfig when the task runs. Responses are posted unchanged, so checking success or
 * reading the data is left to the observers.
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
import com.brivono.zhuizong.net.req.AskForFriendLocationReq;
import com.brivono.zhuizong.net.req.QueryOtherShareLocationReq;
import com.brivono.zhuizong.net.res.CheckSendFriendRes;
import com.brivono.zhuizong.net.res.FriendLastLocationRes;
import com.brivono.zhuizong.net.res.QueryFriendRequestRes;
import com.brivono.zhuizong.net.res.QueryFriendRes;
import com.brivono.zhuizong.net.res.QueryShareLocationRes;

public class FriendViewModel extends BaseViewModel {

    /**
     * Each field receives the response of exactly one method, so observers can tell results apart;
     * if two responses are posted before the main thread delivers them, LiveData passes on only
     * the later one.
     */
    public final MutableLiveData<ApiResponse> dealFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> deleteFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<QueryFriendRequestRes>> queryFriendRequestLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<FriendLastLocationRes>> findFriendLocationLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<CheckSendFriendRes>> checkSendFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<QueryFriendRes>> queryFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> addFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<QueryShareLocationRes>> findUserLiveData = new MutableLiveData<>();



    public FriendViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * The response of this call is discarded, so the UI gets no success or failure signal from
     * this method.
     */
    public void requestFriendLocation(String friendUsername){
        AppExecutors.runNetworkIO(()->{
            AskForFriendLocationReq req=new AskForFriendLocationReq(friendUsername);
            HttpUtils.getService(HttpApiService.class).requestFriendLocation(req);
        });
    }

    public void dealFriendRequest(long applyId ,boolean isAgree){
        AppExecutors.runNetworkIO(()->{
            // isAgree is passed straight through with applyId; accept and reject results both
            // arrive on the same LiveData.
            ApiResponse bean = HttpUtils.getService(HttpApiService.class).dealFriendRequest(applyId, isAgree);
            dealFriendLiveData.postValue(bean);
        });
    }

    public void  findUserIsShare(String friendUserName){
        AppExecutors.runNetworkIO(()->{
            QueryOtherShareLocationReq req=new QueryOtherShareLocationReq(friendUserName);
            DataResponse<QueryShareLocationRes> response=HttpUtils.getService(HttpApiService.class).findUser(req);
            findUserLiveData.postValue(response);
        });
    }

    public void deleteFriend(long friendId,long friendRequestId){
        AppExecutors.runNetworkIO(()->{
            ApiResponse bean= HttpUtils.getService(HttpApiService.class).deleteFriend(friendId,friendRequestId);
            deleteFriendLiveData.postValue(bean);
        });
    }

    public void queryFriendRequest(int pageIndex,int pageSize){
        AppExecutors.runNetworkIO(()->{
            // The user name comes from APPConfig as it stands when the task runs, not when the
            // method was called; pageIndex and pageSize are forwarded without checks.
            String userName= APPConfig.getUserName();
            DataResponse<QueryFriendRequestRes> bean= HttpUtils.getService(HttpApiService.class).queryFriendRequest(userName,pageIndex,pageSize);
            queryFriendRequestLiveData.postValue(bean);
        });
    }

    public void queryFriend(int pageIndex,int pageSize){
        AppExecutors.runNetworkIO(()->{
            String userName=APPConfig.getUserName();
            DataResponse<QueryFriendRes> bean= HttpUtils.getService(HttpApiService.class).queryFriend(userName,pageIndex,pageSize);
            queryFriendLiveData.postValue(bean);
        });
    }

    public void findRecentLocationRecord(String friendUserName){
        AppExecutors.runNetworkIO(()->{
            DataResponse<FriendLastLocationRes> bean= HttpUtils.getService(HttpApiService.class).findRecentLocationRecord(friendUserName);
            findFriendLocationLiveData.postValue(bean);
        });
    }

    /**
     * This only queries the server about a request to username; sending it is addFriend's job, and
     * nothing here makes one call wait for the other.
     */
    public void checkSendFriendRequest(String username){
        AppExecutors.runNetworkIO(()->{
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
}
