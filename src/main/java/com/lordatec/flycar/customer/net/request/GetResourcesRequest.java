/*
 * Builds one request for many reference data sets at once, sending one version number per set.
 * Each version is a nullable Integer filled by its own setter, and the @SerializedName keys here
 * decide what the server receives. The call uses an enterprise session to
 * "/getContentResources.do", and the reply is parsed into GetResourcesResult, which carries a list
 * and a version for each set.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.net.SessionType;
import com.lordatec.flycar.customer.net.GsonRequest;

// 获取多项资源
public class GetResourcesRequest extends GsonRequest<GetResourcesResult> {
    /**
     * A boxed Integer rather than an int, so a set with no version can stay null. Under Gson's
     * default settings, null fields are left out of the JSON body entirely.
     */
    @SerializedName("sysParamVer")
    @Expose
    private Integer systemParamVer;

    @Expose
    private Integer availableCallVer;

    @SerializedName("langVer")
    @Expose
    private Integer driverLanguageVer;

    /**
     * The setters are the only way to fill the versions, because the class has just the implicit
     * no-argument constructor. Any version not set before sending therefore stays null.
     */
    public void setAvailableCallVer(Integer availableCallVer) {
        this.availableCallVer = availableCallVer;
    }

    public void setDriverLanguageVer(Integer driverLanguageVer) {
        this.driverLanguageVer = driverLanguageVer;
    }

    @SerializedName("bankVer")
    @Expose
    private Integer bankInfoVer;

    @SerializedName("colorVer")
    @Expose
    private Integer colorInfoVer;

    @Expose
    private Integer carTypeVer; // 组合车型

    /**
     * Sent under key "provincesVer", the same key GetResourcesResult reads into its own
     * airportVer.
     */
    @SerializedName("provincesVer")
    @Expose
    private Integer airportVer;// 机场

    @Expose
    private Integer fullCarTypeVer; // 全车包车车型数据

    @Expose
    private Integer serviceTypeVer;

    @SerializedName("hobbiesVer")
    @Expose
    private Integer hobbyVer;

    @SerializedName("emptyGsMsgVer")
    @Expose
    private Integer emptyDrivingVer;

    @SerializedName("integralVer")
    @Expose
    private Integer integralTypeVer;

    public void setSystemParamVer(Integer systemParamVer) {
        this.systemParamVer = systemParamVer;
    }

    public void setAirportVer(Integer airportVer) {
        this.airportVer = airportVer;
    }

    public void setBankInfoVer(Integer bankInfoVer) {
        this.bankInfoVer = bankInfoVer;
    }

    public void setColorInfoVer(Integer colorInfoVer) {
        this.colorInfoVer = colorInfoVer;
    }

    public void setEmptyDrivingVer(Integer emptyDrivingVer) {
        this.emptyDrivingVer = emptyDrivingVer;
    }

    public void setHobbyVer(Integer hobbyVer) {
        this.hobbyVer = hobbyVer;
    }

    public void setIntegralTypeVer(Integer integralTypeVer) {
        this.integralTypeVer = integralTypeVer;
    }

    public void setServiceTypeVer(Integer serviceTypeVer) {
        this.serviceTypeVer = serviceTypeVer;
    }

    public void setCarTypeVer(Integer carTypeVer) {
        this.carTypeVer = carTypeVer;
    }

    public void setFullCarTypeVer(Integer fullCarTypeVer) {
        this.fullCarTypeVer = fullCarTypeVer;
    }


    /**
     * Fixes the reply type. Each list the server returns is decoded into the model type declared
     * for it in GetResourcesResult.
     */
    @Override
    protected Class<GetResourcesResult> getResultClass() {
        return GetResourcesResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Enterprise;
    }

    @Override
    public String getUrl() {
        return "/getContentResources.do";
    }

}
