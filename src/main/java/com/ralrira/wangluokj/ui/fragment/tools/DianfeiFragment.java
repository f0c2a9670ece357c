/*
 * Works out a monthly electricity cost from four inputs: hours per day and days per month chosen
 * in two list pickers, and a price and a power typed into text fields. Each picker callback writes
 * the chosen count into a field and shows its label in a text view. The submit click reads those
 * two fields together with the parsed text and sends the product to a result screen. Both pickers
 * should be used before submitting, because the fields start at 0 and only the picker callbacks
 * change them.
 */
package com.ralrira.wangluokj.ui.fragment.tools;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ralrira.wangluokj.R;
import com.ralrira.wangluokj.base.BaseFragment;
import com.ralrira.wangluokj.ui.viewmodel.EmptyViewModel;
import com.ralrira.wangluokj.utils.JumpUtils;
import com.ralrira.wangluokj.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DianfeiFragment extends BaseFragment<EmptyViewModel> {
    @BindView(R.id.tv_time_day)
    TextView mDayTimeTv;
    @BindView(R.id.ed_dianjia)
    EditText edDianfei;
    @BindView(R.id.ed_gonglv)
    EditText edGonglv;
    @BindView(R.id.tv_time_mouth)
    TextView mMouthTimeTv;
    /**
     * Today's year, month and day, filled in by initView.
     */
    private int year;
    private int month;
    private int date;
    /**
     * Hours per day, from 1 to 24 once the day picker has been used; 0 until then.
     */
    private int hoursPerDay = 0;
    /**
     * Days per month, from 1 to 31 once the month picker has been used; 0 until then.
     */
    private int daysPerMonth = 0;

    private Dialog dateDialog;


    @Override
    protected int layoutId() {
        return R.layout.fragment_dianfei;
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
     * Reads text in the form year-month-day, padded like 2-digit month and day, using the default
     * time zone, and returns the epoch milliseconds of that day's midnight. A ParseException is
     * caught and printed, so text that does not match, such as "abc", returns 0.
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
     * Formats epoch milliseconds in the default time zone with slashes, so a value from
     * dateToStamp comes back as the same day written with "/" in place of "-".
     */
    public static String timeToDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return new SimpleDateFormat("yyyy/MM/dd").format(calendar.getTime());
    }

    /**
     * One handler serves all four clickable views and picks its action by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_time_select, R.id.iv_end_select, R.id.tv_sub})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                requireActivity().finish();
                break;
            case R.id.iv_time_select:
                showDayTimePicker();
                break;
            case R.id.iv_end_select:
                showMouthTimePicker();
                break;
            case R.id.tv_sub:
                // The checks run in a fixed order: day label, month label, price, then power. Only
                // the first missing input is reported, and nothing is calculated until all four
                // pass.
                if (mDayTimeTv.getText().equals("未选择")) {
                    ToastUtils.showToast("请选择每天使用时间");
                } else if (mMouthTimeTv.getText().equals("未选择")) {
                    ToastUtils.showToast("请选择每月使用时间");
                } else if (TextUtils.isEmpty(edDianfei.getText())) {
                    ToastUtils.showToast("请输入电费");
                } else if (TextUtils.isEmpty(edGonglv.getText())) {
                    ToastUtils.showToast("请输入功率");
                } else {
                    try {
                        // Parsing is reached only after both text fields are known to be non-empty;
                        // text that is no number, such as a lone "." or "-", is told.
                        float price = Float.parseFloat(edDianfei.getText().toString());
                        float power = Float.parseFloat(edGonglv.getText().toString());
                        // The result is days × hours × price × power. For example, 30 days × 8 hours × 0.5 × 2
                        // gives 240.0.
                        String result = "你每个月的电费为" + daysPerMonth * hoursPerDay * price * power;

                        // Passes a title and the finished result text to the result screen.
                        JumpUtils.goToolsResult("电费计算器", result);
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast("请输入正确的数字");
                    }
                }
                break;

        }
    }

    /**
     * 时间选择
     */
    private void showDayTimePicker() {
        // The list is final so the anonymous listener below can look up the label for the chosen
        // index.
        final List<String> strings = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Index i shows as i + 1 hours, so the 24 entries run from 1 to 24.
            strings.add((i + 1) + "小时");
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(requireActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mDayTimeTv.setText(strings.get(options1));
                // The picker index starts at 0, so index 7 (label "8小时") stores 8 hours.
                hoursPerDay = options1 + 1;
            }
        }).build();
        pvOptions.setPicker(strings);
        pvOptions.show();
    }

    /**
     * 时间选择
     */
    private void showMouthTimePicker() {
        final List<String> strings = new ArrayList<>();
        // The 31 entries run from 1 to 31 days.
        for (int i = 0; i < 31; i++) {
            strings.add((i + 1) + "天");
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(requireActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mMouthTimeTv.setText(strings.get(options1));
                // Index 29 (label "30天") stores 30 days, which with 8 hours per day gives the 240
                // hours in the example above.
                daysPerMonth = options1 + 1;
            }
        }).build();
        pvOptions.setPicker(strings);
        pvOptions.show();
    }
}
