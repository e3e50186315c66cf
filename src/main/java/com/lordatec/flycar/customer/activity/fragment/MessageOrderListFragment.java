/*
 * Lists order messages from MessageCountProvider in a ListView and shows the layout's empty view
 * when there are none. onCreateView finds the list and links the empty view, then
 * onActivityCreated calls loadOrders. The message type is fixed, so newInstance passes no
 * arguments.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.MessageInfo;
import com.lordatec.flycar.customer.provider.MessageCountProvider;
import com.lordatec.flycar.customer.view.adapter.MessageOrderListAdapter;

import java.util.List;

public class MessageOrderListFragment extends Fragment {
    private ListView listView;
    private MessageOrderListAdapter adapter;
    private View emptyLayout;

    public static MessageOrderListFragment newInstance() {
        MessageOrderListFragment fragment = new MessageOrderListFragment();

        return fragment;
    }

    /**
     * Replaces the adapter with a fresh one on each call, so it also works as a reload, but only
     * after onCreateView has set listView.
     */
    public void loadOrders() {
        MessageCountProvider messageCountProvider = MessageCountProvider.getInstance(getActivity());
        // type 1: order messages
        List<MessageInfo> messageInfos = messageCountProvider.getMessages(1);
        adapter = new MessageOrderListAdapter(getActivity(), messageInfos);
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadOrders();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_message_order_list, container, false);

        listView = (ListView) fragmentView.findViewById(R.id.messageOrderListView);
        emptyLayout = fragmentView.findViewById(R.id.emptyLayout);
        // The ListView switches between itself and this view depending on whether the adapter has
        // rows.
        listView.setEmptyView(emptyLayout);


        return fragmentView;
    }
}
