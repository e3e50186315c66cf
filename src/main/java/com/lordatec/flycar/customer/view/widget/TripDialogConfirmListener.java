/*
 * Date-confirm callback of a trip dialog that asks TripDetailOperateLayout to begin cancelling the
 * order through startCancelOrder.
 */
package com.lordatec.flycar.customer.view.widget;

import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class TripDialogConfirmListener  implements DateConfirmListener {

    final TripDetailOperateLayout layout;

    TripDialogConfirmListener(TripDetailOperateLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDateConfirm() {
        this.layout.startCancelOrder();
    }
}
