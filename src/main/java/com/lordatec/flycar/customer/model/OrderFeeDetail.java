/*
 * Holds the fee breakdown of one order, meaning the amounts, billed and driven time and mileage,
 * surcharges and service locations, as a plain bean that can be filled from JSON and passed
 * between Android components. Gson fills the @Expose fields through their @SerializedName keys,
 * and callers use the setters for the rest. A Parcel write followed by the Parcel constructor
 * rebuilds every field. That only works because both walk the fields in the same order and with
 * the same primitive types.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Setters and getters do no checks, so any value, including negatives or null strings, is stored
 * and parcelled as given.
 */
public class OrderFeeDetail implements Parcelable {
	
	/**
	 * 里程来源：OBD
	 */
	public static final int MILEAGE_OBD = 1;
	/**
	 * 里程来源：手机GPS
	 */
	public static final int MILEAGE_GPS = 2;
	
	/**
	 * Android finds this static CREATOR by reflection when it unparcels the class, so it must stay
	 * public, static and named CREATOR.
	 */
	public static final Creator<OrderFeeDetail> CREATOR = new Creator<OrderFeeDetail>() {
		public OrderFeeDetail createFromParcel(Parcel parcel) {
			return new OrderFeeDetail(parcel);
		}

		public OrderFeeDetail[] newArray(int size) {
			return new OrderFeeDetail[size];
		}
	};
	
	@Expose
    @SerializedName("originFee")
    private double orderAmount;
    @Expose
    @SerializedName("couponFee")
    private double discountAmount;
    @Expose
    @SerializedName("orderFee")
    private double payAmount;
    @Expose
    @SerializedName("deposit")
    private double paidAmount;
    @Expose
    @SerializedName("unPayFee")
    private double unPayAmount;
    
    /**
     * These lengths and mileages are ints, so a fractional value in the JSON does not fit them.
     * They are written with writeInt, not writeDouble.
     */
    @Expose
    @SerializedName("timeFeeLength")
    private int timeOfBilling;
    @Expose
    @SerializedName("timeLength")
    private int timeOfRunning;
    @Expose
    @SerializedName("mileageFeeLength")
    private int mileageOfBilling;
    @Expose
    @SerializedName("mileage")
    private int mileageOfRunning;
    
    @Expose
    @SerializedName("highSpeedFee")
    private double highSpeedFee;
    @Expose
    @SerializedName("parkFee")
    private double parkingFee;
    @Expose
    @SerializedName("airportServiceFee")
    private double airportServicePrice;
    @Expose
    @SerializedName("nightServiceFee")
    private double nightServicePrice;
    @Expose
    @SerializedName("carCleanFee")
    private double carCleanPrice;
    @Expose
    @SerializedName("fixedFee")
    private double startFee;
    @Expose
    @SerializedName("startTimeLength")
    private int startTimeLength;
    @Expose
    @SerializedName("startMileage")
    private int startMileage;
    /**
     * Each extra or deadhead group pairs an int quantity with a double unit price and a double
     * total. The class never derives the total from the other two, so all three arrive
     * independently.
     */
    @Expose
    @SerializedName("extraDist")
    private int extraDistance;
    @Expose
    @SerializedName("extraDistDJ")
    private double extraDistancePriceOfMileage;
    @Expose
    @SerializedName("extraDistFee")
    private double extraDistanceTotalPrice;
    @Expose
    @SerializedName("extraTime")
    private int extraTime;
    @Expose
    @SerializedName("extraTimeDJ")
    private double extraTimePriceOfHalfHour;
    @Expose
    @SerializedName("extraTimeFee")
    private double extraTimeTotalPrice;
    @Expose
    @SerializedName("kongshiDist")
    private int deadheadMileage;
    @Expose
    @SerializedName("kongshiDistDJ")
    private double deadheadPriceOfMileage;
    @Expose
    @SerializedName("kongshiFee")
    private double deadheadTotalPrice;
    @Expose
    @SerializedName("otherFee")
    private double otherFee;
    @Expose
    @SerializedName("otherFeeMsg")
    private String otherFeeMsg;
    
