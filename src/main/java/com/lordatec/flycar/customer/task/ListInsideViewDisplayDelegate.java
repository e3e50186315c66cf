/*
 * A list-oriented progress callback view with the same loading and error children. Two switches
 * change its behavior: toastOnError reports failures as a toast instead of the error layout, and
 * loadingEnabled can suppress the loading view. Both switches are read each time a callback runs,
 * so they can be changed between tasks.
 */
package com.lordatec.flycar.customer.task;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.view.widget.ErrorLayout;
import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;
import com.lordatec.flycar.customer.view.widget.LoadingLayout;

public class ListInsideViewDisplayDelegate extends FrameLayout implements TaskProgressCallback {
	private LoadingLayout loadingLayout;
	private ErrorLayout errorLayout;
	/**
	 * When true, failures appear as a toast and the error layout stays hidden.
	 */
	private boolean toastOnError = false;
	/**
	 * When false, showProgress still hides the error view but shows no loading indicator.
	 */
	private boolean loadingEnabled = true;

	public ListInsideViewDisplayDelegate(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ListInsideViewDisplayDelegate(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setVisibility(VISIBLE);

		loadingLayout = new LoadingLayout(context);
		loadingLayout.setVisibility(GONE);
		addView(loadingLayout);

		errorLayout = new ErrorLayout(context);
		errorLayout.setVisibility(GONE);
		addView(errorLayout);
	}

	@Override
	public void showProgress() {
		if (loadingEnabled)
			loadingLayout.setVisibility(VISIBLE);

		errorLayout.setVisibility(GONE);
	}

	@Override
	public void dismissOnError(int errorCode) {
		loadingLayout.setVisibility(GONE);

		// In toast mode the error layout is hidden, and the toast text is chosen by the same −2
		// rule as the error type below.
		if (toastOnError) {
			errorLayout.setVisibility(GONE);

			// -2 signals a network failure, anything else a service failure
			if (errorCode == -2) {
				ToastUtils.showToast(getContext(), "网络故障，请检查您的网络");
			} else {
				ToastUtils.showToast(getContext(), "获取失败，请稍后再试");
			}
		} else {
			if (errorCode == -2) {
				errorLayout.setErrorType(ErrorType.NETWORK_ERROR);
			} else {
				errorLayout.setErrorType(ErrorType.SERVICE_ERROR);
			}

			// Layout mode: the error view is shown with NETWORK_ERROR for −2 and SERVICE_ERROR for
			// any other code.
			errorLayout.setVisibility(VISIBLE);
		}
	}

	public void setErrorMode(ErrorTypeCallback callback) {
		errorLayout.setRetryListener(callback);
	}

	public void setToastOnError(boolean toastOnError) {
		this.toastOnError = toastOnError;
	}

	@Override
	public void hideProgress() {
		loadingLayout.setVisibility(GONE);
		errorLayout.setVisibility(GONE);
	}

	/**
	 * Takes effect on the next showProgress call; an indicator already visible is not hidden by
	 * this setter.
	 */
	public void setLoadingEnabled(boolean loadingEnabled) {
		this.loadingEnabled = loadingEnabled;
	}
}
