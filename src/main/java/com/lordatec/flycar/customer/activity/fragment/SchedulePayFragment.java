/*
 * Order confirmation screen that shows the order passed in its arguments and, through the
 * next-step button, either repays a pending order or submits a new one. onCreateView finds the
 * views, wires the listeners and then fills them in bindOrderInfo. That method also prepares one
 * or two addresses for the call center. A submission checks the plan time, shows a progress
 * dialog, resets addressIndex and calls submitOrder, which starts either a ModifyAddressTask for
 * the current address or the CreateOrderTask. Orders with status 1 get a cancel action in the
 * action bar and take the repay path, and onDestroy cancels any address, order or cancel task
 * still running.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.WebViewActivity;
import com.lordatec.flycar.customer.common.imagecache.ImageCacheManager;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.common.util.StringUtil;
import com.lordatec.flycar.customer.model.AddressInfo;
import com.lordatec.flycar.customer.model.CarType;
import com.lordatec.flycar.customer.model.CouponInfo;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.OrderPrice;
import com.lordatec.flycar.customer.model.PictureInfo;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.provider.OrderProvider;
import com.lordatec.flycar.customer.provider.ServerClock;
import com.lordatec.flycar.customer.task.CreateOrderTask;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.dialog.ConfirmListener;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;
import com.lordatec.flycar.customer.view.widget.MenuCardView;
import com.lordatec.flycar.customer.view.widget.TripBookServiceLayout;

/**
 * The fragment is its own click listener, so one switch in onClick serves the next-step button,
 * the cancel-rule icon and the protocol text.
 */
public class SchedulePayFragment extends Fragment implements OnClickListener {

    /**
     * 订单信息
     */
    private View orderInfoView;
    /**
     * 提示信息
     */
    private TextView tipsView;

    /**
     * 订单号
     */
    private TextView orderIdView;

    /**
     * 预定时间
     */
    private TextView bookTimeView;

    /**
     * These views are package-private, unlike most here, so classes in this package can reach
     * them.
     */
    ScrollView contentScrollView;
    Button nextStepButton;

    private ImageView cancelRuleIcon;
    private TextView cancelRuleInfoView;

    private MenuCardView userCard;
    private MenuCardView flightCard;
    private MenuCardView typeCard;
    private MenuCardView dateCard;
    private MenuCardView fromCard;
    private MenuCardView toCard;

    private NetworkImageView carIconView;
    private TextView carTypeView;
    private TextView carNameView;

    private MenuCardView voucherCard;
    private TripBookServiceLayout serviceLayout;
    private MenuCardView accountCard;

    private TextView priceView;
    private CheckBox agreeCheckBox;

    /**
     * Replaced by a new helper on each valid next-step click, shown at once, and then handed to
     * CreateOrderTask as its progress display.
     */
    ProgressDialogHelper scheduleProgress;

    private View rootView;

    /**
     * 服务协议
     */
    private TextView protocolView;

    /**
     * Read from the arguments in bindOrderInfo. It is package-private, so classes in this package
     * can read and use it.
     */
    OrderInfo orderInfo;

    /**
     * Set in bindOrderInfo. isPlanTimeValid calls it, so it depends on bindOrderInfo having run
     * first.
     */
    private ServerClock serverTimeProvider;

    private boolean submitting = false;

    /**
     * Within this class it is only read by onDestroy, which cancels it if it is set and not
     * finished.
     */
    CancelOrderTask pendingTask;

    // 当前修正地址的下标
    int addressIndex = 0;
    // 地址数量，默认为0
    private int addressCount = 0;
    // 订单要修改的地址数组
    private AddressInfo[] addressInfos = new AddressInfo[2];

    // 修改地址任务
    private ModifyAddressTask addressTask;
    // 下单任务
    private CreateOrderTask orderSubmitTask;

