/*
 * Callback that receives the ErrorType in effect when a retry is requested.
 */
package com.lordatec.flycar.customer.view.widget;

public interface ErrorTypeCallback {

    void onErrorType(ErrorType errorType);

}
