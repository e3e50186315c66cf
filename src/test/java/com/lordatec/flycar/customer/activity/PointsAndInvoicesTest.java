/*
 * Robolectric tests, against the StubServer, of the personal page's points and level, the level-up
 * message and invoices. memberWith registers a member and has the server set figures on it, then
 * logs in again so AccountStore holds the changed member info. Screens are built from the intents
 * their callers start, and PersonalTesting.waitFor lets their background loads finish. The invoice
 * tests track the member's invoice quota: 800 before, less what a sent invoice takes.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.model.MessageInfo;
import com.lordatec.flycar.customer.view.adapter.MessageOrderListAdapter;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Points and member level from the personal page; an invoice applied for and its history. */
@RunWith(RobolectricTestRunner.class)
public class PointsAndInvoicesTest {
    /**
     * The application context, used for logging in, the stored account and expected strings.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * figures is a query string such as "invoiceQuota=800" passed to the StubServer's member
     * endpoint for this phone.
     */
    private String memberWith(String figures) throws Exception {
        String phone = PersonalTesting.logInNewMember(context);
        CouponsTest.stub("/stub/member?phone=" + phone + "&" + figures);
        // Logging in again stores member info fetched after the figures changed, and the screens
        // read it from there.
        PersonalTesting.logIn(context, phone);
        return phone;
    }

