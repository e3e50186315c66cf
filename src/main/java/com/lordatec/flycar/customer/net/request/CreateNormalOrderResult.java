/*
 * Holds the parsed reply to the create-order call: an order id and status, a raw bodyRs string,
 * and a nested Message with amounts, names, phone numbers, id arrays and a status text. No field
 * carries @SerializedName, so field names double as JSON keys. Renaming a field, including
 * cartTypeName as spelled, changes which key is read. The getters and setters only pass values
 * through.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;

public class CreateNormalOrderResult {
    /**
     * Primitive fields stay 0 when their key is missing from the reply, so a real 0 cannot be told
     * apart from an absent value.
     */
    @Expose private long orderId;
    @Expose private int orderStatus;
    /**
     * Null when the reply has no "msg" object; check it before reading any Message field.
     */
    @Expose private Message msg;
    /**
     * Kept as the raw string; nothing here parses it further.
     */
    @Expose private String bodyRs;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Message getMsg() {
        return msg;
    }

    public void setMsg(Message msg) {
        this.msg = msg;
    }

    public String getBodyRs() {
        return bodyRs;
    }

    public void setBodyRs(String bodyRs) {
        this.bodyRs = bodyRs;
    }

    /**
     * Static nested class, so Gson can build it without an enclosing CreateNormalOrderResult
     * instance.
     */
    public static class Message {
        @Expose private double availableAmount;
        @Expose private String businessName;
        /**
         * carTypes and serviceTypes arrive as JSON number arrays and are null when absent.
         */
        @Expose private int[] carTypes;
        @Expose private String cartTypeName;
        /**
         * Held as a plain long; no date conversion is done here.
         */
        @Expose private long couponDate;
        /**
         * debt is a String while deposit and availableAmount are doubles, so a numeric debt is not
         * parsed as a number here.
         */
        @Expose private String debt;
        @Expose private double deposit;
        @Expose private int limitNum;
        @Expose private String oldPassengerName;
        @Expose private String oldPassengerPhone;
        @Expose private String seller;
        @Expose private String sellerPhone;
        @Expose private String serviceTypeName;
        @Expose private int[] serviceTypes;
        /**
         * Returned as received; no code here interprets it.
         */
        @Expose private String statusMsg;

        public double getAvailableAmount() {
            return availableAmount;
        }

        public void setAvailableAmount(double availableAmount) {
            this.availableAmount = availableAmount;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public int[] getCarTypes() {
            return carTypes;
        }

        public void setCarTypes(int[] carTypes) {
            this.carTypes = carTypes;
        }

        public String getCartTypeName() {
            return cartTypeName;
        }

        public void setCartTypeName(String cartTypeName) {
            this.cartTypeName = cartTypeName;
        }

        public long getCouponDate() {
            return couponDate;
        }

        public void setCouponDate(long couponDate) {
            this.couponDate = couponDate;
        }

        public String getDebt() {
            return debt;
        }

        public void setDebt(String debt) {
            this.debt = debt;
        }

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }

        public String getOldPassengerName() {
            return oldPassengerName;
        }

        public void setOldPassengerName(String oldPassengerName) {
            this.oldPassengerName = oldPassengerName;
        }

        public String getOldPassengerPhone() {
            return oldPassengerPhone;
        }

        public void setOldPassengerPhone(String oldPassengerPhone) {
            this.oldPassengerPhone = oldPassengerPhone;
        }

        public String getSeller() {
            return seller;
        }

        public void setSeller(String seller) {
            this.seller = seller;
        }

        public String getSellerPhone() {
            return sellerPhone;
        }

        public void setSellerPhone(String sellerPhone) {
            this.sellerPhone = sellerPhone;
        }

        public String getServiceTypeName() {
            return serviceTypeName;
        }

        public void setServiceTypeName(String serviceTypeName) {
            this.serviceTypeName = serviceTypeName;
        }

        public int[] getServiceTypes() {
            return serviceTypes;
        }

        public void setServiceTypes(int[] serviceTypes) {
            this.serviceTypes = serviceTypes;
        }

        public String getStatusMsg() {
            return statusMsg;
        }

        public void setStatusMsg(String statusMsg) {
            this.statusMsg = statusMsg;
        }
    }
}
