/*
 * Holds the reply sent back after an order evaluation is created: an update timestamp, the total
 * and newly earned integral, and an IntegralRank. Gson fills it from JSON through the @Expose
 * fields. It also implements Parcelable so it can travel in a Parcel, with writeToParcel and the
 * Parcel constructor forming a matched pair.
 */
package com.lordatec.flycar.customer.net.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.IntegralRank;

public class CreateOrderEvaluatesResult implements Parcelable {

	/**
	 * Rebuilds instances from a Parcel by handing off to the Parcel constructor; newArray only
	 * allocates an empty array of the requested size.
	 */
	public static final Creator<CreateOrderEvaluatesResult> CREATOR = new Creator<CreateOrderEvaluatesResult>() {

		@Override
		public CreateOrderEvaluatesResult createFromParcel(Parcel source) {

			return new CreateOrderEvaluatesResult(source);
		}

		@Override
		public CreateOrderEvaluatesResult[] newArray(int size) {

			return new CreateOrderEvaluatesResult[size];
		}

	};

	@Expose
	private long updateTime;
	@Expose
	private int totalIntegral;
	@Expose
	@SerializedName("incomeIntgral")
	private int incomeIntegral;
	@Expose
	@SerializedName("integralRank")
	private IntegralRank integralRank;

	public CreateOrderEvaluatesResult() {

		super();
	}

	/**
	 * Reads in exactly the order writeToParcel writes: long, int, int, then the nested Parcelable.
	 * Changing one side without the other shifts every later value. The IntegralRank class loader
	 * is passed so the nested object's Creator can be found.
	 */
	public CreateOrderEvaluatesResult(Parcel source) {

		updateTime = source.readLong();
		totalIntegral = source.readInt();
		incomeIntegral = source.readInt();
		integralRank = (IntegralRank) source.readParcelable(IntegralRank.class.getClassLoader());
	}

	@Override
	public int describeContents() {

		return 0;
	}

	public int getIncomeIntegral() {

		return incomeIntegral;
	}

	public IntegralRank getIntegralRank() {

		return integralRank;
	}

	public int getTotalIntegral() {

		return totalIntegral;
	}

	public long getUpdateTime() {

		return updateTime;
	}

	public void setIncomeIntegral(int incomeIntegral) {

		this.incomeIntegral = incomeIntegral;
	}

	public void setIntegralRank(IntegralRank integralRank) {

		this.integralRank = integralRank;
	}

	public void setTotalIntegral(int totalIntegral) {

		this.totalIntegral = totalIntegral;
	}

	public void setUpdateTime(long updateTime) {

		this.updateTime = updateTime;
	}

	@Override
	public String toString() {

		return "CreateOrderEvaluatesResult [updateTime=" + updateTime
				+ ", totalIntegral=" + totalIntegral + ", incomeIntegral="
				+ incomeIntegral + ", integralRank=" + integralRank + "]";
	}

	/**
	 * A null integralRank is allowed; writeParcelable records it as null and readParcelable gives
	 * null back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeLong(updateTime);
		dest.writeInt(totalIntegral);
		dest.writeInt(incomeIntegral);
		dest.writeParcelable(integralRank, flags);
	}

}
