/*
 * Sends a new order to the server on a background thread and turns the reply into the next screen
 * or a dialog. doInBackground stores the first OrderInfo in orderInfo and posts it. The reply
 * passes ContextNetTask's login-error check to onSuccess or onFailure, which land in handleResult
 * or onOrderFailed on the UI thread. Each refused code picks a message and a listener class. Those
 * listeners hold this task and read its activity and orderInfo when a button is pressed; the
 * payment paths come back to goToPay.
 */
package com.lordatec.flycar.customer.task;

import android.app.Activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.account.SyncMemberInfoService;
import com.lordatec.flycar.customer.activity.HomeActivity2;
import com.lordatec.flycar.customer.activity.MyTripListActivity;
import com.lordatec.flycar.customer.activity.PayActivity2;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.CarType;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.PayInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.CreateNormalOrderParam;
import com.lordatec.flycar.customer.net.request.CreateNormalOrderResult;
import com.lordatec.flycar.customer.net.request.CreateNormalOrderResult.Message;
import com.lordatec.flycar.customer.net.request.ModifyAddressInfoResult;
import com.lordatec.flycar.customer.provider.PreferenceStore;
import com.lordatec.flycar.customer.resource.RTResourceUtils;
import com.lordatec.flycar.customer.resource.model.ServiceType;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

public class CreateOrderTask extends ContextNetTask {

	int				lastResultCode	= -1;

	Activity		activity;

	OrderInfo		orderInfo;

	/**
	 * When false, onPreExecute never shows progressCallback2, though handleResult and
	 * onOrderFailed still hide or dismiss it.
	 */
	private boolean	showProgress	= false;

	public CreateOrderTask(Activity _activity, TaskProgressCallback _progressCallback) {
		// Only the context goes to the base class, so its progressCallback stays null and all
		// progress display here goes through progressCallback2.
		super(_activity);
		this.activity = _activity;
		this.progressCallback2 = _progressCallback;
		this.pendingResult = null;
	}

	public CreateOrderTask(Activity _activity, TaskProgressCallback _progressCallback, boolean showProgress) {
		super(_activity);
		this.activity = _activity;
		this.progressCallback2 = _progressCallback;
		this.pendingResult = null;
		this.showProgress = showProgress;
	}

	/**
	 * The two-argument constructor sets this but leaves showProgress false, so the callback is
	 * only hidden or dismissed, never shown.
	 */
	private TaskProgressCallback				progressCallback2;

	NetworkResponse<ModifyAddressInfoResult>	pendingResult;

	/**
	 * Builds the payment request from orderInfo plus the server's balance and debt, opens
	 * PayActivity2 and closes the current activity. It is reached from handleResult for code 28
	 * with a non-negative balance and from AccountPayListener.
	 */
	void goToPay(double availableAmount, double debt, boolean needBindCredit) {
		PayInfo payInfo = new PayInfo();
		payInfo.setBusiType(orderInfo.getBusiType());
		payInfo.setOrderId(orderInfo.getOrderId());
		payInfo.setPayAmount(debt);
		payInfo.setBoundCreditCard(needBindCredit);
		payInfo.setAccountBalance(availableAmount);
		payInfo.setEnterpriseName(orderInfo.getBusinessName());
		orderInfo.setParcePoi(false);
		PayActivity2.start(activity, payInfo, orderInfo);
		activity.finish();
	}

	/**
	 * Passes no server message, so it suits only codes whose CreateOrderErrorListener branch does
	 * not read msg.
	 */
	private void showTipsDialog(int code, int message, Object... args) {
		showIKnowDialog(null, code, message, args);
	}

	/**
	 * Confirm runs GoHomeListener; the cancel button gets no listener.
	 */
	private void showGoHomeDialog(int message, Object... args) {
		RTDialogFragment dialog = RTDialogFragment.newInstance(activity.getResources().getString(message, args), true);
		dialog.setConfirmButton(R.string.tips_confirm_go_home, new GoHomeListener(this));
		dialog.setCancelButton(R.string.tips_know_tips, null);
		dialog.show(activity.getFragmentManager(), "goHomeDialog");
	}

	/**
	 * Confirm goes to AccountPayListener and cancel to OrderFailureListener, both given the same
	 * code; only codes 3 and 28 call this.
	 */
	private void showActionDialog(CreateNormalOrderResult.Message msg, int resultCode, int okMessage, int cancelMessage, int message, Object... args) {
		RTDialogFragment dialog = RTDialogFragment.newInstance(activity.getResources().getString(message, args), true);
		dialog.setConfirmButton(okMessage, new AccountPayListener(this, resultCode, msg));
		dialog.setCancelButton(cancelMessage, new OrderFailureListener(this, resultCode));
		dialog.show(activity.getFragmentManager(), "iKnowDialog");
	}

