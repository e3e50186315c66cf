/*
 * Single client object for server calls, where each method builds one request from its arguments
 * and hands it to one of two executors. It returns that executor's NetworkResponse unchanged.
 * login and loginAuto go through loginRequester, and every other call goes through requester. Both
 * executors are created once, with the application context, when the singleton is first built.
 * Because the class implements AccountApi, ContactApi, OrderApi and PushApi, callers can depend on
 * one narrow interface while sharing this instance. getOrderLocation is the only method that logs,
 * writing its parameters and the serialized response.
 */
package com.lordatec.flycar.customer.net.client;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.lordatec.common.logging.LordatecLogger;
import com.lordatec.flycar.customer.model.AddressInfo;
import com.lordatec.flycar.customer.model.CouponInfo;
import com.lordatec.flycar.customer.model.InvoiceInfo;
import com.lordatec.flycar.customer.model.OrderFeeDetail;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.ShareInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.request.AddIntegralRequest;
import com.lordatec.flycar.customer.net.request.AddIntegralResult;
import com.lordatec.flycar.customer.net.request.AddOrUpdateContactParam;
import com.lordatec.flycar.customer.net.request.AddOrUpdateContactRequest;
import com.lordatec.flycar.customer.net.request.AddOrUpdateContactResult;
import com.lordatec.flycar.customer.net.request.ApplyInvoiceRequest;
import com.lordatec.flycar.customer.net.request.BindCreditCardParam;
import com.lordatec.flycar.customer.net.request.BindCreditCardRequest;
import com.lordatec.flycar.customer.net.request.BindCreditCardResult;
import com.lordatec.flycar.customer.net.request.CancelOrderRequest;
import com.lordatec.flycar.customer.net.request.CheckPaymentStatusRequest;
import com.lordatec.flycar.customer.net.request.CheckPaymentStatusResult;
import com.lordatec.flycar.customer.net.request.CheckPlanTimeRequest;
import com.lordatec.flycar.customer.net.request.CheckPlanTimeResult;
import com.lordatec.flycar.customer.net.request.CheckUpgradeRequest;
import com.lordatec.flycar.customer.net.request.CheckUpgradeResult;
import com.lordatec.flycar.customer.net.request.CreateNormalOrderParam;
import com.lordatec.flycar.customer.net.request.CreateNormalOrderRequest;
import com.lordatec.flycar.customer.net.request.CreateNormalOrderResult;
import com.lordatec.flycar.customer.net.request.CreateOrderEvaluatesParam;
import com.lordatec.flycar.customer.net.request.CreateOrderEvaluatesRequest;
import com.lordatec.flycar.customer.net.request.CreateOrderEvaluatesResult;
import com.lordatec.flycar.customer.net.request.CreatePayParamsRequest;
import com.lordatec.flycar.customer.net.request.CreatePayParamsResult;
import com.lordatec.flycar.customer.net.request.DeleteAddressInfoRequest;
import com.lordatec.flycar.customer.net.request.DeleteContactInfoRequest;
import com.lordatec.flycar.customer.net.request.FindPasswordRequest;
import com.lordatec.flycar.customer.net.request.GetAddressInfoRequest;
import com.lordatec.flycar.customer.net.request.GetAddressInfoResult;
import com.lordatec.flycar.customer.net.request.GetBankListRequest;
import com.lordatec.flycar.customer.net.request.GetBankListResult;
import com.lordatec.flycar.customer.net.request.GetBusinessCarRequest;
import com.lordatec.flycar.customer.net.request.GetBusinessCarResult;
import com.lordatec.flycar.customer.net.request.GetCarTypePaymentParam;
import com.lordatec.flycar.customer.net.request.GetCarTypePaymentRequest;
import com.lordatec.flycar.customer.net.request.GetCarTypePaymentResult;
import com.lordatec.flycar.customer.net.request.GetContactInfoListRequest;
import com.lordatec.flycar.customer.net.request.GetContactInfoListResult;
import com.lordatec.flycar.customer.net.request.GetCouponInfoByNumRequest;
import com.lordatec.flycar.customer.net.request.GetCouponListParam;
import com.lordatec.flycar.customer.net.request.GetCouponListRequest;
import com.lordatec.flycar.customer.net.request.GetCouponListResult;
import com.lordatec.flycar.customer.net.request.GetDealListParam;
import com.lordatec.flycar.customer.net.request.GetDealListRequest;
import com.lordatec.flycar.customer.net.request.GetDealListResult;
import com.lordatec.flycar.customer.net.request.GetDiverDetailRequest;
import com.lordatec.flycar.customer.net.request.GetDiverDetailResult;
import com.lordatec.flycar.customer.net.request.GetDriverPositionRequest;
import com.lordatec.flycar.customer.net.request.GetDriverPositionResult;
import com.lordatec.flycar.customer.net.request.GetHistoryOrderListRequest;
import com.lordatec.flycar.customer.net.request.GetHistoryOrderListResult;
import com.lordatec.flycar.customer.net.request.GetIntegralInfoRequest;
import com.lordatec.flycar.customer.net.request.GetIntegralInfoResult;
import com.lordatec.flycar.customer.net.request.GetInvoiceInfoRequest;
import com.lordatec.flycar.customer.net.request.GetInvoiceInfoResult;
import com.lordatec.flycar.customer.net.request.GetInvoiceTypeRequest;
import com.lordatec.flycar.customer.net.request.GetInvoiceTypeResult;
import com.lordatec.flycar.customer.net.request.GetMemberInfoRequest;
import com.lordatec.flycar.customer.net.request.GetMemberInfoResult;
import com.lordatec.flycar.customer.net.request.GetNormalOrderDetailRequest;
import com.lordatec.flycar.customer.net.request.GetNormalOrderDetailResult;
import com.lordatec.flycar.customer.net.request.GetOrderFeeRequest;
import com.lordatec.flycar.customer.net.request.GetOrderLocationRequest;
import com.lordatec.flycar.customer.net.request.GetOrderLocationResult;
import com.lordatec.flycar.customer.net.request.GetOrderRecordRequest;
import com.lordatec.flycar.customer.net.request.GetOrderRecordResult;
import com.lordatec.flycar.customer.net.request.GetPushHostRequest;
import com.lordatec.flycar.customer.net.request.GetPushMessageDetailRequest;
import com.lordatec.flycar.customer.net.request.GetPushMessageDetailResult;
import com.lordatec.flycar.customer.net.request.GetPushMessageSimpleRequest;
import com.lordatec.flycar.customer.net.request.GetPushMessageSimpleResult;
import com.lordatec.flycar.customer.net.request.GetRedeemCouponRequest;
import com.lordatec.flycar.customer.net.request.GetRedeemCouponResult;
import com.lordatec.flycar.customer.net.request.GetResourcesRequest;
import com.lordatec.flycar.customer.net.request.GetResourcesResult;
import com.lordatec.flycar.customer.net.request.GetShareContentRequest;
import com.lordatec.flycar.customer.net.request.GetStartPictureParam;
import com.lordatec.flycar.customer.net.request.GetStartPictureRequest;
import com.lordatec.flycar.customer.net.request.GetStartPictureResult;
import com.lordatec.flycar.customer.net.request.GetUseTypeListRequest;
import com.lordatec.flycar.customer.net.request.GetUseTypeListResult;
import com.lordatec.flycar.customer.net.request.GetVerificationCodeRequest;
import com.lordatec.flycar.customer.net.request.LoginRequest;
import com.lordatec.flycar.customer.net.request.LoginResult;
import com.lordatec.flycar.customer.net.request.ModifyAddressInfoRequest;
import com.lordatec.flycar.customer.net.request.ModifyAddressInfoResult;
import com.lordatec.flycar.customer.net.request.ModifyMemberInfoParam;
import com.lordatec.flycar.customer.net.request.ModifyMemberInfoRequest;
import com.lordatec.flycar.customer.net.request.ModifyPasswordRequest;
import com.lordatec.flycar.customer.net.request.ModifyPhoneRequest;
import com.lordatec.flycar.customer.net.request.OrderNotifyRequest;
import com.lordatec.flycar.customer.net.request.OrderNotifyResult;
import com.lordatec.flycar.customer.net.request.PayArrearageRequest;
import com.lordatec.flycar.customer.net.request.ReCreateNormalOrderRequest;
import com.lordatec.flycar.customer.net.request.ReCreateNormalOrderResult;
import com.lordatec.flycar.customer.net.request.RegisterRequest;
import com.lordatec.flycar.customer.net.request.RegisterResult;
import com.lordatec.flycar.customer.net.request.TakingCouponRequest;
import com.lordatec.flycar.customer.net.request.TakingCouponResult;
import com.lordatec.flycar.customer.net.request.UpdateOrderParam;
import com.lordatec.flycar.customer.net.request.UpdateOrderRequest;
import com.lordatec.flycar.customer.net.session.LoginExecutor;
import com.lordatec.flycar.customer.net.session.SessionRequestExecutor;

