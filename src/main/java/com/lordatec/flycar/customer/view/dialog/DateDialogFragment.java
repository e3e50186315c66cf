/*
 * Wraps an RTDatePicker in an RTDialogFragment. The caller prepares the picker through a
 * DatePickedListener and gets the result through a DateSetListener, which is attached as the
 * confirm action.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.view.widget.RTDatePicker;

public class DateDialogFragment extends RTDialogFragment {

    RTDatePicker datePicker;
    private DatePickedListener initializer;
    DateSetListener selectListener;

    /**
     * Only the title goes into the arguments; the icon comes from the getDefaultTitleIconResId
     * override.
     */
    public static DateDialogFragment newInstance2(int titleResId) {
        DateDialogFragment fragment = new DateDialogFragment();
        Bundle args = new Bundle();
        args.putInt("titleResId", titleResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fragment_dialog_date, null);
        datePicker = (RTDatePicker)contentView.findViewById(R.id.datePicker);
        return contentView;
    }

    public void setOnSelectListener(DateSetListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Must be set before onActivityCreated, the only place the initializer is called.
     */
    public void setInitializer(DatePickedListener initializer) {
        this.initializer = initializer;
    }

    @Override
    protected int getDefaultTitleIconResId() {
        return R.drawable.journey_date;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view is built, so datePicker is assigned; with no initializer the picker
        // keeps its defaults.
        if (initializer != null) {
            initializer.onDatePicked(datePicker);
        }
        // Confirming hands the picked date on to the listener set through setOnSelectListener.
        setConfirmCallback(new DateDialogConfirmListener(this));
    }

}
