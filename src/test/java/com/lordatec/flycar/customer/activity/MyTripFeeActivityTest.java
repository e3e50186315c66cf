/*
 * Checks the fee screen and its detail screen against orders built by TripStand. The four orders
 * are a finished order with explicit fee items, a planned order with a coupon and a discount, an
 * order cancelled shortly before its start, and an order the stub drives along a route to its end.
 * Orders are JSON strings edited with regex replacements, added to the stand, and opened through
 * the fee screen's own start helper, whose intent the stand captures. The detail screen is built
 * from the intent the fee screen starts.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.net.client.CustomerApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lordatec.flycar.customer.activity.TripStand.await;
import static com.lordatec.flycar.customer.activity.TripStand.order;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

/** A trip's fees and their breakdown, as the stand-in works them out from the order's fee items. */
@RunWith(RobolectricTestRunner.class)
public class MyTripFeeActivityTest {
    private TripStand stand;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own stand.
        stand = new TripStand(RuntimeEnvironment.getApplication());
    }

    /** The fee screen of the order, as the trip screens open it, once its order has loaded. */
    private MyTripFeeActivity openFee(long orderId) throws Exception {
        // Starts through the screen's helper so the captured intent has the extras the trip
        // screens send, then waits for the order to load.
        MyTripFeeActivity.start(stand.launcher, orderId);
        MyTripFeeActivity fee = Robolectric.buildActivity(MyTripFeeActivity.class, stand.started()).setup().get();
        await(() -> fee.orderInfo != null);
        return fee;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void finishedTripShowsItsFeesAndTheirSums() throws Exception {
        // Replaces the closing brace of the order JSON to append the coupon, the deposit and a
        // fees object.
        String finished = order(8, -3).replaceFirst("\\}$", ",\"couponFee\":20,\"deposit\":50,\"fees\":{"
                + "\"fixedFee\":100,\"extraTimeFee\":20,\"extraDistFee\":15.5,\"nightServiceFee\":10,"
                + "\"carCleanFee\":30,\"parkFee\":5,\"otherFeeMsg\":\"Car washed\",\"mileage\":30,\"timeLength\":3600}}");
        long orderId = stand.addOrder(finished);
        MyTripFeeActivity fee = openFee(orderId);
        // The order amount sums every fee item: 100 + 20 + 15.5 + 10 + 30 + 5 = 180.5. The payable
        // is that minus the 20 coupon, 160.5, and the 50 deposit is shown as paid.
        assertEquals("￥180.5", text(fee, R.id.orderAmountTextView));
        assertEquals("￥20", text(fee, R.id.couponAmountTextView));
        assertEquals("￥160.5", text(fee, R.id.payAmountTextView));
        assertEquals("￥50", text(fee, R.id.paidAmountTextView));

        fee.findViewById(R.id.goFeeDetailLayout).performClick();
        Intent detailIntent = shadowOf(fee).getNextStartedActivity();
        MyTripFeeDetailActivity detail = Robolectric.buildActivity(MyTripFeeDetailActivity.class, detailIntent).setup().get();
        await(() -> detail.orderFeeDetail != null);
        // The service part is 100 + 20 + 15.5 + 10 = 145.5, and the other part is cleaning 30 plus
        // parking 5 = 35.
        assertEquals("145.5元", text(detail, R.id.serviceAmountTextView));
        assertEquals("35元", text(detail, R.id.otherAmountTextView));
        assertEquals("180.5元", text(detail, R.id.orderAmountTextView));
        // The service layout has one child besides its rows, so three rows are counted.
        assertEquals(3, ((LinearLayout) detail.findViewById(R.id.serviceLayout)).getChildCount() - 1);
        // The remark row is visible because otherFeeMsg is set.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.remarkLayout).getVisibility());
    }

    @Test
    public void plannedTripTakesCouponAndDiscountOffThePlannedFee() throws Exception {
        String planned = order(3, 5).replaceFirst("\\}$", ",\"activityPreferentialPrice\":5,"
                + "\"couponMsg\":{\"couponType\":1,\"couponFee\":20}}");
        // The order is parsed here and handed over whole, so the screen shows it without waiting
        // for a load; its id is set to the one the stand assigned.
        OrderInfo info = new com.google.gson.GsonBuilder().create().fromJson(planned, OrderInfo.class);
        info.setOrderId(stand.addOrder(planned));
        MyTripFeeActivity.start(stand.launcher, info);
        Intent intent = stand.started();
        MyTripFeeActivity fee = Robolectric.buildActivity(MyTripFeeActivity.class, intent).setup().get();
        // The planned fee is 120. The coupon field sums the 20 coupon and the 5 activity discount
        // to 25, leaving 95 to pay.
        assertEquals("￥120", text(fee, R.id.orderAmountTextView));
        assertEquals("￥25", text(fee, R.id.couponAmountTextView));
        assertEquals("￥95", text(fee, R.id.payAmountTextView));
    }

    @Test
    public void aLaterTripCancelledWithinHalfAnHourOfItsStartPaysThirtyPercentCouponFirst() throws Exception {
        // Moves the planned start to 600000 ms, ten minutes, from now, inside the half hour, and
        // adds a 100 deposit and a 20 coupon.
        String near = order(3, 0).replaceFirst("\"planStartTime\":\\d+", "\"planStartTime\":"
                + (System.currentTimeMillis() + 600000)).replaceFirst("\\}$", ",\"deposit\":100,\"couponFee\":20,"
                + "\"couponMsg\":{\"couponNum\":\"CP000001\",\"couponType\":1,\"couponDeno\":20}}");
        long orderId = stand.addOrder(near);
        CustomerApi api = CustomerApi.getInstance(RuntimeEnvironment.getApplication());
        // Cancelling through the API settles against the deposit: with 16 paid, 100 − 16 = 84 is
        // left available.
        assertEquals(true, api.cancelOrder(orderId).isSuccess());
        assertEquals(84, api.getMemberInfo().getData().getMemberInfo().getAvailableAmount(), 0.001);
        MyTripFeeActivity fee = openFee(orderId);
        // The penalty of 36 is thirty percent of 120; the 20 coupon is taken off first, leaving 16
        // to pay.
        assertEquals("￥36", text(fee, R.id.penaltyTextView));
        assertEquals("￥20", text(fee, R.id.couponAmountTextView));
        assertEquals("￥16", text(fee, R.id.payAmountTextView));
        assertEquals("￥16", text(fee, R.id.paidAmountTextView));
    }

    @Test
    public void aTripFollowedToItsEndIsChargedForItsRouteAtItsCarTypesPricesAndEarnsItsPoints() throws Exception {
        // 4.45 km due north: 5789 m by road, 2789 m beyond the start price's 3 km at 2.5 a km.
        long orderId = stand.addOrder("{\"orderStatus\":2,\"busiType\":2,\"planStartTime\":" + System.currentTimeMillis()
                + ",\"carType\":{\"carTypeId\":1,\"pictureUrlApp\":\"{}\"},\"orderPrice\":{\"startFee\":14}"
                + ",\"startLocs\":{\"address\":\"People's Square\",\"latitude\":31.2304,\"longitude\":121.4737}"
                + ",\"endLocs\":{\"address\":\"North\",\"latitude\":31.2704,\"longitude\":121.4737}}");
        // Sets the member's saved CO2 to 9500 g so that this trip's saving takes the total past 10
        // kg.
        TripStand.stub("/stub/member?phone=" + stand.phone + "&totalReduceCo2=9500");
        CustomerApi api = CustomerApi.getInstance(RuntimeEnvironment.getApplication());
        // Notifying the order moves it to status 2.
        assertEquals(2, api.notifyOrder(orderId).getData().getStatus());
        Intent follow = new Intent().putExtra("orderInfo", api.getNormalOrderDetail(orderId).getData().getOrderInfoList().get(0));
        // Opening the car-location screen on the order starts the following that carries the trip
        // on.
        Robolectric.buildActivity(CarLocationActivity.class, follow).setup();
        // Each round advances the main looper by 10 seconds of virtual time and gives background
        // work 20 ms, for up to 400 rounds, until the order reaches status 8.
        for (int i = 0; i < 400 && api.getNormalOrderDetail(orderId).getData().getOrderInfoList().get(0).getOrderStatus() != 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Thread.sleep(20);
        }
        MemberInfo member = api.getMemberInfo().getData().getMemberInfo();
        // The new member's balance goes negative by the whole fare: 14 start fee + 2.789 km × 2.5
        // = 14 + 6.9725, shown as 20.97.
        assertEquals(-20.97, member.getAvailableAmount(), 0.001);
        // A point a km at the first type's factor 1, and 130 g of CO2 and 1 g of haze a km saved.
        OrderInfo done = api.getNormalOrderDetail(orderId).getData().getOrderInfoList().get(0);
        // 5.789 km gives 6 points; 130 × 5.789 = 752.57 rounds to 753 g of CO2; 5.789 rounds to 6
        // g of haze.
        assertEquals("6 753 6", done.getIntegral() + " " + done.getReduceCo2() + " " + done.getReduceHaze());
        // The member's CO2 saved passes 10 kg: the second level.
        assertEquals("6 10253 2", member.getIntegral() + " " + member.getTotalReduceCo2() + " " + member.getLevel().getSpecificLevel());
        // 9500 + 753 = 10253 is the member total checked above, and the trip's points record is
        // the only one.
        assertEquals(java.util.Arrays.asList("行程 +6"), TripStand.pointsRecords());

        MyTripFeeActivity fee = openFee(orderId);
        // 5789 m shows as 5.8 km, to one decimal.
        assertEquals("5.8公里", text(fee, R.id.mileageOfRunningTextView));
        assertEquals("￥20.97", text(fee, R.id.orderAmountTextView));
        assertEquals("￥20.97", text(fee, R.id.paidAmountTextView));
        fee.findViewById(R.id.goFeeDetailLayout).performClick();
        MyTripFeeDetailActivity detail = Robolectric.buildActivity(MyTripFeeDetailActivity.class,
                shadowOf(fee).getNextStartedActivity()).setup().get();
        await(() -> detail.orderFeeDetail != null);
        assertEquals("14元", text(detail, R.id.startPriceAmountTextView));
        assertEquals("20.97元", text(detail, R.id.serviceAmountTextView));
        // The service layout holds one row besides its other child.
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.serviceLayout)).getChildCount() - 1);
    }
}
