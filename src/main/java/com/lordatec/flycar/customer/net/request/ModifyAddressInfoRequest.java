/*
 * Posts an address to /user/frequentlyUsedAdrAdd.do under the personal session, and the reply is
 * read as a ModifyAddressInfoResult carrying the address id.
 */
package com.lordatec.flycar.customer.net.request;

import com.lordatec.flycar.customer.model.AddressInfo;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class ModifyAddressInfoRequest extends
		GsonRequest<ModifyAddressInfoResult> {

	private AddressInfo addressInfo;

	public ModifyAddressInfoRequest(AddressInfo addressInfo) {
		super();
		this.addressInfo = addressInfo;
	}

	/**
	 * Returns the caller's AddressInfo as the JSON entity; a null given to the constructor is
	 * returned unchanged.
	 */
	@Override
	protected Object getJsonEntity() {
		return addressInfo;
	}

	@Override
	protected Class<ModifyAddressInfoResult> getResultClass() {
		return ModifyAddressInfoResult.class;
	}

	@Override
	public String getUrl() {
		return "/user/frequentlyUsedAdrAdd.do";
	}

	@Override
	public SessionType getSessionType() {
		return SessionType.Personal;
	}

}