    private RTGeoPoint startServeLocation;
    private RTGeoPoint endServeLocation;
    
    private String serveStartAddress;
    private String serveEndAddress;
    
    /**
     * The default takes effect for the no-argument constructor. The Parcel constructor overwrites
     * it with whatever was written, for example 2 when the sender had set MILEAGE_GPS.
     */
    private int sourceOfMileage = MILEAGE_OBD; // 默认obd
    
	/**
	 * Gson uses this no-argument constructor when it builds an instance, which keeps the
	 * sourceOfMileage default in place for JSON-built objects.
	 */
	public OrderFeeDetail() {
	} 
	
	/**
	 * Reads values in exactly the sequence writeToParcel wrote them. Parcel stores no field names,
	 * so inserting, removing or reordering a read without the matching write shifts every later
	 * value onto the wrong field.
	 */
	public OrderFeeDetail(Parcel parcel) {
		// sourceOfMileage is the first value in the parcel even though it is declared last,
		// because writeToParcel writes it first.
		sourceOfMileage = parcel.readInt();
		
		orderAmount = parcel.readDouble();
		discountAmount = parcel.readDouble();
		payAmount = parcel.readDouble();
		paidAmount = parcel.readDouble();
		unPayAmount = parcel.readDouble();
		
		// Four ints follow the five doubles. Reading one of them with readDouble would consume
		// eight bytes instead of four and misalign everything after it.
		timeOfBilling = parcel.readInt();
		timeOfRunning = parcel.readInt();
		mileageOfBilling = parcel.readInt();
		mileageOfRunning = parcel.readInt();
		
		highSpeedFee = parcel.readDouble();
		parkingFee = parcel.readDouble();
		airportServicePrice = parcel.readDouble();
		nightServicePrice = parcel.readDouble();
		carCleanPrice = parcel.readDouble();
		
		startFee = parcel.readDouble();
		startTimeLength = parcel.readInt();
		startMileage = parcel.readInt();
		
		extraDistance = parcel.readInt();
		extraDistancePriceOfMileage = parcel.readDouble();
		extraDistanceTotalPrice = parcel.readDouble();
		
		extraTime = parcel.readInt();
		extraTimePriceOfHalfHour = parcel.readDouble();
		extraTimeTotalPrice = parcel.readDouble();
		
		deadheadMileage = parcel.readInt();
		deadheadPriceOfMileage = parcel.readDouble();
		deadheadTotalPrice = parcel.readDouble();
		
		otherFee = parcel.readDouble();
		// readString returns null when writeString was given null, so a missing otherFeeMsg
		// round-trips as null.
		otherFeeMsg = parcel.readString();
		
		// The RTGeoPoint class loader lets the Parcel instantiate that class. A null location
		// written by writeParcelable comes back as null here.
		startServeLocation = parcel.readParcelable(RTGeoPoint.class.getClassLoader());
		endServeLocation = parcel.readParcelable(RTGeoPoint.class.getClassLoader());
		// The two addresses come after both locations, which matches the write side.
		serveStartAddress = parcel.readString();
		serveEndAddress = parcel.readString();
	}

	/**
	 * Getters return the stored reference or value directly, including the RTGeoPoint objects, so
	 * a caller that mutates a returned location changes this object's state.
	 */
	public double getAirportServicePrice() {
		return airportServicePrice;
	}

	public double getCarCleanPrice() {
		return carCleanPrice;
	}

	public int getDeadheadMileage() {
		return deadheadMileage;
	}

	public double getDeadheadPriceOfMileage() {
		return deadheadPriceOfMileage;
	}

	public double getDeadheadTotalPrice() {
		return deadheadTotalPrice;
	}

	public double getDiscountAmount() {
		return discountAmount;
	}

	public RTGeoPoint getEndServeLocation() {
		return endServeLocation;
	}

	public int getExtraDistance() {
		return extraDistance;
	}

