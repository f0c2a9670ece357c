/*
 * Builds a date-picking dialog around the platform DatePicker with an upper limit and a starting
 * date, both today by default. The Builder keeps the selected date as zero-based month and day
 * indexes but the limit as month 1-12 and day 1-31, and create() converts both into what
 * DatePicker expects. OK and cancel dismiss the dialog before calling the optional listener, which
 * receives [year, month 1-12, day].
 */
package com.brivono.zhuizong.ui.customerview.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import com.brivono.zhuizong.R;

import java.util.Calendar;

/**
 * 日期选择对话框：不能选最大日期之后的日期；确定时回调 [年, 月(1-12), 日]
 */
public class DatePickerDialog extends Dialog {

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onCancel();
    }

    /**
     * Private, so dialogs are made only through Builder.create(), which sets up the layout and
     * listeners.
     */
    private DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener onDateSelectedListener;
        private int selectYear;
        //月、日的下标从 0 开始
        private int selectMonth;
        private int selectDay;
        private int maxYear;
        //月 1-12，日 1-31
        private int maxMonth;
        private int maxDay;

        public Builder(Context context) {
            this.context = context;
            Calendar today = Calendar.getInstance();
            selectYear = maxYear = today.get(Calendar.YEAR);
            selectMonth = today.get(Calendar.MONTH);
            // Stored as an index: on the 15th this holds 14, and create() adds 1 back.
            selectDay = today.get(Calendar.DAY_OF_MONTH) - 1;
            // Calendar.MONTH is zero-based, so in March it returns 2 and this stores 3.
            maxMonth = today.get(Calendar.MONTH) + 1;
            maxDay = today.get(Calendar.DAY_OF_MONTH);
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.onDateSelectedListener = listener;
            return this;
        }

        public Builder setSelectYear(int year) {
            this.selectYear = year;
            return this;
        }

        /**
         * @param month 月的下标，0 表示 1 月
         */
        public Builder setSelectMonth(int month) {
            this.selectMonth = month;
            return this;
        }

        /**
         * @param day 日的下标，0 表示 1 日
         */
        public Builder setSelectDay(int day) {
            this.selectDay = day;
            return this;
        }

        public Builder setMaxYear(int year) {
            this.maxYear = year;
            return this;
        }

        /**
         * @param month 1-12
         */
        public Builder setMaxMonth(int month) {
            this.maxMonth = month;
            return this;
        }

        /**
         * @param day 1-31
         */
        public Builder setMaxDay(int day) {
            this.maxDay = day;
            return this;
        }

        public DatePickerDialog create() {
            DatePickerDialog dialog = new DatePickerDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_date_picker);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            DatePicker datePicker = dialog.findViewById(R.id.date_picker);
            Calendar max = Calendar.getInstance();
            // clear() resets every field, milliseconds included, before the date is set.
            max.clear();
            // 23:59:59 makes the whole last allowed day selectable; maxMonth 3 and maxDay 15 set
            // month index 2, day 15.
            max.set(maxYear, maxMonth - 1, maxDay, 23, 59, 59);
            datePicker.setMaxDate(max.getTimeInMillis());
            // Only the day index is shifted here, because selectMonth already holds the zero-based
            // value DatePicker uses.
            datePicker.updateDate(selectYear, selectMonth, selectDay + 1);

            dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                // Dismisses first, then notifies; the listener is optional.
                dialog.dismiss();
                if (onDateSelectedListener != null) {
                    onDateSelectedListener.onCancel();
                }
            });
            dialog.findViewById(R.id.tv_ok).setOnClickListener(v -> {
                dialog.dismiss();
                if (onDateSelectedListener != null) {
                    // DatePicker months are zero-based, so the +1 turns index 2 into month 3.
                    onDateSelectedListener.onDateSelected(new int[]{datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()});
                }
            });
            return dialog;
        }
    }
}
