/*
 * Exercises the common-address screens reached from PersonalInfoActivity and checks each step
 * against the server list fetched through CustomerApi. Every screen is built from the intent its
 * parent queued. editor() peeks at the pending for-result intent and builds whichever class it
 * names. finish() clicks save or confirms the delete dialog, waits for the editor to finish, then
 * takes that same request off the queue and hands the editor's result code and intent back to the
 * address list. add() answers the editor's place-picker request with a hand-made Poi, so no search
 * is run.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AuthenticatorAccountManager;
import com.lordatec.flycar.customer.model.AddressInfo;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the personal page common addresses are added, changed, pinned first and removed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AuthenticatorAccountManager.class)
public class CommonAddressesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void addsChangesPinsAndRemovesAddresses() throws Exception {
        // A fresh login means the list starts empty, which the empty layer below confirms.
        PersonalTesting.logInNewMember(context);
        PersonalInfoActivity personal = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        personal.findViewById(R.id.addressView).performClick();
        final Activity addresses = Robolectric.buildActivity(CommonAddressActivity.class,
                shadowOf(personal).getNextStartedActivity()).setup().get();
        PersonalTesting.waitFor(() -> addresses.findViewById(R.id.emptyLayer).getVisibility() == View.VISIBLE);

        add(addresses, "家", "人民广场");
        assertEquals("人民广场", serverAddresses().get(0).getName());
        // Poi takes longitude first and latitude second: Poi(121.47, 31.23) is stored with
        // latitude 31.23.
        assertEquals(31.23, serverAddresses().get(0).getLatitude(), 1e-9);
        add(addresses, "公司", "静安寺");
        // The address added last is listed first by the server.
        assertEquals("公司", serverAddresses().get(0).getAlias());

        // Renamed and pinned, the older address comes first.
        editRow(addresses, 1);
        Activity editor = editor(addresses);
        ((EditText) editor.findViewById(R.id.aliasEditText)).setText("老家");
        editor.findViewById(R.id.topCheckBox).performClick();
        finish(addresses, editor, R.id.saveButton);
        // Pinning puts the renamed older address ahead of the newer one, and the count stays at 2.
        assertEquals("老家", serverAddresses().get(0).getAlias());
        assertEquals(2, serverAddresses().size());

        // After the pin, row 0 holds 老家, which is the address removed here.
        editRow(addresses, 0);
        editor = editor(addresses);
        editor.findViewById(R.id.deleteButton).performClick();
        // A button id of 0 selects the delete-confirmation path in finish.
        finish(addresses, editor, 0);
        assertEquals("公司", serverAddresses().get(0).getAlias());
        assertEquals(1, serverAddresses().size());
    }

    /** Adds an address of that alias at a place picked in the editor. */
    private static void add(Activity addresses, String alias, String place) throws Exception {
        addresses.findViewById(R.id.addAddressButton).performClick();
        Activity editor = editor(addresses);
        ((EditText) editor.findViewById(R.id.aliasEditText)).setText(alias);
        editor.findViewById(R.id.positionTextView).performClick();
        Poi poi = new Poi(121.47, 31.23);
        poi.setTitle(place);
        poi.setAddress("上海市" + place);
        poi.setCityCode(310000);
        // The picker intent is consumed here and answered with the place, without ever running the
        // picker.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("poi", poi));
        finish(addresses, editor, R.id.saveButton);
    }

    @SuppressWarnings("unchecked")
    private static Activity editor(Activity addresses) throws Exception {
        // peek rather than get leaves the request queued, so finish can later take the same
        // request when passing the editor's result back.
        Intent intent = shadowOf(addresses).peekNextStartedActivityForResult().intent;
        // The class is taken from the intent, so the same helper serves both the add and the edit
        // screens.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()),
                intent).setup().get();
    }

    /** Taps the edit icon of that row once the list shows it. */
    private static void editRow(final Activity addresses, int row) throws Exception {
        final ListView list = ((PullToRefreshListView) addresses.findViewById(R.id.common_addreses)).getRefreshableView();
        // A row exists only when the count passes the headers plus the row index; with one header,
        // row 1 needs a count of at least 3.
        PersonalTesting.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + row);
        ListAdapter adapter = list.getAdapter();
        // The row view is built fresh through getView, and the click reaches whatever listener
        // getView sets on the edit icon.
        adapter.getView(list.getHeaderViewsCount() + row, null, list).findViewById(R.id.common_address_edit).performClick();
    }

    private static void finish(Activity addresses, final Activity editor, int buttonId) throws Exception {
        if (buttonId != 0) {
            editor.findViewById(buttonId).performClick();
        } else {
            // With no button to press, the confirm view of the "deleteAddress" dialog is clicked
            // instead.
            UserInfoActivityTest.dialog(editor, "deleteAddress").getDialog().findViewById(R.id.confirmView).performClick();
        }
        PersonalTesting.waitFor(editor::isFinishing);
        Intent request = shadowOf(addresses).getNextStartedActivityForResult().intent;
        shadowOf(addresses).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    private List<AddressInfo> serverAddresses() {
        // Each call fetches the list from the server, so assertions see the state after the last
        // save.
        return CustomerApi.getInstance(context).getAddressInfo().getData().getAddressInfoList();
    }
}
