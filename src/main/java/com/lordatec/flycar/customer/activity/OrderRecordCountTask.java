package com.lordatec.flycar.customer.activity;

import android.os.AsyncTask;
import android.view.View;

import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetOrderRecordResult;
import com.lordatec.flycar.customer.provider.PreferenceStore;

import java.util.List;

/**
 * Sets the home screen's trip badge. It fetches order records on a worker thread, checks each
 * returned order ID against a boolean saved in PreferenceStore, and shows the badge when at least
 * one ID is not flagged true. A failed response or null data leaves the badge unchanged.
 */
class OrderRecordCountTask extends AsyncTask<Void, Void, NetworkResponse<GetOrderRecordResult>> {

    /**
     * Fixed at 1; it goes into the request and also into every preference key, so all keys use
     * page 1.
     */
    private int pageIndex = 1;

    final MyHomeActivity activity;

    OrderRecordCountTask(MyHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected NetworkResponse<GetOrderRecordResult> doInBackground(Void... params) {
        return CustomerApi.getInstance(activity.context).getOrderRecord(1,
                30, pageIndex);
    }

    @Override
    protected void onPostExecute(NetworkResponse<GetOrderRecordResult> result) {
        updateUnreadBadge(result);
    }

    protected void updateUnreadBadge(NetworkResponse<GetOrderRecordResult> result) {
        if (result.isSuccess() && result.getData() != null) {
            int counter = 0;
            List<GetOrderRecordResult.OderIdItem> oderIdItemList = result.getData().getOderIdItemList();

            if (oderIdItemList != null) {
                for (GetOrderRecordResult.OderIdItem idItem : oderIdItemList) {
                    // A new PreferenceStore is built on the application context for each item.
                    PreferenceStore prefStore = new PreferenceStore(activity.context.getApplicationContext());
                    // The key is "_" + pageIndex + "_" + orderId, so order 1024 gives "_1_1024"; a
                    // missing key reads as false and counts toward the badge.
                    boolean rated = prefStore.getBoolean("_" + pageIndex + "_" + idItem.getOrderId(), false);
                    if (!rated) counter += 1;
                }
            }
            // With zero unflagged orders the badge is set to GONE, so it takes no layout space.
            activity.myTripBadgeView.setVisibility(counter > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
