/*
 * Drives the evaluation screen of a finished trip under Robolectric, with TripStand supplying the
 * order and the launcher. The screen is opened through its own start helper, and each check waits
 * for the order to load first. The test submits with ratings missing, fills in the rest, submits
 * for real, and then reopens the same order to see the evaluation read back.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.view.widget.RTRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.lordatec.flycar.customer.activity.TripStand.await;
import static com.lordatec.flycar.customer.activity.TripStand.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Evaluating a finished trip: every rating is required, and the evaluation stays on the trip. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {

    /**
     * Lets startById fire through the stand's launcher and rebuilds the activity from the intent
     * it captured, so the screen gets the extras its real callers pass; it returns only once
     * orderInfo has loaded.
     */
    private static EvaluationActivity open(TripStand stand, long orderId) throws Exception {
        EvaluationActivity.startById(stand.launcher, orderId);
        Intent intent = stand.started();
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();
        await(() -> activity.orderInfo != null);
        return activity;
    }

    @Test
    public void ratingsAreRequiredAndTheEvaluationStaysOnTheTripWithItsPointsRecorded() throws Exception {
        TripStand stand = new TripStand(RuntimeEnvironment.getApplication());
        long orderId = stand.addOrder(order(8, -2));
        EvaluationActivity activity = open(stand, orderId);

        // With no rating set, the first missing one is reported: the toast is the first of the
        // numbered evaluation messages.
        activity.findViewById(R.id.submitButton).performClick();
        assertEquals(activity.getString(R.string.evaluation_no_1), ShadowToast.getTextOfLatestToast());
        ((RTRatingBar) activity.findViewById(R.id.evaluate_time)).setRating(5);
        // A star tapped on the form's bar gives its level word.
        RTRatingBar clean = (RTRatingBar) activity.findViewById(R.id.evaluate_clean);
        ((RatingBar) clean.findViewById(R.id.rating_bar_large)).setRating(4);
        // A rating of 4 shows the level tip at index 3, because the tips array is indexed from
        // zero.
        assertEquals(activity.getResources().getStringArray(R.array.ratingbar_level_tips)[3],
                ((TextView) clean.findViewById(R.id.rating_bar_tip)).getText().toString());
        ((RTRatingBar) activity.findViewById(R.id.evaluate_driver)).setRating(5);
        activity.findViewById(R.id.submitButton).performClick();
        // Time, cleanliness and driver are set but the fourth rating is not, so the fourth message
        // is shown and nothing is stored on the order.
        assertEquals(activity.getString(R.string.evaluation_no_4), ShadowToast.getTextOfLatestToast());
        assertNull(activity.orderInfo.getEvaluates());

        ((RTRatingBar) activity.findViewById(R.id.evaluate_serve)).setRating(3);
        ((EditText) activity.findViewById(R.id.contentEditText)).setText("Smooth ride");
        // Counted as the 140 limit counts: two Latin letters make one unit.
        assertEquals("6/140", activity.lengthText.getText().toString());
        activity.findViewById(R.id.submitButton).performClick();
        // The submit runs asynchronously, so the wait covers both the stored evaluation and the
        // submitting flag dropping back.
        await(() -> activity.orderInfo.getEvaluates() != null && !activity.submitting);
        // An evaluated trip can't be evaluated again: the button goes away.
        assertEquals(View.GONE, activity.findViewById(R.id.submitButton).getVisibility());
        // Exactly one points record exists, the one the evaluation earned.
        assertEquals(java.util.Arrays.asList("评价 +10"), TripStand.pointsRecords());

        // A second screen on the same order shows the saved text, the saved ratings and no submit
        // button, so the evaluation is read back from the trip rather than kept by the first
        // screen.
        EvaluationActivity again = open(stand, orderId);
        assertEquals("Smooth ride", ((EditText) again.findViewById(R.id.contentEditText)).getText().toString());
        assertEquals(4, ((RTRatingBar) again.findViewById(R.id.evaluate_clean)).getRating());
        assertEquals(View.GONE, again.findViewById(R.id.submitButton).getVisibility());
    }
}
