/*
 * LinearLayout acting as a radio group for WithinCallRadioView children. At construction it
 * installs its own RadioGroupHierarchyListener. Any hierarchy listener set later is stored as that
 * handler's delegate rather than replacing it.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 带状态的RadioGroup，被选中的RadioView会有状态提示
 *
 */
public class WithinCallRadioGroup extends LinearLayout {
	
	RadioCheckedListener checkedChangeHandler;
	private RadioGroupHierarchyListener hierarchyHandler;
	WithinCallRadioView radioView;
	GroupSelectionListener selectionListener;
	boolean isSuspended = false;

	public WithinCallRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHandlers();
	}

	private void initHandlers() {
		checkedChangeHandler = new RadioGroupCheckHandler(this);
		hierarchyHandler = new RadioGroupHierarchyListener(this);
		// Calls super directly because the overridden setter below only sets the delegate and
		// would never install the handler.
		super.setOnHierarchyChangeListener(hierarchyHandler);
	}
	
	public void setSelectionListener(GroupSelectionListener listener) {
		this.selectionListener = listener;
	}
	@Override
	public void setOnHierarchyChangeListener(
			ViewGroup.OnHierarchyChangeListener listener) {
		hierarchyHandler.delegate = listener;
	}
}
