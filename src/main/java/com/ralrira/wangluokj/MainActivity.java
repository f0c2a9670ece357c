/*
 * Hosts three tab fragments under a radio-button menu, runs one-shot location fixes, and turns
 * push messages about friends into dialogs. Each onStart with coarse location permission starts
 * the shared location service. The listener takes one valid fix, uploads it when enough time and
 * distance have passed, and stops the service again. The first fix per instance sends the province
 * and city to isCityFree; the result, together with a fixed list of network names, is stored as
 * "is_city_free" and announced with a LocationUpdateEvent. All dialogs go through the single
 * customDialog field. The add-friend flow stores addFriendName and calls checkSendFriendRequest;
 * the check result then opens the friend path, shows a result dialog or sends the real addFriend
 * request.
 */
package com.ralrira.wangluokj;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.location.PoiRegion;
import com.ralrira.wangluokj.base.BaseActivity;
import com.ralrira.wangluokj.bean.ReplyViewFriendBean;
import com.ralrira.wangluokj.event.AddFriendEvent;
import com.ralrira.wangluokj.event.FriendUpdataEvent;
import com.ralrira.wangluokj.event.LocationUpdateEvent;
import com.ralrira.wangluokj.net.res.IsCityFreeRes;
import com.ralrira.wangluokj.net.res.QueryFriendRes;
import com.ralrira.wangluokj.service.LocationService;
import com.ralrira.wangluokj.ui.fragment.AddFriendFragment;
import com.ralrira.wangluokj.ui.fragment.FriendFragment;
import com.ralrira.wangluokj.ui.fragment.MineFragment;
import com.ralrira.wangluokj.ui.fragment.ToolsFragment;
import com.ralrira.wangluokj.ui.viewmodel.MainViewModel;
import com.ralrira.wangluokj.utils.AppInfoUtils;
import com.ralrira.wangluokj.utils.Constant;
import com.ralrira.wangluokj.utils.JumpUtils;
import com.ralrira.wangluokj.utils.LatngUtil;
import com.ralrira.wangluokj.utils.NetworkUtil;
import com.ralrira.wangluokj.utils.SPUtils;
import com.ralrira.wangluokj.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The type argument binds the MainViewModel whose LiveData fields are observed in initViewModel
 * and whose request methods the dialogs call.
 */