    @Test
    public void showsTheMembersPointsAndLevel() throws Exception {
        // 300 points and 60000 of CO2 saved, which puts the member on the third level name (index
        // 2).
        memberWith("integral=300&totalReduceCo2=60000");
        MyHomeActivity home = Robolectric.buildActivity(MyHomeActivity.class).setup().get();
        assertEquals("300积分", ((TextView) home.findViewById(R.id.pointTextView)).getText().toString());
        String level3 = context.getResources().getStringArray(R.array.level_names)[2];
        assertTrue(((TextView) home.findViewById(R.id.levelNameTextView)).getText().toString().endsWith(level3));

        // The points row opens the points screen with an intent, so the test builds that screen
        // from the intent the home screen started.
        home.findViewById(R.id.myPointView).performClick();
        MyIntegralActivity points = Robolectric.buildActivity(MyIntegralActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("300", ((TextView) points.findViewById(R.id.integral_num)).getText().toString());
        // The content view turns visible once the screen's own load has answered.
        PersonalTesting.waitFor(() -> points.contentView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aNewMemberIsShownTheFirstLevel() throws Exception {
        PersonalTesting.logInNewMember(context);
        MyEnvironmentActivity level = Robolectric.buildActivity(MyEnvironmentActivity.class).setup().get();
        TextView name = level.findViewById(R.id.levelNameTextView);
        String level1 = context.getResources().getStringArray(R.array.level_names)[0];
        // A member with no figures shows the first level name (index 0), and the text is polled
        // because it arrives from a background load.
        PersonalTesting.waitFor(() -> name.getText().toString().endsWith(level1));
    }

    @Test
    public void aLevelUpMessageOpensTheMemberLevelScreen() {
        Activity list = Robolectric.setupActivity(Activity.class);
        // A message of the type built here carries the level name as JSON. Its row's left button
        // must open the level screen.
        MessageInfo levelUp = new MessageInfo(2020006, "Level up", System.currentTimeMillis(), 0L, 0, "{\"levelName\":\"Green\"}");
        MessageOrderListAdapter adapter = new MessageOrderListAdapter(list, Collections.singletonList(levelUp));
        adapter.getView(0, null, new ListView(list)).findViewById(R.id.leftButton).performClick();
        assertEquals(MyEnvironmentActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fills every field the invoice form checks except its content, which is chosen separately.
     */
    private static void fill(MyInvoiceActivity invoice, String amount) {
        ((EditText) invoice.findViewById(R.id.invoice_money)).setText(amount);
        ((EditText) invoice.findViewById(R.id.invoice_name)).setText("ACME Ltd");
        ((EditText) invoice.findViewById(R.id.invoice_receiver_name)).setText("Li Lei");
        ((EditText) invoice.findViewById(R.id.invoice_receiver_phone)).setText("13900001111");
        ((EditText) invoice.findViewById(R.id.invoice_receiver_address)).setText("1 Main Street");
        ((EditText) invoice.findViewById(R.id.invoice_receiver_youbian)).setText("100000");
    }

    @Test
    public void appliesForAnInvoiceAndFindsItInTheHistory() throws Exception {
        // The quota starts at 800, so the 600 asked for below is allowed.
        memberWith("invoiceQuota=800");
        MyInvoiceActivity invoice = Robolectric.buildActivity(MyInvoiceActivity.class).setup().get();
        PersonalTesting.waitFor(() -> invoice.contentView.getVisibility() == View.VISIBLE);
        fill(invoice, "600");
        invoice.findViewById(R.id.invoice_content).performClick();
        PersonalTesting.waitFor(() -> invoice.getFragmentManager().findFragmentByTag("ChooseInvoiceContentDialog") != null);
        // Runs the pending transaction so the dialog's view exists before its confirm button is
        // clicked.
        invoice.getFragmentManager().executePendingTransactions();
        DialogFragment choose = (DialogFragment) invoice.getFragmentManager().findFragmentByTag("ChooseInvoiceContentDialog");
        choose.getDialog().findViewById(R.id.confirmView).performClick();
        // Confirming without changing the choice gives this content, so the first entry is
        // selected by default.
        assertEquals("客运服务费", invoice.invoiceContentView.getText().toString());

        invoice.findViewById(R.id.next_step).performClick();
        PersonalTesting.waitFor(() -> context.getString(R.string.my_invoice_submit_success).equals(ShadowToast.getTextOfLatestToast()));
        // The stored quota drops by the amount sent: 800 - 600 = 200.
        assertEquals(200.0, AccountStore.getInstance(context).getMemberInfo().getInvoiceQuota(), 0.001);

        shadowOf(invoice).clickMenuItem(R.id.menu_my_invoice_list);
        MyInvoiceHistoryListActivity history = Robolectric.buildActivity(MyInvoiceHistoryListActivity.class,
                shadowOf(invoice).getNextStartedActivity()).setup().get();
        // The history loads in the background, so the test waits for exactly the one invoice just
        // sent.
        PersonalTesting.waitFor(() -> history.adapter.getCount() == 1);
        View row = history.adapter.getView(0, null, history.listView);
        assertEquals("ACME Ltd", ((TextView) row.findViewById(R.id.invoice_name)).getText().toString());
        // The amount is shown with the yuan sign and no decimals.
        assertEquals("￥600", ((TextView) row.findViewById(R.id.invoice_money)).getText().toString());
        assertEquals(context.getString(R.string.my_invoice_status_submited),
                ((TextView) row.findViewById(R.id.invoice_status)).getText().toString());
    }

    @Test
    public void keepsTheAmountBetweenFiftyAndTheQuota() throws Exception {
        memberWith("invoiceQuota=800");
        MyInvoiceActivity invoice = Robolectric.buildActivity(MyInvoiceActivity.class).setup().get();
        PersonalTesting.waitFor(() -> invoice.contentView.getVisibility() == View.VISIBLE);
        // Sets the content directly so the content check cannot be what refuses the amounts below.
        invoice.invoiceInfo.setContentId(1);
        // Empty gives the empty message. "." is not a number, 49.99 is under 50 and 800.01 is over
        // the 800 quota, so those three give the invalid message.
        for (String amount : new String[]{"", ".", "49.99", "800.01"}) {
            fill(invoice, amount);
            invoice.findViewById(R.id.next_step).performClick();
            assertEquals(context.getString(amount.isEmpty() ? R.string.my_invoice_num_empty : R.string.my_invoice_num_invalid),
                    ShadowToast.getTextOfLatestToast());
        }
        // An amount under 500 is asked about before it is sent.
        fill(invoice, "50");
        invoice.findViewById(R.id.next_step).performClick();
        // Runs the pending transaction so the confirmation dialog can be found by its tag.
        invoice.getFragmentManager().executePendingTransactions();
        assertNotNull(invoice.getFragmentManager().findFragmentByTag("dialogFragment"));
        // Nothing was sent while the dialog waits, so the quota stays 800.
        assertEquals(800.0, AccountStore.getInstance(context).getMemberInfo().getInvoiceQuota(), 0.001);
    }
}
