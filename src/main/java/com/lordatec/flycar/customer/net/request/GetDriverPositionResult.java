/*
 * Wraps the list of driver positions returned under the JSON key "driverPosi".
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.DriverPosition;

import java.util.List;

public class GetDriverPositionResult {
    /**
     * Null when the key is absent, whereas an empty JSON array gives an empty list; callers need
     * to handle both cases.
     */
    @Expose
    @SerializedName("driverPosi")
    private List<DriverPosition> driverPositions;

    public List<DriverPosition> getDriverPositions() {
        return driverPositions;
    }

    public void setDriverPositions(List<DriverPosition> driverPositions) {
        this.driverPositions = driverPositions;
    }

    @Override
    public String toString() {
        return "GetDriverPositionResult{" +
                "driverPositions=" + driverPositions +
                '}';
    }
}
