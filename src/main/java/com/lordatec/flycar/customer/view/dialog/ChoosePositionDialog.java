/*
 * Lists the airport points for one fixed city code and returns the one at the adapter's selected
 * position; the name given to newInstance is kept in airportName.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.AirportPoi;
import com.lordatec.flycar.customer.resource.RTResourceUtils;

import java.util.List;

public class ChoosePositionDialog extends RTDialogFragment {

    private ListView listView;
    PositionAdapter adapter;
    String airportName;

    public static ChoosePositionDialog newInstance(String name) {
        ChoosePositionDialog fragment = new ChoosePositionDialog();
        Bundle args = new Bundle();
        args.putInt("titleResId", R.string.journey_choose_airport);
        args.putInt("titleIconResId", R.drawable.journey_airport);
        args.putBoolean("showCancelButton", true);
        // Stored under "airPortName", the key read back in createCustomView.
        args.putString("airPortName", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        View contentView = View.inflate(inflater.getContext(), R.layout.view_dialog_content_list, null);
        listView = (ListView) contentView.findViewById(R.id.position_list);
        // The list does not depend on the arguments; the arguments supply only the title, icon and
        // airport name.
        List<AirportPoi> points = RTResourceUtils.getAirportPoiByCityCode(getActivity(), 310000);// 上海的cityCode
        airportName = getArguments().getString("airPortName");
        // The adapter gets this dialog and the loaded points; the selection state lives in the
        // adapter.
        adapter = new PositionAdapter(this, points);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PositionItemClickListener(this));
        return contentView;
    }

    @Override
    protected int getDefaultTitleIconResId() {
        return R.drawable.journey_airport;
    }

    @Override
    protected int getDefaultTitleResId() {
        return R.string.journey_choose_airport;
    }

    public AirportPoi getSelectedAirport(){
        // Relies on the adapter's selected position being a valid index, and casts the item to
        // AirportPoi.
        return (AirportPoi)adapter.getItem(adapter.getSelectedPosition());
    }
}
