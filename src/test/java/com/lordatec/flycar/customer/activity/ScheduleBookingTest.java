package com.lordatec.flycar.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.fragment.ScheduleChooseCarFragment;
import com.lordatec.flycar.customer.activity.fragment.ScheduleInfoFragment;
import com.lordatec.flycar.customer.model.BusinessInfo;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.model.UseType;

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

    private ScheduleJourneyActivity activity;

    @Before
    public void openBooking() throws Exception {
        new TripStand(RuntimeEnvironment.getApplication());
        Intent intent = new Intent().putExtra("BUSINESS_INFO", new BusinessInfo());
        activity = Robolectric.buildActivity(ScheduleJourneyActivity.class, intent).setup().get();
        TripStand.await(() -> activity.findViewById(R.id.content_view).isShown());
    }

    private Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.schedule_content);
    }

    private void chooseType(int serviceType) {
        activity.findViewById(R.id.journey_type).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseJourneyTypeActivity.class.getName(), started.getComponent().getClassName());
        UseType type = new UseType();
        type.setServiceType(serviceType);
        type.setServiceTypeName("Airport pick-up");
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("serviceTypeInfo", type));
    }

    private void confirmDialog(String tag) {
        activity.getFragmentManager().executePendingTransactions();
        activity.getFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.confirmView).performClick();
    }

    @Test
    public void journeyWithAnAirportAndACarIsBookedForLater() throws Exception {
        chooseType(1);
        activity.findViewById(R.id.journey_date).performClick();
        activity.getFragmentManager().executePendingTransactions();
        Fragment date = activity.getFragmentManager().findFragmentByTag("journey_date");
        ((NumberPicker) date.getView().findViewById(R.id.pick_date)).setValue(1);
        confirmDialog("journey_date");

        activity.findViewById(R.id.journey_from).performClick();
        activity.getFragmentManager().executePendingTransactions();
        ListView airports = (ListView) activity.getFragmentManager().findFragmentByTag("journey_from").getView().findViewById(R.id.position_list);
        airports.performItemClick(null, 0, 0);
        confirmDialog("journey_from");

        activity.findViewById(R.id.journey_to).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        Poi hotel = new Poi(121.47, 31.23);
        hotel.setTitle("Hotel");
        hotel.setAddress("Nanjing Road 1");
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("poi", hotel));

        activity.findViewById(R.id.next_step).performClick();
        TripStand.await(() -> shown() instanceof ScheduleChooseCarFragment);
        final ListView cars = (ListView) activity.findViewById(R.id.car_list);
        TripStand.await(() -> cars.getAdapter() != null && cars.getAdapter().getCount() > 1);
        cars.getAdapter().getView(0, null, cars).findViewById(R.id.car_book_now).performClick();
        TripStand.await(() -> activity.isFinishing());
        Intent trips = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyTripListActivity.class.getName(), trips.getComponent().getClassName());
    }

    @Test
    public void submittingWithoutAJourneyTypeIsRefused() {
        activity.findViewById(R.id.next_step).performClick();
        assertEquals(activity.getString(R.string.tips_choose_type), ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof ScheduleInfoFragment);
    }
}