	private void showIKnowDialog(CreateNormalOrderResult.Message msg, int resultCode, int message, Object... args) {
		RTDialogFragment dialog = RTDialogFragment.newInstance(activity.getResources().getString(message, args), false);
		// Codes 4 and 14 label the button for logging in again, matching the login branch in
		// CreateOrderErrorListener.
		dialog.setConfirmButton(resultCode == 4 || resultCode == 14 ? R.string.global_login_again : R.string.tips_know_tips, new CreateOrderErrorListener(this, resultCode, msg));
		dialog.show(activity.getFragmentManager(), "iKnowDialog");
	}

	/**
	 * Saves the user id, business id and business name to preferences once the server has assigned
	 * an order id; a null business id is stored as -1.
	 */
	private void recordOrderInfo() {
		AccountStore accountStore = AccountStore.getInstance(activity);
		PreferenceStore store = new PreferenceStore(activity);
		store.setLong("userId", accountStore.getUserId());
		if (orderInfo.getBusinessId() == null) {
			store.setInt("businessId", -1);
		} else {
			store.setInt("businessId", orderInfo.getBusinessId());
		}
		store.setString("businessName", orderInfo.getBusinessName());
	}

	/**
	 * Runs on the background thread and needs at least one OrderInfo; only the first is used, and
	 * it becomes the orderInfo the UI-thread code reads later. It returns null when activity is
	 * null, which dispatchResult turns into onFailure(-1, null) and thus the general failure
	 * dialog.
	 */
	protected NetworkResponse<CreateNormalOrderResult> createOrder(OrderInfo... param) {
		orderInfo = param[0];
		MemberInfo memberInfo = AccountStore.getInstance(activity).getMemberInfo();
		CreateNormalOrderParam createParams = new CreateNormalOrderParam();
		createParams.setData(orderInfo, memberInfo);
		if (activity != null) {
			return CustomerApi.getInstance(activity.getApplicationContext()).createNormalOrder(createParams);
		}
		return null;
	}

	/**
	 * Dismisses progress and shows a notice with code -1, which no listener branch matches, so
	 * confirming does nothing further. An error code of -2 gets the network message; any other
	 * code gets the general failure message.
	 */
	public void onOrderFailed(int errorCode, CreateNormalOrderResult result) {
		progressCallback2.dismissOnError(errorCode);
		if (errorCode == -2) {
			showTipsDialog(-1, R.string.tips_book_net_error);
		} else {
			showTipsDialog(-1, R.string.tips_book_schedule_fail);
		}
	}

	@Override
	public void onFailure(int errorCode, Object data) {
		onOrderFailed(errorCode, (CreateNormalOrderResult) data);
	}

