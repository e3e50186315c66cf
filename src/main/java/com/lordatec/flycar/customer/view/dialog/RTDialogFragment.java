/*
 * Builds a general confirm dialog whose title, body and buttons come from the arguments set by the
 * static factories, with hooks so subclasses can supply their own title or body view. The
 * factories only fill the arguments bundle. onCreateView reads it to pick the title (resource id
 * before plain string), the body (custom view, then message resource, then message string) and
 * whether the cancel button shows. Button labels and callbacks given through the setters are kept
 * in fields and applied at once if the views exist, otherwise when the views are built. onResume
 * centers the window at 95% of the screen width, and a message containing the customer hotline
 * string gets that string turned into a clickable span.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;

public class RTDialogFragment extends BaseDialog {

    private TextView titleView;
    private FrameLayout bodyLayout;
    private TextView confirmView;
    private TextView cancelView;

    /**
     * Label resources for the buttons; only values above 0 are applied, so 0 keeps the label the
     * layout already has.
     */
    private int confirmResId;
    private int cancelResId;
    private boolean showCancelButton = true;

    /**
     * Package-private, so other classes in this package can read the callbacks and the dismiss
     * flag directly.
     */
    DateConfirmListener confirmCallback;
    ConfirmListener cancelCallback;
    boolean dismissOnConfirm = true;

    /**
     * Every overload ends in a Bundle holding titleResId, titleIconResId, messageResId and
     * showCancelButton, plus a title or message string for some of them; 0 for an id means none,
     * so this variant has no title.
     */
    public static RTDialogFragment newInstance(int messageResId) {
        return newInstance(0, 0, messageResId, true);
    }

    public static RTDialogFragment newInstance(int titleResId, int titleIconResId) {
        return newInstance(titleResId, titleIconResId, 0, true);
    }

    public static RTDialogFragment newInstance(int titleResId, int titleIconResId, int messageResId) {
        return newInstance(titleResId, titleIconResId, messageResId, true);
    }

    public static RTDialogFragment newInstance(int messageResId, boolean showCancelButton) {
        return newInstance(0, 0, messageResId, showCancelButton);
    }

    public static RTDialogFragment newInstance(int titleResId, int titleIconResId, int messageResId, boolean showCancelButton) {
        RTDialogFragment dialogFragment = new RTDialogFragment();
        Bundle args = new Bundle();
        args.putInt("titleResId", titleResId);
        args.putInt("titleIconResId", titleIconResId);
        args.putInt("messageResId", messageResId);
        args.putBoolean("showCancelButton", showCancelButton);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Builds on the int factory with all ids 0, so onCreateView falls through to the message
     * string; getArguments() is non-null here because the delegate just set it.
     */
    public static RTDialogFragment newInstance(String message, boolean showCancelButton) {
        RTDialogFragment dialogFragment = newInstance(0, 0, 0, showCancelButton);
        dialogFragment.getArguments().putString("message", message);
        return dialogFragment;
    }

    /**
     * No titleResId is stored, so onCreateView's getInt returns 0 and the string title is used
     * instead.
     */
    public static RTDialogFragment newInstance(String title, int titleIconResId, String message, boolean showCancelButton) {
        RTDialogFragment dialogFragment = new RTDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("titleIconResId", titleIconResId);
        args.putString("message", message);
        args.putBoolean("showCancelButton", showCancelButton);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public static RTDialogFragment newInstance(int titleResId, int titleIconResId, String message) {
        RTDialogFragment dialogFragment = newInstance(titleResId, titleIconResId, 0, true);
        dialogFragment.getArguments().putString("message", message);
        return dialogFragment;
    }

    public static RTDialogFragment newInstance(int titleResId, int titleIconResId, String message, boolean showCancelButton) {
        RTDialogFragment dialogFragment = newInstance(titleResId, titleIconResId, 0, showCancelButton);
        dialogFragment.getArguments().putString("message", message);
        return dialogFragment;
    }

    /**
     * Subclass hooks, read only when the fragment has no arguments; each factory in this class
     * sets arguments, so these apply only to instances created another way.
     */
    protected int getDefaultTitleResId() {
        return 0;
    }

    protected int getDefaultTitleIconResId() {
        return 0;
    }

    /**
     * Subclass hook for a body view; a non-null result replaces the message text entirely and is
     * added at full width.
     */
    protected View createCustomView(LayoutInflater inflater) {
        return null;
    }

    /**
     * Works before or after the view exists: if confirmView is built the label changes at once,
     * otherwise onCreateView applies confirmResId later. The listener is replaced even when resId
     * is 0.
     */
    public void setConfirmButton(int resId, DateConfirmListener confirmListener) {
        this.confirmResId = resId;
        if (confirmView != null && confirmResId > 0) {
            confirmView.setText(confirmResId);
        }
        this.confirmCallback = confirmListener;
    }

    /**
     * Same two-phase handling as setConfirmButton, for the cancel button.
     */
    public void setCancelButton(int resId, ConfirmListener cancelListener) {
        this.cancelResId = resId;
        if (cancelView != null && cancelResId > 0) {
            cancelView.setText(cancelResId);
        }
        this.cancelCallback = cancelListener;
    }

    /**
     * Replaces only the listener and leaves the label as it is.
     */
    public void setConfirmCallback(DateConfirmListener confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the system title bar; the layout supplies its own titleView.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog, container, false);
        titleView = (TextView) view.findViewById(R.id.titleView);
        int titleResId = 0;
        int titleIconResId = 0;
        String title = null;
        // Without arguments the subclass defaults decide the title; with arguments, a missing key
        // yields 0 or null.
        if (getArguments() != null) {
            titleResId = getArguments().getInt("titleResId", 0);
            titleIconResId = getArguments().getInt("titleIconResId", 0);
            title = getArguments().getString("title");
        } else {
            titleResId = getDefaultTitleResId();
            titleIconResId = getDefaultTitleIconResId();
        }
        // A title resource wins over a string title; if neither is set, the layout's own text
        // stays.
        if (titleResId > 0) {
            titleView.setText(titleResId);
        } else if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (titleIconResId > 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(titleIconResId, 0, 0, 0);
        }

        bodyLayout = (FrameLayout) view.findViewById(R.id.bodyLayout);
        // Body order: custom view first, then messageResId, then the message string; a null or
        // empty string leaves the body empty.
        View customView = createCustomView(inflater);
        if (customView != null) {
            bodyLayout.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (getArguments() != null) {
            int messageResId = getArguments().getInt("messageResId", 0);
            if (messageResId > 0) {
                TextView messageView = createMessageView();
                setMessageText(messageView, getString(messageResId));
                bodyLayout.addView(messageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                String message = getArguments().getString("message", null);
                if (!TextUtils.isEmpty(message)) {
                    TextView messageView = createMessageView();
                    setMessageText(messageView, message);
                    bodyLayout.addView(messageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }

        confirmView = (TextView) view.findViewById(R.id.confirmView);
        cancelView = (TextView) view.findViewById(R.id.cancelView);
        // Applies a label that setConfirmButton stored before the view was created.
        if (confirmResId > 0) {
            confirmView.setText(confirmResId);
        }
        confirmView.setOnClickListener(new RTDialogConfirmClickListener(this));

        // getBoolean returns false when the key is missing, which hides the cancel button.
        showCancelButton = getArguments().getBoolean("showCancelButton");
        cancelView.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);
        if (showCancelButton) {
            if (cancelResId > 0) {
                cancelView.setText(cancelResId);
            }
            // The dismiss listener is attached only when the cancel button is visible.
            cancelView.setOnClickListener(new RTDialogDismissClickListener(this));
        }

        return view;
    }

    // Makes the customer hotline number clickable when it appears in the message
    private void setMessageText(TextView messageView, String message) {
        // Only the first occurrence of the hotline string is linked, since indexOf is used.
        // Example: if it starts at index 10 and is 12 characters long, len is 22 and the span
        // covers characters 10 to 21. LinkMovementMethod is needed for the span to receive taps.
        String phone = getString(R.string.global_contact_customer_telephone);
        int pos = message.indexOf(phone);
        if (pos >= 0) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            int len = phone.length() + pos;
            SpannableString spannableString = new SpannableString(message);
            spannableString.setSpan(new AgreementClickableSpan(this), pos, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageView.setText(spannableString);
        } else {
            // Without the number, the message is parsed as HTML; newlines become <br> because HTML
            // rendering collapses plain line breaks. The linked branch above skips HTML parsing,
            // so any markup there shows as literal text.
            message = message.replaceAll("\n", "<br>");
            messageView.setText(Html.fromHtml(message));
        }
    }

    private TextView createMessageView() {
        // setTextSize(float) takes sp, so this is 16sp; 1.2f is a line spacing multiplier with no
        // extra spacing added.
        TextView messageView = new TextView(getActivity());
        messageView.setLineSpacing(0, 1.2f);
        messageView.setTextColor(getResources().getColor(R.color.sub_text_gray));
        messageView.setTextSize(16);
        return messageView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the size follows the current display. Example: a 1080 px wide
        // screen gives a 1026 px window, with the cast truncating any fraction. The height is kept
        // at the window's current value.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.global_content_with_title);
        window.setLayout((int) (displayMetrics.widthPixels * 0.95), window.getAttributes().height);
        // Outside taps do not close the dialog; cancelable is not changed here, so back still can.
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Package-private so classes in this package can trigger it; shows a CallPhoneDialogFragment
     * with the hotline title and number through this fragment's manager.
     */
    void dialCustomerService() {
        String title = getString(R.string.global_contact_customer_title);
        String phone = getString(R.string.global_contact_customer_telephone);
        CallPhoneDialogFragment.newInstance(title, phone).show(getFragmentManager(), "callPhoneDailog");
    }
}
