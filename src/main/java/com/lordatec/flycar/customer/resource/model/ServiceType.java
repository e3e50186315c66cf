/*
 * A service type, with an id and a name, that Gson can fill from JSON and Android can pass through
 * a Parcel. writeToParcel and the Parcel constructor must stay in step: the int id first, then the
 * name string.
 */
package com.lordatec.flycar.customer.resource.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceType implements Parcelable {
	/**
	 * Used by Android to rebuild instances and arrays when they are read back from a Parcel.
	 */
	public static final Creator<ServiceType> CREATOR = new Creator<ServiceType>() {
		@Override
		public ServiceType createFromParcel(Parcel parcel) {
			return new ServiceType(parcel);
		}

		@Override
		public ServiceType[] newArray(int size) {
			return new ServiceType[size];
		}
	};
	@Expose
	@SerializedName("serviceTypeId")
	private int typeId;
	@Expose
	@SerializedName("serviceTypeName")
	private String typeName;

	public ServiceType() {
		super();
	}

	/**
	 * Reads in exactly the order writeToParcel writes; reordering either side would mix up the id
	 * and the name.
	 */
	public ServiceType(Parcel parcel) {
		typeId = parcel.readInt();
		typeName = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	@Override
	public String toString() {
		return "ServiceType [typeId=" + typeId + ", typeName=" + typeName + "]";
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(typeId);
		parcel.writeString(typeName);
	}
}
