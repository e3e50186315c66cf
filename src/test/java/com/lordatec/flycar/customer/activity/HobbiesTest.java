/*
 * Checks picking hobbies for a contact from start to finish. The contact editor starts
 * SelectHobbyActivity for a result, the test hands that result back by hand, and saving the
 * contact sends the picks to the API, where they are read back. A second test checks the length
 * limit on the free-text hobby.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AuthenticatorAccountManager;
import com.lordatec.flycar.customer.model.ContactInfo;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.view.widget.RTHobbyLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A contact's hobbies are picked in SelectHobbyActivity and saved with the contact. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AuthenticatorAccountManager.class)
public class HobbiesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void picksHobbiesForAContact() throws Exception {
        // A fresh logged-in member, so the contact list read back after saving holds this contact
        // first.
        PersonalTesting.logInNewMember(context);
        Activity editor = Robolectric.buildActivity(ContactEditorActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.nameEditText)).setText("韩梅梅");
        ((EditText) editor.findViewById(R.id.phoneEditText)).setText("13912345679");
        editor.findViewById(R.id.hobbyView).performClick();
        // The hobby screen is built from the very intent the editor asked a result for, so the
        // result can be routed back to that request.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        SelectHobbyActivity hobbies = Robolectric.buildActivity(SelectHobbyActivity.class, request).setup().get();

        ListView list = (ListView) hobbies.findViewById(R.id.hobbyListView);
        // Clicks the row at position 1 through its item layout; the assertions below show it saved
        // as hobby 2.
        list.getAdapter().getView(1, null, list).findViewById(R.id.itemLayout).performClick();
        hobbies.otherHobbyEditText.setText("钓鱼");
        // After a two-character entry, the length label is formatted with 48.
        assertEquals(context.getString(R.string.other_hobby_text_length, 48),
                ((TextView) hobbies.findViewById(R.id.lengthTextView)).getText().toString());
        hobbies.findViewById(R.id.completeButton).performClick();
        // Robolectric doesn't deliver results between activities built this way, so the picker's
        // result code and intent are passed to the editor, which then shows a single hobby view.
        shadowOf(editor).receiveResult(request, shadowOf(hobbies).getResultCode(), shadowOf(hobbies).getResultIntent());
        assertEquals(1, ((RTHobbyLayout) editor.findViewById(R.id.hobbyLayout)).getChildCount());

        editor.findViewById(R.id.saveButton).performClick();
        // Saving runs in the background; the editor finishing marks it done.
        PersonalTesting.waitFor(editor::isFinishing);
        ContactInfo saved = CustomerApi.getInstance(context).getAllContactInfoList().getData().getContactInfoList().get(0);
        assertArrayEquals(new int[] {2}, saved.getHobbies());
        assertEquals("钓鱼", saved.getOtherHobby());
    }

    @Test
    public void refusesTooLongOtherHobbies() {
        SelectHobbyActivity hobbies = Robolectric.buildActivity(SelectHobbyActivity.class).setup().get();
        // 101 copies of 'a', one more than the 100 that the refusal message names.
        hobbies.otherHobbyEditText.setText(new String(new char[101]).replace('\0', 'a'));
        hobbies.findViewById(R.id.completeButton).performClick();
        assertEquals("最多输入50个汉字或100个字符", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal, so nothing is returned to a caller.
        assertFalse(hobbies.isFinishing());
    }
}
