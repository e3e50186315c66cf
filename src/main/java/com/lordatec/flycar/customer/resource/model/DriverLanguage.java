/*
 * Pairs a language id with its display name, filled by Gson from the exposed fields or through the
 * setters.
 */
package com.lordatec.flycar.customer.resource.model;

import com.google.gson.annotations.Expose;

/**
 * A language that drivers speak, from the resource list.
 */
public class DriverLanguage {

    /**
     * Reads as 0 when the JSON has no id.
     */
    @Expose
    private int id;

    @Expose
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
