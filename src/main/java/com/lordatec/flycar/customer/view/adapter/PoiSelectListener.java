/*
 * Callback interface whose one method receives the chosen Poi.
 */
package com.lordatec.flycar.customer.view.adapter;

import com.lordatec.flycar.customer.model.Poi;

public interface PoiSelectListener {

    public void onSelect(Poi poi);
}
