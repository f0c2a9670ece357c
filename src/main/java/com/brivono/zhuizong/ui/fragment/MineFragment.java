/*
 * Builds the account screen. It shows the stored user name and a switch that mirrors the server's
 * sharing flag. Text entries log out, show a support-contact dialog, a share dialog or a feedback
 * form, or run an update check. Requests go through MineViewModel, and their outcomes return
 * through four LiveData observers, which dismiss the progress dialog and show toasts or follow-up
 * dialogs. initView registers the fragment with the default EventBus, and onDestroy unregisters
 * it.
 */
package com.brivono.zhuizong.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wandersnail.commons.util.ToastUtils;
import cn.wandersnail.widget.textview.ClearEditText;

import com.kongzue.dialog.v2.CustomDialog;
import com.brivono.zhuizong.APPConfig;
import com.brivono.zhuizong.R;
import com.brivono.zhuizong.base.BaseFragment;
import com.brivono.zhuizong.event.FreeCityEvent;
import com.brivono.zhuizong.ui.customerview.LoadDialog;
import com.brivono.zhuizong.ui.viewmodel.MineViewModel;
import com.brivono.zhuizong.utils.JumpUtils;
import com.brivono.zhuizong.utils.NetworkUtil;
import com.brivono.zhuizong.utils.ShareLocationUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MineFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MineFragment extends BaseFragment<MineViewModel> {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_share_app)
    TextView tvShareApp;
    @BindView(R.id.tv_feed_back)
    TextView tvFeedBack;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    /**
     * The custom dialog shown most recently. Each show method overwrites it, and the buttons of
     * every dialog dismiss through it.
     */
    private CustomDialog customDialog;
    /**
     * Progress dialog created in initView; its text is set before each show, and the feedback and
     * check observers dismiss it.
     */
    private LoadDialog loadDialog;
    @BindView(R.id.cb_check)
    Switch cbCheck;
    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MineFragment.
     */
    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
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
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View rootview,Bundle savedInstanceState) {
        tvUserName.setText(APPConfig.getUserName());
        loadDialog=new LoadDialog(getActivity());
        // Paired with the unregister in onDestroy; EventBus accepts the registration because
        // onFreeCityEvent is an @Subscribe method.
        EventBus.getDefault().register(this);
        // Every change of the switch, whether from the user or from setChecked, sends the new
        // value to the view model.
        cbCheck.setOnCheckedChangeListener((buttonView, isChecked) ->{
                viewModel.updataUserIsShare(isChecked);
        } );
        // Asks for the current flag; the answer arrives in findUserLiveData, whose observer sets
        // the switch.
        viewModel.findUserIsShare(APPConfig.getUserName());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViewModel() {
        viewModel.findUserLiveData.observe(this,result->{
            if (result.isSuccess()){
                // The mapping is inverted: an isShare value of 0 turns the switch on, and any
                // other value turns it off. If setChecked changes the state, it also fires the
                // listener from initView, which sends the loaded value back through
                // updataUserIsShare.
                boolean isShare=result.getData().getIsShare()==0;
                cbCheck.setChecked(isShare);
            }else {
                com.brivono.zhuizong.utils.ToastUtils.showToast(result.getMessage());
            }
        });
        viewModel.updateUserLiveData.observe(this,result->{
            if (result.isSuccess()){
                result.getData().getResult();
            }else {
                com.brivono.zhuizong.utils.ToastUtils.showToast(result.getMessage());
            }
        });
        viewModel.feenbackLiveData.observe(this,result->{
            // loadDialog exists once initView has run, but customDialog exists only after some
            // dialog was shown. The success dialog then appears whatever the result holds and
            // replaces customDialog.
            if (loadDialog!=null)loadDialog.dismiss();
            if (customDialog!=null)customDialog.doDismiss();
            showSubjectSuccessDialog();
        });
        viewModel.checkLiveData.observe(this,result->{
            // This observer only dismisses the progress dialog and shows a toast saying the app is
            // the latest version.
            if (loadDialog!=null)loadDialog.dismiss();
            com.brivono.zhuizong.utils.ToastUtils.showToast("当前为最新版本");
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeCityEvent(FreeCityEvent event) {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @OnClick({R.id.tv_check, R.id.tv_feed_back, R.id.tv_kefu, R.id.tv_share_app, R.id.tv_user_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_name:
                JumpUtils.goLogout();
                break;
            case R.id.tv_kefu:
                showKefuDialog();
                break;
            case R.id.tv_share_app:
                showShareDialog();
                break;
            case R.id.tv_feed_back:
                showFeedbackDialog();
                break;
            case R.id.tv_check:
                // The text is set before show, so the dialog does not keep a caption from an
                // earlier use.
                loadDialog.setText("正在检测新版本");
                loadDialog.show();
                viewModel.checkNewApp();
                break;
        }
    }
    //复制客服邮箱
    private void copy(String kefuEmail) {
        // A null or empty value falls back to the fixed support address, so the clipboard never
        // receives empty text.
        if (TextUtils.isEmpty(kefuEmail)) kefuEmail = "service@help.example";
        ((ClipboardManager) getActivity().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", kefuEmail));
        com.brivono.zhuizong.utils.ToastUtils.showToast("客服邮箱已经复制");
    }
    private void showFeedbackDialog(){
        customDialog=CustomDialog.show(getActivity(), R.layout.dialog_feedback, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {

                //意见反馈
                TextView tv_ok = v.findViewById(R.id.tv_ok);
                TextView dialog_title = v.findViewById(R.id.dialog_title);
                ClearEditText etContent = v.findViewById(R.id.etContent);
                dialog_title.setText("意见反馈");
                tv_ok.setText("提交");
                v.findViewById(R.id.iv_close).setOnClickListener(view -> {
                    customDialog.doDismiss();
                });
                tv_ok.setOnClickListener(view -> {
                    String content=etContent.getText().toString();
                    // Network is checked before length, so with no connection the user gets the
                    // no-network toast even for a short text.
                    if (!NetworkUtil.isNetworkAvailable(getContext())) {
                        ToastUtils.showShort("没有网络");
                        return;
                    }
                    // length counts UTF-16 chars: a ten-character entry is accepted, and nine
                    // characters bring a toast asking for at least ten.
                    if (content.length()<10){
                        com.brivono.zhuizong.utils.ToastUtils.showToast("请输入不少于10个字的描述");
                    }else {
                        loadDialog.setText("正在提交");
                        loadDialog.show();
                        // The outcome reaches feenbackLiveData, whose observer closes the progress
                        // and form dialogs and shows the thank-you dialog.
                        viewModel.subjectFeecback();
                    }
                });
            }
        });
    }

    private void showShareDialog(){
        customDialog=CustomDialog.show(getActivity(), R.layout.dialog_defult_close_config, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View view) {
                TextView tv_ok = view.findViewById(R.id.tv_ok);
                TextView dialog_title = view.findViewById(R.id.dialog_title);
                TextView dialog_prompt = view.findViewById(R.id.dialog_prompt);
                dialog_title.setText("分享APP");
                dialog_prompt.setText("简单好用将大量科技分开了多放辣椒啊代理放假啊傻大个");
                tv_ok.setText("分享到微信");
                view.findViewById(R.id.iv_close).setOnClickListener(view1 -> {
                    customDialog.doDismiss();
                });
                tv_ok.setOnClickListener(view1 -> {
                    // Shares the text currently shown in the prompt view, then closes the dialog.
                    ShareLocationUtils.shareWechat(getActivity(),dialog_prompt.getText().toString());
                    customDialog.doDismiss();
                });
            }
        });
    }

    private void showKefuDialog(){
        customDialog=CustomDialog.show(getActivity(), R.layout.dialog_defult_close_config, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View view) {
                TextView tv_ok = view.findViewById(R.id.tv_ok);
                TextView dialog_title = view.findViewById(R.id.dialog_title);
                TextView dialog_prompt = view.findViewById(R.id.dialog_prompt);
                dialog_title.setText("客服邮箱");
                dialog_prompt.setText("service@help.example");
                tv_ok.setText("复制邮箱");
                view.findViewById(R.id.iv_close).setOnClickListener(view1 -> {
                    customDialog.doDismiss();
                });
                tv_ok.setOnClickListener(view1 -> {
                    // Passes the shown address to copy, which puts in the fixed address only when
                    // this text is empty.
                    copy(dialog_prompt.getText().toString());
                    customDialog.doDismiss();
                });
            }
        });
    }
    private void showSubjectSuccessDialog(){
        // Opened by the feedback observer after the form dialog is dismissed; both of its buttons
        // only close it.
        customDialog=CustomDialog.show(getActivity(), R.layout.dialog_defult_close_config, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View view) {
                TextView tv_ok = view.findViewById(R.id.tv_ok);
                TextView dialog_title = view.findViewById(R.id.dialog_title);
                TextView dialog_prompt = view.findViewById(R.id.dialog_prompt);
                dialog_title.setText("意见反馈");
                dialog_prompt.setText("您的宝贵意见已经提交到我们后台，我们会及时处理，感谢您的宝贵意见");
                tv_ok.setText("确定");
                view.findViewById(R.id.iv_close).setOnClickListener(view1 -> {
                    customDialog.doDismiss();
                });
                tv_ok.setOnClickListener(view1 -> {
                    customDialog.doDismiss();
                });
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; without it the bus would keep a reference to
        // the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
