package com.lordatec.flycar.customer.model;

import com.google.gson.annotations.Expose;

/**
 * A car colour of the resource list: its name and its code.
 */
public class ColorInfo {

    @Expose
    private String name;

    @Expose
    private int code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
