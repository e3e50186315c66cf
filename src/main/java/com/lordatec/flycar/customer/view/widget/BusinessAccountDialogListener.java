/*
 * Handles the confirm of the account-choosing dialog. It pushes the dialog's selection into
 * BusinessAccountView only when it differs from the view's current selectedBusinessInfo.
 */
package com.lordatec.flycar.customer.view.widget;

import com.lordatec.flycar.customer.model.BusinessInfo;
import com.lordatec.flycar.customer.view.dialog.ChoosePayAccountDialog;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class BusinessAccountDialogListener implements DateConfirmListener {

    final BusinessAccountView view;
    final ChoosePayAccountDialog dialog;

    BusinessAccountDialogListener(BusinessAccountView view, ChoosePayAccountDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onDateConfirm() {
        BusinessInfo selectedInfo = this.dialog.getSelectedBusiness();
        // Skips when both are null or when the new pick equals the current one. A null pick with a
        // non-null current selection still passes, which clears the selection.
        if ((selectedInfo != null || this.view.selectedBusinessInfo != null)
                && (selectedInfo == null || !selectedInfo.equals(this.view.selectedBusinessInfo))) {
            this.view.updateSelectedBusiness(selectedInfo, true);
        }
    }

}
