package com.lordatec.flycar.customer.view.widget;

public interface ItemSelectedListener {

    /**
     * Receives the position of the item just selected.
     */
    void onItemSelected(int position);

}
