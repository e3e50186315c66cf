/*
 * Builds the within-call screen's custom map info windows from the object attached to each marker.
 * A loading Poi gets the loading layout, any other Poi gets the start address layout, and a
 * CarTypePayment gets the fare layout; other markers get no custom window. getInfoWindow inflates
 * a fresh view, stores it in the matching field, sizes it to within_call_pop_width and binds it
 * through refreshInfoWindow. refreshInfoWindow can also be called on its own to rebind the cached
 * view. Clickable rows send their clicks to the activity.
 */
package com.lordatec.flycar.customer.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.model.CarInfo;
import com.lordatec.flycar.customer.model.CarTypePayment;
import com.lordatec.flycar.customer.model.CouponInfo;
import com.lordatec.flycar.customer.model.Poi;

public class WithinCallInfoWindowAdapter implements AMap.InfoWindowAdapter {

    final WithinCallActivity activity;

    /**
     * Holds the last inflated view for each window kind. refreshInfoWindow rebinds these rather
     * than inflating again.
     */
    private View poiInfoWindow, paymentInfoWindow, loadingInfoWindow;

    public WithinCallInfoWindowAdapter(WithinCallActivity activity) {
        this.activity = activity;
    }

    /**
     * Joins a one-character prefix and a text, styling the first character gray and the rest
     * black. For example, "从" plus a 6-character title gives gray over index 0 and black over
     * indexes 1 to 7.
     */
    private SpannableString buildTitleSpan(String prefix, String param) {
        StringBuilder sb = new StringBuilder(prefix);
        SpannableString ss = new SpannableString(sb.append(param));
        ss.setSpan(new TextAppearanceSpan(activity, R.style.type_middle_gray), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(activity, R.style.type_middle_black), 1, sb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void bindPaymentInfo(View view, CarTypePayment payment) {
        TextView startAddress = (TextView) view.findViewById(R.id.start_address);
        // The start and end titles come from the activity's order, not from the payment.
        startAddress.setText(buildTitleSpan("从", activity.orderInfo.getStartPoi().getTitle()), TextView.BufferType.SPANNABLE);
        TextView endAddress = (TextView) view.findViewById(R.id.end_address);
        endAddress.setText(buildTitleSpan("到", activity.orderInfo.getEndPoi().getTitle()), TextView.BufferType.SPANNABLE);

        View topDivider = view.findViewById(R.id.top_divider);
        View middleDivider = view.findViewById(R.id.middle_divider);
        View bottomDivider = view.findViewById(R.id.bottom_divider);

        View preferenceLayout = view.findViewById(R.id.preference_layout);
        View greenLayout = view.findViewById(R.id.green_layout);
        View totalFeeLayout = view.findViewById(R.id.total_fee_layout);

        TextView preferenceFeeTips = (TextView) view.findViewById(R.id.preference_fee_tips);
        TextView preferenceFee = (TextView) view.findViewById(R.id.preference_fee);
        TextView greenTips = (TextView) view.findViewById(R.id.green_tips);
        TextView greenFee = (TextView) view.findViewById(R.id.green_fee);
        TextView totalFee = (TextView) view.findViewById(R.id.total_fee);
        // With fare data, the dividers, preference row and total row are shown. Without it, all of
        // them and the offer row are hidden.
        if (payment.hasData()) {// 有费用，返回
            topDivider.setVisibility(View.VISIBLE);
            preferenceLayout.setVisibility(View.VISIBLE);
            // The offer row appears only for a positive activity discount. It is labelled as a
            // green offer for car types that isHaohuaECar accepts and as a car-type offer
            // otherwise.
            if (payment.getActivityPreferentialPrice() > 0) {// 有活动特惠
                middleDivider.setVisibility(View.VISIBLE);
                greenLayout.setVisibility(View.VISIBLE);
                if (CarInfo.isHaohuaECar(payment.getCarTypeId())) {
                    greenTips.setText("绿色特惠");
                    greenTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_preference, 0, 0, 0);
                } else {
                    greenTips.setText("车型特惠");
                    greenTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.car_preference, 0, 0, 0);
                }
                greenFee.setText("￥" + FormatUtils.formatDecimal(payment.getActivityPreferentialPrice()));
            } else {// 没有活动特惠
                middleDivider.setVisibility(View.GONE);
                greenLayout.setVisibility(View.GONE);
            }
            topDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
            preferenceLayout.setVisibility(View.VISIBLE);
            totalFeeLayout.setVisibility(View.VISIBLE);
            CouponInfo couponInfo = payment.getCurrentCouponInfo();
            // For a ration coupon, the row shows the coupon amount, and the total is plan fee
            // minus coupon minus offer, floored at 0. For example, 50 - 10 - 5 = 35, and 8 - 10 -
            // 0 = -2 becomes 0. Any other coupon type shows 免单 and leaves the total at 0.
            if (couponInfo != null) {// 客户选择了优惠券信息
                //根据客户选择的优惠券,显示优惠券优惠的金额
                double fee = 0;
                if (couponInfo.getType() == CouponInfo.COUPON_TYPE_RATION) {// 用户选择了优惠券
                    preferenceFee.setText("￥" + FormatUtils.formatDecimal(couponInfo.getAmount()));
                    fee = payment.getPlanFee() - couponInfo.getAmount() - payment.getActivityPreferentialPrice();
                    if (fee < 0) {
                        fee = 0;
                    }
                } else {// 用户选择了免单
                    preferenceFee.setText("免单");
                }
                preferenceFeeTips.setText(null);
                totalFee.setText("￥" + FormatUtils.formatDecimal(fee));
            } else {
                // 重新计算费用
                double fee = payment.getPlanFee() - payment.getActivityPreferentialPrice();
                if (fee < 0) {
                    fee = 0;
                }
                totalFee.setText("￥" + FormatUtils.formatDecimal(fee));
                if (payment.isHasCanUseCoupon()) {//有可用的优惠券
                    preferenceFeeTips.setText(null);
                    preferenceFee.setText("请选择");
                } else {
                    preferenceFeeTips.setText(null);
                    preferenceFee.setText("请输入");
                }
            }
            // Both rows send their clicks to the activity, which therefore implements
            // View.OnClickListener.
            totalFeeLayout.setOnClickListener(activity);
            preferenceLayout.setOnClickListener(activity);
        } else {// 没有费用，隐藏选择器
            topDivider.setVisibility(View.GONE);
            middleDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
            preferenceLayout.setVisibility(View.GONE);
            greenLayout.setVisibility(View.GONE);
            totalFeeLayout.setVisibility(View.GONE);
        }
    }