import java.net.InetSocketAddress;
import java.util.ArrayList;

public class CustomerApi implements AccountApi, ContactApi, OrderApi, PushApi {

    /**
     * Created lazily by getInstance and never reset, so every later caller shares the executors
     * built on the first call.
     */
    private static CustomerApi instance;
    /**
     * Tagged "location"; used only by getOrderLocation.
     */
    private LordatecLogger logger = new LordatecLogger("location");

    /**
     * Always an application context, because getInstance converts it, so the long-lived singleton
     * does not hold on to an Activity; it is passed to both executors and to each LoginRequest.
     */
    private Context context;

    /**
     * Used only by login and loginAuto, which call its login method instead of requester.execute.
     */
    private LoginExecutor loginRequester;
    /**
     * Executes every non-login request; each public method except login and loginAuto ends in
     * requester.execute, directly or through getContactInfoList.
     */
    private SessionRequestExecutor requester;

    /**
     * Private so that getInstance is the only way to build one; it expects the application context
     * and creates both executors up front.
     */
    private CustomerApi(Context context) {

        this.context = context;
        loginRequester = new LoginExecutor(context);
        requester = new SessionRequestExecutor(context);
    }

    /**
     * Synchronized so two threads making the first call at the same time cannot build two
     * instances. The context argument matters only on that first call; later calls ignore it. A
     * null context on the first call throws NullPointerException at getApplicationContext.
     */
    public static synchronized CustomerApi getInstance(Context context) {

        if (instance == null)
            instance = new CustomerApi(context.getApplicationContext());

        return instance;
    }


