/*
 * Caches the child views of one car-type row so CarTypeAdapter looks them up once per inflated
 * row. The adapter stores it as the row's tag and also on the price-declaration view, so a click
 * can redraw the expand state.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flycar.customer.view.widget.PreCarPaymentDetailView;

class CarTypeViewHolder {
    
    View contentView;
    ImageView specialPreference; 
    /**
     * Shown, along with the background below, only when the payment cannot be ordered.
     */
    ImageView specialPreferenceEnable; 
    View specialPreferenceBg; 
    NetworkImageView carIcon; // 车型的展示大图
    View carDetail; 
    TextView carType; // 车型的名称
    TextView carName; // 车型的车名
    
    TextView increaseLevel; // 加权等级，即俗称的加倍
    TextView greenPreferenceTips; 
    TextView greenPreference; // 绿色特惠的金额
    View greenPreferenceLayout; 
    View greenPreferenceDivider; 
    TextView preferenceVoucherDeclare; // 申明是优惠券，还是优惠码
    TextView preferenceVoucher; // 优惠券可优惠的金额，或者优惠码是多少
    TextView price; // 显示的价格 
    TextView pricePre; // 显示的原本的价格 
    TextView priceDeclaration; // 价格申明（明细）
    TextView bookNow; // 立即预订
    View bookNowLayout; 
    PreCarPaymentDetailView priceDeclarationDetail;
}
