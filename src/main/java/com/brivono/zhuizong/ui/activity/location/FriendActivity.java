/*
 * Hosts a FriendFragment in R.id.content of the activity_friend layout, opened through the ARouter
 * path /location/friend. The fragment is added on first creation only, under a tag. initData and
 * initViewModel are empty, so the fragment handles all data and events.
 */
package com.brivono.zhuizong.ui.activity.location;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivono.zhuizong.R;
import com.brivono.zhuizong.base.BaseActivity;
import com.brivono.zhuizong.ui.fragment.FriendFragment;
import com.brivono.zhuizong.ui.viewmodel.EmptyViewModel;

@Route(path = "/location/friend")
public class FriendActivity extends BaseActivity<EmptyViewModel> {
    final FriendFragment friendFragment = FriendFragment.newInstance("", "");

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The "friend" tag lets findFragmentByTag locate this fragment later. A recreated
        // activity keeps the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, friendFragment, "friend").commit();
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
        return R.layout.activity_friend;
    }


}
