package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.fragment.PositionSearchResultMapFragment;
import com.lordatec.flycar.customer.activity.fragment.PositionSearchedResultListFragment;
import com.lordatec.flycar.customer.common.util.FragmentUtils;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.view.widget.GlobalTabView;

/**
 * 选择地点：common addresses and history in two tabs, a search by keyword, and the results on a
 * map. The chosen place goes back to the caller as the "poi" (or "address_info") extra.
 */
public class ChoosePositionActivity extends AbsBaseActivity {

	/** Passed on to the common address list (1 editing a common address, 2 choosing for an order). */
	int chooseType;

	/** Holds the search results. */
	View mainContentView;

	/** Holds the tabs, shown while there is no keyword. */
	View searchContentView;

	View commonAddressContainer;

	View historyContainer;

	/** The keyword field. */
	EditText phoneEditText;

	boolean hasText = false;

	boolean textWatchReady = false;

	private PositionSearchedResultListFragment searchedFragment;

	public static void start(Activity activity, int requestCode, int chooseType) {
		activity.startActivityForResult(buildIntent(activity, chooseType, null), requestCode);
	}

	public static void start(Fragment fragment, int requestCode, int chooseType, String keyword) {
		startForResult(fragment, requestCode, chooseType, keyword);
	}

	public static void startForResult(Fragment fragment, int requestCode, int chooseType) {
		startForResult(fragment, requestCode, chooseType, null);
	}

	public static void startForResult(Fragment fragment, int requestCode, int chooseType, String keyword) {
		fragment.startActivityForResult(buildIntent(fragment.getActivity(), chooseType, keyword), requestCode);
	}

	private static Intent buildIntent(Activity activity, int chooseType, String keyword) {
		Intent intent = new Intent(activity, ChoosePositionActivity.class);
		intent.putExtra("choose_type", chooseType);
		intent.putExtra("keyword", keyword);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_position);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		chooseType = getIntent().getIntExtra("choose_type", 2);
		mainContentView = findViewById(R.id.main_content_view);
		searchContentView = findViewById(R.id.search_content_view);
		commonAddressContainer = findViewById(R.id.common_addreses_view);
		historyContainer = findViewById(R.id.position_history_view);
		phoneEditText = (EditText) findViewById(R.id.search_edit);
		searchedFragment = (PositionSearchedResultListFragment) getFragmentManager()
				.findFragmentById(R.id.main_content_view);
		if (searchedFragment == null) {
			searchedFragment = new PositionSearchedResultListFragment();
			getFragmentManager().beginTransaction().add(R.id.main_content_view, searchedFragment).commit();
		}
		GlobalTabView tabs = (GlobalTabView) findViewById(R.id.position_tabs);
		tabs.setTabSelectListener(new ChoosePositionTabListener(this));
		tabs.selectTab(0);
		phoneEditText.addTextChangedListener(new ChoosePositionTextWatcher(this));
		phoneEditText.setOnKeyListener(new EnterKeyListener(this));
		String keyword = getIntent().getStringExtra("keyword");
		if (keyword != null && keyword.length() > 0) {
			// Setting the text only arms the watcher; the search starts in onPostCreate.
			phoneEditText.setText(keyword);
		} else {
			textWatchReady = true;
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The results fragment's view exists from here on, so a keyword handed in is searched now.
		String keyword = getIntent().getStringExtra("keyword");
		if (keyword != null && keyword.length() > 0) {
			search(keyword, false);
		}
	}

	/** Shows the results list and searches the keyword. */
	final void search(String keyword, boolean silent) {
		hasText = true;
		searchContentView.setVisibility(View.GONE);
		mainContentView.setVisibility(View.VISIBLE);
		searchedFragment.search(keyword, silent);
		invalidateOptionsMenu();
	}

	final void submitAddress(String keyword, boolean silent) {
		search(keyword, silent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.choose_position, menu);
		MenuItem mapItem = menu.findItem(R.id.action_map);
		mapItem.getActionView().setOnClickListener(new MenuItemClickListener(this, mapItem));
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The result map clears the menu while it shows.
		MenuItem mapItem = menu.findItem(R.id.action_map);
		if (mapItem != null) {
			mapItem.setVisible(hasText && searchedFragment.hasResults());
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_map) {
			NetworkUtils.hideKeyboard(this);
			Bundle args = new Bundle();
			args.putString("search_key_word", phoneEditText.getText().toString());
			args.putParcelableArrayList("search_result", searchedFragment.getPois());
			FragmentUtils.addFragment(this, R.id.search_map_view, PositionSearchResultMapFragment.class.getName(), args,
					true);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
