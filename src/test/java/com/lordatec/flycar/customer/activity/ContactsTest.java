/*
 * Adds, renames and deletes one contact from the personal page, checking both the list screen and
 * the server list fetched through CustomerApi. Each editor is built from the for-result intent the
 * list queued; editor() only peeks at it, so save() can take that same request off the queue after
 * the editor finishes and hand back its result code and intent. row() forces a measure and layout
 * of the RecyclerView so that its first row exists as a child view.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AuthenticatorAccountManager;
import com.lordatec.flycar.customer.model.ContactInfo;
import com.lordatec.flycar.customer.net.client.CustomerApi;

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

/** From the personal page a contact is added, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AuthenticatorAccountManager.class)
public class ContactsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void addsEditsAndDeletesAContact() throws Exception {
        PersonalTesting.logInNewMember(context);
        PersonalInfoActivity personal = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        personal.findViewById(R.id.linkmanView).performClick();
        final Activity list = Robolectric.buildActivity(ContactListActivity.class,
                shadowOf(personal).getNextStartedActivity()).setup().get();
        // The add button is polled for because it appears only after the list has loaded.
        PersonalTesting.waitFor(() -> list.findViewById(R.id.addContactView) != null);

        list.findViewById(R.id.addContactView).performClick();
        Activity editor = editor(list);
        ((EditText) editor.findViewById(R.id.nameEditText)).setText("王五");
        ((EditText) editor.findViewById(R.id.phoneEditText)).setText("13912345678");
        save(list, editor, R.id.saveButton);
        assertEquals("王五", serverContacts().get(0).getName());
        // The listing queried with the arguments 2 and 1 is still empty, even though the full list
        // holds the new contact.
        assertTrue(CustomerApi.getInstance(context).getContactInfoList(2, 1).getData().getContactInfoList().isEmpty());

        // The single contact is always in the first row, so row(list) reaches it for both the edit
        // and the delete.
        row(list).findViewById(R.id.modifyButton).performClick();
        editor = editor(list);
        ((EditText) editor.findViewById(R.id.nameEditText)).setText("王六");
        save(list, editor, R.id.saveButton);
        // The rename shows in the list row and on the server alike.
        assertEquals("王六", ((TextView) row(list).findViewById(R.id.nameTextView)).getText().toString());
        assertEquals("王六", serverContacts().get(0).getName());

        row(list).findViewById(R.id.modifyButton).performClick();
        editor = editor(list);
        editor.findViewById(R.id.deleteButton).performClick();
        // A button id of 0 makes save confirm the "deleteContact" dialog instead of clicking a
        // button.
        save(list, editor, 0);
        // Deleting the only contact brings back the empty layer.
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyLayer).getVisibility());
        assertTrue(serverContacts().isEmpty());
    }

    private Activity editor(Activity list) {
        // peek keeps the request queued for save to consume when it returns the result.
        return Robolectric.buildActivity(ContactEditorActivity.class,
                shadowOf(list).peekNextStartedActivityForResult().intent).setup().get();
    }

    /** Clicks the button (or confirms the delete dialog) and hands the editor's result back. */
    private void save(Activity list, final Activity editor, int buttonId) throws Exception {
        if (buttonId != 0) {
            editor.findViewById(buttonId).performClick();
        } else {
            DialogFragment dialog = UserInfoActivityTest.dialog(editor, "deleteContact");
            dialog.getDialog().findViewById(R.id.confirmView).performClick();
        }
        PersonalTesting.waitFor(editor::isFinishing);
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        // Handing back the editor's own result code and intent lets the list react exactly as it
        // would to a real return.
        shadowOf(list).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        PersonalTesting.waitFor(() -> true);
    }

    private static View row(Activity list) {
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.contactRecyclerView);
        // Measuring at 480 by 800 exactly and then laying out makes the RecyclerView create its
        // row views; without a layout, getChildAt(0) would find no child.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        return recycler.getChildAt(0);
    }

    private List<ContactInfo> serverContacts() {
        // Fetched fresh from the server on every call.
        return CustomerApi.getInstance(context).getAllContactInfoList().getData().getContactInfoList();
    }
}
