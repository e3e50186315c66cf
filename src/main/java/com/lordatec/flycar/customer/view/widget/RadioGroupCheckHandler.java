/*
 * Check-change handler for WithinCallRadioGroup that keeps a single current radio view. It
 * unchecks the group's previous radioView, stores the new one and reports it to selectionListener.
 */
package com.lordatec.flycar.customer.view.widget;

class RadioGroupCheckHandler implements RadioCheckedListener {

    final WithinCallRadioGroup group;

    RadioGroupCheckHandler(WithinCallRadioGroup group) {
        this.group = group;
    }

    @Override
    public void onCheckedChanged(WithinCallRadioView checkedView, boolean isChecked) {
        //如果现在处于暂停回调状态，则不处理
        if (this.group.isSuspended) {
            return;
        }

        //如果存在已经选中的对象，先更改其选中状态
        this.group.isSuspended = true;
        if (this.group.radioView != null) {
            this.group.radioView.setChecked(false);
        }
        this.group.isSuspended = false;
        this.group.radioView = checkedView;

        //如果存在注册的回调监听器，则进行回调
        if (this.group.selectionListener != null) {
            this.group.selectionListener.onSelectionChanged(this.group, this.group.radioView);
        }
    }

}
