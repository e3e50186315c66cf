package com.lordatec.flycar.customer.order;

import com.lordatec.flycar.customer.net.ResultCodes;
import com.lordatec.flycar.customer.net.request.ReCreateNormalOrderResult;

/**
 * One outcome of PaymentManager. errorCode is ResultCodes.successCode when the server answered;
 * then type tells the outcome: 1 the payment's status is unknown, 2 paid (reCreateOrderResult holds
 * the order re-created after an order's payment, null for a top-up), 3 not paid.
 */
public class PaymentState {

    public static final int TYPE_STATUS_UNKNOWN = 1;
    public static final int TYPE_PAID = 2;
    public static final int TYPE_NOT_PAID = 3;

    public final int type;
    public final int errorCode;
    public final ReCreateNormalOrderResult reCreateOrderResult;

    public PaymentState(int type, ReCreateNormalOrderResult reCreateOrderResult) {
        this.type = type;
        this.errorCode = ResultCodes.successCode;
        this.reCreateOrderResult = reCreateOrderResult;
    }

    /**
     * A request that failed with the given error code.
     */
    public PaymentState(int errorCode) {
        this.type = 0;
        this.errorCode = errorCode;
        this.reCreateOrderResult = null;
    }
}
