/*
 * Pairs a service type id with its name, read from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class JourneyTypeInfo implements Parcelable {

	/**
	 * Android looks up this public static field to rebuild instances from a Parcel, and Gson skips
	 * static fields by default.
	 */
	public static final Parcelable.Creator<JourneyTypeInfo> CREATOR = new JourneyTypeInfoCreator();
	@Expose
	private int serviceTypeId;

	@Expose
	private String serviceTypeName;

	public JourneyTypeInfo() {
	}

	/**
	 * Reads in the same order writeToParcel writes: the int first, then the string.
	 */
	public JourneyTypeInfo(Parcel in) {
		this.serviceTypeId = in.readInt();
		this.serviceTypeName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getServiceTypeId() {
		return serviceTypeId;
	}

	public String getServiceTypeName() {
		return serviceTypeName;
	}

	public void setServiceTypeId(int serviceTypeId) {
		this.serviceTypeId = serviceTypeId;
	}

	public void setServiceTypeName(String serviceTypeName) {
		this.serviceTypeName = serviceTypeName;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.serviceTypeId);
		dest.writeString(this.serviceTypeName);
	}

}