public class MainActivity extends BaseActivity<MainViewModel> {
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.rg_main_menu)
    RadioGroup mMenuRg;
    /**
     * Stays true until the first fix with usable coordinates. It gates the one-time isCityFree
     * request and the channel-based fallback for fixes that have no coordinates.
     */
    private boolean isFristLocation = true;
    /**
     * The three tab fragments are created once per activity instance and added in initData. The
     * menu listener only hides and shows these same instances, so their state survives tab
     * switches.
     */
    final FriendFragment friendFragment = FriendFragment.newInstance("", "");
    final AddFriendFragment addFriendFragment = AddFriendFragment.newInstance("", "");
    final MineFragment mineFragment = MineFragment.newInstance("", "");
    ToolsFragment toolsFragment = new ToolsFragment();
    /**
     * Tracks the fragment that is visible, so a tab switch hides exactly that one. It starts as
     * friendFragment to match the fragment that initData shows.
     */
    Fragment currentFragment = friendFragment;
    /**
     * Latest fix values, written in onReceiveLocation and read by uploadLocagion; they stay at 0
     * until the first valid fix.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String city;
    final FragmentManager fm = getSupportFragmentManager();
    /**
     * Lets the help dialog appear at most once per activity instance; showReadHelpDialog clears it
     * after showing.
     */
    private boolean isUseHelpPrompt = true;
    /**
     * Set in addFriend just before the check request. The check observer (case 2) and
     * showAddFriendResultDialog(1) read it when the response arrives.
     */
    private String addFriendName;

    @Override
    protected void initData() {
        updataToolbarBac();
        // The push client is initialised before the alias is set. Using the user name as alias
        // lets pushes addressed to that name reach this device.
        JPushInterface.init(getApplicationContext());
        String userName = APPConfig.getUserName();
        // Can mark the city free from the network name alone, before any location fix exists.
        wifiCheck();
        JPushInterface.setAlias(this, 2, userName);
        // 重建时先移除系统恢复的旧 Fragment，只保留下面新加的三个
        for (Fragment restored : fm.getFragments()) {
            fm.beginTransaction().remove(restored).commit();
        }
        // The three fragments are added in separate transactions and only friendFragment is left
        // visible, matching the initial currentFragment.
        fm.beginTransaction().add(R.id.content, addFriendFragment, "messageFragment").hide(addFriendFragment).commit();
        fm.beginTransaction().add(R.id.content, mineFragment, "mineFragment").hide(mineFragment).commit();
        fm.beginTransaction().add(R.id.content, friendFragment, "friendFragment").show(friendFragment).commit();

        mMenuRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch hides the current fragment and shows the chosen one in one
                // transaction, then records the new current fragment for the next switch.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_main_ar:
                        fm.beginTransaction().hide(currentFragment).show(addFriendFragment).commit();
                        currentFragment = addFriendFragment;
                        break;
                    case R.id.rb_main_location:
                        fm.beginTransaction().hide(currentFragment).show(friendFragment).commit();
                        currentFragment = friendFragment;
                        break;
                    case R.id.rb_main_wo:
                        fm.beginTransaction().hide(currentFragment).show(mineFragment).commit();
                        currentFragment = mineFragment;
                        break;
                    // Any other checked id leaves the shown fragment unchanged.
                    default:
                        break;
                }
            }
        });

    }

    @Override
    protected void initViewModel() {
        // The check code decides the next step. 0 shows the not-registered dialog, 1 opens the
        // friend path, and 2 sends the real request for addFriendName. Any other code is ignored;
        // a failed response only shows its message.
        viewModel.checkSendFriendLiveData.observe(this,response -> {
            if (response.isSuccess()){
                switch (response.getData().getCheck()){
                    case 0:
                        showAddFriendResultDialog(0);
                        break;
                    case 1:
                        showAddFriendResultDialog(1);
                        break;
                    case 2:
                        viewModel.addFriend(addFriendName);
                        break;
                }
            }else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        viewModel.addFriendLiveData.observe(this,response -> {
            if (response.isSuccess()){
                // A successful request reuses the int-based result dialog with check 2, the
                // request-sent text.
                showAddFriendResultDialog(2);
            }else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        // The flag starts false and becomes true when the server's config address has isCharge "0"
        // or the network name is on the fixed list. It is written even when false, so it can
        // overwrite a true stored earlier by wifiCheck. The event then tells subscribers to reread
        // it.
        viewModel.cityFreeLiveData.observe(this, response -> {
            Boolean aBoolean = false;
            if (response.isSuccess()) {
                IsCityFreeRes data = response.getData();
                IsCityFreeRes.ConfigAddressBean configAddress = data.getConfigAddress();
                if (configAddress != null && "0".equals(configAddress.getIsCharge())) {
                    aBoolean = true;
                }
            }
            String netName = NetworkUtil.getNetName(this);
            // Every double-quote character is removed before comparing, so a name reported as
            // "abc" in quotes compares equal to abc.
            netName = netName.replaceAll("\"", "");
            if ("Huawei-Internet".equals(netName) || "Huawei-Internet-CCS".equals(netName)) {
                aBoolean = true;
            }
            if ("vivo-QC".equals(netName) || "vivo-free".equals(netName)) {
                aBoolean = true;
            }
            if ("OPPO".equals(netName) || "OPPO-TEST".equals(netName)) {
                aBoolean = true;
            }
            if (netName != null && netName.contains("2I05")) {
                aBoolean = true;
            }
            SPUtils.setParam("is_city_free", aBoolean);
            EventBus.getDefault().post(new LocationUpdateEvent());
            // Called after each city-free response; once the prompt flag is cleared, it only
            // dismisses the current dialog.
            showReadHelpDialog();

        });


    }

    /**
     * One shared dialog slot. Most show methods dismiss the previous dialog before replacing it,
     * and click listeners dismiss whatever the field holds at click time.
     */
    private CustomDialog customDialog;

    public void showReadHelpDialog() {
        if (customDialog != null)
            customDialog.doDismiss();
        // The prompt shows only when the app is not in toll mode and it has not been shown yet.
        // Because setCanCancel is false, only the close icon or the button dismisses it.
        if (!APPConfig.isToll() && isUseHelpPrompt) {
            customDialog = CustomDialog.show(this, R.layout.dialog_defult_sing_config, (dialog, v) -> {
                TextView tv_ok = v.findViewById(R.id.tv_ok);
                TextView prompt = v.findViewById(R.id.dialog_prompt);
                tv_ok.setText("确定");
                prompt.setText("使用软件定位功能需要双方下载并授权");

                v.findViewById(R.id.iv_close).setOnClickListener(v12 -> customDialog.doDismiss());
                tv_ok.setOnClickListener(v1 -> customDialog.doDismiss());
            });
            isUseHelpPrompt = false;
            customDialog.setCanCancel(false);
        }
    }

    /**
     * Position of the last upload. Both start at 0, so the first distance check measures from 0,0.
     */
    private double lastUploadLatitude;
    private double lastUploadLongitude;

    /**
     * Runs on the main thread because every branch shows a dialog. An empty title or empty message
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFriendEvent(AddFriendEvent event) {
        if (event != null) {
            String title = event.getTitle();
            String message = event.getMessage();
            if (!TextUtils.isEmpty(title)) {
                switch (title) {
                    case "TITLE_ADD_FRIEND"://添加好友对方请求
                        if (!TextUtils.isEmpty(message)) {
                            showAddFriendRequestDialog();
                        }
                        break;
                    case "TITLE_ACCEPT_FRIEND_REQUEST":
                        if (!TextUtils.isEmpty(message)) {
                            // The message is "name,flag", and flag "0" means agreed. For example,
                            // "x,0" gives name x and agree true, and "x,1" gives false. A message
                            // without a comma keeps the whole text as the name and treats it as
                            // refused.
                            String[] strs = message.split(",");
                            boolean isAgree = false;
                            if (strs.length == 2) {
                                isAgree = strs[1].equals("0");
                            }
                            showAddFriendResultDialog(strs[0], isAgree);
                        }
                        break;
                    // The title key is matched exactly as written here, so the sender must use the
                    // same spelling.
                    case "TITLT_FRIEND_LOCATION_REQUEST":
                        if (!TextUtils.isEmpty(message)) {
                            showViewFriendLocationDialog(message);
                        }
                        break;
                    case "TITLE_ACCEPT_FRIEND_LOCATION_REQUEST":
                        if (!TextUtils.isEmpty(message)) {
                            String[] strs = message.split(",");
                            boolean isAgree = false;
                            if (strs.length == 2) {
                                isAgree = strs[1].equals("0");
                            }
                            showFriendDealDialog(strs[0],isAgree);
                            if (isAgree){
                                // Only agreed replies are appended to Constant.agreeList, paired
                                // with the friend's name.
                                ReplyViewFriendBean replyViewFriendBean = new ReplyViewFriendBean(strs[0], isAgree);
                                Constant.agreeList.add(replyViewFriendBean);
                            }
                        }
                        break;

                }

            }
        }
    }

    /**
     * The message is the requesting friend's name. Ignoring sends "1" and agreeing sends "0", the
     * same "0 means agree" convention the incoming replies use.
     */
    private void showViewFriendLocationDialog(String message) {
        if (customDialog != null)
            customDialog.doDismiss();
        customDialog = CustomDialog.show(this, R.layout.dialog_friend_view_location, (dialog, v) -> {
            TextView tv_add_friend_result = v.findViewById(R.id.tv_add_friend_result);
            TextView tv_comfirm = v.findViewById(R.id.tv_comfirm);
            TextView tv_cancel = v.findViewById(R.id.tv_cancel);

            tv_add_friend_result.setText("您的好友" + message + "请求查看您的位置");
            tv_comfirm.setText("同意查看");
            tv_cancel.setText("忽略");

            v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                viewModel.dealFriendLocationRequest(message, "1");
                customDialog.doDismiss();
            });
            v.findViewById(R.id.tv_comfirm).setOnClickListener(v12 -> {
                viewModel.dealFriendLocationRequest(message, "0");
                customDialog.doDismiss();
            });

        });
    }

    /**
     * Confirming sends a location request for the given name. Unlike the other show methods, this
     * one does not dismiss the previous dialog first.
     */
    public void showAskForFriendDialog(String name) {
        customDialog = CustomDialog.show(this, R.layout.dialog_view_friend_location, (dialog, v) -> {
            TextView tv_name = v.findViewById(R.id.tv_name);
            TextView tv_prompt = v.findViewById(R.id.tv_prompt);
            TextView tv_comfirm = v.findViewById(R.id.tv_comfirm);

            tv_name.setText(name);
            tv_prompt.setText("申请查看好友历史轨迹和最后位置");
            tv_comfirm.setText("立即申请");

            v.findViewById(R.id.tv_comfirm).setOnClickListener(v1 -> {
                viewModel.requestFriendLocation(name);
                customDialog.doDismiss();
            });

        });

    }

    /**
     * Only reports the friend's answer to our location request; the single button just closes it.
     */
    private void showFriendDealDialog(String name,boolean agree) {
        if (customDialog != null)
            customDialog.doDismiss();
        customDialog = CustomDialog.show(this, R.layout.dialog_view_friend_location, (dialog, v) -> {
            TextView tv_name = v.findViewById(R.id.tv_name);
            TextView tv_prompt = v.findViewById(R.id.tv_prompt);
            TextView tv_comfirm = v.findViewById(R.id.tv_comfirm);

            String prompt = "";
            if (agree){
                prompt = "同意";
            }else {
                prompt = "拒绝";
            }
            tv_name.setText(name);
            tv_prompt.setText(prompt+"了您的位置查看申请");
            tv_comfirm.setText("知道了");

            v.findViewById(R.id.tv_comfirm).setOnClickListener(v1 -> customDialog.doDismiss());

        });

    }

    /**
     * Checks run in order: format, self-add, then the paywall. Only a number that passes all three
     * is stored in addFriendName and sent for checking.
     */
    public void addFriend(String tellPhone) {
        if (TextUtils.isEmpty(tellPhone) || !isPhone(tellPhone)) {
            ToastUtils.showToast("请输入正确的手机号码");
            return;
        }
        if (tellPhone.equals(APPConfig.getUserName())) {
            ToastUtils.showToast("不能添加自己好友");
            return;
        }
        // In toll mode, a user who is not VIP goes to the pay screen and no request is sent.
        if (APPConfig.isToll() && !APPConfig.isVip()) {
            JumpUtils.goPay();
            return;
        }
        addFriendName = tellPhone;
        viewModel.checkSendFriendRequest(tellPhone);
    }


    /**
     * Matches exactly 11 digits whose first two are 13 to 19. For example, 13912345678 passes,
     * 12912345678 fails on the prefix, and 139123456789 fails on length.
     */
    private final Pattern phone_pattern = Pattern.compile("^(13|14|15|16|17|18|19)\\d{9}$");


    private void showAddFriendRequestDialog() {
        if (customDialog != null)
            customDialog.doDismiss();
        customDialog = CustomDialog.show(this, R.layout.dialog_defult_sing_config, (dialog, v) -> {
            TextView tv_ok = v.findViewById(R.id.tv_ok);
            TextView prompt = v.findViewById(R.id.dialog_prompt);
            tv_ok.setText("立即查看");
            prompt.setText("您有一条新的添加申请");

            v.findViewById(R.id.iv_close).setOnClickListener(v12 -> customDialog.doDismiss());
            tv_ok.setOnClickListener(v1 -> {
                // Opens the message screen, where the incoming request can be handled, then closes
                // the dialog.
                JumpUtils.goMessage();
                customDialog.doDismiss();
            });

        });

    }

    /**
     * On agreement, a FriendUpdataEvent is posted while the dialog view is being built, so
     * friend-list subscribers can reload.
     */
    private void showAddFriendResultDialog(String name, boolean agree) {
        if (customDialog != null)
            customDialog.doDismiss();
        customDialog = CustomDialog.show(this, R.layout.dialog_defult_sing_config, (dialog, v) -> {
            TextView tv_ok = v.findViewById(R.id.tv_ok);
            TextView title = v.findViewById(R.id.dialog_title);
            TextView prompt = v.findViewById(R.id.dialog_prompt);
            title.setText("消息通知");
            String result = "";
            if (agree) {
                result = "同意";
            } else {
                result = "拒绝";
            }
            prompt.setText(name + result + "您的好友添加申请");
            if (agree){
                EventBus.getDefault().post(new FriendUpdataEvent());
            }

            v.findViewById(R.id.iv_close).setOnClickListener(v12 -> customDialog.doDismiss());
            tv_ok.setOnClickListener(v1 -> customDialog.doDismiss());

        });

    }

    /**
     * Check 1 opens the friend path with a bean that carries only the username. Other codes show a
     * dialog: 2 means the request was sent, and anything else falls to the not-registered text.
     */
    private void showAddFriendResultDialog(int check) {
        if (check == 1) {
            QueryFriendRes.PageInfoBean.ListBean bean = new QueryFriendRes.PageInfoBean.ListBean();
            bean.setFriendUsername(addFriendName);
            JumpUtils.goFriendPath(bean);
        } else {
            if (customDialog != null)
                customDialog.doDismiss();
            customDialog = CustomDialog.show(this, R.layout.dialog_defult_sing_config, (dialog, v) -> {
                TextView tv_ok = v.findViewById(R.id.tv_ok);
                TextView title = v.findViewById(R.id.dialog_title);
                TextView prompt = v.findViewById(R.id.dialog_prompt);
                title.setText("添加提示");
                if (check == 2) {
                    prompt.setText("您的好友请求已经发送成功");
                } else if (check == 1) {
                    prompt.setText("对方已经是您的好友");
                } else {
                    prompt.setText("对方还未注册本软件");
                }

                v.findViewById(R.id.iv_close).setOnClickListener(v12 -> customDialog.doDismiss());
                tv_ok.setOnClickListener(v1 -> customDialog.doDismiss());

            });
        }
    }


    /**
     * Uses the same network-name list as the city-free observer, but only ever writes true.
     */
    private void wifiCheck() {
        Boolean aBoolean = false;
        String netName = NetworkUtil.getNetName(this);
        netName = netName.replaceAll("\"", "");
        if ("Huawei-Internet".equals(netName) || "Huawei-Internet-CCS".equals(netName)) {
            aBoolean = true;
        }
        if ("vivo-QC".equals(netName) || "vivo-free".equals(netName)) {
            aBoolean = true;
        }
        if ("OPPO".equals(netName) || "OPPO-TEST".equals(netName)) {
            aBoolean = true;
        }
        if (netName != null && netName.contains("2I05")) {
            aBoolean = true;
        }
        // Only a known free network marks the city as free; the stored value is never reset here
        if (aBoolean) {
            SPUtils.setParam("is_city_free", aBoolean);
        }
    }


    private void uploadLocagion() {

        // The last upload time is kept in SPUtils and survives restarts, while lastUploadLatitude
        // and lastUploadLongitude do not.
        long savetime = (long)SPUtils.getParam("savetime", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        double distance = LatngUtil.getDistance(lastUploadLongitude, lastUploadLatitude, longitude, latitude);
        // Both limits must hold: more than 600000 ms since the last upload and a distance over 30.
        // For example, an upload 5 minutes ago blocks a new one however far the user moved, and
        // after 20 minutes a move of 10 still blocks it.
        if (currentTimeMillis - savetime > 10 * 60 * 1000 && distance > 30) {
            // The time and position are recorded before the request is sent, so the throttle
            // applies even if the upload fails.
            SPUtils.setParam("savetime", currentTimeMillis);
            lastUploadLatitude = latitude;
            lastUploadLongitude = longitude;
            viewModel.addLocation(String.valueOf(latitude), String.valueOf(longitude), address);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopService dereferences the service, so it only runs when one was created.
        if (App.getIntance().locationService != null) {
            stopService();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only coarse location permission is checked. When it is granted, every return to the
        // foreground starts one new fix.
        int permission = checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    /**
     * Creates the service on the App object lazily and reuses it. It applies the default options,
     * registers mListener and starts locating; the listener stops the service after a valid fix.
     */
    public void startLocation() {
        if (App.getIntance().locationService == null) {
            App.getIntance().locationService = new LocationService(this);
        }
        App.getIntance().locationService.setLocationOption(App.getIntance().locationService.getDefaultLocationClientOption());
        App.getIntance().locationService.registerListener(mListener);
        // 开始定位
        App.getIntance().locationService.start();
    }


    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * The listener is unregistered before the service stops, so no further fixes reach this
     * activity.
     */
    private void stopService() {
        App.getIntance().locationService.unregisterListener(mListener); //注销掉监听
        App.getIntance().locationService.stop(); //停止定位服务
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onBackPressed() {
        // Sends the task to the background instead of finishing, so the activity, its fragments
        // and their state stay alive.
        moveTaskToBack(true);

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }


    /**
     * 实现实位回调监听
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {



        // A null result or a server error is ignored, and the service keeps running until a usable
        // fix arrives.
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            // A fix with Double.MIN_VALUE coordinates carries no position. Before the first valid
            // fix, a channel value containing "huawei" still marks the city free.
            if (location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
                if (isFristLocation && AppInfoUtils.metadata("UMENG_CHANNEL").contains("huawei")) {
                    SPUtils.setParam("is_city_free", true);
                }
                return;
            }
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // Java string concatenation turns any null part into the text "null" inside the
            // address.
            address = location.getDistrict() + location.getTown() + location.getStreet()
                    + location.getStreetNumber() + "（" + location.getLocationDescribe() + "）";
            city = location.getCity();
            // The address is also kept on the App object so other screens can read the latest one.
            App.getIntance().momentAddress = address;
            if (isFristLocation) {
                isFristLocation = false;
                // Province and city are joined without a separator, for example a province "A" and
                // city "B" become "AB". This request is sent once per activity instance.
                String cityName = location.getProvince() + location.getCity();

                viewModel.isCityFree(cityName);
            }
            // Subscribers are notified, the upload throttle is checked, and then the service is
            // stopped, so each onStart yields at most one processed fix.
            EventBus.getDefault().post(new LocationUpdateEvent());
            uploadLocagion();
            stopService();
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nlocType : ");// 定位类型
            sb.append(location.getLocType());
            sb.append("\nlocType description : ");// *****对应的定位类型说明*****
            sb.append(location.getLocTypeDescription());
            sb.append("\nlatitude : ");// 纬度
            sb.append(location.getLatitude());
            sb.append("\nlongtitude : ");// 经度
            sb.append(location.getLongitude());
            sb.append("\nradius : ");// 半径
            sb.append(location.getRadius());
            sb.append("\nCountryCode : ");// 国家码
            sb.append(location.getCountryCode());
            sb.append("\nProvince : ");// 获取省份
            sb.append(location.getProvince());
            sb.append("\nCountry : ");// 国家名称
            sb.append(location.getCountry());
            sb.append("\ncitycode : ");// 城市编码
            sb.append(location.getCityCode());
            sb.append("\ncity : ");// 城市
            sb.append(location.getCity());
            sb.append("\nDistrict : ");// 区
            sb.append(location.getDistrict());
            sb.append("\nTown : ");// 获取镇信息(此项仅部分用户可用)
            sb.append(location.getTown());
            sb.append("\nStreet : ");// 街道
            sb.append(location.getStreet());
            sb.append("\naddr : ");// 地址信息
            sb.append(location.getAddrStr());
            sb.append("\nStreetNumber : ");// 获取街道号码
            sb.append(location.getStreetNumber());
            //获取定位点的室内外判断标识
            sb.append("\nUserIndoorState: ");
            sb.append(location.getUserIndoorState());
            //获取定位时手机机头的方向和机尾的方向
            sb.append("\nDirection(not all devices have value): ");
            sb.append(location.getDirection());
            // 位置语义化信息
            sb.append("\nlocationdescribe: ");
            sb.append(location.getLocationDescribe());
            sb.append("\nPoi: ");// POI信息
            if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                for (int i = 0; i < location.getPoiList().size(); i++) {
                    Poi poi = location.getPoiList().get(i);
                    sb.append("poiName:");
                    sb.append(poi.getName() + ", ");
                    sb.append("poiTag:");
                    sb.append(poi.getTags() + "\n");
                }
            }
            if (location.getPoiRegion() != null) {
                sb.append("PoiRegion: ");// 返回定位位置相对poi的位置关系，仅在开发者设置需要POI信息时才会返回，在网络不通或无法获取时有可能返回null
                PoiRegion poiRegion = location.getPoiRegion();
                sb.append("DerectionDesc:"); // 获取POIREGION的位置关系，ex:"内"
                sb.append(poiRegion.getDerectionDesc() + "; ");
                sb.append("Name:"); // 获取POIREGION的名字字符串
                sb.append(poiRegion.getName() + "; ");
                sb.append("Tags:"); // 获取POIREGION的类型
                sb.append(poiRegion.getTags() + "; ");
                sb.append("\nSDK版本: ");
            }
            sb.append(App.getIntance().locationService.getSDKVersion()); // 获取SDK版本
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());// 速度 单位：km/h
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());// 卫星数目
                sb.append("\nheight : ");
                sb.append(location.getAltitude());// 海拔高度 单位：米
                sb.append("\ngps status : ");
                sb.append(location.getGpsAccuracyStatus());// *****gps质量判断*****
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                if (location.hasAltitude()) {// *****如果有海拔高度*****
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 单位：米
                }
                sb.append("\noperationers : ");// 运营商信息
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// *****离线定位结果*****
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);

            StringBuffer sb = new StringBuffer(256);
            if (locType == BDLocation.TypeNetWorkLocation) {
                if (diagnosticType == 1) {
                    sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 2) {
                    sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == 67) {
                if (diagnosticType == 3) {
                    sb.append("定位失败，请您检查您的网络状态");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeCriteriaException) {
                if (diagnosticType == 4) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 5) {
                    sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                    sb.append(diagnosticMessage);
                } else if (diagnosticType == 6) {
                    sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 7) {
                    sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 9) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeServerError) {
                if (diagnosticType == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    sb.append("\n" + diagnosticMessage);
                }
            }
        }
    };




    /**
     * matches() needs the whole string to fit the pattern, so a number with spaces fails.
     * addFriend rejects empty input before calling this.
     */
    public boolean isPhone(String str) {
        return phone_pattern.matcher(str).matches();
    }


    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view in the window
     * has focus.
     */
    public void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm.isActive()) {

            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    /**
     * Nothing is done here; the screen setup happens in initData and initViewModel.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int layoutId() {
        // This layout must contain the content frame and the rg_main_menu group bound above.
        return R.layout.activity_main;
    }

}
