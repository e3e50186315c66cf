/*
 * Fetches the car-type price list for an order, then loads the user's coupons and attaches the
 * usable ones to each price entry. fetchCarTypePayments stores the order in a field first, and
 * isCouponApplicable reads that field later, so the two run in that order within one task. The
 * coupon step only decorates the price result: if the coupon call fails or returns nothing, the
 * price response is still returned unchanged.
 */
package com.lordatec.flycar.customer.task;

import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.model.CarTypePayment;
import com.lordatec.flycar.customer.model.CouponInfo;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetCarTypePaymentParam;
import com.lordatec.flycar.customer.net.request.GetCarTypePaymentResult;
import com.lordatec.flycar.customer.net.request.GetCouponListParam;
import com.lordatec.flycar.customer.net.request.GetCouponListResult;
import com.lordatec.flycar.customer.provider.ServerClock;

import java.util.ArrayList;
import java.util.List;

public abstract class CarTypePaymentTask extends ContextNetTask<OrderInfo, GetCarTypePaymentResult> {
	/**
	 * Source of the current time used to test whether a coupon's start and end window is open.
	 */
	private ServerClock timeProvider;
	private OrderInfo orderInfo;

	/**
	 * Reads contextRef after super(callback) has run, which is why the clock lookup sits here and
	 * not in a field initializer.
	 */
	protected CarTypePaymentTask(TaskProgressCallback callback) {
		super(callback);
		timeProvider = ServerClock.getInstance(contextRef.get());
	}

	/**
	 * Rejects a coupon when it is null, when it is of the APPLY_USER_SELF kind and the order has a
	 * business id, when it has not started or has already ended by server time, or when its status
	 * is not 2.
	 */
	private boolean isCouponApplicable(CarTypePayment carTypePayment,
			CouponInfo couponInfo) {
		if (couponInfo == null
				|| (couponInfo.getApplyUser() == CouponInfo.APPLY_USER_SELF && orderInfo
						.getBusinessId() != null)
				|| couponInfo.getStartTime() > timeProvider.currentTime()
						.getTime()
				|| couponInfo.getEndTime() < timeProvider.currentTime()
						.getTime() || couponInfo.getStatus() != 2)
			return false;

		// A null or empty service-type array means no restriction; otherwise at least one id must
		// equal the payment's service type.
		if (couponInfo.getServiceTypeIds() != null
				&& couponInfo.getServiceTypeIds().length != 0) {
			boolean serviceLimitPass = false;

			for (int i = 0, serviceTypeIds[] = couponInfo.getServiceTypeIds(); i < serviceTypeIds.length; i++) {
				if (serviceTypeIds[i] == carTypePayment.getServiceTypeId())
					serviceLimitPass = true;
			}

			if (!serviceLimitPass)
				return false;
		}

		// Same rule as for service types: an empty or null car-type list lets every car type
		// through.
		if (couponInfo.getCarTypeIds() != null
				&& couponInfo.getCarTypeIds().length != 0) {
			boolean carLimitPass = false;

			for (int i = 0, carTypeIds[] = couponInfo.getCarTypeIds(); i < carTypeIds.length; i++) {
				if (carTypeIds[i] == carTypePayment.getCarTypeId())
					carLimitPass = true;
			}

			if (!carLimitPass)
				return false;
		}

		return true;
	}

