/*
 * Loads one page of orders for MyTripListFragment and updates its paging state. doInBackground
 * asks OrderProvider for the fragment's current pageNum, pageSize and tripType. On success the
 * page is appended, endReached is set when the page is short, and the first page can get a footer.
 * On failure a page number above 1 is stepped back, so the next pull asks for the same page again.
 * Both paths clear the fragment's loading flag.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.MyTripListActivity;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.provider.OrderProvider;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullMode;

import java.util.List;

class LoadTripListTask extends ContextNetTask {
    final MyTripListFragment tripFragment;

    protected LoadTripListTask(MyTripListFragment tripFragment, TaskProgressCallback progressCallback) {
        super(progressCallback);
        this.tripFragment = tripFragment;
    }

    /**
     * Runs on the background thread, reading the page fields as they stand when the task runs.
     */
    protected NetworkResponse<List<OrderInfo>> fetchTripList(Void... voids) {
        return OrderProvider.getInstance(tripFragment.getActivity()).getOrderList(tripFragment.pageNum, tripFragment.pageSize, tripFragment.tripType);
    }

    @Override
    public void onFailure(int errorCode, Object result) {
        onTripListLoaded(errorCode, (List<OrderInfo>) result);
    }

    @Override
    public void onSuccess(Object orderList) {
        showTripList((List<OrderInfo>) orderList);
    }

    /**
     * Failure handling. Pull-up is disabled after a failed first page and left on for later pages.
     */
    public void onTripListLoaded(int responseCode, List<OrderInfo> orderList) {
        tripFragment.tripListView.onRefreshComplete();
        if (tripFragment.pageNum == 1) {
            tripFragment.tripListView.setMode(PullMode.DISABLED);
        } else {
            tripFragment.tripListView.setMode(PullMode.PULL_UP_TO_REFRESH);
        }

        // Undoes the increment made before loading: a failed page 3 sets pageNum back to 2, so the
        // next pull increments it to 3 again.
        if (tripFragment.pageNum > 1) {
            tripFragment.pageNum--;
        }
        tripFragment.emptyLayout.setVisibility(View.GONE);
        tripFragment.loading = false;
    }

    public void showTripList(List<OrderInfo> orderList) {
        tripFragment.tripListView.setMode(PullMode.PULL_UP_TO_REFRESH);
        tripFragment.tripListView.onRefreshComplete();
        // A short page marks the end: with pageSize 10, a page of 7 orders sets endReached and
        // stops further loads.
        if (CollectionUtil.isEmpty(orderList) || orderList.size() < tripFragment.pageSize) {
            tripFragment.endReached = true;
        }
        if (!CollectionUtil.isEmpty(orderList)) {
            tripFragment.updateTripList(orderList);
            // The footer is added only on the first page for trip type 3, so later pages do not
            // add it again.
            if (tripFragment.pageNum == 1 && tripFragment.tripType == 3) {
                View moreBillFooter = View.inflate(tripFragment.getActivity(), R.layout.view_my_bill_list_footer, null);
                TextView moreBillTips = (TextView) moreBillFooter.findViewById(R.id.moreBillTips);
                moreBillTips.setText(Html.fromHtml(tripFragment.getString(R.string.my_bill_more_bill_tips)));
                tripFragment.listView.addFooterView(moreBillFooter);
            }
        } else {
            // The empty view is attached only when the first page is empty; an empty later page
            // keeps the rows already shown.
            if (tripFragment.pageNum == 1) {
                tripFragment.tripListView.setEmptyView(tripFragment.emptyLayout);
            }
        }

        // hasLoaded makes this run once for trip type 1, and the activity check avoids a call
        // after the fragment has detached. The cast needs MyTripListActivity as host.
        if (tripFragment.tripType == 1 && !tripFragment.hasLoaded && tripFragment.getActivity() != null) {
            ((MyTripListActivity)tripFragment.getActivity()).dispatchPendingOrder();
            tripFragment.hasLoaded = true;
        }
        tripFragment.loading = false;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Copies the task's Object array into a Void array so it fits fetchTripList's parameter
        // type.
        return fetchTripList(java.util.Arrays.copyOf(params, params.length, Void[].class));
    }
}
