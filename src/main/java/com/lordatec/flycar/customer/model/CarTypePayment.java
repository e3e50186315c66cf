/*
 * Holds one car type's prices, limits and display data as read through Gson, plus client-side
 * coupon and display state, and carries it between Android components as a Parcelable. Fields
 * marked @Expose are the ones Gson reads and writes when it is built to skip unexposed fields. The
 * showing, availableCoupons, currentCouponInfo and hasCanUseCoupon fields have no @Expose.
 * writeToParcel and the Parcel constructor must handle fields in the same order with matching
 * write and read calls. A Parcel stores no field names, so one misaligned read shifts every later
 * value. The showing flag is not parceled.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

public class CarTypePayment implements Parcelable {

	/**
	 * Not written to the Parcel, so an object rebuilt by the Parcel constructor gets false from
	 * this initializer.
	 */
	private boolean showing = false;
	@Expose
	private int carTypeId;
	@Expose
	private String carTypeName;
	@Expose
	private int serviceTypeId;
	/**
	 * hasData reads this field. A value of 0 makes the object count as empty, whether it came from
	 * the data, from an absent JSON key or from the no-arg constructor.
	 */
	@Expose
	private int rmdLevel;
	@Expose
	private String[] subCarTypeName;
	@Expose
	private double startPrice;

	/**
	 * Boxed, so a value missing from the data stays null instead of becoming 0. The same holds for
	 * startMileage and the three fees below. Their getters can return null, and
	 * writeValue/readValue keep the null across a Parcel.
	 */
	@Expose
	private Double startTimeLength;
	@Expose
	private Double startMileage;
	@Expose
	private double kilometerPrice;
	@Expose
	private double planMileage;
	@Expose
	private double overKilometerPrice;

	@Expose
	private double halfHourPrice;
	@Expose
	private double overHalfHourPrice;
	@Expose
	private int planTimeLength;

	// 机场服务费
	@Expose
	private Double airportServiceFee;

	// 空驶费
	@Expose
	private Double kongshiFee;

	// 夜间服务费
	@Expose
	private Double nightFee;

	@Expose
	private int passengerNum; // 可乘坐人数
	@Expose
	private double planFee; // 预计费用
	@Expose
	private int isLimit; // 是否限行标志
	/**
	 * Gson uses the JSON key webCarPics for this field, not the Java field name.
	 */
	@Expose
	@SerializedName("webCarPics")
	private PictureInfo webCarPic; // web车型图片
	@Expose
	@SerializedName("phCarPics")
	private PictureInfo appCarPic; // app车型图片
	@Expose
	private int orderSettleType; // 订单结算方式
	@Expose
	private int returnEmptyKilometers; // 返回空驶公里数
	@Expose
	private int overHourNum; // 超出多少时计入超时
	@Expose
	private int overKilometerNum; // 超出多少公里时计入超公里

	@Expose
	private float integralCoefficient; // 积分系数
	@Expose
	private long reduceCo2; // 减排co2
	@Expose
	private long reduceHaze; // 减霾
	@Expose
	private int canOrder; // 能否下单

	@Expose
	private double activityPreferentialPrice;// 活动优惠

	private ArrayList<CouponInfo> availableCoupons;

	private CouponInfo currentCouponInfo;

	private boolean hasCanUseCoupon = false;

  /**
   * Nonzero rmdLevel is taken as the sign that car type data was filled in. After the no-arg
   * constructor with no setRmdLevel call, rmdLevel is 0 and this returns false. A parsed rmdLevel
   * of 0 also reads as no data.
   */
  public boolean hasData() {
    return rmdLevel != 0;
  }

	public double getActivityPreferentialPrice() {
		return activityPreferentialPrice;
	}

	/**
	 * Returns null when the fee was absent, so unbox only after a null check. The same holds for
	 * getKongshiFee, getNightFee, getStartMileage and getStartTimeLength.
	 */
	public Double getAirportServiceFee() {
		return airportServiceFee;
	}

	public PictureInfo getAppCarPic() {
		return appCarPic;
	}

	/**
	 * Returns the stored list itself, so changes made through it change this object.
	 */
	public ArrayList<CouponInfo> getAvailableCoupons() {
		return availableCoupons;
	}

	public int getCanOrder() {
		return canOrder;
	}

	public int getCarTypeId() {
		return carTypeId;
	}

	public String getCarTypeName() {
		return carTypeName;
	}

	public CouponInfo getCurrentCouponInfo() {
		return currentCouponInfo;
	}

	public double getHalfHourPrice() {
		return halfHourPrice;
	}

	public float getIntegralCoefficient() {
		return integralCoefficient;
	}

	public int getIsLimit() {
		return isLimit;
	}

	public double getKilometerPrice() {
		return kilometerPrice;
	}

	public Double getKongshiFee() {
		return kongshiFee;
	}

	public Double getNightFee() {
		return nightFee;
	}

	public int getOrderSettleType() {
		return orderSettleType;
	}

	public double getOverHalfHourPrice() {
		return overHalfHourPrice;
	}

	public int getOverHourNum() {
		return overHourNum;
	}

	public int getOverKilometerNum() {
		return overKilometerNum;
	}

	public double getOverKilometerPrice() {
		return overKilometerPrice;
	}

	public int getPassengerNum() {
		return passengerNum;
	}

	public double getPlanFee() {
		return planFee;
	}

	public double getPlanMileage() {
		return planMileage;
	}

	public int getPlanTimeLength() {
		return planTimeLength;
	}



	public long getReduceCo2() {
		return reduceCo2;
	}

	public long getReduceHaze() {
		return reduceHaze;
	}

	public int getReturnEmptyKilometers() {
		return returnEmptyKilometers;
	}

	public int getRmdLevel() {
		return rmdLevel;
	}

	public int getServiceTypeId() {
		return serviceTypeId;
	}

	public Double getStartMileage() {
		return startMileage;
	}

	public double getStartPrice() {
		return startPrice;
	}

	public Double getStartTimeLength() {
		return startTimeLength;
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public String[] getSubCarTypeName() {
		return subCarTypeName;
	}

	public PictureInfo getWebCarPic() {
		return webCarPic;
	}

	public boolean isHasCanUseCoupon() {
		return hasCanUseCoupon;
	}

	public boolean isShowing() {
		return showing;
	}

	public void setActivityPreferentialPrice(double activityPreferentialPrice) {
		this.activityPreferentialPrice = activityPreferentialPrice;
	}

	public void setAirportServiceFee(Double airportServiceFee) {
		this.airportServiceFee = airportServiceFee;
	}

	public void setAppCarPic(PictureInfo appCarPic) {
		this.appCarPic = appCarPic;
	}

	public void setAvailableCoupons(ArrayList<CouponInfo> availableCoupons) {
		this.availableCoupons = availableCoupons;
	}

	public void setCanOrder(int canOrder) {
		this.canOrder = canOrder;
	}

	public void setCarTypeId(int carTypeId) {
		this.carTypeId = carTypeId;
	}

	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}

	public void setCurrentCouponInfo(CouponInfo currentCouponInfo) {
		this.currentCouponInfo = currentCouponInfo;
	}

	public void setHalfHourPrice(double halfHourPrice) {
		this.halfHourPrice = halfHourPrice;
	}

	public void setHasCanUseCoupon(boolean hasCanUseCoupon) {
		this.hasCanUseCoupon = hasCanUseCoupon;
	}

	public void setIntegralCoefficient(float integralCoefficient) {
		this.integralCoefficient = integralCoefficient;
	}

	public void setIsLimit(int isLimit) {
		this.isLimit = isLimit;
	}

	public void setKilometerPrice(double kilometerPrice) {
		this.kilometerPrice = kilometerPrice;
	}

	public void setKongshiFee(Double kongshiFee) {
		this.kongshiFee = kongshiFee;
	}

	public void setNightFee(Double nightFee) {
		this.nightFee = nightFee;
	}

	public void setOrderSettleType(int orderSettleType) {
		this.orderSettleType = orderSettleType;
	}

	public void setOverHalfHourPrice(double overHalfHourPrice) {
		this.overHalfHourPrice = overHalfHourPrice;
	}

	public void setOverHourNum(int overHourNum) {
		this.overHourNum = overHourNum;
	}

	public void setOverKilometerNum(int overKilometerNum) {
		this.overKilometerNum = overKilometerNum;
	}

	public void setOverKilometerPrice(double overKilometerPrice) {
		this.overKilometerPrice = overKilometerPrice;
	}

	public void setPassengerNum(int passengerNum) {
		this.passengerNum = passengerNum;
	}

	public void setPlanFee(double planFee) {
		this.planFee = planFee;
	}

	public void setPlanMileage(double planMileage) {
		this.planMileage = planMileage;
	}

	public void setPlanTimeLength(int planTimeLength) {
		this.planTimeLength = planTimeLength;
	}



	public void setReduceCo2(long reduceCo2) {
		this.reduceCo2 = reduceCo2;
	}

	public void setReduceHaze(long reduceHaze) {
		this.reduceHaze = reduceHaze;
	}

	public void setReturnEmptyKilometers(int returnEmptyKilometers) {
		this.returnEmptyKilometers = returnEmptyKilometers;
	}

	public void setRmdLevel(int rmdLevel) {
		this.rmdLevel = rmdLevel;
	}

	public void setServiceTypeId(int serviceTypeId) {
		this.serviceTypeId = serviceTypeId;
	}

	public void setShowing(boolean showing) {
		this.showing = showing;
	}

	public void setStartMileage(Double startMileage) {
		this.startMileage = startMileage;
	}

	public void setStartPrice(double startPrice) {
		this.startPrice = startPrice;
	}

	public void setStartTimeLength(Double startTimeLength) {
		this.startTimeLength = startTimeLength;
	}

	public void setSubCarTypeName(String[] subCarTypeName) {
		this.subCarTypeName = subCarTypeName;
	}

	public void setWebCarPic(PictureInfo webCarPic) {
		this.webCarPic = webCarPic;
	}

	@Override
	public String toString() {
		// Prints array contents through Arrays.toString and the coupon list through its own
		// toString. It leaves out showing, serviceTypeId, currentCouponInfo and hasCanUseCoupon.
		return "CarTypePayment [carTypeId=" + carTypeId + ", carTypeName="
		    + carTypeName + ", rmdLevel=" + rmdLevel + ", subCarTypeName="
		    + Arrays.toString(subCarTypeName) + ", startPrice=" + startPrice
		    + ", startTimeLength=" + startTimeLength + ", startMileage="
		    + startMileage + ", kilometerPrice=" + kilometerPrice
		    + ", planMileage=" + planMileage + ", overKilometerPrice="
		    + overKilometerPrice + ", halfHourPrice=" + halfHourPrice
		    + ", overHalfHourPrice=" + overHalfHourPrice + ", planTimeLength="
		    + planTimeLength + ", airportServiceFee=" + airportServiceFee
		    + ", kongshiFee=" + kongshiFee + ", nightFee=" + nightFee
		    + ", passengerNum=" + passengerNum + ", planFee=" + planFee
		    + ", isLimit=" + isLimit + ", webCarPic=" + webCarPic
		    + ", appCarPic=" + appCarPic + ", orderSettleType="
		    + orderSettleType + ", returnEmptyKilometers="
		    + returnEmptyKilometers + ", overHourNum=" + overHourNum
		    + ", overKilometerNum=" + overKilometerNum
		    + ", integralCoefficient=" + integralCoefficient + ", reduceCo2="
		    + reduceCo2 + ", reduceHaze=" + reduceHaze + ", canOrder="
		    + canOrder + ", activityPreferentialPrice="
		    + activityPreferentialPrice + ", availableCoupons="
		    + availableCoupons + "]";
	}

	@Override
	public int describeContents() {
		// Zero declares that the parceled data carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the read order in the Parcel constructor. Inserting, removing or
		// retyping a line here needs the same change at the matching place there.
		dest.writeFloat(integralCoefficient);
		dest.writeLong(reduceCo2);
		dest.writeLong(reduceHaze);
		dest.writeInt(canOrder);
		dest.writeDouble(activityPreferentialPrice);
		dest.writeInt(orderSettleType);
		dest.writeInt(returnEmptyKilometers);
		dest.writeInt(overHourNum);
		dest.writeInt(overKilometerNum);

		dest.writeInt(carTypeId);
		dest.writeString(carTypeName);
		dest.writeInt(serviceTypeId);
		dest.writeInt(rmdLevel);
		// A null array is recorded as null, and createStringArray returns null for it.
		dest.writeStringArray(subCarTypeName);
		dest.writeDouble(startPrice);
		// writeValue records a type marker with the boxed startTimeLength and startMileage, so a
		// null value is written as null.
		dest.writeValue(startTimeLength);
		dest.writeValue(startMileage);
		dest.writeDouble(kilometerPrice);
		dest.writeDouble(planMileage);
		dest.writeDouble(overKilometerPrice);
		dest.writeDouble(halfHourPrice);
		dest.writeDouble(overHalfHourPrice);
		dest.writeInt(planTimeLength);
		// The same applies to airportServiceFee, kongshiFee and nightFee. A null fee is written
		// as null.
		dest.writeValue(airportServiceFee);
		dest.writeValue(kongshiFee);
		dest.writeValue(nightFee);
		dest.writeInt(passengerNum);
		dest.writeDouble(planFee);
		dest.writeInt(isLimit);
		// writeParcelable stores the class name with the object, so the reader passes a class
		// loader that can find PictureInfo or CouponInfo. A null picture or coupon is written as
		// null and read back as null.
		dest.writeParcelable(webCarPic, flags);
		dest.writeParcelable(appCarPic, flags);
		// Writes the list size, then each CouponInfo through its own writeToParcel, with no class
		// names. That is why the reader must name CouponInfo.CREATOR itself. A null list is read
		// back as null.
		dest.writeTypedList(availableCoupons);
		dest.writeParcelable(currentCouponInfo, flags);
		// The boolean goes in as the int 1 or 0. The constructor reads any nonzero int as true.
		dest.writeInt(hasCanUseCoupon ? 1 : 0);
	}

	/**
	 * Android looks up this public static final field by the name CREATOR when rebuilding the
	 * object, so it must keep that name. newArray only allocates an empty array of the requested
	 * size.
	 */
	public static final Creator<CarTypePayment> CREATOR = new Creator<CarTypePayment>() {
		@Override
		public CarTypePayment createFromParcel(Parcel source) {
			return new CarTypePayment(source);
		}

		@Override
		public CarTypePayment[] newArray(int size) {
			return new CarTypePayment[size];
		}
	};

	/**
	 * Reads fields in exactly the order writeToParcel wrote them. The boxed Double fields come
	 * back null when they were null before parceling.
	 */
	public CarTypePayment(Parcel source) {
		integralCoefficient = source.readFloat();
		reduceCo2 = source.readLong();
		reduceHaze = source.readLong();
		canOrder = source.readInt();
		activityPreferentialPrice = source.readDouble();
		orderSettleType = source.readInt();
		returnEmptyKilometers = source.readInt();
		overHourNum = source.readInt();
		overKilometerNum = source.readInt();

		carTypeId = source.readInt();
		carTypeName = source.readString();
		serviceTypeId = source.readInt();
		rmdLevel = source.readInt();
		subCarTypeName = source.createStringArray();
		startPrice = source.readDouble();
		startTimeLength = (Double) source.readValue(Double.class.getClassLoader());
		startMileage = (Double) source.readValue(Double.class.getClassLoader());
		kilometerPrice = source.readDouble();
		planMileage = source.readDouble();
		overKilometerPrice = source.readDouble();
		halfHourPrice = source.readDouble();
		overHalfHourPrice = source.readDouble();
		planTimeLength = source.readInt();
		airportServiceFee = (Double) source.readValue(Double.class.getClassLoader());
		kongshiFee = (Double) source.readValue(Double.class.getClassLoader());
		nightFee = (Double) source.readValue(Double.class.getClassLoader());
		passengerNum = source.readInt();
		planFee = source.readDouble();
		isLimit = source.readInt();
		webCarPic = source.readParcelable(PictureInfo.class.getClassLoader());
		appCarPic = source.readParcelable(PictureInfo.class.getClassLoader());
		// Uses CouponInfo.CREATOR directly to match writeTypedList, which stores no class name per
		// element.
		availableCoupons = source.createTypedArrayList(CouponInfo.CREATOR);
		currentCouponInfo = source
		    .readParcelable(CouponInfo.class.getClassLoader());
		hasCanUseCoupon = source.readInt() != 0;
	}

	/**
	 * Leaves every field at its default: numbers 0, boxed values, strings, arrays, pictures and
	 * lists null, and both flags false. hasData therefore returns false until rmdLevel is set.
	 */
	public CarTypePayment() {
		super();
	}

}
