/*
 * Tests the home screen's booking entry points for a personal account and a business account. For
 * the personal account, the now and later buttons open WithinCallActivity and
 * ScheduleJourneyActivity. For a business account that TripStand registers on the server, the test
 * picks it in the pay-account chooser, books now, and then changes and removes it. Each time it
 * runs the member sync that a resume triggers and checks the toast that tells the member.
 */
package com.lordatec.flycar.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.SyncMemberInfoService;
import com.lordatec.flycar.customer.activity.fragment.MapFragment;
import com.lordatec.flycar.customer.activity.fragment.ScheduleInfoWithCarFragment;
import com.lordatec.flycar.customer.model.BusinessInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/** Home: the account's business types lead to booking now or booking for later; the business accounts a member is given. */
@RunWith(RobolectricTestRunner.class)
public class HomeBookingTest {

    @Test
    public void thePersonalAccountBooksNowOnTheMapAndForLaterOnTheJourneyScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PersonalTesting.logInNewMember(app);
        final HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        // The home screen loads the account asynchronously, so the test waits until the personal
        // account's name is shown.
        PersonalTesting.waitFor(() -> "个人账户".equals(
                ((TextView) home.findViewById(R.id.businessNameTextView)).getText().toString()));

        home.findViewById(R.id.businessTypeNowView).performClick();
        Intent now = shadowOf(home).getNextStartedActivity();
        assertEquals(WithinCallActivity.class.getName(), now.getComponent().getClassName());
        // The personal account carries no business id.
        assertNull(((BusinessInfo) now.getParcelableExtra("business_info")).getBusinessId());

        home.findViewById(R.id.businessTypeBookView).performClick();
        assertEquals(ScheduleJourneyActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The member info sync that the home screen starts on resume, run as Android runs the service. */
    private static void resumeAndSync(ActivityController<HomeActivity2> controller) {
        // Pausing and resuming makes the home screen ask for a member info sync.
        controller.pause().resume();
        // Robolectric only records started services, so the sync is run here by handling one
        // intent directly.
        Robolectric.buildIntentService(SyncMemberInfoService.class).handleIntent();
        // Idling the main looper delivers whatever the sync posted back to the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBusinessAccountGivenByTheOperatorIsChosenCallsNowOnItsCarMapAndItsChangesAreTold() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String phone = PersonalTesting.logInNewMember(app);
        ActivityController<HomeActivity2> controller = Robolectric.buildActivity(HomeActivity2.class).setup();
        HomeActivity2 home = controller.get();
        // The stub query names the member's phone, business 7 and its coordinates; busiTypes is
        // left open so each step can append the types it needs.
        String business = "/stub/business?phone=" + phone + "&businessId=7&businessName=" + URLEncoder.encode("东方物流", "UTF-8")
                + "&isMatchCar=1&businessLatitude=31.2305&businessLongitude=121.4736&busiTypes=";
        TripStand.stub(business + "1,2");
        resumeAndSync(controller);

        home.findViewById(R.id.rooView).performClick();
        // The chooser is shown through a fragment transaction, which must run before the fragment
        // can be found by its tag.
        home.getFragmentManager().executePendingTransactions();
        Dialog chooser = ((DialogFragment) home.getFragmentManager().findFragmentByTag("choosePayAccountDialog")).getDialog();
        ListView accounts = chooser.findViewById(R.id.position_list);
        // Two entries are offered; position 1 is the business, as the name shown after confirming
        // proves.
        assertEquals(2, accounts.getAdapter().getCount());
        accounts.performItemClick(null, 1, 1);
        chooser.findViewById(R.id.confirmView).performClick();
        assertEquals("东方物流", ((TextView) home.findViewById(R.id.businessNameTextView)).getText().toString());

        home.findViewById(R.id.businessTypeNowView).performClick();
        Intent now = shadowOf(home).getNextStartedActivity();
        // With the business chosen, the now button's intent carries business id 7 under the
        // BUSINESS_INFO key.
        assertEquals(7, (int) ((BusinessInfo) now.getParcelableExtra("BUSINESS_INFO")).getBusinessId());
        // Building the started screen and idling lets it load, after which it shows the car-based
        // schedule fragment next to the map.
        ScheduleJourneyActivity cars = Robolectric.buildActivity(ScheduleJourneyActivity.class, now).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cars.getFragmentManager().findFragmentById(R.id.schedule_content) instanceof ScheduleInfoWithCarFragment);
        assertTrue(cars.getFragmentManager().findFragmentById(R.id.mapView) instanceof MapFragment);

        // Dropping type 2 and syncing again shows the type-changed toast; removing the business
        // shows the account-changed one.
        TripStand.stub(business + "1");
        resumeAndSync(controller);
        assertEquals(app.getString(R.string.home_business_type_changed), ShadowToast.getTextOfLatestToast());
        TripStand.stub("/stub/business/remove?phone=" + phone + "&businessId=7");
        resumeAndSync(controller);
        assertEquals(app.getString(R.string.home_business_account_changed), ShadowToast.getTextOfLatestToast());
    }
}
