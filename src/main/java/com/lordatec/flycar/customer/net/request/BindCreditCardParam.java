/*
 * Card-binding form data that travels two ways: as the JSON entity of BindCreditCardRequest, and
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must list
 * the same fields in the same order: enterFlag as an int, then orderId as a boxed value, then the
 * remaining eleven strings one after another. The no-argument constructor with setters and the
 * all-fields constructor are two ways to fill the same fields.
 */
package com.lordatec.flycar.customer.net.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 绑定信用卡参数集合
 * 
 */
public class BindCreditCardParam implements Parcelable {
	/**
	 * Primitive, so it is 0 unless set, and it is parcelled with writeInt and readInt.
	 */
	@Expose
	private int enterFlag;

	/**
	 * Boxed Long, so an order id can be absent, and code reading it must handle null before
	 * unboxing.
	 */
	@Expose
	private Long orderId;

	/**
	 * 账号
	 */
	@Expose
	@SerializedName("creditAcount")
	private String creditAccount;

	/**
	 * CVV码
	 */
	@Expose
	private String cvvCode;

	/**
	 * 月份
	 */
	@Expose
	private String validDatetimeMonth;

	/**
	 * 年份
	 */
	@Expose
	private String validDatetimeYear;

	/**
	 * 持卡人姓名
	 */
	@Expose
	private String cardholderName;

	/**
	 * 持卡人手机号
	 */
	@Expose
	@SerializedName("cardholderPhonenum")
	private String cardholderPhoneNum;

	/**
	 * 验证码
	 */
	@Expose
	private String verifyCode;

	/**
	 * 证件类型
	 */
	@Expose
	private String credType;

	/**
	 * 证件号码
	 */
	@Expose
	private String credNum;

	/**
	 * 发卡行名称
	 */
	@Expose
	private String issuingBankName;

	/**
	 * 发卡行FRPID
	 */
	@Expose
	private String issuingBankFrpId;

	/**
	 * Leaves every field at its default (0 for enterFlag, null for the rest) so the object can be
	 * filled through setters.
	 */
	public BindCreditCardParam() {
	}

	/**
	 * Takes all thirteen fields in the same order the Parcel code uses. The arguments are
	 * positional Strings, so swapping two of them, for example month and year, still compiles but
	 * mixes up the values.
	 */
	public BindCreditCardParam(int enterFlag, Long orderId, String creditAccount, String cvvCode,
			String validDatetimeMonth, String validDatetimeYear, String cardholderName,
			String cardholderPhoneNum, String verifyCode, String credType, String credNum,
			String issuingBankName, String issuingBankFrpId) {
		super();
		this.enterFlag = enterFlag;
		this.orderId = orderId;
		this.creditAccount = creditAccount;
		this.cvvCode = cvvCode;
		this.validDatetimeMonth = validDatetimeMonth;
		this.validDatetimeYear = validDatetimeYear;
		this.cardholderName = cardholderName;
		this.cardholderPhoneNum = cardholderPhoneNum;
		this.verifyCode = verifyCode;
		this.credType = credType;
		this.credNum = credNum;
		this.issuingBankName = issuingBankName;
		this.issuingBankFrpId = issuingBankFrpId;
	}

	/**
	 * Rebuilds the object from a Parcel. Each read must mirror the matching write in
	 * writeToParcel, because a Parcel carries no field names and one read out of place shifts
	 * every later string into the wrong field.
	 */
	public BindCreditCardParam(Parcel in) {
		this.enterFlag = in.readInt();
		// readValue returns the boxed value, so a null orderId stays null after a Parcel round trip.
		this.orderId = (Long) in.readValue(Long.class.getClassLoader());
		this.creditAccount = in.readString();
		this.cvvCode = in.readString();
		this.validDatetimeMonth = in.readString();
		this.validDatetimeYear = in.readString();
		this.cardholderName = in.readString();
		this.cardholderPhoneNum = in.readString();
		this.verifyCode = in.readString();
		this.credType = in.readString();
		this.credNum = in.readString();
		this.issuingBankName = in.readString();
		this.issuingBankFrpId = in.readString();
	}

	/**
	 * Android's Parcelable contract requires this public static CREATOR. createFromParcel
	 * delegates to the Parcel constructor, and newArray only allocates an empty array of the given
	 * size.
	 */
	public static final Parcelable.Creator<BindCreditCardParam> CREATOR = new Parcelable.Creator<BindCreditCardParam>() {

		@Override
		public BindCreditCardParam createFromParcel(Parcel source) {
			return new BindCreditCardParam(source);
		}

		@Override
		public BindCreditCardParam[] newArray(int size) {
			return new BindCreditCardParam[size];
		}
	};

	/**
	 * Returns 0 because no file descriptors are written into the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getCardholderName() {
		return cardholderName;
	}

	public String getCardholderPhoneNum() {
		return cardholderPhoneNum;
	}

	public String getCredNum() {
		return credNum;
	}

	public String getCredType() {
		return credType;
	}

	public String getCreditAccount() {
		return creditAccount;
	}

	public String getCvvCode() {
		return cvvCode;
	}

	public int getEnterFlag() {
		return enterFlag;
	}

	public String getIssuingBankFrpId() {
		return issuingBankFrpId;
	}

	public String getIssuingBankName() {
		return issuingBankName;
	}

	public Long getOrderId() {
		return orderId;
	}

	public String getValidDatetimeMonth() {
		return validDatetimeMonth;
	}

	public String getValidDatetimeYear() {
		return validDatetimeYear;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setCardholderName(String cardholderName) {
		this.cardholderName = cardholderName;
	}

	public void setCardholderPhoneNum(String cardholderPhoneNum) {
		this.cardholderPhoneNum = cardholderPhoneNum;
	}

	public void setCredNum(String credNum) {
		this.credNum = credNum;
	}

	public void setCredType(String credType) {
		this.credType = credType;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
	}

	public void setCvvCode(String cvvCode) {
		this.cvvCode = cvvCode;
	}

	public void setEnterFlag(int enterFlag) {
		this.enterFlag = enterFlag;
	}

	public void setIssuingBankFrpId(String issuingBankFrpId) {
		this.issuingBankFrpId = issuingBankFrpId;
	}

	public void setIssuingBankName(String issuingBankName) {
		this.issuingBankName = issuingBankName;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public void setValidDatetimeMonth(String validDatetimeMonth) {
		this.validDatetimeMonth = validDatetimeMonth;
	}

	public void setValidDatetimeYear(String validDatetimeYear) {
		this.validDatetimeYear = validDatetimeYear;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	/**
	 * Writes the fields in the order the Parcel constructor reads them, so adding a field means
	 * inserting its write and its read at the same position in both methods.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.enterFlag);
		// writeValue keeps orderId boxed, so a null orderId is parcelled as null.
		dest.writeValue(this.orderId);
		dest.writeString(this.creditAccount);
		dest.writeString(this.cvvCode);
		dest.writeString(this.validDatetimeMonth);
		dest.writeString(this.validDatetimeYear);
		dest.writeString(this.cardholderName);
		dest.writeString(this.cardholderPhoneNum);
		dest.writeString(verifyCode);
		dest.writeString(this.credType);
		dest.writeString(this.credNum);
		dest.writeString(this.issuingBankName);
		dest.writeString(this.issuingBankFrpId);

	}

}
