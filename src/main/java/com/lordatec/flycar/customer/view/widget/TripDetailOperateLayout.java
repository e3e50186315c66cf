/*
 * Horizontal, scrollable strip of trip actions for an order detail screen. showMenu builds the
 * items from the order status and gives each a string tag; onClick dispatches on that tag to show
 * location or driver screens, call support, confirm cancellation, share or rate. Arrow images at
 * both ends get click listeners, and updateArrowStates greys out an arrow based on a scroll
 * offset. startCancelOrder runs a CancelOrderTask, which onDetachedFromWindow cancels. Dialogs are
 * shown through the context cast to Activity, so the host context must be an Activity.
 */
package com.lordatec.flycar.customer.view.widget;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.CarLocationActivity;
import com.lordatec.flycar.customer.activity.DriverInfoActivity;
import com.lordatec.flycar.customer.activity.EvaluationActivity;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.common.util.WeChatShare;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.provider.ServerClock;
import com.lordatec.flycar.customer.provider.ShareInfoProvider;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.dialog.CallPhoneDialogFragment;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;
import com.lordatec.flycar.customer.view.dialog.ShareDialogFragment;
import com.lordatec.flycar.customer.wxapi.WXEntryActivity;

public class TripDetailOperateLayout extends FrameLayout implements View.OnClickListener {
	
	private ImageView leftArrow;
	private ImageView rightArrow;
	LinearLayout menuLayout;
	EnhanceHorizontalScrollView menuScrollView;
	private boolean initialized = true;
	Fragment fragment;
	OrderInfo orderInfo;
	CancelOrderTask cancelTask;

