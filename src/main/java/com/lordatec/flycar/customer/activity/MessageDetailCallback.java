/*
 * Lets the error view of MessageDetailActivity retry by calling loadMessage on the activity this
 * callback was built with.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

class MessageDetailCallback implements ErrorTypeCallback {
    final MessageDetailActivity activity;

    MessageDetailCallback(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorType(ErrorType errorType) {
        // Every error type, whatever its value, loads the message again.
        activity.loadMessage();
    }
}
