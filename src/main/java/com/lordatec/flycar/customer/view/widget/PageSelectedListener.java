/*
 * Callback receiving the index of a newly selected page.
 */
package com.lordatec.flycar.customer.view.widget;

public interface PageSelectedListener {

    void onPageSelected(int position);

}
