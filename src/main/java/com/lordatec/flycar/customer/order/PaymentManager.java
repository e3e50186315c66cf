/*
 * Takes a payment through two server calls: createPayParams, whose pay URL opens in
 * PayByWapActivity, then checkPaymentStatus once that page returns. The pending request and params
 * fields carry the deal from openPayPage to onActivityResult, so the host must forward its results
 * here or the check never runs. Both server calls go through call, which toggles loadingState and
 * reports failures on payResults. release ends every subscription when the screen goes away.
 */
package com.lordatec.flycar.customer.order;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.activity.PayByWapActivity;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.PayInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.CheckPaymentStatusRequest;
import com.lordatec.flycar.customer.net.request.CheckPaymentStatusResult;
import com.lordatec.flycar.customer.net.request.CreatePayParamsRequest;
import com.lordatec.flycar.customer.net.request.CreatePayParamsResult;
import com.lordatec.flycar.customer.task.BindCreditCardTask;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs the payments of the pay and balance screens. A request put on payRequests asks the server
 * for the payment's parameters and opens the provider's payment page; when the page returns (the
 * host hands its result to onActivityResult) the server is asked whether the deal was paid.
 * startPay pays arrears from the bound credit card. Loading flags and outcomes come out of
 * getLoadingState and getPayResults.
 */
public class PaymentManager {

    /**
     * onActivityResult ignores any other request code, so a host can route all of its results
     * here.
     */
    public static final int REQUEST_CODE_PAY_PAGE = 7;

    /**
     * Each request pushed here starts requestPayParams on the emitting thread, until release.
     */
    public final PublishSubject<CreatePayParamsRequest> payRequests = PublishSubject.create();

    /**
     * true when a server call starts and false when it answers or fails; as a PublishSubject it
     * does not replay, so late subscribers miss the current flag.
     */
    private final PublishSubject<Boolean> loadingState = PublishSubject.create();
    private final PublishSubject<PaymentState> payResults = PublishSubject.create();
    /**
     * Holds the payRequests subscription and every call in flight; once release has run, any
     * further call is unsubscribed as soon as it is added.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final Activity activity;

    /** The payment whose page is open. */
    private CreatePayParamsRequest pendingRequest;
    /**
     * Non-null only between a successful openPayPage and the next matching onActivityResult.
     */
    private CreatePayParamsResult pendingParams;

    public PaymentManager(Activity activity) {
        this.activity = activity;
        subscriptions.add(payRequests.subscribe(new Action1<CreatePayParamsRequest>() {
            @Override
            public void call(CreatePayParamsRequest request) {
                requestPayParams(request);
            }
        }));
    }

    public Observable<Boolean> getLoadingState() {
        return loadingState;
    }

    public Observable<PaymentState> getPayResults() {
        return payResults;
    }

    public boolean isWeChatInstalled() {
        return WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID").isWXAppInstalled();
    }

