/*
 * Offers two linked wheels, province and city, filled from AreaQuery, and reports the pick to the
 * host activity. The province list is loaded once in onCreateView. Province changes go to
 * AreaPickerChangeListener, and the first selection goes through loadCities, which refills the
 * city wheel. The wheels hold names, and confirm turns them into ids by name lookup. Both the
 * cancel and the confirm button close the dialog.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.lordatec.common.provider.AreaQuery;
import com.lordatec.flycar.customer.R;

public class RTAreaDialog extends DialogFragment implements View.OnClickListener {
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;

    public static RTAreaDialog newInstance(String provinceName, String cityName) {
        RTAreaDialog dialog = new RTAreaDialog();
        Bundle args = new Bundle();
        args.putString("provinceName", provinceName);
        args.putString("cityName", cityName);
        dialog.setArguments(args);
        return dialog;
    }

    private void selectProvinceAndCity(String provinceName, String cityName) {
        // If either name is empty both fall back to 上海市, so a lone city name is never searched
        // within some other province.
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)) {
            provinceName = "上海市";
            cityName = "上海市";
        }
        String[] displayedValues = provincePicker.getDisplayedValues();
        int position = 0;
        // No match leaves index 0, and loadCities below then queries by the name shown at that index.
        for (int i = 0; i < displayedValues.length; ++i) {
            // Names must match exactly; one that differs in suffix or spacing is not found.
            if (displayedValues[i].equals(provinceName)) {
                position = i;
                break;
            }
        }
        provincePicker.setValue(position);
        loadCities(displayedValues[position], cityName);
    }

    public void loadCities(String provinceName, String cityName) {
    	// The id is looked up by the displayed name, so the wheel's names must be the names
    	// AreaQuery knows.
    	int provinceId = AreaQuery.getProvinceIdByName(getActivity(), provinceName);
        String[] cityNames = AreaQuery.getCityNamesByProvince(getActivity(), provinceId);
        // The displayed values are cleared first because NumberPicker checks them against the
        // range; the previous province's list may be shorter than the new range.
        cityPicker.setDisplayedValues(null);
        cityPicker.setMinValue(0);
        cityPicker.setMaxValue(cityNames.length - 1);
        cityPicker.setDisplayedValues(cityNames);
        // An empty name, or a name not in the list, selects the first city.
        if (!TextUtils.isEmpty(cityName)) {
            int position = 0;
            for (int i = 0; i < cityNames.length; ++i) {
                if (cityNames[i].equals(cityName)) {
                    position = i;
                    break;
                }
            }
            cityPicker.setValue(position);
        } else {
            cityPicker.setValue(0);
        }
    }

    @Override
    public void onClick(View v) {
        // The cancel button falls to default; both paths end in dismiss.
        switch (v.getId()) {
            case R.id.confirmView: {
                Activity activity = getActivity();
                // If the activity does not implement AreaSelectListener the choice is dropped, but
                // the dialog still closes.
                if (activity instanceof AreaSelectListener) {
                    String provinceName = provincePicker.getDisplayedValues()[provincePicker.getValue()];
                    int provinceId = AreaQuery.getProvinceIdByName(getActivity(), provinceName);
                    String cityName = cityPicker.getDisplayedValues()[cityPicker.getValue()];
                    // The city id is looked up by name alone, without the province id.
                    int cityId = AreaQuery.getCityIdByName(getActivity(), cityName);
                    ((AreaSelectListener) activity).onAreaSelected(this,provinceId,provinceName,cityId,cityName);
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
        View view = inflater.inflate(R.layout.view_dialog_loaction, container, false);
        provincePicker = (NumberPicker) view.findViewById(R.id.provincePicker);
        cityPicker = (NumberPicker) view.findViewById(R.id.cityPicker);

        String[] provinceNames = AreaQuery.getProvinceNames(getActivity());
        // The range is set before the names, because setDisplayedValues needs an array covering
        // max - min + 1 entries.
        provincePicker.setMinValue(0);
        provincePicker.setMaxValue(provinceNames.length - 1);
        provincePicker.setDisplayedValues(provinceNames);
        // The listener is given this dialog, so it can reach loadCities.
        provincePicker.setOnValueChangedListener(new AreaPickerChangeListener(this));

        view.findViewById(R.id.cancelView).setOnClickListener(this);
        view.findViewById(R.id.confirmView).setOnClickListener(this);
        Bundle bundle = getArguments();
        // This runs once per view, so a later restart keeps what was scrolled.
        selectProvinceAndCity(bundle.getString("provinceName", null), bundle.getString("cityName", null));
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
                (int)(dm.widthPixels*0.95),
                window.getAttributes().height);
        getDialog().setCanceledOnTouchOutside(false);
    }
}
