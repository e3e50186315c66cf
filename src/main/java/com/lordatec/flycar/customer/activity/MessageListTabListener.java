/*
 * Tab selection callback for MessageListActivity. It swaps in the fragment for the chosen tab,
 * records the message type, and marks that type read.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.provider.MessageCountProvider;
import com.lordatec.flycar.customer.view.widget.ItemSelectedListener;

class MessageListTabListener
    implements ItemSelectedListener
{

    final MessageListActivity activity;

    MessageListTabListener(MessageListActivity messagelistactivity)
    {
        activity = messagelistactivity;
    }

    @Override
    public void onItemSelected(int i)
    {
        // The tag is "message" plus the index, such as "message0" for tab 0. MessageReceiver looks
        // up the visible fragment by this tag.
        activity.getFragmentManager().beginTransaction().replace(R.id.container, activity.createFragment(i), "message" + i).commit();
        // messageType is one above the tab index, so tab 0 is type 1. It must be set before
        // markAsRead, which reads it.
        activity.messageType = i + 1;
        MessageCountProvider.getInstance(activity.getApplicationContext()).markAsRead(activity.messageType);
    }
}