    /**
     * Builds a LoginRequest from the context alone, with no phone or password, and sends it
     * through the login executor.
     */
    public NetworkResponse<LoginResult> login() {

        LoginRequest request = new LoginRequest(context);

        return loginRequester.login(request);
    }

    /**
     * The amount goes to PayArrearageRequest as given; the response is typed with
     * BindCreditCardResult, the same result type that bindCreditCard uses.
     */
    public NetworkResponse<BindCreditCardResult> payArrearage(double money) {

        PayArrearageRequest request = new PayArrearageRequest(money);

        return requester.execute(request);
    }

    /**
     * apkCode is passed unchanged; this method makes no version comparison of its own.
     */
    public NetworkResponse<CheckUpgradeResult> checkUpgrade(int apkCode) {

        CheckUpgradeRequest request = new CheckUpgradeRequest(apkCode);

        return requester.execute(request);
    }

    /**
     * Takes pageSize before pageNum, the reverse of getIntegralInfo and getRedeemCoupon, and
     * passes them to the request in that same order.
     */
    public NetworkResponse<GetHistoryOrderListResult> getHistoryOrderList(int pageSize, int pageNum) {

        GetHistoryOrderListRequest request = new GetHistoryOrderListRequest(pageSize, pageNum);

        return requester.execute(request);
    }

    /**
     * Paging arguments reach the request in the order received; type is forwarded without any
     * check.
     */
    public NetworkResponse<GetIntegralInfoResult> getIntegralInfo(int pageIndex, int pageSize, int type) {

        GetIntegralInfoRequest request = new GetIntegralInfoRequest(pageIndex, pageSize, type);

        return requester.execute(request);
    }

    /**
     * All four ints are forwarded unchanged, and no range checks are made here.
     */
    public NetworkResponse<GetInvoiceInfoResult> getInvoiceInfo(int pageIndex, int pageSize, int invoiceStatus, int timeOrder) {

        GetInvoiceInfoRequest request = new GetInvoiceInfoRequest(pageIndex, pageSize, invoiceStatus, timeOrder);

        return requester.execute(request);
    }

