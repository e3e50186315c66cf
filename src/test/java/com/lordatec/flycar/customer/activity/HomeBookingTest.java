package com.lordatec.flycar.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.BusinessInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home: the account's business types lead to booking now or booking for later. */
@RunWith(RobolectricTestRunner.class)
public class HomeBookingTest {

    @Test
    public void thePersonalAccountBooksNowOnTheMapAndForLaterOnTheJourneyScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PersonalTesting.logInNewMember(app);
        final HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        PersonalTesting.waitFor(() -> "Personal".equals(
                ((TextView) home.findViewById(R.id.businessNameTextView)).getText().toString()));

        home.findViewById(R.id.businessTypeNowView).performClick();
        Intent now = shadowOf(home).getNextStartedActivity();
        assertEquals(WithinCallActivity.class.getName(), now.getComponent().getClassName());
        assertNull(((BusinessInfo) now.getParcelableExtra("business_info")).getBusinessId());

        home.findViewById(R.id.businessTypeBookView).performClick();
        assertEquals(ScheduleJourneyActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
