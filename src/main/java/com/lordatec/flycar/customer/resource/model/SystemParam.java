package com.lordatec.flycar.customer.resource.model;

import com.google.gson.annotations.Expose;

/**
 * One system parameter of the resource list, a key and its value.
 */
public class SystemParam {

    @Expose
    private String key;

    @Expose
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
