/*
 * Robolectric tests of the later-booking pieces and of following an order's driver and car,
 * against the StubServer. A TripStand made before each test adds orders to the server.
 * orderWithDriver builds one with a driver and a car through TripStand.order and returns an
 * OrderInfo holding its driver id and status. The tests check the journey type list and the
 * planned-time check, then the time dialog's first date under a set server clock, the driver
 * screen and the car's map marker.
 */
package com.lordatec.flycar.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.UseType;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.CheckPlanTimeResult;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.provider.ServerClock;
import com.lordatec.flycar.customer.view.dialog.ChooseJourneyTimeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

/** Booking for later (journey types, the planned-time rule) and following an order's car and driver. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /**
     * Created before each test and used to add orders for that test.
     */
    private TripStand stand;

    @Before
    public void logIn() throws Exception {
        stand = new TripStand(RuntimeEnvironment.getApplication());
    }

    /**
     * JSON fields appended to an order: the %d takes the driver id, and the final brace closes the
     * order object.
     */
    private static final String DRIVEN = "\"driverId\":%d,\"driverName\":\"Wang\",\"driverPhone\":\"13900000000\","
            + "\"car\":{\"vehicleNumber\":\"HU-A1234\",\"carModeName\":\"Comfort\"},"
            + "\"startLocs\":{\"address\":\"Airport\",\"longitude\":121.80,\"latitude\":31.15},"
            + "\"endLocs\":{\"address\":\"Hotel\",\"longitude\":121.47,\"latitude\":31.23}}";

    private OrderInfo orderWithDriver(int status) throws Exception {
        // A driver id from 5000 to 104999, random so each order's driver is its own.
        int driverId = 5000 + new java.util.Random().nextInt(100000);
        String json = TripStand.order(status, 2);
        // Cuts the order's closing brace, then appends a comma and DRIVEN, whose own last brace
        // closes it again.
        stand.addOrder(json.substring(0, json.length() - 1) + "," + String.format(DRIVEN, driverId));
        OrderInfo order = new OrderInfo();
        order.setDriverId(driverId);
        order.setOrderStatus(status);
        // Only the driver id and status are set, which is all the screens below are given.
        return order;
    }

    @Test
    public void journeyTypeIsChosenFromTheTypesTheServerOffers() throws Exception {
        // preServiceTypeId 2 marks the type shown at row 1 as already chosen.
        Intent intent = new Intent().putExtra("businessId", 0).putExtra("preServiceTypeId", 2);
        final ChooseJourneyTypeActivity activity = Robolectric.buildActivity(ChooseJourneyTypeActivity.class, intent).setup().get();
        TripStand.await(() -> activity.journeyTypeAdapter != null);
        assertEquals(R.drawable.checkbox_round_normal, checkImage(activity, 0));
        assertEquals(R.drawable.checkbox_round_selected, checkImage(activity, 1));
        // Choosing row 0 returns its type (service type 1) and closes the list.
        activity.selectJourneyType(0);
        UseType chosen = shadowOf(activity).getResultIntent().getParcelableExtra("serviceTypeInfo");
        assertEquals(1, chosen.getServiceType());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /**
     * Reads back which drawable resource the row's check image was created from.
     */
    private static int checkImage(ChooseJourneyTypeActivity activity, int position) {
        View row = activity.journeyTypeAdapter.getView(position, null, activity.journeyTypeList);
        return shadowOf(((ImageView) row.findViewById(R.id.check_status)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void plannedTimeMustLieAtLeast45MinutesAhead() {
        OrderInfo order = new OrderInfo();
        // 10 minutes ahead is refused and 2 hours ahead is accepted, which brackets the 45 minutes
        // of the test name.
        order.setPlanStartTime(System.currentTimeMillis() + 10 * 60 * 1000);
        CustomerApi api = CustomerApi.getInstance(RuntimeEnvironment.getApplication());
        NetworkResponse<CheckPlanTimeResult> soon = api.checkPlanTime(order);
        assertFalse(soon.getData().isTimeCanUseful());
        order.setPlanStartTime(System.currentTimeMillis() + 2 * 3600 * 1000);
        assertTrue(api.checkPlanTime(order).getData().isTimeCanUseful());
    }

    /** At 21:30 the earliest pick falls on the next day, which the date wheel calls tomorrow. */
    @Test
    public void anEveningPickStartsOnADayCalledTomorrow() {
        Calendar evening = Calendar.getInstance();
        evening.set(Calendar.HOUR_OF_DAY, 21);
        evening.set(Calendar.MINUTE, 30);
        ServerClock clock = ServerClock.getInstance(RuntimeEnvironment.getApplication());
        // Sets the shared ServerClock to 21:30 today, so the dialog computes its dates from that
        // time.
        clock.setServerTime(evening.getTime());
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ChooseJourneyTimeDialog dialog = new ChooseJourneyTimeDialog();
            dialog.setArguments(new Bundle());
            dialog.show(activity.getFragmentManager(), "time");
            shadowOf(Looper.getMainLooper()).idle();
            // Moves the expected date on one day, the day the first entry must name.
            evening.add(Calendar.DAY_OF_YEAR, 1);
            NumberPicker dates = (NumberPicker) dialog.getView().findViewById(R.id.pick_date);
            assertEquals(DateUtils.formatDate(evening.getTime(), "M月d日（明天）"), dates.getDisplayedValues()[0]);
        } finally {
            // Sits in the finally block so it runs even when an assertion above fails.
            clock.setServerTime(null);
        }
    }

    @Test
    public void driverDetailsShowForAnOrdersDriver() throws Exception {
        OrderInfo order = orderWithDriver(5);
        Intent intent = new Intent().putExtra("driver_id", order.getDriverId());
        final DriverInfoActivity activity = Robolectric.buildActivity(DriverInfoActivity.class, intent).setup().get();
        // The driver details arrive from a background load, so the test waits for them before
        // reading the views.
        TripStand.await(() -> activity.driverInfo != null);
        assertEquals("Wang", ((TextView) activity.findViewById(R.id.driver_name)).getText().toString());
        // The job number is shown as "工号：" followed by six digits.
        assertTrue(((TextView) activity.findViewById(R.id.driver_job_num)).getText().toString().matches("工号：\\d{6}"));
        assertEquals("HU-A1234", ((TextView) activity.findViewById(R.id.car_number)).getText().toString());
    }

    @Test
    public void followingTheCarPutsItOnTheMap() throws Exception {
        OrderInfo order = orderWithDriver(6);
        // Sets the planned start 10 minutes ahead.
        order.setPlanStartTime(System.currentTimeMillis() + 10 * 60 * 1000);
        Intent intent = new Intent().putExtra("orderInfo", order);
        ActivityController<CarLocationActivity> controller = Robolectric.buildActivity(CarLocationActivity.class, intent).setup();
        final CarLocationActivity activity = controller.get();
        TripStand.await(() -> activity.map.getMapScreenMarkers().size() > 0);
        // The first marker lies at 31.15, the start latitude written into DRIVEN.
        assertEquals(31.15, activity.map.getMapScreenMarkers().get(0).getPosition().latitude, 1e-6);
    }
}
