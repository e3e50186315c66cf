/*
 * Shows the user's deals in a pull-up-to-refresh list, fetched from the server for one time
 * window. The window runs from a month boundary given by DateUtils up to the current ServerClock
 * time. onCreate sets up the list with a footer tip, binds the listeners, then calls loadDeals.
 * loadDeals builds a GetDealListParam from pageNum and pageSize and runs a DealListTask on the
 * thread pool. showBills puts a list into the adapter. The latest task is kept in loadTask so
 * onDestroy can cancel it.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.model.DealInfo;
import com.lordatec.flycar.customer.net.request.GetDealListParam;
import com.lordatec.flycar.customer.provider.ServerClock;
import com.lordatec.flycar.customer.task.ListInsideViewDisplayDelegate;
import com.lordatec.flycar.customer.view.adapter.DealHistoryAdapter;
import com.lordatec.flycar.customer.view.widget.EmptyLayout;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullMode;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullToRefreshListView;

import java.util.Date;
import java.util.List;

public class MyBillActivity extends AbsBaseActivity {

    /**
     * Page index sent with each request. loadDeals turns on the full loading view only while this
     * is 1 or less.
     */
    int pageNum = 1;
    int pageSize = 30;
    int loadOffset = 0;

    ListInsideViewDisplayDelegate displayDelegate;
    EmptyLayout emptyLayout;
    PullToRefreshListView billListView;
    ListView listView;

    private View footerView;
    private TextView footerTipsView;
    private DealHistoryAdapter billAdapter;

    private DealListTask loadTask;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyBillActivity.class));
    }

    /**
     * The first call creates the adapter and attaches it to the list. Later calls pass the new
     * list to updateItems, so the same adapter stays attached and the footer added in onCreate
     * remains.
     */
    void showBills(List<DealInfo> dealInfos) {
        if (billAdapter == null) {
            billAdapter = new DealHistoryAdapter(this, dealInfos);
            listView.setAdapter(billAdapter);
        } else {
            billAdapter.updateItems(dealInfos);
        }
    }

    private void bindListeners() {
        billListView.setOnRefreshListener(new BillPullRefreshListener(this));
        listView.setOnItemClickListener(new BillItemClickListener(this));
        displayDelegate.setErrorMode(new BillFilterListener(this));
    }

    /**
     * Each call replaces loadTask, so onDestroy cancels only the most recent request.
     */
    final void loadDeals() {
        loadTask = new DealListTask(this, displayDelegate);
        // The loading view is used only for the first page, so later pages load with the current
        // rows still on screen.
        displayDelegate.setLoadingEnabled(pageNum <= 1);
        GetDealListParam getDealListParam = new GetDealListParam();
        Date date = ServerClock.getInstance(this).currentTime();
        // Both bounds are epoch milliseconds from Date.getTime. The start is
        // DateUtils.firstDayOfMonthOffset with an offset of -2 from the same server time used as
        // the end, so both bounds come from one clock reading.
        long startTime = DateUtils.firstDayOfMonthOffset(-2, date).getTime();
        long endTime = date.getTime();
        getDealListParam.setStartTime(startTime);
        getDealListParam.setEndTime(endTime);
        getDealListParam.setPageNum(pageNum);
        getDealListParam.setPageSize(pageSize);
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // waiting on the default serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getDealListParam);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        displayDelegate = (ListInsideViewDisplayDelegate) findViewById(R.id.insideViewDisplayDelegate);
        emptyLayout = (EmptyLayout) findViewById(R.id.emptyLayout);
        billListView = (PullToRefreshListView) findViewById(R.id.myBillPtrListView);

        // Pull-up mode; the refresh listener is attached later in bindListeners.
        billListView.setMode(PullMode.PULL_UP_TO_REFRESH);
        listView = (ListView) billListView.getRefreshableView();
        // The footer is added here, before showBills ever sets an adapter. On Android releases
        // before 4.4, addFooterView throws once a ListView already has an adapter.
        footerView = View.inflate(this, R.layout.view_my_bill_list_footer, null);
        footerTipsView = (TextView) footerView.findViewById(R.id.moreBillTips);
        // Html.fromHtml lets the string resource carry markup such as emphasis.
        footerTipsView.setText(Html.fromHtml(getString(R.string.my_bill_more_bill_tips)));
        listView.addFooterView(footerView);

        // Listeners, including the delegate's error mode, are bound before the first load, so a
        // failed first request already has its listener.
        bindListeners();
        loadDeals();
    }

    @Override
    protected void onDestroy() {
        // cancel(true) interrupts the task's background work, and AsyncTask then skips
        // onPostExecute, so no result reaches this destroyed activity.
        if (loadTask != null)
            loadTask.cancel(true);
        super.onDestroy();
    }

    //////////////////////////
    // ---Menu Handle
    //////////////////////////

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(menuItem);
                break;
        }
        return result;
    }

}
