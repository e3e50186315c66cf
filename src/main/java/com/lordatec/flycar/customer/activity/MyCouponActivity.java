/*
 * Lists the user's received coupons and, when opened for selection, returns a chosen coupon to the
 * caller. launchModel sets the mode: the plain start gives ONLY_SHOW, and the two
 * startActivityForResult overloads give SELECT_AND_GO_BACK. Select mode adds a code-entry header,
 * item clicks and a clear action; show mode instead offers an exchange action. loadCoupons reads
 * the order context (business, car and service type, business id, canOrder, applyUser) from the
 * intent and runs CouponListTask, and showCoupons shows each result in a new adapter. useCoupon
 * checks a coupon against that context through getInvalidReason. It then either finishes with
 * RESULT_OK or shows a dialog with the reason.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.CarType;
import com.lordatec.flycar.customer.model.CouponInfo;
import com.lordatec.flycar.customer.net.request.GetCouponListParam;
import com.lordatec.flycar.customer.provider.ServerClock;
import com.lordatec.flycar.customer.resource.RTResourceUtils;
import com.lordatec.flycar.customer.resource.model.ServiceType;
import com.lordatec.flycar.customer.task.InsideViewDisplayDelegate;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.adapter.CouponListAdapter;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;
import com.lordatec.flycar.customer.view.dialog.ShareDialogFragment;
import com.lordatec.flycar.customer.view.widget.EmptyLayout;
import com.lordatec.flycar.customer.wxapi.WXEntryActivity;

import java.util.List;

public class MyCouponActivity extends AbsBaseActivity {

    EmptyLayout emptyLayout;
    private LinearLayout mainLayout;
    ListView couponListView;
    private View listHeaderView;

    private EditText codeEditText;
    private Button useButton;

    private InsideViewDisplayDelegate displayDelegate;

    private CouponListTask loadTask;
    /**
     * Default only; onCreate overwrites it from the intent before anything branches on it.
     */
    private int launchModel = LaunchModel.ONLY_SHOW;
    private int pageNum = 1;
    private int pageSize = -1;
    /**
     * Coupon id passed in by the caller; every new CouponListAdapter receives it.
     */
    private int couponId;
    private int busiType;
    private int carTypeId;
    private int serviceTypeId;
    private int businessId;
    private boolean canOrder;

    /**
     * Set in submitCouponCode so that a second code lookup does not start while one is flagged as
     * running.
     */
    boolean codeSubmitting = false;

    CouponListAdapter couponAdapter;

    /**
     * Output flag of getInvalidReason, reset at the start of each check. useCoupon reads it right
     * after the check to pick the dialog's buttons.
     */
    private boolean serviceTypeInvalid = false;

    /**
     * Both start overloads must put the same extras under the same keys as those read in onCreate
     * and loadCoupons.
     */
    public static void start(Activity activity, int requestCode, int busiType, int carTypeId, int serviceTypeId, int applyUser, int couponId, String couponCode, int businessId, boolean canOrder) {
        Intent intent = new Intent(activity, MyCouponActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("launchModel", LaunchModel.SELECT_AND_GO_BACK);
        bundle.putInt("busiType", busiType);
        bundle.putInt("carTypeId", carTypeId);
        bundle.putInt("serviceTypeId", serviceTypeId);
        bundle.putInt("couponId", couponId);
        bundle.putInt("applyUser", applyUser);
        bundle.putString("couponCode", couponCode);
        bundle.putInt("businessId", businessId);
        bundle.putBoolean("canOrder", canOrder);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as the Activity overload, but the result is delivered to this fragment's
     * onActivityResult rather than the host activity's.
     */
    public static void start(Fragment fragment, int requestCode, int busiType, int carTypeId, int serviceTypeId, int applyUser, int couponId, String couponCode, int businessId, boolean canOrder) {
        Intent intent = new Intent(fragment.getActivity(), MyCouponActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("launchModel", LaunchModel.SELECT_AND_GO_BACK);
        bundle.putInt("busiType", busiType);
        bundle.putInt("carTypeId", carTypeId);
        bundle.putInt("serviceTypeId", serviceTypeId);
        bundle.putInt("couponId", couponId);
        bundle.putInt("applyUser", applyUser);
        bundle.putString("couponCode", couponCode);
        bundle.putInt("businessId", businessId);
        bundle.putBoolean("canOrder", canOrder);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Show mode uses plain startActivity, so no result is expected. The filter extras are absent
     * and loadCoupons reads them as 0 or false.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        intent.putExtra("launchModel", LaunchModel.ONLY_SHOW);
        context.startActivity(intent);
    }

    /**
     * A null or empty reason means the coupon may be used. isCustomer is set to 1 on the coupon
     * before it is returned under the "couponInfo" extra.
     */
    void useCoupon(CouponInfo couponInfo) {
        String invalidReason = getInvalidReason(couponInfo);
        if (TextUtils.isEmpty(invalidReason)) {
            Intent intent = new Intent();
            couponInfo.setIsCustomer(1);
            intent.putExtra("couponInfo", couponInfo);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // A service-type mismatch gives a two-button dialog whose confirm button runs
            // CouponDialogConfirmListener. Every other reason gives one confirm button with no
            // listener.
            RTDialogFragment invalidDialog = RTDialogFragment.newInstance(R.string.global_dialog_title, R.drawable.dialog_icon_hint, invalidReason, serviceTypeInvalid);
            invalidDialog.show(getFragmentManager(), "errorDialogFragment");
            if (serviceTypeInvalid) {
                invalidDialog.setCancelButton(R.string.my_coupon_invalid_button, null);
                invalidDialog.setConfirmButton(R.string.my_coupon_go_home, new CouponDialogConfirmListener(this));
            } else {
                invalidDialog.setConfirmButton(R.string.my_coupon_invalid_button, null);
            }
        }
    }

    /**
     * A new adapter replaces the old one on each load. getInvalidReason reads couponAdapter's
     * items for coupons whose applyUser is APPLY_USER_SELF.
     */
    void showCoupons(List<CouponInfo> couponInfos) {
        couponAdapter = new CouponListAdapter(this, couponInfos, launchModel, couponId);
        couponListView.setAdapter(couponAdapter);
        couponAdapter.setListener(new CouponItemClickListener2(this));
    }

    /**
     * Checks run in a fixed order and the first failure gives the reason. The order is: not found,
     * used, expired, service type, car type, business, then canOrder. null means every check
     * passed. Both business failures return at once, so canOrder is not checked after them.
     */
    private String getInvalidReason(CouponInfo couponInfo) {
        int typeId;
        String invalidReason = null;
        serviceTypeInvalid = false;
        long nowMills = ServerClock.getInstance(this).currentTime().getTime();
        // The coupon counts as not found when it is null, has status 1, has an end time of 0 or
        // less, or has a start time after now. For example, a coupon starting one hour from now
        // gets the not-exist message, not the expired one.
        if (couponInfo != null
                && couponInfo.getStatus() != 1
                && couponInfo.getEndTime() > 0
                && couponInfo.getStartTime() <= nowMills) {
            if (couponInfo.getStatus() == 3) {
                invalidReason = getString(R.string.my_coupon_invalid_used);
            } else if (couponInfo.getEndTime() < nowMills) {
                invalidReason = getString(R.string.my_coupon_invalid_expire);
            } else {
                boolean isValid = true;
                if (couponInfo.getServiceTypeIds() == null || couponInfo.getServiceTypeIds().length == 0) {
                    // 不限制服务类型
                } else {
                    isValid = false;
                    // The loop does not stop at a match; once any id equals serviceTypeId, isValid
                    // stays true.
                    for (typeId = 0; typeId < couponInfo.getServiceTypeIds().length; typeId++) {
                        int couponServiceTypeId = couponInfo.getServiceTypeIds()[typeId];
                        if (couponServiceTypeId == serviceTypeId)
                            isValid = true;
                    }
                }
                if (!isValid) {
                    StringBuilder typeNameBuilder = new StringBuilder();
                    isValid = true;
                    serviceTypeInvalid = true;
                    String[] serviceTypeNames = getResources().getStringArray(R.array.service_type);
                    if (couponInfo.getServiceTypeIds() != null) {
                        // Builds the list of the coupon's service type names for the message. A
                        // separator follows every found name except at the last index, and unknown
                        // ids add nothing. For example, ids [A, B, C] with B unknown give "A、C".
                        for (typeId = 0; typeId < couponInfo.getServiceTypeIds().length; typeId++) {
                            isValid = false;
                            ServiceType serviceTypeInfo = RTResourceUtils.getServiceType(this, 310000, couponInfo.getServiceTypeIds()[typeId]);
                            if (serviceTypeInfo != null) {
                                typeNameBuilder.append(serviceTypeInfo.getTypeName());
                                isValid = true;
                            }
                            if (isValid) {
                                if (typeId < couponInfo.getServiceTypeIds().length - 1) {
                                    typeNameBuilder.append("、");
                                }
                            }
                        }
                    }
                    invalidReason = getString(R.string.my_coupon_invalid_service_type, typeNameBuilder.toString());
                } else {
                    // Names of the coupon's car types are collected even when one matches, but
                    // they appear only in the mismatch message. A null or empty id array means any
                    // car type.
                    StringBuilder carTypeNameBuilder = new StringBuilder();
                    if (couponInfo.getCarTypeIds() == null || couponInfo.getCarTypeIds().length == 0) {

                    } else {
                        isValid = false;
                        // Each known name is appended followed by "、", and the last separator is
                        // then removed. For example, two known types give "X、Y、" and then "X、Y".
                        for (typeId = 0; typeId < couponInfo.getCarTypeIds().length; typeId++) {
                            int carTypeId = couponInfo.getCarTypeIds()[typeId];
                            if (carTypeId == this.carTypeId)
                                isValid = true;
                            CarType carType = RTResourceUtils.getCarTypeByType(this, 310000, carTypeId);
                            if (carType != null) {
                                carTypeNameBuilder.append(carType.getTypeName()).append("、");
                            }
                        }
                        if (!TextUtils.isEmpty(carTypeNameBuilder)) {
                            carTypeNameBuilder.deleteCharAt(carTypeNameBuilder.length() - 1);
                        }
                    }
                    if (!isValid) {
                        invalidReason = getString(R.string.my_coupon_invalid_car_type, carTypeNameBuilder.toString());
                    } else {
                        // 判断是否为商户优惠券，是的是否有该商户，不是的，是否可以预约
                        if (couponInfo.getApplyUser() == CouponInfo.APPLY_USER_SELF) {
                            // For a coupon whose applyUser is APPLY_USER_SELF, a positive
                            // businessId rejects it at once. Otherwise, the coupon is valid only
                            // if its id appears in the currently loaded adapter list. With no
                            // adapter or an empty list, it is rejected.
                            if (businessId > 0)
                                return getString(R.string.my_coupon_invalid_business);
                            else {
                                isValid = false;
                                List<CouponInfo> couponList = null;
                                if (couponAdapter != null) {
                                    couponList = couponAdapter.getItems();
                                }
                                if (!CollectionUtil.isEmpty(couponList)) {
                                    for (CouponInfo coupon : couponList) {
                                        if (coupon.getCouponId() == couponInfo.getCouponId()) {
                                            isValid = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isValid)
                                    return getString(R.string.my_coupon_invalid_business);
                            }
                        }
                        // Reached only when every earlier check passed; a false canOrder from the
                        // intent still blocks the coupon.
                        if (!canOrder)
                            invalidReason = getString(R.string.my_coupon_invalid_car_limit);
                    }
                }
            }
        } else {
            invalidReason = getString(R.string.my_coupon_invalid_not_exist);
        }
        return invalidReason;
    }

    final void shareCoupon(CouponInfo couponInfo) {
        // Resets WXEntryActivity.shareTime to 0 before the share dialog opens.
        WXEntryActivity.shareTime = 0L;

        ShareDialogFragment.newInstance(4, couponInfo).show(getFragmentManager(), "shareDailog");
    }

    /**
     * Select mode only. The header holding the code field and the use button is inserted at the
     * top of mainLayout. codeEditText and useButton exist only in this mode, so
     * submitCouponCode must not run in ONLY_SHOW.
     */
    private void setupSelectMode() {
        if (launchModel == LaunchModel.SELECT_AND_GO_BACK) {
            getActionBar().setTitle(R.string.my_coupon_select_title);
            // Inflating with mainLayout as parent but not attached gives the header mainLayout's
            // layout params. Index 0 places it above the list.
            listHeaderView = getLayoutInflater().inflate(R.layout.view_my_coupon_list_header, mainLayout, false);
            mainLayout.addView(listHeaderView, 0);

            // findViewById on the activity finds the header's views only because the header was
            // added to mainLayout just above.
            codeEditText = (EditText) findViewById(R.id.codeEditText);
            // A code passed by the caller prefills the field so it can be submitted without
            // retyping.
            String couponCode = getIntent().getStringExtra("couponCode");
            if (!TextUtils.isEmpty(couponCode)) {
                codeEditText.setText(couponCode);
            }
            codeEditText.setOnEditorActionListener(new CouponEditorActionListener(this));

            useButton = (Button) findViewById(R.id.useButton);
            useButton.setOnClickListener(new CouponSearchClickListener(this));

            // Item clicks on the list rows are handled only in select mode; showCoupons separately
            // sets a listener on every adapter.
            couponListView.setOnItemClickListener(new CouponItemClickListener(this));
        }
    }

    final void submitCouponCode() {
        // Whitespace is trimmed, so a code of only spaces counts as empty and shows the toast
        // instead of starting a request.
        String code = codeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, getString(R.string.my_coupon_code_empty_tips));
        } else if (!codeSubmitting) {
            codeSubmitting = true;
            // The progress dialog helper is passed to CouponDetailTask, which runs on the thread
            // pool with the trimmed code as its only parameter.
            ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(this, R.string.global_getting);
            CouponDetailTask couponDetailTask = new CouponDetailTask(this, progressDialogHelper);
            couponDetailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, code);
        }
    }

    final void loadCoupons() {
        loadTask = new CouponListTask(this, displayDelegate);
        // The intent is re-read on every call, so these fields hold the caller's context from the
        // first load on. getInvalidReason compares against them.
        busiType = getIntent().getIntExtra("busiType", 0);
        carTypeId = getIntent().getIntExtra("carTypeId", 0);
        serviceTypeId = getIntent().getIntExtra("serviceTypeId", 0);
        businessId = getIntent().getIntExtra("businessId", 0);
        canOrder = getIntent().getBooleanExtra("canOrder", false);
        GetCouponListParam getCouponListParam = new GetCouponListParam();
        // Only received coupons are requested. Each id filter is sent only when positive, so 0
        // (the default when an extra is missing, as in show mode) means no filter.
        getCouponListParam.setCouponStatus(GetCouponListParam.COUPON_STATUS_RECEIVED);
        if (busiType > 0)
            getCouponListParam.setBusiType(busiType);
        if (carTypeId > 0)
            getCouponListParam.setCarTypeId(carTypeId);
        if (serviceTypeId > 0)
            getCouponListParam.setServiceTypeId(serviceTypeId);
        int applyUser = getIntent().getIntExtra("applyUser", 0);
        if (applyUser > 0)
            getCouponListParam.setApplyUser(applyUser);
        getCouponListParam.setPageNum(pageNum);
        getCouponListParam.setPageSize(pageSize);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getCouponListParam);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When an activity started with request code 1 returns RESULT_OK, the adapter is removed
        // so the old rows disappear, and the list is reloaded.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                couponListView.setAdapter(null);
                loadCoupons();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        displayDelegate = (InsideViewDisplayDelegate) findViewById(R.id.insideViewDisplayDelegate);
        emptyLayout = (EmptyLayout) findViewById(R.id.emptyLayout);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        couponListView = (ListView) findViewById(R.id.myCouponListView);
        // launchModel has to be read before setupSelectMode, which branches on it. couponId
        // has to be read before any adapter is built.
        launchModel = getIntent().getIntExtra("launchModel", LaunchModel.ONLY_SHOW);
        couponId = getIntent().getIntExtra("couponId", 0);

        setupSelectMode();

        // The error mode is set before the first load so a failure already has its listener.
        displayDelegate.setErrorMode(new CouponRefreshListener(this));
        loadCoupons();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Select mode shows a clear action and show mode an exchange action. Each is a custom
        // action view with its own TextView.
        if (launchModel == LaunchModel.SELECT_AND_GO_BACK) {
            getMenuInflater().inflate(R.menu.my_coupon, menu);
            MenuItem menuItem = menu.findItem(R.id.action_coupon_clear);
            View menuView = View.inflate(this, R.layout.view_global_action_view, null);
            TextView title = (TextView) menuView.findViewById(R.id.menuItemView);
            title.setText(R.string.my_coupon_action_coupon_clear);
            menuItem.setActionView(menuView);
            // The click is set on the action view itself, because a menu item with an action view
            // does not route clicks through onOptionsItemSelected.
            title.setOnClickListener(new CouponCloseClickListener(this));
        } else {
            getMenuInflater().inflate(R.menu.my_coupon_look, menu);
            MenuItem menuItem = menu.findItem(R.id.action_coupon_exchange);
            View menuView = View.inflate(this, R.layout.view_global_action_view, null);
            TextView title = (TextView) menuView.findViewById(R.id.menuItemView);
            title.setText(R.string.my_coupon_action_coupon_exchange);
            menuItem.setActionView(menuView);
            title.setOnClickListener(new CouponExchangeClickListener(this));
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels the most recent list task; cancel(true) keeps its onPostExecute from running
        // after destruction.
        if (loadTask != null)
            loadTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(menuItem);
                break;
        }
        return result;
    }

    /**
     * Mode values read from the "launchModel" extra: ONLY_SHOW is 1 and SELECT_AND_GO_BACK is 2.
     */
    class LaunchModel {
        public final static int ONLY_SHOW = 1;
        public final static int SELECT_AND_GO_BACK = ONLY_SHOW + 1;
    }

}