    /**
     * The order travels as a Parcelable under the key OrderInfo. bindOrderInfo and
     * onCreateOptionsMenu both read it back from there.
     */
    public static SchedulePayFragment newInstance(OrderInfo orderInfoParam) {
        SchedulePayFragment fragment = new SchedulePayFragment();
        Bundle args = new Bundle();
        args.putParcelable("OrderInfo",
                orderInfoParam);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes to the view fields that bindViews sets, so it must run after bindViews. It also
     * overwrites addressInfos and addressCount for the next submission.
     */
    private void bindOrderInfo() {
        // The protocol string resource holds HTML, so it is parsed into styled text before
        // display.
        protocolView.setText(Html.fromHtml(getString(R.string.flycar_protocol)));

        // The order is taken from the arguments again each time the view is built, replacing any
        // orderInfo held before.
        orderInfo = getArguments().getParcelable("OrderInfo");

        // 用户名
        StringBuilder builder = new StringBuilder();
        if (StringUtil.isNotEmpty(orderInfo.getPassengerName())) {
            builder.append(orderInfo.getPassengerName());
        } else {
            // With a name, the phone follows it directly: for example, name A and phone 123 give
            // A123. Without a name, this fixed label with two trailing spaces comes before the
            // phone.
            builder.append("乘车联系人  ");
        }
        builder.append(orderInfo.getPassengerPhone());
        userCard.setTitle(builder.toString());

        // 航班
        if (StringUtil.isNotEmpty(orderInfo.getFlightNumber())) {
            flightCard.setContent(orderInfo.getFlightNumber());
            flightCard.setVisibility(View.VISIBLE);
        } else {
            flightCard.setVisibility(View.GONE);
        }

        // 服务类型
        if (orderInfo.getBusiType() == OrderInfo.BUSI_TYPE_NOW) { // 1预约;2即时
            typeCard.setIconResource(R.drawable.my_bill_icon_now);// my_bill_icon_now
            typeCard.setTitleRes(R.string.global_now);
            tipsView.setText(R.string.journey_now_tips);
        } else {
            // For a booked order, airport pickup and drop-off take their title from the order's
            // service name. Every other service hides the flight card and picks a rent title by
            // service type, with the full-day title as the fallback.
            tipsView.setText(R.string.journey_yuyue_tips);

            if (orderInfo.getServiceTypeId() == OrderInfo.SERVICE_TYPE_PLANE_ARRIVE) {
                typeCard.setIconResource(R.drawable.journey_arrive);
                typeCard.setTitle(orderInfo.getServiceTypeName());
            } else if (orderInfo.getServiceTypeId() == OrderInfo.SERVICE_TYPE_PLANE_GO) {
                typeCard.setIconResource(R.drawable.journey_to);
                typeCard.setTitle(orderInfo.getServiceTypeName());
            } else {
                // This hides the flight card even if a flight number made it visible above.
                flightCard.setVisibility(View.GONE);
                if (orderInfo.getServiceTypeId() == OrderInfo.SERVICE_TYPE_RENT) {
                    typeCard.setIconResource(R.drawable.rent_short_time);
                    typeCard.setTitleRes(R.string.global_plane_rent);
                } else if (orderInfo.getServiceTypeId() == OrderInfo.SERVICE_TYPE_HALF_DAY_RANT) {
                    typeCard.setIconResource(R.drawable.rent_half_day);
                    typeCard.setTitleRes(R.string.global_half_day_rant);
                } else {
                    typeCard.setIconResource(R.drawable.rent_all_day);
                    typeCard.setTitleRes(R.string.global_day_rant);
                }
            }
        }

        // Settle type 1 fills the type card with the starting duration followed by the starting
        // mileage. Type 2 shows a fixed text, and any other value leaves the card's content unset.
        if(orderInfo.getOrderSettleType() == 1)
        {
            OrderPrice orderPrice = orderInfo.getOrderPrice();

            StringBuilder priceBuilder = new StringBuilder();
            priceBuilder.append(DateUtils.formatDuration(orderPrice.getStartTimeLength())).append(
                    FormatUtils.formatDistanceKm(orderPrice.getStartMileage()));

            typeCard.setContent(getString(R.string.rent_type_price1_2, priceBuilder.toString()));
        }else if(orderInfo.getOrderSettleType() == 2)
        {
            typeCard.setContentRes(R.string.rent_type_price_2);
        }

        serverTimeProvider = ServerClock.getInstance(getActivity());
        long planTime = orderInfo.getPlanStartTime();
        // The relative date is measured against the server clock, not the device clock.
        dateCard.setTitle(DateUtils.formatDateTimeRelative(serverTimeProvider.currentTime().getTime(), planTime));

        // 起始位置
        Poi startPoi = orderInfo.getStartPoi();
        // An alias, when present, replaces the POI title on the main line. The address always goes
        // on the sub line.
        if (StringUtil.isNotEmpty(startPoi.getAliasName())) {
            fromCard.setMainText(startPoi.getAliasName());
        } else {
            fromCard.setMainText(startPoi.getTitle());
        }
        fromCard.setSubText(startPoi.getAddress());

        // 目的地
        Poi endPoi = orderInfo.getEndPoi();
        if (StringUtil.isNotEmpty(endPoi.getAliasName())) {
            toCard.setMainText(endPoi.getAliasName());
        } else {
            toCard.setMainText(endPoi.getTitle());
        }
        toCard.setSubText(endPoi.getAddress());

        // 选中车型
        CarType carType = orderInfo.getCarType();
        // Falls back to the web picture when the car type has no app picture.
        PictureInfo webPicture = carType.getAppPic();
        if (null == webPicture) {
            webPicture = carType.getWebPic();
        }
        carIconView.setImageUrl(webPicture.getMiddleUrl(), ImageCacheManager
                .getInstance().getImageLoader());
        carTypeView.setText(carType.getTypeName());
        // Only the first sub-type name is shown, so the array needs at least one entry.
        carNameView.setText(carType.getSubCarTypeName()[0]);
        // 结算帐号
        if (orderInfo.getBusinessId() != null) {
            accountCard.setTitle(orderInfo.getBusinessName());
        } else {
            accountCard.setTitleRes(R.string.journey_account_default);
        }

        // Status 1 shows the tips, order id and creation time and hides the step image. The same
        // status selects the repay path in onClick and the cancel menu in onCreateOptionsMenu.
        if (orderInfo.getOrderStatus() == 1) {
            tipsView.setVisibility(View.VISIBLE);
            orderInfoView.setVisibility(View.VISIBLE);
            orderIdView.setText("" + orderInfo.getOrderId());
            bookTimeView.setText(DateUtils.formatMillis(
                    Long.valueOf(orderInfo.getCreateTime()),
                    "yyyy-MM-dd HH:mm"));
            rootView.findViewById(R.id.schedule_step_img).setVisibility(
                    View.GONE);
        }

        serviceLayout.updateServiceVisibility(orderInfo.getCarType()
                .getTypeId());
        // The voucher is only displayed here, so its arrow is hidden. Without a coupon the whole
        // card is hidden and couponFee stays 0.
        voucherCard.setArrowVisible(false);
        CouponInfo couponInfo = orderInfo.getCoupon();
        double couponFee = 0;
        if (null != couponInfo) {
            voucherCard.setTitle(couponInfo.getName());
            // 优惠卷类型
            if (couponInfo.getType() == CouponInfo.COUPON_TYPE_RATION) {
                couponFee = couponInfo.getCouponFee();
                if (couponFee <= 0) {
                    couponFee = couponInfo.getAmount();
                }
            } else {
                couponFee = orderInfo.getPlanFee();
            }
        } else {
            voucherCard.setVisibility(View.GONE);
        }

        // 价格
        double totalFee = orderInfo.getPlanFee()
                - orderInfo.getActivityPreferentialPrice();
        // The payable amount is the plan fee minus the activity discount minus the coupon, floored
        // at 0. For example, plan 100, activity 10 and coupon 30 give 60, while a coupon of 120
        // gives 0.
        double payFee = (totalFee - couponFee);
        if (payFee < 0) {
            payFee = 0;
        }

        // formatDecimal sets the number's format. The currency sign is prepended here.
        priceView.setText("￥" + FormatUtils.formatDecimal(payFee));

        // 构建给callcenter的地址
        AddressInfo startOfCallcenter = new AddressInfo(
                startPoi.getLongitude(), startPoi.getLatitude());
        // Later setters overwrite earlier ones. The city id ends as the order's city id, and the
        // alias becomes the alias name, or the title when that is empty.
        startOfCallcenter.setCityId(startPoi.getCityCode());
        startOfCallcenter.setDetail(startPoi.getAddress());
        startOfCallcenter.setAlias(startPoi.getTitle());
        startOfCallcenter
                .setAlias(StringUtil.isEmpty(startPoi.getAliasName()) ? startPoi
                        .getTitle() : startPoi.getAliasName());
        startOfCallcenter.setName(startPoi.getTitle());
        startOfCallcenter.setCityId(orderInfo.getCityId());
        startOfCallcenter.setIsTop(startPoi.getIsTop());
        startOfCallcenter.setEnterFlag(1);

        AddressInfo endOfCallcenter = new AddressInfo(endPoi.getLongitude(),
                endPoi.getLatitude());
        endOfCallcenter.setCityId(endPoi.getCityCode());
        endOfCallcenter.setDetail(endPoi.getAddress());
        endOfCallcenter.setAlias(StringUtil.isEmpty(endPoi
                .getAliasName()) ? endPoi.getTitle() : endPoi.getAliasName());
        endOfCallcenter.setName(endPoi.getTitle());
        endOfCallcenter.setCityId(orderInfo.getCityId());
        endOfCallcenter.setIsTop(endPoi.getIsTop());
        endOfCallcenter.setEnterFlag(1);

        // Airport pickup sends only the end address and drop-off only the start address. Every
        // other service sends both, start first, and submitOrder takes them in this order by
        // addressIndex.
        if (orderInfo.getServiceTypeId() == OrderInfo.SERVICE_TYPE_PLANE_ARRIVE) {
            addressCount = 1;
            addressInfos[0] = endOfCallcenter;
        } else if (orderInfo.getServiceTypeId() == OrderInfo.SERVICE_TYPE_PLANE_GO) {
            addressInfos[0] = startOfCallcenter;
            addressCount = 1;
        } else {
            addressInfos[0] = startOfCallcenter;
            addressInfos[1] = endOfCallcenter;
            addressCount = 2;
        }
    }

    /**
     * Formats the message resource with args and shows a dialog whose single button is handled by
     * DismissDialogListener.
     */
    private void showTipsDialog(int msgResId, Object... args) {
        RTDialogFragment dialog = RTDialogFragment.newInstance(getResources()
                .getString(msgResId, args), false);
        dialog.setConfirmButton(R.string.tips_know_tips,
                new DismissDialogListener(this));
        dialog.show(getFragmentManager(), "iKnowDialog");
    }

    /**
     * 取消AsyncTask
     */
    private void cancelTask(AsyncTask<?, ?, ?> task) {
        // Null and finished tasks are skipped. cancel(true) also allows a running background
        // thread to be interrupted.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }

    // 将积压订单的取消操作放在action bar上
    private void addCancelActionView(Menu menu) {
        // The journey_cancel_order menu must be inflated first or item is null.
        // onCreateOptionsMenu calls this right after inflating it.
        MenuItem item = menu.findItem(R.id.journey_cancel_order);
        View actionView = View.inflate(getActivity(),
                R.layout.view_global_action_view, null);
        TextView actionTextView = (TextView) actionView
                .findViewById(R.id.menuItemView);
        actionTextView.setText(R.string.journey_cancel_order);

        item.setActionView(actionView);
        // The click listener sits on the custom text view rather than the menu item, so taps go to
        // PayClickListener and not to onOptionsItemSelected.
        actionTextView.setOnClickListener(new PayClickListener(this));
    }

    /**
     * The three clickable views route to this fragment's onClick. The agreement checkbox reports
     * to its own listener.
     */
    private void bindListeners() {
        nextStepButton.setOnClickListener(this);
        cancelRuleIcon.setOnClickListener(this);
        protocolView.setOnClickListener(this);
        agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
    }

    /**
     * Must run before bindListeners and bindOrderInfo, since both use the views found here.
     */
    private void bindViews() {
        tipsView = (TextView) rootView.findViewById(R.id.pay_tips);
        orderInfoView = rootView.findViewById(R.id.order_info);
        orderIdView = (TextView) rootView.findViewById(R.id.orderIdTextView);
        bookTimeView = (TextView) rootView.findViewById(R.id.bookTimeTextView);

        contentScrollView = (ScrollView) rootView
                .findViewById(R.id.content_scroll_view);
        nextStepButton = (Button) rootView.findViewById(R.id.next_step);
        cancelRuleIcon = (ImageView) rootView.findViewById(R.id.cancle_rule);
        cancelRuleInfoView = (TextView) rootView
                .findViewById(R.id.cancle_rule_info);

        userCard = (MenuCardView) rootView.findViewById(R.id.journey_user);
        flightCard = (MenuCardView) rootView.findViewById(R.id.journey_flight);
        typeCard = (MenuCardView) rootView.findViewById(R.id.journey_type);
        dateCard = (MenuCardView) rootView.findViewById(R.id.journey_date);
        fromCard = (MenuCardView) rootView.findViewById(R.id.journey_from);
        toCard = (MenuCardView) rootView.findViewById(R.id.journey_to);

        carIconView = (NetworkImageView) rootView
                .findViewById(R.id.selected_car_icon);
        carTypeView = (TextView) rootView.findViewById(R.id.car_type);
        carNameView = (TextView) rootView.findViewById(R.id.car_name);

        voucherCard = (MenuCardView) rootView
                .findViewById(R.id.special_discount_voucher);
        serviceLayout = (TripBookServiceLayout) rootView
                .findViewById(R.id.serviceLayout);

        accountCard = (MenuCardView) rootView.findViewById(R.id.estimate_account);

        agreeCheckBox = (CheckBox) rootView
                .findViewById(R.id.journey_agree_protocol);
        priceView = (TextView) rootView.findViewById(R.id.car_price);

        protocolView = (TextView) rootView.findViewById(R.id.flycar_protocol);
    }

    /**
     * 预约单提交，先判断是否需要修改地址
     */
    final void submitOrder() {
        // Sends one address correction per call, for addressInfos[addressIndex]. The order is
        // created only when no correction applies (isAddAddress is not 1, or status is not 0) or
        // addressIndex has reached addressCount. This method never advances addressIndex.
        // scheduleProgress must be set before the order is created.
        if (orderInfo.getIsAddAddress() == 1 && orderInfo.getOrderStatus() == 0
                && addressIndex < addressCount) {
            addressTask = new ModifyAddressTask(this, null);
            addressTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    addressInfos[addressIndex]);
        } else {
            // 下单
            orderSubmitTask = new CreateOrderTask(getActivity(), scheduleProgress);
            orderSubmitTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    orderInfo);
        }
    }

