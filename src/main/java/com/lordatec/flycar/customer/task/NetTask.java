/*
 * Base for AsyncTasks that return a NetworkResponse. onPostExecute hands the response to
 * dispatchResult, which calls onSuccess with the data on success, or onFailure with the error code
 * and data otherwise. onFailure forwards to onError, which does nothing unless overridden.
 */
package com.lordatec.flycar.customer.task;

import android.os.AsyncTask;

import com.lordatec.flycar.customer.net.NetworkResponse;

public abstract class NetTask<Params, Data> extends AsyncTask<Params, Void, NetworkResponse<Data>> {

	protected void dispatchResult(NetworkResponse<Data> result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.isSuccess()) {
				onSuccess(result.getData());
			} else {
				onFailure(result.getErrorCode(), result.getData());
			}
		} else {
			// A null response counts as a failure with code -1 and no data.
			onFailure(-1, null);
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(NetworkResponse<Data> result) {
		dispatchResult(result);
	}

	public abstract void onSuccess(Data obj);

	public void onFailure(int errorCode, Data userInfo) {
		onError(errorCode, userInfo);
	}

	/**
	 * The failure handler under the name many tasks give it; onFailure hands on to it.
	 */
	public void onError(int errorCode, Data userInfo) {
	}
}
