package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class OrderPrice implements Parcelable {
	
    public static final Creator<OrderPrice> CREATOR = new Creator<OrderPrice>() {
    	
    	public OrderPrice createFromParcel(Parcel parcel) {
    		return new OrderPrice(parcel);
    	}
    	
		public OrderPrice[] newArray(int size) {
			return new OrderPrice[size];
		}
    };
    
    /**
     * 起步价
     */
    @Expose
    private double startFee;
    
    /**
     * 起步时长
     */
    @Expose
    private double startTimeLength;
    
    /**
     * 起步里程
     */
    @Expose
    private double startMileage;
    
    /**
     * 超里程单价
     */
    @Expose
    private double extraDistDJ;
    
    /**
     * 超时单价
     */
    @Expose
    private double extraTimeDJ;
    
    /**
     * 空驶里程单价
     */
    @Expose
    private double kongshiDistDJ;
    
    /**
     * 机场服务费
     */
    @Expose
    private double airportServicePrice;
    
    /**
     * 夜间服务费
     */
    @Expose
    private double nightServicePrice;
    
    /**
     * 车辆清洁费
     */
    @Expose
    private double carCleanPrice;
    
    /**
     * 预估超出里程价格
     */
    @Expose
    private double planExtraDistFee;
    
    /**
     * 预估超出时长价格
     */
    @Expose
    private double planExtraTimeFee;
    
    /**
     * 预估空驶价格
     */
    @Expose
    private double planKongshiFee;
    
    /**
     * 预估夜间服务费
     */
    @Expose
    private double planNightServiceFee;
    
    
	public OrderPrice() {
	}

	/**
	 * Thirteen doubles, read in the same order writeToParcel writes them. The parcel holds neither
	 * names nor a count, so these two lists must always change together.
	 */
	public OrderPrice(Parcel in) {
		startFee = in.readDouble();
		// startTimeLength and startMileage are doubles here, while the like-named fields in
		// OrderFeeDetail are int. Moving a value across needs a cast, which drops any fraction:
		// 2.5 becomes 2.
		startTimeLength = in.readDouble();
		startMileage = in.readDouble();
		extraDistDJ = in.readDouble();
		extraTimeDJ = in.readDouble();
		kongshiDistDJ = in.readDouble();
		airportServicePrice = in.readDouble();
		nightServicePrice = in.readDouble();
		carCleanPrice = in.readDouble();
		planExtraDistFee = in.readDouble();
		planExtraTimeFee = in.readDouble();
		planKongshiFee = in.readDouble();
		planNightServiceFee = in.readDouble();
	}

	/**
	 * @return the startFee
	 */
	public double getStartFee() {
		return startFee;
	}
	
	/**
	 * @return the startTimeLength
	 */
	public double getStartTimeLength() {
		return startTimeLength;
	}
	
	/**
	 * @return the startMileage
	 */
	public double getStartMileage() {
		return startMileage;
	}
	
	/**
	 * @return the extraDistDJ
	 */
	public double getExtraDistDJ() {
		return extraDistDJ;
	}
	
	/**
	 * @return the extraTimeDJ
	 */
	public double getExtraTimeDJ() {
		return extraTimeDJ;
	}
	
	/**
	 * @return the kongshiDistDJ
	 */
	public double getKongshiDistDJ() {
		return kongshiDistDJ;
	}
	
	/**
	 * @return the airportServicePrice
	 */
	public double getAirportServicePrice() {
		return airportServicePrice;
	}
	
	/**
	 * @return the nightServicePrice
	 */
	public double getNightServicePrice() {
		return nightServicePrice;
	}
	
	/**
	 * @return the carCleanPrice
	 */
	public double getCarCleanPrice() {
		return carCleanPrice;
	}
	
	/**
	 * @return the planExtraDistFee
	 */
	public double getPlanExtraDistFee() {
		return planExtraDistFee;
	}
	
	/**
	 * @return the planExtraTimeFee
	 */
	public double getPlanExtraTimeFee() {
		return planExtraTimeFee;
	}
	
	/**
	 * @return the planKongshiFee
	 */
	public double getPlanKongshiFee() {
		return planKongshiFee;
	}
	
	/**
	 * @return the planNightServiceFee
	 */
	public double getPlanNightServiceFee() {
		return planNightServiceFee;
	}
	
	/**
	 * @param startFee the startFee to set
	 */
	public void setStartFee(double startFee) {
		this.startFee = startFee;
	}
	
	/**
	 * @param startTimeLength the startTimeLength to set
	 */
	public void setStartTimeLength(double startTimeLength) {
		this.startTimeLength = startTimeLength;
	}
	
	/**
	 * @param startMileage the startMileage to set
	 */
	public void setStartMileage(double startMileage) {
		this.startMileage = startMileage;
	}
	
	/**
	 * @param extraDistDJ the extraDistDJ to set
	 */
	public void setExtraDistDJ(double extraDistDJ) {
		this.extraDistDJ = extraDistDJ;
	}
	
	/**
	 * @param extraTimeDJ the extraTimeDJ to set
	 */
	public void setExtraTimeDJ(double extraTimeDJ) {
		this.extraTimeDJ = extraTimeDJ;
	}
	
	/**
	 * @param kongshiDistDJ the kongshiDistDJ to set
	 */
	public void setKongshiDistDJ(double kongshiDistDJ) {
		this.kongshiDistDJ = kongshiDistDJ;
	}
	
	/**
	 * @param airportServicePrice the airportServicePrice to set
	 */
	public void setAirportServicePrice(double airportServicePrice) {
		this.airportServicePrice = airportServicePrice;
	}
	
	/**
	 * @param nightServicePrice the nightServicePrice to set
	 */
	public void setNightServicePrice(double nightServicePrice) {
		this.nightServicePrice = nightServicePrice;
	}
	
	/**
	 * @param carCleanPrice the carCleanPrice to set
	 */
	public void setCarCleanPrice(double carCleanPrice) {
		this.carCleanPrice = carCleanPrice;
	}
	
	/**
	 * @param planExtraDistFee the planExtraDistFee to set
	 */
	public void setPlanExtraDistFee(double planExtraDistFee) {
		this.planExtraDistFee = planExtraDistFee;
	}
	
	/**
	 * @param planExtraTimeFee the planExtraTimeFee to set
	 */
	public void setPlanExtraTimeFee(double planExtraTimeFee) {
		this.planExtraTimeFee = planExtraTimeFee;
	}
	
	/**
	 * @param planKongshiFee the planKongshiFee to set
	 */
	public void setPlanKongshiFee(double planKongshiFee) {
		this.planKongshiFee = planKongshiFee;
	}
	
	/**
	 * @param planNightServiceFee the planNightServiceFee to set
	 */
	public void setPlanNightServiceFee(double planNightServiceFee) {
		this.planNightServiceFee = planNightServiceFee;
	}
	
	
	/**
	 * Lists each field for logging. A new field does not appear in the output unless it is added
	 * here.
	 */
	@Override
	public String toString() {
		return "OrderPrice [startFee=" + startFee + ", startTimeLength="
				+ startTimeLength + ", startMileage=" + startMileage
				+ ", extraDistDJ=" + extraDistDJ + ", extraTimeDJ="
				+ extraTimeDJ + ", kongshiDistDJ=" + kongshiDistDJ
				+ ", airportServicePrice=" + airportServicePrice
				+ ", nightServicePrice=" + nightServicePrice + ", carCleanPrice="
				+ carCleanPrice + ", planExtraDistFee=" + planExtraDistFee
				+ ", planExtraTimeFee=" + planExtraTimeFee + ", planKongshiFee="
				+ planKongshiFee + ", planNightServiceFee=" + planNightServiceFee
				+ "]";
	}

	@Override
	public int describeContents() {
		// 0 because no file descriptors are written.
		return 0;
	}

	/**
	 * Same order as the Parcel constructor, one double per field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(startFee);
		dest.writeDouble(startTimeLength);
		dest.writeDouble(startMileage);
		dest.writeDouble(extraDistDJ);
		dest.writeDouble(extraTimeDJ);
		dest.writeDouble(kongshiDistDJ);
		dest.writeDouble(airportServicePrice);
		dest.writeDouble(nightServicePrice);
		dest.writeDouble(carCleanPrice);
		dest.writeDouble(planExtraDistFee);
		dest.writeDouble(planExtraTimeFee);
		dest.writeDouble(planKongshiFee);
		dest.writeDouble(planNightServiceFee);
	}

}