	public double getExtraDistancePriceOfMileage() {
		return extraDistancePriceOfMileage;
	}

	public double getExtraDistanceTotalPrice() {
		return extraDistanceTotalPrice;
	}

	public int getExtraTime() {
		return extraTime;
	}

	public double getExtraTimePriceOfHalfHour() {
		return extraTimePriceOfHalfHour;
	}

	public double getExtraTimeTotalPrice() {
		return extraTimeTotalPrice;
	}


	public double getHighSpeedFee() {
		return highSpeedFee;
	}

	public int getMileageOfBilling() {
		return mileageOfBilling;
	}

	public int getMileageOfRunning() {
		return mileageOfRunning;
	}

	public double getNightServicePrice() {
		return nightServicePrice;
	}

	public double getOrderAmount() {
		return orderAmount;
	}

	public double getOtherFee() {
		return otherFee;
	}

	public String getOtherFeeMsg() {
		return otherFeeMsg;
	}

	public double getPaidAmount() {
		return paidAmount;
	}

	public double getParkingFee() {
		return parkingFee;
	}

	public double getPayAmount() {
		return payAmount;
	}

	public String getServeEndAddress() {
		return serveEndAddress;
	}

	public String getServeStartAddress() {
		return serveStartAddress;
	}

	public int getSourceOfMileage() {
		return sourceOfMileage;
	}

	public double getStartFee() {
		return startFee;
	}

	public int getStartMileage() {
		return startMileage;
	}

	public RTGeoPoint getStartServeLocation() {
		return startServeLocation;
	}

	public int getStartTimeLength() {
		return startTimeLength;
	}

	public int getTimeOfBilling() {
		return timeOfBilling;
	}

	public int getTimeOfRunning() {
		return timeOfRunning;
	}

	public double getUnPayAmount() {
		return unPayAmount;
	}

	/**
	 * Setters assign without validation and do not recompute related values. For example, changing
	 * extraDistance leaves extraDistanceTotalPrice as it was.
	 */
	public void setAirportServicePrice(double airportServicePrice) {
		this.airportServicePrice = airportServicePrice;
	}

	public void setCarCleanPrice(double carCleanPrice) {
		this.carCleanPrice = carCleanPrice;
	}

	public void setDeadheadMileage(int deadheadMileage) {
		this.deadheadMileage = deadheadMileage;
	}

	public void setDeadheadPriceOfMileage(double deadheadPriceOfMileage) {
		this.deadheadPriceOfMileage = deadheadPriceOfMileage;
	}

	public void setDeadheadTotalPrice(double deadheadTotalPrice) {
		this.deadheadTotalPrice = deadheadTotalPrice;
	}

	public void setDiscountAmount(double discountAmount) {
		this.discountAmount = discountAmount;
	}

	public void setEndServeLocation(RTGeoPoint endServeLocation) {
		this.endServeLocation = endServeLocation;
	}

	public void setExtraDistance(int extraDistance) {
		this.extraDistance = extraDistance;
	}

	public void setExtraDistancePriceOfMileage(double extraDistancePriceOfMileage) {
		this.extraDistancePriceOfMileage = extraDistancePriceOfMileage;
	}

	public void setExtraDistanceTotalPrice(double extraDistanceTotalPrice) {
		this.extraDistanceTotalPrice = extraDistanceTotalPrice;
	}

	public void setExtraTime(int extraTime) {
		this.extraTime = extraTime;
	}

	public void setExtraTimePriceOfHalfHour(double extraTimePriceOfHalfHour) {
		this.extraTimePriceOfHalfHour = extraTimePriceOfHalfHour;
	}

	public void setExtraTimeTotalPrice(double extraTimeTotalPrice) {
		this.extraTimeTotalPrice = extraTimeTotalPrice;
	}

	public void setHighSpeedFee(double highSpeedFee) {
		this.highSpeedFee = highSpeedFee;
	}

