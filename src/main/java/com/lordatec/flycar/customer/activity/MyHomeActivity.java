/*
 * Account home screen that switches between a logged-in and a logged-out layout, depending on
 * whether AccountStore holds MemberInfo, and routes each row's click to another activity. While
 * the screen is resumed it re-reads login state, refreshes the unread-message badge, restarts
 * OrderRecordCountTask and listens for two local broadcasts; onPause stops the listening. onCreate
 * requests a member info sync, and onLoggedIn refreshes the badge and the login state.
 */
package com.lordatec.flycar.customer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.account.SyncMemberInfoService;
import com.lordatec.flycar.customer.activity.fragment.Refreshable;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.model.MemberLevel;
import com.lordatec.flycar.customer.provider.MessageCountProvider;

public class MyHomeActivity extends AbsBaseActivity implements View.OnClickListener, Refreshable {
	private OrderRecordCountTask refreshTask;

	/**
	 * Receives the message and login broadcasts, but only while it is registered between onResume
	 * and onPause.
	 */
	private BroadcastReceiver messageReceiver = new HomeBroadcastReceiver(this);
	/**
	 * Stays null until onCreate, which runs before the onResume and onPause calls that use it.
	 */
	private LocalBroadcastManager broadcastManager = null;

	private View loginLayout;
	private View unloginLayout;
	private TextView nameText;
	private TextView balanceText;
	private TextView pointText;
	private TextView loginBadgeText;
	private TextView unloginBadgeText;
	private ImageView levelIcon;
	private TextView levelNameText;

	View myTripBadgeView;
	private View personalInfoView;
	private View myTripView;
	private View loginMessageView;
	private View myBalanceView;
    private View creditCardView;
	private View myPointView;
	private View myEnvironmentView;
	private View myCouponView;
	private View receiptView;
	private View recommendView;
	private View unloginMessageView;
	private View loginAboutView;
	private View unloginAboutView;
	/**
	 * Snapshot taken by the most recent updateLoginState call.
	 */
	private MemberInfo memberInfo;

