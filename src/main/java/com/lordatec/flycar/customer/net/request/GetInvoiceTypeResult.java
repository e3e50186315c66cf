/*
 * Holds the invoice type list read from the JSON key "inConTypies", along with the inConTypeVer
 * value the server returns.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.InvoiceType;

import java.util.List;

public class GetInvoiceTypeResult {
    /**
     * Read back from the response under the same key for which GetInvoiceTypeRequest always sends
     * 0.
     */
    @Expose
    private int inConTypeVer ;
    /**
     * Null when the key is absent.
     */
    @Expose
    @SerializedName("inConTypies")
    private List<InvoiceType> invoiceTypeList;

    public int getInConTypeVer() {
        return inConTypeVer;
    }

    public List<InvoiceType> getInvoiceTypeList() {
        return invoiceTypeList;
    }

    public void setInConTypeVer(int inConTypeVer) {
        this.inConTypeVer = inConTypeVer;
    }

    public void setInvoiceTypeList(List<InvoiceType> invoiceTypeList) {
        this.invoiceTypeList = invoiceTypeList;
    }
}
