/*
 * Builds a plan-time check call from an OrderInfo. The constructor copies into the @Expose fields
 * the booking time, both endpoints, city, service type, car type, record id and, for one order
 * status, the order id. getUrl, getResultClass and getSessionType then give the GsonRequest base
 * the path, the reply type CheckPlanTimeResult and the Personal session.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.model.CarType;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

public class CheckPlanTimeRequest extends GsonRequest<CheckPlanTimeResult> {
    @Expose private long bookTime;
    @Expose private String startAddress;
    @Expose private String startDetailAddress;
    @Expose private double startLon;
    @Expose private double startLat;
    @Expose private int provinceId;
    @Expose private String endAddress;
    @Expose private String endDetailAddress;
    @Expose private double endLon;
    @Expose private double endLat;
    @Expose private int cityId;
    @Expose private int serviceTypeId;
    /**
     * Boxed, so a missing car type leaves it null rather than 0; orderId and recordId are boxed
     * the same way.
     */
    @Expose private Integer carTypeId;
    @Expose private Long orderId;
    @Expose private Integer recordId;
    public CheckPlanTimeRequest(OrderInfo orderInfo) {
        this.recordId = orderInfo.getRecordId();
        this.bookTime = orderInfo.getPlanStartTime();

        Poi tmpPoi = orderInfo.getStartPoi();
        if (tmpPoi != null) {
            this.startAddress = tmpPoi.getTitle();
            this.startDetailAddress = tmpPoi.getAddress();
            this.startLon = tmpPoi.getLongitude();
            this.startLat = tmpPoi.getLatitude();
            // The province is taken only from the start point. With no start point it stays 0, and
            // the start coordinates stay 0.0.
            this.provinceId = tmpPoi.getProvinceCode();
        }

        // Without an end point the end fields keep their defaults: null strings and 0.0
        // coordinates.
        tmpPoi = orderInfo.getEndPoi();
        if (tmpPoi != null) {
            this.endAddress = tmpPoi.getTitle();
            this.endDetailAddress = tmpPoi.getAddress();
            this.endLon = tmpPoi.getLongitude();
            this.endLat = tmpPoi.getLatitude();
        }

        this.cityId = orderInfo.getCityId();
        this.serviceTypeId = orderInfo.getServiceTypeId();

        CarType tmpCarType = orderInfo.getCarType();
        if (tmpCarType != null) {
            this.carTypeId = tmpCarType.getTypeId();
        }

        // The order id is sent only when getOrderStatus() is 1; any other status, such as 0 or 2,
        // leaves it null.
        this.orderId = (orderInfo.getOrderStatus() == 1) ? orderInfo.getOrderId() : null;
    }

    @Override
    public String getUrl() {
        return "/order/planTimeCheck.do";
    }

    @Override
    protected Class<CheckPlanTimeResult> getResultClass() {
        return CheckPlanTimeResult.class;
    }

    @Override
    public SessionType getSessionType() {
        return SessionType.Personal;
    }
}
