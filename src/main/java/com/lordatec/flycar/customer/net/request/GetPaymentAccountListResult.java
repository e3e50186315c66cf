package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.PaymentAccount;

import java.util.List;

/**
 * Reply to GetPaymentAccountListRequest: the accounts the user may pay from.
 */
public class GetPaymentAccountListResult {
    @Expose
    @SerializedName("accountList")
    private List<PaymentAccount> paymentAccountList;
}
