/*
 * Tests MyTripDetailFragment with orders placed on the stub server for the fresh TripStand member
 * of each test. The helpers add an order as JSON and start MyTripDetailActivity from the stand's
 * launcher. They rebuild the activity from the recorded intent and wait until the fragment has
 * loaded orderInfo. Then they check that the shown id matches. operations() turns the visible
 * operation menu into a list of view tags, which the tests compare with the set expected for a
 * trip's status. The cancellation refund and the contact change are checked back through
 * CustomerApi.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.ContactEditorActivity;
import com.lordatec.flycar.customer.activity.MyTripDetailActivity;
import com.lordatec.flycar.customer.activity.TripStand;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.CreateNormalOrderParam;
import com.lordatec.flycar.customer.net.request.GetCouponListParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.lordatec.flycar.customer.activity.TripStand.await;
import static com.lordatec.flycar.customer.activity.TripStand.order;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A trip's detail, loaded by id, and the operations a trip offers in each state. */
@RunWith(RobolectricTestRunner.class)
public class MyTripDetailFragmentTest {
    /**
     * Replaced before every test, so each test's orders belong to a new member and phone.
     */
    private TripStand stand;

    @Before
    public void setUp() throws Exception {
        stand = new TripStand(RuntimeEnvironment.getApplication());
    }

    private MyTripDetailFragment open(int status) throws Exception {
        // Statuses below 8 get a trip starting 3 hours from now, and the others one that started 3
        // hours ago. For example, open(7) plans the trip for now plus 3 hours, and open(9) for now
        // minus 3 hours.
        return open(order(status, status < 8 ? 3 : -3));
    }

    private MyTripDetailFragment open(String order) throws Exception {
        return show(stand.addOrder(order));
    }

    private MyTripDetailFragment show(long orderId) throws Exception {
        // Starts the screen as the app does. The recorded intent is then used to build the real
        // activity, so its extras carry the order id and the 1.
        MyTripDetailActivity.start(stand.launcher, orderId, 1);
        Intent intent = stand.started();
        MyTripDetailActivity activity = Robolectric.buildActivity(MyTripDetailActivity.class, intent).setup().get();
        // The fragment loads the order in the background, so await pumps the looper until the
        // fragment exists and orderInfo is set.
        await(() -> {
            MyTripDetailFragment f = (MyTripDetailFragment) activity.getFragmentManager().findFragmentById(R.id.container);
            return f != null && f.orderInfo != null;
        });
        MyTripDetailFragment fragment = (MyTripDetailFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        assertEquals(String.valueOf(orderId), ((TextView) fragment.getView().findViewById(R.id.orderIdTextView)).getText().toString());
        return fragment;
    }

    /**
     * Returns "none" when the operation layout is not VISIBLE. Otherwise it returns the tags of
     * the menu's children in order, printed as "[a, b]".
     */
    private static String operations(MyTripDetailFragment fragment) {
        if (fragment.operateLayout.getVisibility() != View.VISIBLE) {
            return "none";
        }
        ViewGroup menu = (ViewGroup) fragment.operateLayout.findViewById(R.id.menuLayout);
        List<Object> tags = new ArrayList<Object>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            tags.add(menu.getChildAt(i).getTag());
        }
        return tags.toString();
    }

    @Test
    public void aTripBookedForLaterIsCancelledFreeWithItsDepositAndCouponBack() throws Exception {
        CustomerApi api = CustomerApi.getInstance(RuntimeEnvironment.getApplication());
        // Sets the member's available balance to 100 on the stub server.
        TripStand.stub("/stub/member?phone=" + stand.phone + "&availableAmount=100");
        // The server answers with a quoted JSON string, so the quotes are removed to leave the
        // coupon number.
        String coupon = TripStand.stub("/stub/issueCoupon?deno=20").replace("\"", "");
        api.getCouponInfoByNum(coupon);
        CreateNormalOrderParam booking = new CreateNormalOrderParam();
        booking.setIsAsap(1);
        booking.setPlanTime(System.currentTimeMillis() + 3 * 3600000L);
        booking.setCarTypeId(1);
        booking.setPlanFee(50);
        booking.setStartAddress("人民广场");
        booking.setCouponNum(coupon);
        // The plan fee is 50 and the coupon is worth 20.
        long orderId = api.createNormalOrder(booking).getData().getOrderId();
        // A balance of 70 left from 100 matches a deduction of 30, which is the 50 plan fee less
        // the 20 coupon.
        assertEquals(70, api.getMemberInfo().getData().getMemberInfo().getAvailableAmount(), 0.001);

        MyTripDetailFragment fragment = show(orderId);
        assertEquals("[carLocation, driverInfo, customer, cancelOrder, share]", operations(fragment));
        fragment.operateLayout.findViewWithTag("cancelOrder").performClick();
        // The click only schedules the tips dialog. Running the pending transactions adds it
        // before it is looked up.
        fragment.getFragmentManager().executePendingTransactions();
        ((DialogFragment) fragment.getFragmentManager().findFragmentByTag("tipsDialogFragment")).getDialog()
                .findViewById(R.id.confirmView).performClick();
        // Status 9 is the one that open(9) shows with no operations. The order reaches it once the
        // cancel call returns.
        await(() -> fragment.orderInfo.getOrderStatus() == 9);
        // The balance is back at 100, so the full deduction came back on a free cancellation.
        assertEquals(100, api.getMemberInfo().getData().getMemberInfo().getAvailableAmount(), 0.001);
        GetCouponListParam mine = new GetCouponListParam();
        mine.setCouponStatus(GetCouponListParam.COUPON_STATUS_RECEIVED);
        // The coupon shows up again among the member's received coupons, so it can be used again.
        assertEquals(coupon, api.getCouponList(mine).getData().getCouponInfoList().get(0).getNum());
        assertEquals(0, fragment.orderInfo.getOrderActualFee().getOriginFee(), 0.001);
    }

    @Test
    public void operationsFollowTheTripsState() throws Exception {
        // open adds a new order for each call, so the three checks see three separate trips.
        assertEquals("[carLocation, driverInfo, customer, share]", operations(open(7)));
        assertEquals("[carLocation, driverInfo, customer, evaluation, share]", operations(open(8)));
        assertEquals("none", operations(open(9)));
    }

    @Test
    public void theContactOfABookedTripIsChanged() throws Exception {
        MyTripDetailFragment fragment = open(3);
        fragment.getView().findViewById(R.id.linkmanTextView).performClick();
        // The contact editor is started for a result, and its intent is used to build the editor
        // activity.
        Intent editor = shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent;
        ContactEditorActivity contact = Robolectric.buildActivity(ContactEditorActivity.class, editor).setup().get();
        assertEquals(contact.getString(R.string.contact_edit_title), contact.getTitle().toString());
        ((TextView) contact.findViewById(R.id.nameEditText)).setText("Li Na");
        ((TextView) contact.findViewById(R.id.phoneEditText)).setText("13912345678");
        contact.findViewById(R.id.saveButton).performClick();
        await(contact::isFinishing);
        // The detail is fetched again from the server, so the assertions check the saved contact
        // and not the screen's copy.
        OrderInfo saved = CustomerApi.getInstance(contact).getNormalOrderDetail(fragment.orderInfo.getOrderId())
                .getData().getOrderInfoList().get(0);
        assertEquals("Li Na", saved.getPassengerName());
        assertEquals("13912345678", saved.getPassengerPhone());
    }
}