	public void handleResult(CreateNormalOrderResult result) {
		if (result == null) {
			onOrderFailed(-1, null);
		} else {
			progressCallback2.hideProgress();
			int code;
			Message msg = result.getMsg();
			// The body code arrives as a string; a non-numeric value throws NumberFormatException
			// here.
			code = Integer.parseInt(result.getBodyRs());
			// The order id is recorded before the switch, so refused codes that still carry an id
			// are saved too.
			if (result.getOrderId() > 0) {
				orderInfo.setOrderId(result.getOrderId());
				recordOrderInfo();
			}
			switch (code) {
				case 1:
					orderInfo.setOrderStatus(result.getOrderStatus());
					// When a dispatch order exists it is passed to the trip list in place of the
					// success toast.
					OrderInfo dispatchOrderInfo = orderInfo.getDispatchOrder(1);
					if (dispatchOrderInfo == null) {
						ToastUtils.showToast(activity, R.string.tips_schedule_sucess);
					}
					SyncMemberInfoService.startSync(activity);
					MyTripListActivity.startWithTab(activity, 1, HomeActivity2.class, dispatchOrderInfo);
					activity.finish();
					break;
				case 3:
					// The amount shown is the negated available amount, so an available amount of
					// -12.5 is formatted from 12.5.
					showActionDialog(msg, code, R.string.tips_confirm_account_pay, R.string.tips_confirm_account_cancel_pay, R.string.tips_book_account_owe, FormatUtils.formatDecimal(-msg.getAvailableAmount()));
					break;
				case 5:
					showTipsDialog(code, R.string.tips_book_enterprise_account_fail, msg.getBusinessName());
					break;
				case 15:
				case 24:
				case 25:
					showTipsDialog(code, R.string.tips_book_enterprise_account_fail, orderInfo.getBusinessName());
					break;
				case 11:
					int[] types = msg.getCarTypes();
					StringBuilder typesStrBuilder = new StringBuilder();
					// Car type names are joined with "、", skipping types with no local match; if
					// none match, the message gets an empty string.
					for (int i = 0; i < types.length; i++) {
						CarType carType = RTResourceUtils.getCarTypeByType(activity, 310000, types[i]);
						if (carType != null) {
							if (typesStrBuilder.length() > 0) {
								typesStrBuilder.append("、");
							}
							typesStrBuilder.append(carType.getTypeName());
						}
					}
					showTipsDialog(code, R.string.tips_book_voucher_not_match, typesStrBuilder.toString());
					break;
				case 4:
					showTipsDialog(code, R.string.tips_book_user_invalid);
					break;
				case 13:
					showTipsDialog(code, R.string.tips_book_voucher_not_exist);
					break;
				case 26:
					showTipsDialog(code, R.string.tips_book_voucher_not_match_account);
					break;
				case 8:
					showTipsDialog(code, R.string.tips_book_voucher_timeout);
					break;
				case 20:
					showTipsDialog(code, R.string.tips_book_voucher_used);
					break;
				case 9:
					showTipsDialog(code, R.string.tips_book_voucher_not_match_account);
					break;
				case 10:
					// Service type names are joined with "、", and types with no match are left out.
					StringBuilder serviceStrBuilder = new StringBuilder();
					activity.getResources().getStringArray(R.array.service_type);
					int[] userServiceTypes = msg.getServiceTypes();
					if (userServiceTypes != null) {
						for (int i = 0; i < userServiceTypes.length; i++) {
							ServiceType serviceType = RTResourceUtils.getServiceType(activity, 310000, userServiceTypes[i]);
							if (serviceType != null) {
								if (serviceStrBuilder.length() > 0) {
									serviceStrBuilder.append("、");
								}
								serviceStrBuilder.append(serviceType.getTypeName());
							}
						}
					}
					// This is the only code routed to GoHomeListener.
					showGoHomeDialog(R.string.tips_book_voucher_not_match_for_use, serviceStrBuilder.toString());
					break;
				case 6:
				case 7:
					showTipsDialog(code, R.string.tips_book_enterprise_owe);
					break;
				case 17:
					showTipsDialog(code, R.string.tips_book_enterprise_not_exist);
					break;
				case 12:
					showTipsDialog(code, R.string.tips_book_no_car);
					break;
				case 14:
					showTipsDialog(code, R.string.tips_book_user_not_exist);
					break;
				case 16:
					showIKnowDialog(msg, code, R.string.tips_book_card_invalidity);
					break;
				case 18:
					showTipsDialog(code, R.string.tips_book_no_init_price);
					break;
				case 23:
				case 19:
					showTipsDialog(code, R.string.tips_book_date_timeout);
					break;
				case 28:
					// A negative balance first asks the user to confirm paying; otherwise payment
					// opens at once without the credit-card flag. For example, an available amount
					// of -3 shows the dialog, while 0 goes straight to goToPay.
					if (msg.getAvailableAmount() < 0) {
						showActionDialog(msg, code, R.string.tips_confirm_account_pay, R.string.tips_confirm_account_cancel_pay, R.string.tips_book_account_owe, FormatUtils.formatDecimal(-msg.getAvailableAmount()));
					} else {
						goToPay(msg.getAvailableAmount(), Double.valueOf(msg.getDebt()), false);
					}
					break;
				case 29:
					showTipsDialog(code, R.string.tips_book_common_qiye_owe);
					break;
				case 30:
					showTipsDialog(code, R.string.tips_book_common_qiye_invalidate);
					break;
				case 31:
					showTipsDialog(code, R.string.tips_book_within_call_start_invalidate);
					break;
				case 100:
					// This dialog is shown with no button listeners, so no follow-up action is
					// attached.
					RTDialogFragment.newInstance(activity.getResources().getString(R.string.tips_book_time_not_useful), false).show(activity.getFragmentManager(), "ConfirmDialog");
					break;
				default:
					showTipsDialog(code, R.string.tips_book_schedule_fail);
					break;
			}
		}
	}

	@Override
	public void onSuccess(Object data) {
		handleResult((CreateNormalOrderResult) data);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The raw params array is copied into an OrderInfo[] so createOrder gets typed varargs; an
		// element of another type throws ArrayStoreException.
		return createOrder(java.util.Arrays.copyOf(params, params.length, OrderInfo[].class));
	}

	@Override
	protected void onCancelled() {
		// Hidden here because the base class holds no progress callback for this task.
		if (progressCallback2 != null) {
			progressCallback2.hideProgress();
		}
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// This runs after super.onPreExecute, which throws when the activity is gone, so progress
		// is never shown without an activity.
		if (progressCallback2 != null && showProgress) {
			progressCallback2.showProgress();
		}
	}
}
