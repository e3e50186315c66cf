/*
 * Builds a page of the user's orders in two round trips and decides whether an order may be
 * rebooked. getOrderList first fetches order ids and then fetches full details for those ids. Type
 * 3 takes its ids from the history list and every other type from the order record list. It then
 * sorts the details and, except for type 3, marks each order read or unread from PreferenceStore.
 * rebookOrder checks the planned start against ServerClock and then either shows an expiry dialog
 * or starts ReCreateOrderTask. One process-wide instance holds the application context and the
 * PreferenceStore.
 */
package com.lordatec.flycar.customer.provider;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetHistoryOrderListResult;
import com.lordatec.flycar.customer.net.request.GetNormalOrderDetailResult;
import com.lordatec.flycar.customer.net.request.GetOrderRecordResult;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.task.ReCreateOrderTask;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class OrderProvider {
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static OrderProvider instance = null;
    private Context context = null;
    private PreferenceStore preferences = null;

    private OrderProvider(Context context) {
        this.context = context;
        preferences = new PreferenceStore(context);
    }

    /**
     * Stores the application context so the singleton does not keep an Activity alive; the context
     * given on any later call is ignored.
     */
    public static synchronized OrderProvider getInstance(Context context) {
        if(instance == null) {
            synchronized(OrderProvider.class) {
                if(instance == null) {
                    instance = new OrderProvider(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The response starts successful with no data. A failure at either step copies that step's
     * error code. A null or empty id list or detail list leaves it successful with no data. The
     * history call takes (pageSize, pageNum) while the record call takes (pageNum, pageSize,
     * type). The method is synchronized, so two calls cannot interleave around the shared static
     * OrderInfo.TRIP_TYPE.
     */
    public synchronized NetworkResponse<List<OrderInfo>> getOrderList(int pageNum, int pageSize, int type) {
        NetworkResponse<List<OrderInfo>> response = new NetworkResponse<List<OrderInfo>>(true);
        if (type == 3) {
            NetworkResponse<GetHistoryOrderListResult> historyOrderListResponse = CustomerApi.getInstance(context)
                    .getHistoryOrderList(pageSize, pageNum);
            if (!historyOrderListResponse.isSuccess()) {
                response.setErrorCode(historyOrderListResponse.getErrorCode());
            } else if (null != historyOrderListResponse.getData() && !CollectionUtil.isEmpty(historyOrderListResponse.getData().getOrderInfoList())) {
                List<OrderInfo> orderInfoList = historyOrderListResponse.getData().getOrderInfoList();
                // Ids keep the server's order; this array is the whole detail request for the
                // page.
                Long[] orderIdList = new Long[orderInfoList.size()];
                int i = 0;
                for (OrderInfo orderInfo : orderInfoList) {
                    orderIdList[i++] = orderInfo.getOrderId();
                }

                NetworkResponse<GetNormalOrderDetailResult> detailNetworkResponse = CustomerApi.getInstance(context)
                        .getNormalOrderDetail(orderIdList);
                if (detailNetworkResponse.isSuccess()) {
                    if (null != detailNetworkResponse.getData() && !CollectionUtil.isEmpty(detailNetworkResponse.getData().getOrderInfoList())) {
                        List<OrderInfo> orderList = detailNetworkResponse.getData().getOrderInfoList();
                        // The shared static TRIP_TYPE is written immediately before the sort that
                        // uses OrderInfo's natural ordering.
                        OrderInfo.TRIP_TYPE = type;
                        Collections.sort(orderList);
                        response.setData(orderList);
                    }
                } else {
                    response.setErrorCode(detailNetworkResponse.getErrorCode());
                }
            }
        } else {
            NetworkResponse<GetOrderRecordResult> orderRecordResponse = CustomerApi.getInstance(context)
                    .getOrderRecord(pageNum, pageSize, type);
            if (!orderRecordResponse.isSuccess()) {
                response.setErrorCode(orderRecordResponse.getErrorCode());
            } else if (null != orderRecordResponse.getData() && !CollectionUtil.isEmpty(orderRecordResponse.getData().getOderIdItemList())) {
                List<GetOrderRecordResult.OderIdItem> itemList = orderRecordResponse.getData().getOderIdItemList();
                Long[] orderIdList = new Long[itemList.size()];
                int i = 0;
                for (GetOrderRecordResult.OderIdItem item : itemList) {
                    orderIdList[i++] = item.getOrderId();
                }
                NetworkResponse<GetNormalOrderDetailResult> detailNetworkResponse = CustomerApi.getInstance(context)
                        .getNormalOrderDetail(orderIdList);
                if (detailNetworkResponse.isSuccess()) {
                    if (null != detailNetworkResponse.getData() && !CollectionUtil.isEmpty(detailNetworkResponse.getData().getOrderInfoList())) {
                        List<OrderInfo> orderList = detailNetworkResponse.getData().getOrderInfoList();
                        for (OrderInfo orderInfo : orderList) {
                            // Read flags are keyed by type and order id, e.g. type 1 and order 42
                            // give "_1_42". A missing key counts as unread. History orders skip
                            // this step, so their flag stays whatever the detail call returned.
                            orderInfo.setHasRead(preferences.getBoolean("_" + type + "_" + orderInfo.getOrderId(), false));
                        }
                        OrderInfo.TRIP_TYPE = type;
                        Collections.sort(orderList);
                        response.setData(orderList);
                    }
                } else {
                    response.setErrorCode(detailNetworkResponse.getErrorCode());
                }
            }
        }
        return response;
    }

    /**
     * Only booked orders (BUSI_TYPE_BOOK) are time-checked; every other business type goes
     * straight to the rebook task.
     */
    public void rebookOrder(Activity activity, OrderInfo order) {
        Date currentTime = ServerClock.getInstance(context).currentTime();
        long curTime = currentTime.getTime();
        long startTime = order.getPlanStartTime();
        // 距计划出发时间不足45分钟时不允许重新预订
        if (order.getBusiType() == OrderInfo.BUSI_TYPE_BOOK && (startTime - curTime) <= (45 * 60 * 1000)) {
            RTDialogFragment dialog = RTDialogFragment.newInstance(
                    R.string.global_dialog_title, R.drawable.dialog_icon_hint,
                    R.string.my_trip_rebook_dialog_expire_tips, false);
            dialog.show(activity.getFragmentManager(), "errorDialogFragment");
            // The confirm button is added after show() and is given no listener.
            dialog.setConfirmButton(R.string.my_trip_rebook_dialog_expire_button,
                    (DateConfirmListener) null);
        } else {
            ProgressDialogHelper helper = new ProgressDialogHelper(activity, R.string.tips_schedule_ing);
            String typeString = order.getBusinessName();
            ReCreateOrderTask task = new ReCreateOrderTask(order, typeString, true, activity, helper);
            // THREAD_POOL_EXECUTOR lets the task run in parallel instead of queueing behind other
            // AsyncTasks on the default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

}
