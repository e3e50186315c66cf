package com.lordatec.flycar.customer.view.dialog;

/**
 * Callback for the area dialog's result, giving both the index and the display name of the chosen
 * province and city.
 */
public interface AreaSelectListener {

    void onAreaSelected(RTAreaDialog dialog,
                        int provinceIdx,
                        String provinceName,
                        int cityIdx,
                        String cityName);
}
