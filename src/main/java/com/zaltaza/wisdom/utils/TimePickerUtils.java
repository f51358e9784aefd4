/*
 * Builds year-month-day pickers that read and write a start date and an end date held as
 * yyyy-MM-dd text in TextViews. build() preselects the field's current date, or today if the text
 * cannot be parsed, and limits the choice to today through one year ahead. Each init method stores
 * its picker in one static slot, and each call replaces the picker stored before. show() must
 * follow the matching init call, and it empties the slot.
 */
package com.zaltaza.wisdom.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 新建活动的起止日期选择（年月日，文本格式 yyyy-MM-dd）。可选范围为今天起一年内。
 * 先 initTimePicker1 / initTimePicker2 建好选择器，再 show() 弹出。
 */
public class TimePickerUtils {

    private static final String PATTERN = "yyyy-MM-dd";
    /**
     * 默认结束日期距今天的天数
     */
    private static final int DEFAULT_DAYS = 7;

    /**
     * This slot is shared by both init methods and is cleared by show(), so it holds only the
     * picker that was built last.
     */
    private static TimePickerView pvTime;

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getCurrentTime() {
        return format(new Date());
    }

    /**
     * 默认结束日期：今天起第 7 天，yyyy-MM-dd
     */
    public static String initEndDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar carries overflow into the next month, so day 28 of a 30-day month becomes day 5
        // of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, DEFAULT_DAYS);
        return format(calendar.getTime());
    }

    /**
     * 开始日期选择器：选中后写入 startView；若结束日期早于新的开始日期，结束日期改为与开始日期相同。
     */
    public static void initTimePicker1(Activity activity, final TextView startView, final TextView endView) {
        pvTime = build(activity, startView, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String start = format(date);
                startView.setText(start);
                // If the end field is empty or its text cannot be parsed, the end is treated as
                // missing and is set to the start.
                Date end = parse(endView.getText().toString());
                // The start is parsed back from its text so that both dates fall at midnight. A
                // picked date that still carries a time of day cannot then make an equal end date
                // count as earlier.
                if (end == null || end.before(parse(start))) {
                    endView.setText(start);
                }
            }
        });
    }

    /**
     * 结束日期选择器：选中后写入 endView。
     */
    public static void initTimePicker2(Activity activity, final TextView endView) {
        pvTime = build(activity, endView, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endView.setText(format(date));
            }
        });
    }

    /**
     * 弹出最近一次建好的选择器，之后不再持有它（也不再持有它的页面）
     */
    public static void show() {
        // show() works once per build. A second call without a new init call does nothing.
        if (pvTime != null) {
            pvTime.show();
            pvTime = null;
        }
    }

    private static TimePickerView build(Activity activity, TextView current, TimePickerView.OnTimeSelectListener listener) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 1);
        Calendar selectedDate = Calendar.getInstance();
        // If the field is empty or does not match yyyy-MM-dd, the picker opens on the current
        // date.
        Date currentDate = parse(current.getText().toString());
        if (currentDate != null) {
            selectedDate.setTime(currentDate);
        }
        return new TimePickerView.Builder(activity, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
    }

    private static String format(Date date) {
        // A new formatter is made on each call because SimpleDateFormat instances are not
        // thread-safe to share. It uses the default time zone.
        return new SimpleDateFormat(PATTERN).format(date);
    }

    private static Date parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Lenient parsing is the default, so out-of-range fields roll over, for example month
            // 13 into the next year. Text after the date is ignored.
            return new SimpleDateFormat(PATTERN).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
