/*
 * Two error kinds; ErrorLayout forwards one of them to its retry callback.
 */
package com.lordatec.flycar.customer.view.widget;

public enum ErrorType {

    /**
     * 表示网络错误状态。
     */
    NETWORK_ERROR,

    /**
     * 表示服务错误状态。
     */
    SERVICE_ERROR

}
