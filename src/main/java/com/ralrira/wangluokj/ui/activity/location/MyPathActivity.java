/*
 * Screen with two tabs selected by a radio group: a location panel showing a friend's last
 * reported address and a button that opens it in an installed map app, and a path list of the
 * user's points for a chosen day. `initData` requests the recent location record, and
 * `initViewModel` observes that result and the path-point list. The selected year, month and day
 * fields are shared by the tab listener, the date picker and `loadPath`, so any new date goes
 * through those fields before a query.
 */
package com.ralrira.wangluokj.ui.activity.location;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.ralrira.wangluokj.APPConfig;
import com.ralrira.wangluokj.App;
import com.ralrira.wangluokj.R;
import com.ralrira.wangluokj.base.BaseActivity;
import com.ralrira.wangluokj.net.res.FriendLastLocationRes;
import com.ralrira.wangluokj.ui.adapter.PathAdapter;
import com.ralrira.wangluokj.ui.customerview.mypicker.DatePickerDialog;
import com.ralrira.wangluokj.ui.customerview.mypicker.DateUtil;
import com.ralrira.wangluokj.ui.viewmodel.MovingPathViewModel;
import com.ralrira.wangluokj.utils.JumpUtils;
import com.ralrira.wangluokj.utils.OpenOtherMapHelp;
import com.ralrira.wangluokj.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MyPathActivity extends BaseActivity<MovingPathViewModel> {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.ll_select_data)
    LinearLayout llSelectData;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.rv_path)
    RecyclerView mPathRecycle;
    @BindView(R.id.ll_location)
    LinearLayout mLocationLayout;
    @BindView(R.id.ll_ta)
    LinearLayout mTaLayout;
    @BindView(R.id.tv_ta_address)
    TextView mTaAddressTv;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_address)
    TextView mAddressTv;

    /**
     * `month` is 1-based (January = 1), matching what `loadPath` sends and what `tv_data` shows.
     */
    private int year;
    private int month;
    private int date;
    private PathAdapter pathAdapter;
    /**
     * Set only by a successful location response. Read when `tv_gps` is tapped.
     */
    private double latitude;
    private double longitude;

    private Dialog dateDialog;
    private CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        updataToolbarBac();
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        date = calendar.get(Calendar.DATE);
        // The label is not zero-padded, so month 3 and day 7 show as "-3-7". The `ll_select_data`
        // branch pads separately before parsing.
        tvData.setText(year + "-" + month + "-" + date);
        mAddressTv.setText(App.getIntance().momentAddress);
        pathAdapter = new PathAdapter(new ArrayList<>(), this);
        mPathRecycle.setLayoutManager(new LinearLayoutManager(this));
        mPathRecycle.setAdapter(pathAdapter);
        // Switching to `rb_location` only changes visibility and does not fetch again. `rb_path`
        // re-queries points for the stored date every time it is checked.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_location:
                    loadFriendLocation();
                    break;
                case R.id.rb_path:
                    mPathRecycle.setVisibility(View.VISIBLE);
                    mLocationLayout.setVisibility(View.GONE);
                    llSelectData.setVisibility(View.VISIBLE);
                    loadPath();
                    break;
            }
        });
    }

    /**
     * Shows the location panel and hides the path list and the date selector. It is used both for
     * the initial state and for the `rb_location` tab.
     */
    private void loadFriendLocation() {
        mLocationLayout.setVisibility(View.VISIBLE);
        mPathRecycle.setVisibility(View.GONE);
        llSelectData.setVisibility(View.GONE);
        mTaLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The request result arrives asynchronously through `findFriendLocationLiveData`. The
        // panel is made visible right away regardless of the outcome.
        viewModel.findRecentLocationRecord(APPConfig.getUserName());
        loadFriendLocation();
    }

    @Override
    protected void initViewModel() {
        // lat and lon arrive as strings; a missing record or empty coordinates are told, and
        // Double.valueOf throws on non-numeric text. Until a successful response with a record,
        // latitude and longitude stay 0.0 and tv_gps opens the map there.
        viewModel.findFriendLocationLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                // Either a null data payload or a null record falls into the "no location" toast
                // below.
                FriendLastLocationRes.LocationRecordBean friendLocation = response.getData() == null ? null : response.getData().getLocationRecord();
                if (friendLocation == null || TextUtils.isEmpty(friendLocation.getLat()) || TextUtils.isEmpty(friendLocation.getLon())) {
                    ToastUtils.showToast("暂无位置信息");
                    return;
                }
                String lat = friendLocation.getLat();
                String lon = friendLocation.getLon();
                mTaAddressTv.setText(friendLocation.getAddress());
                longitude = Double.valueOf(lon);
                latitude = Double.valueOf(lat);
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        // The emitted value is the list of path points for the requested day. On an empty list
        // only the dialog is shown, so the adapter keeps the previous day's rows.
        viewModel.address.observe(this, pointsDates -> {
            if (pointsDates.size() == 0) {
                showNoLocationDailog();
            } else {
                pathAdapter.setNewData(pointsDates);
            }
        });
    }

    private void showNoLocationDailog() {
        // The click lambdas read the `customDialog` field at click time, after `show` has returned
        // and assigned it.
        customDialog = CustomDialog.show(this, R.layout.dialog_defult_sing_config, (dialog, v) -> {
            TextView tvOk = v.findViewById(R.id.tv_ok);
            TextView info = v.findViewById(R.id.dialog_prompt);
            info.setText("您在该日没有轨迹信息");
            v.findViewById(R.id.iv_close).setOnClickListener(view -> customDialog.doDismiss());
            tvOk.setOnClickListener(view -> customDialog.doDismiss());
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_my_path;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.ll_select_data, R.id.tv_gps})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_select_data:
                // Builds a zero-padded string, for example month 3 and day 7 give "-03-07", so
                // `DateUtil.getDateForString` can parse the current selection back into a list for
                // the picker.
                String format = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, date);
                showDateDialog(DateUtil.getDateForString(format));
                break;
            case R.id.tv_gps:
                // Uses the coordinates of the last successful friend response, or 0.0, 0.0 if none
                // arrived yet.
                LatLng latLng = new LatLng(latitude, longitude);
                // The first installed app in the order Tencent, Baidu, Amap is opened. A toast
                // appears if none is installed.
                if (OpenOtherMapHelp.isTencentAvilible(MyPathActivity.this)) {
                    OpenOtherMapHelp.openTencentMap(MyPathActivity.this, latLng, "");
                } else if (OpenOtherMapHelp.isBaiduAvilible(MyPathActivity.this)) {
                    OpenOtherMapHelp.openBaiduMap(MyPathActivity.this, latLng);
                } else if (OpenOtherMapHelp.isAmapAvilible(MyPathActivity.this)) {
                    OpenOtherMapHelp.openAmapMap(MyPathActivity.this, latLng);
                } else {
                    Toast.makeText(MyPathActivity.this, "未安装地图", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void loadPath() {
        // The result is delivered to the `viewModel.address` observer set up in `initViewModel`.
        viewModel.getPointsByDate(APPConfig.getUserName(), year, month, date);
    }

    private void showDateDialog(List<Integer> selectedDate) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // Paid builds without VIP send the user to payment and keep the old date, so no
                // new query runs.
                if (APPConfig.isToll() && !APPConfig.isVip()) {
                    JumpUtils.goPay();
                    return;
                }
                // The parameter `date` shadows the field, so the field is written through
                // `MyPathActivity.this`. The picker's values are stored as they come and then
                // reloaded.
                year = date[0];
                month = date[1];
                MyPathActivity.this.date = date[2];
                tvData.setText(year + "-" + month + "-" + MyPathActivity.this.date);
                loadPath();
            }

            @Override
            public void onCancel() {
            }
        }).setSelectYear(selectedDate.get(0)).setSelectMonth(selectedDate.get(1) - 1).setSelectDay(selectedDate.get(2) - 1);
        builder.setMaxYear(DateUtil.getYear());
        // Today's date is parsed for each of the month and day limits, capping the picker at
        // today's year, month and day.
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = builder.create();
        dateDialog.show();
    }


}
