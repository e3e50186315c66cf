/*
 * Holds a single title TextView reference for a row, and nothing else.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.widget.TextView;

class TitleHolder {

    TextView titleText;
}
