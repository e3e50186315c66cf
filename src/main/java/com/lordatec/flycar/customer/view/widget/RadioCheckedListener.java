package com.lordatec.flycar.customer.view.widget;

/**
 * <p>内部选中变更回调监听器</p>
 *
 */
public interface RadioCheckedListener {

    /**
     * 在视图选中状态变更时调用。
     *
     * @param checkedView 选中状态变更的视图
     * @param isChecked  选中状态
     */
    void onCheckedChanged(WithinCallRadioView checkedView, boolean isChecked);

}
