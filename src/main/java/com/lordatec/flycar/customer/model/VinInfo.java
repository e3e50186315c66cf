/*
 * Carries one set of vehicle readings as plain fields with getters and setters. Gson reads it from
 * JSON, and Android components pass it between each other as a Parcelable. Every field has
 * @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation, such as the one in
 * GsonRequest, maps all of them. The Parcel constructor and writeToParcel must handle the fields
 * in the same order and with the same types, or values shift into the wrong fields when
 * unparcelled.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * @description: 车辆属性信息
 */
public class VinInfo implements Parcelable {
	@Expose
	private double soc;
	@Expose
	private double lon;
	@Expose
	private double lat;
	@Expose
	private int mileage;
	@Expose
	private int ignitionStatus;
	@Expose
	private int cspeed;
	@Expose
	private int positionState;
	@Expose
	private int direction;
	@Expose
	private int vin;
	@Expose
	private int chargingState;
	@Expose
	private int continueVoyage;
	@Expose
	private long collectTime;
	
	/**
	 * Android uses this creator to rebuild instances from a Parcel and to allocate typed arrays;
	 * newArray returns an array of nulls.
	 */
	public static final Parcelable.Creator<VinInfo> CREATOR = new Parcelable.Creator<VinInfo>() {
		@Override
		public VinInfo createFromParcel(Parcel in) {
			return new VinInfo(in);
		}

		@Override
		public VinInfo[] newArray(int size) {
			return new VinInfo[size];
		}
	};


	/**
	 * Leaves every field at zero, the starting state for Gson or for callers that fill the object
	 * through the setters.
	 */
	public VinInfo() {
		
	}
	
	/**
	 * Reads three doubles, eight ints and one long, matching writeToParcel exactly; a new field
	 * must be added at the same position in both methods.
	 */
	VinInfo(Parcel in) {
		soc = in.readDouble();
		lon = in.readDouble();
		lat = in.readDouble();
		mileage = in.readInt();
		ignitionStatus = in.readInt();
		cspeed = in.readInt();
		positionState = in.readInt();
		direction = in.readInt();
		vin = in.readInt();
		chargingState = in.readInt();
		continueVoyage = in.readInt();
		collectTime = in.readLong();
	}
	
	public double getSoc() {
		return soc;
	}

	public double getLon() {
		return lon;
	}

	public double getLat() {
		return lat;
	}

	public int getMileage() {
		return mileage;
	}

	public int getIgnitionStatus() {
		return ignitionStatus;
	}

	public int getCspeed() {
		return cspeed;
	}

	public int getPositionState() {
		return positionState;
	}

	public int getDirection() {
		return direction;
	}

	public int getVin() {
		return vin;
	}

	public int getChargingState() {
		return chargingState;
	}

	public int getContinueVoyage() {
		return continueVoyage;
	}

	public long getCollectTime() {
		return collectTime;
	}

	public void setSoc(double soc) {
		this.soc = soc;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setMileage(int mileage) {
		this.mileage = mileage;
	}

	public void setIgnitionStatus(int ignitionStatus) {
		this.ignitionStatus = ignitionStatus;
	}

	public void setCspeed(int cspeed) {
		this.cspeed = cspeed;
	}

	public void setPositionState(int positionState) {
		this.positionState = positionState;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setVin(int vin) {
		this.vin = vin;
	}

	public void setChargingState(int chargingState) {
		this.chargingState = chargingState;
	}

	public void setContinueVoyage(int continueVoyage) {
		this.continueVoyage = continueVoyage;
	}

	public void setCollectTime(long collectTime) {
		this.collectTime = collectTime;
	}

	@Override
	public int describeContents() {
		// Zero means the parcelled data holds no file descriptors.
		return 0;
	}

	/**
	 * Writes soc, lon and lat as doubles, the eight int fields in declaration order, then
	 * collectTime as a long; flags is ignored.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(soc);
		dest.writeDouble(lon);
		dest.writeDouble(lat);
		dest.writeInt(mileage);
		dest.writeInt(ignitionStatus);
		dest.writeInt(cspeed);
		dest.writeInt(positionState);
		dest.writeInt(direction);
		dest.writeInt(vin);
		dest.writeInt(chargingState);
		dest.writeInt(continueVoyage);
		dest.writeLong(collectTime);
	}
}
