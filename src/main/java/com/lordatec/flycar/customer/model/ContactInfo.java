/*
 * Holds one contact's name, phone, sex, hobby codes, free-text hobby and urgent contact, read by
 * Gson from keys such as contactsId and contactsName. It is passed between Android components as a
 * Parcelable. Identity rests on contactId alone, and equals and hashCode ignore every other field.
 * writeToParcel and the Parcel constructor handle the eight fields in one order, and any added
 * field must follow it in both places.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class ContactInfo implements Parcelable {
	@Expose
	@SerializedName("contactsId")
	private int contactId;
	@Expose
	@SerializedName("contactsName")
	private String name;
	@Expose
	@SerializedName("contactsPhone")
	private String phone;
	@Expose
	private int sex;
	@Expose
	@SerializedName("contactsHobbies")
	private int[] hobbies;
	@Expose
	private String otherHobby;
	@Expose
	private String urgentName;
	@Expose
	private String urgentTel;

	public ContactInfo() {
		super();
	}

	/**
	 * Two contacts with the same contactId are equal even when other fields differ, for example id
	 * 7 named A and id 7 named B. The getClass check means a subclass instance never equals a
	 * plain ContactInfo.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ContactInfo that = (ContactInfo) o;

		return contactId == that.contactId;
	}

	public int getContactId() {
		return contactId;
	}

	public int[] getHobbies() {
		return hobbies;
	}

	public String getName() {
		return name;
	}

	public String getOtherHobby() {
		return otherHobby;
	}

	public String getPhone() {
		return phone;
	}

	public int getSex() {
		return sex;
	}

	public String getUrgentName() {
		return urgentName;
	}

	public String getUrgentTel() {
		return urgentTel;
	}

	@Override
	public int hashCode() {
		// Returns contactId as is, so contacts that equals matches always share a hash code.
		// Changing contactId while the object is a HashSet member or HashMap key leaves it under
		// its old hash.
		return contactId;
	}

	public void setContactId(int contactId) {
		this.contactId = contactId;
	}

	public void setHobbies(int[] hobbies) {
		this.hobbies = hobbies;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOtherHobby(String otherHobby) {
		this.otherHobby = otherHobby;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setUrgentName(String urgentName) {
		this.urgentName = urgentName;
	}

	public void setUrgentTel(String urgentTel) {
		this.urgentTel = urgentTel;
	}

	@Override
	public String toString() {
		return "ContactInfo{" +
		    "contactId=" + contactId +
		    ", name='" + name + '\'' +
		    ", phone='" + phone + '\'' +
		    ", sex=" + sex +
		    ", hobbies=" + Arrays.toString(hobbies) +
		    ", otherHobby='" + otherHobby + '\'' +
		    ", urgentName='" + urgentName + '\'' +
		    ", urgentTel='" + urgentTel + '\'' +
		    '}';
	}

	@Override
	public int describeContents() {return 0;}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Field order must match the Parcel constructor. A null hobbies array is recorded as null
		// and createIntArray returns null for it.
		out.writeInt(contactId);
		out.writeString(name);
		out.writeString(phone);
		out.writeInt(sex);
		out.writeIntArray(hobbies);
		out.writeString(otherHobby);
		out.writeString(urgentName);
		out.writeString(urgentTel);
	}

	public static final Creator<ContactInfo> CREATOR
	    = new Creator<ContactInfo>() {
		public ContactInfo createFromParcel(Parcel in) {
			return new ContactInfo(in);
		}

		public ContactInfo[] newArray(int size) {
			return new ContactInfo[size];
		}
	};

	public ContactInfo(Parcel in) {
		contactId = in.readInt();
		name = in.readString();
		phone = in.readString();
		sex = in.readInt();
		hobbies = in.createIntArray();
		otherHobby = in.readString();
		urgentName = in.readString();
		urgentTel = in.readString();
	}
}
