package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.view.dialog.ChooseJourneyTimeNotLimitDialog;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;

class JourneyDateSelectListener implements DateConfirmListener {
    final ScheduleInfoFragment fragment;
    final ChooseJourneyTimeNotLimitDialog dialog;

    JourneyDateSelectListener(ScheduleInfoFragment fragment,
                              ChooseJourneyTimeNotLimitDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onDateConfirm() {
        // The journey time comes back from getSelectedTime() as a long. It is stored on the
        // order and shown relative to timeProvider's current time.
        long journeyTime = dialog.getSelectedTime();
        fragment.order.setPlanStartTime(journeyTime);
        fragment.dateCard.setContent(DateUtils.formatDateTimeRelative(fragment.timeProvider.currentTime().getTime(),
                journeyTime));
    }
}
