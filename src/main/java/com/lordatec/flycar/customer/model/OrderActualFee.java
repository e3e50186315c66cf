/*
 * Holds an order's final charges: original fee, coupon, order fee, deposit and unpaid amount, plus
 * run time, distance and start and end times. Gson maps it from JSON, and it is sent between
 * Android components as a Parcelable. Money and measures are doubles and the two times are longs.
 * Nothing here checks a value or computes one field from another.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class OrderActualFee implements Parcelable {

	public static final Parcelable.Creator<OrderActualFee> CREATOR = new OrderActualFeeCreator();

	@Expose
	private double couponFee;

	@Expose
	private double deposit;

	@Expose
	private long endTime;

	@Expose
	private double kilometerLength;

	@Expose
	private double orderFee;

	@Expose
	private double originFee;

	@Expose
	private double runTimeLength;

	@Expose
	private long startTime;

	@Expose
	private double unPayFee;

	public OrderActualFee() {
	}

	/**
	 * Reads seven doubles and then two longs, in the exact order writeToParcel writes them rather
	 * than the declaration order. All nine values take 8 bytes, so a misordered read does not
	 * throw but silently puts a value in the wrong field; for example, startTime and endTime could
	 * come back swapped.
	 */
	public OrderActualFee(Parcel in) {
		this.originFee = in.readDouble();
		this.couponFee = in.readDouble();
		this.orderFee = in.readDouble();
		this.deposit = in.readDouble();
		this.unPayFee = in.readDouble();
		this.runTimeLength = in.readDouble();
		this.kilometerLength = in.readDouble();
		this.startTime = in.readLong();
		this.endTime = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public double getCouponFee() {
		return couponFee;
	}

	public double getDeposit() {
		return deposit;
	}

	public long getEndTime() {
		return endTime;
	}

	public double getKilometerLength() {
		return kilometerLength;
	}

	public double getOrderFee() {
		return orderFee;
	}

	public double getOriginFee() {
		return originFee;
	}

	public double getRunTimeLength() {
		return runTimeLength;
	}

	public long getStartTime() {
		return startTime;
	}

	public double getUnPayFee() {
		return unPayFee;
	}

	public void setCouponFee(double couponFee) {
		this.couponFee = couponFee;
	}

	public void setDeposit(double deposit) {
		this.deposit = deposit;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setKilometerLength(double kilometerLength) {
		this.kilometerLength = kilometerLength;
	}

	public void setOrderFee(double orderFee) {
		this.orderFee = orderFee;
	}

	public void setOriginFee(double originFee) {
		this.originFee = originFee;
	}

	public void setRunTimeLength(double runTimeLength) {
		this.runTimeLength = runTimeLength;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setUnPayFee(double unPayFee) {
		this.unPayFee = unPayFee;
	}

	@Override
	public String toString() {
		return "OrderActualFee [originFee=" + originFee + ", couponFee=" + couponFee + ", orderFee=" + orderFee + ", deposit=" + deposit
				+ ", unPayFee=" + unPayFee + ", runTimeLength=" + runTimeLength + ", kilometerLength=" + kilometerLength + ", startTime="
				+ startTime + ", endTime=" + endTime + "]";
	}

	/**
	 * Writes 72 bytes of payload, seven 8-byte doubles followed by two 8-byte longs; adding a
	 * field means adding a write here and a read at the same position in the parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(originFee);
		dest.writeDouble(couponFee);
		dest.writeDouble(orderFee);
		dest.writeDouble(deposit);
		dest.writeDouble(unPayFee);
		dest.writeDouble(runTimeLength);
		dest.writeDouble(kilometerLength);
		dest.writeLong(startTime);
		dest.writeLong(endTime);
	}

}
