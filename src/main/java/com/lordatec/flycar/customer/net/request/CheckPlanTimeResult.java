/*
 * Holds the parsed plan-time check reply, a record id and a status code; isTimeCanUseful reads the
 * code as a yes/no answer.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;

public class CheckPlanTimeResult {
    @Expose private int recordId;
    @Expose private int statusCode;

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * True only for status 1; 0, the default when the key is missing, gives false.
     */
    public boolean isTimeCanUseful() {
        return statusCode == 1;
    }
}
