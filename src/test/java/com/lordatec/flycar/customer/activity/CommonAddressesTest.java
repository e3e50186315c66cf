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

/** From the personal page a common address is added, changed and removed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AuthenticatorAccountManager.class)
public class CommonAddressesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void addsChangesAndRemovesAnAddress() throws Exception {
        PersonalTesting.logInNewMember(context);
        PersonalInfoActivity personal = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        personal.findViewById(R.id.addressView).performClick();
        final Activity addresses = Robolectric.buildActivity(CommonAddressActivity.class,
                shadowOf(personal).getNextStartedActivity()).setup().get();
        PersonalTesting.waitFor(() -> addresses.findViewById(R.id.emptyLayer).getVisibility() == View.VISIBLE);

        addresses.findViewById(R.id.addAddressButton).performClick();
        Activity editor = editor(addresses);
        ((EditText) editor.findViewById(R.id.aliasEditText)).setText("家");
        editor.findViewById(R.id.positionTextView).performClick();
        Poi poi = new Poi(121.47, 31.23);
        poi.setTitle("人民广场");
        poi.setAddress("黄浦区人民大道");
        poi.setCityCode(310000);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("poi", poi));
        finish(addresses, editor, R.id.saveButton);
        assertEquals("人民广场", serverAddresses().get(0).getName());
        assertEquals(31.23, serverAddresses().get(0).getLatitude(), 1e-9);

        editRow(addresses);
        editor = editor(addresses);
        ((EditText) editor.findViewById(R.id.aliasEditText)).setText("公司");
        finish(addresses, editor, R.id.saveButton);
        assertEquals("公司", serverAddresses().get(0).getAlias());
        assertEquals(1, serverAddresses().size());

        editRow(addresses);
        editor = editor(addresses);
        editor.findViewById(R.id.deleteButton).performClick();
        finish(addresses, editor, 0);
        assertTrue(serverAddresses().isEmpty());
        PersonalTesting.waitFor(() -> addresses.findViewById(R.id.emptyLayer).getVisibility() == View.VISIBLE);
    }

    @SuppressWarnings("unchecked")
    private static Activity editor(Activity addresses) throws Exception {
        Intent intent = shadowOf(addresses).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()),
                intent).setup().get();
    }

    /** Taps the edit icon of the first row once the list shows it. */
    private static void editRow(final Activity addresses) throws Exception {
        final ListView list = ((PullToRefreshListView) addresses.findViewById(R.id.common_addreses)).getRefreshableView();
        PersonalTesting.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        ListAdapter adapter = list.getAdapter();
        adapter.getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.common_address_edit).performClick();
    }

    private static void finish(Activity addresses, final Activity editor, int buttonId) throws Exception {
        if (buttonId != 0) {
            editor.findViewById(buttonId).performClick();
        } else {
            UserInfoActivityTest.dialog(editor, "deleteAddress").getDialog().findViewById(R.id.confirmView).performClick();
        }
        PersonalTesting.waitFor(editor::isFinishing);
        Intent request = shadowOf(addresses).getNextStartedActivityForResult().intent;
        shadowOf(addresses).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    private List<AddressInfo> serverAddresses() {
        return CustomerApi.getInstance(context).getAddressInfo().getData().getAddressInfoList();
    }
}
