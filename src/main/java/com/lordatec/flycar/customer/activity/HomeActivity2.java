/*
 * Home screen built on BaseMVVMActivity with a MessagePresenter, showing the selected business
 * account, booking and immediate ride entries, and a self-drive link. initData starts resource
 * sync, picks a business to display and subscribes four presenter streams through bindToActivity.
 * onResume pushes refresh items into two presenter subjects and starts member sync on every return
 * to the screen. startOrder sends the user to WithinCallActivity or ScheduleJourneyActivity
 * depending on the selected account and whether the ride is pre-booked.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.SyncMemberInfoService;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.BusinessInfo;
import com.lordatec.flycar.customer.presenter.MessagePresenter;
import com.lordatec.flycar.customer.resource.SyncResourceService;
import com.lordatec.flycar.customer.view.widget.BusinessAccountView;
import com.lordatec.flycar.customer.view.widget.BusinessTypeBookView;
import com.lordatec.flycar.customer.view.widget.BusinessTypeNowView;
import com.lordatec.flycar.customer.view.widget.HomeMessageView;
import com.lordatec.flycar.customer.view.widget.HomeTopBar;

public class HomeActivity2 extends BaseMVVMActivity<MessagePresenter> {

    HomeTopBar homeTopBar;

    HomeMessageView homeMessageView;

    private ImageView coverImage;

    BusinessAccountView businessAccountView;

    private BusinessTypeBookView bookView;

    private View selfDriveView;

    private BusinessTypeNowView nowView;

    public static void startHome(Context context) {
        Intent intent = new Intent(context, HomeActivity2.class);
        // CLEAR_TOP removes any activities above an existing home instance in the task rather than
        // stacking a new copy on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Both views read the same business types list, so businessInfo must be non-null.
     */
    void showBusinessInfo(BusinessInfo businessInfo) {
        bookView.updateBookState(businessInfo.getBusiTypes());
        nowView.updateNowState(businessInfo.getBusiTypes());
    }

    /**
     * With no selected account it only shows a toast. Otherwise it writes preBook onto the
     * selected BusinessInfo object itself before routing.
     */
    void startOrder(boolean preBook) {
        if (businessAccountView.getSelectedBusinessInfo() == null) {
            ToastUtils.showToast(context, "请选择结算账户");
        } else {
            BusinessInfo businessInfo = businessAccountView.getSelectedBusinessInfo();
            businessInfo.setPreBook(preBook);
            // Immediate rides with a null business id, or whose getIsMatchCar() is 2, go to
            // WithinCallActivity; all pre-booked rides and the other immediate ones go to
            // ScheduleJourneyActivity. For example, preBook false with a null id opens
            // WithinCallActivity, while preBook true always opens ScheduleJourneyActivity.
            if (!preBook && (businessInfo.getBusinessId() == null || businessInfo.getIsMatchCar() == 2)) {
                WithinCallActivity.start(context, businessInfo, null);
            } else {
                ScheduleJourneyActivity.start(context, businessInfo);
            }
        }
    }

    final void openSelfDrive() {
        String title = getString(R.string.self_drive_car_title);
        String url = NetworkUtils.getUrlBuilder(context).buildUrl(context, "/wap/selfDriver");
        WebViewActivity.start(context, title, url);
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        // Sets the presenter that initData and onResume dereference.
        setPresenter(new MessagePresenter(this));

        homeTopBar = (HomeTopBar) findViewById(R.id.homeTopBar);
        homeMessageView = (HomeMessageView) findViewById(R.id.homeMessageView);
        coverImage = (ImageView) findViewById(R.id.coverImageView);
        businessAccountView = (BusinessAccountView) findViewById(R.id.businessAccountView);
        bookView = (BusinessTypeBookView) findViewById(R.id.businessTypeBookView);
        selfDriveView = findViewById(R.id.businessTypeSelfView);
        nowView = (BusinessTypeNowView) findViewById(R.id.businessTypeNowView);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Cover height is 0.875 of the screen width, so a 1080 px wide screen gives 945 px.
        coverImage.getLayoutParams().height = (int) (metrics.widthPixels * 0.875D);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home2;
    }

    @Override
    protected void initData() {
        SyncResourceService.startSync(this);
        // Falls back to findUnboundBusiness when no account is selected; showBusinessInfo
        // dereferences the result, so one of the two must return a business.
        BusinessInfo businessInfo = businessAccountView.getSelectedBusinessInfo();
        if (businessInfo == null) {
            businessInfo = businessAccountView.findUnboundBusiness();
        }
        showBusinessInfo(businessInfo);

        // Each subscription is tied to this activity through bindToActivity, and each listener is
        // built with this activity.
        bindToActivity(this, presenter.getUnreadCounts())
                .subscribe(new HomeBadgeCountListener(this));

        bindToActivity(this, presenter.getUnpaidCounts())
                .subscribe(new HomeBadgeVisibilityListener(this));

        bindToActivity(this, presenter.getLoginChanges())
                .subscribe(new HomeRefreshListener(this));

        bindToActivity(this, presenter.getMessages())
                .subscribe(new HomeMessageListener(this));
    }

    @Override
    protected void initViews() {
        businessAccountView.setSelectListener(new HomeBusinessListener(this));
        bookView.setOnClickListener(new HomeExpandClickListener(this));
        selfDriveView.setOnClickListener(new HomeRetryClickListener(this));
        nowView.setOnClickListener(new HomeCollapseClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The home icon opens MyHomeActivity instead of going back.
        if (item.getItemId() == android.R.id.home) {
            MyHomeActivity.start(context);
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null item is pushed into each refresh subject on every resume; it carries no data
        // beyond the emission itself.
        presenter.unreadRefreshes.onNext(null);
        presenter.orderRefreshes.onNext(null);
        SyncMemberInfoService.startSync(this);
    }

}
