/*
 * Handles the three actions on a car-type row in the vehicle-selection screen, each working
 * through the owning ScheduleChooseCarFragment. The voucher action records the tapped payment on
 * the fragment, works out a coupon id and number from its current coupon, and opens
 * MyCouponActivity with them. Booking hands the payment straight to the fragment. The third action
 * formats the payment's figures into a dialog.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.MyCouponActivity;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.model.CarTypePayment;
import com.lordatec.flycar.customer.model.CouponInfo;
import com.lordatec.flycar.customer.view.adapter.CarTypeActionListener;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

class CarTypeSelectListener implements CarTypeActionListener {
    final ScheduleChooseCarFragment chooseCarFragment;

    CarTypeSelectListener(ScheduleChooseCarFragment chooseCarFragment) {
        this.chooseCarFragment = chooseCarFragment;
    }

    @Override
    public void onPreferenceVoucherClick(CarTypePayment carTypePayment) {
        // Defaults passed on when the payment has no current coupon: id 0 and an empty number.
        int selectedCouponId = 0;
        String selectedCouponNum = "";
        // Set before the activity starts, because the service type argument below is read back
        // from this field.
        chooseCarFragment.selectedPayment = carTypePayment;
        CouponInfo currentCouponInfo = carTypePayment.getCurrentCouponInfo();

        // Net effect of the two checks: isCustomer 1 gives the coupon number and id 0; isCustomer
        // 0 gives the coupon id and a null number; any other value gives the number and id 0.
        if (currentCouponInfo != null) {
            if (currentCouponInfo.getIsCustomer() == 1) {
                selectedCouponNum = currentCouponInfo.getNum();
            } else {
                selectedCouponNum = null;
            }

            if (currentCouponInfo.getIsCustomer() == 0) {
                selectedCouponId = currentCouponInfo.getCouponId();
            } else {
                selectedCouponNum = currentCouponInfo.getNum();
                selectedCouponId = 0;
            }
        }

        // The fifth argument is 1 when the order has no business id and 2 otherwise, and the
        // eighth is that id or 0. The last argument is false only when isLimit is 1.
        MyCouponActivity.start(chooseCarFragment, 1,
                chooseCarFragment.orderInfo.getBusiType(),
                carTypePayment.getCarTypeId(),
                chooseCarFragment.selectedPayment.getServiceTypeId(),
                chooseCarFragment.orderInfo.getBusinessId() == null ? 1 : 2,
                selectedCouponId, selectedCouponNum,
                chooseCarFragment.orderInfo.getBusinessId() == null ? 0 : chooseCarFragment.orderInfo.getBusinessId().intValue(),
                carTypePayment.getIsLimit() == 1 ? false : true);

    }

    @Override
    public void onBookNowClick(CarTypePayment carTypePayment) {
        chooseCarFragment.onCarTypeSelected(carTypePayment);
    }

    @Override
    public void onIncreaseLevelClick(CarTypePayment carTypePayment) {
        // The CO2 figure is divided by 1000 and rounded to three places, so 2500 becomes 2.5. The
        // three values fill the placeholders of the string resource.
        RTDialogFragment newFragment = RTDialogFragment.newInstance(chooseCarFragment.getString(R.string.show_co2_dialog_content,
                carTypePayment.getIntegralCoefficient() ,
                FormatUtils.roundDouble(carTypePayment.getReduceCo2() / 1000.0, 3),
                carTypePayment.getReduceHaze()), false);
        newFragment.show(chooseCarFragment.getFragmentManager(), "showCo2DialogFragment");
    }
}
