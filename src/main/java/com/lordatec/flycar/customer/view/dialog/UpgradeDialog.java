/*
 * Shows an app upgrade prompt whose texts, buttons and exit behavior depend on an upgrade status
 * passed along with an UpgradeInfo. onCreateView inflates the layout and attaches a listener to
 * each button. onActivityCreated then stores upgradeInfo and sets the texts for status 1, 4 or
 * 113, listing describe items for 1 and 4. handleUpgrade and handleCancel are protected hooks; for
 * status 4 and 113, both clear the enterprise and personal sessions and broadcast the exit intent
 * before dismissing. Back and outside taps are disabled, so the dialog closes only through a
 * dismiss call such as those in the handlers.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.model.UpgradeInfo;
import com.lordatec.flycar.customer.upgrade.UpgradeService;

public class UpgradeDialog extends DialogFragment {

    private ViewGroup rootView;
    private TextView topMsgView;
    private TextView bottomMsgView;
    private ViewGroup middleMsgLayout;
    /**
     * Protected, so subclasses can change the buttons.
     */
    protected TextView leftButton;
    protected TextView rightButton;
    private UpgradeInfo upgradeInfo;

    public static UpgradeDialog newInstance(UpgradeInfo upgradeInfo, int upgradeStatus) {
        UpgradeDialog dialog = new UpgradeDialog();
        Bundle args = new Bundle();
        args.putParcelable("upgradeInfo", upgradeInfo);
        args.putInt("upgradeStatus", upgradeStatus);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.view_dialog_upgrade, null);
        topMsgView = (TextView) rootView.findViewById(R.id.topMsgTextView);
        bottomMsgView = (TextView) rootView.findViewById(R.id.bottomMsgTextView);
        middleMsgLayout = (ViewGroup) rootView.findViewById(R.id.middleMsgLayout);

        leftButton = (TextView) rootView.findViewById(R.id.leftButton);
        leftButton.setOnClickListener(new UpgradeConfirmClickListener(this));
        rightButton = (TextView) rootView.findViewById(R.id.rightButton);
        rightButton.setOnClickListener(new UpgradeCancelClickListener(this));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Must be read before the switch, because addDescribeItems uses it.
        upgradeInfo = args.getParcelable("upgradeInfo");

        // Any other status leaves the layout's own texts and both buttons visible.
        switch (args.getInt("upgradeStatus")) {
            case 1:
                leftButton.setText(R.string.global_upgrade_cancel);
                rightButton.setText(R.string.global_upgrade_ok);
                addDescribeItems();
                topMsgView.setText(R.string.global_upgrade_message);
                bottomMsgView.setText(R.string.global_upgrade_message_selectable);
                break;
            case 4:
                leftButton.setText(R.string.global_exit_app);
                rightButton.setText(R.string.global_upgrade_ok);
                addDescribeItems();
                topMsgView.setText(R.string.global_upgrade_message);
                bottomMsgView.setText(R.string.global_upgrade_message_force);
                break;
            case 113:
                // Status 113 offers no upgrade: only the exit label remains and the bottom message
                // is hidden.
                rightButton.setVisibility(View.GONE);
                leftButton.setText(R.string.global_exit_app);
                String describe = getString(R.string.upgrade_invalidate_describe);
                topMsgView.setText(describe);
                bottomMsgView.setVisibility(View.GONE);
                break;
        }
    }

    private void addDescribeItems() {
        String describe = upgradeInfo.getDescribe();
        if (!TextUtils.isEmpty(describe)) {
            // Items are separated by | and it is escaped because split takes a regex; for example,
            // Fix A|Add B gives two rows. split drops trailing empty segments, while an empty
            // segment in the middle becomes a blank row.
            String[] items = describe.split("\\|");
            for (String item : items) {
                TextView messageView = (TextView) View.inflate(getActivity(), R.layout.view_upgrade_dialog_item, null);
                messageView.setText(item);
                middleMsgLayout.addView(messageView);
            }
        }
    }

    /**
     * For status 1 or any other value it only dismisses; 4 and 113 also clear both sessions and
     * send the exit broadcast first.
     */
    protected void handleCancel() {
        int upgradeStatus = getArguments().getInt("upgradeStatus");
        switch (upgradeStatus) {
            case 4:
            case 113:
                AccountStore.getInstance(getActivity()).invalidateEnterpriseSession();
                AccountStore.getInstance(getActivity()).invalidatePersonalSession();
                getActivity().sendBroadcast(new Intent("com.lordatec.flycar.customer.exit"));
                break;
        }
        dismiss();
    }

    protected void handleUpgrade() {
        // The upgrade service is launched for every status, before the same session handling as in
        // handleCancel.
        UpgradeService.launch(getActivity(), upgradeInfo);
        int upgradeStatus = getArguments().getInt("upgradeStatus");
        switch (upgradeStatus) {
            case 4:
            case 113:
                AccountStore.getInstance(getActivity()).invalidateEnterpriseSession();
                AccountStore.getInstance(getActivity()).invalidatePersonalSession();
                getActivity().sendBroadcast(new Intent("com.lordatec.flycar.customer.exit"));
                break;
        }
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.global_content_with_title);
        window.setLayout((int) (displayMetrics.widthPixels * 0.95), window.getAttributes().height);
        getDialog().setCanceledOnTouchOutside(false);
        // Neither back nor an outside tap closes it.
        getDialog().setCancelable(false);
    }
}
