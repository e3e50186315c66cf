/*
 * Drives the book-now flow under Robolectric for a logged-in member at a simulated location.
 * WithinCallActivity resolves a start point, and the position picker it starts is built by hand
 * from the queued intent, worked by typing and item clicks, and its result is handed back to the
 * caller. Car-type cards are then checked and tapped and the order placed. The helpers findList,
 * rowOf, choose and mapOffered walk view trees and adapters, so tests reach picker rows by place
 * title rather than by view id. Search results, map markers and card pictures arrive
 * asynchronously, so many steps poll with PersonalTesting.waitFor or idle the main looper between
 * real sleeps.
 */
package com.lordatec.flycar.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.fragment.MapFragment;
import com.lordatec.flycar.customer.model.BusinessInfo;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.PayInfo;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.view.widget.GlobalTabView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/** Booking a car now: located start, a destination chosen by search, car type prices, the order. */
@RunWith(RobolectricTestRunner.class)
public class BookNowTest {

    private Application app;
    /**
     * Phone number of the member setUp logs in; aCarIsBookedNowToASearchedPlace binds a card to it
     * before booking.
     */
    private String phone;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Every test starts from a member logged in here, so orders and history found later belong
        // to this member.
        phone = PersonalTesting.logInNewMember(app);
        // Both location providers are enabled on the shadow manager, so a request on either one is
        // not refused for a disabled provider.
        ShadowLocationManager locations = shadowOf(app.getSystemService(LocationManager.class));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.2305);
        here.setLongitude(121.4736);
        here.setTime(System.currentTimeMillis());
        // The start point that bookToHongqiao later expects to be titled 人民广场 is resolved from
        // this simulated fix.
        locations.simulateLocation(here);
    }

    /**
     * Depth-first search that returns the view itself if it is a ListView, otherwise the first
     * ListView among its descendants in child order, or null when there is none.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row holding a place whose title contains the text, or -1. */
    static int rowOf(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        // A null adapter ends the loop at once and gives -1, so waitFor can poll before the search
        // has set any adapter.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Items that are not Poi are skipped, and the match is on a substring: asking for
            // 虹桥国际机场 finds a row titled 上海虹桥国际机场. The first matching row wins.
            if (item instanceof Poi && ((Poi) item).getTitle().contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Runs the picker the screen started and hands its answer back. */
    static Intent choose(Activity caller, String keyword, String title) throws Exception {
        // This takes the intent off the caller's queue of started activities, so choose must be
        // called straight after the click that starts the picker.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        final ChoosePositionActivity picker = Robolectric.buildActivity(ChoosePositionActivity.class, started.intent)
                .setup().get();
        // Typing the keyword is what starts the search; the wanted row shows up only later.
        picker.phoneEditText.setText(keyword);
        final ListView list = findList(picker.mainContentView);
        PersonalTesting.waitFor(() -> rowOf(list, title) >= 0);
        int row = rowOf(list, title);
        Poi chosen = (Poi) list.getAdapter().getItem(row);
        // The click passes a null view, with the row number as both position and id.
        list.performItemClick(null, row, row);
        // A valid pick must finish the picker, which is also what makes getResultIntent
        // meaningful.
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The result carries the clicked place under the key "poi"; only its title is compared.
        assertEquals(chosen.getTitle(), ((Poi) result.getParcelableExtra("poi")).getTitle());
        // Delivers the result to the caller as the framework would, so the caller's
        // onActivityResult runs with the chosen place.
        shadowOf(caller).receiveResult(started.intent, Activity.RESULT_OK, result);
        return result;
    }

    /** Opens booking now, chooses the destination by search and books the offered car type. */
    private WithinCallActivity bookToHongqiao() throws Exception {
        // An empty BusinessInfo under "business_info" is enough to open the screen.
        Intent intent = new Intent(app, WithinCallActivity.class).putExtra("business_info", new BusinessInfo());
        ActivityController<WithinCallActivity> controller = Robolectric.buildActivity(WithinCallActivity.class, intent).setup();
        final WithinCallActivity activity = controller.get();
        // The start point appears only once the activity has handled the simulated location, so it
        // is polled for.
        PersonalTesting.waitFor(() -> activity.orderInfo.getStartPoi() != null);
        assertEquals("人民广场", activity.orderInfo.getStartPoi().getTitle());
        // Simulated cars drive around the start: the start's pin and at least two cars.
        final AMap map = ((MapFragment) activity.getFragmentManager().findFragmentByTag("MapFragment")).getMap();
        // At most 100 rounds, each advancing looper time by 500 ms (50 s in all) and sleeping 50
        // ms of real time so background work can post back. The loop stops early once three
        // markers are on the map.
        for (int i = 0; i < 100 && map.getMapScreenMarkers().size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        assertTrue(map.getMapScreenMarkers().size() >= 3);

        activity.findViewById(R.id.text_search).performClick();
        // The search click just above queues the picker intent that choose consumes.
        choose(activity, "虹桥", "虹桥国际机场");
        // The activity is cycled through pause and resume, as on return from the picker, before
        // the booking panel is awaited.
        controller.pause().resume();
        PersonalTesting.waitFor(() -> activity.findViewById(R.id.book_now_layout).getVisibility() == View.VISIBLE);
        assertTrue(activity.carTypeView != null);
        // Each car type's card shows the picture that the stand-in serves for it once laid out (frames pass).
        ViewGroup cards = (ViewGroup) activity.findViewById(R.id.result_carpayments);
        // Three cards are expected, one for each car type offered for this trip.
        assertEquals(3, cards.getChildCount());
        for (int i = 0; i < cards.getChildCount(); i++) {
            ImageView picture = (ImageView) cards.getChildAt(i).findViewById(R.id.car_icon);
            // Each picture gets up to 100 rounds of 100 ms looper time, with a short real sleep
            // each round so the image load can finish.
            for (int wait = 0; wait < 100 && picture.getDrawable() == null; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertTrue(picture.getDrawable() != null);
        }
        // The second car type (商务型) books with its own progress dialog.
        ((ViewGroup) activity.findViewById(R.id.result_carpayments)).getChildAt(1).performClick();

        // Booking finishes the activity, and callers then read the next activity it started to see
        // where the flow went.
        activity.findViewById(R.id.book_now).performClick();
        PersonalTesting.waitFor(activity::isFinishing);
        return activity;
    }

    @Test
    public void aCarIsBookedNowToASearchedPlace() throws Exception {
        // With a card bound, booking leads straight to the trip list and not to payment.
        TripStand.bindCard(app, phone);
        WithinCallActivity activity = bookToHongqiao();
        Intent trips = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyTripListActivity.class.getName(), trips.getComponent().getClassName());
        OrderInfo order = trips.getParcelableExtra("dispatchOrder");
        // A positive order id shows the server created the order.
        assertTrue(order.getOrderId() > 0);
        assertEquals("上海虹桥国际机场", order.getEndPoi().getTitle());
        // The second card (index 1) tapped in bookToHongqiao yields car type id 2.
        assertEquals(2, order.getCarType().getTypeId());
    }

    @Test
    public void withoutACardOrBalanceTheFeeIsPaidBeforeTheCarIsBooked() throws Exception {
        // No card is bound here, so booking must route through payment first.
        WithinCallActivity activity = bookToHongqiao();
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity2.class.getName(), payment.getComponent().getClassName());
        PayInfo payInfo = payment.getParcelableExtra("payInfo");
        // The amount to pay is the chosen car type's plan fee, compared within 0.001.
        assertEquals(activity.carTypeView.getCarType().getPlanFee(), payInfo.getPayAmount(), 0.001);
        PayJobsTest.drain(activity);

        PayActivity2 pay = Robolectric.buildActivity(PayActivity2.class, payment).setup().get();
        Intent page = PayJobsTest.payOnThePage(pay, R.id.payItemBody1, "100");
        // The dealId query parameter of the page's payUrl is passed to the /stub/pay call, which
        // the test makes before returning from the page.
        PayJobsTest.get("/stub/pay?dealId=" + Uri.parse(page.getStringExtra("payUrl")).getQueryParameter("dealId"));
        PayJobsTest.returnFromThePage(pay, page, 1);
        PersonalTesting.waitFor(pay::isFinishing);
        Intent trips = shadowOf(pay).getNextStartedActivity();
        assertEquals(MyTripListActivity.class.getName(), trips.getComponent().getClassName());
        // The trip list opens on tab index 1; the default of -1 makes a missing extra fail the
        // check.
        assertEquals(1, trips.getIntExtra("tabIndex", -1));
    }

    @Test
    public void aHeldOrderIsPaidFromItsSummary() throws Exception {
        // Booking without a card leaves the order waiting for payment.
        PayJobsTest.drain(bookToHongqiao());
        CustomerApi api = CustomerApi.getInstance(app);
        // The first listed order record is taken as the one just booked, since this member has no
        // other.
        long orderId = api.getOrderRecord(1, 10, 2).getData().getOderIdItemList().get(0).getOrderId();
        OrderInfo held = api.getNormalOrderDetail(orderId).getData().getOrderInfoList().get(0);
        // As the unconfirmed trip list opens it.
        Activity list = Robolectric.setupActivity(Activity.class);
        android.app.Fragment fragment = new android.app.Fragment();
        list.getFragmentManager().beginTransaction().add(fragment, "trips").commitNow();
        MyTripDetailActivity.start(fragment, held, 2, 1);
        MyTripDetailActivity summary = Robolectric.buildActivity(MyTripDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        summary.findViewById(R.id.next_step).performClick();
        // The payment screen starts asynchronously after next_step; peek leaves the intent queued
        // for the get below.
        PersonalTesting.waitFor(() -> shadowOf(summary).peekNextStartedActivity() != null);
        Intent payment = shadowOf(summary).getNextStartedActivity();
        assertEquals(PayActivity2.class.getName(), payment.getComponent().getClassName());
        // Payment is requested for the held order itself, not for a new one.
        assertEquals(orderId, (long) ((PayInfo) payment.getParcelableExtra("payInfo")).getOrderId());
    }

    @Test
    public void aPlaceOutsideTheCityIsRefusedAndAChosenPlaceIsOfferedFromHistory() throws Exception {
        Intent intent = new Intent(app, WithinCallActivity.class).putExtra("business_info", new BusinessInfo());
        ActivityController<WithinCallActivity> controller = Robolectric.buildActivity(WithinCallActivity.class, intent).setup();
        final WithinCallActivity activity = controller.get();
        PersonalTesting.waitFor(() -> activity.orderInfo.getStartPoi() != null);

        activity.findViewById(R.id.text_search).performClick();
        // The same picker intent is reused later, both to build a second picker and to deliver its
        // result to the booking screen.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChoosePositionActivity picker = Robolectric.buildActivity(ChoosePositionActivity.class, started).setup().get();
        picker.phoneEditText.setText("机场");
        final ListView found = findList(picker.mainContentView);
        PersonalTesting.waitFor(() -> rowOf(found, "北京首都国际机场") >= 0);
        int beijing = rowOf(found, "北京首都国际机场");
        found.performItemClick(null, beijing, beijing);
        // A place outside the city keeps the picker open and shows the invalid-address toast
        // instead of returning it.
        assertFalse(picker.isFinishing());
        assertEquals(app.getString(R.string.tips_search_address_invalidate), ShadowToast.getTextOfLatestToast());
        // No wait is needed here: 浦东国际机场 is read from the same result list that already holds the
        // Beijing row.
        int pudong = rowOf(found, "浦东国际机场");
        found.performItemClick(null, pudong, pudong);
        assertTrue(picker.isFinishing());

        picker = Robolectric.buildActivity(ChoosePositionActivity.class, started).setup().get();
        ((GlobalTabView) picker.findViewById(R.id.position_tabs)).selectTab(1);
        // Idling lets the history list load before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        ListView history = findList(picker.historyContainer);
        int row = rowOf(history, "浦东国际机场");
        history.performItemClick(null, row, row);
        // The history row was found by the substring 浦东国际机场, but the place returned carries the
        // full title.
        Poi chosen = shadowOf(picker).getResultIntent().getParcelableExtra("poi");
        assertEquals("上海浦东国际机场", chosen.getTitle());
        // Clearing the history leaves neither places nor the button that clears them.
        picker.findViewById(R.id.delete_history).performClick();
        // Pending transactions run first so that the confirmation dialog fragment "dateDialog" can
        // be found.
        picker.getFragmentManager().executePendingTransactions();
        ((DialogFragment) picker.getFragmentManager().findFragmentByTag("dateDialog")).getDialog()
                .findViewById(R.id.confirmView).performClick();
        assertEquals(0, history.getAdapter().getCount());
        assertFalse(picker.findViewById(R.id.delete_history).isShown());
        // The booking screen receives the result of the second, history-based picker, so its
        // destination is the place picked from history.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        controller.pause().resume();
        PersonalTesting.waitFor(() -> activity.findViewById(R.id.book_now_layout).getVisibility() == View.VISIBLE);
        assertEquals("上海浦东国际机场", activity.orderInfo.getEndPoi().getTitle());
    }

    @Test
    public void aKeywordHandedInIsSearchedOnOpening() throws Exception {
        Activity caller = Robolectric.setupActivity(Activity.class);
        android.app.Fragment fragment = new android.app.Fragment();
        caller.getFragmentManager().beginTransaction().add(fragment, "voice").commitNow();
        // As VoiceResultListener hands on the recognised text.
        ChoosePositionActivity.start(fragment, 2, 2, "浦东");
        ChoosePositionActivity picker = Robolectric.buildActivity(ChoosePositionActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        final ListView found = findList(picker.mainContentView);
        // The test passes only once a matching row appears from the opening search.
        PersonalTesting.waitFor(() -> rowOf(found, "上海浦东国际机场") >= 0);
    }

    @Test
    public void searchedPlacesShowOnAMapPagedByTheArrows() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        ChoosePositionActivity.start(from, 2, 2);
        ChoosePositionActivity picker = Robolectric.buildActivity(ChoosePositionActivity.class,
                shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
        picker.phoneEditText.setText("机场");
        final ListView found = findList(picker.mainContentView);
        PersonalTesting.waitFor(() -> rowOf(found, "北京首都国际机场") >= 0);
        // Rebuilding the options menu makes sure the map item exists before it is clicked.
        picker.invalidateOptionsMenu();
        shadowOf(picker).clickMenuItem(R.id.action_map);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = (ViewPager) picker.findViewById(R.id.position_result);
        // The results show on a pager of three pages.
        assertEquals(3, pages.getAdapter().getCount());
        // The map is offered again only once the result map is left.
        assertFalse(mapOffered(picker.getWindow().getDecorView()));
        View previous = picker.findViewById(R.id.confirm_fee_left_arrow);
        // On the first page the left arrow is hidden; moving right to page 1 shows it.
        assertFalse(previous.isShown());
        picker.findViewById(R.id.confirm_fee_right_arrow).performClick();
        assertEquals(1, pages.getCurrentItem());
        assertTrue(previous.isShown());
        // Popping the back stack leaves the result map, after which the map item is offered again.
        picker.getFragmentManager().popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mapOffered(picker.getWindow().getDecorView()));
    }

    /** Whether the action bar shows the chooser's map item. */
    static boolean mapOffered(View view) {
        // Only a shown TextView whose text equals the choose_position_map string counts, so a
        // hidden map item does not match.
        if (view instanceof TextView && view.isShown()
                && view.getContext().getString(R.string.choose_position_map).equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The instanceof test in the loop condition means a plain view ends the search without any
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (mapOffered(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
