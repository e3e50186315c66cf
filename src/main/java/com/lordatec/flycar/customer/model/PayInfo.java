package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payment summary for one order, passed between components by parcel. It carries no Gson
 * annotations.
 */
public class PayInfo implements Parcelable {

	public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
		public PayInfo createFromParcel(Parcel source) {
			return new PayInfo(source);
		}

		public PayInfo[] newArray(int size) {
			return new PayInfo[size];
		}
	};
	
	private Long orderId; // 订单编号
	private double payAmount; // 订单需要支付总金额
	private double accountBalance; // 账户余额
	private boolean boundCreditCard; // true 已绑定信用卡
	private String enterpriseName; //企业公户账户名
	/**
	 * Nothing checks that the value is 0 or 1; any int is stored and parcelled as it is.
	 */
	private int busiType; //业务类型，0代表个人接单 1代表公司接单
	
	public PayInfo() {
	}

	/**
	 * Reads in the order writeToParcel writes: long, double, double, int, string, int.
	 */
	public PayInfo(Parcel in) {
		orderId = in.readLong();
		// 0 是写入时代表空订单号的占位值
		orderId = orderId == 0 ? null : orderId; 
		payAmount = in.readDouble();
		accountBalance = in.readDouble();
		// Any stored value other than 1 reads as false.
		boundCreditCard = in.readInt() == 1;
		enterpriseName = in.readString();
		busiType = in.readInt();
	}

	/**
	 * @return the orderId
	 */
	public Long getOrderId() {
		return orderId;
	}
	
	/**
	 * @return the payAmount
	 */
	public double getPayAmount() {
		return payAmount;
	}
	
	/**
	 * @return the accountBalance
	 */
	public double getAccountBalance() {
		return accountBalance;
	}
	
	/**
	 * @return the boundCreditCard
	 */
	public boolean getBoundCreditCard() {
		return boundCreditCard;
	}
	
	/**
	 * @param orderId the orderId to set
	 */
	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}
	
	/**
	 * @param payAmount the payAmount to set
	 */
	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}
	
	/**
	 * @param accountBalance the accountBalance to set
	 */
	public void setAccountBalance(double accountBalance) {
		this.accountBalance = accountBalance;
	}
	
	/**
	 * @param boundCreditCard the boundCreditCard to set
	 */
	public void setBoundCreditCard(boolean boundCreditCard) {
		this.boundCreditCard = boundCreditCard;
	}
	
	/**
	 * @return the enterpriseName
	 */
	public String getEnterpriseName() {
		return enterpriseName;
	}

	/**
	 * @param enterpriseName the enterpriseName to set
	 */
	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	/**
	 * @return the busiType
	 */
	public int getBusiType() {
		return busiType;
	}

	/**
	 * @param busiType the busiType to set
	 */
	public void setBusiType(int busiType) {
		this.busiType = busiType;
	}

	@Override
	public String toString() {
		return "PayInfo [orderId=" + orderId + ", payAmount=" + payAmount
				+ ", accountBalance=" + accountBalance + ", boundCreditCard="
				+ boundCreditCard + ", enterpriseName=" + enterpriseName
				+ ", busiType=" + busiType + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A parcel cannot hold a null long, so a null id is written as 0, and the reader turns 0
		// back into null. A real id of 0 also comes back as null.
		dest.writeLong(orderId != null ? orderId : 0);
		dest.writeDouble(payAmount);
		dest.writeDouble(accountBalance);
		// The boolean travels as an int: 1 for true, 0 for false.
		dest.writeInt(boundCreditCard ? 1 : 0);
		dest.writeString(enterpriseName);
		dest.writeInt(busiType);
	}

}
