/*
 * Drives the trip list screens under Robolectric against orders seeded through a TripStand, which
 * also supplies the order builder and the polling await. Each test builds MyTripListActivity or
 * MyHistoryTripListActivity and uses loaded to wait until the fragment has an adapter and has
 * stopped loading. It then reads the fragment's fields directly. Paging is driven by scrolling to
 * the last row and dispatching a synthetic upward drag. The other tests follow a row into its
 * detail screen, and a held trip through card payment back to the trip list.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.MyHistoryTripListActivity;
import com.lordatec.flycar.customer.activity.MyTripDetailActivity;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.MyTripListActivity;
import com.lordatec.flycar.customer.activity.PayActivity2;
import com.lordatec.flycar.customer.activity.TripStand;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.PayInfo;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trip lists: each kind of trip in its list, paged by pulling up until a short page. */
@RunWith(RobolectricTestRunner.class)
public class MyTripListFragmentTest {
    /**
     * A new TripStand is made for each test on the Robolectric application, and tests add their
     * orders to it before building any activity.
     */
    private TripStand stand;

    @Before
    public void setUp() throws Exception {
        stand = new TripStand(RuntimeEnvironment.getApplication());
    }

    /**
     * Finds the fragment by tag, or by the container id when tag is null, and polls until it is
     * ready. The lookup is repeated after the wait because await only yields a boolean, not the
     * fragment.
     */
    private static MyTripListFragment loaded(Activity activity, String tag) throws Exception {
        await(() -> {
            MyTripListFragment f = (MyTripListFragment) (tag == null
                    ? activity.getFragmentManager().findFragmentById(com.lordatec.flycar.customer.R.id.container)
                    : activity.getFragmentManager().findFragmentByTag(tag));
            // A fragment counts as ready only when it exists, has an adapter and is not
            // mid-request, so counts read afterwards belong to a finished page.
            return f != null && f.adapter != null && !f.loading;
        });
        return (MyTripListFragment) (tag == null
                ? activity.getFragmentManager().findFragmentById(com.lordatec.flycar.customer.R.id.container)
                : activity.getFragmentManager().findFragmentByTag(tag));
    }

