/*
 * Fills the body of the base confirm dialog with a registration view that shows either coupon
 * details or a no-coupon panel. The base onCreateView calls createCustomView, which keeps the
 * three views. onStart then reads a couponInfo parcelable from the arguments and switches which
 * panel is visible.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.view.LayoutInflater;
import android.view.View;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.CouponInfo;
import com.lordatec.flycar.customer.view.widget.CouponInfoLayout;

public class RegisterDialogFragment extends RTDialogFragment {

    private View hasCouponInfoLayout;
    private View noCouponInfoLayout;
    private CouponInfoLayout couponInfoLayout;

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.view_dialog_register, null);
        hasCouponInfoLayout = view.findViewById(R.id.hasCouponInfoLayout);
        noCouponInfoLayout = view.findViewById(R.id.noCouponInfoLayout);
        couponInfoLayout = (CouponInfoLayout) view.findViewById(R.id.couponInfoLayout);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The inherited factories do not write the couponInfo key, so a caller must add it to the
        // arguments; a missing key gives null and shows the no-coupon panel.
        CouponInfo couponInfo = getArguments().getParcelable("couponInfo");
        if (couponInfo != null) {
            hasCouponInfoLayout.setVisibility(View.VISIBLE);
            noCouponInfoLayout.setVisibility(View.GONE);
            couponInfoLayout.setCouponInfo(couponInfo, false);
        } else {
            hasCouponInfoLayout.setVisibility(View.GONE);
            noCouponInfoLayout.setVisibility(View.VISIBLE);
        }
    }
}
