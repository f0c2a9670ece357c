/*
 * Main screen: it hosts three tab fragments in one container and shows dialogs for friend events
 * that arrive through EventBus on the main thread. The activity subscribes in onCreate and
 * unsubscribes in onDestroy, and each dialog replaces the single shared customDialog. Adding a
 * friend runs addFriend, then checkSendFriendRequest, then checkSendFriendLiveData; only a check
 * code of 2 goes on to addFriend and addFriendLiveData. addFriendName carries the phone number
 * between these steps, and agreed location replies are appended to the shared Constant.agreeList.
 */
package com.brivono.zhuizong;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kongzue.dialog.v2.CustomDialog;
import com.brivono.zhuizong.base.BaseActivity;
import com.brivono.zhuizong.bean.ReplyViewFriendBean;
import com.brivono.zhuizong.event.AddFriendEvent;
import com.brivono.zhuizong.ui.fragment.AddFriendFragment;
import com.brivono.zhuizong.ui.fragment.HomeFragment;
import com.brivono.zhuizong.ui.fragment.MineFragment;
import com.brivono.zhuizong.ui.viewmodel.MainViewModel;
import com.brivono.zhuizong.utils.Constant;
import com.brivono.zhuizong.utils.JumpUtils;
import com.brivono.zhuizong.utils.SPUtils;
import com.brivono.zhuizong.utils.ToastUtils;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/main")
public class MainActivity extends BaseActivity<MainViewModel> {


