/*
 * Pairs each supported payment option with two integer codes, a pay company type and a pay method,
 * read back through the getters; for example AlipayWap gives 4 and 2.
 */
package com.lordatec.flycar.customer.model;

/**
 * 支付方式参数
 */
public enum PaymentType {
    /** 支付宝APP支付 */
    AlipayApp(4, 3),
    /** 支付宝WAP支付 */
    AlipayWap(4, 2),
    /** 易宝WAP支付 */
    YeepayWap(2, 2),
    ;

    private int payCompanyType;
    private int payMethod;

    private PaymentType(final int payCompanyType, final int payMethod) {
        this.payCompanyType = payCompanyType;
        this.payMethod = payMethod;
    }

    public int getPayCompanyType() {
        return payCompanyType;
    }

    public int getPayMethod() {
        return payMethod;
    }
}
