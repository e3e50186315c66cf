/*
 * Binds a list of CarTypePayment entries to car-type rows, each showing a picture, names, a points
 * multiplier, any special discount, the coupon state and a computed final price. The host must
 * call setScreenWidth and setPayments before rows are created: the width sizes the picture and
 * detail columns when a row is inflated, and setPayments also fetches the image loader. The
 * adapter is the click listener for every row's controls. getView tags each control with its
 * payment under the control's own id, and onClick reads those tags either to toggle the price
 * detail in place or to call the CarTypeActionListener.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.imagecache.ImageCacheManager;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.model.CarInfo;
import com.lordatec.flycar.customer.model.CarTypePayment;
import com.lordatec.flycar.customer.model.CouponInfo;
import com.lordatec.flycar.customer.model.PictureInfo;
import com.lordatec.flycar.customer.view.widget.PreCarPaymentDetailView;

import java.util.List;

public class CarTypeAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Defaults to 0; if it is still 0 when a row is inflated, both the picture and detail columns
     * get zero width.
     */
    private int screenWidth = 0;
    private CarTypeActionListener listener;
    private List<CarTypePayment> payments;
    /**
     * Taken from the shared ImageCacheManager each time setPayments runs, and null until then.
     */
    private ImageLoader imageLoader;

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setListener(CarTypeActionListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list by reference and does not call notifyDataSetChanged, so callers refresh
     * the list view themselves after replacing it.
     */
    public void setPayments(List<CarTypePayment> payments) {
        this.payments = payments;
        imageLoader = ImageCacheManager.getInstance().getImageLoader();
    }

    /**
     * Throws on a null list or an out-of-range index, unlike getCount, which treats a null list as
     * empty.
     */
    public CarTypePayment getPayment(int index) {
        return payments.get(index);
    }

    @Override
    public int getCount() {
        return (payments == null) ? 0 : payments.size(); 
    }

    @Override
    public Object getItem(int index) {
        return getPayment(index); 
    }

    @Override
    public long getItemId(int index) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0; 
    }

    @Override
    public View getView(int index, View contentView, ViewGroup parent) {
        CarTypeViewHolder holder;
        // The row is inflated and its views looked up only when there is no recycled view to
        // reuse; otherwise the holder stored as the view's tag is reused.
        if (contentView == null) {
            holder = new CarTypeViewHolder();

            contentView = View.inflate(parent.getContext(), R.layout.view_choose_car_type_item, null);
            holder.contentView = contentView.findViewById(R.id.content_view);
            holder.specialPreference = (ImageView) contentView.findViewById(R.id.special_preference);
            holder.specialPreferenceEnable = (ImageView) contentView.findViewById(R.id.special_preference_enable);
            holder.specialPreferenceBg = contentView.findViewById(R.id.special_preference_bg);
            holder.carIcon = (NetworkImageView) contentView.findViewById(R.id.car_icon);
            holder.carDetail = contentView.findViewById(R.id.car_detail);
            holder.carType = (TextView) contentView.findViewById(R.id.car_type);
            holder.carName = (TextView) contentView.findViewById(R.id.car_name);
            holder.increaseLevel = (TextView) contentView.findViewById(R.id.car_increase_level);
            holder.greenPreferenceTips = (TextView) contentView.findViewById(R.id.car_green_preference_tips);
            holder.greenPreference = (TextView) contentView.findViewById(R.id.car_green_preference);
            holder.greenPreferenceLayout = contentView.findViewById(R.id.car_green_preference_layout);
            holder.greenPreferenceDivider = contentView.findViewById(R.id.car_green_preference_divider);
            holder.preferenceVoucherDeclare = (TextView) contentView.findViewById(R.id.car_preference_voucher_declare);
            holder.preferenceVoucher = (TextView) contentView.findViewById(R.id.car_preference_voucher);
            holder.price = (TextView) contentView.findViewById(R.id.car_price);
            holder.pricePre = (TextView) contentView.findViewById(R.id.car_price_pre);
            // Strikes through the original-price text once per inflated view, and recycled views
            // keep the flag.
            holder.pricePre.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
            holder.priceDeclaration = (TextView) contentView.findViewById(R.id.car_price_declaration);
            holder.bookNow = (TextView) contentView.findViewById(R.id.car_book_now);
            contentView.setTag(holder);
            holder.bookNowLayout = contentView.findViewById(R.id.book_now_layout);
            holder.priceDeclarationDetail = (PreCarPaymentDetailView) contentView.findViewById(R.id.car_price_declaration_detail);
            
            
            // The picture takes half the screen width at a 0.67 height ratio, and the detail
            // column takes the rest. For screenWidth 1080 that gives a 540 by 361 picture and a
            // 540-wide detail column. Sizes are applied only at inflation, so a later
            // setScreenWidth does not resize recycled rows.
            int leftSize = (int) (screenWidth * 0.5);
            LayoutParams param = holder.carIcon.getLayoutParams();
            if (param != null) {
                param.width = leftSize; 
                param.height = (int) (leftSize * 0.67); 
            } else {
                param = new LayoutParams(leftSize, (int) (leftSize * 0.67)); 
                holder.carIcon.setLayoutParams(param);
            }
            int rightSize = screenWidth - leftSize;
            param = holder.carDetail.getLayoutParams();
            if (param != null) {
                param.width = rightSize; 
                param.height = LayoutParams.WRAP_CONTENT; 
            } else {
                param = new LayoutParams(rightSize, LayoutParams.WRAP_CONTENT); 
                holder.carDetail.setLayoutParams(param);
            }
        } else {
            holder = (CarTypeViewHolder) contentView.getTag();
        }

        CarTypePayment payment = payments.get(index);
        // The app picture is preferred, and the web picture is used only when the payment has no
        // app picture.
        PictureInfo pictureInfo = payment.getAppCarPic();
        if (pictureInfo == null) {
            pictureInfo = payment.getWebCarPic(); 
        }
        holder.carIcon.setImageUrl(pictureInfo.getMiddleUrl(), imageLoader); 
        
        // Recommendation level 2 shows the special-preference badge; any other level hides it,
        // which also clears a badge left over on a recycled row.
        if (payment.getRmdLevel() == 2) {
            holder.specialPreference.setVisibility(View.VISIBLE); 
        } else {
            holder.specialPreference.setVisibility(View.GONE); 
        }
        // Each clickable control carries its payment under its own view id so onClick can tell
        // which control was pressed. Tags and listeners are reset on every bind because rows are
        // recycled.
        holder.increaseLevel.setTag(R.id.car_increase_level, payment); 
        holder.increaseLevel.setOnClickListener(this); 

        holder.priceDeclaration.setTag(R.id.car_price_declaration, payment); // 用于 CarTypeAdapter#onClick 中的分发
        holder.priceDeclaration.setTag(R.id.car_price_declaration_detail, holder); // 用于设置上方需要变换的信息
        holder.priceDeclaration.setOnClickListener(this); // 设置点击收起/展开触发事件
        
        holder.bookNow.setTag(R.id.car_book_now, payment); // 用于 CarTypeAdapter#onClick 中的分发
        holder.bookNow.setOnClickListener(this);

        holder.preferenceVoucher.setTag(R.id.car_preference_voucher, payment); // 用于 CarTypeAdapter#onClick 中的分发
        holder.preferenceVoucher.setOnClickListener(this);

        holder.carType.setText(payment.getCarTypeName());
        // Only the first sub-type name is shown; a null or empty array leaves the name text null.
        String[] subCarTypeNames = payment.getSubCarTypeName(); 
        String subCarTypeName = null;
        if (subCarTypeNames != null && subCarTypeNames.length > 0) {
            subCarTypeName = subCarTypeNames[0]; 
        }
        holder.carName.setText(subCarTypeName);
        // 设置积分
        holder.increaseLevel.setText("x" + payment.getIntegralCoefficient());
        // 设置特惠金额
        if (payment.getActivityPreferentialPrice() > 0) {
            // A positive activity discount shows its amount. Otherwise the block is made INVISIBLE
            // rather than GONE, so the row keeps its layout space.
            holder.greenPreferenceLayout.setVisibility(View.VISIBLE); 
            holder.greenPreferenceDivider.setVisibility(View.VISIBLE); 
            holder.greenPreference.setText("￥" + FormatUtils.formatDecimal(payment.getActivityPreferentialPrice())); 
        } else {
            holder.greenPreferenceLayout.setVisibility(View.INVISIBLE); 
            holder.greenPreferenceDivider.setVisibility(View.INVISIBLE); 
        }
        // The struck-through original price is always the plan fee; the visibility checks below
        // hide it when nothing was deducted.
        holder.pricePre.setText("￥" + FormatUtils.formatDecimal(payment.getPlanFee()));

        // 设置优惠券信息
        CouponInfo couponInfo = payment.getCurrentCouponInfo(); 
        if (couponInfo != null) {
            double thePrice = 0;
            // For this coupon type the final price is plan fee minus coupon amount minus activity
            // discount, e.g. 100 - 20 - 10 = 70. Any other coupon type makes the ride free at 0.
            if (couponInfo.getType() == CouponInfo.COUPON_TYPE_RATION) { // 此时优惠券为代金券，直接减去其抵消的金额
                holder.preferenceVoucher.setText("￥" + FormatUtils.formatDecimal(couponInfo.getAmount())); 
                thePrice = payment.getPlanFee() - couponInfo.getAmount() - payment.getActivityPreferentialPrice(); 
            } else {
                holder.preferenceVoucher.setText("免单"); 
                thePrice = 0; 
            }
            // Clamped so a discount larger than the fee shows 0 rather than a negative price; e.g.
            // 100 - 120 - 0 gives 0.
            thePrice = thePrice < 0 ? 0 : thePrice; 
            holder.preferenceVoucherDeclare.setText("优惠券"); 
            holder.price.setText("￥" + FormatUtils.formatDecimal(thePrice)); 
            // The original price is shown only when the final price differs from the plan fee; a
            // fee of 50 with no deductions hides it.
            if (thePrice == payment.getPlanFee()) {
                holder.pricePre.setVisibility(View.GONE); 
            } else {
                holder.pricePre.setVisibility(View.VISIBLE); 
            }
        } else {
            // 当无优惠劵的时候惠花一价的预估价是有减去绿色特惠的
            double thePrice = payment.getPlanFee() - payment.getActivityPreferentialPrice();
            thePrice = thePrice < 0 ? 0 : thePrice; 
            holder.price.setText("￥" + FormatUtils.formatDecimal(thePrice)); 
            // With no coupon selected, the voucher control prompts either to pick one of the
            // usable coupons or to enter a code.
            if(payment.isHasCanUseCoupon()) {
                holder.preferenceVoucherDeclare.setText("优惠券"); 
                holder.preferenceVoucher.setText("请选择"); 
            } else {
                holder.preferenceVoucherDeclare.setText("优惠码"); 
                holder.preferenceVoucher.setText("请点击"); 
            }
            if (thePrice == payment.getPlanFee()) {
                holder.pricePre.setVisibility(View.GONE); 
            } else {
                holder.pricePre.setVisibility(View.VISIBLE); 
            }
        }
        
        // Only canOrder 1 makes the row orderable. Any other value greys the row, shows the
        // disabled overlay, and disables booking and voucher selection, while the points and
        // price-detail controls stay clickable.
        if (payment.getCanOrder() == 1) {
            holder.contentView.setBackgroundResource(R.drawable.global_content); 
            holder.specialPreferenceBg.setVisibility(View.GONE); 
            holder.specialPreferenceEnable.setVisibility(View.GONE); 
            holder.bookNow.setEnabled(true); 
            holder.preferenceVoucher.setEnabled(true); 
        } else {
            holder.contentView.setBackgroundResource(R.drawable.global_content_gray); 
            holder.specialPreferenceBg.setVisibility(View.VISIBLE); 
            holder.specialPreferenceEnable.setVisibility(View.VISIBLE); 
            holder.bookNow.setEnabled(false); 
            holder.preferenceVoucher.setEnabled(false); 
        }
        
        // The detail view is bound on every pass even when collapsed, so the in-place toggle in
        // onClick can show it without rebinding.
        holder.priceDeclarationDetail.bindPayment(payment); 
        // Mirrors the drawing in onClick, so the state set by a toggle is restored when a recycled
        // row is rebound for this payment.
        if (payment.isShowing()) { // 设置上方为显示的信息
            holder.priceDeclaration.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.green_arrow_top, 0); 
            holder.bookNowLayout.setBackgroundColor(Color.parseColor("#f7f7f9")); 
            holder.priceDeclarationDetail.setVisibility(View.VISIBLE); 
        } else { 
            holder.priceDeclaration.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.green_arrow_bottom, 0); 
            holder.bookNowLayout.setBackgroundResource(R.drawable.global_gray_bg_round_bottom); 
            holder.priceDeclarationDetail.setVisibility(View.GONE); 
        }
        
        // The same discount amount is labelled as a green discount for types accepted by
        // CarInfo.isHaohuaECar and as a car-type discount for all others.
        if (CarInfo.isHaohuaECar(payment.getCarTypeId())) {
            holder.greenPreferenceTips.setText("绿色特惠"); 
            holder.greenPreferenceTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_preference, 0, 0, 0); 
        } else {
            holder.greenPreferenceTips.setText("车型特惠"); 
            holder.greenPreferenceTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.car_preference, 0, 0, 0); 
        }
        
        return contentView;
    }


    @Override
    public void onClick(View v) {
        // Every branch, including the local expand toggle, does nothing until a listener has been
        // set.
        if (listener != null) {
            // Each control carries only the tag keyed by its own id, so at most one branch
            // matches. The price-declaration toggle never reaches the listener. It flips the
            // payment's flag and redraws only this row through the holder tag, without refreshing
            // the whole list.
            if (v.getTag(R.id.car_price_declaration) != null) {
                CarTypePayment payment = (CarTypePayment) v.getTag(R.id.car_price_declaration); 
                CarTypeViewHolder holder = (CarTypeViewHolder) v.getTag(R.id.car_price_declaration_detail);
                payment.setShowing(!payment.isShowing()); // 切换显示状态
                if (payment.isShowing()) { // 设置上方为显示的信息
                    holder.priceDeclaration.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.green_arrow_top, 0); 
                    holder.bookNowLayout.setBackgroundColor(Color.parseColor("#f7f7f9")); 
                    holder.priceDeclarationDetail.setVisibility(View.VISIBLE); 
                } else { // 设置上方为不显示的信息
                    holder.priceDeclaration.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.green_arrow_bottom, 0); 
                    holder.bookNowLayout.setBackgroundResource(R.drawable.global_gray_bg_round_bottom); 
                    holder.priceDeclarationDetail.setVisibility(View.GONE); 
                }
            } else if (v.getTag(R.id.car_book_now) != null) {
                listener.onBookNowClick((CarTypePayment) v.getTag(R.id.car_book_now)); 
            } else if (v.getTag(R.id.car_preference_voucher) != null) {
                listener.onPreferenceVoucherClick((CarTypePayment) v.getTag(R.id.car_preference_voucher)); 
            } else if (v.getTag(R.id.car_increase_level) != null) {
                listener.onIncreaseLevelClick((CarTypePayment) v.getTag(R.id.car_increase_level)); 
            }
        }
    }
}
