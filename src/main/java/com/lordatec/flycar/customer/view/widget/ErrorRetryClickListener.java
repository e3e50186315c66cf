/*
 * Click handler for ErrorLayout's retry control. It hands the layout's errorType, read at click
 * time, to its retryListener and does nothing when no listener is set.
 */
package com.lordatec.flycar.customer.view.widget;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener {

    final ErrorLayout layout;

    ErrorRetryClickListener(ErrorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (this.layout.retryListener != null) {
            this.layout.retryListener.onErrorType(this.layout.errorType);
        }
    }

}