    /**
     * Pays the order's arrears from the bound credit card; the task re-books the order when paid.
     */
    public void startPay(PayInfo payInfo, OrderInfo orderInfo) {
        new BindCreditCardTask(orderInfo, payInfo.getPayAmount(), payInfo.getEnterpriseName(), activity,
                new ProgressDialogHelper(activity, R.string.global_loading))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fetches the pay parameters on the io scheduler and hands the response to openPayPage on the
     * main thread.
     */
    private void requestPayParams(final CreatePayParamsRequest request) {
        call(new Callable<NetworkResponse<CreatePayParamsResult>>() {
            @Override
            public NetworkResponse<CreatePayParamsResult> call() {
                return CustomerApi.getInstance(activity).createPayParams(request);
            }
        }, new Action1<NetworkResponse<CreatePayParamsResult>>() {
            @Override
            public void call(NetworkResponse<CreatePayParamsResult> response) {
                openPayPage(request, response);
            }
        });
    }

    private void openPayPage(CreatePayParamsRequest request, NetworkResponse<CreatePayParamsResult> response) {
        // A server error is reported with its code and leaves no payment pending.
        if (!response.isSuccess()) {
            payResults.onNext(new PaymentState(response.getErrorCode()));
            return;
        }
        CreatePayParamsResult params = response.getData();
        // An answer with no pay URL has no page to open, so it counts as not paid rather than as
        // an error.
        if (params == null || TextUtils.isEmpty(params.getPayUrl())) {
            payResults.onNext(new PaymentState(PaymentState.TYPE_NOT_PAID, null));
            return;
        }
        // Stored before the page starts so that onActivityResult can build the status check for
        // this same deal.
        pendingRequest = request;
        pendingParams = params;
        Intent intent = new Intent(activity, PayByWapActivity.class);
        intent.putExtra("payUrl", params.getPayUrl());
        // The page title follows the provider: the WeChat title for PAY_TYPE_WEICHAT, the Alipay
        // title for any other type.
        intent.putExtra("titleResId", request.getPayCompanyType() == CreatePayParamsRequest.PAY_TYPE_WEICHAT
                ? R.string.pay_by_wap_title_wechat : R.string.pay_by_wap_title_alipay);
        activity.startActivityForResult(intent, REQUEST_CODE_PAY_PAGE);
    }

    /**
     * Takes the payment page's result: the server's answer on the deal decides. An unpaid deal that
     * the page reported as paid has an unknown status.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Also returns when no page is pending, so a repeated result is ignored.
        if (requestCode != REQUEST_CODE_PAY_PAGE || pendingParams == null) {
            return;
        }
        // A missing Intent or extra counts as not reported paid; this flag only matters when the
        // server says the deal is unpaid.
        final boolean pageReportsPaid = data != null && data.getBooleanExtra("isPaySuccess", false);
        // Built from the pending fields before they are cleared, because the request runs later on
        // another thread.
        final CheckPaymentStatusRequest request = new CheckPaymentStatusRequest(pendingParams.getDealId(),
                pendingParams.getPaymentParams(), AccountStore.getInstance(activity).getUserId(),
                pendingRequest.getOrderId());
        // Cleared at once so that a repeated result cannot start a second check for the same deal.
        pendingRequest = null;
        pendingParams = null;
        call(new Callable<NetworkResponse<CheckPaymentStatusResult>>() {
            @Override
            public NetworkResponse<CheckPaymentStatusResult> call() {
                return CustomerApi.getInstance(activity).checkPaymentStatus(request);
            }
        }, new Action1<NetworkResponse<CheckPaymentStatusResult>>() {
            @Override
            public void call(NetworkResponse<CheckPaymentStatusResult> response) {
                CheckPaymentStatusResult status = response.getData();
                if (!response.isSuccess()) {
                    payResults.onNext(new PaymentState(response.getErrorCode()));
                } else if (status != null && status.getPayStatus() == CheckPaymentStatusResult.PAY_STATUS_SUCCESS) {
                    payResults.onNext(new PaymentState(PaymentState.TYPE_PAID, status.getReCreateNormalOrderResult()));
                } else {
                    // For example, if the server says unpaid but the page reported paid, the
                    // result is TYPE_STATUS_UNKNOWN; if both say unpaid, it is TYPE_NOT_PAID.
                    payResults.onNext(new PaymentState(pageReportsPaid
                            ? PaymentState.TYPE_STATUS_UNKNOWN : PaymentState.TYPE_NOT_PAID, null));
                }
            }
        });
    }

    /**
     * Runs the call off the main thread with the loading flag raised, and hands its response to the
     * main thread; a call that throws reports error -1.
     */
    private <T> void call(Callable<NetworkResponse<T>> request, final Action1<NetworkResponse<T>> onResponse) {
        // Raised on the calling thread before the request is subscribed, so the flag is true
        // before any answer can arrive.
        loadingState.onNext(true);
        subscriptions.add(Observable.fromCallable(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NetworkResponse<T>>() {
                    @Override
                    public void call(NetworkResponse<T> response) {
                        // Lowered before the handler runs, so a handler that starts another call
                        // raises the flag again afterwards.
                        loadingState.onNext(false);
                        onResponse.call(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingState.onNext(false);
                        // Any exception thrown by the callable ends here as error code -1, with
                        // type 0 and no re-created order.
                        payResults.onNext(new PaymentState(-1));
                    }
                }));
    }

    public void release() {
        // Stops handling payRequests and cuts off any call in flight; a call cut off here emits
        // neither a false loading flag nor a result.
        subscriptions.unsubscribe();
    }
}
