package com.brivono.zhuizong.net;

import com.brivono.zhuizong.net.data.ApiResponse;
import com.brivono.zhuizong.net.data.DataResponse;
import com.brivono.zhuizong.net.req.AddFriendReq;
import com.brivono.zhuizong.net.req.AddLocaitonReq;
import com.brivono.zhuizong.net.req.AskForFriendLocationReq;
import com.brivono.zhuizong.net.req.CityFreeReq;
import com.brivono.zhuizong.net.req.CreatrOrderReq;
import com.brivono.zhuizong.net.req.LoginReq;
import com.brivono.zhuizong.net.req.QueryOtherShareLocationReq;
import com.brivono.zhuizong.net.req.RegisterReq;
import com.brivono.zhuizong.net.req.ReplyFriendLocationReq;
import com.brivono.zhuizong.net.req.VerificationReq;
import com.brivono.zhuizong.net.res.AddLocationRes;
import com.brivono.zhuizong.net.res.CheckSendFriendRes;
import com.brivono.zhuizong.net.res.CityTimpRes;
import com.brivono.zhuizong.net.res.ConfigRes;
import com.brivono.zhuizong.net.res.CreateOrderRes;
import com.brivono.zhuizong.net.res.FriendLastLocationRes;
import com.brivono.zhuizong.net.res.IsCityFreeRes;
import com.brivono.zhuizong.net.res.LocationRecord;
import com.brivono.zhuizong.net.res.LoginRes;
import com.brivono.zhuizong.net.res.OrderStatus;
import com.brivono.zhuizong.net.res.ProductRes;
import com.brivono.zhuizong.net.res.QueryFriendRequestRes;
import com.brivono.zhuizong.net.res.QueryFriendRes;
import com.brivono.zhuizong.net.res.QueryShareLocationRes;
import com.brivono.zhuizong.net.res.RegisterRes;
import com.brivono.zhuizong.net.res.SetMyShareLocationRes;
import com.brivono.zhuizong.net.res.VerificationRes;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HttpApiService {

	/**
	 * 修改或者获取用户信息
	 * 
	 * @param body
	 * @param isShare isShare = 1 表示更新是否共享 isShare = 2 表示修改用户信息 isShare = 0 表示获取用户信息
	 * @return
	 */
	@POST(HttpUtils.API_PREFIX + "user/updateUser")
	DataResponse<SetMyShareLocationRes> updateUser(@Body SetMyShareLocationRes body,
			@Header("isShare") String isShare);

	/**
	 * 查询用户的位置共享状态
	 * 
	 * @param body
	 * @return
	 */
	@POST(HttpUtils.API_PREFIX + "user/findUser")
	DataResponse<QueryShareLocationRes> findUser(@Body QueryOtherShareLocationReq body);

	/**
	 * 获取天气信息
	 * 
	 * @param cityId
	 * @return
	 */
	@GET(HttpUtils.API_PREFIX + "index/getWeatherByCityid")
	DataResponse<CityTimpRes> getWeatherByCityid(@Query("cityId") String cityId);

	/**
	 * 获取用户好友信息
	 * 
	 * @param pageNum
	 *            页数
	 * @param pageSize
	 *            页宽
	 * @return page<user> 获取好友列表信息
	 */
	@GET(HttpUtils.API_PREFIX + "friend/queryFriend")
	DataResponse<QueryFriendRes> queryFriend(@Query("username") String username, @Query("pageNum") int pageNum,
			@Query("pageSize") int pageSize);

	/**
	 * 注册
	 * 
	 * @param body
	 * @return
	 */
	@POST(HttpUtils.API_PREFIX + "user/register")
	DataResponse<RegisterRes> register(@Body RegisterReq body);

	/**
	 * 获取验证码
	 * 
	 * @param req
	 * @return
	 */
	@POST(HttpUtils.API_PREFIX + "user/sendMessageCode")
	DataResponse<VerificationRes> getVerification(@Body VerificationReq req);

	/**
	 * 登录
	 * 
	 * @param req
	 * @return
	 */
	@POST(HttpUtils.API_PREFIX + "user/login")
	DataResponse<LoginRes> login(@Body LoginReq req);

	/**
	 * 退出登录
	 * 
	 * @return
	 */
	@GET(HttpUtils.API_PREFIX + "user/logoutUser")
	ApiResponse logoutUser();

	/**
	 * 添加轨迹
	 * 
	 * @param req
	 * @return
	 */
	@POST(HttpUtils.API_PREFIX + "location/addLocationRecord")
	DataResponse<AddLocationRes> addLocation(@Body AddLocaitonReq req);

	/**
	 * 发送添加好友请求 被调用方 管理好友信息
	 * 
	 * @param req
	 * @return
	 */
	@POST(HttpUtils.API_PREFIX + "friend/sendFriendRequest")
	ApiResponse addFriend(@Body AddFriendReq req);

	/**
	 * 管理好友请求 主动请求调用方
	 * 
	 * @param pageNum
	 * @param pageSize
	 * @return
	 */
	@GET(HttpUtils.API_PREFIX + "friend/queryFriendRequest")
	DataResponse<QueryFriendRequestRes> queryFriendRequest(@Query("toUsername") String toUsername,
			@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

	/**
	 * 处理好友请求
	 * 
	 * @param friendRequestId
	 * @return
	 */
	@GET(HttpUtils.API_PREFIX + "friend/dealFriendRequest")
	ApiResponse dealFriendRequest(@Query("friendRequestId") long friendRequestId, @Query("agree") boolean agree);

	/**
	 * 删除好友
	 * 
	 * @param friendId
	 * @return
	 */
	@GET(HttpUtils.API_PREFIX + "friend/deleteFriend")
	ApiResponse deleteFriend(@Query("friendId") long friendId, @Query("friendRequestId") long friendRequestId);

	/**
	 * 向好友请求位置信息
	 * 
	 * @Body username toUsername
	 * @return
	 */
	@POST(HttpUtils.API_PREFIX + "friend/requestFriendLocation")
	ApiResponse requestFriendLocation(@Body AskForFriendLocationReq body);

	/**
	 * 处理好友请求位置信息
	 * 
	 * @param body
	 *            friendUsername
	 * @return
	 */
	@POST(HttpUtils.API_PREFIX + "friend/dealFriendLocationRequest")
	ApiResponse dealFriendLocationRequest(@Body ReplyFriendLocationReq body);

	/**
	 * 好友最近一次跟新的轨迹
	 * 
	 * @param username
	 *            it's friend name
	 * @return
	 */
	@GET(HttpUtils.API_PREFIX + "location/findRecentLocationRecord")
	DataResponse<FriendLastLocationRes> findRecentLocationRecord(@Query("username") String username);

	/**
	 * 获取好友历史轨迹
	 * 
	 * @param username
	 *            查询的好友用户名
	 * @param startDate
	 *            开始时间（输入单个时为今天之前的所有，毫秒数） endDate 如果当页显示用
	 * @return
	 */
	@GET(HttpUtils.API_PREFIX + "location/queryFriendLocationRecord")
	DataResponse<LocationRecord> queryFriendLocationRecord(@Query("username") String username,
			@Query("startDate") String startDate, @Query("endDate") String endDate);

	/**
	 * 获取手机号是否被添加过了
	 * 
	 * @param phone
	 * @return
	 */
	@GET(HttpUtils.API_PREFIX + "friend/checkSendFriendRequest")
	DataResponse<CheckSendFriendRes> checkSendFriendRequest(@Query("friendUsername") String phone);

	/**
	 * 获取数据配置
	 * 
	 * @param body
	 * @return
	 */
	@POST(HttpUtils.API_PREFIX + "config/findConfig")
	DataResponse<ConfigRes> findConfig(@Body BaseReq body);

	/**
	 * 判断城市是否属于免费内容
	 * 
	 * @param body
	 * {lon(经度),lat(纬度),level(放大倍数，请传空)}
	 * @return
	 */
	@POST(HttpUtils.API_PREFIX + "config/findConfigAddress")
	DataResponse<IsCityFreeRes> isCityFree(@Body CityFreeReq body);

	/**
	 * 创建订单
	 * @param body
	 * productId 商品id 购买价格不同id也不同
	 * 
	 * @return
	 */
	@POST(HttpUtils.API_PREFIX + "order/createOrder")
	DataResponse<CreateOrderRes> createOrder(@Body CreatrOrderReq body);

	/**
	 * 获取商品消息
	 * 
	 * @return
	 */
	@GET(HttpUtils.API_PREFIX + "product/queryProduct")
	DataResponse<ProductRes> queryProduct();
	
	/**
	 * 
	 * @param id 订单id
	 * @return 判断是否付款
	 */
	@GET(HttpUtils.API_PREFIX + "order/orderStatus")
	DataResponse<OrderStatus> queryOrderStatus(@Query("orderId") long id);

}
