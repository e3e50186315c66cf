package com.lordatec.flycar.customer.view.widget;

/**
 * <p>描述：组件选中项变更的回调监听器</p>
 * 组件可以通过注册该类型的监听器来监听选中项的变化状态。
 */
public interface GroupSelectionListener {

    /**
     * 当选中子视图对象变更时的回调方法。
     *
     * @param group   组件容器
     * @param checked 变更之后的选中视图
     */
    void onSelectionChanged(WithinCallRadioGroup group, WithinCallRadioView checked);

}
