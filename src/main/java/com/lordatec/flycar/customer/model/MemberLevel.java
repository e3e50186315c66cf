/*
 * Describes one membership level, with its name, number, rank, required CO2 saving, discount and
 * remark, filled by Gson from JSON and passed between Android components as a Parcelable. The
 * parcel constructor and writeToParcel must handle the six fields in the same order, and that
 * order differs from the order they are declared in.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class MemberLevel implements Parcelable {

	public static final Parcelable.Creator<MemberLevel> CREATOR = new MemberLevelCreator();

	@Expose
	private String levelName;

	@Expose
	private String levelNum;
	@Expose
	private double levelPreferentialPrice;
	@Expose
	private int needEconomizeCo2;
	@Expose
	private String remark;
	@Expose
	private int specificLevel;

	public MemberLevel() {

	}

	/**
	 * Package-private, so only MemberLevelCreator and other classes of this package reach it; it
	 * reads levelNum, levelName, specificLevel, needEconomizeCo2, levelPreferentialPrice and
	 * remark in that order.
	 */
	MemberLevel(Parcel parcel) {
		this.levelNum = parcel.readString();
		this.levelName = parcel.readString();
		this.specificLevel = parcel.readInt();
		this.needEconomizeCo2 = parcel.readInt();
		this.levelPreferentialPrice = parcel.readDouble();
		this.remark = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getLevelName() {
		return levelName;
	}

	public String getLevelNum() {
		return levelNum;
	}

	public double getLevelPreferentialPrice() {
		return levelPreferentialPrice;
	}

	public int getNeedEconomizeCo2() {
		return needEconomizeCo2;
	}

	public String getRemark() {
		return remark;
	}

	public int getSpecificLevel() {
		return specificLevel;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public void setLevelNum(String levelNum) {
		this.levelNum = levelNum;
	}

	public void setLevelPreferentialPrice(double levelPreferentialPrice) {
		this.levelPreferentialPrice = levelPreferentialPrice;
	}

	public void setNeedEconomizeCo2(int needEconomizeCo2) {
		this.needEconomizeCo2 = needEconomizeCo2;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSpecificLevel(int specificLevel) {
		this.specificLevel = specificLevel;
	}

	@Override
	public String toString() {
		return "MemberLevel [levelNum=" + levelNum + ", levelName=" + levelName + ", specificLevel=" + specificLevel + ", needEconomizeCo2="
				+ needEconomizeCo2 + ", levelPreferentialPrice=" + levelPreferentialPrice + ", remark=" + remark + "]";
	}

	/**
	 * Any change here must be mirrored in the parcel constructor: reading an int where a string
	 * was written shifts every later value. The two leading values are both strings, so swapping
	 * them would not fail but would silently swap name and number.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.levelNum);
		dest.writeString(this.levelName);
		dest.writeInt(this.specificLevel);
		dest.writeInt(this.needEconomizeCo2);
		dest.writeDouble(this.levelPreferentialPrice);
		dest.writeString(this.remark);
	}

}
