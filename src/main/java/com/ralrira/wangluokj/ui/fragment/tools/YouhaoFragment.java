/*
 * Calculates fuel use from the distance, litres and money entered in three text fields. On submit
 * it checks that each field has text and parses the distance and litres as floats. If either is
 * zero it stops; otherwise it builds three results: distance per litre, litres per unit of
 * distance, and cost per unit of distance. It sends them as one text to a result screen. A value
 * that is not a number shows a toast in place of a result.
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
import com.ralrira.wangluokj.utils.JumpUtils;
import com.ralrira.wangluokj.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class YouhaoFragment extends BaseFragment<EmptyViewModel> {
    @BindView(R.id.ed_gongli)
    EditText edGongli;
    @BindView(R.id.ed_gongshen)
    EditText edGongshen;
    @BindView(R.id.ed_jine)
    EditText edJine;
    /**
     * Today's year, month and day, filled in by initView.
     */
    private int year;
    private int month;
    private int date;
    private int timeDayLong = 0;
    private int timeMouthLong = 0;

    private Dialog dateDialog;


    @Override
    protected int layoutId() {
        return R.layout.fragment_youhao;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Calendar ca = Calendar.getInstance();
        year = ca.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 stores the month as 1 to 12.
        month = ca.get(Calendar.MONTH) + 1;
        date = ca.get(Calendar.DATE);
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {

    }


    /**
     * Returns midnight of the parsed year-month-day as epoch milliseconds in the default time
     * zone, or 0 when the text does not match the pattern.
     */
    public static long dateToStamp(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) return 0;
        return date.getTime();
    }

    /**
     * Formats epoch milliseconds as a year/month/day text in the default time zone.
     */
    public static String timeToDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return new SimpleDateFormat("yyyy/MM/dd").format(calendar.getTime());
    }

    @OnClick({R.id.iv_back, R.id.tv_sub})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                requireActivity().finish();
                break;
            case R.id.tv_sub:
                // Fields are checked in order: distance, litres, then amount. Only the first empty
                // one is reported.
                if (TextUtils.isEmpty(edGongli.getText())) {
                    ToastUtils.showToast("请输入公里");
                } else if (TextUtils.isEmpty(edGongshen.getText())) {
                    ToastUtils.showToast("请输入公升");
                } else if (TextUtils.isEmpty(edJine.getText())) {
                    ToastUtils.showToast("请输入金额");
                } else {
                    try {
                        float km = Float.parseFloat(edGongli.getText().toString());
                        float litres = Float.parseFloat(edGongshen.getText().toString());
                        // Both values are used as divisors below. With float division a zero would
                        // give Infinity or NaN rather than an exception, so zero is refused here.
                        if (km == 0 || litres == 0) {
                            ToastUtils.showToast("公里和公升不能为0");
                            // Returning leaves onClick at once; no result screen is opened.
                            return;
                        }

                        // For example, 500 km, 40 litres and an amount of 300 give 12.5, 0.08 and 0.6,
                        // with one value on each line.
                        String result = "你的车子每公升油可以行驶" + km / litres + "公里\n" +
                                "你每跑一公里需要" + litres / km + "公升油\n"+
                                "每公里的油钱是" + Float.parseFloat(edJine.getText().toString()) / km + "元";
                        // The amount is parsed while the result text is built, so text in it that
                        // is not a number is also caught below.
                        JumpUtils.goToolsResult("油耗计算器", result);
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast("请输入正确的数字");
                    }
                }
                break;


        }
    }

}
