/*
 * Lists messages in three tabs, each shown as its own fragment, where tab index is message type
 * minus 1. onCreate takes the starting type from the intent or from the newest stored message and
 * adds that tab's fragment on a fresh start. Tab changes go to MessageListTabListener. onResume
 * refreshes the unread badges, marks the shown tab read and registers a local receiver for message
 * changes, and onPause unregisters it.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseIntArray;
import android.view.MenuItem;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.fragment.MessageListFragment;
import com.lordatec.flycar.customer.activity.fragment.MessageOrderListFragment;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.model.MessageInfo;
import com.lordatec.flycar.customer.provider.MessageCountProvider;
import com.lordatec.flycar.customer.view.widget.MessageInfoTabView;

import java.util.List;

public class MessageListActivity extends AbsBaseActivity {

    /**
     * Type of the tab to open, 1 to 3; -1 from the intent means none was passed.
     */
    int messageType;

    MessageInfoTabView tabView;

    private LocalBroadcastManager broadcastManager = null;

    private BroadcastReceiver messageReceiver = new MessageReceiver(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageListActivity.class);
        context.startActivity(intent);
    }

    public static void startWithType(Context context, int messageType) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("messageType", messageType);
        context.startActivity(intent);
    }

    /**
     * Index 0 gives the order list and 1 the type 2 list. Any other index, even out of range,
     * gives the type 3 list.
     */
    Fragment createFragment(int selectIndex) {
        Fragment fragment;
        if (selectIndex == 0) {
            fragment = MessageOrderListFragment.newInstance();
        } else if (selectIndex == 1) {
            fragment = MessageListFragment.newInstance(2);
        } else {
            fragment = MessageListFragment.newInstance(3);
        }
        return fragment;
    }

    /**
     * Maps tab index 0, 1, 2 to types 1, 2, 3. Any other index leaves 0, and nothing is marked
     * read.
     */
    final void markSelectedTabRead() {
        int messageType = 0;
        switch (tabView.getSelectedIndex()) {
            case 0:
                messageType = 1;
                break;
            case 1:
                messageType = 2;
                break;
            case 2:
                messageType = 3;
                break;
        }
        if (messageType > 0) {
            MessageCountProvider provider = MessageCountProvider.getInstance(getApplicationContext());
            provider.markAsRead(messageType);
        }
    }

    final void updateBadges() {
        MessageCountProvider provider = MessageCountProvider.getInstance(getApplicationContext());
        SparseIntArray unreadCounts = provider.getUnreadCounts();
        tabView.updateBadges(unreadCounts);
    }

    /**
     * Paired with unregisterMessageReceiver through onResume and onPause, so the receiver is
     * registered only while the activity is resumed.
     */
    private void registerMessageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lordatec.flycar.customer.messageInfoChanged");
        broadcastManager.registerReceiver(messageReceiver, intentFilter);
    }

    private void unregisterMessageReceiver() {
        broadcastManager.unregisterReceiver(messageReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result for request code 256 switches to the first tab.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            tabView.setSelectedIndex(0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        tabView = (MessageInfoTabView) findViewById(R.id.tabView);
        messageType = getIntent().getIntExtra("messageType", -1);
        // Without a type, the newest stored message decides it, and an empty list gives type 2.
        // The newest message is the one with the largest id, not the first in the list. For
        // example, ids 5 (type 1), 9 (type 3) and 7 (type 2) give type 3, so tab index 2 opens.
        if (messageType == -1) {
            MessageCountProvider provider = MessageCountProvider.getInstance(context);
            List<MessageInfo> messageInfoList = provider.getMessages(0);
            if (CollectionUtil.isEmpty(messageInfoList)) {
                messageType = 2;
            } else {
                // open the tab of the newest message
                MessageInfo newestMessage = messageInfoList.get(0);
                for (int i = 1; i < messageInfoList.size(); i++) {
                    MessageInfo messageInfo = messageInfoList.get(i);
                    if (newestMessage.getMessageId() < messageInfo.getMessageId()) {
                        newestMessage = messageInfo;
                    }
                }
                messageType = newestMessage.getMessageType();
            }
        }
        tabView.setSelectedIndex(messageType - 1);
        // Only on a fresh start: after recreation the FragmentManager restores the earlier
        // fragment, and adding another would stack a second one. The tag is "message" plus the tab
        // index, e.g. "message2".
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, createFragment(messageType - 1), "message" + (messageType - 1));
            fragmentTransaction.commit();
        }
        tabView.setOnTabSelectedListener(new MessageListTabListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
        unregisterMessageReceiver();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateBadges();
        markSelectedTabRead();
        registerMessageReceiver();
    }
}
