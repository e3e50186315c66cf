/*
 * Passes every rating change back to RTRatingBar truncated to a whole number, so 3.5 becomes 3,
 * whether or not the user made it.
 */
package com.lordatec.flycar.customer.view.widget;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final RTRatingBar bar;

    RatingChangeListener(RTRatingBar bar) {
        this.bar = bar;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.bar.setRating((int) rating);
    }
}
