/*
 * An error panel with an icon, a message and a retry button whose content depends on an ErrorType.
 * The constructor inflates it, wires the button to a click listener built with this view, and
 * starts in the service-error state. setErrorType records the type in a package-private field next
 * to the retry callback and shows the matching icon and text.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;

public class ErrorLayout extends LinearLayout {

	private ImageView iconView;
	private TextView messageView;
	private Button actionButton;
    public ErrorLayout(Context context) {
        this(context, null);
    }

    public ErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // View.inflate with this as root attaches the layout's views to this layout, so the
        // lookups below find them.
        View.inflate(context, R.layout.view_error_layout, this);
        iconView = (ImageView) findViewById(R.id.iconImageView);
        messageView = (TextView) findViewById(R.id.msgTextView);
        actionButton = (Button) findViewById(R.id.actionButton);
        // The click listener gets this view, and it can reach the package-private errorType and
        // retryListener fields from the same package.
        actionButton.setOnClickListener(new ErrorRetryClickListener(this));
        // Sets the state shown before any caller chooses a type.
        setErrorType(ErrorType.SERVICE_ERROR);
    }

    private void showNetworkError() {
        iconView.setImageResource(R.drawable.icon_network_error);
        messageView.setText("网络故障,请检查您的网络");
        actionButton.setText("重新加载");
    }

    private void showServiceError() {
        iconView.setImageResource(R.drawable.icon_system_error);
        messageView.setText("获取失败，请稍后再试");
        actionButton.setText("重新加载");
    }


    public void hideActionButton() {
        // GONE also removes the button's space from the layout.
        actionButton.setVisibility(GONE);
    }

    ErrorTypeCallback retryListener;
    /**
     * The last type given to setErrorType; SERVICE_ERROR right after construction.
     */
    ErrorType errorType;

    public void setRetryListener(ErrorTypeCallback retryListener) {
        this.retryListener = retryListener;
    }

    public void setErrorType(ErrorType errorType) {
        this.errorType = errorType;
        // Any other enum value only records the type and leaves the icon and texts shown before in
        // place.
        switch (errorType) {
            case NETWORK_ERROR:
                showNetworkError();
                break;
            case SERVICE_ERROR:
                showServiceError();
                break;
            default:
                //do nothing
                break;
        }
    }
}
