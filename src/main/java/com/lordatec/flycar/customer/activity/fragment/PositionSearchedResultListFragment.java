/*
 * Runs AMap POI keyword searches and lists the results with pull-to-refresh paging. search checks
 * the network and clears the adapter. It then builds a query for page 0 with 10 results per page,
 * creates a PoiSearch that reports back to this fragment, and runs it through a PoiSearchTask on
 * the thread-pool executor, cancelling any earlier task first. onPoiSearched sets the pull mode
 * from the page position, converts each PoiItem into a Poi, and drops any result whose query
 * string differs from the latest keyword. The silent flag suppresses the toast messages and the
 * progress dialog. Callbacks that arrive after onDestroy are ignored.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.common.util.StringUtil;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.provider.CityProvider;
import com.lordatec.flycar.customer.view.adapter.PoiHistoryAdapter;
import com.lordatec.flycar.customer.view.dialog.RTProgressDialog;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullMode;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullToRefreshListView;
import com.lordatec.flycar.customer.view.widget.pulltorefresh.PullToRefreshListener;

import java.util.ArrayList;

/**
 * 搜索结果列表页
 *
 */
public class PositionSearchedResultListFragment extends Fragment implements PoiSearch.OnPoiSearchListener {

    /**
     * Replaced by every search; its zero-based page number is compared with the result's page
     * count to choose which pull directions stay enabled.
     */
    PoiSearch.Query query;

    PoiSearch poiSearch;

    /**
     * Assigned only when a result both matches the current keyword and contains at least one item.
     */
    PoiResult lastResult;

    ListView listView;

    PullToRefreshListView refreshListView;

    private PoiHistoryAdapter resultAdapter;

    private RTProgressDialog progressDialog;

    private View rootView;

    private String keyword;

    private boolean destroyed = false;

    /**
     * 是否正在加载中
     */
    boolean loading = false;

    /**
     * 根据静默程序，决定是否显示提示信息
     */
    private boolean silent = false;

    /**
     * 搜索任务
     */
    private PoiSearchTask searchTask;

    /**
     * 刷新监听器
     */
    private PullToRefreshListener<ListView> refreshListener;

    /**
     * Only a task that exists and has not finished is cancelled, so a null or completed task is
     * left alone.
     */
    private void cancelTask(AsyncTask task) {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }

    private void initAdapter() {
        resultAdapter = new PoiHistoryAdapter();
        listView.setAdapter(resultAdapter);
    }

    private void bindListeners() {
        listView.setOnScrollListener(new PositionSearchedScrollListener(this));
        refreshListener = new PositionSearchedRefreshListener(this);
        refreshListView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(new PositionSearchedItemClickListener(this));
    }