	public TripDetailOperateLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TripDetailOperateLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.view_trip_detail_operate, this, true);
		leftArrow = (ImageView) contentView.findViewById(R.id.leftRowImageView);
		rightArrow = (ImageView) contentView.findViewById(R.id.rightRowImageView);
		// Starts with the left arrow disabled, since the strip begins at scroll offset 0.
		disableLeftArrow();
		menuScrollView = (EnhanceHorizontalScrollView) contentView.findViewById(R.id.menuScrollView);
		menuLayout = (LinearLayout) contentView.findViewById(R.id.menuLayout);
		leftArrow.setOnClickListener(new ScrollToStartClickListener(this));
		rightArrow.setOnClickListener(new ScrollToEndClickListener(this));
		menuScrollView.setScrollListener(new TripScrollChangeListener(this));
	}
	
	public void setFragment(Fragment fragment){
		this.fragment = fragment;
	}
	
	/**
	 * 定单信息
	 * @param order
	 */
	public void setOrderInfo (OrderInfo order) {
		this.orderInfo = order;
	}
	
	/**
	 * 生成菜单
	 * @param config
	 * @return
	 */
	private View createMenuItem (MenuItemConfig config) {
		View result;
		// Animated items need a separate AnimImageView child for the icon. Static items draw the
		// icon as the top compound drawable of a single TextView.
		if (config.animated) {
			LinearLayout linearLayout = new LinearLayout(getContext());
			result = linearLayout;
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setGravity(Gravity.CENTER);
			linearLayout.setBackgroundResource(R.drawable.order_detail_menu_selector);
			linearLayout.setClickable(true);
			//icon
			AnimImageView icon = new AnimImageView(getContext());
			icon.setBackgroundResource(config.iconRes);
			icon.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			linearLayout.addView(icon);
			//title
			TextView titleTv = new TextView(getContext());
			titleTv.setText(config.titleRes);
			titleTv.setTextColor(getResources().getColor(R.color.white));
			titleTv.setTextSize(13);
			titleTv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			linearLayout.addView(titleTv);
			//linearLayout
			linearLayout.setLayoutParams(new LayoutParams(config.itemWidth, LayoutParams.WRAP_CONTENT));
			// The tag is the only thing onClick switches on, so it must match one of the strings
			// checked there.
			linearLayout.setTag(config.tag);
			linearLayout.setOnClickListener(this);
		} else {
			TextView titleTv = new TextView(getContext());
			result = titleTv;
			titleTv.setText(config.titleRes);
			titleTv.setBackgroundResource(R.drawable.order_detail_menu_selector);
			titleTv.setClickable(true);
			titleTv.setGravity(Gravity.CENTER);
			titleTv.setTextColor(getResources().getColor(R.color.white));
			titleTv.setTextSize(13);
			titleTv.setCompoundDrawablesWithIntrinsicBounds(0, config.iconRes, 0, 0);
			titleTv.setLayoutParams(new LayoutParams(config.itemWidth, LayoutParams.WRAP_CONTENT));
			titleTv.setTag(config.tag);
			titleTv.setOnClickListener(this);
		}
		return result;
	}
	
	/**
	 * 初始菜单
	 * @param order
	 */
	public void showMenu (OrderInfo order) {
		this.orderInfo = order;
		// Four items fit per screen: the screen width minus both arrow sizes, divided by 4. For
		// example, 1080 px with 60 px arrows gives (1080 - 120) / 4 = 240 px per item.
		int itemWidth = (getContext().getResources().getDisplayMetrics().widthPixels
				-(int)getContext().getResources().getDimension(R.dimen.mytrip_detail_menu_arrow_size)*2)/4;
		int status = order.getOrderStatus();
		MenuItemConfig itemConfig = null;
		//车辆实时位置
		itemConfig = new MenuItemConfig(itemWidth);
		itemConfig.tag ="carLocation";
		//行程中动态图标
		if (status == 7) {
			itemConfig.iconRes = R.anim.mytrip_detail_menu_item_location_anim;
			itemConfig.animated = true;
		}else {
			itemConfig.iconRes = R.drawable.mytrip_detail_menu_icon_location_1;
		}
		//结束行程后标题变化
		if (status == 8) {
			itemConfig.titleRes = R.string.mytrip_detail_menu_item_title_location1;
		}else {
			itemConfig.titleRes = R.string.mytrip_detail_menu_item_title_location;
		}
		// Items are appended to menuLayout without clearing it first, so each call adds a full
		// set.
		menuLayout.addView(createMenuItem(itemConfig));
		//司机信息
		itemConfig = new MenuItemConfig(itemWidth, R.string.mytrip_detail_menu_item_title_driver,
				R.drawable.mytrip_detail_menu_icon_driverinfo, "driverInfo");
		menuLayout.addView(createMenuItem(itemConfig));
		//客服
		itemConfig = new MenuItemConfig(itemWidth);
		itemConfig.tag = "customer";
		itemConfig.iconRes = R.drawable.mytrip_detail_menu_icon_complaint;
		if (status == 8) {
			itemConfig.titleRes = R.string.mytrip_detail_menu_item_title_bill;
		}else {
			itemConfig.titleRes = R.string.mytrip_detail_menu_item_title_customer;
		}
		menuLayout.addView(createMenuItem(itemConfig));
		// Status 7 gives 4 items (location, driver, customer, share). Status 8 gives 5 items,
		// adding evaluation. Any other status gives 5 items, adding cancel order.
		if (status != 7 && status != 8) {
			//取消订单
			itemConfig = new MenuItemConfig(itemWidth, R.string.mytrip_detail_menu_item_title_cancel_order,
					R.drawable.mytrip_detail_menu_icon_cancle, "cancelOrder");
			menuLayout.addView(createMenuItem(itemConfig));
		}
		if (status == 8) {
			//评价司机
			itemConfig = new MenuItemConfig(itemWidth, R.string.mytrip_detail_menu_item_title_cancel_evaluation,
					R.drawable.mytrip_detail_menu_icon_rankdriver, "evaluation");
			menuLayout.addView(createMenuItem(itemConfig));
		}
		//分享
		int resId = (status == 8?
				R.string.mytrip_detail_menu_item_title_share1:R.string.mytrip_detail_menu_item_title_share);
		itemConfig = new MenuItemConfig(itemWidth, resId,
				R.drawable.mytrip_detail_menu_icon_share, "share");
		menuLayout.addView(createMenuItem(itemConfig));
		Log.i("trip_menu", "menuLayout.size="+menuLayout.getChildCount());
		// With 4 items, as for status 7, everything fits across the screen, so the right arrow is
		// disabled. With 5 items it stays enabled for scrolling.
		if (menuLayout.getChildCount() < 5) {
			disableRightArrow();
		}
	}

	private void disableLeftArrow() {
			 leftArrow.setImageResource(R.drawable.mytrip_detail_icon_arrow_left_disable);
			 leftArrow.setEnabled(false);
	}
	
	synchronized void updateArrowStates (int toX) {
		// The maximum scroll offset is content width minus viewport width, e.g. 1200 - 960 = 240,
		// so an offset of 240 or more counts as the end. If the content is narrower than the
		// viewport, the target is negative and the first branch wins even at offset 0.
		int targetScrollX = menuLayout.getWidth()-menuScrollView.getWidth();
		if (toX >= targetScrollX) {
			enableLeftArrow();
			disableRightArrow();
		}else if(toX <= 0){
			disableLeftArrow();
			enableRightArrow();
		}else {
			enableLeftArrow();
			enableRightArrow();
		}
	}
	
	private void enableLeftArrow() {
		leftArrow.setImageResource(R.drawable.mytrip_detail_icon_arrow_left);
		leftArrow.setEnabled(true);
	}
	
	private void disableRightArrow() {
		rightArrow.setImageResource(R.drawable.mytrip_detail_icon_arrow_right_disable);
		rightArrow.setEnabled(false);
	}
	
	private void enableRightArrow() {
		rightArrow.setImageResource(R.drawable.mytrip_detail_icon_arrow_right);
		rightArrow.setEnabled(true);
	}
	
	/**
	 * 拨打客服电话
	 */
	final void callCustomerService () {
		CallPhoneDialogFragment fragment = CallPhoneDialogFragment.newInstance(
				getContext().getString(R.string.global_contact_customer_title),
				getContext().getString(R.string.global_contact_customer_telephone));
		// The context is cast to Activity; any other context type throws ClassCastException here.
		FragmentManager fm = ((Activity)getContext()).getFragmentManager();
		fragment.show(fm, "callPhoneDailog");
	}
	
	/**
	 * 取消订单弹出框
	 */
	private void showCancelOrderDialog () {
		// Fee rules below compare against the time from ServerClock, not the device clock.
		long currentTime = ServerClock.getInstance(getContext()).currentTime().getTime();
		StringBuilder message = new StringBuilder();
		// For booked orders, 1800000 ms is 30 minutes. Thirty minutes or more before the planned
		// start is free. After the planned start, the full planned fee applies. In between, 30%
		// applies, e.g. a planned fee of 100 gives 30.
		if (orderInfo.getBusiType() == OrderInfo.BUSI_TYPE_BOOK) {
			long diff = orderInfo.getPlanStartTime()-currentTime;
			if (diff >= 1800000) {
				message.append("当前取消不扣取任何费用。<br>");
				message.append("如使用优惠券，优惠券将全额退还。");
			}else if (diff < 0) {
				message.append("当前已过了您约定的上车时间，取消订单将收取全部预估费用，共计");
				message.append(FormatUtils.formatMoney(orderInfo.getPlanFee())).append("。<br>");
				message.append("如使用优惠券，系统将优先从优惠券中抵扣。");
			} else {
				message.append("当前距您约定的上车时间不足30分钟，取消订单将收取预估费用的30%，共计");
				message.append(FormatUtils.formatMoney(orderInfo.getPlanFee()*0.3)).append("。<br>");
				message.append("如使用优惠券，系统将优先从优惠券中抵扣。");
			}
		} else {
			// Other orders are charged the start fee only when the status has reached arrived and
			// more than 5 minutes (300000 ms) have passed since arrival. A null order price leaves
			// the amount at 0.
			long diff = currentTime-orderInfo.getArrivedTime();
			if (orderInfo.getOrderStatus() >= OrderInfo.ORDER_STATUS_ARRIVED &&  diff > 5 * 60 * 1000) {
				double amount = 0;
				if (orderInfo.getOrderPrice() != null) {
					amount = orderInfo.getOrderPrice().getStartFee();
				}
				message.append("当前已过了您约定的上车时间，取消订单将收取全部预估费用，共计");
				message.append(FormatUtils.formatMoney(amount)).append("。<br>");
				message.append("如使用优惠券，系统将优先从优惠券中抵扣。");
			}else {
				message.append("当前取消不扣取任何费用。<br>");
				message.append("如使用优惠券，优惠券将全额退还。");
			}
		}
		RTDialogFragment dialog = RTDialogFragment.newInstance(R.string.mytrip_detail_dialog_cancel_order_title,
				R.drawable.dialog_icon_cancle, message.toString());
		FragmentManager fm = ((Activity)getContext()).getFragmentManager();
		dialog.show(fm, "tipsDialogFragment");
		// Buttons are set after show(); the confirm button carries a TripDialogConfirmListener
		// built around this layout, and the cancel button has no listener.
		dialog.setConfirmButton(R.string.mytrip_detail_dialog_cancel_order_confirm,
				new TripDialogConfirmListener(this));
		dialog.setCancelButton(R.string.mytrip_detail_dialog_cancel_order_cancel, null);
	}
	
	/**
	 * 开始取消订单
	 */
	final void startCancelOrder () {
		ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(
				(Activity)getContext(), R.string.mytrip_detail_cancel_order_loading);
		cancelTask = new CancelOrderTask(this, progressDialogHelper);
		// Runs on the shared thread pool rather than the serial executor. The task is kept in
		// cancelTask so onDetachedFromWindow can cancel it.
		cancelTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * 订单状态无效的提示框
	 */
	final void showInvalidStatusDialog () {
		RTDialogFragment dialog = RTDialogFragment.newInstance(R.string.global_dialog_title,
				R.drawable.dialog_icon_hint, R.string.mytrip_detail_cancel_order_invalid_status);
		FragmentManager fm = ((Activity)getContext()).getFragmentManager();
		dialog.show(fm, "statusInvalidDialogFragment");
		dialog.setConfirmButton(R.string.mytrip_detail_cancel_order_invalid_confirm, null);
		// Unlike the cancel-order dialog, here confirm has no listener and the cancel button
		// carries the TripDialogCancelListener.
		dialog.setCancelButton(R.string.mytrip_detail_cancel_order_invalid_cancel,
				new TripDialogCancelListener(this));
	}

	@Override
	public void onClick(View v) {
		// A view without a tag yields null, which matches no branch, so the click is ignored.
		String tag = (String) v.getTag();
		if ("carLocation".equals(tag)) {
			//实时位置
			if (2 == orderInfo.getOrderStatus() || 3 == orderInfo.getOrderStatus()) {
				// Statuses 2 and 3 show a toast instead of opening the screen; the driver item
				// below uses the same check.
				ToastUtils.showToast(getContext(), "正在派单，请稍后再看");
			} else {
				CarLocationActivity.start(getContext(), orderInfo);
			}
		} else if ("driverInfo".equals(tag)) {
			//司机信息
			if (2 == orderInfo.getOrderStatus() || 3 == orderInfo.getOrderStatus()) {
				ToastUtils.showToast(getContext(), "正在派单，请稍后再看");
			} else {
				DriverInfoActivity.start(getContext(), orderInfo);
			}
		} else if ("customer".equals(tag)) {
			//客服
			callCustomerService();
		} else if ("cancelOrder".equals(tag)) {
			//取消订单
			showCancelOrderDialog();
		} else if ("share".equals(tag)) {
			//分享
			if (OrderInfo.ORDER_STATUS_SERVICE_ENDED == orderInfo.getOrderStatus()) {
				//行程结束后的分享
				WXEntryActivity.shareTime = 0;
				// Ended trips open the share dialog with argument 2. shareTime is reset to 0
				// before this and the in-trip text share.
				ShareDialogFragment fragment = ShareDialogFragment.newInstance(2);
				FragmentManager fm = ((Activity)getContext()).getFragmentManager();
				fragment.show(fm, "shareDailog");
			} else {
				//行程分享中
				String title;
				String article;
				StringBuilder articleBuilder = new StringBuilder();
				if (OrderInfo.ORDER_STATUS_SERVICE_STARTED == orderInfo.getOrderStatus()) {
					title = "我的到达行程";
					// The planned end is the planned start plus the planned length multiplied by
					// 1000, treating the length as seconds.
					long planEndTime = orderInfo.getPlanStartTime() + orderInfo.getPlanTimeLength()*1000;
					String endTime = DateUtils.formatMillis(planEndTime, "yyyy年MM月dd日 HH:mm");
					String endAddress = orderInfo.getEndPoi() != null ?
							orderInfo.getEndPoi().getTitle() : "";
					// Fills the ${planEndTime} and ${endAddress} placeholders of the article
					// fetched for 1008. A missing end POI gives an empty address.
					article = ShareInfoProvider.getInstance(getContext()).getShareInfo(1008)
							.getArticle().replaceAll("\\$\\{planEndTime\\}", endTime)
							.replaceAll("\\$\\{endAddress\\}", endAddress);
				}else {
					title = "我的出发行程";
					String startTime = DateUtils.formatMillis(orderInfo.getPlanStartTime(), "yyyy年MM月dd日 HH:mm");
					String startAddress = orderInfo.getStartPoi() != null ?
							orderInfo.getStartPoi().getTitle() : "";
					// Fills the ${startTime} and ${startAddress} placeholders of the article
					// fetched for 1007. A missing start POI gives an empty address.
					article = ShareInfoProvider.getInstance(getContext()).getShareInfo(1007)
							.getArticle().replaceAll("\\$\\{startTime\\}", startTime)
							.replaceAll("\\$\\{startAddress\\}", startAddress);
				}
				articleBuilder.append(article).append("");
				WXEntryActivity.shareTime = 0;
				WeChatShare.shareText(getContext(), title, articleBuilder.toString(), false);
			}
		} else if ("evaluation".equals(tag)) {
			//评价司机
			EvaluationActivity.startWithOrder(getContext(), orderInfo);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancels the task and allows interruption, so it does not keep running for a detached
		// view.
		if (cancelTask != null) {
			cancelTask.cancel(true);
		}
		super.onDetachedFromWindow();
	}

}
