/*
 * Hierarchy listener for WithinCallRadioGroup. It wires each added WithinCallRadioView child to
 * the group's checkedChangeHandler and unwires it on removal. It then forwards both events to an
 * optional delegate, so an outside listener still receives them.
 */
package com.lordatec.flycar.customer.view.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * 处理子视图加入和移除组件时所进行的事件
 */
class RadioGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    final WithinCallRadioGroup group;
    ViewGroup.OnHierarchyChangeListener delegate;

    RadioGroupHierarchyListener(WithinCallRadioGroup group) {
        this.group = group;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        //当组件增加子视图时，若视图没有ID则用其hashCode作为ID，
        //同时为该子视图注册内部的监听器，用于接收选中状态变更时的回调。
        if (parent == this.group && child instanceof WithinCallRadioView) {
            // A child without an id gets its hashCode as one, so each radio child of the group
            // ends up with an id.
            if (child.getId() == View.NO_ID) {
                child.setId(child.hashCode());
            }

            WithinCallRadioView radioView = (WithinCallRadioView) child;
            radioView.setSecondaryListener(this.group.checkedChangeHandler);
        }

        // Forwarding runs for every child, including views that are not radio views or belong to
        // another parent.
        if (this.delegate != null) {
            this.delegate.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        //当组件中有子视图被移除时，解除注册的监听器
        if (parent == this.group && child instanceof WithinCallRadioView) {
            WithinCallRadioView radioView = (WithinCallRadioView) child;
            radioView.setSecondaryListener((RadioCheckedListener) null);
        }
        if (this.delegate != null) {
            this.delegate.onChildViewRemoved(parent, child);
        }
    }
}
