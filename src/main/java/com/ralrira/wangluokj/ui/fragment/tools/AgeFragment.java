/*
 * Computes a person's age from a birth date picked in a dialog and passes the results to a result
 * screen. initView seeds year, month and date with today. showDateDialog opens a picker at those
 * values, and its listener overwrites them and the label. The submit click reads them back to work
 * out the age, the days until the next birthday and the text given to JumpUtils.goToolsResult. The
 * three ints are the state these steps share, and month stays one-based throughout.
 */
package com.ralrira.wangluokj.ui.fragment.tools;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrira.wangluokj.R;
import com.ralrira.wangluokj.base.BaseFragment;
import com.ralrira.wangluokj.ui.customerview.mypicker.DatePickerDialog;
import com.ralrira.wangluokj.ui.customerview.mypicker.DateUtil;
import com.ralrira.wangluokj.ui.viewmodel.EmptyViewModel;
import com.ralrira.wangluokj.utils.JumpUtils;
import com.ralrira.wangluokj.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AgeFragment extends BaseFragment<EmptyViewModel>  implements
        DatePickerDialog.OnDateSelectedListener{

    @BindView(R.id.tv_time)
    TextView mTimeTv;
    private Dialog dateDialog;
    /**
     * Set in initView; the submit branch reads its YEAR as the year of this year's birthday, so
     * that is the year when the view was built, not the year at the click.
     */
    Calendar cal;
    private int year,
            month,
            date;

    private int timeLong = 0;

    @Override
    protected int layoutId() {
        return R.layout.fragment_age;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initView(View v, Bundle state) {
        //cal用来装日、月、年
        cal = Calendar.getInstance();
        // Today's date is the picker's starting selection until the user picks one; month is
        // shifted to 1 to 12 to match the label text and the minus-one that showDateDialog
        // applies.
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH)+1 ;
        date = cal.get(Calendar.DATE);



    }

    @OnClick({R.id.iv_back,R.id.iv_time_select, R.id.tv_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                requireActivity().finish();
                break;
            case R.id.iv_time_select:
                // The fields are zero-padded into yyyy-MM-dd and split back by DateUtil into a
                // list for the picker; month 3 and day 5 give a string ending in -03-05.
                List<Integer> dateList = DateUtil.getDateForString(String.format(Locale.ENGLISH,
                        "%04d-%02d-%02d", year, month, date));
                showDateDialog(dateList);
                break;
            case R.id.tv_sub:
                // Submit is refused while the label still shows its placeholder text; only the
                // picker listener changes that text, so past this check year, month and date come
                // from a real pick.
                if (mTimeTv.getText().equals("未选择")) {
                    ToastUtils.showToast("请选择出生日期");
                    return;
                }
                // Counts whole calendar years since birth, one less while this year's birthday is
                // still ahead. The figures below are multiples of this whole number: 27 gives 324
                // months and 9,855 days.
                Calendar today = Calendar.getInstance();
                long age = today.get(Calendar.YEAR) - year - (today.get(Calendar.MONTH) + 1 < month
                        || today.get(Calendar.MONTH) + 1 == month && today.get(Calendar.DATE) < date ? 1 : 0);

                // 今年的生日已过则取明年的生日
                long nextBirthday = dateToStamp(cal.get(Calendar.YEAR)+"-"+month+"-"+date);
                // The <= makes a birthday that falls today count as passed, so it rolls to next
                // year, about 365 days away; a 1 June birth checked on 10 June also rolls to next
                // year.
                if (nextBirthday <= System.currentTimeMillis()) {
                    nextBirthday = dateToStamp((cal.get(Calendar.YEAR) + 1)+"-"+month+"-"+date);
                }

                // The day count truncates milliseconds divided by 86,400,000, so 20.9 days left
                // shows 20; age is a long, so age*365*24*60*60 is computed in long arithmetic.
                JumpUtils.goToolsResult("年龄计算器","你已经"+age+"周岁了\n"+age*12+"月龄了\n"+age*365+"日龄了\n"+age*365*24+"小时\n"
                        +age*365*24*60+"分钟\n"+age*365*24*60*60+"秒钟\n你下一次生日距今还有\n"+(nextBirthday-System.currentTimeMillis())/(24*60*60*1000L)+"天");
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
        // Parsing uses the default time zone and is lenient, so the result is local midnight, a
        // day past the month's end such as 2-30 rolls into the next month, and one-digit parts
        // like 3-5 also parse.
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
     * Formats an instant as yyyy/MM/dd in the default time zone.
     */
    public static String timeToDate(long time){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        return formatter.format(calendar.getTime());
    }

    /**
     * The dialog does not call this; showDateDialog registers its own anonymous listener, so these
     * interface methods stay empty.
     */
    @Override
    public void onDateSelected(int[] date) {

    }

    @Override
    public void onCancel() {

    }


    /**
     * Builds a new picker on each call, preselected at dateList with month and day passed as one
     * less, with today's year, month and day as the maximum; the created dialog is kept in
     * dateDialog.
     */
    private void showDateDialog(List<Integer> dateList) {
        DatePickerDialog.Builder dialog = new DatePickerDialog.Builder(requireActivity());
        dialog.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                year = date[0];
                month = date[1];
                // The qualifier is needed because the array parameter named date hides the field.
                AgeFragment.this.date = date[2];
                mTimeTv.setText(year + "年"+month + "月"+AgeFragment.this.date+"日");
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
}
