/*
 * Reloads the journey use types through the activity whenever the error widget reports an error,
 * whatever its ErrorType.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.view.widget.ErrorType;
import com.lordatec.flycar.customer.view.widget.ErrorTypeCallback;

class JourneyTypeDialogListener implements ErrorTypeCallback {

    final ChooseJourneyTypeActivity activity;

    JourneyTypeDialogListener(ChooseJourneyTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorType(ErrorType errorType) {
        activity.reloadUseTypes();
    }
}
