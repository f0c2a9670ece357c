/*
 * Shows a friend's location on a Baidu map, opened through /location/view with the friend passed
 * in listBean. Two radio tabs switch between modes. The location tab centres on the friend's
 * latest record and drops an avatar marker. The path tab shows a date row and draws that day's
 * route. Both results come back from MovingPathViewModel through the observers set up in
 * initViewModel. year, month and date are shared by the date label, the picker, loadPath and the
 * no-data dialog.
 */
package com.brivono.zhuizong.ui.activity.location;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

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
import com.brivono.zhuizong.R;
import com.brivono.zhuizong.base.BaseActivity;
import com.brivono.zhuizong.data.entity.LatlngPoint;
import com.brivono.zhuizong.net.res.FriendLastLocationRes;
import com.brivono.zhuizong.net.res.QueryFriendRes;
import com.brivono.zhuizong.ui.customerview.mypicker.DatePickerDialog;
import com.brivono.zhuizong.ui.customerview.mypicker.DateUtil;
import com.brivono.zhuizong.ui.viewmodel.MovingPathViewModel;
import com.brivono.zhuizong.utils.BitmapUtils;
import com.brivono.zhuizong.utils.LogUtils;
import com.brivono.zhuizong.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 查看好友轨迹界面
 **/
@Route(path = "/location/view")
public class ViewLocationActivity extends BaseActivity<MovingPathViewModel> {


    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.iv_location)
    AppCompatImageView ivLocation;
    @BindView(R.id.rl_select_data)
    RelativeLayout rlSelectData;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb_location)
    RadioButton rbLocation;
    @BindView(R.id.rb_path)
    RadioButton rbPath;
    @BindView(R.id.tv_select_data)
    TextView tvSelectData;

    private MapView mMapView = null;
    private Marker startMarker;
    private Marker endMarker;
    private BaiduMap mBaiduMap;
    /**
     * latitude, longitude and address are filled by the latest-location observer. An empty address
     * is what makes the location tab and button fetch again instead of reusing the stored point.
     */
    private double longitude;
    private double latitude;
    private String address;
    /**
     * Package-private so the ARouter Autowired injector can assign it. initView reads it right
     * away, so it has to be set by then.
     */
    QueryFriendRes.PageInfoBean.ListBean listBean;
    private Dialog dateDialog;
    private Polyline mPolyline;
    private int year;
    private int month;
    private int date;
    private CustomDialog customDialog;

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
        month = c.get(Calendar.MONTH) + 1;
        date = c.get(Calendar.DAY_OF_MONTH);
        // The label starts as today in the 年月日 format, with month made 1-based the same way as in
        // the query.
        tvSelectData.setText(String.format(Locale.ENGLISH, "%04d年%02d月%02d日", year, month, date));
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_location://找到当前好友的最新位置
                    // A fetch happens only while address is still empty. Once a record with an
                    // address has arrived, switching back just re-centres on the stored
                    // coordinates.
                    if (TextUtils.isEmpty(address)) {
                        viewModel.findRecentLocationRecord(listBean.getFriendUsername());
                    } else {
                        currentLocation();
                    }
                    viewLocation();
                    break;
                case R.id.rb_path://获取当前好友的历史轨迹列表
                    LogUtils.e(" case R.id.rb_path");
                    // viewPath shows the date row before loadPath requests points for the current
                    // year, month and date.
                    viewPath();
                    loadPath();
                    break;
            }
        });
        // The listener is attached above before rbPath is checked, so checking it fires the
        // rb_path case and loads the path. For the location mode the view is set up directly and
        // the fetch is started.
        if (listBean.isPath()) {
            rbPath.setChecked(true);
            rbLocation.setChecked(false);
        } else {
            viewLocation();
            viewModel.findRecentLocationRecord(listBean.getFriendUsername());
        }

    }

    private void viewLocation() {
        rlSelectData.setVisibility(View.GONE);
        rbLocation.setTextSize(18);
        rbPath.setTextSize(14);
    }

    private void viewPath() {
        rlSelectData.setVisibility(View.VISIBLE);
        rbLocation.setTextSize(14);
        rbPath.setTextSize(18);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViewModel() {
        //查找好友的当前位置
        viewModel.findFriendLocationLiveData.observe(this, findFriendLocationRespResponseData -> {
            // A missing record, or an empty lat or lon string, shows a toast and leaves the old
            // coordinates and address unchanged.
            if (findFriendLocationRespResponseData.isSuccess()) {
                FriendLastLocationRes.LocationRecordBean locationRecord = findFriendLocationRespResponseData.getData().getLocationRecord();
                if (locationRecord == null || TextUtils.isEmpty(locationRecord.getLat()) || TextUtils.isEmpty(locationRecord.getLon())) {
                    ToastUtils.showToast("暂无位置信息");
                    return;
                }
                String lat = locationRecord.getLat();
                String lon = locationRecord.getLon();
                // address is stored before currentLocation runs, so later taps on the location tab
                // or button reuse this point instead of fetching again.
                address = locationRecord.getAddress();
                longitude = Double.valueOf(lon);
                latitude = Double.valueOf(lat);
                currentLocation();
            } else {
                ToastUtils.showToast(findFriendLocationRespResponseData.getMessage());
            }
        });
        viewModel.points.observe(this, list -> {
            if (list.size() == 0) {
                showNoLocationDailog();
                return;
            }
            renderPoints(list);
        });
    }

    /**
     * 地图跳转到当前的位置
     **/
    private void currentLocation() {
        // Zooms to 18, closer than the path view's 16. mBaiduMap.clear() then removes every
        // overlay, including a drawn route, before the one avatar marker is added.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(latitude, longitude)).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        Bitmap resource = BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_avater);
        // The avatar image is scaled to 70 dp square in pixels. At a density of 2.0 that is 140 by
        // 140.
        resource = BitmapUtils.zoomImg(resource, dpToPx(70), dpToPx(70));
        BitmapDescriptor avaterIcon = BitmapDescriptorFactory.fromBitmap(resource);
        OverlayOptions option = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(avaterIcon);
        mBaiduMap.clear();
        mBaiduMap.addOverlay(option);
    }

    private void showNoLocationDailog() {
        // The layout callback fills the dialog's title, message and button. Both the close icon
        // and the OK button dismiss the dialog through the customDialog field.
        customDialog = CustomDialog.show(ViewLocationActivity.this, R.layout.dialog_defult_close_config, (dialog, rootView) -> {
            TextView ok = rootView.findViewById(R.id.tv_ok);
            TextView title = rootView.findViewById(R.id.dialog_title);
            TextView prompt = rootView.findViewById(R.id.dialog_prompt);
            title.setText("温馨提示");
            String date = String.format(Locale.ENGLISH, "%04d年%02d月%02d日", year, month, this.date);
            prompt.setText("好友" + listBean.getFriendUsername() + "在" + date + "没有轨迹信息，请您重新选择时间，软件运行在后台才能记录轨迹。");
            ok.setText("知道了");
            rootView.findViewById(R.id.iv_close).setOnClickListener(v -> customDialog.doDismiss());
            ok.setOnClickListener(v -> customDialog.doDismiss());
        });

    }

    /**
     * Works like the own-path version, but with friend start and end icons. The list is reversed
     * in place, the centre is the average of all points, and a single point gets markers but no
     * line.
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

        Collections.reverse(data);
        List<LatLng> points = new ArrayList<LatLng>();
        double latAll = 0.0;
        double lngAll = 0.0;
        for (LatlngPoint point : data) {
            latAll += point.lat;
            lngAll += point.lng;
            LatLng latlng = new LatLng(point.lat, point.lng);
            points.add(latlng);
        }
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
                .fromResource(R.drawable.ic_friend_start_point);

        BitmapDescriptor endDescriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_friend_end_point);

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
     * Queries by the friend's username rather than the signed-in user. Results reach the
     * viewModel.points observer.
     */
    public void loadPath() {
        viewModel.getPointsByDate(listBean.getFriendUsername(), year, month, date);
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
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //百度地图去掉缩放按钮
        mMapView.showZoomControls(false);
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_view_location;
    }

    /**
     * Multiplies by the screen density and rounds. For example, 70 dp at density 2.75 is 192.5,
     * which rounds to 193 px.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @OnClick({R.id.iv_back, R.id.iv_location, R.id.rl_select_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_location:
                // Same rule as the location tab: fetch while no address is known, otherwise just
                // re-centre.
                if (TextUtils.isEmpty(address)) {
                    viewModel.findRecentLocationRecord(listBean.getFriendUsername());
                } else {
                    currentLocation();
                }
                break;
            case R.id.rl_select_data:
                // The current day is formatted with dashes for DateUtil.getDateForString. The list
                // it returns is read as year, month and day in showDateDialog.
                showDateDialog(DateUtil.getDateForString(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, date)));
                break;
        }
    }

    private void showDateDialog(List<Integer> selectDate) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] ints) {
                // The picked values replace the shared date fields. Then the label is updated and
                // loadPath requests that day's points.
                year = ints[0];
                month = ints[1];
                date = ints[2];
                tvSelectData.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, date));
                loadPath();
            }

            @Override
            public void onCancel() {
            }
        });
        //选中当前日期
        builder.setSelectYear(selectDate.get(0));
        // The month and day from the list are lowered by one before being passed to the picker,
        // which takes them as 0-based positions. Month 3, day 5 becomes 2 and 4.
        builder.setSelectMonth(selectDate.get(1) - 1);
        builder.setSelectDay(selectDate.get(2) - 1);
        builder.setMaxYear(DateUtil.getYear());
        // The upper limits come from today's date, read through the same DateUtil parsing used for
        // the selected day.
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = builder.create();
        dateDialog.show();
    }

}
