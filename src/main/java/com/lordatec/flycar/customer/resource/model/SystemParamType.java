/*
 * Three parameters, each with its default value stored as a decimal string built from an int
 * literal.
 */
package com.lordatec.flycar.customer.resource.model;

public enum SystemParamType {
    serveStartCountDown(String.valueOf(18000)),
    confirmableCountDown(String.valueOf(90000)),
    arrivedCountDown(String.valueOf(3600));

    private String defaultValue;

    private SystemParamType(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDefautlValue() {
        return defaultValue;
    }
}
