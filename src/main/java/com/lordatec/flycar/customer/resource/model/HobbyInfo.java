/*
 * Holds a hobby's id and name for Gson and for Parcel transport; the name plays no part in
 * matching.
 */
package com.lordatec.flycar.customer.resource.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * A hobby of the resource list. Equal by id, as the selection sets match hobbies.
 */
public class HobbyInfo implements Parcelable {

	@Expose
	private int id;

	@Expose
	private String name;

	/**
	 * Lets callers and Gson build an empty hobby and fill it afterwards.
	 */
	public HobbyInfo() {
	}

	/**
	 * Reads the int id and then the string name, matching the order writeToParcel uses; a mismatch
	 * would misread the parcel.
	 */
	HobbyInfo(Parcel in) {
		id = in.readInt();
		name = in.readString();
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		// Two hobbies with id 7 are equal even when their names differ.
		return o instanceof HobbyInfo && ((HobbyInfo) o).id == id;
	}

	@Override
	public int hashCode() {
		// Returns the id itself, which stays consistent with equals, so hash sets keep one entry
		// per id.
		return id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
	}

	public static final Creator<HobbyInfo> CREATOR = new Creator<HobbyInfo>() {
		public HobbyInfo createFromParcel(Parcel in) {
			return new HobbyInfo(in);
		}

		public HobbyInfo[] newArray(int size) {
			return new HobbyInfo[size];
		}
	};
}
