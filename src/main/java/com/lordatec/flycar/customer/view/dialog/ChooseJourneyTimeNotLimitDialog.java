/*
 * Lets the user pick a journey time on three wheels (a day offset, an hour and a minute), starting
 * one hour after the server clock's current time. createCustomView wires the wheels and then runs
 * initTodayStart, initPickers and restoreSelection in that order. The first finds the server day's
 * midnight. The second fixes minTime and the first-day hour and minute bounds, and fills the 365
 * day labels. The third moves the wheels to the earlier choice when it is still reachable.
 * getSelectedTime rebuilds the result from minTime plus the three wheel values, so day index 0 is
 * always minTime's own day.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.provider.ServerClock;

import java.util.Calendar;
import java.util.Locale;

/**
 * 行程时间选择对话框：日期、小时、分钟三个选择器，最早可选时间为服务器当前时间向后1个小时.
 */
public class ChooseJourneyTimeNotLimitDialog extends RTDialogFragment  {

    /**
     * The day wheel value is an offset in days from minTime's date, from 0 to MAX_DATE - 1,
     * labelled through displayedDates.
     */
    NumberPicker dayPicker;
    NumberPicker hourPicker;
    NumberPicker minutePicker;
    /**
     * Epoch millis read from the "preDate" argument in initPickers; it stays 0 when the argument
     * is absent, and restoreSelection then does nothing.
     */
    private long preDate=0;//上一次选择的日期
    private TextView tipsView;
    private Calendar calendar;
    private long selectedTime ;//选择的日期时间
    /**
     * Server time plus one hour at the moment initPickers ran; it is the base for both the day
     * labels and updateSelectedTime.
     */
    private long minTime;//最小可选择时间
    private int day;
    private int month;
    private int year;
    /**
     * Set by initTodayStart from the server clock; initPickers measures each label date against
     * it, so it must be set first.
     */
    private long todayStart; //今天的0点
    /**
     * 86,400,000 ms; the product fits in an int and is widened to long when compared with long
     * differences.
     */
    private long dayMillis = 1 * 24 * 3600 * 1000;//一天时间
    /**
     * Index i holds the label for minTime's date plus i days.
     */
    private String[] displayedDates = new String[MAX_DATE];//显示的日期
    private static final int MAX_DATE = 365;
    private NumberPicker.OnValueChangeListener dateChangeListener;
    private NumberPicker.OnValueChangeListener hourChangeListener;

    /**
     * Hour and minute of minTime, used as the lower bounds of the hour and minute wheels on the
     * first day.
     */
    int minHour;
    int minMinute;

    private ServerClock timeProvider;//服务器时间