    private void bindLoadingAddress(View view, Poi poi) {
        // Only the row's click handler is set here.
        view.findViewById(R.id.loading_current_address).setOnClickListener(activity);
    }


    private void bindPoiInfo(View view, Poi poi) {
        TextView start_address = (TextView) view.findViewById(R.id.start_address);

        TextView start_address_detail = (TextView) view.findViewById(R.id.start_address_detail);

        // The text is prefix + title + suffix from string resources, with all three parts in the
        // big orange style. The title must be non-null because its length sets the span bounds.
        String strStartPre = activity.getResources().getString(R.string.within_call_start_title_pre);
        String strStartEnd = activity.getResources().getString(R.string.within_call_start_title_end);
        String strTitle = poi.getTitle();
        StringBuilder sb = new StringBuilder(strStartPre);
        SpannableString ss = new SpannableString(sb.append(strTitle).append(strStartEnd));
        ss.setSpan(new TextAppearanceSpan(activity, R.style.type_big_orange), 0, strStartPre.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(activity, R.style.type_big_orange), strStartPre.length(), strStartPre.length() + strTitle.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(activity, R.style.type_big_orange), strStartPre.length() + strTitle.length(), sb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start_address.setText(ss);
        start_address.setOnClickListener(activity);

        // An enabled Poi shows its address; otherwise a fixed notice that no car is available here
        // takes its place.
        if (poi.isEnable()) {
            start_address_detail.setTextColor(activity.getResources().getColor(R.color.sub_text_gray));
            start_address_detail.setText(poi.getAddress());
        } else {
            start_address_detail.setTextColor(activity.getResources().getColor(R.color.sub_text_gray));
            start_address_detail.setText("当前位置无车辆可用,请返回首页预约专车");
        }
    }

    /**
     * 刷新信息窗口
     */
    public void refreshInfoWindow(Marker marker) {
        // Markers without an attached object are ignored.
        Object obj = marker.getObject();
        if (obj != null) {
            if (obj instanceof Poi) {
                Poi poi = (Poi) obj;
                if (poi.isLoading()) {
                    // With no cached view, getInfoWindow inflates one and stores it in this field
                    // before calling back here. The callback therefore takes the binding branch
                    // instead of recursing again.
                    if (loadingInfoWindow == null) {
                        loadingInfoWindow = getInfoWindow(marker);
                    } else {
                        bindLoadingAddress(loadingInfoWindow, (Poi) obj);
                    }
                } else {
                    if (poiInfoWindow == null) {
                        poiInfoWindow = getInfoWindow(marker);
                    } else {
                        bindPoiInfo(poiInfoWindow, (Poi) obj);
                    }
                }
            } else if (obj instanceof CarTypePayment) {
                if (paymentInfoWindow == null) {
                    paymentInfoWindow = getInfoWindow(marker);
                }
                // Payment windows are bound on every call, including right after getInfoWindow's
                // inflation, which already bound them once.
                bindPaymentInfo(paymentInfoWindow, (CarTypePayment) obj);
            }
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Always null, so only getInfoWindow supplies custom content.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        Object obj = marker.getObject();
        if (obj == null) {
            return null;
        } else if (obj instanceof Poi) {
            View view;
            Poi poi = (Poi) obj;
            if (poi.isLoading()) {
                // A new view is inflated on every call and replaces the cached one for its kind.
                view = loadingInfoWindow = View.inflate(activity, R.layout.view_within_call_current_loading, null);
            } else {
                view = poiInfoWindow = View.inflate(activity, R.layout.view_within_call_current, null);
            }
            int width = activity.getResources().getDimensionPixelSize(R.dimen.within_call_pop_width);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            // Binding happens here, after the field is set, so refreshInfoWindow finds a view and
            // binds it rather than inflating again.
            refreshInfoWindow(marker);
            return view;
        } else if (obj instanceof CarTypePayment) {
            paymentInfoWindow = View.inflate(activity, R.layout.view_within_call_result, null);
            int width = activity.getResources().getDimensionPixelSize(R.dimen.within_call_pop_width);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            paymentInfoWindow.setLayoutParams(params);
            refreshInfoWindow(marker);
            return paymentInfoWindow;
        }
        // Objects of any other type get no custom window.
        return null;
    }
}
