/*
 * Rx action that puts each emitted count on the home top bar of HomeActivity2 as its unread
 * number.
 */
package com.lordatec.flycar.customer.activity;

import rx.functions.Action1;

class HomeBadgeCountListener implements Action1<Integer> {

    final HomeActivity2 activity;

    HomeBadgeCountListener(HomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void call(Integer badgeCount) {
        activity.homeTopBar.setUnreadCount(badgeCount.intValue());
    }
}
