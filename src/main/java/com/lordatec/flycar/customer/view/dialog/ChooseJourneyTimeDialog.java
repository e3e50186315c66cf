/*
 * Dialog with three NumberPickers for a journey time: a day offset from 0 to 364, an hour and a
 * minute. createCustomView reads ServerClock's time, fixes that day's start and sets up the
 * pickers. initBaseTime then moves the earliest allowed time one hour ahead, keeps it inside 7:00
 * to 22:00, sets the pickers' lower limits and builds 365 date labels. restorePreviousPick selects
 * the "preDate" argument again when it is later than that base. hourOfDay, minute and the pickers
 * are package-visible for the change listeners, and invalidatePickers redraws the hour and minute
 * pickers.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.provider.ServerClock;

import java.util.Calendar;
import java.util.Locale;

public class ChooseJourneyTimeDialog extends RTDialogFragment {
  private long baseTime;
  NumberPicker datePicker;
  NumberPicker hourPicker;
  NumberPicker minutePicker;
  private Calendar calendar;
  private TextView tipsView;
  private ServerClock dataProvider;
  private long currentTime;


  private int year;
  private int month;
  private int dayOfMonth;
  int hourOfDay;
  int minute;

  /**
   * 0 means no earlier pick, and getLong also returns 0 when the key is missing.
   */
  private long preDate = 0;

  private long selectedTime;
  private long todayStartMillis;
  /**
   * One day is 86,400,000 ms.
   */
  private long dayMillis = 1000L * 60L * 60L * 24L;

  private NumberPicker.OnValueChangeListener dateChangeListener;
  private NumberPicker.OnValueChangeListener hourChangeListener;

  /**
   * Holds one label for each datePicker value from 0 to 364.
   */
  private String[] displayedDates = new String[365];

  /**
   * Computes midnight of the given instant. Locale.CHINA selects the locale only; the time zone
   * stays the device default.
   */
  private void computeTodayStart(long baseTime) {
    Calendar instance = Calendar.getInstance(Locale.CHINA);
    instance.setTimeInMillis(baseTime);
    instance.set(Calendar.HOUR_OF_DAY, 0);
    instance.set(Calendar.MINUTE, 0);
    instance.set(Calendar.SECOND, 0);
    instance.set(Calendar.MILLISECOND, 0);
    todayStartMillis = instance.getTimeInMillis();
  }

  /**
   * FOCUS_BLOCK_DESCENDANTS keeps the picker's inner text field from taking focus, so values are
   * scrolled and not typed.
   */
  private void disableDescendantFocus(NumberPicker picker) {
    picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
  }

  private void initBaseTime(long currentServerTime) {
    calendar = Calendar.getInstance();
    calendar.setTimeInMillis(currentServerTime);
    // The earliest pickable time is one hour after the server time. For example, 14:20 gives a
    // base of 15:20, with hour minimum 15 and minute minimum 20.
    calendar.add(Calendar.HOUR_OF_DAY, 1);
    baseTime = calendar.getTimeInMillis();
    selectedTime = baseTime;
    year = calendar.get(Calendar.YEAR);
    month = calendar.get(Calendar.MONTH);
    dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
    minute = calendar.get(Calendar.MINUTE);

    preDate = getArguments().getLong("preDate");

    // A base before 7:00 starts the hour picker at 7 and the minute picker at 0.
    if (hourOfDay < 7) {
      hourPicker.setMinValue(7);
      minutePicker.setMinValue(0);
    } else if (hourOfDay >= 22) {
      // A base after 22:00 shifts the input by 6 hours and recurses, and the recursion adds the
      // hour again. For example, 21:30 becomes a base of 22:30, then 03:30 the next day, which
      // gives a base of 04:30 and the before-7 branch. A base of exactly 22:00 allows only minute
      // 0.
      if (hourOfDay > 22) {
        // to next day
        currentServerTime += 1000L * 60L * 60L * 6L;
        initBaseTime(currentServerTime);
        return;
      } else if (minute > 0) {
        currentServerTime += 1000L * 60L * 60L * 6L;
        initBaseTime(currentServerTime);
        return;
      } else {
        hourPicker.setMinValue(22);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(0);
      }
    } else {
      // Otherwise the base hour and minute become the lower limits.
      hourPicker.setMinValue(hourOfDay);
      minutePicker.setMinValue(minute);
    }

    hourPicker.setWrapSelectorWheel(true);
    minutePicker.setWrapSelectorWheel(true);

    String hhmm = DateUtils.formatMillis(Long.valueOf(baseTime), "MM月dd日HH:mm");
    tipsView.setText(getString(R.string.journey_choose_time_tips, hhmm));

    Calendar todayCalendar = Calendar.getInstance(Locale.CHINA);
    todayCalendar.setTimeInMillis(baseTime);
    // Each label's pattern depends on the distance from the server's day start to that day at the
    // base time of day. Under one day appends "（今天）", under two "（明天）", under three "（后天）", and
    // beyond that the weekday; a non-positive distance keeps "MM.dd". For example, a base of 00:30
    // after a server time of 23:30 is 24.5 h from the day start, so day 0 reads "（明天）".
    for (int i = 0; i < 365; i++) {
      long timeLong = todayCalendar.getTimeInMillis() - todayStartMillis;
      String pattern = "MM.dd";
      boolean specialDay = false;
      if (timeLong > 0) {
        if (timeLong < dayMillis) {
          specialDay = true;
          pattern = "M月d日（今天）";
        } else if (timeLong < dayMillis * 2) {
          specialDay = true;
          pattern = "M月d日（明天）";
        } else if (timeLong < dayMillis * 3) {
          specialDay = true;
          pattern = "M月d日（后天）";
        }
        if (!specialDay) {
          pattern = "M月d日EEEE";
        }
      }

      displayedDates[i] = DateUtils.formatDate(todayCalendar.getTime(), pattern);
      todayCalendar.add(Calendar.DAY_OF_YEAR, 1);
    }
    datePicker.setDisplayedValues(displayedDates);
  }

  /**
   * Runs only when the earlier pick is later than the base. dayOffset counts whole days from the
   * base's midnight. For example, a base of 15:20 on day D and a preDate at 09:00 on D+2 differ by
   * 2 d 9 h, which gives offset 2.
   */
  private void restorePreviousPick() {
    if (preDate > baseTime) {
      selectedTime = preDate;
      Calendar baseTimeCalendar = Calendar.getInstance(Locale.CHINA);
      baseTimeCalendar.setTimeInMillis(baseTime);
      baseTimeCalendar.set(Calendar.HOUR_OF_DAY, 0);
      baseTimeCalendar.set(Calendar.MINUTE, 0);
      baseTimeCalendar.set(Calendar.SECOND, 0);
      baseTimeCalendar.set(Calendar.MILLISECOND, 0);
      long tmpDiff = preDate - baseTimeCalendar.getTimeInMillis();
      int dayOffset = (int) (tmpDiff / dayMillis);

      Calendar preTimeCalendar = Calendar.getInstance(Locale.CHINA);
      preTimeCalendar.setTimeInMillis(preDate);
      int preHour = preTimeCalendar.get(Calendar.HOUR_OF_DAY);
      int preMinute = preTimeCalendar.get(Calendar.MINUTE);

      // On a later day the hour picker opens fully from 7 to 22. The minute picker allows 0 to 59,
      // but only 0 when the hour is 22.
      if (dayOffset > 0) {
        hourPicker.setMinValue(7);
        hourPicker.setMaxValue(22);
        if (preHour == 22) {
          minutePicker.setMinValue(0);
          minutePicker.setMaxValue(0);
        } else {
          minutePicker.setMinValue(0);
          minutePicker.setMaxValue(59);
        }
      } else if (dayOffset == 0) {
        // On the base day the minute limits are widened only when the earlier hour is past the
        // base hour.
        if (preHour > hourOfDay) {
          if (preHour == 22) {
            minutePicker.setMinValue(0);
            minutePicker.setMaxValue(0);
          } else {
            minutePicker.setMinValue(0);
            minutePicker.setMaxValue(59);
          }
        }
      }
      // The datePicker value is the index into displayedDates.
      datePicker.setValue(dayOffset);
      hourPicker.setValue(preHour);
      minutePicker.setValue(preMinute);
    }
  }

  @Override
  protected int getDefaultTitleResId() {
    return R.string.journey_choose_time;
  }

  @Override
  protected int getDefaultTitleIconResId() {
    return R.drawable.journey_date;
  }

  @Override
  protected View createCustomView(LayoutInflater inflater) {
    dataProvider = ServerClock.getInstance(getActivity());
    View view = View.inflate(inflater.getContext(), R.layout.view_choose_journey_time, null);

    //initView
    tipsView = (TextView) view.findViewById(R.id.pick_tips);

    //initData
    currentTime = dataProvider.currentTime().getTime();
    // Today's start is computed once, before initBaseTime; it stays the server's today when the
    // base shifts to the next day, so that day is labelled tomorrow.
    computeTodayStart(currentTime);

    //initListener
    dateChangeListener = new JourneyTimeChangeListener(this);
    hourChangeListener = new JourneyTimeValueListener(this);
    datePicker = (NumberPicker) view.findViewById(R.id.pick_date);
    // The range 0 to 364 matches the length of displayedDates, and turning off wrapping stops the
    // last day from wrapping to the first.
    datePicker.setMaxValue(364);
    datePicker.setMinValue(0);
    datePicker.setOnValueChangedListener(dateChangeListener);
    datePicker.setWrapSelectorWheel(false);
    hourPicker = (NumberPicker) view.findViewById(R.id.pick_hour);
    // Only the upper limits are set here; initBaseTime sets the lower ones.
    hourPicker.setMaxValue(22);
    hourPicker.setOnValueChangedListener(hourChangeListener);
    minutePicker = (NumberPicker) view.findViewById(R.id.pick_min);
    minutePicker.setMaxValue(59);

    disableDescendantFocus(datePicker);
    disableDescendantFocus(hourPicker);
    disableDescendantFocus(minutePicker);

    // The pickers must exist before initBaseTime sets their limits. restorePreviousPick needs
    // baseTime and preDate from it.
    initBaseTime(currentTime);
    restorePreviousPick();
    return view;
  }

  /**
   * postInvalidate schedules a redraw and can be called from any thread.
   */
  final void invalidatePickers() {
    hourPicker.postInvalidate();
    minutePicker.postInvalidate();
  }

}
