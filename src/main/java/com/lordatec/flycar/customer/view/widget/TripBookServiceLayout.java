/*
 * Panel of trip services. Its secureView is wired to an insurance click handler that receives this
 * layout, and its drink and wifi items are hidden for book trip type 2 and shown for any other
 * type.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lordatec.flycar.customer.R;

public class TripBookServiceLayout extends FrameLayout {
	private View secureView;

	private View contentView;

	public TripBookServiceLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TripBookServiceLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// With attachToRoot true, inflate returns the root, so contentView is this layout itself
		// and later lookups search its children.
		contentView = LayoutInflater.from(context).inflate(R.layout.view_trip_book_service, this, true);
		secureView = contentView.findViewById(R.id.secureView);
		secureView.setOnClickListener(new InsuranceClickListener(this));
	}

	public void updateServiceVisibility(int bookTripType) {
		if (bookTripType == 2) {
			contentView.findViewById(R.id.service_type_drink).setVisibility(View.GONE);
			contentView.findViewById(R.id.service_type_wifi).setVisibility(View.GONE);
		} else {
			contentView.findViewById(R.id.service_type_drink).setVisibility(View.VISIBLE);
			contentView.findViewById(R.id.service_type_wifi).setVisibility(View.VISIBLE);
		}
	}
}
