/*
 * Screen that hosts one MessageFragment in its content frame, uses the empty ViewModel, and closes
 * when the back icon is tapped.
 */
package com.brivono.zhuizong.ui.activity.location;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivono.zhuizong.R;
import com.brivono.zhuizong.base.BaseActivity;
import com.brivono.zhuizong.ui.fragment.MessageFragment;
import com.brivono.zhuizong.ui.viewmodel.EmptyViewModel;

/**
 * 好友申请消息页，内容是 MessageFragment
 */
@Route(path = "/location/message")
public class MessageActivity extends BaseActivity<EmptyViewModel> {

    @BindView(R.id.content)
    FrameLayout content;

    final MessageFragment messageFragment = MessageFragment.newInstance("", "");

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The add is skipped on recreation because the fragment manager restores the saved
        // fragment; adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, messageFragment, "message").commit();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_message;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
