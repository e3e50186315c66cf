/*
 * Fills a driver card from one OrderInfo: the driver's name shortened to its first character plus
 * an honorific, an avatar fetched through Volley's NetworkImageView, the car model and a service
 * label. The constructor inflates the layout once and caches the four child views, and
 * setOrderInfo writes all of them each time it is called.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.imagecache.ImageCacheManager;
import com.lordatec.flycar.customer.model.CarInfo;
import com.lordatec.flycar.customer.model.OrderInfo;

public class EvaluationDriverInfoView extends FrameLayout {

    private NetworkImageView headerImageView;
    private TextView driverNameView;
    private TextView carTypeView;
    private TextView serviceTypeView;

    public EvaluationDriverInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluationDriverInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the layout's views under this FrameLayout, so the
        // lookups below search that attached subtree.
        View view = inflate(getContext(), R.layout.view_evaluation_driver_info, this);

        headerImageView = (NetworkImageView) view.findViewById(R.id.driverHeaderImageView);
        driverNameView = (TextView) view.findViewById(R.id.driverNameTextView);
        carTypeView = (TextView) view.findViewById(R.id.carTypeTextView);
        serviceTypeView = (TextView) view.findViewById(R.id.serviveTypeNameTextView);
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        String name = orderInfo.getDriverName();
        // Null or empty names skip the shortening and are set unchanged. Otherwise only the first
        // char is kept, so a name "AB" is shown as "A师傅".
        if (!TextUtils.isEmpty(name)) {
            name = name.substring(0, 1) + "师傅";
        }
        driverNameView.setText(name);
        // The default and error images are the same placeholder, so the avatar shows it while
        // loading and when the URL fails to load.
        headerImageView.setDefaultImageResId(R.drawable.default_head_image);
        headerImageView.setErrorImageResId(R.drawable.default_head_image);
        headerImageView.setImageUrl(orderInfo.getDriverPic(), ImageCacheManager.getInstance().getImageLoader());

        // getCarInfo must return non-null here, because getModeName is called on it with no check.
        CarInfo carInfo = orderInfo.getCarInfo();

        carTypeView.setText(carInfo.getModeName());

        StringBuilder sb = new StringBuilder();
        // The immediate-booking test comes first, so an order of that business type shows the
        // "now" label whatever its service type id. Only other orders are matched by service id,
        // and ids that match none of the branches fall back to the service type name carried by
        // the order.
        if (orderInfo.getBusiType() == OrderInfo.BUSI_TYPE_NOW) {
            sb.append(getContext().getString(R.string.global_now));
        } else if (orderInfo.getServiceTypeId() == OrderInfo.SERVICE_TYPE_PLANE_ARRIVE) {
            sb.append(getContext().getString(R.string.global_plane_arrive));
        } else if (orderInfo.getServiceTypeId() == OrderInfo.SERVICE_TYPE_PLANE_GO) {
            sb.append(getContext().getString(R.string.global_plane_go));
        } else if (orderInfo.getServiceTypeId() == OrderInfo.SERVICE_TYPE_HALF_DAY_RANT) {
            sb.append(getContext().getString(R.string.global_half_day_rant));
        } else if (orderInfo.getServiceTypeId() == OrderInfo.SERVICE_TYPE_DAY_RANT) {
            sb.append(getContext().getString(R.string.global_day_rant));
        } else if (orderInfo.getServiceTypeId() == OrderInfo.SERVICE_TYPE_RENT) {
            sb.append(getContext().getString(R.string.global_plane_rent));
        } else {
            sb.append(orderInfo.getServiceTypeName());
        }
        // Every branch gets this suffix, so the label always ends with "服务".
        sb.append("服务");

        serviceTypeView.setText(sb.toString());
    }
}
