/*
 * Top bar of the home screen with a user icon and a message entry that carries an unread count.
 * The constructor inflates the bar into itself and makes the bar the click listener for both the
 * icon and the message view. onClick picks the screen to open by the clicked view's id.
 * setUnreadCount and setUserBadge only change what the two elements display.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.MessageListActivity;
import com.lordatec.flycar.customer.activity.MyHomeActivity;

public class HomeTopBar extends RelativeLayout implements View.OnClickListener {

    private ImageView userImageView;

    private TextView unreadMessageTextView;

    private View messageView;

    public HomeTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot true puts the inflated views under this layout, so the findViewById calls
        // below search this bar directly.
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_top_bar, this, true);

        userImageView = (ImageView) findViewById(R.id.userImageView);
        unreadMessageTextView = (TextView) findViewById(R.id.unreadMessageTextView);
        messageView = findViewById(R.id.messageView);

        userImageView.setOnClickListener(this);
        messageView.setOnClickListener(this);
    }

    public void setUnreadCount(int count) {
        // Zero or negative counts hide the counter rather than showing a number.
        if (count > 0) {
            unreadMessageTextView.setVisibility(VISIBLE);
            // Joining with "" turns the count into a String. Passing the bare int would call the
            // setText overload that takes a string resource id.
            unreadMessageTextView.setText(""+count);
        } else {
            unreadMessageTextView.setVisibility(GONE);
        }
    }

    public void setUserBadge(boolean badge) {
        if (badge) {
            userImageView.setImageResource(R.drawable.home_icon_user_badge);
        } else {
            userImageView.setImageResource(R.drawable.home_icon_user);
        }
    }

    @Override
    public void onClick(View view) {
        // Ids other than the two registered views fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.userImageView:
                MyHomeActivity.start(getContext());
                break;
            case R.id.messageView:
                MessageListActivity.start(getContext());
                break;
        }
    }
}
