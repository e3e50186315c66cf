/*
 * Receives the upgrade check reply. @SerializedName maps the JSON keys "verStatus" and "verDet"
 * onto upgradeStatus and upgradeInfo, so renaming the Java fields does not change which keys are
 * read.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.UpgradeInfo;

public class CheckUpgradeResult {
    @Expose @SerializedName(value = "verStatus") private int upgradeStatus;
    /**
     * Stays null when "verDet" is absent, so callers must check it before use.
     */
    @Expose @SerializedName(value = "verDet") private UpgradeInfo upgradeInfo;

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public void setUpgradeInfo(UpgradeInfo mUpgradeInfo) {
        this.upgradeInfo = mUpgradeInfo;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int mUpgradeStatus) {
        this.upgradeStatus = mUpgradeStatus;
    }
}
