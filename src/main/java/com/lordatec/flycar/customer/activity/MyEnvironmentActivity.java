/*
 * Displays the logged-in member's level icon and name, level progress, privilege remark and
 * reduction totals, all read from AccountStore. onCreate wires the views and starts
 * EnvironmentMemberInfoTask on the thread pool, showMemberInfo fills the page from the stored
 * MemberInfo, and onDestroy cancels the task. A result with request code 1 rebinds the page, or
 * closes it when no member is stored any more.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.model.MemberLevel;
import com.lordatec.flycar.customer.view.widget.LoadingLayout;
import com.lordatec.flycar.customer.view.widget.MemberLevelProgressLayout;

/**
 * Shows the member's level, progress and reduction totals. The loading layout is visible until
 * showMemberInfo swaps in the content.
 */
public class MyEnvironmentActivity extends AbsBaseActivity {
	private EnvironmentMemberInfoTask loadTask;

	private View contentView;
	private LoadingLayout loadingLayout;
	private ImageView levelIcon;
	private TextView levelName;
	private MemberLevelProgressLayout memberLevelProgress;
	private TextView totalReduceCo2Text;
	private TextView totalReduceHazeText;
	private TextView totalPreferentialPriceText;
	private TextView goLevelText;
	private TextView privilegeDescText;

	public static void start(Context context) {
		Intent intent = new Intent(context, MyEnvironmentActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Reveals the content even when no member info is stored, in which case the views keep their
	 * layout defaults.
	 */
	final void showMemberInfo() {
		MemberInfo memberInfo = AccountStore.getInstance(this).getMemberInfo();
		if (memberInfo != null) {
			bindInfo(memberInfo);
		}
		loadingLayout.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
	}

	private void bindListeners() {
		goLevelText.setOnClickListener(new EnvironmentHelpClickListener(this));
	}

	private void findViews() {
		contentView = findViewById(R.id.pageView);
		loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
		levelIcon = (ImageView) findViewById(R.id.levelIconImageView);
		levelName = (TextView) findViewById(R.id.levelNameTextView);
		memberLevelProgress = (MemberLevelProgressLayout) findViewById(R.id.memberLevelProgressLayout);
		totalReduceCo2Text = (TextView) findViewById(R.id.totalReduceCo2TextView);
		totalReduceHazeText = (TextView) findViewById(R.id.totalReduceHazeTextView);
		totalPreferentialPriceText = (TextView) findViewById(R.id.totalPreferentialPriceTextView);
		goLevelText = (TextView) findViewById(R.id.goLevelTextView);
		privilegeDescText = (TextView) findViewById(R.id.privilegeDescTextView);
	}

	/**
	 * Levels 1 to 5 pick large_member_levelN and levelNames[N-1]; for example, level 3 shows the
	 * third icon and levelNames[2] after the fixed prefix. Any other level leaves the icon and
	 * name as they were, but progress and remark are still set. The level_names array must hold at
	 * least five entries.
	 */
	private void bindInfo(MemberInfo itemInfo) {
		if (itemInfo != null) {
			MemberLevel memberLevel = itemInfo.getLevel();
			if (memberLevel != null) {
				String[] levelNames = getResources().getStringArray(R.array.level_names);
				switch (memberLevel.getSpecificLevel()) {
				case 1:
					levelIcon.setImageResource(R.drawable.large_member_level1);
					levelName.setText("扫霾" + levelNames[0]);
					break;
				case 2:
					levelIcon.setImageResource(R.drawable.large_member_level2);
					levelName.setText("扫霾" + levelNames[1]);
					break;
				case 3:
					levelIcon.setImageResource(R.drawable.large_member_level3);
					levelName.setText("扫霾" + levelNames[2]);
					break;
				case 4:
					levelIcon.setImageResource(R.drawable.large_member_level4);
					levelName.setText("扫霾" + levelNames[3]);
					break;
				case 5:
					levelIcon.setImageResource(R.drawable.large_member_level5);
					levelName.setText("扫霾" + levelNames[4]);
					break;
				}
				memberLevelProgress.setMemberInfo(itemInfo);
				privilegeDescText.setText(memberLevel.getRemark());
			}
		}
		// The totals are set even when the level is null: CO2 goes through formatWeight, haze is
		// shown raw with a "g" suffix, and the preferential price goes through formatDecimal.
		totalReduceCo2Text.setText(FormatUtils.formatWeight(itemInfo.getTotalReduceCo2()));
		totalReduceHazeText.setText(itemInfo.getTotalReduceHaze() + "g");
		totalPreferentialPriceText.setText(FormatUtils.formatDecimal(itemInfo.getTotalPreferentialPrice()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A member who disappeared while the other screen was open (info now null) closes this
		// page instead of showing stale data.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			MemberInfo memberInfo = AccountStore.getInstance(this).getMemberInfo();
			if (memberInfo == null) {
				finish();
			} else {
				bindInfo(memberInfo);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_environment);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Views must be found before bindListeners, which attaches a listener to goLevelText.
		findViews();
		bindListeners();
		contentView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		loadTask = new EnvironmentMemberInfoTask(this);
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	protected void onDestroy() {
		// Cancelled before super.onDestroy so that the task does not finish into a destroyed
		// activity.
		cancelTask(loadTask);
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
}
