/*
 * Builds its only view in code instead of from a layout. The view is a padded TextView with the
 * service title and number on two lines. A tap opens a CallPhoneDialogFragment for the same two
 * strings.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.view.dialog.CallPhoneDialogFragment;

/**
 * Contact us, opened from the personal page: shows the customer service line; a tap on it offers to
 * call.
 */
public class ContactUsActivity extends AbsBaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ContactUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        TextView phoneView = new TextView(this);
        // The padding is a third of the platform app icon size, so it scales with density. For
        // example, a 48 px icon gives 16 px on every side.
        int padding = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) / 3;
        phoneView.setPadding(padding, padding, padding, padding);
        phoneView.setText(getString(R.string.global_contact_customer_title) + "\n"
                + getString(R.string.global_contact_customer_telephone));
        phoneView.setOnClickListener(this);
        setContentView(phoneView);
    }

    @Override
    public void onClick(View v) {
        // The dialog gets the title and the number as separate strings, from the same resources
        // the text view shows.
        CallPhoneDialogFragment.newInstance(getString(R.string.global_contact_customer_title),
                getString(R.string.global_contact_customer_telephone)).show(getFragmentManager(), "callPhoneDailog");
    }
}