    private void findViews() {
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_list_view);
        refreshListView.setMode(PullMode.PULL_UP_TO_REFRESH);
        View emptyView = rootView.findViewById(R.id.emptyLayout);
        listView = (ListView) refreshListView.getRefreshableView();
        listView.setEmptyView(emptyView);
        listView.setBackgroundResource(R.drawable.global_content_top);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_global_listview, container, false);
        findViews();
        bindListeners();
        initAdapter();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The task is cancelled before the destroyed flag is set; the flag still stops a callback
        // that arrives later from touching the views.
        cancelTask(searchTask);
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail detail, int arg1) {
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // After onDestroy the whole callback is skipped, so no dialog, list or toast is touched.
        if (!destroyed) {
            if (progressDialog != null) {
                // Stays null in silent mode, so there is then nothing to dismiss.
                progressDialog.dismissAllowingStateLoss();
            }
            loading = false;
            if (refreshListView.isRefreshing()) {
                refreshListView.onRefreshComplete();
            }
            if (poiResult != null) {
                // A single page disables pulling. The first of several pages allows only pulling
                // up, and the last allows only pulling down. Pages in between allow both. For
                // example, with 3 pages and pageNum 2, the result is PULL_DOWN_TO_REFRESH.
                if (poiResult.getPageCount() <= 1) {
                    refreshListView.setMode(PullMode.DISABLED);
                } else if (query.getPageNum() == 0) {
                    refreshListView.setMode(PullMode.PULL_UP_TO_REFRESH);
                } else if (query.getPageNum() == poiResult.getPageCount() - 1) {
                    refreshListView.setMode(PullMode.PULL_DOWN_TO_REFRESH);
                } else {
                    refreshListView.setMode(PullMode.BOTH);
                }
                listView.setAdapter(resultAdapter);
                if (poiResult.getPois() != null && poiResult.getPois().size() > 0
                        && keyword.equals(poiResult.getQuery().getQueryString())) {
                    lastResult = poiResult;
                    refreshListView.setVisibility(View.VISIBLE);

                    ArrayList<Poi> pois = new ArrayList<Poi>();
                    CityProvider cityProvider = CityProvider.getInstance(getActivity());
                    for (int i = 0; i < poiResult.getPois().size(); i++) {
                        PoiItem item = (PoiItem) poiResult.getPois().get(i);
                        LatLonPoint llPoint = item.getLatLonPoint();
                        // The Poi constructor takes longitude first, then latitude.
                        Poi poi = new Poi(llPoint.getLongitude(), llPoint.getLatitude());
                        poi.setTitle(item.getTitle());
                        // An empty snippet falls back to the title, so the address is never left
                        // blank while a title exists.
                        String address = StringUtil.isNotEmpty(item.getSnippet()) ? item.getSnippet() : item.getTitle();
                        poi.setAddress(address);
                        String cityCode = cityProvider.resolveCityCode(item.getCityCode(), item.getCityName());
                        // The resolved code is used only if it is non-empty and all digits.
                        // Otherwise, for example for "abc" or an empty string, the fixed default
                        // code is stored.
                        if (StringUtil.isNotEmpty(cityCode) && TextUtils.isDigitsOnly(cityCode)) {
                            poi.setCityCode(Integer.parseInt(cityCode));
                        } else {
                            poi.setCityCode(310000);
                        }
                        pois.add(poi);
                    }
                    resultAdapter.setPois(pois);
                } else {
                    if (!silent) {
                        ToastUtils.showToast(getActivity(), R.string.tips_search_address_no);
                    }
                    // A result with no items or a mismatched keyword leaves the list empty, after
                    // a toast unless silent.
                    resultAdapter.setPois(null);
                }
            } else {
                if (!silent) {
                    ToastUtils.showToast(getActivity(), R.string.tips_search_address_no);
                }
                resultAdapter.setPois(null);
            }
            Activity activity = getActivity();
            // The activity may be null if the fragment has been detached; otherwise its options
            // menu is rebuilt after each result.
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }
    }

    public ArrayList<Poi> getPois() {
        return resultAdapter.getPois();
    }

    /**
     * Without a network, the list is cleared, a toast is shown unless silent, and the method
     * returns. The previous silent flag, keyword and query are then kept. With a network, the
     * progress dialog is shown only when silent is false.
     */
    public void search(String keyword, boolean silent) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            resultAdapter.clearPois(true);
            if (!silent) {
                ToastUtils.showToast(getActivity(), R.string.net_error_net);
            }
            return;
        }
        this.silent = silent;
        resultAdapter.clearPois(false);
        this.keyword = keyword;
        if (silent) {
            progressDialog = null;
        } else {
            progressDialog = RTProgressDialog.newInstance(getActivity().getString(
                    R.string.tips_search_address_seraching));
            progressDialog.show(getFragmentManager(), "progressDialog");
        }
        // Each search starts at page 0 with 10 results per page; onPoiSearched later reads this
        // page number to choose the pull mode.
        query = new PoiSearch.Query(keyword, null, "021");
        query.setPageSize(10);
        query.setPageNum(0);
        poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(this);

        // The old task is cancelled before the new one starts; any late result it still delivers
        // is filtered by the keyword check in onPoiSearched.
        cancelTask(searchTask);
        searchTask = new PoiSearchTask(this);
        searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * True only when the adapter currently holds at least one row.
     */
    public boolean hasResults() {
        return resultAdapter.getCount() > 0;
    }
}