    /**
     * Simulates a drag from the view's centre upward by 200 pixels over 30 ms: a down, two moves
     * of 100 pixels each, then an up.
     */
    private static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2, y = view.getHeight() / 2;
        // Every event reuses t as its down time, so the view receives them as one gesture. Only
        // the event times advance, by 10 ms each.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 200, 0));
    }

    @Test
    public void confirmedTripsPageByPullingUpUntilAShortPage() throws Exception {
        // Adds 31 orders whose status cycles 3 to 7 (3 + i % 5). The status-1 order added after
        // them is expected to stay off this tab, since the counts below reach 31 and stop. That is
        // one more row than the 30 the first page holds.
        for (int i = 0; i < 31; i++) {
            stand.addOrder(order(3 + i % 5, i + 1));
        }
        stand.addOrder(order(1, 2));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTripListActivity.class).putExtra("tabIndex", 1);
        MyTripListActivity activity = Robolectric.buildActivity(MyTripListActivity.class, intent).setup().get();
        // Tab 1's fragment carries the tag "trip1". The first page must hold 30 rows without
        // reaching the end.
        MyTripListFragment fragment = loaded(activity, "trip1");
        assertEquals(30, fragment.adapter.getCount());
        assertFalse(fragment.endReached);

        // The pull is made with the last row selected, after idling the main looper so the
        // selection has taken effect.
        fragment.listView.setSelection(fragment.listView.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(fragment.tripListView);
        // The second page carries only 1 order, fewer than 30. The fragment must then mark the end
        // and leave pageNum at 2.
        await(() -> fragment.adapter.getCount() == 31 && !fragment.loading);
        assertTrue(fragment.endReached);
        assertEquals(2, fragment.pageNum);
        // Earliest start first.
        OrderInfo first = (OrderInfo) fragment.adapter.getItem(0);
        // Comparing row 0 with row 30 checks ascending start time across the page boundary.
        assertTrue(first.getPlanStartTime() < ((OrderInfo) fragment.adapter.getItem(30)).getPlanStartTime());

        // Once the end is reached, a further pull must neither fetch another page (pageNum stays
        // 2) nor leave the refresh indicator showing.
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(fragment.tripListView);
        assertEquals(2, fragment.pageNum);
        assertFalse(fragment.tripListView.isRefreshing());
    }

    @Test
    public void eachTabAndTheHistoryListTheirOwnTrips() throws Exception {
        // Adds one trip of each kind: status 3; status 1, the only one expected on tab 0, whose id
        // is kept; and statuses 8 and 9, which are expected on the history screen.
        stand.addOrder(order(3, 4));
        long unconfirmed = stand.addOrder(order(1, 5));
        stand.addOrder(order(8, -30));
        stand.addOrder(order(9, -20));
        MyTripListActivity activity = Robolectric.buildActivity(MyTripListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTripListActivity.class).putExtra("tabIndex", 0))
                .setup().get();
        MyTripListFragment pending = loaded(activity, "trip0");
        assertEquals(1, pending.adapter.getCount());
        assertEquals(unconfirmed, ((OrderInfo) pending.adapter.getItem(0)).getOrderId());

        // A row opens the trip's detail (row 0 is the pull indicator).
        pending.listView.performItemClick(pending.listView.getChildAt(1), 1, pending.listView.getItemIdAtPosition(1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyTripDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(unconfirmed, ((OrderInfo) detail.getParcelableExtra("orderInfo")).getOrderId());
        // An unconfirmed trip opens its summary to be paid.
        Activity pay = Robolectric.buildActivity(MyTripDetailActivity.class, detail).setup().get();
        // The price text is compared exactly, currency sign included, so its format on the detail
        // screen must not change.
        assertEquals("￥120", ((TextView) pay.findViewById(R.id.car_price)).getText().toString());

        MyHistoryTripListActivity history = Robolectric.buildActivity(MyHistoryTripListActivity.class).setup().get();
        // The history screen hosts its fragment in the container rather than under a tag, hence
        // the null tag.
        MyTripListFragment finished = loaded(history, null);
        assertEquals(2, finished.adapter.getCount());
        // Of the two finished trips, the status-9 one must be listed ahead of the status-8 one.
        assertEquals(9, ((OrderInfo) finished.adapter.getItem(0)).getOrderStatus());
    }

    @Test
    public void aHeldTripIsRebookedOnceItsArrearsArePaidByCard() throws Exception {
        // A bound card plus a member balance of -30 put the pending trip on hold. 30 is then the
        // amount the payment screen must ask for.
        TripStand.bindCard(RuntimeEnvironment.getApplication(), stand.phone);
        TripStand.stub("/stub/member?phone=" + stand.phone + "&availableAmount=-30");
        long held = stand.addOrder(order(1, 5));
        MyTripListActivity activity = Robolectric.buildActivity(MyTripListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTripListActivity.class).putExtra("tabIndex", 0))
                .setup().get();
        MyTripListFragment pending = loaded(activity, "trip0");
        // Row 0's view is taken straight from the adapter and its operate area is clicked. That is
        // expected to raise the dialog tagged "iKnowDialog", and confirming the dialog starts
        // PayActivity2.
        pending.adapter.getView(0, null, pending.listView).findViewById(R.id.operateLayout).performClick();
        await(() -> activity.getFragmentManager().findFragmentByTag("iKnowDialog") != null);
        activity.getFragmentManager().findFragmentByTag("iKnowDialog").getView().findViewById(R.id.confirmView).performClick();
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity2.class.getName(), payment.getComponent().getClassName());
        assertEquals(30, ((PayInfo) payment.getParcelableExtra("payInfo")).getPayAmount(), 0.001);

        // The card payment stub is told to report success. Clicking chargeView in the third pay
        // item then finishes PayActivity2 and opens tab 1 of the trip list.
        TripStand.stub("/stub/cardPay?phone=" + stand.phone + "&paid=true");
        PayActivity2 pay = Robolectric.buildActivity(PayActivity2.class, payment).setup().get();
        pay.findViewById(R.id.payItemBody3).findViewById(R.id.chargeView).performClick();
        await(pay::isFinishing);
        Intent trips = shadowOf(pay).getNextStartedActivity();
        assertEquals(MyTripListActivity.class.getName(), trips.getComponent().getClassName());
        assertEquals(1, trips.getIntExtra("tabIndex", -1));
        // Reads the order back from the server to prove the payment rebooked it to
        // ORDER_STATUS_CREATED, not just that the screens moved on.
        OrderInfo booked = CustomerApi.getInstance(pay).getNormalOrderDetail(held).getData().getOrderInfoList().get(0);
        assertEquals(OrderInfo.ORDER_STATUS_CREATED, booked.getOrderStatus());
    }
}