    /**
     * preDate is the only one of these arguments read in this class.
     */
    public static ChooseJourneyTimeNotLimitDialog newInstance(long preDate) {
        ChooseJourneyTimeNotLimitDialog fragment = new ChooseJourneyTimeNotLimitDialog();
        Bundle args = new Bundle();
        args.putLong("preDate", preDate);
        args.putInt("titleResId", R.string.journey_choose_time);
        args.putInt("titleIconResId", R.drawable.journey_date);
        args.putBoolean("showCancelButton", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * FOCUS_BLOCK_DESCENDANTS stops the picker's inner text field from taking focus, so values
     * cannot be typed in.
     */
    private void blockDescendantFocus(NumberPicker picker){
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * 还原之前值,只考虑当要退回日期时间大于最小时间的时候设置，其他忽略
     */
    private void restoreSelection(){
        // A preDate at or before minTime is ignored, and the wheels keep what initPickers left.
        if(preDate > minTime){
            selectedTime = preDate;
            Calendar minTimeCal = Calendar.getInstance();
            minTimeCal.setTimeInMillis(minTime);
            minTimeCal.set(Calendar.HOUR_OF_DAY,0);
            minTimeCal.set(Calendar.MINUTE,0);
            minTimeCal.set(Calendar.SECOND,0);
            minTimeCal.set(Calendar.MILLISECOND,0);
            long start = minTimeCal.getTimeInMillis();
            //当前选择的时间和初始时间之间的天数
            int selectDay = (int) ((preDate-start)/(dayMillis*1L)) ;
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(preDate);
            int selectHour = calendar1.get(Calendar.HOUR_OF_DAY);
            int selectMinute = calendar1.get(Calendar.MINUTE);

            // On a later day all 24 hours and 60 minutes must be reachable, so the first-day
            // limits are lifted.
            if(selectDay > 0){//非今天则不能限制时间
                hourPicker.setMinValue(0);
                minutePicker.setMinValue(0);
                hourPicker.setWrapSelectorWheel(true);//选择其它日期，是可以全日期选择的
                minutePicker.setWrapSelectorWheel(true);
            }else if(selectDay==0 && selectHour > minHour){//是当天日期
                minutePicker.setMinValue(0);
                minutePicker.setWrapSelectorWheel(true);
            }
            // The values are set after the bounds change, so they are not held to the first-day
            // minimums.
            dayPicker.setValue(selectDay);
            hourPicker.setValue(selectHour);
            minutePicker.setValue(selectMinute);
        }
    }


    final void refreshPickers() {
        // postInvalidate only schedules a redraw of the two wheels and may be called off the UI
        // thread.
        hourPicker.postInvalidate();
        minutePicker.postInvalidate();
    }

    /**
     * 计算服务器时间今天的0点
     */
    private void initTodayStart(){
        Calendar todayCalendar= Calendar.getInstance();
        // Uses the server clock, the same time source as minTime, so the day labels and the limit
        // agree.
        todayCalendar.setTimeInMillis(timeProvider.currentTime().getTime());
        todayCalendar.set(Calendar.HOUR_OF_DAY,0);
        todayCalendar.set(Calendar.MINUTE,0);
        todayCalendar.set(Calendar.SECOND,0);
        todayCalendar.set(Calendar.MILLISECOND,0);
        todayStart = todayCalendar.getTimeInMillis();
    }

    private void initPickers() {

        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeProvider.currentTime().getTime());
        // Calendar.add carries into the date, so a server time of 23:30 gives 00:30 the next day
        // and a minHour of 0.
        calendar.add(Calendar.HOUR_OF_DAY,1);//最小时间为当前时间向后1个小时
        minTime = calendar.getTimeInMillis();
        selectedTime = minTime;
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        minHour = calendar.get(Calendar.HOUR_OF_DAY);
        minMinute = calendar.get(Calendar.MINUTE);

        preDate = getArguments().getLong("preDate");//获取上一次日期
        // Wrap is turned off so the limited first-day range cannot be passed by spinning past its
        // ends.
        hourPicker.setMinValue(minHour);
        minutePicker.setMinValue(minMinute);
        hourPicker.setWrapSelectorWheel(false);//当前天不能选择之前的时间段
        minutePicker.setWrapSelectorWheel(false);
        //提示最早可选时间
        String firstHintDate = DateUtils.formatMillis(minTime, "MM月dd日HH:mm");
        String hint= getString(R.string.journey_choose_time_tips, firstHintDate);
        tipsView.setText(hint);

        //设置日期选择器展示的日期
        Calendar tempCalendar = Calendar.getInstance(Locale.CHINA);
        tempCalendar.setTimeInMillis(minTime);
        for (int i = 0; i < MAX_DATE; i++) { //初始化显示的日期
            String format = "MM.dd";
            // Example: at a server time of 23:30, minTime is 00:30 the next day, so for i = 0 diff
            // is 24.5 hours, which is labelled 明天, and i = 1 is labelled 后天.
            long diff = tempCalendar.getTimeInMillis() - todayStart;
            boolean spec = false;

            if (diff > 0) {//今天之后的天数
                if (diff < dayMillis * 1) {
                    spec = true;
                    format = "M月d日（今天）";
                } else if (diff < dayMillis * 2) {
                    spec = true;
                    format = "M月d日（明天）";
                } else if (diff < dayMillis * 3) {
                    spec = true;
                    format = "M月d日（后天）";
                }
                // Days three or more after today show the weekday; the "MM.dd" default survives
                // only when diff is not positive.
                if (!spec) {
                    format = "M月d日EEEE";
                }
            }
            displayedDates[i] = DateUtils.formatDate(tempCalendar.getTime(), format);//格式化日期
            tempCalendar.add(Calendar.DAY_OF_YEAR, 1);//向后偏移一天
        }
        // The 365 labels cover exactly the 0 to MAX_DATE - 1 range given to this wheel in
        // createCustomView.
        dayPicker.setDisplayedValues(displayedDates);

    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        timeProvider = ServerClock.getInstance(getActivity());
        View contentView = View.inflate(inflater.getContext(), R.layout.view_choose_journey_time_not_limit, null);
        tipsView = (TextView) contentView.findViewById(R.id.pick_tips);
        // Must come before initPickers, whose label loop reads todayStart.
        initTodayStart();
        dateChangeListener = new NotLimitTimeChangeListener(this);
        hourChangeListener = new NotLimitTimeValueListener(this);

        dayPicker = (NumberPicker) contentView.findViewById(R.id.pick_date);
        dayPicker.setMaxValue(MAX_DATE - 1);
        dayPicker.setMinValue(0);
        dayPicker.setOnValueChangedListener(dateChangeListener);
        // Wrap is off so the last day does not roll over to the first.
        dayPicker.setWrapSelectorWheel(false);

        hourPicker = (NumberPicker) contentView.findViewById(R.id.pick_hour);
        // The lower bound is raised to minHour later, in initPickers.
        hourPicker.setMaxValue(23);
        hourPicker.setOnValueChangedListener(hourChangeListener);

        minutePicker = (NumberPicker) contentView.findViewById(R.id.pick_min);
        minutePicker.setMaxValue(59);
        minutePicker.setWrapSelectorWheel(false);

        blockDescendantFocus(dayPicker);
        blockDescendantFocus(hourPicker);
        blockDescendantFocus(minutePicker);

        // initPickers sets minTime and the first-day bounds that restoreSelection compares against
        // and relaxes, so these two calls must stay in this order.
        initPickers();
        restoreSelection();

        return contentView;
    }

    @Override
    protected int getDefaultTitleIconResId() {
        return R.drawable.journey_date;
    }

    @Override
    protected int getDefaultTitleResId() {
        return R.string.journey_choose_time;
    }

    public void updateSelectedTime(){
        // Starts from minTime so day offsets match the labels; e.g. minTime 10:20:37 with day 2,
        // hour 8 and minute 0 gives 08:00:00.000 two days later.
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.setTimeInMillis(minTime);
        tempCalendar.add(Calendar.DAY_OF_MONTH,dayPicker.getValue());
        tempCalendar.set(Calendar.HOUR_OF_DAY,hourPicker.getValue());
        tempCalendar.set(Calendar.MINUTE,minutePicker.getValue());
        tempCalendar.set(Calendar.SECOND,0);
        tempCalendar.set(Calendar.MILLISECOND,0);
        selectedTime = tempCalendar.getTimeInMillis();
    }

    public long getSelectedTime()
    {
        // Recomputed from the wheels on each call, so the result always matches what is on screen.
        updateSelectedTime();
        return selectedTime ;
    }
}
