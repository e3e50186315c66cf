package com.lordatec.flycar.customer.view.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Keeps the views of an order message row so that recycled rows skip findViewById.
 */
class MessageViewHolder {
    TextView messageName;
    TextView transferTime;
    TextView itemLabel0;
    TextView itemText0;
    TextView itemLabel1;
    TextView itemText1;
    TextView itemText2;
    TextView itemLabel3;
    TextView itemText3;
    TextView itemLabel4;
    TextView itemText4;
    TextView leftButton;
    TextView rightButton;
    View buttonLayout;
    View optionalLayout0;
    View optionalLayout1;
    View optionalLayout2;
    View optionalLayout3;
    View optionalLayout4;
}
