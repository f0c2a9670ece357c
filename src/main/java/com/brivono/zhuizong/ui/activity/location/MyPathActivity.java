/*
 * Shows the signed-in user's own movement path for one day on a Baidu map, opened through the
 * /location/mypath route. initView sets up the map and sets the day to today, and initData calls
 * loadPath to ask MovingPathViewModel for that user's points. The observer set up in initViewModel
 * then shows a tip for an empty result or draws the route with renderPoints. The MapView is
 * forwarded the activity's resume, pause, save-state and destroy callbacks.
 */
package com.brivono.zhuizong.ui.activity.location;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.TipDialog;
import com.brivono.zhuizong.APPConfig;
import com.brivono.zhuizong.R;
import com.brivono.zhuizong.base.BaseActivity;
import com.brivono.zhuizong.data.entity.LatlngPoint;
import com.brivono.zhuizong.ui.viewmodel.MovingPathViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 查看我的轨迹界面
 **/
@Route(path = "/location/mypath")
public class MyPathActivity extends BaseActivity<MovingPathViewModel> {

    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;

    private MapView mMapView = null;


    private BaiduMap mBaiduMap;
    private double longitude;
    private double latitude;
    private String address;
    private CustomDialog customDialog;
    private Polyline mPolyline;
    private Marker startMarker;
    private Marker endMarker;
    /**
     * year, month and date hold the queried day, with month 1-based (1 to 12), as passed to
     * getPointsByDate and shown in the no-data tip.
     */
    private int year;
    private int month;
    private int date;
    private Dialog dateDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setIndoorEnable(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapConfig();

        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the +1 turns its 0 to 11 range into the 1 to 12 range
        // the query and message expect.
        month = c.get(Calendar.MONTH) + 1;
        date = c.get(Calendar.DAY_OF_MONTH);

    }

    @Override
    protected void initData() {
        loadPath();
    }


    @Override
    protected void initViewModel() {
        viewModel.points.observe(this, new Observer<List<LatlngPoint>>() {
            @Override
            public void onChanged(List<LatlngPoint> list) {
                // An empty list means no points for the day, so a tip names the day instead of
                // drawing anything.
                if (list.size() == 0) {
                    showNoLocationDailog();
                    return;
                }
                renderPoints(list);
            }
        });
    }

    private void showNoLocationDailog() {
        // Locale.ENGLISH keeps the digits ASCII, and the pattern pads month and day to two digits
        // and the year to four.
        String date = String.format(Locale.ENGLISH, "%04d年%02d月%02d日", year, month, this.date);
        String message = "您在" + date + "没有位置信息";
        TipDialog.show(MyPathActivity.this, message, 1, 1);
    }

    /**
     * Removes the previous route's polyline and markers first, so a second result replaces the old
     * drawing instead of stacking on it.
     */
    private void renderPoints(List<LatlngPoint> data) {
        //绘制新覆盖物前，清空之前的覆盖物
        if (mPolyline != null) {
            mPolyline.remove();
        }
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }

        if (data == null || data.isEmpty()) {
            return;
        }

        // Reverses the given list in place, so the element that arrived last becomes points.get(0)
        // and gets the start icon, and the one that arrived first gets the end icon.
        Collections.reverse(data);

        List<LatLng> points = new ArrayList<LatLng>();

        double latAll = 0.0;
        double lngAll = 0.0;

        // Sums the coordinates while building the LatLng list so the centre can be taken as a
        // plain average afterwards.
        for (LatlngPoint point : data) {
            latAll += point.lat;
            lngAll += point.lng;
            LatLng latlng = new LatLng(point.lat, point.lng);
            points.add(latlng);
        }
        // A polyline needs at least two points, so a single point gets only the start and end
        // markers, both drawn on the same spot.
        if (points.size() >= 2) {
            OverlayOptions prePloyOption = new PolylineOptions()
                    .width(13)
                    .color(0xFF0DCC73)
                    .points(points);
            mPolyline = (Polyline) mBaiduMap.addOverlay(prePloyOption);
            mPolyline.setZIndex(4);
        }

        //经纬度移动到中心
        LatLng center = new LatLng(latAll / points.size(), lngAll / points.size());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(center).zoom(16.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        //起始点，结束点图标
        BitmapDescriptor startDescriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_start_point);
        BitmapDescriptor endDescriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_end_point);

        // The start marker has z-index 1 and the end marker 2, so when they overlap the end is
        // drawn on top. The polyline's 4 puts it above both.
        OverlayOptions options = new MarkerOptions()
                .position(points.get(0))
                .icon(startDescriptor)
                .zIndex(1);
        startMarker = (Marker) mBaiduMap.addOverlay(options);

        options = new MarkerOptions()
                .position(points.get(points.size() - 1))
                .icon(endDescriptor)
                .zIndex(2);
        endMarker = (Marker) mBaiduMap.addOverlay(options);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        mMapView.onResume();
    }

    /**
     * The result does not come back from this call. It arrives later through the viewModel.points
     * observer.
     */
    public void loadPath() {
        viewModel.getPointsByDate(APPConfig.getUserName(), year, month, date);
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mMapView.onPause();
    }


    /**
     * 视图配置
     **/
    private void mapConfig() {
        // Hides the map view's second child when that child is an ImageView or ZoomControls, then
        // turns off the built-in zoom buttons.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //百度地图去掉缩放按钮
        mMapView.showZoomControls(false);
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_my_path;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, and it closes the screen.
        if (view.getId()==R.id.iv_back) {
            finish();
        }
    }
}
