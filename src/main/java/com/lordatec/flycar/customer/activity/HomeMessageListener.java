/*
 * Rx action that adds each emitted message to the home message view of HomeActivity2, one call per
 * message as it arrives.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.model.MessageInfo;

import rx.functions.Action1;

class HomeMessageListener implements Action1<MessageInfo> {

    final HomeActivity2 activity;

    HomeMessageListener(HomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void call(MessageInfo messageInfo) {
        activity.homeMessageView.addMessage(messageInfo);
    }
}
