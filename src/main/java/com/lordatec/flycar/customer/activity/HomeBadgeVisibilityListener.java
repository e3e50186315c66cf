/*
 * Rx action that turns each emitted count into a user badge on the home top bar, shown only when
 * the count is above zero.
 */
package com.lordatec.flycar.customer.activity;

import rx.functions.Action1;

class HomeBadgeVisibilityListener implements Action1<Integer> {

    final HomeActivity2 activity;

    HomeBadgeVisibilityListener(HomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void call(Integer badgeCount) {
        activity.homeTopBar.setUserBadge(badgeCount > 0);
    }
}
