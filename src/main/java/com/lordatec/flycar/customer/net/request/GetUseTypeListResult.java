/*
 * Holds the list of use types read from JSON key "packageTypes". GetServicePackageRequest and
 * GetUseTypeListRequest both use it as their reply type, and the list stays null if that key is
 * absent.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.UseType;

import java.util.List;

public class GetUseTypeListResult {
    @SerializedName("packageTypes")
    @Expose
    private List<UseType> useTypeList;

    public List<UseType> getUseTypeList() {
        return useTypeList;
    }

    public void setUseTypeList(List<UseType> useTypeList) {
        this.useTypeList = useTypeList;
    }


}
