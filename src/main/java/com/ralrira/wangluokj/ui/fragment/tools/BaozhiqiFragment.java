/*
 * Computes an expiry date from a picked production date and a shelf life of one to four years, and
 * shows the days remaining on a result screen. initView seeds year, month and date with today.
 * showDateDialog's listener replaces them and the date label, while showTimePicker sets
 * shelfLifeYears and the second label. The submit click needs both labels changed before it builds
 * the expiry date and the text for JumpUtils.goToolsResult; the two pickers can be used in either
 * order.
 */
package com.ralrira.wangluokj.ui.fragment.tools;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ralrira.wangluokj.R;
import com.ralrira.wangluokj.base.BaseFragment;
import com.ralrira.wangluokj.ui.customerview.mypicker.DatePickerDialog;
import com.ralrira.wangluokj.ui.customerview.mypicker.DateUtil;
import com.ralrira.wangluokj.ui.viewmodel.EmptyViewModel;
import com.ralrira.wangluokj.utils.JumpUtils;
import com.ralrira.wangluokj.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BaozhiqiFragment extends BaseFragment<EmptyViewModel> {


    protected int layoutId() {
        return R.layout.fragment_baozhiqi;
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
    @BindView(R.id.tv_time)
    TextView mTimeTv;
    @BindView(R.id.tv_end)
    TextView mEndTimeTv;

    private Dialog dateDialog;
    /**
     * Stays zero until the shelf-life picker fires, which sets it to 1 through 4; the submit check
     * on mEndTimeTv stops a zero from being used.
     */
    private int shelfLifeYears = 0;
    @Override
    protected void initView(View v, Bundle state) {
        //cal用来装日、月、年
        Calendar cal = Calendar.getInstance();
        // Today's date is the first picker's preselection; month is stored one-based, as in the
        // picker listener.
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH)+1 ;
        date = cal.get(Calendar.DATE);

    }

    @OnClick({R.id.iv_back, R.id.iv_time_select, R.id.iv_end_select, R.id.tv_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                requireActivity().finish();
                break;
            case R.id.iv_time_select:
                List<Integer> dateList = DateUtil.getDateForString(String.format(Locale.ENGLISH,
                        "%04d-%02d-%02d", year, month, date));
                showDateDialog(dateList);
                break;
            case R.id.iv_end_select:
                showTimePicker();
                break;
            case R.id.tv_sub:
                // Both labels start with the same placeholder text, and each check relies on its
                // picker being the only code that changes that label.
                if (mTimeTv.getText().equals("未选择")) {
                    ToastUtils.showToast("请选择生产日期");
                    return;
                }
                if (mEndTimeTv.getText().equals("未选择")) {
                    ToastUtils.showToast("请选择保质期");
                    return;
                }
                String now = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date());
                // Expiry is production midnight plus shelfLifeYears calendar years, so a 29 February in
                // between counts.
                Calendar expiry = Calendar.getInstance();
                // dateToStamp gives local midnight of the production date; starting from a 29
                // February, adding one year lands on 28 February because Calendar clamps the day.
                expiry.setTimeInMillis(dateToStamp(year+"-"+month+"-"+date));
                expiry.add(Calendar.YEAR, shelfLifeYears);
                long expiryMillis = expiry.getTimeInMillis();
                String expiryDate = timeToDate(expiryMillis);
                // Measured from now rather than from midnight, so the remaining time usually
                // includes a fraction of a day.
                long remainingMillis = expiryMillis-System.currentTimeMillis();

                // Zero or less prints the expired text; otherwise whole days are shown by
                // truncation, so 2.5 days left shows 2.
                JumpUtils.goToolsResult("保质期计算器","当前时间："+now+"\n过期时间："+expiryDate+"\n剩余天数：" +(remainingMillis<=0?"已过期":(remainingMillis/(1000L*60*60*24)+"天"))+"\n建议少于保质期3月（90天）不易食用！");
                break;
        }
    }

    /**
     * 日期字符串转换成时间戳
     * @param s 日期字符串（yyyy-MM-dd）
     * @return 时间戳，解析失败返回0
     */
    public static long dateToStamp(String s){
        //设置时间模版
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Parses leniently in the default time zone, so the result is local midnight and a day
        // past the month's end rolls forward.
        Date date = null;
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }



    /**
     * Formats the expiry instant in the default zone as yyyy/MM/dd, the same pattern as the
     * current-time line.
     */
    public static String timeToDate(long time){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        return formatter.format(calendar.getTime());
    }
    /**
     * Same setup as the age tool: preselected at dateList with month and day passed as one less,
     * and today given as the maximum year, month and day.
     */
    private void showDateDialog(List<Integer> dateList) {
        DatePickerDialog.Builder dialog = new DatePickerDialog.Builder(requireActivity());
        dialog.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                year = date[0];
                month = date[1];
                // Qualified because the array parameter named date hides the field.
                BaozhiqiFragment.this.date = date[2];
                mTimeTv.setText(year + "年"+month + "月"+BaozhiqiFragment.this.date+"日");
            }

            @Override
            public void onCancel() {

            }

        });
        dialog.setSelectYear(dateList.get(0)).setSelectMonth(dateList.get(1) - 1).setSelectDay(dateList.get(2) - 1);
        dialog.setMaxYear(DateUtil.getYear());
        dialog.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        dialog.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = dialog.create();
        dateDialog.show();
    }

    /**
     * A one-column picker over four labels; the chosen index plus one becomes the years, so index
     * 0 is one year and index 3 is four.
     */
    private void showTimePicker() {
        List<String> strings = new ArrayList<>();
        strings.add("一年");
        strings.add("二年");
        strings.add("三年");
        strings.add("四年");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(requireActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Changing this label is what lets the submit check pass.
                mEndTimeTv.setText(strings.get(options1));
                shelfLifeYears = options1+1;
            }
        }).build();
        pvOptions.setPicker(strings);
        pvOptions.show();
    }

}
