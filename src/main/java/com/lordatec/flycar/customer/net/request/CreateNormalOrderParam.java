/*
 * Carries the body of a create-order call. Callers fill it field by field through setters, or in
 * one pass with setData, which copies an OrderInfo and the phone from a MemberInfo.
 * CreateNormalOrderRequest then returns the instance as its JSON entity. Field names are the JSON
 * keys, except serviceId, which is sent as "serviceTypeId". Several fields start with fixed
 * values; setData overwrites some of them and leaves orderFrom, sendMesToUser and isAddUrgent as
 * initialised.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.common.util.StringUtil;
import com.lordatec.flycar.customer.model.CouponInfo;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.Poi;

public class CreateNormalOrderParam {
    @Expose private String airCode;
    @Expose private String businessId;
    @Expose private int carTypeId;
    @Expose private int cityId;
    @Expose private String couponNum;
    @Expose private String endAddress;
    @Expose private String endDetailAddress;
    @Expose private double endLon;
    @Expose private double endLat;
    @Expose private String endNickName;
    @Expose private String flightNumber;
    /**
     * The array is held as setData or setHobbies gave it, not copied here, so later changes to it
     * show up in the body.
     */
    @Expose private int[] hobbies;
    @Expose private int isAddAddress;
    @Expose private String memberPhone;
    /**
     * Boxed and null at first, so no fee is set until setData or setOrderSettleFee supplies one.
     */
    @Expose private Double orderSettleFee = null;
    @Expose private int orderSettleType = 1;
    /**
     * setData never touches this, so it stays 3 unless setOrderFrom is called.
     */
    @Expose private int orderFrom = 3;
    @Expose private String otherHobby;
    @Expose private String passengerName;
    /**
     * Boxed so the count can be left null; setData does that for counts of 0 or less.
     */
    @Expose private Integer passengerNumber;
    @Expose private String passengerPhone;
    @Expose private int passengerSex;
    @Expose private double planFee;
    @Expose private long planMileage;
    @Expose private long planTime;
    @Expose private int planTimeLength;
    @Expose private String remark;
    @Expose private int sendMesToPassenger = 1;
    /**
     * Like orderFrom and isAddUrgent, this keeps its starting value through setData.
     */
    @Expose private int sendMesToUser = 2;
    /**
     * The JSON key is "serviceTypeId"; only the getter and setter use the Java name serviceId.
     */
    @Expose @SerializedName(value = "serviceTypeId") private int serviceId;
    @Expose private String startAddress;
    @Expose private String startDetailAddress;
    @Expose private double startLat;
    @Expose private double startLon;
    @Expose private String startNickName;
    @Expose private String urgentName;
    @Expose private String urgentTel;
    /**
     * setData copies urgentName and urgentTel but leaves this at 2; only setIsAddUrgent changes
     * it.
     */
    @Expose private int isAddUrgent = 2;
    /**
     * Starts at 1, but setData overwrites it with the order's getBusiType() value.
     */
    @Expose private int isAsap = 1;

    public String getAirCode() {
        return airCode;
    }

    public String getBusinessId() {
        return businessId;
    }

    public int getCarTypeId() {
        return carTypeId;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getEndDetailAddress() {
        return endDetailAddress;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public String getEndNickName() {
        return endNickName;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public int[] getHobbies() {
        return hobbies;
    }

    public int getIsAddAddress() {
        return isAddAddress;
    }

    public int getIsAddUrgent() {
        return isAddUrgent;
    }

    public int getIsAsap() {
        return isAsap;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public Double getOrderSettleFee() {
        return orderSettleFee;
    }

    public int getOrderSettleType() {
        return orderSettleType;
    }

    public String getOtherHobby() {
        return otherHobby;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public Integer getPassengerNumber() {
        return passengerNumber;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public int getPassengerSex() {
        return passengerSex;
    }

    public double getPlanFee() {
        return planFee;
    }

    public long getPlanMileage() {
        return planMileage;
    }

    public long getPlanTime() {
        return planTime;
    }

    public int getPlanTimeLength() {
        return planTimeLength;
    }

    public String getRemark() {
        return remark;
    }

    public int getSendMesToPassenger() {
        return sendMesToPassenger;
    }

    public int getSendMesToUser() {
        return sendMesToUser;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getStartDetailAddress() {
        return startDetailAddress;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public String getStartNickName() {
        return startNickName;
    }

    public String getUrgentName() {
        return urgentName;
    }

    public String getUrgentTel() {
        return urgentTel;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    /**
     * Copies one order into this param in place. getCarType(), getEndPoi(), getStartPoi() and
     * getOrderPrice() are dereferenced without checks, so each must be non-null, as must
     * memberInfo. Fields this method does not assign keep their current values. For example, on a
     * reused instance a coupon number from an earlier call survives when the new order has no
     * coupon.
     */
    public void setData(OrderInfo orderInfo, MemberInfo memberInfo) {
        this.airCode = orderInfo.getAirPortCode();
        // Example: a business id of 42 becomes "42". A null id stays null here instead of becoming
        // the text "null" that String.valueOf would give.
        this.businessId = (orderInfo.getBusinessId() == null) ? null : String.valueOf(orderInfo.getBusinessId());
        this.carTypeId = orderInfo.getCarType().getTypeId();
        this.cityId = orderInfo.getCityId();
        CouponInfo tmpCoupon = orderInfo.getCoupon();
        // With no coupon, couponNum is left as it was, not cleared.
        if (tmpCoupon != null) {
            this.couponNum = tmpCoupon.getNum();
        }

        Poi tmpPoi;

        // Each endpoint supplies alias, title, address and coordinates. Unlike
        // CheckPlanTimeRequest, no province is taken.
        tmpPoi = orderInfo.getEndPoi();
        this.endNickName = tmpPoi.getAliasName();
        this.endAddress = tmpPoi.getTitle();
        this.endDetailAddress = tmpPoi.getAddress();
        this.endLon = tmpPoi.getLongitude();
        this.endLat = tmpPoi.getLatitude();

        tmpPoi = orderInfo.getStartPoi();
        this.startNickName = tmpPoi.getAliasName();
        this.startAddress = tmpPoi.getTitle();
        this.startDetailAddress = tmpPoi.getAddress();
        this.startLon = tmpPoi.getLongitude();
        this.startLat = tmpPoi.getLatitude();

        // An empty flight number, as StringUtil.isEmpty judges it, is stored as null rather than
        // as an empty string.
        this.flightNumber = StringUtil.isEmpty(orderInfo.getFlightNumber()) ? null : orderInfo.getFlightNumber();
        this.hobbies = orderInfo.getContactsHobbies();
        // Always 2 here, whatever the order holds.
        this.isAddAddress = 2;
        this.serviceId = orderInfo.getServiceTypeId();
        // isAsap takes the order's business type value directly.
        this.isAsap = orderInfo.getBusiType();
        // The phone is the only value read from memberInfo.
        this.memberPhone = memberInfo.getPhone();
        // Only the start fee of the order price is sent as the settle fee.
        this.orderSettleFee = orderInfo.getOrderPrice().getStartFee();
        this.orderSettleType = orderInfo.getOrderSettleType();
        this.otherHobby = orderInfo.getOtherHobby();
        this.passengerName = orderInfo.getPassengerName();
        // Example: a count of 3 is sent as 3, while 0 or a negative count becomes null.
        this.passengerNumber = (orderInfo.getPassengerNumber() > 0) ? orderInfo.getPassengerNumber() : null;
        this.passengerPhone = orderInfo.getPassengerPhone();
        this.passengerSex = orderInfo.getPassengerSex();
        this.planFee = orderInfo.getPlanFee();
        this.planMileage = orderInfo.getPlanMileage();
        this.planTime = orderInfo.getPlanStartTime();
        this.planTimeLength = orderInfo.getPlanTimeLength();
        this.remark = orderInfo.getRemark();
        // sendMesToPassenger follows the order; sendMesToUser keeps its starting value of 2.
        this.sendMesToPassenger = orderInfo.getSendMesToPassenger();
        this.urgentName = orderInfo.getUrgentPnName();
        this.urgentTel = orderInfo.getUrgentPnPhone();
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setEndDetailAddress(String endDetailAddress) {
        this.endDetailAddress = endDetailAddress;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }

    public void setEndNickName(String endNickName) {
        this.endNickName = endNickName;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setHobbies(int[] hobbies) {
        this.hobbies = hobbies;
    }

    public void setIsAddAddress(int isAddAddress) {
        this.isAddAddress = isAddAddress;
    }

    public void setIsAddUrgent(int isAddUrgent) {
        this.isAddUrgent = isAddUrgent;
    }

    public void setIsAsap(int isAsap) {
        this.isAsap = isAsap;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    /**
     * Passing null returns the fee to its starting state.
     */
    public void setOrderSettleFee(Double orderSettleFee) {
        this.orderSettleFee = orderSettleFee;
    }

    public void setOrderSettleType(int orderSettleType) {
        this.orderSettleType = orderSettleType;
    }

    public void setOtherHobby(String otherHobby) {
        this.otherHobby = otherHobby;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    /**
     * null leaves the count unset, matching what setData does for non-positive counts.
     */
    public void setPassengerNumber(Integer passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
    }

    public void setPassengerSex(int passengerSex) {
        this.passengerSex = passengerSex;
    }

    public void setPlanFee(double planFee) {
        this.planFee = planFee;
    }

    public void setPlanMileage(long planMileage) {
        this.planMileage = planMileage;
    }

    public void setPlanTime(long planTime) {
        this.planTime = planTime;
    }

    public void setPlanTimeLength(int planTimeLength) {
        this.planTimeLength = planTimeLength;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSendMesToPassenger(int sendMesToPassenger) {
        this.sendMesToPassenger = sendMesToPassenger;
    }

    public void setSendMesToUser(int sendMesToUser) {
        this.sendMesToUser = sendMesToUser;
    }

    /**
     * Sets the value sent under the "serviceTypeId" key.
     */
    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setStartDetailAddress(String startDetailAddress) {
        this.startDetailAddress = startDetailAddress;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public void setStartNickName(String startNickName) {
        this.startNickName = startNickName;
    }

    public void setUrgentName(String urgentName) {
        this.urgentName = urgentName;
    }

    public void setUrgentTel(String urgentTel) {
        this.urgentTel = urgentTel;
    }
}