	protected NetworkResponse<GetCarTypePaymentResult> fetchCarTypePayments(
			OrderInfo... orderInfoArgs) {
		// Expects at least one order argument; only the first one is used, and it is kept for
		// isCouponApplicable.
		orderInfo = orderInfoArgs[0];

		GetCarTypePaymentParam getCarTypePaymentParam = new GetCarTypePaymentParam();

		getCarTypePaymentParam.setAirCode(orderInfo.getAirPortCode());

		if (orderInfo.getBusinessId() != null)
			getCarTypePaymentParam.setBusinessId((long) orderInfo
					.getBusinessId());

		getCarTypePaymentParam.setCityId(orderInfo.getCityId());
		getCarTypePaymentParam.setEntPoint(orderInfo.getEndPoi());
		// A service type id of zero or below is sent as null, so the request goes out without that
		// filter.
		getCarTypePaymentParam
				.setServiceTypeId(orderInfo.getServiceTypeId() > 0 ? orderInfo
						.getServiceTypeId() : null);
		getCarTypePaymentParam.setStartPoint(orderInfo.getStartPoi());
		getCarTypePaymentParam.setStartTime(orderInfo.getPlanStartTime());
		getCarTypePaymentParam.setBusiType(orderInfoArgs[0].getBusiType());

		NetworkResponse<GetCarTypePaymentResult> getCarTypePaymentResult = CustomerApi
				.getInstance(contextRef.get()).getCarTypePayment(
						getCarTypePaymentParam);

		// The coupon request is made only when the price call succeeded with data.
		if (getCarTypePaymentResult.isSuccess()
				&& getCarTypePaymentResult.getData() != null) {
			GetCouponListParam getCouponListParam = new GetCouponListParam();
			getCouponListParam.setPageSize(-1);
			// Status 2 matches the status that isCouponApplicable accepts.
			getCouponListParam.setCouponStatus(2);

			NetworkResponse<GetCouponListResult> couponListResult = CustomerApi
					.getInstance(contextRef.get()).getCouponList(
							getCouponListParam);

			if (couponListResult.isSuccess() && couponListResult.getData() != null
					&& CollectionUtil.isNotEmpty(couponListResult.getData().getCouponInfoList())) {
				List<CouponInfo> couponInfoList = couponListResult.getData()
						.getCouponInfoList();

				List<CarTypePayment> carTypePaymentList = getCarTypePaymentResult
						.getData().getCarTypePaymentList();

				if (carTypePaymentList != null) {
					// Collects the matching coupons for one payment. It is reset to null after
					// being handed over, so each payment gets its own list.
					ArrayList<CouponInfo> applyCouponList = null;

					for (int j = 0; j < carTypePaymentList.size(); j++) {
						CarTypePayment carTypePayment = carTypePaymentList
								.get(j);

						for (int k = 0; k < couponInfoList.size(); k++) {
							CouponInfo couponInfo = couponInfoList.get(k);

							if (isCouponApplicable(carTypePayment, couponInfo)) {
								if (applyCouponList == null)
									applyCouponList = new ArrayList<CouponInfo>();

								applyCouponList.add(couponInfo);

								CouponInfo current = carTypePayment.getCurrentCouponInfo();

								// Preferred coupon: type 2 over type 1; among type 2 the earlier expiry,
								// among type 1 the higher amount, then the earlier expiry
								if (current != null) {
									// Example with both coupons non-free: current amount 10, end
									// 100; new amount 10, end 50 → the new one wins. With a new
									// amount of 8, the current one stays. A free current coupon is
									// never replaced by a non-free one.
									if (couponInfo.getType() == CouponInfo.COUPON_TYPE_FREE) {
										if (current.getType() == CouponInfo.COUPON_TYPE_RATION
												|| current.getEndTime() > couponInfo.getEndTime()) {
											carTypePayment.setCurrentCouponInfo(couponInfo);
										}
									} else {
										if (current.getType() == CouponInfo.COUPON_TYPE_RATION) {
											if (current.getAmount() < couponInfo.getAmount()) {
												carTypePayment.setCurrentCouponInfo(couponInfo);
											} else if (current.getAmount() == couponInfo
													.getAmount()
													&& current.getEndTime() > couponInfo.getEndTime()) {
												carTypePayment.setCurrentCouponInfo(couponInfo);
											}
										}
									}
								} else {
									carTypePayment.setCurrentCouponInfo(couponInfo);
								}
							}
						}

						// When no coupon matches, availableCoupons is left as it was on the
						// payment.
						if (CollectionUtil.isNotEmpty(applyCouponList)) {
							carTypePayment.setAvailableCoupons(applyCouponList);
							applyCouponList = null;
						}

						// The flag follows whether any current coupon is set after the scan.
						carTypePayment.setHasCanUseCoupon(carTypePayment.getCurrentCouponInfo() != null);
					}
				}
			}
		}

		return getCarTypePaymentResult;
	}

	/**
	 * Delegates to fetchCarTypePayments, which makes up to two synchronous API calls one after the
	 * other.
	 */
	@Override
	protected NetworkResponse<GetCarTypePaymentResult> doInBackground(OrderInfo... params) {
		return fetchCarTypePayments(params);
	}
}
