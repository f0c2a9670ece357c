/*
 * Screen that shows a title and a result text passed in at launch, with a back button that closes
 * it. initView copies title and result into the two TextViews, so the values must be injected
 * first; otherwise the views show empty text.
 */
package com.ralrira.wangluokj.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ralrira.wangluokj.R;
import com.ralrira.wangluokj.base.BaseActivity;
import com.ralrira.wangluokj.ui.viewmodel.EmptyViewModel;

public class ResultActivity extends BaseActivity<EmptyViewModel> {
    /**
     * The field is package-private so the injector class in the same package can assign it.
     */
    @Autowired
    String title;

    @Autowired
    String result;
    /**
     * Assigned by ResultActivity_ViewBinding, which also needs the field to be non-private.
     */
    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @BindView(R.id.tv_result)
    TextView mResultTv;

    @Override
    protected int layoutId() {
        return R.layout.activity_result;
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleTv.setText(title);
        mResultTv.setText(result);
    }


    @Override
    protected void initData() {

    }


    /**
     * Only iv_back is bound to this handler, so the switch has a single case.
     */
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
