/*
 * Builds a dialog from an image resource id. newInstance stores the id in the fragment arguments,
 * and onCreateView reads it back to make one tappable ImageView that is the whole content.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows one tip picture (such as where a card's CVV or validity is printed); a tap on it closes
 * the dialog.
 */
public class TipsDialogFragment extends DialogFragment {

    public static TipsDialogFragment newInstance(int imageResId) {
        TipsDialogFragment fragment = new TipsDialogFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle rather than in a field, so the id survives the platform
        // recreating the fragment, which restores arguments.
        args.putInt("imageResId", imageResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme id of 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(getArguments().getInt("imageResId"));
        // Lets the view's bounds follow the image's aspect ratio when it is scaled.
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(new TipsDismissClickListener(this));
        return imageView;
    }
}
