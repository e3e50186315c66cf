/*
 * Modal-style screen shown after a login problem: the type extra picks the message, and back is
 * ignored, so the user must press one of two buttons. Either button logs the account out and
 * broadcasts the exit action; the left one then finishes, while the right one also opens login.
 * The window is 95 percent of the screen width, and a customer phone number inside the message
 * becomes a clickable span.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.view.dialog.CallPhoneDialogFragment;

public class LoginErrorActivity extends Activity implements View.OnClickListener {

    private int errorType;

    private TextView msgView;
    private TextView leftButton;
    private TextView rightButton;

    private AccountStore accountManager;

    private void initViews() {
        msgView = (TextView) findViewById(R.id.msgTextView);
        leftButton = (TextView) findViewById(R.id.leftButton);
        leftButton.setText(R.string.global_login_after);
        rightButton = (TextView) findViewById(R.id.rightButton);
        rightButton.setText(R.string.global_login_again);
    }

    /**
     * NEW_TASK lets this be started from a context that is not an Activity.
     */
    public static void startLoginError(Context context, int type) {
        Intent intent = new Intent(context, LoginErrorActivity.class);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * If the phone string occurs in msg, its first occurrence gets a clickable span and the rest
     * stays plain text; otherwise msg is parsed as HTML. The branches are exclusive, so HTML in a
     * message that contains the phone is not rendered.
     */
    private void showMessage(TextView textView, String msg) {
        String phone = getString(R.string.global_contact_customer_telephone);
        int start = msg.indexOf(phone);
        if (start >= 0) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            int end = start + phone.length();
            Spannable message = new SpannableString(msg);
            message.setSpan(new LoginErrorSpan(this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(message);
        } else {
            textView.setText(Html.fromHtml(msg));
        }
    }

    private void bindListeners() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    private void loadMessage() {
        // Types 1 to 4 pick the text; any other value, including the default 0 when the extra is
        // missing, leaves msg empty. Types 3 and 4 also hide the left button, leaving only the
        // login-again choice.
        errorType = getIntent().getIntExtra("type", 0);
        String msg = "";
        switch (errorType) {
            case 1:
                msg = getString(R.string.global_password_modified);
                break;
            case 2:
                msg = getString(R.string.global_invalid_session);
                break;
            case 3:
                msg = getString(R.string.global_account_error);
                leftButton.setVisibility(View.GONE);
                break;
            case 4:
                msg = getString(R.string.global_account_modify_error);
                leftButton.setVisibility(View.GONE);
                break;
        }
        showMessage(msgView, msg);
    }

    final void callCustomerService() {
        String customerTitle = getString(R.string.global_contact_customer_title);
        String customerPhone = getString(R.string.global_contact_customer_telephone);
        DialogFragment dialog = CallPhoneDialogFragment.newInstance(customerTitle, customerPhone);
        dialog.show(getFragmentManager(), "callPhoneDailog");
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Logout runs before the switch, whichever button was pressed.
        accountManager.logout();
        switch (id) {
            case R.id.leftButton:
                sendBroadcast(new Intent("com.lordatec.flycar.customer.exit"));
                finish();
                break;
            case R.id.rightButton:
                sendBroadcast(new Intent("com.lordatec.flycar.customer.exit"));
                LoginActivity.startLogin(this);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountManager = AccountStore.getInstance(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.view_dialog_alert_base, null);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 95 percent of screen width, so 1080 px gives 1026 px; the height matches the parent.
        int dialogWidth = (int) (metrics.widthPixels * 0.95);
        ViewGroup.MarginLayoutParams params =
                new ViewGroup.MarginLayoutParams(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(contentView, params);

        // initViews must come before loadMessage, which hides leftButton for some types.
        initViews();
        bindListeners();
        loadMessage();
    }

}
