/*
 * Renders orders in one of three row layouts chosen by listType. Rows show addresses, a car
 * picture, the vehicle number, status text, an unread marker and an operate button, whose clicks
 * go through OperateClickListener to the registered OperateListener. Dates are shown relative to
 * the server time read when the adapter is built. For lists 1 and 3, consecutive rows planned on
 * the same calendar day are drawn as one card by comparing each row with its neighbours, so the
 * item order decides the grouping. markAsRead and updateOrder change items in place and then
 * redraw.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.imagecache.ImageCacheManager;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.model.CarType;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.provider.ServerClock;

import java.util.Date;
import java.util.List;

public class OrderListAdapter extends BaseDataAdapter<OrderInfo> {

    // 1: confirmed, 2: unconfirmed, 3: history
    private int listType;
    /**
     * Server clock reading taken once in the constructor. Every row's relative date is computed
     * against this fixed instant, not the current time.
     */
    private Date serverDate;

    /**
     * Package-private so that OperateClickListener can read it at click time; while it is null,
     * rows get no click handler.
     */
    OperateListener listener;

    public OrderListAdapter(Context context, List<OrderInfo> items, int listType) {
        super(context, items);
        this.listType = listType;
        this.serverDate = ServerClock.getInstance(context).currentTime();
    }

    /**
     * Compares two millisecond timestamps by their yyyy-MM-dd text from DateUtils. Any two times
     * on the same calendar date match regardless of the hour, for example 08:00 and 23:59.
     */
    private boolean isSameDay(long ts1, long ts2) {
        String dateStr1 = DateUtils.formatMillis(ts1, "yyyy-MM-dd");
        String dateStr2 = DateUtils.formatMillis(ts2, "yyyy-MM-dd");
        return dateStr1.equals(dateStr2);
    }

    /**
     * Sets the read flag on the item at position, which hides its new marker the next time a row
     * of list 1 or 2 is bound.
     */
    public void markAsRead(int position) {
        getItem(position).setHasRead(true);
        notifyDataSetChanged();
    }

    public void updateOrder(OrderInfo order) {
        // Uses indexOf, so matching follows OrderInfo.equals rather than identity.
        int index = items.indexOf(order);
        if (index >= 0) {
            // Carries the local read flag over to the incoming order, so replacing an entry does
            // not bring back its unread marker.
            order.setHasRead(items.get(index).isHasRead());
            items.set(index, order);
        }
        // Notifies even when no match was found and the list is unchanged.
        notifyDataSetChanged();
    }

    public void setOperateListener(OperateListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new OrderViewHolder();
            // Each list type inflates its own layout. In layouts 1 and 3, dateText is the
            // headerView itself, so hiding the header further down also hides the date.
            if (listType == 2) {
                convertView = View.inflate(context, R.layout.view_my_trip_unconfirm_list_item, null);
                viewHolder.dateText = (TextView) convertView.findViewById(R.id.dateTextView);
                viewHolder.carTypeImage = (NetworkImageView) convertView.findViewById(R.id.carTypeImageView);
                viewHolder.markNewImage = (ImageView) convertView.findViewById(R.id.markNewImageView);
            } else if (listType == 1) {
                convertView = View.inflate(context, R.layout.view_my_trip_confirmed_list_item, null);
                viewHolder.carTypeImage = (NetworkImageView) convertView.findViewById(R.id.carTypeImageView);
                viewHolder.dateText = (TextView) convertView.findViewById(R.id.headerView);
                viewHolder.markNewImage = (ImageView) convertView.findViewById(R.id.markNewImageView);
            } else if (listType == 3) {
                convertView = View.inflate(context, R.layout.view_my_trip_history_list_item, null);
                // Only the history layout has an order number. carTypeImage and markNewImage stay
                // null for this layout and are used only for lists 1 and 2.
                viewHolder.orderNoText = (TextView) convertView.findViewById(R.id.orderNoTextView);
                viewHolder.dateText = (TextView) convertView.findViewById(R.id.headerView);
            }
            // Views found in all three layouts. headerView and dividerView drive the day grouping
            // at the end of getView.
            viewHolder.vehicleNumberText = (TextView) convertView.findViewById(R.id.vehicleNumberTextView);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.statusTextView);
            viewHolder.startAddressText = (TextView) convertView.findViewById(R.id.startAddressTextView);
            viewHolder.endAddressText = (TextView) convertView.findViewById(R.id.endAddressTextView);
            viewHolder.operateLayout = convertView.findViewById(R.id.operateLayout);
            viewHolder.operateText = (TextView) convertView.findViewById(R.id.operateTextView);
            viewHolder.headerView = convertView.findViewById(R.id.headerView);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.timeTextView);
            viewHolder.dividerView = convertView.findViewById(R.id.dividerView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderViewHolder) convertView.getTag();
        }
        final OrderInfo order = getItem(position);

        Poi startPoi = order.getStartPoi();
        // A missing POI or an empty title becomes an empty string, which also clears text left on
        // a recycled row.
        String startAddress = startPoi != null && !TextUtils.isEmpty(startPoi.getTitle()) ? startPoi.getTitle() : "";
        Poi endPoi = order.getEndPoi();
        String endAddress = endPoi != null && !TextUtils.isEmpty(endPoi.getTitle()) ? endPoi.getTitle() : "";
        viewHolder.startAddressText.setText(startAddress);
        viewHolder.endAddressText.setText(endAddress);

        // Rows bound before setOperateListener get no handler until they are bound again. The
        // handler captures this row's position and order.
        if (listener != null) {
            viewHolder.operateLayout.setOnClickListener(new OperateClickListener(this, position, order));
        }

        if (listType == 2 || listType == 1) {
            // The default image covers a null URL, and the error image covers a failed load.
            viewHolder.carTypeImage.setDefaultImageResId(R.drawable.default_car_type_header);
            viewHolder.carTypeImage.setErrorImageResId(R.drawable.default_car_type_header);
            CarType carType = order.getCarType();
            // Falls back to the older car type when the current one is absent.
            if (carType == null) {
                carType = order.getOldCarType();
            }
            viewHolder.carTypeImage.setImageUrl(carType == null ? null : carType.getAppPic().getMiddleUrl(),
                    ImageCacheManager.getInstance().getImageLoader());
            // Resets visibility first, because a recycled row may have been hidden by the GONE
            // branch below.
            viewHolder.vehicleNumberText.setVisibility(View.VISIBLE);
            if (order.getCarInfo() != null && !TextUtils.isEmpty(order.getCarInfo().getVehicleNumber())) {
                viewHolder.vehicleNumberText.setText(order.getCarInfo().getVehicleNumber());
            } else {
                // Status 2 shows a dispatching label in place of the missing number. Other
                // statuses without a number hide the field.
                if (order.getOrderStatus() == 2) {
                    viewHolder.vehicleNumberText.setText("派车中");
                } else {
                    viewHolder.vehicleNumberText.setVisibility(View.GONE);
                }
            }
            // Unread orders show the new marker; markAsRead and updateOrder set this flag.
            viewHolder.markNewImage.setVisibility(order.isHasRead() ? View.GONE : View.VISIBLE);
        }
        if (listType == 1) {
            // Status 2 disables the operate area and shows it in gray with a driver icon. Every
            // other status enables it with a phone icon and green text.
            if (order.getOrderStatus() == 2) {
                viewHolder.operateLayout.setEnabled(false);
                viewHolder.operateText.setText("联系司机（分派中）");
                viewHolder.operateText.setTextColor(
                        context.getResources().getColor(R.color.sub_text_gray));
                viewHolder.operateText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.mytrip_icon_driver, 0, 0, 0);
                viewHolder.statusText.setText("受理中");
            } else {
                viewHolder.operateLayout.setEnabled(true);
                if (TextUtils.isEmpty(order.getDriverName())) {
                    viewHolder.operateText.setText("联系司机");
                } else {
                    // Keeps only the first character of the driver name and places it between the
                    // fixed label parts.
                    String surname = order.getDriverName().substring(0, 1);
                    viewHolder.operateText.setText("联系司机（" + surname + "师傅）");
                }
                viewHolder.operateText.setTextColor(
                        context.getResources().getColor(R.color.light_green));
                viewHolder.operateText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.mytrip_icon_phone, 0, 0, 0);
                // Status 3 and the wait-confirm and confirmed states share one label.
                switch (order.getOrderStatus()) {
                    case 3:
                    case OrderInfo.ORDER_STATUS_WAIT_CONFIRM:
                    case OrderInfo.ORDER_STATUS_CONFIRMED:
                        viewHolder.statusText.setText("派车成功");
                        break;
                    case OrderInfo.ORDER_STATUS_ARRIVED:
                        viewHolder.statusText.setText("就位等候");
                        break;
                    case OrderInfo.ORDER_STATUS_SERVICE_STARTED:
                        viewHolder.statusText.setText("服务开始");
                        break;
                }
            }
        } else if (listType == 3) {
            // History rows show the order id and a bordered status badge whose colour depends on
            // the status.
            viewHolder.orderNoText.setText("订单号：" + order.getOrderId());
            if (order.getOrderStatus() == OrderInfo.ORDER_STATUS_SERVICE_ENDED) {
                viewHolder.statusText.setText("服务结束");
                viewHolder.statusText.setBackgroundResource(R.drawable.global_light_green_border);
                viewHolder.statusText.setTextColor(
                        context.getResources().getColor(R.color.light_green));
                // For ended orders, the operate area shows only when getEvaluates() returns null.
                if (order.getEvaluates() == null) {
                    viewHolder.operateLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.operateLayout.setVisibility(View.GONE);
                }
            } else if (order.getOrderStatus() == OrderInfo.ORDER_STATUS_PASSENGER_CANCEL) {
                viewHolder.statusText.setText("已取消");
                viewHolder.statusText.setBackgroundResource(R.drawable.global_gray_border);
                // Cancelled orders get a gray badge and no operate area.
                viewHolder.statusText.setTextColor(Color.parseColor("#cccccc"));
                viewHolder.operateLayout.setVisibility(View.GONE);
            }
        }

        long startTime = order.getPlanStartTime();
        // The date part is relative to serverDate, and the time part is the 24-hour HH:mm of the
        // same plan start time.
        viewHolder.dateText.setText(DateUtils.formatRelativeDate(startTime, serverDate));
        viewHolder.timeText.setText(DateUtils.formatMillis(startTime, "HH:mm"));

        // Rows of list type 2 are never grouped: each is its own card with a visible header.
        if (listType == 2) {
            convertView.setBackgroundResource(R.drawable.global_content);
            viewHolder.headerView.setVisibility(View.VISIBLE);
        } else {
            // group consecutive orders of the same day into one card
            boolean sameDayAsPrev = false;
            // Neighbours are compared by plan start time. Only adjacent rows can share a card, so
            // days that are out of order in the list split into separate cards.
            if (position > 0) {
                sameDayAsPrev = isSameDay(startTime, getItem(position - 1).getPlanStartTime());
            }

            boolean sameDayAsNext = false;
            if (position < items.size() - 1) {
                sameDayAsNext = isSameDay(startTime, getItem(position + 1).getPlanStartTime());
            }

            // The four cases cover every neighbour combination. For example, if the first three of
            // four orders share a day, the rows become a top card with a header, a middle card, a
            // bottom card, and then a single card with a header. Rows after the first of a day
            // hide the header and use a dashed divider.
            if (!sameDayAsPrev && !sameDayAsNext) {
                convertView.setBackgroundResource(R.drawable.global_content);
                viewHolder.headerView.setVisibility(View.VISIBLE);
                viewHolder.dividerView.setBackgroundResource(R.color.global_divider_line);
            } else if (sameDayAsPrev && sameDayAsNext) {
                viewHolder.headerView.setVisibility(View.GONE);
                viewHolder.dividerView.setBackgroundResource(R.drawable.global_dash_line);
                convertView.setBackgroundResource(R.drawable.global_content_middle);
            } else if (!sameDayAsPrev && sameDayAsNext) {
                convertView.setBackgroundResource(R.drawable.global_content_top);
                viewHolder.headerView.setVisibility(View.VISIBLE);
                viewHolder.dividerView.setBackgroundResource(R.color.global_divider_line);
            } else if (sameDayAsPrev && !sameDayAsNext) {
                viewHolder.headerView.setVisibility(View.GONE);
                viewHolder.dividerView.setBackgroundResource(R.drawable.global_dash_line);
                convertView.setBackgroundResource(R.drawable.global_content_bottom);
            }
        }

        return convertView;
    }
}
