/*
 * Implements TaskProgressCallback with one RTProgressDialog made at construction and a weak
 * reference to the activity. showProgress adds the dialog under the tag loading_dialog, but only
 * while the activity is a resumed AbsBaseActivity. Both hide methods look the dialog up by that
 * tag and dismiss it allowing state loss, so hiding does nothing when nothing was shown or the
 * activity is gone.
 */
package com.lordatec.flycar.customer.task;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.AbsBaseActivity;
import com.lordatec.flycar.customer.view.dialog.RTProgressDialog;

import java.lang.ref.WeakReference;

public class ProgressDialogHelper implements TaskProgressCallback {
	
	private WeakReference<Activity>	activityRef;
	
	private RTProgressDialog			dialog;
	
	public ProgressDialogHelper(Activity activity) {
		// Uses the global loading string as the message.
		this(activity, activity.getString(R.string.global_loading));
	}
	
	public ProgressDialogHelper(Activity activity, int messageResId) {
		this(activity, activity.getString(messageResId));
	}
	
	public ProgressDialogHelper(Activity activity, int messageResId, int timeInterval) {
		dialog = RTProgressDialog.newInstance(activity.getString(messageResId), timeInterval);
		this.activityRef = new WeakReference<Activity>(activity);
	}
	
	public ProgressDialogHelper(Activity activity, String message) {
		dialog = RTProgressDialog.newInstance(message);
		this.activityRef = new WeakReference<Activity>(activity);
	}
	
	private void dismissDialog() {
		Activity activity = activityRef.get();
		if (activity != null) {
			// Looking up by tag rather than using the held dialog dismisses whatever
			// RTProgressDialog sits under that tag, and leaves any other fragment type alone.
			Fragment fragment = activity.getFragmentManager().findFragmentByTag("loading_dialog");
			if (fragment instanceof RTProgressDialog) {
				((RTProgressDialog) fragment).dismissAllowingStateLoss();
			}
		}
	}
	
	@Override
	public void showProgress() {
		Activity activity = activityRef.get();
		if (activity != null && activity instanceof AbsBaseActivity) {
			if (((AbsBaseActivity) activity).isResumed()) {
				dialog.show(activity.getFragmentManager(), "loading_dialog");
			}
		}
	}
	
	@Override
	public void dismissOnError(int errorCode) {
		dismissDialog();
	}
	
	@Override
	public void hideProgress() {
		dismissDialog();
	}
	
	@Override
	public Context getContext() {
		// Null once the activity is collected; a ContextNetTask built from this helper after that
		// has no context and throws in onPreExecute.
		return activityRef.get();
	}
}
