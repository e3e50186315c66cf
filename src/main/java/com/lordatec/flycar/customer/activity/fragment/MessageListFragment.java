/*
 * Lists the stored messages of one type in a ListView, showing an EmptyLayout when there are no
 * rows. newInstance puts the type in the arguments. onCreateView finds the views and links the
 * empty view. onActivityCreated then reads the type, sets the coupon hint for type 2 and calls
 * loadMessages.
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
import com.lordatec.flycar.customer.view.adapter.MessageListAdapter;
import com.lordatec.flycar.customer.view.widget.EmptyLayout;

import java.util.List;

public class MessageListFragment extends Fragment {
    private ListView listView;
    private MessageListAdapter adapter;
    private EmptyLayout emptyLayout;

    private int messageType;

    /**
     * This is the only path that supplies the arguments, and onActivityCreated reads them without
     * a null check.
     */
    public static MessageListFragment newInstance(int messageType) {
        MessageListFragment fragment = new MessageListFragment();

        Bundle args = new Bundle();
        args.putInt("messageType", messageType);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds a new adapter from the provider's current list on each call, so calling it again
     * refreshes the screen. It needs the view created and messageType already read; otherwise it
     * asks for type 0.
     */
    public void loadMessages() {
        MessageCountProvider messageCountProvider = MessageCountProvider.getInstance(getActivity());
        List<MessageInfo> messageInfos = messageCountProvider.getMessages(messageType);
        adapter = new MessageListAdapter(getActivity(), messageInfos);
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        messageType = getArguments().getInt("messageType");
        // coupon messages get their own empty-list hint
        if (messageType == 2) {
            emptyLayout.setTipsText(R.string.my_coupon_empty_tips);
        }

        loadMessages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_message_list, container, false);

        listView = (ListView) fragmentView.findViewById(R.id.messageListView);
        emptyLayout = (EmptyLayout) fragmentView.findViewById(R.id.emptyLayout);
        listView.setEmptyView(emptyLayout);


        return fragmentView;
    }
}
