/*
 * Collects and submits an invoice request. onCreate starts a member-info sync, finds the views,
 * attaches listeners, and then loadInvoiceInfo hides the content, resets the form and runs
 * InvoiceInfoTask against loadingLayout. bindInvoiceInfo(null) fills the quota and receiver
 * defaults from AccountStore's member info, while a non-null InvoiceInfo fills the title and
 * receiver fields. The next button runs validateAndSubmit, which copies each checked field into
 * the shared invoiceInfo and then either submits through InvoiceSubmitTask or first shows a
 * confirmation dialog. Both stored tasks are cancelled in onDestroy.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.account.SyncMemberInfoService;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.common.util.Validator;
import com.lordatec.flycar.customer.model.InvoiceInfo;
import com.lordatec.flycar.customer.model.InvoicePersonAddress;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.task.InsideViewDisplayDelegate;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

public class MyInvoiceActivity extends AbsBaseActivity implements View.OnClickListener {
	
	private TextView titleField;
	private EditText invoiceMoneyField;
	private EditText invoiceNameField;
	TextView invoiceContentView;
	private EditText receiverNameField;
	private EditText receiverPhoneField;
	private EditText receiverAddressField;
	private EditText receiverZipCodeField;
	private Button nextStepButton;
	/**
	 * Request being built. loadInvoiceInfo replaces it, validateAndSubmit fills it, and
	 * submitInvoice hands it to the submit task; its content id is read during validation but is
	 * not set anywhere in this class.
	 */
	InvoiceInfo invoiceInfo;
	View contentView;
	InsideViewDisplayDelegate loadingLayout;
	
	private InvoiceSubmitTask submitTask;
	/**
	 * Upper bound for the amount check. It is set only in the null branch of bindInvoiceInfo, from
	 * the member's invoice quota.
	 */
	private double maxInvoiceQuota;
	private InvoiceInfoTask loadTask;
	double invoiceAmount;
	
	public static void start(Activity act) {
		act.startActivity(new Intent(act, MyInvoiceActivity.class));
	}

	void bindInvoiceInfo(InvoiceInfo invoiceInfo) {
		// The null branch resets only the amount, the content and the receiver name and phone, and
		// reloads the quota. The title, address and zip code fields keep whatever text they
		// already hold.
		if (invoiceInfo == null) {
			//发票金额
			invoiceMoneyField.setText(null);
			//发票内容
			invoiceContentView.setText("");
			
			//账户信息
			MemberInfo memberInfo = AccountStore.getInstance(this).getMemberInfo();
			//发票额度
			maxInvoiceQuota = memberInfo.getInvoiceQuota();
			// A quota of 1200, for example, is shown as "￥" followed by
			// FormatUtils.formatDecimal(1200).
			titleField.setText("￥" + FormatUtils.formatDecimal(maxInvoiceQuota));
			
			receiverNameField.setText(memberInfo.getName());
			receiverPhoneField.setText(memberInfo.getPhone());
		} else {
			//发票抬头
			invoiceNameField.setText(invoiceInfo.getTitle());

			//收件人信息
			InvoicePersonAddress receiver = invoiceInfo.getInvoicePersonAddress();
			// With no receiver on the invoice, the receiver fields keep the defaults or earlier
			// input.
			if (receiver != null) {
				receiverNameField.setText(receiver.getName());
				receiverPhoneField.setText(receiver.getPhone());
				receiverAddressField.setText(receiver.getAddress());
				receiverZipCodeField.setText(receiver.getZipCode());
			}
		}
	}
	
	final void loadInvoiceInfo() {
		//隐藏内容,显示加载中
		contentView.setVisibility(View.GONE);
		// A fresh object is used so that no amount or content id from an earlier request reaches
		// the new one.
		invoiceInfo = new InvoiceInfo();
		//不显示之前录入信息
		bindInvoiceInfo(null);
		//任务
		loadTask = new InvoiceInfoTask(this, loadingLayout);
		// The task is given loadingLayout, which displays the loading state while contentView
		// stays hidden.
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Attaches listeners to views found by findViews, so it must run after that
	 * method.
	 */
	private void bindListeners() {
		invoiceContentView.setOnClickListener(this);
		nextStepButton.setOnClickListener(this);
		// In error mode, loadingLayout uses InvoiceActionListener as its action.
		loadingLayout.setErrorMode(new InvoiceActionListener(this));
		receiverZipCodeField.setOnEditorActionListener(new InvoiceEditorActionListener(this));
	}

	/**
	 * Must run after setContentView, because every lookup here reads the inflated layout.
	 */
	private void findViews() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
		this.loadingLayout = (InsideViewDisplayDelegate) findViewById(R.id.loading_layouot);
		this.contentView = findViewById(R.id.content_view);
		titleField = (TextView) findViewById(R.id.invoice_num);
		invoiceMoneyField = (EditText) findViewById(R.id.invoice_money);
		invoiceNameField = (EditText) findViewById(R.id.invoice_name);
		invoiceContentView = (TextView) findViewById(R.id.invoice_content);
		
		receiverNameField = (EditText) findViewById(R.id.invoice_receiver_name);
		receiverPhoneField = (EditText) findViewById(R.id.invoice_receiver_phone);
		receiverAddressField = (EditText) findViewById(R.id.invoice_receiver_address);
		receiverZipCodeField = (EditText) findViewById(R.id.invoice_receiver_youbian);
		
		nextStepButton = (Button) findViewById(R.id.next_step);
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failing field with a toast. Values from
	 * fields that already passed remain written into invoiceInfo.
	 */
	final void validateAndSubmit() {
		//发票金额
		if (Validator.isBlank(invoiceMoneyField)) {
			ToastUtils.showToast(this, R.string.my_invoice_num_empty);
			return ;
		}
		try {
			invoiceAmount = Double.valueOf(invoiceMoneyField.getText().toString());
		} catch (NumberFormatException e) {
			ToastUtils.showToast(this, R.string.my_invoice_num_invalid);
			return;
		}
		
		// Worked check with a quota of 300: 40 is rejected as below 50, 350 is rejected as above
		// the quota, and 120 passes and is stored.
		if (invoiceAmount < 50 || invoiceAmount > maxInvoiceQuota) {
			ToastUtils.showToast(this, R.string.my_invoice_num_invalid);
			return;
		} else {
			invoiceInfo.setAmount(invoiceAmount);
		}
		//发票抬头
		if (Validator.isBlank(invoiceNameField)) {
			ToastUtils.showToast(this, R.string.my_invoice_title_empty);
			return;
		} else if (FormatUtils.getEditTextLength(invoiceNameField) > 40) {
			ToastUtils.showToast(this, R.string.my_invoice_title_invalid);
			return;
		} else {
			invoiceInfo.setTitle(invoiceNameField.getText().toString());
		}
		//发票内容
		if (invoiceInfo.getContentId() < 1) {
			ToastUtils.showToast(this, R.string.my_invoice_content);
			return;
		}
		//发票接受者信息
		//收票人姓名
		if (Validator.isBlank(receiverNameField)) {
			ToastUtils.showToast(this, R.string.my_invoice_name_empty);
			return;
		} else if (FormatUtils.getEditTextLength(receiverNameField) > 10) {
			ToastUtils.showToast(this, R.string.my_invoice_name_invalid);
			return;
		} else {
			InvoicePersonAddress personAddress = new InvoicePersonAddress();
			personAddress.setName(receiverNameField.getText().toString());
			
			// 手机
			String pattern = "[0-9]{7,13}";
			if (Validator.isBlank(receiverPhoneField)) {
				ToastUtils.showToast(this, R.string.my_invoice_phone_empty);
				return;
			} else if (!Validator.matchesPattern(receiverPhoneField.getText().toString(), pattern)) {
				ToastUtils.showToast(this, R.string.my_invoice_phone_invalid);
				return;
			} else {
				personAddress.setPhone(receiverPhoneField.getText().toString());
			}
			
			//地址
			if (Validator.isBlank(receiverAddressField)) {
				ToastUtils.showToast(this, R.string.my_invoice_address_empty);
				return;
			} else {
				String address = receiverAddressField.getText().toString();
				// The address limit is counted with FormatUtils.getByteLength rather than by
				// character count.
				int length = FormatUtils.getByteLength(address);
				if (length > 100) {
					ToastUtils.showToast(this, R.string.my_invoice_address_invalid);
					return;
				} else {
					personAddress.setAddress(address);
				}
			}
			//邮编必须为6个数字
			if (Validator.isBlank(receiverZipCodeField)) {
				ToastUtils.showToast(this, R.string.my_invoice_youbian_empty);
				return;
			} else {
				String zipCode = receiverZipCodeField.getText().toString();
				// The zip code must match six digits, for example "100000".
				if (!Validator.matchesPattern(zipCode, "\\d{6}")) {
					ToastUtils.showToast(this, R.string.my_invoice_youbian_invalid);
					return;
				}
				personAddress.setZipCode(zipCode);
			}
			// The receiver is attached only after all four receiver checks pass, so a failed check
			// leaves the previous receiver on invoiceInfo.
			invoiceInfo.setInvoicePersonAddress(personAddress);
		}
		// Every request that passes validation is sent with status 1 and type 1.
		invoiceInfo.setStatus(1);
		invoiceInfo.setType(1);
		// Amounts from 50 up to just under 500 go through the confirmation dialog, whose confirm
		// callback is InvoiceDialogListener. For example, 120 opens the dialog and 800 submits at
		// once.
		if (invoiceInfo.getAmount() < 500) {
			RTDialogFragment dialog = RTDialogFragment.newInstance(R.string.my_invoice_num_little);
			dialog.setConfirmCallback(new InvoiceDialogListener(this));
			dialog.show(getFragmentManager(), "dialogFragment");
		} else {
			submitInvoice();
		}
	}
	
	final void submitInvoice() {
		ProgressDialogHelper releaseInvoiceHelper=new ProgressDialogHelper(
				this, R.string.my_invoice_ing);
		submitTask = new InvoiceSubmitTask(this, releaseInvoiceHelper);
		// invoiceInfo is passed as the task parameter, and the progress helper shows the
		// my_invoice_ing message.
		submitTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, invoiceInfo);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.invoice_content:
			//查询发票内容
			ProgressDialogHelper queryInvoiceContentInProgressHelper = new ProgressDialogHelper(this, R.string.global_loading);
			// Each tap on the content view starts a new InvoiceTypeTask with a global loading
			// progress dialog.
			new InvoiceTypeTask(this, queryInvoiceContentInProgressHelper).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			break;
		case R.id.next_step:
			//提交
			validateAndSubmit();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_invoice);
		// The order matters: views must be found before listeners attach to them, and
		// loadInvoiceInfo writes into those same views.
		SyncMemberInfoService.startSync(this);
		findViews();
		bindListeners();
		loadInvoiceInfo();
	}
	
	@Override
	protected void onDestroy() {
		// Both the load task and the submit task are cancelled before the activity is torn down.
		cancelTask(loadTask);
		cancelTask(submitTask);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.my_invoice, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		switch (item.getItemId()) {
		// This menu item opens the invoice history list.
		case R.id.menu_my_invoice_list:
			MyInvoiceHistoryListActivity.start(this);
			consumed = true;
			break;

		default:
			consumed = super.onOptionsItemSelected(item);
			break;
		}
		return consumed;
	}

}
