/*
 * Shows a blocking progress dialog with a message, using either a default layout or a layout
 * resource from the caller. The factory stores the message and, only when it is above 0, the
 * layout id. onCreate picks the transparent style for a custom layout, onCreateView inflates the
 * chosen layout and fills its tvMessage view, and onActivityCreated makes the dialog
 * non-cancelable.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;

public class RTProgressDialog extends DialogFragment {

    public static RTProgressDialog newInstance(String message) {
        return newInstance(message, 0);
    }


    public static RTProgressDialog newInstance(String message, int loadingRes) {
        RTProgressDialog progressDialog = new RTProgressDialog();
        final Bundle args = new Bundle();
        args.putString("message", message);
        // Leaving the key out for 0 makes later reads return 0, which selects the default layout
        // and style.
        if (loadingRes > 0) {
            args.putInt("loading_res", loadingRes);
        }
        progressDialog.setArguments(args);
        return progressDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Dialog dialog = getDialog();
        // Neither back nor an outside tap closes it, so the caller must dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().getInt("loading_res", 0) == 0) {
            setStyle(STYLE_NO_TITLE, R.style.RTProgressDialog);
        } else {
            setStyle(STYLE_NO_TITLE, R.style.RTProgressDialogTransparent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int loadingRes = getArguments().getInt("loading_res", 0);
        if (loadingRes == 0) {
            loadingRes = R.layout.view_custom_progress_dialog;
        }
        // A custom layout must contain a TextView with id tvMessage for the setText below.
        View view = inflater.inflate(loadingRes, container, false);
        TextView msgTextView = (TextView) view.findViewById(R.id.tvMessage);
        msgTextView.setText(getArguments().getString("message"));
        return view;
    }
}
