/*
 * Shows the details of one trip order and keeps them in sync with changes made elsewhere.
 * onActivityCreated reads the arguments packed by newInstance, sets orderId and calls
 * loadOrderDetail, which hides the page and runs OrderDetailLoadTask. bindOrderInfo then fills
 * every cached view from the orderInfo field and shows the page again, so that field must be set
 * before it runs. A local broadcast receiver for the order-changed action is registered in
 * onAttach and unregistered in onDetach. When the contact editor returns, onActivityResult updates
 * orderInfo and broadcasts that same action.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.MyTripDetailActivity;
import com.lordatec.flycar.customer.common.util.ArrayUtils;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.model.CarType;
import com.lordatec.flycar.customer.model.ContactInfo;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.OrderPrice;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.task.InsideViewDisplayDelegate;
import com.lordatec.flycar.customer.view.widget.EmptyLayout;
import com.lordatec.flycar.customer.view.widget.EnhanceScrollView;
import com.lordatec.flycar.customer.view.widget.TripBookServiceLayout;
import com.lordatec.flycar.customer.view.widget.TripDetailOperateLayout;

public class MyTripDetailFragment extends Fragment
{
	/**
	 * orderId is stored only when positive and orderInfo only when non-null, while source is
	 * always stored. A missing orderId later reads back as 0 from getLong.
	 */
	public static MyTripDetailFragment newInstance(long orderId, OrderInfo orderInfo, int source)
	{
		MyTripDetailFragment fragment = new MyTripDetailFragment();
		Bundle args = new Bundle();
		if (orderId > 0)
		{
			args.putLong("orderId", orderId);
		}
		if (orderInfo != null)
		{
			args.putParcelable("orderInfo", orderInfo);
		}
		args.putInt("source", source);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * This menu may be null, so setupOperateLayout checks it before removing the operate item.
	 */
	Menu optionsMenu;
	private TextView orderIdText;
	long orderId;
	OrderInfo orderInfo;
	/**
	 * contactInfo starts out empty. bindOrderInfo fills it from the order's passenger fields, and
	 * onActivityResult replaces it with the edited contact.
	 */
	ContactInfo contactInfo = new ContactInfo();
	private TextView bookTimeText;
	private TextView planFeeLabelText;
	private TextView planFeeText;
	private TextView linkmanText;
	private TextView serviceTypeText;
	private TextView flightNumberText;
	private View flightNumberRow;
	private TextView carTypeText;
	private TextView startRentInfoText;
	private TextView planTimeText;
	private TextView startAddressText;
	private TextView startAddressDetailText;
	private TextView endAddressText;
	private TextView endAddressDetailText;
	private TextView bookStatusText;
	private ImageView bookStatusImage;

	private InsideViewDisplayDelegate insideViewDelegate;
	private OrderDetailLoadTask loadTask;
	EmptyLayout emptyLayout;
	private EnhanceScrollView pageScrollView;

	private View rootView;

	private View flightNumberDivider;

	private View goOrderFeeLayout;// 去程费用明细

	private View goOrderFeeDivider;// 去程费用明细分割线

	private View bookServiceLayout;// 预定服务

	private View marginView;// 边距

	/**
	 * Despite its name, this field holds the view with id cancelOrderDescLayout. The flight number
	 * row itself is flightNumberRow.
	 */
	private View flightNumberLayout;// 取消订单说明

	private View pointLayout;// 减排点数
	private TextView pointText;// 得分

	private TextView reduceCo2Text;// 减排CO2

	private TextView reduceHazeText;// 减排PM2.5

	private int source;// 订单来源

	TripDetailOperateLayout operateLayout;// 我的出行详情页按钮视图

	private TripBookServiceLayout serviceLayout;// 预定服务展示

	/**
	 * The receiver is created here with this fragment. It is registered and unregistered in the
	 * attach and detach callbacks.
	 */
	private BroadcastReceiver orderChangedReceiver = new TripDetailOrderReceiver(this);

	/**
	 * This manager is set in onAttach and stays null until then.
	 */
	private LocalBroadcastManager broadcastManager = null;

	final void loadOrderDetail()
	{
		// The content stays hidden while loading, and bindOrderInfo makes it visible again.
		pageScrollView.setVisibility(View.GONE);
		// A new task is created on every load. loadTask keeps only the latest one, which is the
		// one onDetach cancels.
		loadTask = new OrderDetailLoadTask(this, insideViewDelegate);
		loadTask.execute();
	}

	private void registerOrderReceiver()
	{
		IntentFilter intentFilter = new IntentFilter();
		// onActivityResult broadcasts this same action, so this fragment's own receiver also gets
		// its own updates.
		intentFilter.addAction("com.lordatec.flycar.customer.orderInfoChanged");
		broadcastManager.registerReceiver(orderChangedReceiver, intentFilter);
	}

	/**
	 * 反注册订单详情接收器
	 */
	private void unregisterOrderReceiver()
	{
		broadcastManager.unregisterReceiver(orderChangedReceiver);
	}

	/**
	 * This requires the views from onCreateView and a non-null orderInfo field.
	 */
	final void bindOrderInfo()
	{
		pageScrollView.setVisibility(View.VISIBLE);
		// 设置行程单号
		orderIdText.setText(String.valueOf(orderInfo.getOrderId()));
		bookTimeText.setText(DateUtils.formatMillis(orderInfo.getCreateTime(), "yyyy-MM-dd HH:mm"));

		// 设置车辆种类信息
		StringBuilder builder = new StringBuilder();

		// The car type label uses the old car type: its type name plus only the first sub-type
		// name. For type name "A" and sub-names {"B","C"}, the label is "A B". The space is
		// skipped when the name is empty, and the label is empty when there is no old car type.
		CarType oldCarType = orderInfo.getOldCarType();

		if (oldCarType != null)
		{
			builder.append(oldCarType.getTypeName());
			String[] subNames = oldCarType.getSubCarTypeName();
			if (!ArrayUtils.isEmpty(subNames))
			{
				if (!TextUtils.isEmpty(builder))
				{
					builder.append(" ");
				}
				builder.append(subNames[0]);
			}
		}
		carTypeText.setText(builder.toString());

		// 设置预定服务
		if (orderInfo.getCarType() == null)
		{
			// carType为空时使用老carType
			if (oldCarType != null)
			{
				// When neither the current nor the old car type is present,
				// updateServiceVisibility is not called and the service layout keeps its earlier
				// state.
				serviceLayout.updateServiceVisibility(oldCarType.getTypeId());
			}
		}
		else
		{
			serviceLayout.updateServiceVisibility(orderInfo.getCarType().getTypeId());
		}

		// 设置费用信息
		if (OrderInfo.ORDER_STATUS_SERVICE_ENDED == orderInfo.getOrderStatus() || OrderInfo.ORDER_STATUS_PASSENGER_CANCEL == orderInfo.getOrderStatus())
		{
			// 隐藏取消订单说明
			flightNumberLayout.setVisibility(View.GONE);

			// 设置实际应付
			planFeeLabelText.setText("费用信息：");
			// originPrice falls back to 0 when there is no actual-fee object. An ended order with
			// no fee still shows "￥" plus the formatted 0. Only a cancelled order with a fee of 0
			// or less hides the fee row and its divider.
			double originPrice = 0;
			if (orderInfo.getOrderActualFee() != null)
			{
				originPrice = orderInfo.getOrderActualFee().getOriginFee();
			}
			boolean needShow = true;
			if (originPrice <= 0 && orderInfo.getOrderStatus() == OrderInfo.ORDER_STATUS_PASSENGER_CANCEL)
			{
				// 无费用，且已取消订单的情况不显示
				needShow = false;
			}

			if (needShow)
			{
				goOrderFeeLayout.setVisibility(View.VISIBLE);
				goOrderFeeDivider.setVisibility(View.VISIBLE);
				planFeeText.setText("￥" + FormatUtils.formatDecimal(originPrice));
			}
			else
			{
				goOrderFeeLayout.setVisibility(View.GONE);
				goOrderFeeDivider.setVisibility(View.GONE);
			}
			// 联系人右侧箭头、背景和点击都去除
			linkmanText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.schedule_journey_user, 0, 0, 0);
			linkmanText.setBackgroundResource(R.drawable.transparent);
			linkmanText.setOnClickListener(null);

		}
		else
		{
			// 显示取消订单说明
			flightNumberLayout.setVisibility(View.VISIBLE);
			// While the order is not ended or cancelled, the estimated plan fee is shown instead
			// of the actual fee.
			planFeeLabelText.setText("预计费用：");
			// 设置预估费用
			planFeeText.setText("￥" + FormatUtils.formatDecimal(orderInfo.getPlanFee()));
			// 设置联系人信息
			int arrowResId = 0;
			// 8已完成，9已取消，7服务开始
			if (OrderInfo.ORDER_STATUS_SERVICE_STARTED != orderInfo.getOrderStatus())
			{
				arrowResId = R.drawable.global_arrow_right_gray;
				linkmanText.setBackgroundResource(R.drawable.global_list_item_selector);
				linkmanText.setOnClickListener(new TripDetailContactClickListener(this));
			}
			else
			{
				linkmanText.setBackgroundResource(R.drawable.transparent);
				linkmanText.setOnClickListener(null);
			}
			linkmanText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.schedule_journey_user, 0, arrowResId, 0);

		}

		// The order's passenger fields are copied into contactInfo on every bind, which overwrites
		// any earlier contact held here.
		contactInfo.setName(orderInfo.getPassengerName());
		contactInfo.setPhone(orderInfo.getPassengerPhone());
		contactInfo.setSex(orderInfo.getPassengerSex());
		contactInfo.setHobbies(orderInfo.getContactsHobbies());
		contactInfo.setOtherHobby(orderInfo.getOtherHobby());
		contactInfo.setUrgentName(orderInfo.getUrgentPnName());
		contactInfo.setUrgentTel(orderInfo.getUrgentPnPhone());

		// The placeholder is used only when the name is null or empty. The phone is appended as it
		// is.
		String contactName = orderInfo.getPassengerName();
		if (TextUtils.isEmpty(contactName))
		{
			contactName = "乘车联系人";
		}
		String contactPhone = orderInfo.getPassengerPhone();
		linkmanText.setText(contactName + " " + contactPhone);

		// 设置服务类型
		if (orderInfo.getBusiType() == OrderInfo.BUSI_TYPE_NOW)
		{
			serviceTypeText.setText(R.string.global_now);
			serviceTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_bill_icon_now, 0, 0, 0);
		}
		else if (orderInfo.getServiceTypeId() == OrderInfo.SERVICE_TYPE_PLANE_ARRIVE)
		{
			serviceTypeText.setText(R.string.global_plane_arrive);
			serviceTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_bill_icon_arriv, 0, 0, 0);
		}
		else if (orderInfo.getServiceTypeId() == OrderInfo.SERVICE_TYPE_PLANE_GO)
		{
			serviceTypeText.setText(R.string.global_plane_go);
			serviceTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_bill_icon_catelog, 0, 0, 0);
		}
		else if (orderInfo.getServiceTypeId() == OrderInfo.SERVICE_TYPE_HALF_DAY_RANT)
		{
			serviceTypeText.setText(R.string.global_half_day_rant);
			serviceTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_bill_icon_halfdaycar, 0, 0, 0);
		}
		else if (orderInfo.getServiceTypeId() == OrderInfo.SERVICE_TYPE_DAY_RANT)
		{
			serviceTypeText.setText(R.string.global_day_rant);
			serviceTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_bill_icon_daycar, 0, 0, 0);
		}
		else if (orderInfo.getServiceTypeId() == OrderInfo.SERVICE_TYPE_RENT)
		{
			serviceTypeText.setText(R.string.global_plane_rent);
			serviceTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_bill_icon_timecar, 0, 0, 0);
		}
		else
		{
			serviceTypeText.setText(orderInfo.getServiceTypeName());
			serviceTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_bill_icon_other, 0, 0, 0);
		}

		// 显示航班号
		String planNumber = orderInfo.getFlightNumber();
		// The text, row and divider are shown or hidden together, so the row never shows without
		// its divider.
		if (!TextUtils.isEmpty(planNumber))
		{
			String planNoStr = "" + planNumber;
			flightNumberText.setVisibility(View.VISIBLE);
			flightNumberRow.setVisibility(View.VISIBLE);
			flightNumberDivider.setVisibility(View.VISIBLE);
			flightNumberText.setText(planNoStr);
		}
		else
		{
			flightNumberText.setVisibility(View.GONE);
			flightNumberRow.setVisibility(View.GONE);
			flightNumberDivider.setVisibility(View.GONE);

		}

		// 设置起步信息

		StringBuilder startInfoBuilder = new StringBuilder("");

		// Settle type 2 shows the fixed-price label. Otherwise, the start duration and start
		// mileage are joined with no separator. If there is no price object, the text is empty.
		if (2 == orderInfo.getOrderSettleType())
		{
			startInfoBuilder.append("一口价");
		}
		else
		{
			OrderPrice orderPrice = orderInfo.getOrderPrice();
			if (orderPrice != null)
			{
				startInfoBuilder.append("起租价含").append(DateUtils.formatDuration(orderPrice.getStartTimeLength()));
				startInfoBuilder.append(FormatUtils.formatDistanceKm(orderPrice.getStartMileage()));
			}
		}
		startRentInfoText.setText(startInfoBuilder.toString());

		// 设置出发时间
		planTimeText.setText(DateUtils.formatMillis(orderInfo.getPlanStartTime(), "yyyy-MM-dd HH:mm"));

		// 设置起始地址
		Poi startPoi = orderInfo.getStartPoi();
		if (startPoi != null)
		{
			// Titles and addresses are written only when non-empty, so an empty value leaves the
			// view's current text in place.
			if (!TextUtils.isEmpty(startPoi.getTitle()))
			{
				startAddressText.setText(startPoi.getTitle());
			}
			if (!TextUtils.isEmpty(startPoi.getAddress()))
			{
				startAddressDetailText.setText(startPoi.getAddress());
			}
		}

		// 设置终点地址
		Poi endPoi = orderInfo.getEndPoi();
		if (endPoi != null)
		{
			if (!TextUtils.isEmpty(endPoi.getTitle()))
			{
				endAddressText.setText(endPoi.getTitle());
			}
			if (!TextUtils.isEmpty(endPoi.getAddress()))
			{
				endAddressDetailText.setText(endPoi.getAddress());
			}
		}

		// 设置订单状态
		switch (orderInfo.getOrderStatus())
		{
			case 2:
			{
				bookStatusText.setText("受理中");
				bookStatusImage.setImageResource(R.drawable.mytrip_detail_step_01);
				break;
			}
			case 3:
			case OrderInfo.ORDER_STATUS_WAIT_CONFIRM:
			case OrderInfo.ORDER_STATUS_CONFIRMED:
			{
				bookStatusText.setText("派车成功");
				bookStatusImage.setImageResource(R.drawable.mytrip_detail_step_02);
				break;

			}
			case OrderInfo.ORDER_STATUS_ARRIVED:
			{
				bookStatusText.setText("就位等候");
				bookStatusImage.setImageResource(R.drawable.mytrip_detail_step_03);
				break;

			}
			case OrderInfo.ORDER_STATUS_SERVICE_STARTED:
			{
				bookStatusText.setText("服务开始");
				bookStatusImage.setImageResource(R.drawable.mytrip_detail_step_04);
				break;

			}
			case OrderInfo.ORDER_STATUS_SERVICE_ENDED:
			{
				bookStatusText.setText("服务结束");
				bookStatusImage.setImageResource(R.drawable.mytrip_detail_step_05);
				break;

			}
			case OrderInfo.ORDER_STATUS_PASSENGER_CANCEL:
			{
				bookStatusText.setText("已取消");
				bookStatusText.setTextColor(Color.parseColor("#cccccc"));
				bookStatusImage.setImageResource(R.drawable.mytrip_detail_step_00);
				break;

			}
		}

		// 设置预定服务是否需要显示
		updateBookServiceVisibility();

		// 设置操作按钮
		setupOperateLayout();

		// 仅当订单结束或已取消时显示积分和减排量；已取消且积分、减排量都不大于0时不显示
		if (orderInfo.getOrderStatus() == OrderInfo.ORDER_STATUS_SERVICE_ENDED || orderInfo.getOrderStatus() == OrderInfo.ORDER_STATUS_PASSENGER_CANCEL)
		{
			// Example: a cancelled order with integral 0, CO2 0 and haze 0 hides the section, but
			// a cancelled order with integral 5 shows it. CO2 goes through formatWeight, while
			// haze is shown as the raw value plus "g".
			if (orderInfo.getOrderStatus() == OrderInfo.ORDER_STATUS_PASSENGER_CANCEL && orderInfo.getIntegral() <= 0 && orderInfo.getReduceCo2() <= 0
					&& orderInfo.getReduceHaze() <= 0)
			{
				// 不显示
				pointLayout.setVisibility(View.GONE);
			}
			else
			{
				pointLayout.setVisibility(View.VISIBLE);
				pointText.setText("" + orderInfo.getIntegral());
				reduceCo2Text.setText(FormatUtils.formatWeight(orderInfo.getReduceCo2()));
				reduceHazeText.setText(orderInfo.getReduceHaze() + "g");
			}
		}
		else
		{
			pointLayout.setVisibility(View.GONE);
		}
	}

	private void updateBookServiceVisibility()
	{
		// 来源为1且未取消、未完成的订单显示预定服务，否则不显示
		if (source == 1 && orderInfo.getOrderStatus() != OrderInfo.ORDER_STATUS_PASSENGER_CANCEL && orderInfo.getOrderStatus() != OrderInfo.ORDER_STATUS_SERVICE_ENDED)
		{
			bookServiceLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			bookServiceLayout.setVisibility(View.GONE);
		}
	}

	private void setupOperateLayout()
	{
		// The layout is looked up again from rootView on every bind and stored in the
		// package-visible field.
		operateLayout = (TripDetailOperateLayout) rootView.findViewById(R.id.operateLayout);
		if (OrderInfo.ORDER_STATUS_PASSENGER_CANCEL == orderInfo.getOrderStatus())
		{
			// 隐藏操作按钮和边距
			operateLayout.setVisibility(View.GONE);
			marginView.setVisibility(View.GONE);
			// The operate menu item is removed only if the options menu already exists.
			if (optionsMenu != null)
			{
				optionsMenu.removeItem(R.id.action_operate);
			}
		}
		else
		{
			marginView.setVisibility(View.VISIBLE);
			operateLayout.setVisibility(View.VISIBLE);
			// The layout gets this fragment before showMenu builds its buttons from the order.
			operateLayout.setFragment(MyTripDetailFragment.this);
			operateLayout.showMenu(orderInfo);
		}
	}

	private void setupListeners()
	{
		// The refresh listener is installed as the delegate's error mode, and the fee row opens
		// the fee listener.
		insideViewDelegate.setErrorMode(new TripDetailRefreshListener(this));
		goOrderFeeLayout.setOnClickListener(new TripDetailFeeClickListener(this));

	}

	/**
	 * 标记订单已变更，并重新加载订单详情
	 */
	public void reloadOrder(boolean refresh)
	{
		// The changed flag is set only when the host is a MyTripDetailActivity. The reload happens
		// either way.
		Activity activity = getActivity();
		if (activity != null && activity instanceof MyTripDetailActivity)
		{
			((MyTripDetailActivity) activity).setOrderChanged(true);
		}
		loadOrderDetail();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// getArguments() is used without a null check, so the fragment must be created through
		// newInstance.
		source = getArguments().getInt("source");

		// The order id from the passed orderInfo takes priority over the stored orderId. This
		// local variable does not set the orderInfo field.
		OrderInfo orderInfo = (OrderInfo) getArguments().getParcelable("orderInfo");
		if (orderInfo != null)
		{
			orderId = orderInfo.getOrderId();
		}
		else
		{
			orderId = getArguments().getLong("orderId");
		}
		// The load starts before the listeners are attached, but both act on views that already
		// exist from onCreateView.
		loadOrderDetail();
		setupListeners();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request code 1 with RESULT_OK is the contact edit result. Its data is read without a
		// null check.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK)
		{
			ContactInfo contactInfo = (ContactInfo) data.getParcelableExtra("contactInfo");
			if (this.contactInfo != null)
			{
				this.contactInfo = contactInfo;
				String contactName = contactInfo.getName();
				if (TextUtils.isEmpty(contactName))
				{
					contactName = "乘车联系人";
				}
				String contactPhone = contactInfo.getPhone();
				linkmanText.setText(contactName + " " + contactPhone);
				// The placeholder is only displayed; the order keeps the contact's actual name.
				orderInfo.setPassengerName(contactInfo.getName());
				orderInfo.setPassengerPhone(contactPhone);
				orderInfo.setPassengerSex(contactInfo.getSex());
				orderInfo.setContactsHobbies(contactInfo.getHobbies());
				orderInfo.setOtherHobby(contactInfo.getOtherHobby());
				orderInfo.setUrgentPnName(contactInfo.getUrgentName());
				orderInfo.setUrgentPnPhone(contactInfo.getUrgentTel());

				// 发送订单信息有更新的广播
				LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
				Intent intent = new Intent("com.lordatec.flycar.customer.orderInfoChanged");
				intent.putExtra("orderInfo", orderInfo);
				lbm.sendBroadcast(intent);
			}
		}
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The manager needs a context, so it is obtained here and the receiver is registered right
		// away. The matching unregister happens in onDetach.
		broadcastManager = LocalBroadcastManager.getInstance(activity);
		registerOrderReceiver();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This lets the fragment receive menu callbacks such as the home item handled in
		// onOptionsItemSelected.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_my_trip_detail, container, false);

		orderIdText = (TextView) rootView.findViewById(R.id.orderIdTextView);
		bookTimeText = (TextView) rootView.findViewById(R.id.bookTimeTextView);
		planFeeLabelText = (TextView) rootView.findViewById(R.id.planFeeLabelTextView);
		planFeeText = (TextView) rootView.findViewById(R.id.planFeeTextView);
		linkmanText = (TextView) rootView.findViewById(R.id.linkmanTextView);
		flightNumberDivider = rootView.findViewById(R.id.flightNumberDivider);
		serviceTypeText = (TextView) rootView.findViewById(R.id.serviceTypeTextView);
		flightNumberText = (TextView) rootView.findViewById(R.id.flightNumberTextView);
		carTypeText = (TextView) rootView.findViewById(R.id.carTypeTextView);
		flightNumberRow = rootView.findViewById(R.id.flightNumberLayout);
		startRentInfoText = (TextView) rootView.findViewById(R.id.startRentInfoTextView);
		planTimeText = (TextView) rootView.findViewById(R.id.planTimeTextView);
		startAddressText = (TextView) rootView.findViewById(R.id.startAddressTextView);
		startAddressDetailText = (TextView) rootView.findViewById(R.id.startAddressDetailTextView);
		endAddressText = (TextView) rootView.findViewById(R.id.endAddressTextView);
		endAddressDetailText = (TextView) rootView.findViewById(R.id.endAddressDetailTextView);
		bookStatusText = (TextView) rootView.findViewById(R.id.bookStatusTextView);
		bookStatusImage = (ImageView) rootView.findViewById(R.id.bookStatusImageView);
		insideViewDelegate = (InsideViewDisplayDelegate) rootView.findViewById(R.id.insideViewDisplayDelegate);
		emptyLayout = (EmptyLayout) rootView.findViewById(R.id.emptyLayout);
		pageScrollView = (EnhanceScrollView) rootView.findViewById(R.id.pageScrollView);
		goOrderFeeLayout = rootView.findViewById(R.id.goOrderFeeLayout);
		goOrderFeeDivider = rootView.findViewById(R.id.goOrderFeeDivider);
		bookServiceLayout = rootView.findViewById(R.id.bookServiceLayout);
		marginView = rootView.findViewById(R.id.marginView);
		flightNumberLayout = rootView.findViewById(R.id.cancelOrderDescLayout);
		pointLayout = rootView.findViewById(R.id.pointLayout);
		pointText = (TextView) rootView.findViewById(R.id.pointTextView);
		reduceCo2Text = (TextView) rootView.findViewById(R.id.reduceCo2TextView);
		reduceHazeText = (TextView) rootView.findViewById(R.id.reduceHazeTextView);
		serviceLayout = (TripBookServiceLayout) rootView.findViewById(R.id.serviceLayout);
		return rootView;
	}

	@Override
	public void onDetach()
	{
		if (loadTask != null)
		{
			// cancel(true) also allows the running task's thread to be interrupted.
			loadTask.cancel(true);
		}
		// The receiver is unregistered before super.onDetach, while broadcastManager is still set.
		unregisterOrderReceiver();
		super.onDetach();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
			{
				if (getActivity() != null)
				{
					getActivity().finish();
				}
				// The home item is reported as handled even when there is no activity to finish.
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}

}
