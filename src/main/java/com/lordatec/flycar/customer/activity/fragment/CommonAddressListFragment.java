/*
 * Shows the user's saved addresses, optionally under a current-location header, either for picking
 * or for managing them. onCreateView reads the choose type and header flag from the arguments,
 * finds views, binds listeners and starts the first load. loadAddresses resets the list with a
 * fresh adapter and runs AddressListTask, while loadCurrentAddress asks LocationProvider for the
 * current position. The list reloads when a child screen returns RESULT_OK for request 1 or 2, and
 * an unfinished load is cancelled in onDestroy.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.provider.LocationProvider;
import com.lordatec.flycar.customer.task.InsideViewDisplayDelegate;
import com.lordatec.flycar.customer.view.adapter.CommonAddressAdapter;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullToRefreshListView;

public class CommonAddressListFragment extends Fragment {

    private View rootView;
    private InsideViewDisplayDelegate viewDisplayDelegate;
    PullToRefreshListView pullListView;
    ListView listView;
    CommonAddressAdapter adapter;

    private int pageIndex = 1;
    private AddressListTask loadTask;
    int chooseType;
    Poi currentPoi;
    View currentAddressView;
    TextView currentAddressText;
    View progressView;
    View refreshButton;
    View emptyLayer;

    boolean showCurrentAddress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_common_address_list, null);
        // Arguments are required: without them getArguments() returns null and this line throws. A
        // missing CHOOSE_TYPE becomes -1, which enables no row clicks.
        chooseType = getArguments().getInt("CHOOSE_TYPE", -1);
        // When the flag is absent, the current-address header is shown.
        showCurrentAddress = getArguments().getBoolean("show_curren_address", true);
        findViews();
        bindListeners();
        loadAddresses();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Both request codes lead to the same full reload of the header and the list.
            if (requestCode == 1) {
                loadAddresses();
            } else if (requestCode == 2) {
                loadAddresses();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void findViews() {
        emptyLayer = rootView.findViewById(R.id.emptyLayer);
        viewDisplayDelegate = (InsideViewDisplayDelegate) rootView.findViewById(R.id.insideViewDisplayDelegate);
        pullListView = (PullToRefreshListView) rootView.findViewById(R.id.common_addreses);
        // Pull-to-refresh gestures are off; reloads come from the error-mode listener and from
        // activity results.
        pullListView.setMode(com.lordatec.flycar.customer.view.widget.pulltorefresh.PullMode.DISABLED);
        listView = (ListView) pullListView.getRefreshableView();
        // A cache color hint of 0 is transparent, so the list does not paint a solid color behind
        // rows while scrolling.
        listView.setCacheColorHint(0);
        currentAddressView = View.inflate(getActivity(), R.layout.view_current_address, null);
        currentAddressText = (TextView) currentAddressView.findViewById(R.id.current_addreses_detail);
        progressView = currentAddressView.findViewById(R.id.current_addreses_pb);
        refreshButton = currentAddressView.findViewById(R.id.current_addreses_btn);
    }

    private void bindListeners() {
        viewDisplayDelegate.setErrorMode(new PullRefreshListener(this));
        // Rows respond to taps only when the choose type is 2.
        if (chooseType == 2) {
            listView.setOnItemClickListener(new AddressItemClickListener(this));
        }
    }

    final void loadAddresses() {
        emptyLayer.setVisibility(View.GONE);
        loadCurrentAddress();
        // A new adapter on each load discards rows from the previous load instead of appending to
        // them.
        adapter = new CommonAddressAdapter(this, chooseType);
        listView.setAdapter(adapter);
        // The list stays hidden while the task runs. The task receives viewDisplayDelegate, the
        // same view whose error mode triggers PullRefreshListener.
        pullListView.setVisibility(View.GONE);
        loadTask = new AddressListTask(this, viewDisplayDelegate);
        // Runs on the thread pool with no parameters, so it does not queue behind other AsyncTasks
        // on the serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
    }

    final void loadCurrentAddress() {
        if (showCurrentAddress) {
            // While the location is fetched, the refresh button is hidden, progress is shown and
            // the text is blank. CurrentLocationCallback receives the result.
            refreshButton.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            currentAddressText.setText(null);
            new LocationProvider(getActivity()).start(new CurrentLocationCallback(this));
        }
    }

    private void cancelTask(AsyncTask<?, ?, ?> task) {
        // Only tasks that are pending or running are cancelled; cancel(true) may interrupt the
        // background thread.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        cancelTask(loadTask);
        super.onDestroy();
    }
}
