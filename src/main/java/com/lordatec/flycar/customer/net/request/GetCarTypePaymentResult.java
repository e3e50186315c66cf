/*
 * Receives the prepayment reply as a list of CarTypePayment entries read from the JSON key
 * carTypeList; the list stays null if the key is absent.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.CarTypePayment;

import java.util.List;

public class GetCarTypePaymentResult {
	@Expose
	@SerializedName("carTypeList")
	private List<CarTypePayment> carTypePaymentList;

	public List<CarTypePayment> getCarTypePaymentList() {
		return carTypePaymentList;
	}

	public void setCarTypePaymentList(List<CarTypePayment> carTypePaymentList) {
		this.carTypePaymentList = carTypePaymentList;
	}

}
