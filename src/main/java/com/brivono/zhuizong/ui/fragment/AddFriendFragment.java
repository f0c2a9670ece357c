/*
 * Lets the user add a friend by phone number, typed or picked from the contacts app; the add
 * button passes the number to the host MainActivity, but only once coarse location permission is
 * held. Taps on three views reach onViewClicked, which branches to a contacts permission request,
 * the location check or a share dialog. On the contacts path, getPermissions runs goContact, and
 * its pick result comes back in onActivityResult under REQUEST_ADDRESSBOOK and fills etPhone. An
 * EventBus subscription, made in initView and ended in onDestroy, relabels the add button, and
 * customDialog holds whichever dialog was shown last.
 */
package com.brivono.zhuizong.ui.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.brivono.zhuizong.APPConfig;
import com.brivono.zhuizong.MainActivity;
import com.brivono.zhuizong.R;
import com.brivono.zhuizong.base.BaseFragment;
import com.brivono.zhuizong.event.FreeCityEvent;
import com.brivono.zhuizong.ui.activity.login.StartActivity;
import com.brivono.zhuizong.ui.viewmodel.FriendViewModel;
import com.brivono.zhuizong.utils.ShareLocationUtils;
import com.brivono.zhuizong.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFriendFragment extends BaseFragment<FriendViewModel> {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_add_friend)
    TextView tvAddFriend;
    @BindView(R.id.card_add_friend)
    CardView cardAddFriend;
    @BindView(R.id.iv_shape_app)
    AppCompatImageView ivShapeApp;
    /**
     * Set in onAttach by casting the host activity, so this fragment needs a MainActivity host;
     * the add button calls addFriend on it.
     */
    private MainActivity mainActivity;
    /**
     * Request code passed to startActivityForResult in goContact and matched again in
     * onActivityResult to pick out the contact result.
     */
    private final static int REQUEST_ADDRESSBOOK = 100;
    private String[] permissions;
    /**
     * Shared by both dialogs; their button lambdas read this field only when tapped, so they
     * dismiss whichever dialog it holds at that moment.
     */
    private CustomDialog customDialog;

    public static AddFriendFragment newInstance(String param1, String param2) {
        AddFriendFragment fragment = new AddFriendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public AddFriendFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Only the contacts permission; location permissions are asked for separately in
        // showGetPermissionDialog.
        permissions = new String[]{Manifest.permission.READ_CONTACTS};
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_add_friend;
    }

    /**
     * All three click targets share this method, and the view id picks the branch.
     */
    @OnClick({R.id.iv_shape_app, R.id.tv_add_friend, R.id.tv_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contact:
                // Opens the contact picker once READ_CONTACTS is granted; a refusal only shows a
                // toast.
                getPermissions(permissions);
                break;
            case R.id.tv_add_friend:
                // Without the grant, the explanation dialog shows and the add is skipped.
                if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showGetPermissionDialog();
                } else {
                    // The text of etPhone goes to the host as typed or as filled in from a picked
                    // contact, with no checks here.
                    mainActivity.addFriend(etPhone.getText().toString());
                }
                break;
            case R.id.iv_shape_app:
                showShareDialog();
                break;
        }
    }

    /**
     * RxPermissions emits one Boolean for the whole request, true only when every listed
     * permission is granted. A grant does nothing more, so the user taps add again; a refusal of
     * either location permission opens showGoSettingDialog.
     */
    private void getLocationPermissions(String... permisions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(permisions)
                .subscribe(granted -> {
                    if (!granted) {
                        showGoSettingDialog();
                    }
                });
    }

    /**
     * Offers to open this app's system settings page, where location can be granted by hand; the
     * cancel button does nothing but close the dialog.
     */
    private void showGoSettingDialog() {
        DialogSettings.style = 0;
        SelectDialog.show(getActivity(), "权限申请", "使用本软件前需要开启定位权限，请去设置界面开启", "去开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent appDetailSettingIntent = StartActivity.getAppDetailSettingIntent(getActivity());
                startActivity(appDetailSettingIntent);
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCanCancel(true);
    }

    private void showGetPermissionDialog() {
        // Both coarse and fine location are requested, though the add button checks only coarse
        // before going on.
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        customDialog = CustomDialog.show(getActivity(), R.layout.dialog_get_permisstion, (dialog, v) -> {
            v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                customDialog.doDismiss();
            });
            // Confirm starts the system request and dismisses at once; the outcome arrives later
            // in the subscriber of getLocationPermissions.
            v.findViewById(R.id.tv_comfirm).setOnClickListener(v1 -> {
                getLocationPermissions(permissions);
                customDialog.doDismiss();
            });
        });
    }

    private void getPermissions(String[] prams) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(prams)
                .subscribe(granted -> {
                    if (granted) {
                        goContact();
                    } else {
                        ToastUtils.showToast("请打开通讯录权限");
                    }
                });
    }

    private void goContact() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The phone_v2 directory type makes the picker list phone numbers, so the returned URI
        // points at one phone row that holds the DISPLAY_NAME and NUMBER columns queried below.
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, REQUEST_ADDRESSBOOK);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeCityEvent(FreeCityEvent event) {
        if (event != null) {
            // APPConfig.isToll() picks the label at event time; none of the event's fields are
            // read.
            tvAddFriend.setText(APPConfig.isToll() ? "定位" : "添加好友");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a cancelled pick that returns null data reaches the else
        // branch and its toast.
        if (requestCode == REQUEST_ADDRESSBOOK) {
            try {
                if (data != null) {
                    String username = null;
                    String tel = null;
                    Uri contactData = data.getData();
                    ContentResolver cr = getActivity().getContentResolver();
                    Cursor cursor = null;
                    if (contactData != null) {
                        cursor = cr.query(contactData, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                    }
                    // Each row overwrites the values of the one before, so with several rows the
                    // last one wins.
                    while (cursor.moveToNext()) {
                        username = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        tel = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    cursor.close();
                    // Hyphens become spaces, then all spaces are removed: "138-1234 5678" turns
                    // into "138 1234 5678" and then "13812345678".
                    if (tel != null) {
                        tel = tel.replaceAll("-", " ");
                        tel = tel.replaceAll(" ", "");
                    }
                    etPhone.setText(tel);
                    // Puts the text cursor after the last digit. A null number, or a null cursor
                    // when the URI is missing, throws here or above.
                    etPhone.setSelection(tel.length());
                } else {
                    ToastUtils.showToast("请选择联系人");
                }
            } catch (Exception e) {
                // Every exception in the block above, from the query, a missing column or a null
                // number, ends in this one toast.
                ToastUtils.showToast("没有发现联系人");
            }
        }
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy; until then onFreeCityEvent receives events on
        // the main thread.
        EventBus.getDefault().register(this);
    }

    private void showShareDialog() {
        // The shared text is read from dialogPrompt when the button is tapped; it is the same
        // text as the share dialog of MineFragment.
        customDialog = CustomDialog.show(getActivity(), R.layout.dialog_defult_close_config, (dialog, v) -> {
            TextView tvOk = v.findViewById(R.id.tv_ok);
            TextView title = v.findViewById(R.id.dialog_title);
            TextView dialogPrompt = v.findViewById(R.id.dialog_prompt);
            title.setText("分享APP");
            dialogPrompt.setText("简单好用将大量科技分开了多放辣椒啊代理放假啊傻大个");
            tvOk.setText("分享到微信");
            // The close icon only dismisses; the OK button shares through
            // ShareLocationUtils.shareWechat and then dismisses.
            v.findViewById(R.id.iv_close).setOnClickListener(v1 -> customDialog.doDismiss());
            tvOk.setOnClickListener(v1 -> {
                ShareLocationUtils.shareWechat(getActivity(), dialogPrompt.getText().toString());
                customDialog.doDismiss();
            });
        });
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity() is already set when onAttach runs, so the cast sees the host; a host other
        // than MainActivity throws ClassCastException here.
        this.mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription made in initView.
        EventBus.getDefault().unregister(this);
    }
}
