/*
 * Hosts one of five tool fragments, chosen by the injected type code. initData looks the code up
 * and adds the matching fragment to the R.id.content container, so type must be set from the
 * Intent before initData runs. Any other value, including the default 0, adds no fragment and
 * leaves the container empty.
 */
package com.ralrira.wangluokj.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ralrira.wangluokj.R;
import com.ralrira.wangluokj.base.BaseActivity;
import com.ralrira.wangluokj.ui.fragment.tools.AgeFragment;
import com.ralrira.wangluokj.ui.fragment.tools.BaozhiqiFragment;
import com.ralrira.wangluokj.ui.fragment.tools.ChangduFragment;
import com.ralrira.wangluokj.ui.fragment.tools.DianfeiFragment;
import com.ralrira.wangluokj.ui.fragment.tools.YouhaoFragment;
import com.ralrira.wangluokj.ui.viewmodel.EmptyViewModel;

public class ToolsActivity extends BaseActivity<EmptyViewModel> {
    /**
     * The field is package-private so the injector can write it; with no "type" extra it stays 0.
     */
    @Autowired
    int type;


    /**
     * The codes start at 1001, so a missing extra, which leaves 0, matches none of them.
     */
    public static final int TYPE_BAOZHIQI = 1001;
    public static final int TYPE_DIANFEI = 1002;
    public static final int TYPE_AGE = 1003;

    public static final int TYPE_YOUHAO = 1004;
    public static final int TYPE_CHANGDU = 1005;

    @Override
    protected int layoutId() {
        return R.layout.activity_tools;
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {


    }


    @Override
    protected void initData() {
        // Example: type 1003 matches TYPE_AGE, so a new AgeFragment is added to R.id.content under
        // the tag "ageFragment".
        switch (type) {
            case TYPE_BAOZHIQI:
                BaozhiqiFragment baozhiqiFragment = new BaozhiqiFragment();
                // Each branch gives its fragment its own tag, so findFragmentByTag can find it
                // later. commit() schedules the transaction rather than running it at once, so the
                // fragment appears after the current main-thread work finishes.
                getSupportFragmentManager().beginTransaction().add(R.id.content, baozhiqiFragment, "baozhiqiFragment").show(baozhiqiFragment).commit();
                break;
            case TYPE_DIANFEI:

                DianfeiFragment dianfeiFragment = new DianfeiFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.content, dianfeiFragment, "dianfeiFragment").show(dianfeiFragment).commit();
                break;
            case TYPE_AGE:
                AgeFragment ageFragment = new AgeFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.content, ageFragment, "ageFragment").show(ageFragment).commit();
                break;
            case TYPE_YOUHAO:
                YouhaoFragment youhaoFragment = new YouhaoFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.content, youhaoFragment, "youhaoFragment").show(youhaoFragment).commit();
                break;
            case TYPE_CHANGDU:
                ChangduFragment changduFragment = new ChangduFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.content, changduFragment, "changduFragment").show(changduFragment).commit();
                break;
        }
    }


}