    /**
     * 用车时间是否过长
     */
    private boolean isPlanTimeValid() {
        boolean isValid = false;
        // Only booked orders are checked. A plan start earlier than DateUtils.plus45Minutes of the
        // server's current time is rejected with a tip, and every other business type passes.
        if (orderInfo.getBusiType() == OrderInfo.BUSI_TYPE_BOOK
                && orderInfo.getPlanStartTime() < DateUtils
                .plus45Minutes(serverTimeProvider.currentTime().getTime())) {
            showTipsDialog(R.string.tips_choose_car_too_long);
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 付款
     */
    private void payOrder() {
        // The backlog order goes straight to OrderProvider.rebookOrder. No plan-time check,
        // progress dialog or address step runs on this path.
        OrderProvider.getInstance(getActivity()).rebookOrder(getActivity(),
                orderInfo);
    }

    /**
     * 弹出订单取消对话框
     */
    final void showCancelDialog() {
        RTDialogFragment dialog = RTDialogFragment.newInstance(
                R.string.journey_cancel_order_title, R.drawable.dialog_icon_cancle,
                R.string.journey_cancel_order_body);
        // The dialog is shown before its buttons are set. Confirm goes to
        // CancelOrderConfirmListener.
        dialog.show(getFragmentManager(), "cancelDialogFragment");
        dialog.setConfirmButton(R.string.journey_cancel_order_confirm, new CancelOrderConfirmListener(this));
        // The cast picks the ConfirmListener overload for the null cancel listener.
        dialog.setCancelButton(R.string.journey_cancel_order_cancel,
                (ConfirmListener) null);
    }

    @Override
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.next_step:
                // 积压单继续付款
                if (orderInfo.getOrderStatus() == 1) {
                    payOrder();
                } else {
                    // 首先判断用车时间
                    if (isPlanTimeValid()) {
                        // Car type ids 3 and 2 use a custom progress layout. All other types use
                        // the helper's default dialog.
                        if (orderInfo.getCarType().getTypeId() == 3
                                || orderInfo.getCarType().getTypeId() == 2) {
                            scheduleProgress = new ProgressDialogHelper(
                                    getActivity(),
                                    R.string.tips_schedule_ing,
                                    R.layout.view_create_order_dialog);
                        } else {
                            scheduleProgress = new ProgressDialogHelper(
                                    getActivity(), R.string.tips_schedule_ing);
                        }
                        scheduleProgress.showProgress();
                        // Resetting to 0 makes every submission start with the first address in
                        // addressInfos.
                        addressIndex = 0;
                        submitOrder();
                    }
                }
                break;
            case R.id.flycar_protocol:
                // The protocol page URL is built from the network base address and opened in the
                // in-app web view with the protocol title.
                String url = NetworkUtils.getInstance(getActivity())
                        .buildUrl(getActivity(), "/wap/user/serviceProtocol");
                WebViewActivity.start(getActivity(),
                        getString(R.string.flycar_protocol_title), url);
                break;
            case R.id.cancle_rule:
                // Toggles the cancel-rule text and swaps the arrow icon to match.
                if (cancelRuleInfoView.getVisibility() == View.VISIBLE) {
                    cancelRuleIcon.setImageResource(R.drawable.cancel_order_tips_down);
                    cancelRuleInfoView.setVisibility(View.GONE);
                } else {
                    cancelRuleIcon.setImageResource(R.drawable.cancel_order_tips_up);
                    cancelRuleInfoView.setVisibility(View.VISIBLE);
                }
                // Posting the scroll runs it after this click returns, once the visibility change
                // can take effect in the layout.
                clickedView.post(new ScrollToBottomRunnable(this));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing drops items added by the activity or other fragments, so only this screen's
        // actions remain.
        menu.clear();

        // The order is read from the arguments rather than orderInfo, so the menu does not depend
        // on bindOrderInfo having run.
        OrderInfo parOrderInfo = getArguments().getParcelable("OrderInfo");
        if (parOrderInfo.getOrderStatus() != 1) {
            getActivity().getActionBar().setTitle(R.string.fillout_journey3);
        } else {
            getActivity().getActionBar().setTitle(R.string.fillout_journey3_2);
            inflater.inflate(R.menu.journey_cancel_order, menu);
            addCancelActionView(menu);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_schedule_pay, container,
                false);

        // The order of these calls matters: views first, then listeners, then data, because the
        // later steps use the fields bindViews sets.
        bindViews();
        bindListeners();
        bindOrderInfo();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Each task is cancelled only if it exists and has not finished.
        cancelTask(addressTask);
        cancelTask(orderSubmitTask);
        cancelTask(pendingTask);

        super.onDestroy();
    }
}
