/*
 * Requests a verification code for the value passed to execute, using the request type fixed by
 * the factory method. It reports the outcome to a VerificationCallback as a string resource id.
 * The context comes from the progress callback through ContextNetTask; the context argument only
 * selects the API instance.
 */
package com.lordatec.flycar.customer.task;

import android.app.Activity;
import android.content.Context;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.AccountApi;
import com.lordatec.flycar.customer.net.client.CustomerApi;

public class VerificationCodeTask extends ContextNetTask {
	
	private int					requestType;
	private AccountApi			apiService;
	private VerificationCallback	callback;
	
	protected VerificationCodeTask(Context context, TaskProgressCallback progressCallback, int requestType, VerificationCallback callback) {
		// A null progressCallback leaves no context, so onPreExecute will throw.
		super(progressCallback);
		apiService = CustomerApi.getInstance(context);
		this.callback = callback;
		this.requestType = requestType;
	}
	
	public static VerificationCodeTask createWithType1(Activity activity, TaskProgressCallback progressCallback, VerificationCallback callback) {
		return new VerificationCodeTask(activity, progressCallback, 1, callback);
	}

	public static VerificationCodeTask createWithType2(Activity activity, TaskProgressCallback progressCallback, VerificationCallback callback) {
		return new VerificationCodeTask(activity, progressCallback, 2, callback);
	}

	public static VerificationCodeTask createWithType3(Activity activity, TaskProgressCallback progressCallback, VerificationCallback callback) {
		return new VerificationCodeTask(activity, progressCallback, 3, callback);
	}

	protected NetworkResponse<Void> requestCode(String... params) {
		// Needs at least one string; only the first is sent.
		return apiService.getVerificationCode(params[0], requestType);
	}
	
	@Override
	public void onFailure(int errorCode, Object data) {
		showFailure(errorCode, (Void) data);
	}
	
	/**
	 * Maps -2 to the network error, 117, 107 and 119 to their own texts, and any other code, such
	 * as -1 for a null reply, to the generic failure text. Without a callback nothing is shown.
	 */
	public void showFailure(int errorCode, Void data) {
		int targetRes = R.string.get_verification_code_failed;
		if (errorCode == -2) {
			targetRes = R.string.net_error_net;
		} else {
			switch (errorCode) {
			case 117:
				targetRes = R.string.get_verification_code_remain_times_error;
				break;
			case 107:
				targetRes = R.string.get_verification_un_register_user_error;
				break;
			case 119:
				targetRes = R.string.get_verification_account_error;
				break;
			}
		}
		if (callback != null) {
			callback.showErrorMessage(targetRes);
		}
	}
	
	@Override
	public void onSuccess(Object data) {
		showSuccess((Void) data);
	}
	
	public void showSuccess(Void data) {
		if (callback != null) {
			callback.showSuccessMessage(R.string.get_verification_code_success);
		}
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		// Copies the raw params to String[] for requestCode; a non-string element throws
		// ArrayStoreException.
		return requestCode(java.util.Arrays.copyOf(params, params.length, String[].class));
	}
}
