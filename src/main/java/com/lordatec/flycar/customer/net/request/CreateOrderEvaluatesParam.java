/*
 * Carries the body of an order evaluation: four integer levels, a comment text, the order id and a
 * role. CreateOrderEvaluatesRequest sends it as its JSON entity. No ranges are checked, so any int
 * level passes through as set.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;

public class CreateOrderEvaluatesParam {
    @Expose private int carLevel;
    @Expose private String comment;
    @Expose private int driverLevel;
    @Expose private int entiretyLevel;
    /**
     * Defaults to 0 if setOrderId is never called.
     */
    @Expose private long orderId;
    @Expose private int serviceLevel;
    /**
     * Starts at 1 and changes only through setRole.
     */
    @Expose private int role = 1;

    public int getCarLevel() {
        return carLevel;
    }

    public void setCarLevel(int carLevel) {
        this.carLevel = carLevel;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getDriverLevel() {
        return driverLevel;
    }

    public void setDriverLevel(int driverLevel) {
        this.driverLevel = driverLevel;
    }

    public int getEntiretyLevel() {
        return entiretyLevel;
    }

    public void setEntiretyLevel(int entiretyLevel) {
        this.entiretyLevel = entiretyLevel;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getServiceLevel() {
        return serviceLevel;
    }

    public void setServiceLevel(int serviceLevel) {
        this.serviceLevel = serviceLevel;
    }
}
