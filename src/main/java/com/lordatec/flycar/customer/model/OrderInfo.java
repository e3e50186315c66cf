/*
 * Holds one car-service order for the customer app: trip, passenger, driver, price, settlement and
 * evaluation data, with fields mapped from JSON by Gson annotations and carried between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel have to move the same
 * fields in the same order, and the start and end points travel last, only when parcePoi is set.
 * Equality and hashing use orderId alone. Sorting goes through compareTo, whose key and direction
 * come from the static TRIP_TYPE, so callers set that value before sorting a list. setPreOrderInfo
 * and the two setOrderContactInfo overloads copy trip and passenger data in bulk from another
 * order or from a contact.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * Two orders with the same orderId are equal whatever their other fields hold, while their sort
 * order depends only on times picked by TRIP_TYPE.
 */
public class OrderInfo implements Parcelable, Comparable<OrderInfo> {
	/**
	 * Service type codes stored in serviceTypeId; the trailing comments give the meaning of each
	 * code.
	 */
	public static final int SERVICE_TYPE_PLANE_ARRIVE = 1;// 接机
	public static final int SERVICE_TYPE_PLANE_GO = 2;// 送机
	public static final int SERVICE_TYPE_RENT = 3;// 租车
	public static final int SERVICE_TYPE_HALF_DAY_RANT = 4;// 半日租
	public static final int SERVICE_TYPE_DAY_RANT = 5;// 一日租
	/**
	 * Order status codes for orderStatus, from an ineffective order up to a finished service or a
	 * passenger cancel.
	 */
	public static final int ORDER_STATUS_INEFFECTIVE = 1;// 无效单
	public static final int ORDER_STATUS_CREATED = 2;// 订单创建
	public static final int ORDER_STATUS_WAIT_DISPATCH = 3;// 待派单
	public static final int ORDER_STATUS_WAIT_CONFIRM = 4;// 已派单，待确认
	public static final int ORDER_STATUS_CONFIRMED = 5;// 已确认订单
	public static final int ORDER_STATUS_ARRIVED = 6;// 司机已到达
	public static final int ORDER_STATUS_SERVICE_STARTED = 7;// 已开始服务
	public static final int ORDER_STATUS_SERVICE_ENDED = 8;// 已结束服务
	public static final int ORDER_STATUS_PASSENGER_CANCEL = 9; // 乘客取消订单
	/**
	 * busiType codes; getDispatchOrder tests for BUSI_TYPE_NOW.
	 */
	public static final int BUSI_TYPE_BOOK = 1;// 预约单
	public static final int BUSI_TYPE_NOW = 2;// 实时单
	/**
	 * Codes for orderSettleType.
	 */
	public static final int SETTLE_TYPE_ACTUAL_COST = 1;// 实际产生费用
	public static final int SETTLE_TYPE_FIXED_PRICE = 2;// 固定价格
	@Expose
	private long orderId; // 订单id
	@Expose
	@SerializedName("car")
	private CarInfo carInfo; // 车辆信息
	@Expose
	private int cityId;// 城市id
	@Expose
	private int serviceTypeId = 0;// 服务类型id
	@Expose
	private String serviceTypeName;// 服务类型名称
	@Expose
	private CarType carType;// 车型信息
	/**
	 * Held apart from carType because the car type the passenger chose and the one in effect can
	 * differ.
	 */
	@Expose
	private CarType oldCarType; // 选择的车型可能和有效的车型是两个
	@Expose
	private long createTime = 0; // 下单时间
	@Expose
	private long planStartTime; // 预计开始时间（预约用车开始时间）
	@Expose
	private int planMileage; // 预计服务公里
	@Expose
	private int planTimeLength; // 预计服务时长
	@Expose
	private double planFee; // 预计价格
	@Expose
	@SerializedName("actualOrderFee")
	private OrderActualFee orderActualFee; // 订单实际费用信息
	@Expose
	@SerializedName("startLocs")
	private Poi startPoi;// 起点信息
	@Expose
	@SerializedName("endLocs")
	private Poi endPoi;// 终点信息
	@Expose
	private String flightNumber;// 航班信息
	@Expose
	private int orderStatus = 0; // 订单状态
	@Expose
	private String remark;// 备注
	@Expose
	private int driverId;// 专车司机id
	@Expose
	private String driverName;// 专车司机名称
	@Expose
	private String driverPhone;// 专车司机电话
	@Expose
	private String driverPic; // 专车司机头像
	@Expose
	private int driverStatus; // 专车司机状态
	@Expose
	private int isCommonUse; // 是否常用地址
	/**
	 * The default of 2 stays in place until JSON, a parcel, setIsAddAddress or setPreOrderInfo
	 * overwrites it.
	 */
	@Expose
	private int isAddAddress = 2; // 乘车人是否添加地址
	@Expose
	private String passengerName;// 乘车人称呼
	@Expose
	private String passengerPhone;// 乘车人电话
	/**
	 * May be null; the parcel code writes and recreates a null array, and toString prints it
	 * through Arrays.toString.
	 */
	@Expose
	private int[] contactsHobbies;// 乘车人偏好
	@Expose
	private String otherHobby;// 乘车人其他偏好
	@Expose
	private int passengerSex = 0;// 乘车人性别
	@Expose
	private String urgentPnName;// 紧急联系人称呼
	@Expose
	private String urgentPnPhone;// 紧急联系人电话
	@Expose
	private int payStatus;// 支付状态
	@Expose
	private OrderPrice orderPrice;// 下单时所含价格
	@Expose
	@SerializedName("couponMsg")
	private CouponInfo coupon;// 使用券信息
	@Expose
	private int orderSettleType;// 结算类型
	@Expose
	private double orderSettleFee;// 结算费用
	/**
	 * A boxed Integer so it can be null, which is why it travels through the parcel with
	 * writeValue and readValue.
	 */
	private Integer recordId;
	@Expose
	private Integer businessId;// 商务人
	@Expose
	private String businessName;
	@Expose
	private long updateTime;// 更新订单时间
	@Expose
	@SerializedName("evaluates")
	private Evaluates evaluates;// 评价信息
	@Expose
	private long integral;// 订单积分
	@Expose
	private long reduceCo2;// 减少二氧化碳
	@Expose
	private long reduceHaze;// 减少雾霾
	@Expose
	private double activityPreferentialPrice;// 活动优惠价
	private String airPortCode;// 机场code
	private String airPortName;// 机场名称
	private int sendMesToPassenger;// 是否发送信息给乘客
	private int passengerNumber; // 乘车人数
	private boolean hasRead; // 乘客是否读取了该此订单
	@Expose
	private long cancelTime; // 乘客取消订单时间
	@Expose
	private int busiType; // 业务类别 1-预约单 2-实时单
	@Expose
	private int settleAccType; // 是否需要单独提交结算
	@Expose
	private int isSupplement; // 是否补单申请
	@Expose
	private double orderCommission; // 订单服务费
	@Expose
	private long arrivedTime; // 司机到达时间
	@Expose
	private int settleKind; // 结算模式

