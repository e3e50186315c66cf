/*
 * Confirm callback of a trip dialog that has TripDetailOperateLayout call customer service.
 */
package com.lordatec.flycar.customer.view.widget;

import com.lordatec.flycar.customer.view.dialog.ConfirmListener;

class TripDialogCancelListener implements ConfirmListener {

    final TripDetailOperateLayout layout;

    TripDialogCancelListener(TripDetailOperateLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onConfirm() {
        this.layout.callCustomerService();
    }

}
