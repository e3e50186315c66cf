// Stand-in for the map SDK's DrivePath: a drive made of steps.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePath {
    private List<DriveStep> steps = new ArrayList<DriveStep>();

    public List<DriveStep> getSteps() {
        return steps;
    }

    public void setSteps(List<DriveStep> steps) {
        this.steps = steps;
    }

    public float getDistance() {
        float total = 0;
        for (DriveStep step : steps) {
            total += step.getDistance();
        }
        return total;
    }
}
