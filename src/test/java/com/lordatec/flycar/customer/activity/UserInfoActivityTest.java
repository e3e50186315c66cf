/*
 * Tests UserInfoActivity. A name over the length limit is refused with a toast, and the editor
 * stays open. A saved name, sex, birthday and area must come back from the server after logout and
 * a fresh login. The test runs with AuthenticatorAccountManager as a shadow. Dialogs are reached
 * through a helper that idles the main looper and then looks up a fragment by its tag.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AuthenticatorAccountManager;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.model.MemberInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AuthenticatorAccountManager.class)
public class UserInfoActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void refusesATooLongName() {
        // No member is logged in here, so the length check must reject the name before anything is
        // sent.
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.nameEditText)).setText("abcdefghijklmnopqrstu");
        activity.findViewById(R.id.saveButton).performClick();
        // The 21-letter name is refused: the toast shows the length error, and the editor stays
        // open.
        assertEquals(context.getString(R.string.user_name_length_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** Name, birthday and area are changed and shown again after a new login. */
    @Test
    public void changesTheProfileShownAfterANewLogin() throws Exception {
        // Keeps the generated phone number so that the same member can log in again after the
        // save.
        String phone = PersonalTesting.logInNewMember(context);
        final UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.nameEditText)).setText("李雷");
        activity.findViewById(R.id.femaleRadioButton).performClick();

        activity.findViewById(R.id.birthdayEditText).performClick();
        // DatePicker months count from zero, so updateDate(1990, 4, 20) means 20 May 1990. The
        // editor later shows this as "1990-05-20".
        DialogFragment birthday = dialog(activity, "birthday");
        ((DatePicker) birthday.getDialog().findViewById(R.id.datePicker)).updateDate(1990, 4, 20);
        birthday.getDialog().findViewById(R.id.confirmView).performClick();

        activity.findViewById(R.id.locationEditText).performClick();
        // The location dialog is confirmed with its default selection, which the assertion below
        // expects to show as "上海市-上海市".
        dialog(activity, "RTLocationDialog").getDialog().findViewById(R.id.confirmView).performClick();

        activity.findViewById(R.id.saveButton).performClick();
        // Saving calls the server in the background, so the test waits until the activity
        // finishes.
        PersonalTesting.waitFor(activity::isFinishing);

        // Logs out and back in so that the member info is fetched from the server again rather
        // than kept from the edit.
        AccountStore.getInstance(context).logout();
        PersonalTesting.logIn(context, phone);
        MemberInfo member = AccountStore.getInstance(context).getMemberInfo();
        assertEquals("李雷", member.getName());
        // Clicking the female button is expected to store sex code 2.
        assertEquals(2, member.getSex());
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("李雷", ((EditText) again.findViewById(R.id.nameEditText)).getText().toString());
        assertEquals("1990-05-20", ((TextView) again.findViewById(R.id.birthdayEditText)).getText().toString());
        assertEquals("上海市-上海市", ((TextView) again.findViewById(R.id.locationEditText)).getText().toString());
        assertTrue(again.<android.widget.RadioButton>findViewById(R.id.femaleRadioButton).isChecked());
    }

    /**
     * Idles the main looper so that a pending fragment transaction commits, then looks the dialog
     * up by tag. The method returns null if no fragment has that tag.
     */
    static DialogFragment dialog(Activity activity, String tag) {
        ShadowLooper.idleMainLooper();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }
}