	/**
	 * Decides whether writeToParcel adds startPoi and endPoi; it is also written to the parcel so
	 * the reading side knows whether the two points follow.
	 */
	private boolean parcePoi = true;

	/**
	 * 默认构造函数
	 */
	public OrderInfo() {
		super();
	}

	/**
	 * 从序列化中恢复的构造函数
	 * 
	 * @param in
	 */
	protected OrderInfo(Parcel in) {
		// Reads fields in exactly the order writeToParcel writes them; adding, removing or
		// reordering a field on one side without the other shifts every later read onto the wrong
		// bytes.
		this.orderId = in.readLong();
		// readValue returns null when writeValue wrote a null, so a missing recordId stays null
		// here.
		this.recordId = (Integer) in.readValue(Integer.class.getClassLoader());
		this.carInfo = (CarInfo) in.readParcelable(CarInfo.class
				.getClassLoader());
		this.cityId = in.readInt();
		this.serviceTypeId = in.readInt();
		this.serviceTypeName = in.readString();
		this.carType = in.readParcelable(CarType.class.getClassLoader());
		this.oldCarType = in.readParcelable(CarType.class.getClassLoader());
		this.createTime = in.readLong();
		this.planStartTime = in.readLong();
		this.planMileage = in.readInt();
		this.planTimeLength = in.readInt();
		this.planFee = in.readDouble();
		this.orderActualFee = in.readParcelable(OrderActualFee.class
				.getClassLoader());
		this.flightNumber = in.readString();
		this.orderStatus = in.readInt();
		this.remark = in.readString();
		this.driverId = in.readInt();
		this.driverName = in.readString();
		this.driverPhone = in.readString();
		this.driverPic = in.readString();
		this.driverStatus = in.readInt();
		this.isCommonUse = in.readInt();
		this.isAddAddress = in.readInt();
		this.passengerName = in.readString();
		this.passengerPhone = in.readString();
		this.contactsHobbies = in.createIntArray();
		this.otherHobby = in.readString();
		this.passengerSex = in.readInt();
		this.urgentPnName = in.readString();
		this.urgentPnPhone = in.readString();
		this.payStatus = in.readInt();
		this.orderPrice = in.readParcelable(OrderPrice.class.getClassLoader());
		this.coupon = in.readParcelable(CouponInfo.class.getClassLoader());
		this.orderSettleType = in.readInt();
		this.orderSettleFee = in.readDouble();
		this.businessId = (Integer) in.readValue(Integer.class.getClassLoader());
		this.businessName = in.readString();
		this.updateTime = in.readLong();
		this.evaluates = in.readParcelable(Evaluates.class.getClassLoader());
		this.integral = in.readLong();
		this.reduceCo2 = in.readLong();
		this.reduceHaze = in.readLong();
		this.activityPreferentialPrice = in.readDouble();
		this.airPortCode = in.readString();
		this.airPortName = in.readString();
		this.sendMesToPassenger = in.readInt();
		this.passengerNumber = in.readInt();
		// The boolean was written as 1 or 0, so any nonzero int reads back as true.
		this.hasRead = in.readInt() != 0;
		this.cancelTime = in.readLong();
		this.busiType = in.readInt();
		this.settleAccType = in.readInt();
		this.isSupplement = in.readInt();
		this.orderCommission = in.readDouble();
		this.arrivedTime = in.readLong();
		this.settleKind = in.readInt();
		// The flag comes first; when it is 0 no points follow, and startPoi and endPoi keep their
		// null default.
		this.parcePoi = (in.readInt() > 0);
		if (parcePoi) {
			// endPoi is read before startPoi because writeToParcel writes them in that order.
			this.endPoi = in.readParcelable(Poi.class.getClassLoader());
			this.startPoi = in.readParcelable(Poi.class.getClassLoader());
		}
	}