    /**
     * isSchedule may be null and is forwarded as is.
     */
    public NetworkResponse<GetOrderRecordResult> getOrderRecord(int pageIndex, int pageSize, @Nullable Integer isSchedule) {

        GetOrderRecordRequest request = new GetOrderRecordRequest(pageIndex, pageSize, isSchedule);

        return requester.execute(request);
    }

    /**
     * action goes to the constructor and key is set afterwards as the attach id; a null key is
     * still passed to setAttachId.
     */
    public NetworkResponse<AddIntegralResult> addIntegral(int action, @Nullable String key) {

        AddIntegralRequest request = new AddIntegralRequest(action);

        request.setAttachId(key);

        return requester.execute(request);
    }

    /**
     * The order id is a long, as in cancelOrder and reCreateNormalOrder, while push message and
     * contact ids elsewhere are ints.
     */
    public NetworkResponse<OrderFeeDetail> getOrderFee(long orderID) {

        GetOrderFeeRequest request = new GetOrderFeeRequest(orderID);

        return requester.execute(request);
    }

    /**
     * timeSign and type are boxed and may be null; they are logged and forwarded without
     * substitution.
     */
    public NetworkResponse<GetOrderLocationResult> getOrderLocation(long orderId, @Nullable Long timeSign, @Nullable Integer type) {

        // The log calls the parameters timeSign and type updateTime and dataType, so search the
        // logs by those names.
        logger.logInfo("OrderLocation", "请求参数：orderId=" + orderId + ",updateTime=" + timeSign + ",dataType=" + type);

        // The constructor takes timeSign, type and then orderId, a different order from this
        // method's parameters, so keep it when editing.
        GetOrderLocationRequest request = new GetOrderLocationRequest(timeSign, type, orderId);

        NetworkResponse<GetOrderLocationResult> response = requester.execute(request);

        // Creates a new Gson and serializes the whole response on every call, only for the log
        // line.
        logger.logInfo("OrderLocation", "返回结果：" + new Gson().toJson(response));

        return response;
    }

    /**
     * The AddressInfo is wrapped whole; no field is checked here.
     */
    public NetworkResponse<ModifyAddressInfoResult> modifyAddressInfo(AddressInfo address) {

        ModifyAddressInfoRequest request = new ModifyAddressInfoRequest(address);

        return requester.execute(request);
    }

    /**
     * Result is Void, so success or failure is read from the NetworkResponse alone.
     */
    public NetworkResponse<Void> applyInvoice(InvoiceInfo invoiceInfo) {

        ApplyInvoiceRequest request = new ApplyInvoiceRequest(invoiceInfo);

        return requester.execute(request);
    }

    /**
     * Wraps the full OrderInfo, so the caller must have filled in the fields the check reads
     * before calling.
     */
    public NetworkResponse<CheckPlanTimeResult> checkPlanTime(OrderInfo orderInfo) {

        CheckPlanTimeRequest request = new CheckPlanTimeRequest(orderInfo);

        return requester.execute(request);
    }

    /**
     * Implements ContactApi; the param is wrapped and executed, and no local check decides between
     * add and update.
     */
    @Override
    public NetworkResponse<AddOrUpdateContactResult> addOrUpdateContact(AddOrUpdateContactParam contactParam) {

        AddOrUpdateContactRequest contactRequest = new AddOrUpdateContactRequest(contactParam);

        return requester.execute(contactRequest);
    }

    /**
     * Wraps the caller's param in its request type and adds nothing else, like the other
     * param-based methods below.
     */
    public NetworkResponse<BindCreditCardResult> bindCreditCard(BindCreditCardParam bindCreditCardParam) {
        BindCreditCardRequest bindCreditCardRequest = new BindCreditCardRequest(bindCreditCardParam);

        return requester.execute(bindCreditCardRequest);
    }

    /**
     * Takes an already built request and executes it as is; createPayParams, getBusinessCar and
     * getResources work the same way, so the caller owns request construction.
     */
    public NetworkResponse<CheckPaymentStatusResult> checkPaymentStatus(CheckPaymentStatusRequest checkPaymentStatusRequest) {
        return requester.execute(checkPaymentStatusRequest);
    }

