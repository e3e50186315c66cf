/*
 * Shows the driver and car of an order. start passes only the driver id. onCreate reads it, finds
 * the content, empty and loading views, wires the call button, and calls reload. reload cancels
 * any running DriverDetailLoadTask, hides content and empty views, and starts a new task that
 * reports through the loading view. updateViews shows the content and fills each section whose
 * object, driverInfo or carInfo, is set.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.CarInfoAndType;
import com.lordatec.flycar.customer.model.DriverInfo;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.task.InsideViewDisplayDelegate;

/**
 * The details of an order's driver and car, loaded by driver id, with a button that calls the
 * driver.
 */
public class DriverInfoActivity extends AbsBaseActivity {

    int driverId;

    DriverInfo driverInfo;

    CarInfoAndType carInfo;

    View emptyLayout;

    private View contentView;

    private InsideViewDisplayDelegate loadingView;

    private DriverDetailLoadTask loadTask;

    public static void start(Context context, OrderInfo order) {
        Intent intent = new Intent(context, DriverInfoActivity.class);
        intent.putExtra("driver_id", order.getDriverId());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_info);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Defaults to 0 when the intent carries no driver_id extra.
        driverId = getIntent().getIntExtra("driver_id", 0);
        contentView = findViewById(R.id.content_view);
        emptyLayout = findViewById(R.id.empty_layout);
        loadingView = (InsideViewDisplayDelegate) findViewById(R.id.loading_layout);
        // The error callback is set before reload, so the first load already reports failures
        // through it.
        loadingView.setErrorMode(new DriverInfoCallback(this));
        findViewById(R.id.call_driver).setOnClickListener(new CallDriverClickListener(this));
        reload();
    }

    /**
     * Loads the details again; the content shows once they arrive.
     */
    final void reload() {
        // Cancelling first stops an earlier load from finishing after this one and overwriting its
        // result.
        cancelTask(loadTask);
        // Both the content and the empty view are hidden, so only the loading view shows while the
        // task runs.
        contentView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        loadTask = new DriverDetailLoadTask(this, loadingView);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    final void updateViews() {
        contentView.setVisibility(View.VISIBLE);
        // Each block is skipped when its object is null. The content can then show with only the
        // part that loaded, and the other section's views keep their layout text.
        if (driverInfo != null) {
            ((TextView) findViewById(R.id.driver_name)).setText(driverInfo.getName());
            ((TextView) findViewById(R.id.driver_job_num)).setText(
                    getString(R.string.driver_info_job_num, driverInfo.getJobNum()));
            ((TextView) findViewById(R.id.driver_star_level)).setText(
                    getString(R.string.driver_info_star_level, driverInfo.getStarLevel()));
            ((TextView) findViewById(R.id.driver_brief)).setText(driverInfo.getPersonalBrief());
        }
        if (carInfo != null) {
            ((TextView) findViewById(R.id.car_number)).setText(carInfo.getCarNum());
            ((TextView) findViewById(R.id.car_model)).setText(carInfo.getCarTypeName());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a load that is still running when the screen goes away.
        cancelTask(loadTask);
        super.onDestroy();
    }
}