	public static void start(Context context) {
		Intent intent = new Intent(context, MyHomeActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Re-reads the member on every call, so a logout elsewhere switches back to the logged-out
	 * layout. An empty name falls back to a generic greeting inserted into the my_home_name
	 * format, the balance gets a yuan prefix, and points get a fixed suffix. Levels 1 to 5 map to
	 * large_member_levelN and levelNames[N-1]; other levels leave the previous icon and name.
	 */
	final void updateLoginState() {
		memberInfo = AccountStore.getInstance(this).getMemberInfo();
		if (memberInfo == null) {
			loginLayout.setVisibility(View.GONE);
			unloginLayout.setVisibility(View.VISIBLE);
		} else {
			loginLayout.setVisibility(View.VISIBLE);
			unloginLayout.setVisibility(View.GONE);
			String userName = memberInfo.getName();
			if (TextUtils.isEmpty(userName)) {
				userName = "尊敬的用户";
			}
			nameText.setText(String.format(getResources().getString(R.string.my_home_name), userName));
			balanceText.setText("￥" + FormatUtils.formatDecimal(memberInfo.getAvailableAmount()));
			pointText.setText(memberInfo.getIntegral() + "积分");

			MemberLevel memberLevel = memberInfo.getLevel();
			if (memberLevel != null) {
				String[] levelNames = getResources().getStringArray(R.array.level_names);
				switch (memberLevel.getSpecificLevel()) {
					case 1:
						levelIcon.setImageResource(R.drawable.large_member_level1);
						levelNameText.setText("扫霾" + levelNames[0]);
						break;
					case 2:
						levelIcon.setImageResource(R.drawable.large_member_level2);
						levelNameText.setText("扫霾" + levelNames[1]);
						break;
					case 3:
						levelIcon.setImageResource(R.drawable.large_member_level3);
						levelNameText.setText("扫霾" + levelNames[2]);
						break;
					case 4:
						levelIcon.setImageResource(R.drawable.large_member_level4);
						levelNameText.setText("扫霾" + levelNames[3]);
						break;
					case 5:
						levelIcon.setImageResource(R.drawable.large_member_level5);
						levelNameText.setText("扫霾" + levelNames[4]);
						break;
				}
			}
		}
	}

	/**
	 * Both the logged-in and logged-out variants of the message and about rows get this listener,
	 * so either layout works whichever one is visible.
	 */
	private void initViews() {
		myTripBadgeView = findViewById(R.id.myTripBadgeView);
		personalInfoView = findViewById(R.id.personalInfoView);
		myTripView = findViewById(R.id.mytripView);
		loginMessageView = findViewById(R.id.loginMessageView);
		myBalanceView = findViewById(R.id.myBalanceView);
		myCouponView = findViewById(R.id.myCouponView);
        creditCardView = findViewById(R.id.creditCardView);
		myPointView = findViewById(R.id.myPointView);
		myEnvironmentView = findViewById(R.id.myEnvironmentView);
		unloginMessageView = findViewById(R.id.unloginMessageView);
		receiptView = findViewById(R.id.receiptView);
		recommendView = findViewById(R.id.recommendView);
		loginAboutView = findViewById(R.id.loginAboutView);
		unloginAboutView = findViewById(R.id.unloginAboutView);

		findViewById(R.id.contact_us).setOnClickListener(this);

		personalInfoView.setOnClickListener(this);
		myTripView.setOnClickListener(this);
		loginMessageView.setOnClickListener(this);
		myBalanceView.setOnClickListener(this);
		myCouponView.setOnClickListener(this);
        creditCardView.setOnClickListener(this);
		myEnvironmentView.setOnClickListener(this);
		myPointView.setOnClickListener(this);
		unloginMessageView.setOnClickListener(this);
		receiptView.setOnClickListener(this);
		recommendView.setOnClickListener(this);
		loginAboutView.setOnClickListener(this);
		unloginAboutView.setOnClickListener(this);
	}

	/**
	 * Cancels any running count task before starting a new one, so repeated resumes leave at most
	 * one running.
	 */
	private void refreshOrderCount() {
		cancelTask(refreshTask);
		refreshTask = new OrderRecordCountTask(this);
		refreshTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Both badges are kept in step because either layout may be visible; for example, 3 unread
	 * messages shows "3" on both, and 0 or fewer hides both.
	 */
	final void updateMessageBadge() {
		int totalCount = MessageCountProvider.getInstance(getApplicationContext()).getUnreadTotal();
		if (totalCount > 0) {
			loginBadgeText.setText("" + totalCount);
			unloginBadgeText.setText("" + totalCount);
			loginBadgeText.setVisibility(View.VISIBLE);
			unloginBadgeText.setVisibility(View.VISIBLE);
		} else {
			loginBadgeText.setVisibility(View.GONE);
			unloginBadgeText.setVisibility(View.GONE);
		}
	}

	/**
	 * Listens for message count changes and login status changes; must be matched by
	 * unregisterMessageReceiver.
	 */
	private void registerMessageReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lordatec.flycar.customer.messageInfoChanged");
		filter.addAction("com.lordatec.flycar.customer.loginStatusChanged");
		broadcastManager.registerReceiver(messageReceiver, filter);
	}

	private void unregisterMessageReceiver() {
		broadcastManager.unregisterReceiver(messageReceiver);
	}

	@Override
	public void onLoggedIn() {
		updateMessageBadge();
		updateLoginState();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personalInfoView:
			PersonalInfoActivity.start(this);
			break;
		case R.id.mytripView:
			// No back class is passed.
			MyTripListActivity.startWithBackClass(this, null);
			break;
		case R.id.loginMessageView:
		case R.id.unloginMessageView:
			MessageListActivity.start(this);
			break;
		case R.id.myBalanceView:
			MyBalanceActivity.start(this);
			break;
        case R.id.creditCardView:
            MyCreditCardActivity.start(this);
            break;
		case R.id.myEnvironmentView:
			MyEnvironmentActivity.start(this);
			break;
		case R.id.myPointView:
			MyIntegralActivity.start(this);
			break;
		case R.id.myCouponView:
			MyCouponActivity.start(this);
			break;
		case R.id.receiptView:
			MyInvoiceActivity.start(this);
			break;
		case R.id.recommendView:
            RecommendToOthersActivity.start(this);
			break;
		case R.id.contact_us:
			ContactUsActivity.start(this);
			break;
		case R.id.loginAboutView:
		case R.id.unloginAboutView:
			AboutActivity.start(this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_home);
		// Obtained here because onResume registers the receiver through it.
		broadcastManager = LocalBroadcastManager.getInstance(this);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		loginLayout = findViewById(R.id.loginLayout);
		unloginLayout = findViewById(R.id.unloginLayout);
		nameText = (TextView) findViewById(R.id.nameTextView);
		balanceText = (TextView) findViewById(R.id.balanceTextView);
		pointText = (TextView) findViewById(R.id.pointTextView);
		loginBadgeText = (TextView) findViewById(R.id.loginBadgeView);
		unloginBadgeText = (TextView) findViewById(R.id.unloginBadgeView);
		levelIcon = (ImageView) findViewById(R.id.levelIconImageView);
		levelNameText = (TextView) findViewById(R.id.levelNameTextView);

		initViews();
		// Requests a member info refresh once per creation; onResume reads whatever AccountStore
		// holds at that moment.
		SyncMemberInfoService.startSync(this);
	}

	@Override
	protected void onDestroy() {
		// Stops the order count task so that it does not report to a destroyed activity.
		cancelTask(refreshTask);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		// Pairs with registerMessageReceiver in onResume, so no broadcasts reach the screen while
		// it is paused.
		unregisterMessageReceiver();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The login state and badge are refreshed before the receiver is registered, which then
		// picks up any later changes.
		updateLoginState();
		updateMessageBadge();
		refreshOrderCount();
		registerMessageReceiver();
	}
}
