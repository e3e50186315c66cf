/*
 * Holds a page of invoice records read from the JSON key "datas", plus the server's total record
 * count.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.InvoiceInfo;

import java.util.List;

public class GetInvoiceInfoResult {
    /**
     * Uses the same key "datas" as GetIntegralInfoResult; only the element type differs, so the
     * declared list type decides how Gson reads each item.
     */
    @Expose
    @SerializedName("datas")
    private List<InvoiceInfo> invoiceInfoList;

    /**
     * Total across all pages; 0 when the key is absent.
     */
    @Expose
    private int totalRecords;

    public List<InvoiceInfo> getInvoiceInfoList() {
        return invoiceInfoList;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setInvoiceInfoList(List<InvoiceInfo> invoiceInfoList) {
        this.invoiceInfoList = invoiceInfoList;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

}
