/*
 * Robolectric tests of booking a journey for later, against the StubServer. Before each test a new
 * member is logged in with a card bound, and the booking screen is opened from the home screen as
 * a user would. The tests then drive its journey type, date, airport and destination pickers, the
 * car choice and the order, read back from the server. Child screens are answered with
 * receiveResult, and dialog fragments are found by tag after their pending transactions run.
 */
package com.lordatec.flycar.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.fragment.ScheduleChooseCarFragment;
import com.lordatec.flycar.customer.activity.fragment.ScheduleInfoFragment;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.model.UseType;
import com.lordatec.flycar.customer.provider.ServerClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Booking a journey for later: type, airport, time, destination, the planned-time check, a car, the order. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleBookingTest {

    /**
     * The booking screen opened in openBooking, which each test works on.
     */
    private ScheduleJourneyActivity activity;

    @Before
    public void openBooking() throws Exception {
        // Binds a card to the member just registered before any screen opens.
        TripStand.bindCard(RuntimeEnvironment.getApplication(), PersonalTesting.logInNewMember(RuntimeEnvironment.getApplication()));
        final HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        // The book button is usable only after the home screen has loaded its business, so the
        // test waits for both the button and the business name.
        PersonalTesting.waitFor(() -> home.findViewById(R.id.businessTypeBookView).isEnabled()
                && ((TextView) home.findViewById(R.id.businessNameTextView)).getText().length() > 0);
        home.findViewById(R.id.businessTypeBookView).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        activity = Robolectric.buildActivity(ScheduleJourneyActivity.class, intent).setup().get();
        // The form is shown only once the screen's own load finishes.
        TripStand.await(() -> activity.findViewById(R.id.content_view).isShown());
    }

    /**
     * The fragment now in the schedule_content container, either the info form or the car choice.
     */
    private Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.schedule_content);
    }

    private void confirmDialog(String tag) {
        // Runs pending transactions first, because a dialog shown by a click is not yet findable
        // by its tag.
        activity.getFragmentManager().executePendingTransactions();
        activity.getFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.confirmView).performClick();
    }

    @Test
    public void journeyWithAnAirportAndACarIsBookedForLater() throws Exception {
        activity.findViewById(R.id.journey_type).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseJourneyTypeActivity.class.getName(), started.getComponent().getClassName());
        UseType pickUp = new UseType();
        pickUp.setServiceType(1);
        pickUp.setServiceTypeName("Airport pick-up");
        // Answers the type picker with service type 1, which makes the start a choice among
        // airports.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("serviceTypeInfo", pickUp));

        activity.findViewById(R.id.journey_date).performClick();
        activity.getFragmentManager().executePendingTransactions();
        Fragment date = activity.getFragmentManager().findFragmentByTag("journey_date");
        ((NumberPicker) date.getView().findViewById(R.id.pick_date)).setValue(1);
        confirmDialog("journey_date");

        activity.findViewById(R.id.journey_from).performClick();
        activity.getFragmentManager().executePendingTransactions();
        ListView airports = (ListView) activity.getFragmentManager().findFragmentByTag("journey_from").getView().findViewById(R.id.position_list);
        // Takes the first airport, whose title the saved order must carry.
        airports.performItemClick(null, 0, 0);
        confirmDialog("journey_from");

        activity.findViewById(R.id.journey_to).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        Poi hotel = new Poi(121.47, 31.23);
        hotel.setTitle("Hotel");
        hotel.setAddress("Nanjing Road 1");
        // The destination comes back from the POI picker as a result, like the journey type.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("poi", hotel));

        activity.findViewById(R.id.next_step).performClick();
        TripStand.await(() -> shown() instanceof ScheduleChooseCarFragment);
        final ListView cars = (ListView) activity.findViewById(R.id.car_list);
        // Waits until the car list has loaded at least three types.
        TripStand.await(() -> cars.getAdapter() != null && cars.getAdapter().getCount() > 2);
        // The third car type (豪华型) books with its own progress dialog.
        cars.getAdapter().getView(2, null, cars).findViewById(R.id.car_book_now).performClick();
        // Booking closes this screen and opens the trip list.
        TripStand.await(() -> activity.isFinishing());
        Intent trips = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyTripListActivity.class.getName(), trips.getComponent().getClassName());
        CustomerApi api = CustomerApi.getInstance(activity);
        // Reads the newest order back from the server (page 1 of 10) to check what was saved.
        long orderId = api.getOrderRecord(1, 10, null).getData().getOderIdItemList().get(0).getOrderId();
        OrderInfo booked = api.getNormalOrderDetail(orderId).getData().getOrderInfoList().get(0);
        assertEquals(1, booked.getBusiType());
        assertEquals("上海浦东国际机场", booked.getStartPoi().getTitle());
        assertEquals("Hotel", booked.getEndPoi().getTitle());
        // The second date offered lies more than 24 hours after now.
        assertTrue(booked.getPlanStartTime() > System.currentTimeMillis() + 24 * 3600 * 1000L);
    }

    private ScheduleJourneyActivity reopen(OrderInfo pre) {
        // Starts a new booking screen with the same business and a previous order to fill from.
        ScheduleJourneyActivity.start(activity, activity.getIntent().getParcelableExtra("BUSINESS_INFO"), pre);
        return Robolectric.buildActivity(ScheduleJourneyActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void anOrderBookedAgainKeepsItsTypeAndPlannedTime() {
        OrderInfo later = new OrderInfo();
        later.setBusiType(1);
        later.setServiceTypeId(3);
        later.setServiceTypeName("租车");
        long planStart = System.currentTimeMillis() + 3 * 3600 * 1000L;
        later.setPlanStartTime(planStart);
        // The order was created 50 hours before its planned start, which lies 3 hours ahead.
        later.setCreateTime(planStart - 50 * 3600 * 1000L);
        later.setStartPoi(new Poi(121.47, 31.23));
        later.setEndPoi(new Poi(121.48, 31.24));
        ScheduleJourneyActivity again = reopen(later);
        TextView date = (TextView) again.findViewById(R.id.journey_date).findViewById(R.id.setting_item_title);
        // The date row shows the planned time relative to the server clock's time, not the
        // device's.
        assertEquals(DateUtils.formatDateTimeRelative(ServerClock.getInstance(again).currentTime().getTime(), planStart), date.getText().toString());
        again.findViewById(R.id.next_step).performClick();
        // The type carried over, so next step does not complain that none was chosen.
        assertNotEquals(again.getString(R.string.tips_choose_type), ShadowToast.getTextOfLatestToast());

        // An order booked now comes back with no type, so its start is picked as an address, not an airport.
        OrderInfo now = new OrderInfo();
        now.setBusiType(2);
        now.setServiceTypeId(1);
        again = reopen(now);
        again.findViewById(R.id.journey_from).performClick();
        // Busi type 2 takes the start from the address picker screen, not the airport dialog.
        assertEquals(ChoosePositionActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecreatedBookingScreenKeepsOneForm() {
        // After recreation the screen must not stack a second form on the one restored.
        ScheduleJourneyActivity recreated = Robolectric.buildActivity(ScheduleJourneyActivity.class, activity.getIntent()).setup().recreate().get();
        recreated.getFragmentManager().executePendingTransactions();
        assertEquals(1, recreated.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void submittingWithoutAJourneyTypeIsRefused() {
        activity.findViewById(R.id.next_step).performClick();
        assertEquals(activity.getString(R.string.tips_choose_type), ShadowToast.getTextOfLatestToast());
        // The refusal keeps the info form in place.
        assertTrue(shown() instanceof ScheduleInfoFragment);
    }
}
