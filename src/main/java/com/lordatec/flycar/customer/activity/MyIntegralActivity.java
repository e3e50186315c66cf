/*
 * Shows the member's point balance and a paged list of point records that loads more on pull-up.
 * onCreate requests a member sync, wires the views and listeners, then loadIntegral fills the
 * balance from AccountStore and starts IntegralInfoLoadTask with the current page. A retry
 * listener on the loading view and a pull-to-refresh listener are attached, and onDestroy cancels
 * both the initial task and pullRefreshTask.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.account.SyncMemberInfoService;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.task.InsideViewDisplayDelegate;
import com.lordatec.flycar.customer.view.adapter.IntegralListAdapter;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullMode;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullToRefreshListView;

public class MyIntegralActivity extends AbsBaseActivity {
	private IntegralInfoLoadTask loadTask;
	/**
	 * Package-private and cancelled in onDestroy together with loadTask.
	 */
	IntegralPageLoadTask pullRefreshTask;

	private InsideViewDisplayDelegate loadingView;
	private TextView integralNumText;
	PullToRefreshListView integralList;
	ListView listView;
	View contentView;

	IntegralListAdapter adapter;

	/**
	 * Starts at page 1 and is passed to IntegralInfoLoadTask by loadIntegral.
	 */
	int pageIndex = 1;

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, MyIntegralActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * Hides the content and hands loadingView to the task. The balance comes from the stored
	 * member info, not from the task.
	 */
	final void loadIntegral() {
		contentView.setVisibility(View.GONE);
		AccountStore store = AccountStore.getInstance(this);
		MemberInfo memberInfo = store.getMemberInfo();
		integralNumText.setText(String.valueOf(memberInfo.getIntegral()));
		loadTask = new IntegralInfoLoadTask(this, loadingView);
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pageIndex);
	}

	private void initViews() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
		contentView = (View) findViewById(R.id.content_view);
		integralNumText = (TextView) findViewById(R.id.integral_num);
		loadingView = (InsideViewDisplayDelegate) findViewById(R.id.loading_layouot);
		integralList = (PullToRefreshListView) findViewById(R.id.integral_list);
		// Only pulling up triggers a refresh.
		integralList.setMode(PullMode.PULL_UP_TO_REFRESH);

		listView = (ListView) integralList.getRefreshableView();
		listView.setDividerHeight(0);
		View emptyView = findViewById(R.id.intefral_empty_view);
		// The list shows the empty view whenever the adapter has no rows.
		listView.setEmptyView(emptyView);
		adapter = new IntegralListAdapter(this);
		listView.setAdapter(adapter);
	}

	private void bindListeners() {
		// Registers IntegralActionListener as the loading view's error action.
		loadingView.setErrorMode(new IntegralActionListener(this));
		integralList.setOnRefreshListener(new IntegralPullToRefreshListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_integral);
		SyncMemberInfoService.startSync(this);
		initViews();
		bindListeners();
		// Must run after initViews, because it uses contentView, integralNumText and loadingView.
		loadIntegral();
	}

	@Override
	protected void onDestroy() {
		cancelTask(loadTask);
		cancelTask(pullRefreshTask);
		super.onDestroy();
	}
}
