/*
 * Shows the user's position on a map, reports it to the server and offers buttons to the friend,
 * message and own-path pages. Each resume re-checks the coarse location permission and starts the
 * shared location service once. The listener updates the location layer. On the first fix it also
 * centers the map and asks whether the current city is free. It uploads at most one position per
 * ten minutes, using a timestamp kept in preferences. The city answer is saved as a preference and
 * announced through an EventBus event.
 */
package com.brivono.zhuizong.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.brivono.zhuizong.APPConfig;
import com.brivono.zhuizong.App;
import com.brivono.zhuizong.R;
import com.brivono.zhuizong.base.BaseFragment;
import com.brivono.zhuizong.event.FreeCityEvent;
import com.brivono.zhuizong.service.LocationService;
import com.brivono.zhuizong.ui.viewmodel.MainViewModel;
import com.brivono.zhuizong.utils.JumpUtils;
import com.brivono.zhuizong.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页：地图上显示自己的位置，定时上传位置；好友、消息、定位、我的轨迹入口
 */
public class HomeFragment extends BaseFragment<MainViewModel> {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    //两次上传位置的最短间隔：10分钟
    private static final long UPLOAD_INTERVAL = 10 * 60 * 1000L;

    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.ll_friend)
    LinearLayout llFriend;
    @BindView(R.id.ic_message)
    AppCompatImageView icMessage;
    @BindView(R.id.iv_main_location)
    AppCompatImageView ivMainLocation;
    @BindView(R.id.iv_main_path)
    AppCompatImageView ivMainPath;
    @BindView(R.id.ll_map_no)
    LinearLayout llMapNo;

    private String mParam1;
    private String mParam2;
    //解绑后 bmapView 为 null，生命周期方法用这个引用
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Guards startLocation and stopLocation so repeated resumes register the listener only once.
     */
    private boolean isLocationStarted;
    /**
     * Stays true until the first fix arrives; the locate button also uses it to tell whether
     * latitude and longitude hold a real position.
     */
    private boolean isFirstLocation = true;
    private double latitude;
    private double longitude;

    public HomeFragment() {
        // Required empty public constructor
    }

    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mMapView = bmapView;
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Uses the standard map style and hides the built-in zoom buttons.
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mMapView.showZoomControls(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {
        //当前城市是否免费："0" 免费
        viewModel.cityFreeLiveData.observe(this, response -> {
            // A failure, missing data or any charge value other than "0" stores false, so the city
            // counts as not free unless the server says otherwise.
            boolean free = response.isSuccess() && response.getData() != null
                    && response.getData().getConfigAddress() != null
                    && "0".equals(response.getData().getConfigAddress().getIsCharge());
            SPUtils.setParam("is_city_free", free);
            // The event carries no data; receivers read is_city_free, which is already written
            // above.
            EventBus.getDefault().post(new FreeCityEvent());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs the fragment's resume, pause and destroy calls; this line, onPause and
        // onDestroy forward them.
        mMapView.onResume();
        //每次回到页面重新检查定位权限（用户可能刚在设置里打开）
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            llMapNo.setVisibility(View.GONE);
            startLocation();
        } else {
            // Without permission the no-map notice shows and location is not started; a later
            // resume with the permission granted starts it.
            llMapNo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    private void startLocation() {
        if (isLocationStarted) {
            return;
        }
        // The service is kept on the App object and built once, with the application context, on
        // first use.
        if (App.getIntance().locationService == null) {
            App.getIntance().locationService = new LocationService(context.getApplicationContext());
        }
        LocationService locationService = App.getIntance().locationService;
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.registerListener(mListener);
        locationService.start();
        isLocationStarted = true;
    }

    private void stopLocation() {
        if (!isLocationStarted) {
            return;
        }
        App.getIntance().locationService.unregisterListener(mListener);
        App.getIntance().locationService.stop();
        isLocationStarted = false;
    }

    /**
     * 定位结果：显示在地图上，第一次定位时移到该位置并查询城市是否免费，每10分钟最多上传一次
     */
    private final BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Skips null results and any fix that arrives while the map is not set up.
            if (location == null || mBaiduMap == null) {
                return;
            }
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            mBaiduMap.setMyLocationData(new MyLocationData.Builder()
                    .latitude(latitude)
                    .longitude(longitude)
                    .accuracy(location.getRadius())
                    .build());
            if (isFirstLocation) {
                isFirstLocation = false;
                moveToMyLocation();
                // Province and city are joined with no separator; a null part becomes an empty
                // string through textOf.
                viewModel.isCityFree(textOf(location.getProvince()) + textOf(location.getCity()));
            }
            // The timestamp lives in preferences, so the ten-minute limit also holds across
            // restarts; the default 0 makes the first fix after install upload at once.
            long savetime = (long) SPUtils.getParam("savetime", 0L);
            long now = System.currentTimeMillis();
            // UPLOAD_INTERVAL is 10 × 60 × 1000 = 600,000 ms: a last upload 600,000 ms ago allows
            // this one, 599,999 ms does not.
            if (now - savetime >= UPLOAD_INTERVAL) {
                // The time is saved before the request is sent, so even a failed upload waits ten
                // minutes before the next try.
                SPUtils.setParam("savetime", now);
                // The position is sent as "latitude,longitude" in decimal text, together with the
                // address or an empty string.
                viewModel.addLocation(APPConfig.getUserName(), textOf(location.getAddrStr()), latitude + "," + longitude);
            }
        }
    };

    //地图移到最近一次定位的位置
    private void moveToMyLocation() {
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom level 18 is applied each time, replacing any zoom the user chose.
        builder.target(new LatLng(latitude, longitude)).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private static String textOf(String s) {
        return s == null ? "" : s;
    }

    @OnClick({R.id.ll_friend, R.id.ic_message, R.id.iv_main_location, R.id.iv_main_path})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_friend:
                JumpUtils.goFriend();
                break;
            case R.id.ic_message:
                JumpUtils.goMessage();
                break;
            case R.id.iv_main_location:
                //还没有定位结果时不移动
                if (!isFirstLocation) {
                    moveToMyLocation();
                }
                break;
            case R.id.iv_main_path:
                JumpUtils.goMyPath();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener and stops the shared service before the map is destroyed.
        stopLocation();
        mMapView.onDestroy();
    }
}
