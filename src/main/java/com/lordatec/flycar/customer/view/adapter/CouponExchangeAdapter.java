/*
 * Binds RedeemCoupon items to flip cards sized for two per grid row. Each card shows a face value,
 * name, point cost, applicable car types and service types, with an exchange button on both faces.
 * The face each position shows is kept in the flipped array, which a CouponFlipListener attached
 * at every bind updates, so recycled cells reopen on the right face. The user's points are fixed
 * at construction and decide which buttons are enabled. Exchange taps reach the
 * CouponExchangeListener through per-bind click listeners, which are attached only if the listener
 * was set before the cell was bound.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.imagecache.ImageCacheManager;
import com.lordatec.flycar.customer.common.util.ArrayUtils;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.model.CarType;
import com.lordatec.flycar.customer.model.RedeemCoupon;
import com.lordatec.flycar.customer.resource.RTResourceUtils;
import com.lordatec.flycar.customer.resource.model.ServiceType;
import com.lordatec.flycar.customer.view.widget.FlipLayout;

import java.util.List;

public class CouponExchangeAdapter extends BaseDataAdapter<RedeemCoupon> {

    private LayoutInflater inflater;
    private int gridItemWidth;
    private int gridItemHeight;
    /**
     * The points balance given at construction; it is used only for the enable check and is never
     * updated here.
     */
    private long userIntegral;

    CouponExchangeListener listener;
    /**
     * Sized from the data at construction and never resized, so getView indexes it assuming the
     * item count stays the same.
     */
    boolean[] flipped;  // 用于存放全局的翻转变量

    public CouponExchangeAdapter(Context context, List<RedeemCoupon> data, long userIntegral) {
        super(context, data);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        gridItemHeight = (int) context.getResources().getDimension(
                R.dimen.coupon_exchange_grid_item_height); // 计算item的高度
        float gridItemPadding = context.getResources().getDimension(
                R.dimen.coupon_exchange_grid_item_padding); // 计算item的两边padding
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels; // 屏幕的宽度
        // Example: a 1080 px screen with 30 px padding gives (1080 - 90) / 2 = 495 px per cell.
        gridItemWidth = (int) ((screenWidth - (gridItemPadding * 3)) / 2); // 两边留出空白，屏幕两边各留一个padding，中间留一个padding
        this.userIntegral = userIntegral;

        flipped = new boolean[data.size()];
    }

    /**
     * Decrements by one the first coupon whose id matches, and changes nothing for an unknown id.
     * No view is redrawn here, so the grid shows the new count only once cells are rebound.
     */
    public void decrementRemains(long couponTypeId) {
        for (RedeemCoupon coupon : items) {
            if (coupon.getId() == couponTypeId) {
                coupon.setRemainsCount(coupon.getRemainsCount() - 1);
                break;
            }
        }
    }

    public void setExchangeListener(CouponExchangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        CouponGridViewHolder holder;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.view_coupon_exchange_grid_item, parent, false);
            // Uses AbsListView params because the cell sits directly in the grid; the size is
            // applied only at inflation.
            contentView.setLayoutParams(new AbsListView.LayoutParams(gridItemWidth, gridItemHeight)); // 指定高宽

            // 创建新的视图持有者对象
            holder = new CouponGridViewHolder();
            holder.flipLayout = (FlipLayout) contentView.findViewById(R.id.flipLayout);
            holder.carTypeImage = (NetworkImageView) contentView
                    .findViewById(R.id.carTypeImageView);
            holder.couponDeno = (TextView) contentView.findViewById(R.id.couponDenoTextView);
            holder.couponName = (TextView) contentView.findViewById(R.id.couponNameTextView);
            holder.points1 = (TextView) contentView.findViewById(R.id.pointTextView1);
            holder.points2 = (TextView) contentView.findViewById(R.id.pointTextView2);
            holder.exchange1 = (TextView) contentView.findViewById(R.id.exchangeTextView1);
            holder.exchange2 = (TextView) contentView.findViewById(R.id.exchangeTextView2);
            holder.carTypeText = (TextView) contentView.findViewById(R.id.carTypeTextView);
            holder.serviceTypeText = (TextView) contentView.findViewById(R.id.serverTypeTextView);
            holder.overImage = (ImageView) contentView.findViewById(R.id.overImageView);

            // 将视图持有者保存到转换视图当中
            contentView.setTag(holder);
        } else {
            // 获取保存的视图持有者
            holder = (CouponGridViewHolder) contentView.getTag();
        }

        // 显示翻转效果
        if (flipped[position]) {
            // Restores the face this position last had, so a recycled cell does not keep the
            // previous coupon's face.
            holder.flipLayout.showBack();
        } else {
            holder.flipLayout.showFront();
        }

        RedeemCoupon coupon = getItem(position);

        // 设置优惠券金额，如果是优惠码则隐藏
        if (coupon.getType() == 1) {
            // Only type 1 shows a face value, cut to whole units, so 12.5 shows as 12元.
            holder.couponDeno.setVisibility(View.VISIBLE);
            holder.couponDeno.setText((int) coupon.getAmount() + "元");
        } else {
            holder.couponDeno.setVisibility(View.GONE);
        }

        // 设置优惠券名称
        holder.couponName.setText(coupon.getTypeName());

        // 设置兑换积分
        int points = coupon.getSpendIntegral();
        // Both faces show the same point cost.
        holder.points1.setText(points + "积分");
        holder.points2.setText(points + "积分");

        // 设置车型图片
        int[] carType = coupon.getCarTypeId();
        // Every branch resets the default image and URL, since a recycled cell may still hold the
        // previous coupon's picture; a null URL leaves the default image showing.
        if (ArrayUtils.isEmpty(carType)) { // 适合全部车型
            holder.carTypeImage
                    .setDefaultImageResId(R.drawable.global_default_cars);
            holder.carTypeImage.setImageUrl(null, ImageCacheManager
                    .getInstance().getImageLoader());
        } else {
            if (carType.length == 1) { // 适合单一车型
                holder.carTypeImage
                        .setDefaultImageResId(R.drawable.default_car_type_header);
                holder.carTypeImage
                        .setErrorImageResId(R.drawable.default_car_type_header);
                // A single type gets its own picture, while an unknown type keeps the header
                // placeholder.
                CarType type = RTResourceUtils.getCarTypeByType(getContext(),
                        310000, carType[0]);
                if (type != null) {
                    String url = type.getAppPic().getMiddleUrl();
                    holder.carTypeImage.setImageUrl(url, ImageCacheManager
                            .getInstance().getImageLoader());
                } else {
                    holder.carTypeImage.setImageUrl(null, ImageCacheManager
                            .getInstance().getImageLoader());
                }
            } else { // 适合部分车型
                holder.carTypeImage
                        .setDefaultImageResId(R.drawable.global_default_cars);
                holder.carTypeImage.setImageUrl(null, ImageCacheManager
                        .getInstance().getImageLoader());
            }
        }

        // 设置车型文字描述
        StringBuilder carsString = new StringBuilder();
        if (!ArrayUtils.isEmpty(carType)) {
            for (int type : carType) {
                CarType ct = RTResourceUtils.getCarTypeByType(getContext(),
                        310000, type);
                if (null != ct) {
                    carsString.append(ct.getTypeName()).append("、");
                }
            }
            // Drops the trailing separator, so two known types read A、B. If no id resolves to a
            // type, the builder stays empty and the text is blank.
            if (carsString.indexOf("、") >= 0) {
                carsString.deleteCharAt(carsString.length() - 1);
            }
        } else { // 适合全部车型
            carsString.append("不限");
        }
        holder.carTypeText.setText(carsString.toString());

        // 设置服务类型描述
        StringBuilder serviceString = new StringBuilder("");
        if (CollectionUtil.isEmpty(coupon.getServiceType())) { // 适用于全部服务
            serviceString.append("不限");
        } else {
            for (ServiceType type : coupon.getServiceType()) {
                // Puts a separator before every name except the first, so [X, Y] reads X、Y.
                if (!TextUtils.isEmpty(serviceString)) {
                    serviceString.append("、");
                }
                serviceString.append(type.getTypeName());
            }
        }
        holder.serviceTypeText.setText(serviceString.toString());

        // Listeners are attached only if one is set before binding; otherwise a recycled cell
        // keeps whatever listeners it already had.
        if (listener != null) {

            holder.exchange1.setOnClickListener(new CouponExchangeClickListener(this, coupon));
            holder.exchange2.setOnClickListener(new CouponExchangeAltClickListener(this, coupon));
        }

        // 优惠券的剩余数量
        int couponStatus = coupon.getRemainsCount();
        if (couponStatus <= 0) { // 已被兑换完，显示“已换完”状态
            holder.overImage.setVisibility(View.VISIBLE);
        } else {
            holder.overImage.setVisibility(View.GONE);
        }

        // 如果用户积分到达了兑换门槛，则使兑换按钮可用
        if (points <= userIntegral && couponStatus > 0) {
            // Reached only when the cost is within the user's points and stock remains. For
            // example, a cost of 500 with 480 points takes the else branch and greys both buttons.
            holder.exchange1.setEnabled(true);
            holder.exchange1.setTextColor(getContext().getResources()
                    .getColor(R.color.light_green));
            holder.exchange2.setEnabled(true);
            holder.exchange2.setTextColor(getContext().getResources()
                    .getColor(R.color.light_green));
        } else {
            holder.exchange1.setEnabled(false);
            holder.exchange1.setTextColor(Color.parseColor("#cccccc"));
            holder.exchange2.setEnabled(false);
            holder.exchange2.setTextColor(Color.parseColor("#cccccc"));

        }

        // 监听并设置翻转效果
        holder.flipLayout.setFlipListener(new CouponFlipListener(this, position));

        return contentView;
    }
}