	public void setMileageOfBilling(int mileageOfBilling) {
		this.mileageOfBilling = mileageOfBilling;
	}

	public void setMileageOfRunning(int mileageOfRunning) {
		this.mileageOfRunning = mileageOfRunning;
	}

	public void setNightServicePrice(double nightServicePrice) {
		this.nightServicePrice = nightServicePrice;
	}

	public void setOrderAmount(double orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setOtherFee(double otherFee) {
		this.otherFee = otherFee;
	}

	public void setOtherFeeMsg(String otherFeeMsg) {
		this.otherFeeMsg = otherFeeMsg;
	}

	public void setPaidAmount(double paidAmount) {
		this.paidAmount = paidAmount;
	}

	public void setParkingFee(double parkingFee) {
		this.parkingFee = parkingFee;
	}

	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}

	public void setServeEndAddress(String serveEndAddress) {
		this.serveEndAddress = serveEndAddress;
	}

	public void setServeStartAddress(String serveStartAddress) {
		this.serveStartAddress = serveStartAddress;
	}

	public void setSourceOfMileage(int sourceOfMileage) {
		this.sourceOfMileage = sourceOfMileage;
	}

	public void setStartFee(double startFee) {
		this.startFee = startFee;
	}

	public void setStartMileage(int startMileage) {
		this.startMileage = startMileage;
	}

	public void setStartServeLocation(RTGeoPoint startServeLocation) {
		this.startServeLocation = startServeLocation;
	}

	public void setStartTimeLength(int startTimeLength) {
		this.startTimeLength = startTimeLength;
	}

	public void setTimeOfBilling(int timeOfBilling) {
		this.timeOfBilling = timeOfBilling;
	}

	public void setTimeOfRunning(int timeOfRunning) {
		this.timeOfRunning = timeOfRunning;
	}

	public void setUnPayAmount(double unPayAmount) {
		this.unPayAmount = unPayAmount;
	}

	/**
	 * Returns 0 because none of the written fields is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Any field added to the class must be written here and read back in the same position in the
	 * Parcel constructor. Otherwise it is silently lost when the object crosses an Intent or
	 * Bundle.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Written first to match the first readInt in the Parcel constructor.
		out.writeInt(sourceOfMileage);
		
		out.writeDouble(orderAmount);
		out.writeDouble(discountAmount);
		out.writeDouble(payAmount);
		out.writeDouble(paidAmount);
		out.writeDouble(unPayAmount);
		
		out.writeInt(timeOfBilling);
		out.writeInt(timeOfRunning);
		out.writeInt(mileageOfBilling);
		out.writeInt(mileageOfRunning);
		
		out.writeDouble(highSpeedFee);
		out.writeDouble(parkingFee);
		out.writeDouble(airportServicePrice);
		out.writeDouble(nightServicePrice);
		out.writeDouble(carCleanPrice);
		
		out.writeDouble(startFee);
		out.writeInt(startTimeLength);
		out.writeInt(startMileage);
		
		// The int, double, double pattern of each extra or deadhead group must match the readInt,
		// readDouble, readDouble calls in the constructor.
		out.writeInt(extraDistance);
		out.writeDouble(extraDistancePriceOfMileage);
		out.writeDouble(extraDistanceTotalPrice);
		
		out.writeInt(extraTime);
		out.writeDouble(extraTimePriceOfHalfHour);
		out.writeDouble(extraTimeTotalPrice);
		
		out.writeInt(deadheadMileage);
		out.writeDouble(deadheadPriceOfMileage);
		out.writeDouble(deadheadTotalPrice);
		
		out.writeDouble(otherFee);
		out.writeString(otherFeeMsg);
		
		// The flags value is passed through so that each RTGeoPoint writes itself under the same
		// conditions as this object.
		out.writeParcelable(startServeLocation, flags);
		out.writeParcelable(endServeLocation, flags);
		// writeString accepts null, so unset addresses are written safely and come back as null.
		out.writeString(serveStartAddress);
		out.writeString(serveEndAddress);
	}

}
