/*
 * Broadcast receiver for MessageListActivity. On any received intent it refreshes the tab badges
 * and reloads the fragment of the selected tab. An order fragment reloads orders and a message
 * fragment reloads messages, and the selected tab is then marked read.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordatec.flycar.customer.activity.fragment.MessageListFragment;
import com.lordatec.flycar.customer.activity.fragment.MessageOrderListFragment;

class MessageReceiver extends BroadcastReceiver
{
    final MessageListActivity activity;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        activity.updateBadges();
        // The tag matches the one set in MessageListTabListener and MessageListActivity.onCreate.
        Fragment fragment = activity.getFragmentManager().findFragmentByTag("message" + activity.tabView.getSelectedIndex());
        if (fragment != null)
        {
            // MessageOrderListFragment is checked first. A fragment of neither type is not
            // reloaded, but its tab is still marked read.
            if (fragment instanceof MessageOrderListFragment)
            {
                ((MessageOrderListFragment)fragment).loadOrders();
            } else
            if (fragment instanceof MessageListFragment)
            {
                ((MessageListFragment)fragment).loadMessages();
            }
            // markSelectedTabRead runs only when a fragment was found; otherwise only the earlier
            // updateBadges call has happened.
            activity.markSelectedTabRead();
        }
    }

    MessageReceiver(MessageListActivity messagelistactivity)
    {
        super();
        activity = messagelistactivity;
    }
}
