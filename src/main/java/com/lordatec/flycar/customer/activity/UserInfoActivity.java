/*
 * Edits the signed-in member's profile: name, birthday, region and gender, while the phone is
 * shown here but changed on ModifyPhoneNumActivity. The form is filled from the MemberInfo held by
 * AccountStore. The birthday and region are picked in dialogs that report back through
 * DateSelectListener and AreaSelectListener, and those callbacks write text into the fields. The
 * location field's "province-city" text is the shared state that showLocation, onAreaSelected,
 * showAreaDialog and fillRegionIds all read or write. Saving parses the fields back into a
 * ModifyMemberInfoParam and runs ModifyMemberInfoTask behind a progress dialog.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lordatec.common.provider.AreaQuery;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.net.request.ModifyMemberInfoParam;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.dialog.AreaSelectListener;
import com.lordatec.flycar.customer.view.dialog.DateSelectListener;
import com.lordatec.flycar.customer.view.dialog.RTAreaDialog;
import com.lordatec.flycar.customer.view.dialog.RTBirthdayDialog;

import java.util.Date;

/**
 * 用户信息
 */
public class UserInfoActivity extends AbsBaseActivity implements
        View.OnClickListener, AreaSelectListener, DateSelectListener {
	public static final void start(Context context) {
		Intent intent = new Intent(context, UserInfoActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Assigned in onCreate before showMemberInfo and onStart read from it.
	 */
	private AccountStore accountManager;

	/**
	 * 姓名
	 */
	private EditText nameEditText;

	/**
	 * 电话
	 */
	private TextView phoneEditText;

	/**
	 * 生日
	 */
	private TextView birthdayEditText;

	/**
	 * 地区
	 */
	private TextView locationEditText;

	/**
	 * 保存按钮
	 */
	private Button saveButton;

	/**
	 * 性别
	 */
	private RadioGroup genderRadioGroup;

	/**
	 * Sets the province and city ids from the "province-city" location text.
	 */
	private void fillRegionIds(ModifyMemberInfoParam param) {
		// Both ids start at 0 and reach the param only when both lookups give a positive id, so
		// empty text or a failed lookup leaves the region unset in the request.
		int provinceId = 0;
		int cityId = 0;
		String cityAndProvinceText = locationEditText.getText().toString();
		if (!TextUtils.isEmpty(cityAndProvinceText)) {
			// For example, "A-B" gives province "A" and city "B"; the names are then turned back
			// into ids, because onAreaSelected keeps only the names.
			String[] cityAndProvince = cityAndProvinceText.split("-");
			String province = cityAndProvince[0];
			String city = cityAndProvince[1];
			provinceId = AreaQuery.getProvinceIdByName(this, province);
			cityId = AreaQuery.getCityIdByName(this, city);
		}
		if (provinceId > 0 && cityId > 0) {
			param.setProvinceId(provinceId);
			param.setCityId(cityId);
		}
	}

	private void showLocation(Integer provinceId, Integer cityId) {
		// A missing id clears the field; if either name lookup comes back empty, the field keeps
		// its current text.
		if (provinceId == null || cityId == null) {
			locationEditText.setText(null);
			return;
		}
		String province = AreaQuery.getProvinceNameById(this, provinceId);
		String city = AreaQuery.getCityNameById(this, cityId);
		if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
			StringBuilder buffer = new StringBuilder();
			buffer.append(province).append("-").append(city);
			locationEditText.setText(buffer.toString());
		}
	}

	private void findViews() {
		nameEditText = (EditText) findViewById(R.id.nameEditText);
		phoneEditText = (TextView) findViewById(R.id.phoneEditText);
		birthdayEditText = (TextView) findViewById(R.id.birthdayEditText);
		locationEditText = (TextView) findViewById(R.id.locationEditText);
		saveButton = (Button) findViewById(R.id.saveButton);
		genderRadioGroup = (RadioGroup) findViewById(R.id.genderRadioGroup);
	}

	private void bindListeners() {
		phoneEditText.setOnClickListener(this);
		birthdayEditText.setOnClickListener(this);
		locationEditText.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	/**
	 * Shows the stored member info in the form.
	 */
	private void showMemberInfo() {
		MemberInfo memberInfo = accountManager.getMemberInfo();
		if (memberInfo != null) {
			nameEditText.setText(memberInfo.getName());
			phoneEditText.setText(memberInfo.getPhone());
			Long birthday = memberInfo.getBirthday();
			// A birthday of 0 is treated as unset, like null, so the epoch date is never shown.
			if (birthday == null || birthday == 0) {
				birthdayEditText.setText(null);
			} else {
				String birthdayText = DateUtils.formatMillis(birthday,
						"yyyy-MM-dd");
				birthdayEditText.setText(birthdayText);
			}
			Integer provinceId = memberInfo.getProvinceId();
			Integer cityId = memberInfo.getCityId();
			showLocation(provinceId, cityId);
			// Sex code 1 checks male and 2 checks female; any other code clears the group, and
			// saving then sends 3.
			int sex = memberInfo.getSex();
			if (sex == 1) {
				genderRadioGroup.check(R.id.maleRadioButton);
			} else if (sex == 2) {
				genderRadioGroup.check(R.id.femaleRadioButton);
			} else {
				genderRadioGroup.clearCheck();
			}
		}
	}

	/**
	 * Opens the area dialog preset with the current location.
	 */
	private void showAreaDialog() {
		String province = null;
		String city = null;
		String cityAndProvinceText = locationEditText.getText().toString();
		// Empty text gives the dialog null for both the province and the city.
		if (!TextUtils.isEmpty(cityAndProvinceText)) {
			String[] cityAndProvince = cityAndProvinceText.split("-");
			province = cityAndProvince[0];
			city = cityAndProvince[1];
		}
		RTAreaDialog.newInstance(province, city).show(
                getFragmentManager(), "RTLocationDialog");
	}

	/**
	 * Opens the birthday dialog preset with the current birthday.
	 */
	private void showBirthdayDialog() {
		String dateText = birthdayEditText.getText().toString();
		Date date = TextUtils.isEmpty(dateText) ? null : DateUtils.parseDate(
				dateText, "yyyy-MM-dd");
		RTBirthdayDialog dialog = RTBirthdayDialog.newInstance(date);
		dialog.show(getFragmentManager(), "birthday");
	}

	private void saveMemberInfo() {
		int length = FormatUtils.getEditTextLength(nameEditText);
		// A name longer than 10, as measured by FormatUtils.getEditTextLength, shows a toast and
		// sends no request.
		if(length > 10) {
			ToastUtils.showToast(this,
					R.string.user_name_length_error);
			return;
		}
		final ModifyMemberInfoParam param = new ModifyMemberInfoParam();
		param.setMemberName(nameEditText.getText().toString());
		String birthdayText = birthdayEditText.getText().toString();
		if (!TextUtils.isEmpty(birthdayText)) {
			Date date = DateUtils.parseDate(birthdayText, "yyyy-MM-dd");
			// If the date fails to parse, the birthday stays unset in the param instead of sending
			// a bad value.
			if (date != null) {
				param.setBirthday(date.getTime());
			}
		}
		switch (genderRadioGroup.getCheckedRadioButtonId()) {
		case R.id.maleRadioButton:
			param.setSex(1);
			break;
		case R.id.femaleRadioButton:
			param.setSex(2);
			break;
		default:
			// No gender checked is sent as 3.
			param.setSex(3);
			break;
		}
		fillRegionIds(param);
		ProgressDialogHelper progressDialog = new ProgressDialogHelper(this,
				R.string.modify_member_loading);
		// Runs on the shared thread pool instead of the serial executor that execute() uses.
		new ModifyMemberInfoTask(this, progressDialog).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, param);
	}

	/* (non-Javadoc)
	 * @see com.lordatec.flycar.customer.view.dialog.AreaSelectListener#onAreaSelected(com.lordatec.flycar.customer.view.dialog.RTAreaDialog, int, java.lang.String, int, java.lang.String)
	 */
	@Override
	public void onAreaSelected(RTAreaDialog dialog, int provinceId,
			String province, int cityId, String city) {
		// Only the names are kept; the ids passed here are dropped and looked up again from the
		// names in fillRegionIds on save.
		StringBuilder buffer = new StringBuilder();
		buffer.append(province).append("-").append(city);
		locationEditText.setText(buffer.toString());
	}

	/* (non-Javadoc)
	 * @see com.lordatec.flycar.customer.view.dialog.DateSelectListener#onDateSelected(java.util.Date)
	 */
	@Override
	public void onDateSelected(Date date) {
		// Uses the same "yyyy-MM-dd" pattern that showBirthdayDialog and saveMemberInfo parse.
		birthdayEditText.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.phoneEditText:
			// The phone is changed on a separate screen; onStart puts the new number into the
			// field on return.
			ModifyPhoneNumActivity.start(this);
			break;
		case R.id.saveButton:
			saveMemberInfo();
			break;
		case R.id.birthdayEditText:
			showBirthdayDialog();
			break;
		case R.id.locationEditText:
			showAreaDialog();
			break;
		default:
			break;
		}
	}

	/* (non-Javadoc)
	 * @see com.lordatec.flycar.customer.activity.AbsBaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		accountManager = AccountStore.getInstance(this);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		findViews();
		bindListeners();
		showMemberInfo();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Closes without saving, so any unsaved edits are dropped.
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs after onCreate and on every return to this screen, and refreshes only the
		// phone so other unsaved edits stay as they are.
		MemberInfo memberInfo = accountManager.getMemberInfo();
		if (memberInfo != null) {
			phoneEditText.setText(memberInfo.getPhone());
		}
	}
}