    public NetworkResponse<CreateNormalOrderResult> createNormalOrder(CreateNormalOrderParam createNormalOrderParam) {
        CreateNormalOrderRequest createNormalOrderRequest = new CreateNormalOrderRequest(createNormalOrderParam);

        return requester.execute(createNormalOrderRequest);
    }

    /**
     * The evaluation param is wrapped unchanged; its result type is specific to evaluations.
     */
    public NetworkResponse<CreateOrderEvaluatesResult> createOrderEvaluates(CreateOrderEvaluatesParam createOrderEvaluatesParam) {
        CreateOrderEvaluatesRequest createOrderEvaluatesRequest = new CreateOrderEvaluatesRequest(createOrderEvaluatesParam);

        return requester.execute(createOrderEvaluatesRequest);
    }

    /**
     * The caller supplies the finished request; nothing is added here before execution.
     */
    public NetworkResponse<CreatePayParamsResult> createPayParams(CreatePayParamsRequest createPayParamsRequest) {
        return requester.execute(createPayParamsRequest);
    }

    public NetworkResponse<GetBusinessCarResult> getBusinessCar(GetBusinessCarRequest getBusinessCarRequest) {
        return requester.execute(getBusinessCarRequest);
    }

    /**
     * Wraps the param in GetCarTypePaymentRequest; no defaults are applied.
     */
    public NetworkResponse<GetCarTypePaymentResult> getCarTypePayment(GetCarTypePaymentParam getCarTypePaymentParam) {
        GetCarTypePaymentRequest getCarTypePaymentRequest = new GetCarTypePaymentRequest(getCarTypePaymentParam);

        return requester.execute(getCarTypePaymentRequest);
    }

    public NetworkResponse<GetCouponListResult> getCouponList(GetCouponListParam getCouponListParam) {

        GetCouponListRequest getCouponListRequest = new GetCouponListRequest(getCouponListParam);

        return requester.execute(getCouponListRequest);
    }

    public NetworkResponse<GetDealListResult> getDealList(GetDealListParam getDealListParam) {
        GetDealListRequest getDealListRequest = new GetDealListRequest(getDealListParam);

        return requester.execute(getDealListRequest);
    }

    /**
     * Implements AccountApi by executing the caller's request unchanged.
     */
    @Override
    public NetworkResponse<GetResourcesResult> getResources(GetResourcesRequest getResourcesRequest) {
        return requester.execute(getResourcesRequest);
    }

    /**
     * Implements AccountApi; unlike getResources, it takes a param and builds the request here.
     */
    @Override
    public NetworkResponse<GetStartPictureResult> getStartPicture(GetStartPictureParam getStartPictureParam) {
        GetStartPictureRequest getStartPictureRequest = new GetStartPictureRequest(getStartPictureParam);

        return requester.execute(getStartPictureRequest);
    }

    /**
     * Result is Void; the param is sent whole through the request wrapper.
     */
    public NetworkResponse<Void> modifyMemberInfo(ModifyMemberInfoParam modifyMemberInfoParam) {
        ModifyMemberInfoRequest modifyMemberInfoRequest = new ModifyMemberInfoRequest(modifyMemberInfoParam);

        return requester.execute(modifyMemberInfoRequest);
    }

    /**
     * Implements OrderApi, whose only method this is.
     */
    @Override
    public NetworkResponse<Void> updateOrder(UpdateOrderParam updateOrderParam) {
        UpdateOrderRequest updateOrderRequest = new UpdateOrderRequest(updateOrderParam);

        return requester.execute(updateOrderRequest);
    }

    /**
     * businessId is boxed and may be null; isChoice is not.
     */
    public NetworkResponse<GetUseTypeListResult> getUseTypeList(Integer businessId, int isChoice) {

        GetUseTypeListRequest request = new GetUseTypeListRequest(businessId, isChoice);

        return requester.execute(request);
    }

    /**
     * Looks a coupon up by its string number; the result is a single CouponInfo, not a list.
     */
    public NetworkResponse<CouponInfo> getCouponInfoByNum(String couponNum) {

        GetCouponInfoByNumRequest request = new GetCouponInfoByNumRequest(couponNum);

        return requester.execute(request);
    }

