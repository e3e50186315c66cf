package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.view.adapter.ChargeAmountAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the top-up amounts (R.array.charge_amounts, such as "￥100") from minAmount up; the chosen
 * one goes back to the caller as the "chargeAmount" extra.
 */
public class ChargeAmountListActivity extends AbsBaseActivity {

    public static void start(Activity activity, int requestCode, double minAmount) {
        Intent intent = new Intent(activity, ChargeAmountListActivity.class);
        intent.putExtra("minAmount", minAmount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_amount_list);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        double minAmount = getIntent().getDoubleExtra("minAmount", 0);
        List<String> amounts = new ArrayList<String>();
        for (String amount : getResources().getStringArray(R.array.charge_amounts)) {
            if (Double.parseDouble(amount.replace("￥", "")) >= minAmount) {
                amounts.add(amount);
            }
        }
        ListView listView = (ListView) findViewById(R.id.chargeAmountListView);
        listView.setAdapter(new ChargeAmountAdapter(this, amounts));
        listView.setOnItemClickListener(new ChargeAmountItemClickListener(this));
    }
}
