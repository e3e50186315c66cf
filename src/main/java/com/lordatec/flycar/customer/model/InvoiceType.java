/*
 * An id and a name. Gson reads and writes them through @Expose, and the parcel holds the int id
 * followed by the string name.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * An invoice content type offered by the server; travels to the chooser dialog as a Parcelable.
 */
public class InvoiceType implements Parcelable {

	/**
	 * Reads the fields in the order writeToParcel writes them, id then name. Both sides must
	 * change together or the fields will be read wrong.
	 */
	public static final Parcelable.Creator<InvoiceType> CREATOR = new Parcelable.Creator<InvoiceType>() {
		@Override
		public InvoiceType createFromParcel(Parcel source) {
			InvoiceType type = new InvoiceType();
			type.id = source.readInt();
			type.name = source.readString();
			return type;
		}

		@Override
		public InvoiceType[] newArray(int size) {
			return new InvoiceType[size];
		}
	};

	@Expose
	private int id;
	@Expose
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
}
