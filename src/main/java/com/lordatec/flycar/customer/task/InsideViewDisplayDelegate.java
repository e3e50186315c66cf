/*
 * A FrameLayout that serves as a task's progress callback by switching two child views: a loading
 * layout and an error layout. Both children start hidden. showProgress shows loading,
 * dismissOnError swaps to the error view, and hideProgress hides both. setErrorMode attaches the
 * retry listener to the error layout.
 */
package com.lordatec.flycar.customer.task;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lordatec.flycar.customer.view.widget.ErrorLayout;
import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;
import com.lordatec.flycar.customer.view.widget.LoadingLayout;

public class InsideViewDisplayDelegate extends FrameLayout implements TaskProgressCallback {
	private LoadingLayout loadingLayout;
	private ErrorLayout errorLayout;

	public InsideViewDisplayDelegate(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both children are added hidden, so nothing shows until a callback method runs.
	 */
	public InsideViewDisplayDelegate(Context context, AttributeSet attrs, int defStyle) {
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
		// The error view is hidden here too, so a retry clears a previous failure from the screen.
		loadingLayout.setVisibility(VISIBLE);
		errorLayout.setVisibility(GONE);
	}

	@Override
	public void dismissOnError(int errorCode) {
		loadingLayout.setVisibility(GONE);

		// -2 signals a network failure, anything else a service failure
		if (errorCode == -2) {
			errorLayout.setErrorType(ErrorType.NETWORK_ERROR);
		} else {
			errorLayout.setErrorType(ErrorType.SERVICE_ERROR);
		}

		errorLayout.setVisibility(VISIBLE);
	}

	public void setErrorMode(ErrorTypeCallback callback) {
		errorLayout.setRetryListener(callback);
	}

	@Override
	public void hideProgress() {
		loadingLayout.setVisibility(GONE);
		errorLayout.setVisibility(GONE);
	}

	/**
	 * Hides only the error layout's action button and leaves the visibility of both children as it
	 * was.
	 */
	public void resetError() {
		errorLayout.hideActionButton();
	}
}
