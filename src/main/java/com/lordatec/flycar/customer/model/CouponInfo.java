/*
 * Holds one coupon parsed from server JSON by Gson and passes it between Android components as a
 * Parcelable. Gson maps fields marked @Expose, and @SerializedName maps server keys such as
 * couponDeno onto differently named fields. writeToParcel writes all 22 instance fields, including
 * isCustomer, in a fixed order. The Parcel constructor, reached through CREATOR and
 * CouponInfoCreator, reads them back in that same order, so the two lists must always change
 * together. Getters and setters hand fields over directly, so the arrays and the list are shared
 * by reference with callers.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.resource.model.ServiceType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CouponInfo implements Parcelable {

    /** 优惠券类型:定额 */
    public static final int COUPON_TYPE_RATION = 0X01;

    /** 优惠券类型:免费 */
    public static final int COUPON_TYPE_FREE = 0X02;

    /** 券的适用人群: 本人使用 */
    public static final int APPLY_USER_SELF = 0X01;

    /** id 优惠券id */
    @Expose
    @SerializedName("id")
    private int couponId;

    /** 操作人 */
    @Expose
    private int operator;

    /** 申请人 */
    @Expose
    private int applyPerson;

    /** 券的适用人群 1 - 本人使用 */
    @Expose
    private int applyUser;

    /** 几个月的券 */
    @Expose
    private String couponMonthsNum;

    /** 批次号 */
    @Expose
    private int batchNum;

    /** 优惠券名称  */
    @Expose
    @SerializedName("couponName")
    private String name;

    /** 券号 */
    @Expose
    @SerializedName("couponNum")
    private String num;

    /** 优惠券类型 1-定额 2-免费 */
    @Expose
    @SerializedName("couponType")
    private int type;

    /** 优惠券金额  */
    @Expose
    @SerializedName("couponDeno")
    private double amount;

    /** 优惠券费用 购买的费用 */
    @Expose
    private double couponFee;

    /** 描述 */
    @Expose
    @SerializedName("couponDesc")
    private String desc;

    /**
     * 有效期开始时间.
     */
    @Expose
    @SerializedName("couponStartTime")
    private long startTime;

    /**
     * 有效期结束时间.
     */
    @Expose
    @SerializedName("couponEndTime")
    private long endTime;

    /** 适用于哪种服务类型   */
    @Expose
    @SerializedName("serviceTypeId")
    private int[] serviceTypeIds;

    /** 服务类型 */
    @Expose
    private List<ServiceType> serviceType;

    /** 适用于哪种车型  */
    @Expose
    @SerializedName("carTypeId")
    private int[] carTypeIds;

    /** 状态 */
    @Expose
    @SerializedName("couponStatus")
    private int status;

    /** 创建时间 */
    @Expose
    private long createTime;

    /** 发放方式 */
    @Expose
    private int grantMethods;

    /** 备注 */
    @Expose
    private String remark;

    private int isCustomer = 0;

    /**
     * No-argument constructor for building a coupon by hand; Gson also uses it to create the
     * instance before filling fields.
     */
    public CouponInfo() {
    }

    /**
     * Rebuilds a coupon from a Parcel written by writeToParcel. Parcel values carry no field
     * names, so each read must match the type and position of its write, and one mismatch shifts
     * every later read.
     */
    public CouponInfo(Parcel src) {
        couponId = src.readInt();
        operator = src.readInt();
        applyPerson = src.readInt();
        applyUser = src.readInt();
        // readString gives back null when a null string was written, so string fields keep nulls
        // across the round trip.
        couponMonthsNum = src.readString();
        batchNum = src.readInt();
        name = src.readString();
        num = src.readString();
        type = src.readInt();
        amount = src.readDouble();
        couponFee = src.readDouble();
        desc = src.readString();
        startTime = src.readLong();
        endTime = src.readLong();
        // createIntArray allocates a new array of the written length, or returns null if a null
        // array was written.
        serviceTypeIds = src.createIntArray();
        // readList adds into an existing list rather than creating one, so a fresh list is made
        // here and serviceType is non-null after unparcelling.
        serviceType = new ArrayList<ServiceType>();
        // ServiceType's class loader is passed so the elements stored by writeList can be resolved
        // back into ServiceType objects.
        src.readList(serviceType, ServiceType.class.getClassLoader());
        carTypeIds = src.createIntArray();
        status = src.readInt();
        createTime = src.readLong();
        grantMethods = src.readInt();
        remark = src.readString();
        // Read last because writeToParcel writes isCustomer after remark.
        isCustomer = src.readInt();
    }

    /**
     * 0 means the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public double getAmount() {
        return amount;
    }

    public int getApplyPerson() {
        return applyPerson;
    }

    public int getApplyUser() {
        return applyUser;
    }

    public int getBatchNum() {
        return batchNum;
    }

    /**
     * Returns the internal array itself, so a caller's changes alter this coupon.
     */
    public int[] getCarTypeIds() {
        return carTypeIds;
    }

    public double getCouponFee() {
        return couponFee;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCouponMonthsNum() {
        return couponMonthsNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getGrantMethods() {
        return grantMethods;
    }

    public int getIsCustomer() {
        return isCustomer;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public int getOperator() {
        return operator;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Can be null for a coupon made with the no-argument constructor and never given a list, since
     * the field has no initializer.
     */
    public List<ServiceType> getServiceType() {
        return serviceType;
    }

    public int[] getServiceTypeIds() {
        return serviceTypeIds;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setApplyPerson(int applyPerson) {
        this.applyPerson = applyPerson;
    }

    public void setApplyUser(int applyUser) {
        this.applyUser = applyUser;
    }

    public void setBatchNum(int batchNum) {
        this.batchNum = batchNum;
    }

    public void setCarTypeIds(int[] carTypeIds) {
        this.carTypeIds = carTypeIds;
    }

    public void setCouponFee(double couponFee) {
        this.couponFee = couponFee;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCouponMonthsNum(String couponMonthsNum) {
        this.couponMonthsNum = couponMonthsNum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGrantMethods(int grantMethods) {
        this.grantMethods = grantMethods;
    }

    public void setIsCustomer(int isCustomer) {
        this.isCustomer = isCustomer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServiceType(List<ServiceType> serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceTypeIds(int[] serviceTypeIds) {
        this.serviceTypeIds = serviceTypeIds;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Debug string; int arrays go through Arrays.toString so their elements print instead of an
     * identity hash, and serviceType and isCustomer are not included.
     */
    @Override
    public String toString() {
        return "CouponInfo [couponId=" + couponId + ", operator=" + operator
                + ", applyPerson=" + applyPerson + ", applyUser=" + applyUser
                + ", couponMonthsNum=" + couponMonthsNum + ", batchNum="
                + batchNum + ", name=" + name + ", num=" + num + ", type="
                + type + ", amount=" + amount + ", couponFee=" + couponFee
                + ", desc=" + desc + ", startTime=" + startTime + ", endTime="
                + endTime + ", serviceTypeIds="
                + Arrays.toString(serviceTypeIds) + ", carTypeIds="
                + Arrays.toString(carTypeIds) + ", status=" + status
                + ", createTime=" + createTime + ", grantMethods="
                + grantMethods + ", remark=" + remark + "]";
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them; flags are ignored. A new
     * field must be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(couponId);
        dest.writeInt(operator);
        dest.writeInt(applyPerson);
        dest.writeInt(applyUser);
        dest.writeString(couponMonthsNum);
        dest.writeInt(batchNum);
        dest.writeString(name);
        dest.writeString(num);
        dest.writeInt(type);
        dest.writeDouble(amount);
        dest.writeDouble(couponFee);
        dest.writeString(desc);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        // writeIntArray records the length (or a null marker) before the elements, which
        // createIntArray uses when reading back.
        dest.writeIntArray(serviceTypeIds);
        // writeList writes each element as a generic value with its type tag, which readList
        // decodes using the supplied class loader.
        dest.writeList(serviceType);
        dest.writeIntArray(carTypeIds);
        dest.writeInt(status);
        dest.writeLong(createTime);
        dest.writeInt(grantMethods);
        dest.writeString(remark);
        dest.writeInt(isCustomer);
    }

    /**
     * Android looks up this public static field named CREATOR when unparcelling; it delegates to
     * CouponInfoCreator.
     */
    public static final Parcelable.Creator<CouponInfo> CREATOR = new CouponInfoCreator();
}
