/*
 * Shows the user's friend list and lets them add a friend by phone number, open a friend's path,
 * open their own path for a date, or go to messages. Friend data comes from FriendViewModel
 * through the LiveData observed in initViewModel. Refreshes are triggered by FriendUpdataEvent on
 * the EventBus, which is registered in initView and released in onDestroy. Each location action
 * first checks ACCESS_COARSE_LOCATION; if it is missing, a prompt dialog asks for permission
 * through RxPermissions and falls back to a settings dialog on refusal. The list field is the
 * single store shared by the adapter, the item click handler and both observers.
 */
package com.ralrira.wangluokj.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrira.wangluokj.APPConfig;
import com.ralrira.wangluokj.MainActivity;
import com.ralrira.wangluokj.R;
import com.ralrira.wangluokj.base.BaseFragment;
import com.ralrira.wangluokj.event.FriendUpdataEvent;
import com.ralrira.wangluokj.event.LocationUpdateEvent;
import com.ralrira.wangluokj.net.res.QueryFriendRes;
import com.ralrira.wangluokj.ui.activity.login.StartActivity;
import com.ralrira.wangluokj.ui.adapter.FriendAdapter;
import com.ralrira.wangluokj.ui.viewmodel.FriendViewModel;
import com.ralrira.wangluokj.utils.JumpUtils;
import com.ralrira.wangluokj.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AddFriendFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AddFriendFragment extends BaseFragment<FriendViewModel> {

    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Accepts exactly 11 digits whose first two are 13, 15, 16, 17, 18 or 19. For example,
     * "13812345678" matches, while "14812345678" (prefix 14) and "1381234567" (only 10 digits) do
     * not.
     */
    private final Pattern phone_pattern = Pattern.compile("^(13|15|16|17|18|19)\\d{9}$");
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private String mParam1;
    private String mParam2;
    /**
     * The same instance is handed to FriendAdapter in initView, and the observers clear and refill
     * it in place rather than replacing it. This keeps the adapter's rows and the tapped positions
     * pointing at the same data.
     */
    private List<QueryFriendRes.PageInfoBean.ListBean> list;

    /**
     * Set once in initView, so tv_view_location always passes the day the view was built rather
     * than the day of the click.
     */
    private int month;
    private int date;
    private int year;
    private FriendAdapter adapter;
    private String[] permissions;
    /**
     * Position of the last tapped row; the delete observer removes exactly this index from list.
     */
    private int dealPosition;
    /**
     * Kept in a field so the dialog's own close and apply buttons can dismiss it.
     */
    private CustomDialog customDialog;
    public AddFriendFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AddFriendFragment.
     */
    public static AddFriendFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle so they survive when the system recreates the fragment through
        // the empty constructor.
        AddFriendFragment fragment = new AddFriendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments() is null when the fragment was built with the plain constructor, which
        // leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
public void query(){
}
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice without unregistering in between.
        EventBus.getDefault().register(this);
        permissions= new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        list = new ArrayList<>();
        adapter = new FriendAdapter(list, context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Without coarse location, a tap only opens the permission prompt, and dealPosition
            // keeps its old value.
            if (context.checkCallingOrSelfPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showApplyForPermissions();
                return;
            }
            dealPosition = position;
            QueryFriendRes.PageInfoBean.ListBean listBean = list.get(position);
            // Marks the bean before JumpUtils.goFriendPath receives it; the change is made on the
            // shared list entry itself.
            listBean.setLocation(true);
            JumpUtils.goFriendPath(listBean);
        });
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January gives 0 + 1 = 1 and December gives 12.
        month = cal.get(Calendar.MONTH) + 1;
        date = cal.get(Calendar.DATE);
        year = cal.get(Calendar.YEAR);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_go_message, R.id.tv_add_friend, R.id.tv_view_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_go_message:
                JumpUtils.goMessage();
                break;
            case R.id.tv_add_friend:
                // The checks run in order: permission, then phone format, then the toll/VIP gate,
                // and only then the add request. Each failed step returns early, so nothing after
                // it runs.
                if (context.checkCallingOrSelfPermission(
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showApplyForPermissions();
                    return;
                }
                String phone = etPhone.getText().toString();
                // The empty check runs before the regex; either failure shows a toast saying the
                // number is incorrect.
                if (TextUtils.isEmpty(phone) || !isPhone(phone)) {
                    ToastUtils.showToast("您输入的手机号码不正确");
                    return;
                }
                // When APPConfig.isToll() is true and isVip() is false, the user is sent to
                // JumpUtils.goPay and no friend is added.
                if (APPConfig.isToll() && !APPConfig.isVip()) {
                    JumpUtils.goPay();
                    return;
                }
             ((MainActivity) Objects.requireNonNull(getActivity())).addFriend(phone);
                break;
            case R.id.tv_view_location:
                if (context.checkCallingOrSelfPermission(
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showApplyForPermissions();
                    return;
                }
                JumpUtils.goMyPath(year,month,date);
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(LocationUpdateEvent event) {
    }

    /**
     * RxPermissions emits one boolean that is true only if every requested permission was granted.
     * True calls the host MainActivity's onStart, which needs that host type for the cast; false
     * opens the settings dialog.
     */
    private void getLocationPermissions(String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(permissions)
            .subscribe(granted -> {
                if (granted) {
                    ((MainActivity) getActivity()).onStart();
                } else {
                    showGoSettingDialog();
                }
            });
    }

    private void showGoSettingDialog() {
        // This assigns a static field of the dialog library, so the value also applies to dialogs
        // shown later elsewhere.
        DialogSettings.style = 0;
        SelectDialog.show(getActivity(), "权限申请",
            "使用软件本功能需要开启定位权限，请开启",
            "去开启", (dialog, which) -> {
                // The confirm button opens the intent from
                // StartActivity.getAppDetailSettingIntent; cancel does nothing, and
                // setCanCancel(true) lets the user dismiss the dialog.
                Intent intent = StartActivity.getAppDetailSettingIntent(getActivity());
                startActivity(intent);
            }, "取消", (dialog, which) -> {
            }).setCanCancel(true);
    }

    //验证手机号码
    public boolean isPhone(String phoneNumber) {
        // matches() requires the whole string to fit the pattern, so extra leading or trailing
        // characters fail.
        return phone_pattern.matcher(phoneNumber).matches();
    }

    /**
     * Reloads the friend list when the friends change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendUpdataEvent(FriendUpdataEvent event) {
        // Re-requests the list with the arguments 0 and 30; the queryFriendLiveData observer then
        // redraws it.
        if (event!=null)
       viewModel.queryFriend(0,30);
    }

    @Override
    protected void initData() {
        // query() has an empty body here, so no request goes out at start; the list fills only
        // when a FriendUpdataEvent arrives.
        query();
    }

    @Override
    protected void initViewModel() {
        viewModel.queryFriendLiveData.observe(this, response ->{
            if (response.isSuccess()) {
                List<QueryFriendRes.PageInfoBean.ListBean> listBeans = response.getData().getPageInfo().getList();
                // An empty page only toggles visibility: list keeps its earlier contents, hidden
                // behind the empty view.
                if (listBeans.size() != 0) {
                    llEmptyData.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    list.clear();
                    // Collections.reverse flips the response list in place before it is copied, so
                    // server order [A, B, C] is shown as [C, B, A].
                    Collections.reverse(listBeans);
                    list.addAll(listBeans);
                    adapter.setNewData(list);
                } else {
                    recyclerview.setVisibility(View.GONE);
                    llEmptyData.setVisibility(View.VISIBLE);
                }
            }else{
                ToastUtils.showToast(response.getMessage());
            }
        });
        viewModel.deleteFriendLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                // Removes the index recorded by the last item tap, then redraws. If that empties
                // the list, the empty view replaces the recycler.
                list.remove(dealPosition);
                adapter.setNewData(list);
                if (list.size() == 0){
                    recyclerview.setVisibility(View.GONE);
                    llEmptyData.setVisibility(View.VISIBLE);
                }
            }else{
                ToastUtils.showToast(response.getMessage());
            }
        });
    }
    private void showApplyForPermissions(){
        // The builder lambda fills in the shared layout's texts. customDialog is read only inside
        // click handlers, which fire after show has returned and the field has been assigned.
        customDialog = CustomDialog.show(getActivity(), R.layout.dialog_defult_sing_config, (dialog1, v) -> {
            TextView apply=v.findViewById(R.id.tv_ok);
            TextView prompt=v.findViewById(R.id.dialog_prompt);
            apply.setText("申请定位权限");
            prompt.setText("使用本软件需要开启定位权限，否则必要功能无法使用");
            v.findViewById(R.id.iv_close).setOnClickListener(v1 ->  customDialog.doDismiss());
            apply.setOnClickListener(v12 -> {
                // Requests the permissions array set in initView, then dismisses the prompt; the
                // result arrives later through getLocationPermissions.
                getLocationPermissions(permissions);
                customDialog.doDismiss();
            });
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int layoutId() {
        // Layout inflated for this fragment; it must contain every id bound in
        // AddFriendFragment_ViewBinding.
        return R.layout.fragment_add_friend;
    }
}