	@Override
	public int compareTo(OrderInfo another) {
		// A null argument compares as equal instead of throwing.
		if (another == null) {
			return 0;
		}
		// TRIP_TYPE picks the sort. Example: with TRIP_TYPE 1 and planStartTime values 300 and
		// 100, this order compares as 1 and sorts after the other, giving earliest start first.
		switch (TRIP_TYPE) {
		case 1:
			if (planStartTime > another.getPlanStartTime()) {
				return 1;
			} else if (planStartTime < another.getPlanStartTime()) {
				return -1;
			}
			break;
		// TRIP_TYPE 2 sorts newest first: createTime 500 against 200 returns -1, so the order
		// created at 500 comes first.
		case 2:
			if (createTime < another.getCreateTime()) {
				return 1;
			} else if (createTime > another.getCreateTime()) {
				return -1;
			}
			break;
		// TRIP_TYPE 3 reverses case 1, so the latest planned start comes first.
		case 3:
			if (planStartTime < another.getPlanStartTime()) {
				return 1;
			} else if (planStartTime > another.getPlanStartTime()) {
				return -1;
			}
			break;
		default:
			break;
		}
		// Reached on equal times or any TRIP_TYPE outside 1 to 3, such as the default 0, so the
		// sort leaves the relative order of such orders unchanged.
		return 0;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		OrderInfo other = (OrderInfo) obj;
		// Only orderId decides equality, which matches hashCode and lets lists and sets treat two
		// copies of the same order as one.
		if (orderId != other.orderId)
			return false;
		return true;
	}

	public double getActivityPreferentialPrice() {
		return activityPreferentialPrice;
	}

	public String getAirPortCode() {
		return airPortCode;
	}

	public String getAirPortName() {
		return airPortName;
	}

	public long getArrivedTime() {
		return arrivedTime;
	}

	public int getBusiType() {
		return busiType;
	}

	public Integer getBusinessId() {
		return businessId;
	}

	public String getBusinessName() {
		return businessName;
	}

	public long getCancelTime() {
		return cancelTime;
	}

	public CarInfo getCarInfo() {
		return carInfo;
	}

	public CarType getCarType() {
		return carType;
	}

	public int getCityId() {
		return cityId;
	}

	public int[] getContactsHobbies() {
		return contactsHobbies;
	}

