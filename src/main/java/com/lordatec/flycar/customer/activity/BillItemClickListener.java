/*
 * Item click handler for the bill list. It opens the trip detail screen for the tapped row,
 * passing the row id and the constant 4.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;
import android.widget.AdapterView;

class BillItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final MyBillActivity activity;

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Row ids of zero or less are ignored, and no screen opens.
        if(l > 0L)
            MyTripDetailActivity.start(activity, l, 4);
    }

    BillItemClickListener(MyBillActivity mybillactivity)
    {
        activity = mybillactivity;
    }
}
