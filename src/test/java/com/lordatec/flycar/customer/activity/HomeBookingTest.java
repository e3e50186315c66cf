package com.lordatec.flycar.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.fragment.MapFragment;
import com.lordatec.flycar.customer.activity.fragment.ScheduleInfoWithCarFragment;
import com.lordatec.flycar.customer.model.BusinessInfo;
import com.lordatec.stub.server.StubServer;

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

    @Test
    public void aBusinessAccountWithItsOwnCarsCallsNowOnTheMapOfItsCars() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String phone = PersonalTesting.logInNewMember(app);
        StubServer.runningState().accounts.get(phone).profile.add("memberAccounts", JsonParser.parseString(
                "[{\"businessName\":\"Personal\",\"busiTypes\":[{\"busiType\":1,\"isAuth\":1},{\"busiType\":2,\"isAuth\":1}]},"
                + "{\"businessName\":\"ACME Ltd\",\"businessId\":7,\"businessLatitude\":31.2305,\"businessLongitude\":121.4736,"
                + "\"isMatchCar\":1,\"busiTypes\":[{\"busiType\":1,\"isAuth\":1},{\"busiType\":2,\"isAuth\":1}],\"isLastSettleAccount\":1}]"));
        PersonalTesting.logIn(app, phone);
        final HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        PersonalTesting.waitFor(() -> "ACME Ltd".equals(
                ((TextView) home.findViewById(R.id.businessNameTextView)).getText().toString()));

        home.findViewById(R.id.businessTypeNowView).performClick();
        Intent now = shadowOf(home).getNextStartedActivity();
        assertEquals(ScheduleJourneyActivity.class.getName(), now.getComponent().getClassName());
        ScheduleJourneyActivity cars = Robolectric.buildActivity(ScheduleJourneyActivity.class, now).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cars.getFragmentManager().findFragmentById(R.id.schedule_content) instanceof ScheduleInfoWithCarFragment);
        assertTrue(cars.getFragmentManager().findFragmentById(R.id.mapView) instanceof MapFragment);
    }
}
