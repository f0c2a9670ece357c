/*
 * Small date helpers around the yyyy-MM-dd text format and the current year.
 */
package com.brivono.zhuizong.ui.customerview.mypicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具：日期字符串格式 yyyy-MM-dd
 */
public class DateUtil {

    /**
     * "yyyy-MM-dd" 拆成 [年, 月(1-12), 日]
     */
    public static List<Integer> getDateForString(String date) {
        // Each part is trimmed and parsed, so "07" becomes 7; an empty or non-numeric part makes
        // parseInt throw NumberFormatException.
        String[] parts = date.split("-");
        List<Integer> list = new ArrayList<>();
        for (String part : parts) {
            list.add(Integer.parseInt(part.trim()));
        }
        return list;
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getToday() {
        // A fixed locale keeps the digits and format independent of the device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