	public CouponInfo getCoupon() {
		return coupon;
	}

	public long getCreateTime() {
		return createTime;
	}

	/**
	 * Returns this order only when the argument is 1 and the order is a real-time order
	 * (BUSI_TYPE_NOW); every other case returns null, so callers check the result for null.
	 */
	public OrderInfo getDispatchOrder(int iorderstatus) {
		if (iorderstatus == 1 && busiType == BUSI_TYPE_NOW) {
			return this;
		}
		return null;
	}

	public int getDriverId() {
		return driverId;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getDriverPhone() {
		return driverPhone;
	}

	public String getDriverPic() {
		return driverPic;
	}

	public int getDriverStatus() {
		return driverStatus;
	}

	public Poi getEndPoi() {
		return endPoi;
	}

	public Evaluates getEvaluates() {
		return evaluates;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	public long getIntegral() {
		return integral;
	}

	public int getIsAddAddress() {
		return isAddAddress;
	}

	public int getIsCommonUse() {
		return isCommonUse;
	}

	public int getIsSupplement() {
		return isSupplement;
	}

	public CarType getOldCarType() {
		return oldCarType;
	}

	public OrderActualFee getOrderActualFee() {
		return orderActualFee;
	}

	public double getOrderCommission() {
		return orderCommission;
	}

	public long getOrderId() {
		return orderId;
	}

	public OrderPrice getOrderPrice() {
		return orderPrice;
	}

	public double getOrderSettleFee() {
		return orderSettleFee;
	}

	public int getOrderSettleType() {
		return orderSettleType;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public String getOtherHobby() {
		return otherHobby;
	}

	public String getPassengerName() {
		return passengerName;
	}

	public int getPassengerNumber() {
		return passengerNumber;
	}

	public String getPassengerPhone() {
		return passengerPhone;
	}

	public int getPassengerSex() {
		return passengerSex;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public double getPlanFee() {
		return planFee;
	}

	public int getPlanMileage() {
		return planMileage;
	}

	public long getPlanStartTime() {
		return planStartTime;
	}

	public int getPlanTimeLength() {
		return planTimeLength;
	}

	public Integer getRecordId() {
		return recordId;
	}

	public long getReduceCo2() {
		return reduceCo2;
	}

	public long getReduceHaze() {
		return reduceHaze;
	}

	public String getRemark() {
		return remark;
	}

	public int getSendMesToPassenger() {
		return sendMesToPassenger;
	}

	public int getServiceTypeId() {
		return serviceTypeId;
	}

	public String getServiceTypeName() {
		return serviceTypeName;
	}

	public int getSettleAccType() {
		return settleAccType;
	}

	public int getSettleKind() {
		return settleKind;
	}

	public Poi getStartPoi() {
		return startPoi;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public String getUrgentPnName() {
		return urgentPnName;
	}

	public String getUrgentPnPhone() {
		return urgentPnPhone;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit id into an int as Long.hashCode does, then applies the 31 multiplier;
		// for orderId 5 the result is 31 * 1 + 5 = 36.
		result = prime * result + (int) (orderId ^ (orderId >>> 32));
		return result;
	}

	public boolean isHasRead() {
		return hasRead;
	}

	public boolean isParcePoi() {
		return parcePoi;
	}

	public void setActivityPreferentialPrice(double activityPreferentialPrice) {
		this.activityPreferentialPrice = activityPreferentialPrice;
	}

	public void setAirPortCode(String airPortCode) {
		this.airPortCode = airPortCode;
	}

	public void setAirPortName(String airPortName) {
		this.airPortName = airPortName;
	}

	public void setArrivedTime(long arrivedTime) {
		this.arrivedTime = arrivedTime;
	}

	public void setBusiType(int busiType) {
		this.busiType = busiType;
	}

	public void setBusinessId(Integer businessId) {
		this.businessId = businessId;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public void setCancelTime(long cancelTime) {
		this.cancelTime = cancelTime;
	}

	public void setCarInfo(CarInfo carInfo) {
		this.carInfo = carInfo;
	}

	public void setCarType(CarType carType) {
		this.carType = carType;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setContactsHobbies(int[] contactsHobbies) {
		this.contactsHobbies = contactsHobbies;
	}

	public void setCoupon(CouponInfo coupon) {
		this.coupon = coupon;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDriverId(int driverId) {
		this.driverId = driverId;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public void setDriverPhone(String driverPhone) {
		this.driverPhone = driverPhone;
	}

	public void setDriverPic(String driverPic) {
		this.driverPic = driverPic;
	}

	public void setDriverStatus(int driverStatus) {
		this.driverStatus = driverStatus;
	}

	public void setEndPoi(Poi endPoi) {
		this.endPoi = endPoi;
	}

	public void setEvaluates(Evaluates evaluates) {
		this.evaluates = evaluates;
	}

	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}

	public void setHasRead(boolean hasRead) {
		this.hasRead = hasRead;
	}

	public void setIntegral(long integral) {
		this.integral = integral;
	}

	public void setIsAddAddress(int isAddAddress) {
		this.isAddAddress = isAddAddress;
	}

	public void setIsCommonUse(int isCommonUse) {
		this.isCommonUse = isCommonUse;
	}

	public void setIsSupplement(int isSupplement) {
		this.isSupplement = isSupplement;
	}

	public void setOldCarType(CarType oldCarType) {
		this.oldCarType = oldCarType;
	}

	public void setOrderActualFee(OrderActualFee orderActualFee) {
		this.orderActualFee = orderActualFee;
	}

	public void setOrderCommission(double orderCommission) {
		this.orderCommission = orderCommission;
	}

	/**
	 * 设置乘车人信息
	 * 
	 * @param contactInfo
	 */
	public void setOrderContactInfo(ContactInfo contactInfo) {
		// Copies passenger name, phone, preferences, sex and emergency contact from the contact in
		// one step.
		if (contactInfo != null) {
			passengerName = contactInfo.getName();
			passengerPhone = contactInfo.getPhone();
			contactsHobbies = contactInfo.getHobbies();
			otherHobby = contactInfo.getOtherHobby();
			passengerSex = contactInfo.getSex();
			urgentPnName = contactInfo.getUrgentName();
			urgentPnPhone = contactInfo.getUrgentTel();
		} else {
			passengerName = null;
			passengerPhone = null;
			contactsHobbies = null;
			otherHobby = null;
			passengerSex = 0;
			urgentPnName = null;
			urgentPnPhone = null;
		}
	}

	/**
	 * A member supplies only name, phone and sex; preferences and emergency contact are set to
	 * null even when the member is not null.
	 */
	public void setOrderContactInfo(MemberInfo member) {
		if (member != null) {
			passengerName = member.getName();
			passengerPhone = member.getPhone();
			contactsHobbies = null;
			otherHobby = null;
			passengerSex = member.getSex();
			urgentPnName = null;
			urgentPnPhone = null;
		} else {
			passengerName = null;
			passengerPhone = null;
			contactsHobbies = null;
			otherHobby = null;
			passengerSex = 0;
			urgentPnName = null;
			urgentPnPhone = null;
		}
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setOrderPrice(OrderPrice orderPrice) {
		this.orderPrice = orderPrice;
	}

	public void setOrderSettleFee(double orderSettleFee) {
		this.orderSettleFee = orderSettleFee;
	}

	public void setOrderSettleType(int orderSettleType) {
		this.orderSettleType = orderSettleType;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setOtherHobby(String otherHobby) {
		this.otherHobby = otherHobby;
	}

	public void setParcePoi(boolean parcePoi) {
		this.parcePoi = parcePoi;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public void setPassengerNumber(int passengerNumber) {
		this.passengerNumber = passengerNumber;
	}

	public void setPassengerPhone(String passengerPhone) {
		this.passengerPhone = passengerPhone;
	}

	public void setPassengerSex(int passengerSex) {
		this.passengerSex = passengerSex;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public void setPlanFee(double planFee) {
		this.planFee = planFee;
	}

	public void setPlanMileage(int planMileage) {
		this.planMileage = planMileage;
	}

	public void setPlanStartTime(long planStartTime) {
		this.planStartTime = planStartTime;
	}

	public void setPlanTimeLength(int planTimeLength) {
		this.planTimeLength = planTimeLength;
	}

	/**
	 * Copies the trip and passenger fields that describe a booking from another order, but leaves
	 * orderId, status, driver, car, fee, settlement and evaluation fields unchanged. The argument
	 * must not be null, since its getters are called straight away.
	 */
	public void setPreOrderInfo(OrderInfo orderInfo) {
		this.cityId = orderInfo.getCityId();
		this.serviceTypeId = orderInfo.getServiceTypeId();
		this.serviceTypeName = orderInfo.getServiceTypeName();
		this.createTime = orderInfo.getCreateTime();
		this.planStartTime = orderInfo.getPlanStartTime();
		this.startPoi = orderInfo.getStartPoi();
		this.endPoi = orderInfo.getEndPoi();
		this.flightNumber = orderInfo.getFlightNumber();
		this.remark = orderInfo.getRemark();
		this.isCommonUse = orderInfo.getIsCommonUse();
		this.isAddAddress = orderInfo.getIsAddAddress();

		this.passengerName = orderInfo.getPassengerName();
		this.passengerPhone = orderInfo.getPassengerPhone();
		// Copies the array reference, so both orders share one array and a change made through
		// either shows in both; the start and end points are shared the same way.
		this.contactsHobbies = orderInfo.getContactsHobbies();
		this.otherHobby = orderInfo.getOtherHobby();
		this.passengerSex = orderInfo.getPassengerSex();
		this.urgentPnName = orderInfo.getUrgentPnName();
		this.urgentPnPhone = orderInfo.getUrgentPnPhone();
		this.businessId = orderInfo.getBusinessId();
		this.businessName = orderInfo.getBusinessName();

		this.airPortCode = orderInfo.getAirPortCode();
		this.airPortName = orderInfo.getAirPortName();
		this.sendMesToPassenger = orderInfo.getSendMesToPassenger();

		// busiType is copied too, so the result of getDispatchOrder follows the source order.
		this.busiType = orderInfo.getBusiType();
	}

	public void setRecordId(Integer recordId) {
		this.recordId = recordId;
	}

	public void setReduceCo2(long reduceCo2) {
		this.reduceCo2 = reduceCo2;
	}

	public void setReduceHaze(long reduceHaze) {
		this.reduceHaze = reduceHaze;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSendMesToPassenger(int sendMesToPassenger) {
		this.sendMesToPassenger = sendMesToPassenger;
	}

	public void setServiceTypeId(int serviceTypeId) {
		this.serviceTypeId = serviceTypeId;
	}

	public void setServiceTypeName(String serviceTypeName) {
		this.serviceTypeName = serviceTypeName;
	}

	public void setSettleAccType(int settleAccType) {
		this.settleAccType = settleAccType;
	}

	public void setSettleKind(int settleKind) {
		this.settleKind = settleKind;
	}

	public void setStartPoi(Poi startPoi) {
		this.startPoi = startPoi;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setUrgentPnName(String urgentPnName) {
		this.urgentPnName = urgentPnName;
	}

	public void setUrgentPnPhone(String urgentPnPhone) {
		this.urgentPnPhone = urgentPnPhone;
	}

	@Override
	public String toString() {
		// Lists most fields for logging; recordId and parcePoi are left out, and contactsHobbies
		// goes through Arrays.toString so its contents print instead of an array identity.
		return "OrderInfo [orderId=" + orderId + ", carInfo=" + carInfo + ", cityId=" + cityId + ", serviceTypeId="
				+ serviceTypeId + ", serviceTypeName=" + serviceTypeName + ", carType=" + carType + ", oldCarType="
				+ oldCarType + ", createTime=" + createTime + ", planStartTime=" + planStartTime + ", planMileage="
				+ planMileage + ", planTimeLength=" + planTimeLength + ", planFee=" + planFee + ", orderActualFee="
				+ orderActualFee + ", startPoi=" + startPoi + ", endPoi=" + endPoi + ", flightNumber=" + flightNumber
				+ ", orderStatus=" + orderStatus + ", remark=" + remark + ", driverId=" + driverId + ", driverName="
				+ driverName + ", driverPhone=" + driverPhone + ", driverPic=" + driverPic + ", driverStatus="
				+ driverStatus + ", isCommonUse=" + isCommonUse + ", isAddAddress=" + isAddAddress + ", passengerName="
				+ passengerName + ", passengerPhone=" + passengerPhone + ", contactsHobbies=" + Arrays.toString(contactsHobbies)
				+ ", otherHobby=" + otherHobby + ", passengerSex=" + passengerSex + ", urgentPnName=" + urgentPnName
				+ ", urgentPnPhone=" + urgentPnPhone + ", payStatus=" + payStatus + ", orderPrice=" + orderPrice
				+ ", coupon=" + coupon + ", orderSettleType=" + orderSettleType + ", orderSettleFee=" + orderSettleFee
				+ ", businessId=" + businessId + ", businessName=" + businessName + ", updateTime=" + updateTime
				+ ", evaluates=" + evaluates + ", integral=" + integral + ", reduceCo2=" + reduceCo2 + ", reduceHaze="
				+ reduceHaze + ", activityPreferentialPrice=" + activityPreferentialPrice + ", airPortCode="
				+ airPortCode + ", airPortName=" + airPortName + ", sendMesToPassenger=" + sendMesToPassenger
				+ ", passengerNumber=" + passengerNumber + ", hasRead=" + hasRead + ", cancelTime=" + cancelTime
				+ ", busiType=" + busiType + ", settleAccType=" + settleAccType + ", isSupplement=" + isSupplement
				+ ", orderCommission=" + orderCommission + ", arrivedTime=" + arrivedTime + ", settleKind=" + settleKind
				+ "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the read order in the Parcel constructor; both sides must change
		// together.
		dest.writeLong(this.orderId);
		// writeValue keeps a null recordId, which a plain writeInt could not hold.
		dest.writeValue(this.recordId);
		dest.writeParcelable(this.carInfo, 0);
		dest.writeInt(this.cityId);
		dest.writeInt(this.serviceTypeId);
		dest.writeString(this.serviceTypeName);
		dest.writeParcelable(this.carType, 0);
		dest.writeParcelable(this.oldCarType, 0);
		dest.writeLong(this.createTime);
		dest.writeLong(this.planStartTime);
		dest.writeInt(this.planMileage);
		dest.writeInt(this.planTimeLength);
		dest.writeDouble(this.planFee);
		dest.writeParcelable(this.orderActualFee, 0);
		dest.writeString(this.flightNumber);
		dest.writeInt(this.orderStatus);
		dest.writeString(this.remark);
		dest.writeInt(this.driverId);
		dest.writeString(this.driverName);
		dest.writeString(this.driverPhone);
		dest.writeString(this.driverPic);
		dest.writeInt(this.driverStatus);
		dest.writeInt(this.isCommonUse);
		dest.writeInt(this.isAddAddress);
		dest.writeString(this.passengerName);
		dest.writeString(this.passengerPhone);
		dest.writeIntArray(this.contactsHobbies);
		dest.writeString(this.otherHobby);
		dest.writeInt(this.passengerSex);
		dest.writeString(this.urgentPnName);
		dest.writeString(this.urgentPnPhone);
		dest.writeInt(this.payStatus);
		dest.writeParcelable(this.orderPrice, 0);
		dest.writeParcelable(this.coupon, 0);
		dest.writeInt(this.orderSettleType);
		dest.writeDouble(this.orderSettleFee);
		dest.writeValue(this.businessId);
		dest.writeString(this.businessName);
		dest.writeLong(this.updateTime);
		dest.writeParcelable(this.evaluates, 0);
		dest.writeLong(this.integral);
		dest.writeLong(this.reduceCo2);
		dest.writeLong(this.reduceHaze);
		dest.writeDouble(this.activityPreferentialPrice);
		dest.writeString(this.airPortCode);
		dest.writeString(this.airPortName);
		dest.writeInt(this.sendMesToPassenger);
		dest.writeInt(this.passengerNumber);
		// Parcel has no plain boolean write here, so the flag is stored as 1 or 0.
		dest.writeInt(this.hasRead ? 1 : 0);
		dest.writeLong(this.cancelTime);
		dest.writeInt(this.busiType);
		dest.writeInt(this.settleAccType);
		dest.writeInt(this.isSupplement);
		dest.writeDouble(this.orderCommission);
		dest.writeLong(this.arrivedTime);
		dest.writeInt(this.settleKind);
		// The flag is written before the optional points, so the reader can tell whether to read
		// two more Parcelables.
		dest.writeInt(parcePoi ? 1 : 0);
		if (parcePoi) {
			dest.writeParcelable(this.endPoi, 0);
			dest.writeParcelable(this.startPoi, 0);
		}
	}

	// 排序方式，compareTo 使用
	public static int TRIP_TYPE = 0;
	/**
	 * Android calls createFromParcel to rebuild an order through the Parcel constructor, and
	 * newArray to allocate typed arrays when it unparcels several orders.
	 */
	public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {
		@Override
		public OrderInfo createFromParcel(Parcel source) {
			return new OrderInfo(source);
		}

		@Override
		public OrderInfo[] newArray(int size) {
			return new OrderInfo[size];
		}
	};

}
