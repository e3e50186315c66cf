/*
 * Shows a paged list of the user's orders for one trip category and reacts when an order's row
 * action is used. The "tripType" argument selects that action: rebook, call the driver, or open
 * the evaluation screen. loadTrips starts a LoadTripListTask on the thread-pool executor, and the
 * loading flag keeps a second task from starting while one is running. Results reach the list
 * through updateTripList. reload resets paging and cancels any running task before loading again.
 * An order-change broadcast receiver is registered in onAttach and unregistered in onDetach, so it
 * lives as long as the fragment is attached, not as long as its view.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.EvaluationActivity;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.provider.OrderProvider;
import com.lordatec.flycar.customer.provider.PreferenceStore;
import com.lordatec.flycar.customer.task.ListInsideViewDisplayDelegate;
import com.lordatec.flycar.customer.view.adapter.OrderListAdapter;
import com.lordatec.flycar.customer.view.dialog.CallPhoneDialogFragment;
import com.lordatec.flycar.customer.view.widget.EmptyLayout;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullMode;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class MyTripListFragment extends Fragment {

    PullToRefreshListView tripListView;

    ListView listView;

    private LoadTripListTask loadTask;

    EmptyLayout emptyLayout;

    OrderListAdapter adapter;

    ListInsideViewDisplayDelegate displayDelegate;

    /**
     * Page counter starting at 1; loadTrips reads it to decide whether to show the full loading
     * display, and reload resets it to 1.
     */
    int pageNum = 1;

    int pageSize = 30;

    boolean endReached = false;

    /**
     * Guard flag set by loadTrips and cleared by cancelLoading; while it is true, loadTrips starts
     * nothing.
     */
    boolean loading = false;

    boolean hasLoaded = false;

    /**
     * Read from the "tripType" argument with default 0; a value other than 1, 2 or 3 matches no
     * branch in handleTripClick, so a row action then does nothing.
     */
    int tripType;

    PreferenceStore tripProvider;

    /**
     * 更新行程栏位
     */
    void updateTripList(List<OrderInfo> list) {
        // A null adapter means this is the first page since creation or reload, so a new adapter
        // is built and given the click listener; otherwise the existing adapter receives the items
        // through updateItems.
        if (adapter == null) {
            adapter = new OrderListAdapter(getActivity(), list, tripType);
            listView.setAdapter(adapter);
            adapter.setOperateListener(new TripOrderClickListener(this));
        } else {
            adapter.updateItems(list);
        }
    }

    void handleTripClick(OrderInfo info) {
        if (tripType == 2) {
            OrderProvider.getInstance(getActivity()).rebookOrder(getActivity(), info);
        } else if (tripType == 1) {
            // The dialog title is the driver name's first character followed by a fixed suffix; an
            // empty or null name gives an empty title.
            CallPhoneDialogFragment dialog = CallPhoneDialogFragment.newInstance(
                    TextUtils.isEmpty(info.getDriverName()) ? "" : info.getDriverName().subSequence(0, 1) + "师傅",
                    info.getDriverPhone());
            dialog.show(getFragmentManager(), "callDriverDailog");
        } else if (tripType == 3) {
            EvaluationActivity.startWithOrder(getActivity(), info);
        }
    }

    /**
     * 加载行程信息
     */
    final void loadTrips() {
        if (!loading) {
            loading = true;
            // The loading display is enabled only for the first page: pageNum 1 gives true, and
            // pageNum 2 gives false, so rows already shown stay visible while later pages load.
            displayDelegate.setLoadingEnabled(pageNum > 1 ? false : true);
            loadTask = new LoadTripListTask(this, displayDelegate);
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * 注册广播
     */
    private void registerOrderReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lordatec.flycar.customer.orderInfoChanged");
        // broadcastManager is assigned in onAttach just before this runs, so it is not null here.
        broadcastManager.registerReceiver(orderChangedReceiver, intentFilter);
    }

    private void unregisterOrderReceiver() {
        broadcastManager.unregisterReceiver(orderChangedReceiver);
    }

    private void cancelLoading() {
        if (loadTask != null) {
            // cancel(true) may interrupt the running task; dropping the reference and clearing
            // loading lets loadTrips start a fresh one.
            loadTask.cancel(true);
            loadTask = null;
        }
        loading = false;
    }

    private void setListeners() {
        tripListView.setOnRefreshListener(new TripListRefreshListener(this));
        listView.setOnItemClickListener(new TripItemClickListener(this));
        displayDelegate.setErrorMode(new TripRetryListener(this));
    }

    /**
     * Clears the adapter, empty view and paging state before cancelling, so the next result builds
     * a new adapter. Without cancelLoading the loading flag would still be set and loadTrips would
     * return without starting.
     */
    public void reload() {
        adapter = null;
        listView.setAdapter(null);
        listView.setEmptyView(null);
        pageNum = 1;
        endReached = false;
        cancelLoading();
        loadTrips();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires the fragment to have been given arguments; setListeners and loadTrips then rely
        // on the views found in onCreateView.
        tripType = getArguments().getInt("tripType", 0);
        setListeners();
        loadTrips();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 1 with RESULT_OK triggers a reload; every other result is passed
            // to the superclass unchanged.
            if (1 == requestCode) {
                reload();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        registerOrderReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_trip_list, container, false);
        displayDelegate = (ListInsideViewDisplayDelegate) rootView.findViewById(R.id.insideViewDisplayDelegate);
        emptyLayout = (EmptyLayout) rootView.findViewById(R.id.emptyLayout);
        tripListView = (PullToRefreshListView) rootView.findViewById(R.id.mytripPtrListView);
        // Only pulling up is enabled, which is the gesture that asks for more rows.
        tripListView.setMode(PullMode.PULL_UP_TO_REFRESH);
        listView = (ListView) tripListView.getRefreshableView();
        tripProvider = new PreferenceStore(getActivity());
        return rootView;
    }

    @Override
    public void onDetach() {
        // The task is cancelled before the receiver is removed, so neither outlives the
        // attachment.
        cancelLoading();
        unregisterOrderReceiver();
        super.onDetach();
    }

    private LocalBroadcastManager broadcastManager = null;

    /**
     * Created with the fragment itself, so the receiver holds this instance.
     */
    private BroadcastReceiver orderChangedReceiver = new TripListOrderReceiver(this);
}
