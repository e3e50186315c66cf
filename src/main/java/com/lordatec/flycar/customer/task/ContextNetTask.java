/*
 * Adds to NetTask a weakly held context and an optional progress callback, and passes failures
 * through login-error handling before the subclass sees them. onPreExecute shows progress and
 * requires a live context. dispatchResult then hides progress and calls onSuccess. On failure it
 * first offers the error code to LoginErrorHandler, and calls onFailure and dismissOnError only if
 * that handler did not take it.
 */
package com.lordatec.flycar.customer.task;

import android.content.Context;

import com.lordatec.flycar.customer.account.LoginErrorHandler;
import com.lordatec.flycar.customer.net.NetworkResponse;

import java.lang.ref.WeakReference;

public abstract class ContextNetTask<Params, Data> extends NetTask<Params, Data> {
	
	protected WeakReference<Context>	contextRef;
	
	protected TaskProgressCallback	progressCallback;
	
	protected ContextNetTask(Context context) {
		this.contextRef = new WeakReference<Context>(context);
	}
	
	protected ContextNetTask(Context context, TaskProgressCallback progressCallback) {
		this.contextRef = new WeakReference<Context>(context);
		this.progressCallback = progressCallback;
	}
	
	protected ContextNetTask(TaskProgressCallback progressCallback) {
		this.progressCallback = progressCallback;
		// The context comes from the callback, so a null callback leaves contextRef null and
		// onPreExecute will throw.
		this.contextRef = (progressCallback == null ? null : new WeakReference<Context>(progressCallback.getContext()));
	}
	
	protected boolean isContextRequired() {
		return true;
	}
	
	@Override
	protected void dispatchResult(NetworkResponse<Data> result) {
		if (result != null) {
			if (result.isSuccess()) {
				if (progressCallback != null) {
					progressCallback.hideProgress();
				}
				onSuccess(result.getData());
			} else {
				boolean shouldHandle = false;
				// If a context is required but has already been collected, the failure is dropped:
				// neither onFailure nor dismissOnError runs.
				if (isContextRequired()) {
					if (contextRef == null || contextRef.get() == null) {
						shouldHandle = false;
					} else {
						shouldHandle = !LoginErrorHandler.handleLoginError(contextRef.get(), result.getErrorCode());
					}
				} else {
					shouldHandle = true;
				}
				if (shouldHandle) {
					onFailure(result.getErrorCode(), result.getData());
				}
				if (shouldHandle && progressCallback != null) {
					progressCallback.dismissOnError(result.getErrorCode());
				}
			}
		} else {
			// 没有返回结果
			if (progressCallback != null) {
				progressCallback.dismissOnError(-1);
			}
			// A null response always reaches onFailure with -1, skipping the login check whatever
			// the context state.
			onFailure(-1, null);
		}
	}
	
	@Override
	protected void onPostExecute(NetworkResponse<Data> result) {
		dispatchResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (progressCallback != null) {
			progressCallback.showProgress();
		}
		if (contextRef == null || contextRef.get() == null) {
			throw new IllegalArgumentException("Contex 不能为空！（因为如果是用户被踢掉活着之类的需要有上下文去启动新的activity）");
		}
	}
}
