/*
 * Holds the result of one API call: the decoded data, the numeric result code and the server date.
 * success follows the code and is true only when the code equals ResultCodes.successCode.
 */
package com.lordatec.flycar.customer.net;

import java.util.Date;

public class NetworkResponse<T> {
    private boolean success;
    private int errorCode;
    private String errorMsg;
    private T data;
    private java.util.Date date;

    /**
     * Leaves errorCode at 0 and data null, so the response reads as failed.
     */
    public NetworkResponse() {
        success = false;
    }

    public NetworkResponse(int errorCode) {
        this.success = errorCode == ResultCodes.successCode;
        this.errorCode = errorCode;
    }

    /**
     * Example: code 1 gives success true with the data; code 0 gives false.
     */
    public NetworkResponse(T data, int errorCode) {
        this.errorCode = errorCode;
        this.success = errorCode == ResultCodes.successCode;
        this.data = data;
    }

    /**
     * errorCode stays 0 whatever success is passed.
     */
    public NetworkResponse(boolean success) {
        this.success = success;
    }

    public T getData() {
        return data;
    }

    public void setErrorCode(int errorCode) {
        this.success = errorCode == ResultCodes.successCode;
        this.errorCode = errorCode;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    /**
     * Sets success directly without touching errorCode, so the two can disagree afterwards.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "RTResponse{" +
                "isSuccess=" + success +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", data=" + data +
                '}';
    }
}
