/*
 * Receives string resource ids to show for a code request's outcome.
 */
package com.lordatec.flycar.customer.task;

public interface VerificationCallback {

	public void showSuccessMessage(int resId);

	public void showErrorMessage(int resId);
}
