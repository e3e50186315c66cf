/*
 * Year-and-month picker built from two NumberPickers whose values mirror one Calendar. The
 * constructor inflates the pickers, sets their ranges and loads the current time, then attaches
 * listeners that receive this view. syncPickersWithCalendar copies the calendar into the pickers
 * and relabels them, and setCalendar and setMinDate call it after replacing the calendar.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.lordatec.flycar.customer.R;

import java.util.Calendar;

public class RTDatePicker extends FrameLayout {

    private Context context;

    private NumberPicker yearPicker;
    
    private NumberPicker monthPicker;

    private int minYear = 1900;
    private int maxYear = 2100;
    /**
     * A bound of zero or less is skipped by isDateInRange.
     */
    private long minDate;
    private long maxDate;

    Calendar calendar;

    public RTDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPickers();
        initCalendar();
        initListeners();
    }

    private void initPickers() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_date_picker, this, true);
        yearPicker = (NumberPicker) findViewById(R.id.yearPicker);
        monthPicker = (NumberPicker) findViewById(R.id.monthPicker);
    }

    private void initCalendar() {
        calendar = Calendar.getInstance();
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        // Month values run 0 to 11 to match Calendar.MONTH, while the shown labels are 1 to 12.
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        syncPickersWithCalendar();
    }

    final void syncPickersWithCalendar() {
        monthPicker.setValue(calendar.get(Calendar.MONTH));
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        updateYearDisplay();
        updateMonthDisplay();
    }

    final boolean isDateInRange() {
        boolean inRange = true;
        // Each bound allows one day of slack: with minDate at noon, 11:00 the day before is 25
        // hours early and fails, while 13:00 the day before passes.
        if ((minDate > 0 && calendar.getTimeInMillis() - minDate < -DateUtils.DAY_IN_MILLIS))
            inRange = false;
        else if ((maxDate > 0 && calendar.getTimeInMillis() - maxDate > DateUtils.DAY_IN_MILLIS))
            inRange = false;
        return inRange;
    }

    private void initListeners() {
        monthPicker.setOnValueChangedListener(new MonthPickerListener(this));
        yearPicker.setOnValueChangedListener(new YearPickerListener(this));
    }

    private void updateYearDisplay() {
        String[] displayedValues = new String[maxYear - minYear + 1];
        for (int i = 0; i < displayedValues.length; i++) {
            displayedValues[i] = (i + minYear) + "年";
        }
        yearPicker.setDisplayedValues(displayedValues);
    }

    private void updateMonthDisplay() {
    	String[] months = new String[12];
    	for (int i = 0; i < months.length; i++) {
			months[i] = (i + 1) + "月";
		}
    	monthPicker.setDisplayedValues(months);
    }
    
    // Getters/Setters
    public Calendar getCalendar() {
        return calendar;
    }

    public void setYearRange(int minYear, int maxYear) {
        // Labels are cleared before the bounds move, so the old array sized for the old range is
        // never paired with the new one; new labels are built once both bounds are set.
        this.yearPicker.setDisplayedValues(null);
        this.minYear = minYear;
        this.yearPicker.setMinValue(this.minYear);
        this.maxYear = maxYear;
        this.yearPicker.setMaxValue(this.maxYear);
        updateYearDisplay();
    }

    public void setMinDate(long minDate) {
    	if (minDate > 0) {
    		this.minDate = minDate;
        	Calendar c = Calendar.getInstance();
        	c.setTimeInMillis(minDate);
        	// The calendar is swapped for a new instance at minDate only when it lies more than a
        	// day earlier, so a Calendar taken earlier from getCalendar stops tracking the picker.
        	if (calendar.getTimeInMillis() - minDate < -DateUtils.DAY_IN_MILLIS) {
        		this.calendar = c;
        		syncPickersWithCalendar();
        	}
    	}
    }

    public void setCalendar(Calendar calendar) {
        // Keeps the caller's instance, so changes made through either reference are shared.
        this.calendar = calendar;
        syncPickersWithCalendar();
    }
}
