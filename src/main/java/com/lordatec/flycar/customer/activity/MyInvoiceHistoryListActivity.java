/*
 * Shows the user's invoice history in a list that refreshes only when pulled up. onCreate finds
 * the views, attaches a retry listener and a pull listener, and then runs
 * InvoiceHistoryFirstPageTask with the current page against loadingLayout. refreshTask is declared
 * for loading more, is not assigned in this class, and is cancelled together with loadTask in
 * onDestroy.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.task.InsideViewDisplayDelegate;
import com.lordatec.flycar.customer.view.adapter.InvoiceListAdapter;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullMode;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullToRefreshListView;

public class MyInvoiceHistoryListActivity extends AbsBaseActivity {

	private InsideViewDisplayDelegate loadingLayout;
	PullToRefreshListView refreshListView;
	ListView listView;
	InvoiceListAdapter adapter;
	View contentView;
	private InvoiceHistoryFirstPageTask loadTask;
	InvoiceHistoryLoadMoreTask refreshTask;
	
	/**
	 * The page counter starts at 1 and is passed to the first-page task as its parameter.
	 */
	int page = 1;

	public static void start(Context context) {
		Intent intent = new Intent(context, MyInvoiceHistoryListActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_invoice_history_list);
		initViews();
		// Listeners need the views found in initViews, so the two calls must run in this order.
		bindListeners();
		loadFirstPage();
	}
	
	final void loadFirstPage() {
		loadTask = new InvoiceHistoryFirstPageTask(this, this.loadingLayout);
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, page);
	}

	private void bindListeners() {
		// In error mode, loadingLayout uses InvoiceHistoryRetryListener as its action.
		loadingLayout.setErrorMode(new InvoiceHistoryRetryListener(this));
		refreshListView.setOnRefreshListener(new InvoiceHistoryPullListener(this));
	}

	
	private void initViews() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
		this.contentView = findViewById(R.id.content_view);
		this.loadingLayout = (InsideViewDisplayDelegate) findViewById(R.id.loading_layouot);
		this.refreshListView = (PullToRefreshListView) findViewById(R.id.invoice_list);
		// Only pull-up is enabled, so the refresh listener fires only from the bottom of the list.
		refreshListView.setMode(PullMode.PULL_UP_TO_REFRESH);
		listView = (ListView) refreshListView.getRefreshableView();
		listView.setDividerHeight(0);
		View emptyView = findViewById(R.id.invoice_empty_view);
		// The empty view replaces the list whenever the adapter reports no items.
		listView.setEmptyView(emptyView);
		this.adapter = new InvoiceListAdapter();
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void onDestroy() {
		cancelTask(loadTask);
		cancelTask(refreshTask);
		super.onDestroy();
	}

}
