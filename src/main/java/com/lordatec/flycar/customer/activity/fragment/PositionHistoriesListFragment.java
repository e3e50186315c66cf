/*
 * Shows the list of recently used positions read from RTResourceUtils.getPoiHistories.
 * onCreateView finds the views first, then binds the delete-button and item listeners, then loads
 * the list; the later steps dereference fields set by findViews. The ListView swaps in its empty
 * view on its own when there are no rows. The button_content view is hidden whenever the history
 * is empty. showDeleteDialog opens a confirmation dialog whose callback receives this fragment.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.resource.RTResourceUtils;
import com.lordatec.flycar.customer.view.adapter.PoiListAdapter;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

import java.util.List;

/**
 * 最近地点页面
 *
 */
public class PositionHistoriesListFragment extends Fragment {

    private View rootView;

    ListView historyList;

    private Button deleteButton;

    /**
     * The view with id button_content; loadHistories hides it when there is no history and shows
     * it otherwise.
     */
    View contentView;

    private View emptyView;

    PoiListAdapter historyAdapter;

    private List<Poi> histories;

    /**
     * Builds a new adapter on every call, so calling it again re-reads the stored history and
     * replaces the list. A null or empty history gives GONE, and one or more entries give VISIBLE.
     */
    private void loadHistories() {
        historyAdapter = new PoiListAdapter();
        historyList.setAdapter(historyAdapter);
        histories = RTResourceUtils.getPoiHistories(getActivity());
        if (CollectionUtil.isEmpty(histories)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
        historyAdapter.setPois(histories);
    }

    private void bindListeners() {
        deleteButton.setOnClickListener(new PositionHistoriesSearchClickListener(this));
        historyList.setOnItemClickListener(new PositionHistoriesItemClickListener(this));
    }

    final void showDeleteDialog() {
        RTDialogFragment dialog = RTDialogFragment.newInstance(R.string.tips_search_address_delete_title);
        // The confirm callback receives this fragment, which gives it access to the list fields it
        // may need to refresh.
        dialog.setConfirmCallback(new ClearHistoryDialogListener(this));
        dialog.show(getFragmentManager(), "dateDialog");
    }

    private void findViews() {
        emptyView = rootView.findViewById(R.id.emptyLayout);
        deleteButton = (Button) rootView.findViewById(R.id.delete_history);
        contentView = rootView.findViewById(R.id.button_content);
        historyList = (ListView) rootView.findViewById(R.id.positions_history);
        // With the empty view attached, the ListView shows it by itself whenever the adapter
        // reports no items, and no manual toggling is needed.
        historyList.setEmptyView(emptyView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_choose_position, container, false);
        findViews();
        bindListeners();
        loadHistories();
        return rootView;
    }
}
