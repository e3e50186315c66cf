/*
 * Lets the user pick a birthday on a platform DatePicker bounded by a fixed earliest date and the
 * server's current time, and reports it to the host activity. onCreateView builds the view and
 * sets the bounds. onActivityCreated, which comes after it, loads the starting date, so the picker
 * exists before init is called. Both buttons close the dialog, and only confirm reports a date.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.provider.ServerClock;

import java.util.Calendar;
import java.util.Date;

public class RTBirthdayDialog extends DialogFragment implements View.OnClickListener {

    private DatePicker datePicker;

    public static RTBirthdayDialog newInstance(Date date) {
        RTBirthdayDialog dialog = new RTBirthdayDialog();
        Bundle args = new Bundle();
        // null is allowed here and is replaced by defaultDate in onActivityCreated.
        args.putSerializable("date", date);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Both are parsed from fixed strings per instance; defaultDate is the starting value when no
     * usable date is given, and minDate is the earliest day that can be picked.
     */
    private Date defaultDate = DateUtils.parseDate("1980-01-01", "yyyy-MM-dd");
    private Date minDate = DateUtils.parseDate("1914-01-01", "yyyy-MM-dd");

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Date date = (Date) getArguments().getSerializable("date");
        // 为空或早于最小日期时，取默认日期
        if (date == null) {
            date = defaultDate;
        } else {
            if (date.getTime() < minDate.getTime()) {
                date = defaultDate;
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, the same convention DatePicker.init and getMonth use, so
        // no offset is needed.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // With a null listener, wheel changes are not observed; the value is read only on confirm.
        datePicker.init(year, month, day, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmView: {
                Activity activity = getActivity();
                // If the activity does not implement DateSelectListener nothing is reported, but
                // the dialog still closes.
                if (activity instanceof DateSelectListener) {
                    Calendar calendar = Calendar.getInstance();
                    // Only year, month and day come from the picker; the other fields keep the
                    // values Calendar.getInstance() gave.
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    ((DateSelectListener) activity).onDateSelected(calendar.getTime());
                }
                break;
            }
            default:
                break;
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_dialog_birthday, container, false);
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        // The upper bound uses the server clock rather than the device clock.
        Date now = ServerClock.getInstance(getActivity()).currentTime();
        datePicker.setMinDate(minDate.getTime());
        datePicker.setMaxDate(now.getTime());
        view.findViewById(R.id.cancelView).setOnClickListener(this);
        view.findViewById(R.id.confirmView).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.global_content_with_title);
        // Width is 95% of the screen and the current height is kept; touches outside do not close
        // the dialog.
        window.setLayout(
                (int) (dm.widthPixels * 0.95),
                window.getAttributes().height);
        getDialog().setCanceledOnTouchOutside(false);
    }
}
