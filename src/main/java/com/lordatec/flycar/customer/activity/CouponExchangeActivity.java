/*
 * Lists coupons that can be taken for points. onCreate reads the balance from AccountStore, shows
 * it, sets the error callback and starts a CouponListLoadTask through reload. showCoupons builds
 * the grid's adapter from a coupon list and the current balance. showTakeDialog asks for
 * confirmation, and its CouponTakeConfirmListener calls takeCoupon, which runs a CouponTakeTask
 * behind a progress dialog. finish turns the exchanged flag into RESULT_OK, and onDestroy cancels
 * both tasks.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.model.RedeemCoupon;
import com.lordatec.flycar.customer.task.InsideViewDisplayDelegate;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.adapter.CouponExchangeAdapter;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;
import com.lordatec.flycar.customer.view.widget.EmptyLayout;

import java.util.List;

/**
 * Coupons that can be taken for points. The balance starts from the stored member info and drops
 * with each coupon taken; once one is taken the caller gets RESULT_OK and reloads its list.
 */
public class CouponExchangeActivity extends AbsBaseActivity {

    EmptyLayout emptyLayout;
    GridView couponListView;
    private TextView integralTextView;
    private InsideViewDisplayDelegate displayDelegate;

    CouponExchangeAdapter couponAdapter;

    int pageIndex = 1;
    int pageSize = -1;
    /**
     * Points balance as shown on this screen. It is seeded from AccountStore in onCreate and
     * handed to each CouponExchangeAdapter that showCoupons builds.
     */
    long integral;
    /**
     * finish reads this flag to decide on RESULT_OK. While it stays false the result is left
     * unset.
     */
    boolean exchanged;

    private CouponListLoadTask loadTask;
    private CouponTakeTask takeTask;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CouponExchangeActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_exchange);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        displayDelegate = (InsideViewDisplayDelegate) findViewById(R.id.insideViewDisplayDelegate);
        emptyLayout = (EmptyLayout) findViewById(R.id.emptyLayout);
        couponListView = (GridView) findViewById(R.id.couponGridView);
        integralTextView = (TextView) findViewById(R.id.integralTextView);

        // Read before showIntegral and reload, so the balance label and the first adapter both use
        // the stored value.
        integral = AccountStore.getInstance(this).getMemberInfo().getIntegral();
        showIntegral();
        displayDelegate.setErrorMode(new CouponExchangeCallback(this));
        reload();
    }

    final void reload() {
        loadTask = new CouponListLoadTask(this, displayDelegate);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    final void showCoupons(List<RedeemCoupon> coupons) {
        // Each call builds a new adapter with the balance at that moment. It replaces the previous
        // adapter and its exchange listener.
        couponAdapter = new CouponExchangeAdapter(this, coupons, integral);
        couponAdapter.setExchangeListener(new CouponRedeemClickListener(this));
        couponListView.setAdapter(couponAdapter);
    }

    final void showIntegral() {
        integralTextView.setText(getString(R.string.coupon_exchange_integral, String.valueOf(integral)));
    }

    final void showTakeDialog(long couponId) {
        RTDialogFragment dialog = RTDialogFragment.newInstance(R.string.coupon_exchange_confirm, true);
        // The coupon id is captured in the listener, so each dialog confirms exactly the coupon it
        // was opened for.
        dialog.setConfirmCallback(new CouponTakeConfirmListener(this, couponId));
        dialog.show(getFragmentManager(), "takeDialog");
    }

    final void takeCoupon(long couponId) {
        // Each call replaces takeTask, so onDestroy cancels only the most recent take.
        takeTask = new CouponTakeTask(this, new ProgressDialogHelper(this, R.string.coupon_exchange_taking), couponId);
        takeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void finish() {
        // Only a taken coupon sets RESULT_OK. Otherwise the result stays at Android's default,
        // RESULT_CANCELED.
        if (exchanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up is routed through finish, so the result set there also applies when leaving by the
        // action bar.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onDestroy() {
        cancelTask(loadTask);
        cancelTask(takeTask);
        super.onDestroy();
    }
}