    /**
     * Each fragment is created once per activity instance and reused on every tab switch;
     * currentFragment records which one is visible so the next switch knows what to hide.
     */
    final HomeFragment homeFragment = HomeFragment.newInstance("", "");
    final AddFriendFragment addFriendFragment = AddFriendFragment.newInstance("", "");
    final MineFragment mineFragment = MineFragment.newInstance("", "");
    Fragment currentFragment = homeFragment;
    final FragmentManager fm = getSupportFragmentManager();
    @BindView(R.id.content)
    FrameLayout content;

    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.home)
    RadioButton home;
    @BindView(R.id.mine)
    RadioButton mine;

    /**
     * Only one dialog is kept at a time. Each show method except showReadHelpDialog dismisses the
     * previous dialog before replacing it.
     */
    private CustomDialog customDialog;
    /**
     * Set by addFriend just before the check request and read when the check returns 2. A second
     * addFriend before the reply arrives overwrites it.
     */
    private String addFriendName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Events are handled for the whole life of the
        // activity, including while it sits in the background after back is pressed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        JPushInterface.init(getApplicationContext());
        // Tags this device for push with the stored username as its alias, so pushes aimed at this
        // account reach it.
        JPushInterface.setAlias(this, 2, APPConfig.getUserName());
        // 重建时先移除系统恢复的旧 Fragment，只保留下面新加的三个
        for (Fragment restored : fm.getFragments()) {
            fm.beginTransaction().remove(restored).commit();
        }
        // The two hidden fragments are added first and home is added last without hide, so home is
        // the visible tab, which matches the initial value of currentFragment.
        fm.beginTransaction().add(R.id.content, addFriendFragment, "addfriend").hide(addFriendFragment).commit();
        fm.beginTransaction().add(R.id.content, mineFragment, "mine").hide(mineFragment).commit();
        fm.beginTransaction().add(R.id.content, homeFragment, "home").commit();
        // Each case hides the current fragment and then shows the target in one transaction.
        // Tapping the tab that is already current hides and re-shows the same fragment, so it
        // stays visible; ids not listed here change nothing.
        rgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.home:
                    fm.beginTransaction().hide(currentFragment).show(homeFragment).commit();
                    currentFragment = homeFragment;
                    break;
                case R.id.add_friend:
                    fm.beginTransaction().hide(currentFragment).show(addFriendFragment).commit();
                    currentFragment = addFriendFragment;
                    break;
                case R.id.mine:
                    fm.beginTransaction().hide(currentFragment).show(mineFragment).commit();
                    currentFragment = mineFragment;
                    break;
            }
        });

        // Shown on every launch until the user confirms it once; showReadHelpDialog stores the
        // flag.
        if (!APPConfig.isReadFirstDialog()) {
            showReadHelpDialog();
        }
    }

    @Override
    protected void initViewModel() {
        // Check codes: 0 and 1 show the matching result dialog, 2 sends the real request for
        // addFriendName, and any other code does nothing. A failed response shows its message as a
        // toast.
        viewModel.checkSendFriendLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                int code = response.getData().getCheck();
                switch (code) {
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

            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        viewModel.addFriendLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                // 2 selects the "request sent" text in the int overload of
                // showAddFriendResultDialog.
                showAddFriendResultDialog(2);
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFriendEvent(AddFriendEvent event) {
        if (event != null) {
            String title = event.getTitle();
            String message = event.getMessage();
            if (!TextUtils.isEmpty(title)) {
                switch (title) {
                    case "TITLE_ADD_FRIEND"://增加好友申请
                        showAddFriendRequestDialog();
                        break;
                    case "TITLE_ACCEPT_FRIEND_REQUEST"://好友申请结果
                        if (!TextUtils.isEmpty(message)) {
                            // Reply messages take the form "name,flag". For example, "abc,0" gives
                            // the name abc and agree true. Any other flag gives false, and a
                            // message with no comma gives false with the whole message used as the
                            // name.
                            String[] strs = message.split(",");
                            boolean agree = false;
                            if (strs.length == 2) {
                                agree = strs[1].equals("0");
                            }
                            showAddFriendResultDialog(strs[0], agree);
                        }
                        break;
                    // This case string must match the sender's title exactly as written here.
                    case "TITLT_FRIEND_LOCATION_REQUEST"://好友位置请求对话框
                        if (!TextUtils.isEmpty(message)) {
                            showViewFriendLocationDialog(message);
                        }
                        break;
                    case "TITLE_ACCEPT_FRIEND_LOCATION_REQUEST"://与好友地位置申请的结果
                        if (!TextUtils.isEmpty(message)) {
                            String[] strs = message.split(",");
                            boolean agree = false;
                            if (strs.length == 2) {
                                agree = strs[1].equals("0");
                            }
                            showFriendDealDialog(strs[0], agree);
                            // Only agreed replies are recorded in agreeList, under the name from
                            // the message; a refusal just shows the dialog.
                            if (agree) {
                                ReplyViewFriendBean replyViewFriendBean=new ReplyViewFriendBean(strs[0],agree);
                                Constant.agreeList.add(replyViewFriendBean);
                            }
                        }
                        break;

                }

            }

        }
    }


    /**
     * Asks whether fromname may view this user's location. Confirm sends "0" and refuse sends "1",
     * matching the convention that a reply flag of 0 means agree, as read in onAddFriendEvent.
     */
    private void showViewFriendLocationDialog(String fromname) {
        if (customDialog != null) {
            customDialog.doDismiss();
        }

        customDialog = CustomDialog.show(this,
                R.layout.dialog_view_friend_location, (dialog, v) -> {

                    TextView tv_prompt = v.findViewById(R.id.tv_prompt);
                    TextView comfirm = v.findViewById(R.id.tv_comfirm);
                    TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                    tv_prompt.setText("您的好友" + fromname + "请求查看您的一次位置和历史轨迹信息");
                    comfirm.setText("同意查看");
                    tv_cancel.setText("拒绝查看");
                    comfirm.setOnClickListener(v2 -> {
                        viewModel.dealFriendLocationRequest(fromname, "0");
                        customDialog.doDismiss();
                    });
                    tv_cancel.setOnClickListener(v2 -> {
                        viewModel.dealFriendLocationRequest(fromname, "1");
                        customDialog.doDismiss();
                    });

                });
    }

    /**
     * Tells the user whether name agreed to their location request; both the OK button and the
     * close icon only dismiss the dialog.
     */
    private void showFriendDealDialog(String name, boolean agree) {
        if (customDialog != null) {
            customDialog.doDismiss();
        }

        customDialog = CustomDialog.show(this,
                R.layout.dialog_defult_close_config, (dialog, v) -> {
                    TextView tv_ok = v.findViewById(R.id.tv_ok);
                    TextView title = v.findViewById(R.id.dialog_title);
                    TextView message = v.findViewById(R.id.dialog_prompt);
                    title.setText("温馨提示");
                    tv_ok.setText("知道了");
                    String result = agree ? "同意" : "拒绝";
                    message.setText(name + result + "您的位置查看申请");
                    tv_ok.setOnClickListener(v2 -> {
                        customDialog.doDismiss();
                    });
                    v.findViewById(R.id.iv_close).setOnClickListener(v3 -> {
                        customDialog.doDismiss();
                    });
                });
    }

    /**
     * Uses the same layout as showFriendDealDialog but reports the answer to a friend request.
     */
    private void showAddFriendResultDialog(String name, boolean agree) {
        if (customDialog != null) {
            customDialog.doDismiss();
        }

        customDialog = CustomDialog.show(this,
                R.layout.dialog_defult_close_config, (dialog, v) -> {
                    TextView tv_ok = v.findViewById(R.id.tv_ok);
                    TextView title = v.findViewById(R.id.dialog_title);
                    TextView message = v.findViewById(R.id.dialog_prompt);
                    title.setText("温馨提示");
                    String result = agree ? "同意" : "拒绝";

                    message.setText(name + result + "您的好友添加申请");

                    v.findViewById(R.id.iv_close).setOnClickListener(v3 -> {
                        customDialog.doDismiss();
                    });
                    tv_ok.setOnClickListener(v2 -> {
                        customDialog.doDismiss();
                    });
                });
    }

    /**
     * sendFlag 2 means the request was sent and 1 means already a friend; any other value, such as
     * 0 from the check, means the number is not registered.
     */
    private void showAddFriendResultDialog(int sendFlag) {
        if (customDialog != null) {
            customDialog.doDismiss();
        }

        customDialog = CustomDialog.show(this,
                R.layout.dialog_defult_close_config, (dialog, v) -> {
                    TextView tv_ok = v.findViewById(R.id.tv_ok);
                    TextView title = v.findViewById(R.id.dialog_title);
                    TextView message = v.findViewById(R.id.dialog_prompt);
                    title.setText("温馨提示");
                    v.findViewById(R.id.iv_close).setOnClickListener(v3 -> {
                        customDialog.doDismiss();
                    });
                    String showValue = "";
                    if (sendFlag == 2) {
                        showValue = "您已经向他发送了好友请求，他确认后你们可以共享位置。";

                    } else if (sendFlag == 1) {
                        showValue = "对方已经是您的好友，请勿重新添加！";

                    } else {
                        showValue = "对方尚未注册本软件，邀请对方注册即刻发起好友请求";

                    }
                    message.setText(showValue);
                    tv_ok.setOnClickListener(v2 -> {
                        customDialog.doDismiss();
                    });
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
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
        // Back sends the whole task to the background instead of finishing, so the fragments and
        // the EventBus subscription stay alive.
        moveTaskToBack(true);
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Accepts exactly 11 digits beginning with 13, 15, 16, 17, 18 or 19. For example, 15912345678
     * matches, while 14712345678 (wrong prefix) and 1591234567 (10 digits) do not.
     */
    private final Pattern phone_pattern = Pattern.compile("^(13|15|16|17|18|19)\\d{9}$");

    /**
     * name must be non-null; the pattern itself is compiled once per activity instance.
     */
    public boolean isPhone(String name) {
        return phone_pattern.matcher(name).matches();
    }

    /**
     * Guards run in order: phone format, then adding oneself, then payment. A charging account
     * without a current VIP period goes to JumpUtils.goPay instead; only when all guards pass is
     * the number stored and the check sent.
     */
    public void addFriend(String tellPhone) {
        if (!isPhone(tellPhone)) {
            ToastUtils.showToast("请输入11位数手机号码");
            return;
        }
        if (tellPhone.equals(APPConfig.getUserName())) {
            ToastUtils.showToast("不能添加自己好友");
            return;
        }

        if (APPConfig.isToll() && !APPConfig.isVip()) {
            JumpUtils.goPay();
            return;
        }
        addFriendName = tellPhone;
        viewModel.checkSendFriendRequest(tellPhone);

    }

    /**
     * Confirm opens the message screen through JumpUtils.goMessage and then dismisses; cancel only
     * dismisses.
     */
    private void showAddFriendRequestDialog() {

        if (customDialog != null) {
            customDialog.doDismiss();
        }

        customDialog = CustomDialog.show(this,
                R.layout.dialog_view_message, (dialog, v) -> {
                    v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> customDialog.doDismiss());

                    v.findViewById(R.id.tv_comfirm).setOnClickListener(v1 -> {

                        JumpUtils.goMessage();
                        customDialog.doDismiss();
                    });
                });
    }

    //隐藏键盘
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Cancel finishes the activity without saving the flag, so the dialog appears again on the
     * next launch; confirm stores first_help as true.
     */
    private void showReadHelpDialog() {
        customDialog = CustomDialog.show(this,
                R.layout.dialog_first_help, (dialog, v) -> {
                    v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                        finish();
                        customDialog.doDismiss();
                    });

                    v.findViewById(R.id.tv_comfirm).setOnClickListener(v1 -> {
                        SPUtils.setParam("first_help", true);
                        customDialog.doDismiss();
                    });
                });
    }


}