    /**
     * Goes through requester, not the login executor, as do every account method here, including
     * register and findPassword.
     */
    @Override
    public NetworkResponse<Void> getVerificationCode(String phone, int type) {

        GetVerificationCodeRequest request = new GetVerificationCodeRequest(phone, type);

        return requester.execute(request);
    }

    /**
     * Both passwords go to ModifyPasswordRequest in the same order as the parameters.
     */
    @Override
    public NetworkResponse<Void> modifyPassword(String oldPassword, String newPassword) {

        ModifyPasswordRequest request = new ModifyPasswordRequest(oldPassword, newPassword);

        return requester.execute(request);
    }

    /**
     * The three strings are forwarded unchanged; the response is Void.
     */
    @Override
    public NetworkResponse<Void> findPassword(String phone, String verificationCode, String newPassword) {

        FindPasswordRequest request = new FindPasswordRequest(phone, verificationCode, newPassword);

        return requester.execute(request);
    }

    /**
     * Unlike the other account calls, which return Void, this returns a RegisterResult.
     */
    @Override
    public NetworkResponse<RegisterResult> register(String phone, String newPassword, String verificationCode, String inviteCode) {

        RegisterRequest request = new RegisterRequest(phone, newPassword, verificationCode, inviteCode);

        return requester.execute(request);
    }

    /**
     * Builds a LoginRequest with phone and password, sets isAutoGeneration on it, and sends it
     * through loginRequester as login() does; the flag is the only per-call setting beyond the
     * credentials.
     */
    public NetworkResponse<LoginResult> loginAuto(String phone, String password, boolean isAutoGeneration) {

        LoginRequest request = new LoginRequest(context, phone, password);

        request.setIsAuto(isAutoGeneration);

        return loginRequester.login(request);
    }

    /**
     * The ids are set through setDriverIds after construction rather than passed to the
     * constructor; a call with no ids passes an empty array.
     */
    public NetworkResponse<GetDriverPositionResult> getDriverPosition(int... driverIds) {

        GetDriverPositionRequest request = new GetDriverPositionRequest();

        request.setDriverIds(driverIds);

        return requester.execute(request);
    }

    /**
     * Takes varargs of long address ids; a call with none sends an empty array.
     */
    public NetworkResponse<Void> deleteAddressInfo(long... adds) {

        DeleteAddressInfoRequest request = new DeleteAddressInfoRequest(adds);

        return requester.execute(request);
    }

    /**
     * Uses boxed Long varargs, unlike the primitive arrays elsewhere, so individual elements can
     * be null.
     */
    public NetworkResponse<GetNormalOrderDetailResult> getNormalOrderDetail(Long... orderIds) {

        GetNormalOrderDetailRequest request = new GetNormalOrderDetailRequest(orderIds);

        return requester.execute(request);
    }

    /**
     * No caller input; the request is created empty and executed.
     */
    public NetworkResponse<GetBankListResult> getBankList() {

        GetBankListRequest request = new GetBankListRequest();

        return requester.execute(request);
    }

    /**
     * Fetches one message by id, while getPushMessageSimple takes several ids at once.
     */
    public NetworkResponse<GetPushMessageDetailResult> getPushMessageDetail(int pushMessageId) {

        GetPushMessageDetailRequest request = new GetPushMessageDetailRequest(pushMessageId);

        return requester.execute(request);
    }

    public NetworkResponse<GetContactInfoListResult> getContactInfoList(int pageIndex, int pageSize) {

        // Passes pageSize before pageIndex, the reverse of this method's parameter order;
        // getAllContactInfoList calls this method, so its (1, -1) reaches the constructor as (-1,
        // 1).
        GetContactInfoListRequest request = new GetContactInfoListRequest(pageSize, pageIndex);

        return requester.execute(request);
    }

    /**
     * Result is Void; the outcome is read from the NetworkResponse alone.
     */
    public NetworkResponse<Void> cancelOrder(long orderId) {

        CancelOrderRequest request = new CancelOrderRequest(orderId);

        return requester.execute(request);
    }

