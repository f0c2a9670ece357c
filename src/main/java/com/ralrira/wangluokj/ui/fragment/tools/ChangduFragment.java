/*
 * Converts a length typed into one of five fields into the other four. Each convert button reads
 * only its own field, parses it as a float and overwrites the other four with fixed multiples. In
 * field order km, m, fm, lm, hm, the first unit is a thousand of the second and each later unit is
 * ten of the next. One try around the switch turns unparsable text into a toast, and empty text is
 * stopped before parsing.
 */
package com.ralrira.wangluokj.ui.fragment.tools;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrira.wangluokj.R;
import com.ralrira.wangluokj.base.BaseFragment;
import com.ralrira.wangluokj.ui.viewmodel.EmptyViewModel;
import com.ralrira.wangluokj.utils.ToastUtils;

public class ChangduFragment extends BaseFragment<EmptyViewModel> {


    protected int layoutId() {
        return R.layout.fragment_changdu;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {

    }

    private int year,
            month,
            date;
    /**
     * Only the convert buttons write these fields; typing in one leaves the others unchanged until
     * its button is pressed.
     */
    @BindView(R.id.ed_km)
    EditText mKmEd;
    @BindView(R.id.ed_m)
    EditText mmEd;
    @BindView(R.id.ed_fm)
    EditText mfmEd;
    @BindView(R.id.ed_lm)
    EditText mlmEd;
    @BindView(R.id.ed_hm)
    EditText mhmEd;
    private Dialog dateDialog;
    @Override
    protected void initView(View v, Bundle state) {
    }

    /**
     * One handler serves all six views, told apart by id; a convert case that returns early on
     * empty text leaves the other fields as they were.
     */
    @OnClick({R.id.tv_change_km, R.id.tv_change_m, R.id.tv_change_hm, R.id.tv_change_fm, R.id.tv_change_lm, R.id.iv_back})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_back:
                    requireActivity().finish();
                    break;
                case R.id.tv_change_km:
                    // Empty text is rejected here; text Float.parseFloat cannot read is told below.
                    if (TextUtils.isEmpty(mKmEd.getText().toString())) {
                        ToastUtils.showToast("请输入");
                        return;
                    }
                    // Example: 1.5 gives 1500.0, 15000.0, 150000.0 and 1500000.0. Float products
                    // print through Float.toString, which switches to exponent form at ten
                    // million, so 20 here shows 2.0E7 in the last field.
                    float data = Float.parseFloat(mKmEd.getText().toString());
                    mmEd.setText((data*1000)+"");
                    mfmEd.setText((data*10000)+"");
                    mlmEd.setText((data*100000)+"");
                    mhmEd.setText((data*1000000)+"");
                    break;
                case R.id.tv_change_m:
                    if (TextUtils.isEmpty(mmEd.getText().toString())) {
                        ToastUtils.showToast("请输入");
                        return;
                    }
                    float mdata = Float.parseFloat(mmEd.getText().toString());
                    // A factor without f, such as 0.001, is a double, so the float input is
                    // widened and the text shows a double; 2 gives 0.002, 20.0, 200.0 and 2000.0.
                    mKmEd.setText((mdata*0.001)+"");
                    mfmEd.setText((mdata*10)+"");
                    mlmEd.setText((mdata*100)+"");
                    mhmEd.setText((mdata*1000)+"");
                    break;
                case R.id.tv_change_fm:
                    if (TextUtils.isEmpty(mfmEd.getText().toString())) {
                        ToastUtils.showToast("请输入");
                        return;
                    }
                    float fmData = Float.parseFloat(mfmEd.getText().toString());
                    mKmEd.setText((fmData*0.0001)+"");
                    // Here 0.1f keeps one product a float while the others are doubles, so the
                    // fields filled from one input can print with different numbers of digits.
                    mmEd.setText((fmData*0.1f)+"");
                    mlmEd.setText((fmData*10)+"");
                    mhmEd.setText((fmData*100)+"");
                    break;
                case R.id.tv_change_lm:
                    if (TextUtils.isEmpty(mlmEd.getText().toString())) {
                        ToastUtils.showToast("请输入");
                        return;
                    }
                    float lmData = Float.parseFloat(mlmEd.getText().toString());
                    mKmEd.setText((lmData*0.00001)+"");
                    mmEd.setText((lmData*0.01f)+"");
                    mfmEd.setText((lmData*0.1)+"");
                    mhmEd.setText((lmData*10)+"");
                    break;
                case R.id.tv_change_hm:
                    if (TextUtils.isEmpty(mhmEd.getText().toString())) {
                        ToastUtils.showToast("请输入");
                        return;
                    }
                    float hmData = Float.parseFloat(mhmEd.getText().toString());
                    mKmEd.setText((hmData*0.000001)+"");
                    mmEd.setText((hmData*0.001f)+"");
                    mfmEd.setText((hmData*0.01)+"");
                    mlmEd.setText((hmData*0.1)+"");
                    break;
            }
        } catch (NumberFormatException e) {
            // Text Float.parseFloat cannot read, such as a lone "." or "-".
            ToastUtils.showToast("请输入正确的数字");
        }
    }

}
