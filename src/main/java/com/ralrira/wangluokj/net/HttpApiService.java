/*
 * Declares the server's REST endpoints for Retrofit; each path is API_PREFIX joined to a user,
 * friend, location, order, config, index or product resource. Methods return DataResponse<T> or
 * ApiResponse directly rather than a Call, so they only work through the Retrofit instance in
 * HttpUtils, whose CommonCallAdapterFactory maps those two return types. POST methods send a
 * request object as the JSON body. GET methods pass plain values as query parameters, which
 * Retrofit appends to the URL.
 */
package com.ralrira.wangluokj.net;

import com.ralrira.wangluokj.net.data.ApiResponse;
import com.ralrira.wangluokj.net.data.DataResponse;
import com.ralrira.wangluokj.net.req.AddFriendReq;
import com.ralrira.wangluokj.net.req.AddLocaitonReq;
import com.ralrira.wangluokj.net.req.AskForFriendLocationReq;
import com.ralrira.wangluokj.net.req.CityFreeReq;
import com.ralrira.wangluokj.net.req.CreatrOrderReq;
import com.ralrira.wangluokj.net.req.LoginReq;
import com.ralrira.wangluokj.net.req.RegisterReq;
import com.ralrira.wangluokj.net.req.ReplyFriendLocationReq;
import com.ralrira.wangluokj.net.req.VerificationReq;
import com.ralrira.wangluokj.net.res.AddLocationRes;
import com.ralrira.wangluokj.net.res.CheckSendFriendRes;
import com.ralrira.wangluokj.net.res.CityTimpRes;
import com.ralrira.wangluokj.net.res.ConfigRes;
import com.ralrira.wangluokj.net.res.CreateOrderRes;
import com.ralrira.wangluokj.net.res.FriendLastLocationRes;
import com.ralrira.wangluokj.net.res.IsCityFreeRes;
import com.ralrira.wangluokj.net.res.LocationRecord;
import com.ralrira.wangluokj.net.res.LoginRes;
import com.ralrira.wangluokj.net.res.OrderStatus;
import com.ralrira.wangluokj.net.res.ProductRes;
import com.ralrira.wangluokj.net.res.QueryFriendRequestRes;
import com.ralrira.wangluokj.net.res.QueryFriendRes;
import com.ralrira.wangluokj.net.res.RegisterRes;
import com.ralrira.wangluokj.net.res.VerificationRes;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HttpApiService {


    /**
     * The body object is serialized by Gson, and the LoginRes payload comes back inside a
     * DataResponse wrapper.
     */
    @POST(HttpUtils.API_PREFIX + "user/login")
    DataResponse<LoginRes> login(@Body LoginReq req);


    @POST(HttpUtils.API_PREFIX + "user/register")
    DataResponse<RegisterRes> register(@Body RegisterReq req);


    /**
     * Posts to user/sendMessageCode and returns a VerificationRes payload.
     */
    @POST(HttpUtils.API_PREFIX + "user/sendMessageCode")
    DataResponse<VerificationRes> getVerification(@Body VerificationReq req);

    /**
     * Despite its name, this method posts to config/findConfigAddress and reads the result as
     * IsCityFreeRes.
     */
    @POST(HttpUtils.API_PREFIX + "config/findConfigAddress")
    DataResponse<IsCityFreeRes> isCityFree(@Body CityFreeReq req);

    /**
     * Uploads one location record, and the server's reply is parsed as AddLocationRes.
     */
    @POST(HttpUtils.API_PREFIX + "location/addLocationRecord")
    DataResponse<AddLocationRes> addLocation(@Body AddLocaitonReq req);


    @POST(HttpUtils.API_PREFIX + "order/createOrder")
    DataResponse<CreateOrderRes> createOrder(@Body CreatrOrderReq req);


    /**
     * Looks an order up by its numeric id, sent as the orderId query parameter.
     */
    @GET(HttpUtils.API_PREFIX + "order/orderStatus")
    DataResponse<OrderStatus> queryOrderStatus(@Query("orderId") long orderId);


    /**
     * Takes a username and returns that user's most recent location record.
     */
    @GET(HttpUtils.API_PREFIX + "location/findRecentLocationRecord")
    DataResponse<FriendLastLocationRes> findRecentLocationRecord(@Query("username") String username);


    /**
     * This endpoint is paged: pageNum and pageSize go to the server unchanged, and the server
     * decides how pages are numbered.
     */
    @GET(HttpUtils.API_PREFIX + "friend/queryFriend")
    DataResponse<QueryFriendRes> queryFriend(@Query("username") String username, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //查询好友轨迹
    @GET(HttpUtils.API_PREFIX + "location/queryFriendLocationRecord")
    DataResponse<LocationRecord> queryFriendLocationRecord(@Query("username") String username,
                                                           @Query("startDate") String startDate, @Query("endDate") String endDate);


    /**
     * Sends a bare BaseReq, so the body holds only the app and device fields.
     */
    @POST(HttpUtils.API_PREFIX + "config/findConfig")
    DataResponse<ConfigRes> findConfig(@Body BaseReq req);

    /**
     * ApiResponse carries no typed payload, so callers get only the outcome of the request.
     */
    @POST(HttpUtils.API_PREFIX + "friend/requestFriendLocation")
    ApiResponse requestFriendLocation(@Body AskForFriendLocationReq req);

    @POST(HttpUtils.API_PREFIX + "friend/dealFriendLocationRequest")
    ApiResponse dealFriendLocationRequest(@Body ReplyFriendLocationReq req);


    /**
     * Pages through friend requests addressed to toUsername, using the same pageNum and pageSize
     * scheme as queryFriend.
     */
    @GET(HttpUtils.API_PREFIX + "friend/queryFriendRequest")
    DataResponse<QueryFriendRequestRes> queryFriendRequest(@Query("toUsername") String toUsername, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Retrofit writes the boolean as the text true or false in the agree parameter.
     */
    @GET(HttpUtils.API_PREFIX + "friend/dealFriendRequest")
    ApiResponse dealFriendRequest(@Query("friendRequestId") long friendRequestId, @Query("agree") boolean agree);

    @GET(HttpUtils.API_PREFIX + "friend/checkSendFriendRequest")
    DataResponse<CheckSendFriendRes> checkSendFriendRequest(@Query("friendUsername") String friendUsername);

    @POST(HttpUtils.API_PREFIX + "friend/sendFriendRequest")
    ApiResponse addFriend(@Body AddFriendReq req);

    /**
     * The server needs both ids, the friend's and the friend request's, to delete the friend.
     */
    @GET(HttpUtils.API_PREFIX + "friend/deleteFriend")
    ApiResponse deleteFriend(@Query("friendId") long friendId, @Query("friendRequestId") long friendRequestId);


    /**
     * Looks weather up by a city id string and returns CityTimpRes.
     */
    @GET(HttpUtils.API_PREFIX + "index/getWeatherByCityid")
    DataResponse<CityTimpRes> getWeatherByCityid(@Query("cityId") String cityId);

    /**
     * Takes no parameters and fetches the product list.
     */
    @GET(HttpUtils.API_PREFIX + "product/queryProduct")
    DataResponse<ProductRes> queryProduct();


    /**
     * Sends no body and identifies the session only through the authentication header added by
     * HttpInterceptor.
     */
    @GET(HttpUtils.API_PREFIX + "user/logoutUser")
    ApiResponse logoutUser();


}
