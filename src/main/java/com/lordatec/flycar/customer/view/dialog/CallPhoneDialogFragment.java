/*
 * Dialog anchored to the bottom of the screen that shows a title and a telephone number read from
 * its arguments, with a click listener on the number view and another on the cancel view.
 * newInstance stores the "title" and "telephone" keys that onActivityCreated reads. onCreateView
 * looks the views up, onActivityCreated fills them in, and onResume styles the window, in the
 * order the fragment lifecycle calls them. callTelephone is the path listener classes in the
 * package use to reach the private dial.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;

/**
 * 拨打电话的dialog
 */
public class CallPhoneDialogFragment extends DialogFragment {


    private TextView titleView;
    TextView telephoneView;
    private TextView cancelView;

    /**
     * This is assigned through setCallback and left package-visible.
     */
    CancelListener callback;


    public static CallPhoneDialogFragment newInstance(String title, String telephone) {
        CallPhoneDialogFragment callPhoneDialogFragment = new CallPhoneDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("telephone", telephone);
        callPhoneDialogFragment.setArguments(bundle);
        return callPhoneDialogFragment;
    }

    // Lets the click listeners of this package start a call.
    static void callTelephone(CallPhoneDialogFragment fragment, String number) {
        fragment.dial(number);
    }

    private void dial(String number) {
        // ACTION_CALL places the call directly with a "tel:" URI, rather than only opening the
        // dialer.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on this device can place the call.
        }
    }

    public void setCallback(CancelListener callback) {
        this.callback = callback;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // onCreateView has already run by this point, so the views are assigned. The argument keys
        // must match those written by newInstance.
        titleView.setText(bundle.getString("title"));
        telephoneView.setText(bundle.getString("telephone"));
        telephoneView.setOnClickListener(new CallPhoneClickListener(this));
        cancelView.setOnClickListener(new CallPhoneConfirmClickListener(this));


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog title bar, and theme 0 keeps the default theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // The group is passed only for layout parameters; attachToRoot is false because the
        // DialogFragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_dialog_call_phone, group, false);
        titleView = (TextView) view.findViewById(R.id.titleView);
        telephoneView = (TextView) view.findViewById(R.id.telephoneView);
        cancelView = (TextView) view.findViewById(R.id.cancelView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics metrics = new DisplayMetrics();
        // The window settings are applied on each resume. They set bottom gravity, a transparent
        // background, the full screen width with the current height kept, and the
        // BottomDialogWindowAnim animation style.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.drawable.transparent);
        window.setLayout(metrics.widthPixels * 1, window.getAttributes().height );
        window.setWindowAnimations(R.style.BottomDialogWindowAnim);
        // Touching outside the dialog cancels it.
        getDialog().setCanceledOnTouchOutside(true);
    }

}
