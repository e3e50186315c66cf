/*
 * Inflates a coupon card and fills every row from one CouponInfo in a single call. The picture
 * depends on how many car types the coupon lists, resolved through RTResourceUtils and loaded with
 * the shared Volley image loader. The amount badge, name and, in detailed mode, the scope text and
 * end date follow the coupon's fields.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.imagecache.ImageCacheManager;
import com.lordatec.flycar.customer.common.util.ArrayUtils;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.model.CarType;
import com.lordatec.flycar.customer.model.CouponInfo;
import com.lordatec.flycar.customer.resource.RTResourceUtils;
import com.lordatec.flycar.customer.resource.model.ServiceType;

import java.util.List;

/**
 * Coupon card filled by setCouponInfo(); detailed mode adds the scope and expiry rows.
 */
public class CouponInfoLayout extends FrameLayout {

  private ImageView userLimitImageView;
  private NetworkImageView carImageView;
  private View couponDenoLayout;
  private TextView couponDenoTextView;
  private TextView couponNameTextView;
  private TextView couponDescTextView;
  private TextView validDateTextView;

  private View topLayout;

  private View bottomLayout;

  public CouponInfoLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CouponInfoLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    View root = LayoutInflater.from(context).inflate(R.layout.view_coupon_info, this, true);
    userLimitImageView = (ImageView) root.findViewById(R.id.userLimitImageView);
    carImageView = (NetworkImageView) root.findViewById(R.id.carImageView);
    couponDenoLayout = root.findViewById(R.id.couponDenoLayout);
    couponDenoTextView = (TextView) root.findViewById(R.id.couponDenoTextView);
    couponNameTextView = (TextView) root.findViewById(R.id.couponNameTextView);
    couponDescTextView = (TextView) root.findViewById(R.id.couponDescTextView);
    validDateTextView = (TextView) root.findViewById(R.id.validDateTextView);
    topLayout = root.findViewById(R.id.topLayout);
    bottomLayout = root.findViewById(R.id.bottomLayout);
  }

  /**
   * coupon must not be null; its fields are read without checks.
   */
  public void setCouponInfo(CouponInfo coupon, boolean detailed) {
    //适用对象
    if (coupon.getApplyUser() == CouponInfo.APPLY_USER_SELF) {
      // The badge is visible only for coupons whose apply-user value is APPLY_USER_SELF.
      userLimitImageView.setVisibility(View.VISIBLE);
    } else {
      userLimitImageView.setVisibility(View.GONE);
    }
    //车型信息
    int[] carTypeIds = coupon.getCarTypeIds();
    if (ArrayUtils.isEmpty(carTypeIds)) {//不限车型
      carImageView.setDefaultImageResId(R.drawable.global_default_cars);
      // A null URL makes NetworkImageView show its default image, here the generic cars picture.
      carImageView.setImageUrl(null, ImageCacheManager.getInstance().getImageLoader());
    } else if (carTypeIds.length == 1) {//限单个车型：车型图片
      carImageView.setDefaultImageResId(R.drawable.default_car_type_header);
      carImageView.setErrorImageResId(R.drawable.default_car_type_header);
      CarType carType = RTResourceUtils.getCarTypeByType(getContext(), 310000, carTypeIds[0]);
      // An unknown type shows the default header image, and no URL is requested.
      if (carType != null) {
        // The middle-size URL of the type's app picture is loaded, and the error image covers a
        // failed download.
        String smallImageUrl = carType.getAppPic().getMiddleUrl();
        carImageView.setImageUrl(smallImageUrl, ImageCacheManager.getInstance().getImageLoader());
      } else {
        carImageView.setImageUrl(null, ImageCacheManager.getInstance().getImageLoader());
      }
    } else {//限多个车型
      // Two or more car types share the same generic picture as the unlimited case.
      carImageView.setDefaultImageResId(R.drawable.global_default_cars);
      carImageView.setImageUrl(null, ImageCacheManager.getInstance().getImageLoader());
    }
    //金额
    if (coupon.getType() == CouponInfo.COUPON_TYPE_RATION) {
      couponDenoLayout.setVisibility(View.VISIBLE);
      // The cast to int truncates the amount, so 12.9 shows as 12.
      couponDenoTextView.setText(String.valueOf((int) coupon.getAmount()));
    } else {
      // INVISIBLE rather than GONE keeps the badge's space so the layout does not shift between
      // coupon types.
      couponDenoLayout.setVisibility(View.INVISIBLE);
    }
    //优惠券名称
    couponNameTextView.setText(coupon.getName());
    //优惠券详细信息
    if (detailed) {
      // Builds the scope line: car type names joined by the enumeration comma, then a full-width
      // comma, then service type names joined the same way.
      StringBuilder sb = new StringBuilder();
      if (!ArrayUtils.isEmpty(carTypeIds)) {
        for (int carTypeId : carTypeIds) {
          CarType carType = RTResourceUtils.getCarTypeByType(getContext(), 310000, carTypeId);
          if (carType != null) {
            // Ids that do not resolve to a car type are skipped, and each name gets a trailing
            // separator.
            sb.append(carType.getTypeName()).append("、");
          }
        }
        // Removes the last trailing separator; for example, names A and B give "A、B". If no id
        // resolved, the builder stays empty.
        if (sb.indexOf("、") >= 0) {
          sb.deleteCharAt(sb.length() - 1);
        }
      } else {
        sb.append("不限车型");
      }
      List<ServiceType> serviceTypes = coupon.getServiceType();
      // The comma is added only when there is a car part, so an empty car part leaves the line
      // starting with the service types.
      if (!TextUtils.isEmpty(sb)) {
        sb.append("，");
      }
      StringBuilder tmp = new StringBuilder("");
      if (!CollectionUtil.isEmpty(serviceTypes)) {
        for (ServiceType serviceType : serviceTypes) {
          // The separator goes before every name except the first.
          if (!TextUtils.isEmpty(tmp)) {
            tmp.append("、");
          }
          tmp.append(serviceType.getTypeName());
        }
      } else {
        tmp.append("不限用车类型");
      }
      sb.append(tmp);
      couponDescTextView.setText("适用范围：" + sb.toString());
      // The end time is formatted in the Chinese year-month-day date form.
      validDateTextView.setText("有效期至：" +  DateUtils.formatMillis(coupon.getEndTime(), "yyyy年MM月dd日"));
      topLayout.setBackgroundResource(R.drawable.my_coupon_item_bg_top);
      bottomLayout.setVisibility(View.VISIBLE);
    } else {
      // Compact mode uses a smaller name text, the one-piece background and no bottom rows.
      couponNameTextView.setTextSize(13);
      topLayout.setBackgroundResource(R.drawable.my_coupon_item_bg);
      bottomLayout.setVisibility(View.GONE);
    }
  }
}
