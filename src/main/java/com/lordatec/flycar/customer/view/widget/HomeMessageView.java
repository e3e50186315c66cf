/*
 * Shows queued MessageInfo items one at a time as HTML text, and hides itself when the queue is
 * empty. The queue keeps at most the three newest messages. showing stays set while a message is
 * on screen. A Handler running HomeMessageHandler gets what-code 1 at once when a message arrives
 * while idle, and 5000 ms after each message is displayed.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lordatec.flycar.customer.model.MessageInfo;

import java.util.ArrayList;

public class HomeMessageView extends TextView {

    private volatile ArrayList<MessageInfo> messageQueue = new ArrayList<MessageInfo>();

    private volatile boolean showing = false;

    MessageInfo currentMessage = null;

    private Handler handler = new Handler(new HomeMessageHandler(this));

    public HomeMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnClickListener(new HomeMessageClickListener(this));
    }

    /**
     * The head of the queue is removed, so each message is shown once. On an empty queue the view
     * is hidden and showing is cleared, so the next addMessage posts again.
     */
    final void showNextMessage() {
        if (messageQueue.size() > 0) {
            showing = true;
            setVisibility(VISIBLE);

            currentMessage = messageQueue.remove(0);
            setText(Html.fromHtml(currentMessage.getSimple()));

            handler.sendEmptyMessageDelayed(1, 5000);
        } else {
            setVisibility(GONE);
            showing = false;
        }
    }

    public void addMessage(MessageInfo messageObj) {
        messageQueue.add(messageObj);
        // A fourth message drops the oldest: queued A, B and C plus D leave B, C and D.
        if (messageQueue.size() > 3) {
            messageQueue.remove(0);
        }

        // showing is set before posting, so adds made before the message is handled don't post a
        // second what-code 1.
        if (!showing) {
            showing = true;
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending what-code 1 messages are dropped when the view leaves the window.
        handler.removeMessages(1);
        super.onDetachedFromWindow();
    }
}