    /**
     * Implements AccountApi; all three strings go to ModifyPhoneRequest unchanged.
     */
    @Override
    public NetworkResponse<Void> modifyPhone(String newPhone, String verifyCode, String password) {
        ModifyPhoneRequest request = new ModifyPhoneRequest(newPhone, verifyCode, password);

        return requester.execute(request);
    }

    /**
     * Implements ContactApi with int ids, while deleteAddressInfo takes long ids.
     */
    @Override
    public NetworkResponse<Void> deleteContactInfo(int... contactIds) {

        DeleteContactInfoRequest request = new DeleteContactInfoRequest(contactIds);

        return requester.execute(request);
    }

    public NetworkResponse<GetMemberInfoResult> getMemberInfo() {

        GetMemberInfoRequest request = new GetMemberInfoRequest();

        return requester.execute(request);
    }

    /**
     * Paging arguments go in the order received, pageIndex first, unlike getContactInfoList.
     */
    public NetworkResponse<GetRedeemCouponResult> getRedeemCoupon(int pageIndex, int pageSize) {

        GetRedeemCouponRequest request = new GetRedeemCouponRequest(pageIndex, pageSize);

        return requester.execute(request);
    }

    /**
     * Takes only the existing order id and returns ReCreateNormalOrderResult rather than
     * CreateNormalOrderResult.
     */
    public NetworkResponse<ReCreateNormalOrderResult> reCreateNormalOrder(long orderId) {

        ReCreateNormalOrderRequest request = new ReCreateNormalOrderRequest(orderId);

        return requester.execute(request);
    }

    /**
     * Implements ContactApi; the response is typed as an ArrayList of ShareInfo rather than a
     * wrapper result class.
     */
    @Override
    public NetworkResponse<ArrayList<ShareInfo>> getShareContent(int... ids) {

        GetShareContentRequest request = new GetShareContentRequest(ids);

        return requester.execute(request);
    }

    // Page 1 with a page size of -1 requests the whole list
    public NetworkResponse<GetContactInfoListResult> getAllContactInfoList() {

        // Delegates to getContactInfoList, so the swap there applies and the request constructor
        // receives -1 and then 1.
        return getContactInfoList(1, -1);
    }

    /**
     * The driver id is a long here, while getDriverPosition takes int ids.
     */
    public NetworkResponse<GetDiverDetailResult> getDiverDetail(long driverId) {

        GetDiverDetailRequest request = new GetDiverDetailRequest(driverId);

        return requester.execute(request);
    }

    /**
     * Implements PushApi; a call with no ids sends an empty array.
     */
    @Override
    public NetworkResponse<GetPushMessageSimpleResult> getPushMessageSimple(int... pushMessageIds) {

        GetPushMessageSimpleRequest request = new GetPushMessageSimpleRequest(pushMessageIds);

        return requester.execute(request);
    }

    public NetworkResponse<GetAddressInfoResult> getAddressInfo() {

        GetAddressInfoRequest request = new GetAddressInfoRequest();

        return requester.execute(request);
    }

    /**
     * The coupon is identified by a long id here, while getCouponInfoByNum uses a string number.
     */
    public NetworkResponse<TakingCouponResult> takeCoupon(long couponCodeId) {

        TakingCouponRequest request = new TakingCouponRequest(couponCodeId);

        return requester.execute(request);
    }

    /**
     * Same shape as getBankList: a request with no arguments, executed as is.
     */
    public NetworkResponse<GetInvoiceTypeResult> getInvoiceType() {

        GetInvoiceTypeRequest request = new GetInvoiceTypeRequest();
        return requester.execute(request);
    }

    /**
     * The order id is a long, as in cancelOrder; the result is OrderNotifyResult.
     */
    public NetworkResponse<OrderNotifyResult> notifyOrder(long orderId) {

        OrderNotifyRequest request = new OrderNotifyRequest(orderId);

        return requester.execute(request);
    }

    /**
     * Implements PushApi; the response is typed directly as InetSocketAddress, so the host and
     * port come back without a wrapper result class.
     */
    @Override
    public NetworkResponse<InetSocketAddress> getPushHost() {

        GetPushHostRequest request = new GetPushHostRequest();

        return requester.execute(request);
    }
}
