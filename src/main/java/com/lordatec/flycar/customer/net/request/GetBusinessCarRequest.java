/*
 * Asks /user/findPerInfo.do for a business's cars under the personal session and maps the reply to
 * GetBusinessCarResult. A map center can be kept alongside the request, but only the @Expose
 * fields are marked for the JSON body.
 */
package com.lordatec.flycar.customer.net.request;

import com.amap.api.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class GetBusinessCarRequest extends GsonRequest<GetBusinessCarResult> {

	private LatLng mCenter;


	@Expose
	private Integer businessId;
	/**
	 * cityId and around have no setters, so they always go out with these initial values.
	 */
	@Expose
	private int cityId = 310000;
	@Expose
	private int usedPort = 1;
	@Expose
	private int around = -1;

	public Integer getBusinessId() {

		return businessId;
	}

	public LatLng getCenter() {
		return mCenter;
	}

	@Override
	protected Class<GetBusinessCarResult> getResultClass() {

		return GetBusinessCarResult.class;
	}

	@Override
	public SessionType getSessionType() {

		return SessionType.Personal;
	}

	@Override
	public String getUrl() {

		return "/user/findPerInfo.do";
	}

	public int getUsedPort() {

		return usedPort;
	}

	public void setBusinessId(Integer businessId) {

		this.businessId = businessId;
	}

	public void setCenter(LatLng center) {
		this.mCenter = center;
	}

	public void setUsedPort(int usedPort) {

		this.usedPort = usedPort;
	}

	/**
	 * Lists only businessId and usedPort; cityId, around and the center are left out.
	 */
	@Override
	public String toString() {

		return "GetBusinessCarRequest [businessId=" + businessId
				+ ", usedPort=" + usedPort + "]";
	}

}
