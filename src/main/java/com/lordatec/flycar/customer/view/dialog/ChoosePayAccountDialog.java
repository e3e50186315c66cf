/*
 * Lists the pay accounts passed in the arguments and returns the one the adapter marks as
 * selected; a missing preselection is carried through the arguments as -1.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.BusinessInfo;

import java.util.ArrayList;

public class ChoosePayAccountDialog extends RTDialogFragment {

    private ListView listView;
    PayAccountAdapter adapter;

    public static ChoosePayAccountDialog newInstance(ArrayList<BusinessInfo> accountList, Integer selectedBusinessId) {
        ChoosePayAccountDialog fragment = new ChoosePayAccountDialog();
        Bundle args = new Bundle();
        args.putInt("titleResId", R.string.final_estimate_account);
        args.putInt("titleIconResId", R.drawable.journey_account);
        args.putBoolean("showCancelButton", true);
        args.putParcelableArrayList("accountList", accountList);
        // A Bundle int cannot hold null, so a null id is stored as -1.
        args.putInt("selectedBusinessId", selectedBusinessId == null ? -1 : selectedBusinessId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.view_dialog_content_list, null);
        listView = (ListView) contentView.findViewById(R.id.position_list);
        ArrayList<BusinessInfo> accountList = getArguments().getParcelableArrayList("accountList");
        int businessId = getArguments().getInt("selectedBusinessId", -1);
        // Any id not above 0, including 0 and -1, is turned back into null before it reaches the
        // adapter.
        Integer selectedBusinessId = businessId > 0 ? businessId : null;
        adapter = new PayAccountAdapter(this, accountList, selectedBusinessId);
        listView.setAdapter(adapter);
        // Clicks are handled by PayAccountItemClickListener, which is given this dialog.
        listView.setOnItemClickListener(new PayAccountItemClickListener(this));
        return contentView;
    }

    public BusinessInfo getSelectedBusiness(){
        // Returns null while the adapter's selected position is negative; otherwise it returns the
        // account at that position.
        return adapter.getSelectedPosition() >= 0 ? adapter.getBusiness(adapter.getSelectedPosition()) : null;
    }
}
