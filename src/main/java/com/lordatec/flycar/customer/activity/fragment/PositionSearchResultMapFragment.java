/*
 * Shows POI search results both as numbered markers on an AMap and as pages in a ViewPager, and
 * keeps the two in step. The POIs come from the "search_result" argument. A MapFragment is added
 * into the R.id.mapView container, and its ready listener receives this fragment. showMarkers
 * redraws every marker with the normal icon, switches the focused one to the focus icon, and moves
 * the camera. Each marker carries its list index as its object, so a marker click can move the
 * pager, and selectMarker can swap the focus icon between the old and new marker. The arrow
 * buttons step the pager, and updateArrows hides whichever arrow would go past an end. The icon
 * sizes and colours are set in onActivityCreated and must be ready before any marker is rendered.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.FragmentUtils;
import com.lordatec.flycar.customer.common.util.MapZoomUtils;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.view.adapter.PositionSearchResultMapAdapter;
import com.lordatec.flycar.customer.view.widget.NumberBitmapRenderer;

import java.util.List;

/**
 * 地点搜索结果展示
 *
 */
public class PositionSearchResultMapFragment extends Fragment implements View.OnClickListener, AMap.OnMarkerClickListener {

    MapFragment mapFragment;

    AMap map;

    MapView mapView;

    ViewPager resultPager;

    PositionSearchResultMapAdapter resultAdapter;

    ImageView leftArrow;

    ImageView rightArrow;

    private View rootView;

    public LatLng defaultLocation = new LatLng(31.228161, 121.473886);

    List<Poi> pois;

    boolean initialized = false;

    /**
     * Set in onDestroy; the marker loop in showMarkers checks it on each pass and stops adding
     * markers once it is true.
     */
    private boolean destroyed = false;

    /**
     * Maps each POI's list index to its marker; showMarkers empties and refills it together with
     * the map.
     */
    SparseArray<Marker> markers = new SparseArray<Marker>();

    /**
     * 当前选中的标记
     */
    private Marker selectedMarker;

    private NumberBitmapRenderer markerIconFactory;

    private int normalTextSize;

    private int normalTextColor;

    private int focusTextSize;

    private int focusTextColor;

    /**
     * The scale passed to renderNumber for every icon, normal and focused alike.
     */
    private double iconScale = 0.2;

    private void bindListeners() {
        resultPager.setOnPageChangeListener(new PositionSearchPageChangeListener(this));
        resultPager.getViewTreeObserver().addOnGlobalLayoutListener(new PositionSearchLayoutListener(this));
    }

    /**
     * Does nothing until map is set. Otherwise it clears every overlay and adds one marker per
     * POI, numbered with its index. It then re-renders the marker at focusIndex in focus style.
     * For example, with three POIs and focusIndex 1, markers 0 to 2 are first drawn normal, and
     * then marker 1 is redrawn in the focus style. The camera is centred on the focused marker, at
     * a zoom computed from all POIs when there are several markers, or at zoom 10 on that POI when
     * there is one.
     */
    void showMarkers(int focusIndex) {
        if (map != null) {
            map.clear();
            markers.clear();
            LatLngBounds.Builder bounds = new LatLngBounds.Builder();
            for (int i = 0; i < pois.size(); i++) {
                // Leaving here leaves the map partly filled and the camera unmoved, so that
                // nothing more is drawn after onDestroy.
                if (destroyed) {
                    return;
                }
                Poi poi = pois.get(i);
                Bitmap background = BitmapFactory.decodeResource(getResources(), R.drawable.poi_index);
                Bitmap iconBitmap = markerIconFactory.renderNumber(background, i, normalTextSize, normalTextColor,
                        iconScale);
                BitmapDescriptor iconDescriptor = BitmapDescriptorFactory.fromBitmap(iconBitmap);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(poi.getLatitude(), poi.getLongitude()));
                markerOptions.icon(iconDescriptor);
                Marker marker = map.addMarker(markerOptions);
                // The index stored here is what onMarkerClick and selectMarker later cast back to
                // Integer.
                marker.setObject(i);
                markers.put(i, marker);
                bounds.include(marker.getPosition());
            }
            // focusIndex must be a valid index into pois, because the focused marker is used
            // without a null check.
            Marker focusMarker = markers.get(focusIndex);

            Bitmap background = BitmapFactory.decodeResource(getResources(), R.drawable.poi_index_focus);
            Bitmap iconBitmap = markerIconFactory.renderNumber(background, focusIndex, focusTextSize, focusTextColor,
                    iconScale);
            BitmapDescriptor iconDescriptor = BitmapDescriptorFactory.fromBitmap(iconBitmap);
            focusMarker.setIcon(iconDescriptor);

            if (markers.size() > 1) {
                float zoom = MapZoomUtils.computeZoomForPoints(map, mapView.getWidth(), mapView.getHeight(), pois);
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(focusMarker.getPosition(), zoom));
            } else {
                Poi poi = pois.get(focusIndex);
                LatLng location = new LatLng(poi.getLatitude(), poi.getLongitude());
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 10f));
            }
            selectedMarker = focusMarker;
            // Raised to the top so that the focused icon is drawn above any overlapping markers.
            selectedMarker.setToTop();
        }
    }

    private void initViews(Bundle savedInstanceState) {
        String keyWord = getArguments().getString("search_key_word");
        getActivity().getActionBar().setTitle(keyWord);
        // The map fragment lives inside this fragment's layout container; the map itself becomes
        // usable only through the ready listener set next.
        mapFragment = (MapFragment) FragmentUtils.addFragment(getActivity(), R.id.mapView, MapFragment.class.getName(),
                null, false);
        mapFragment.setMapActionListener(new PositionSearchMapReadyListener(this));
        resultPager = (ViewPager) rootView.findViewById(R.id.position_result);
        leftArrow = (ImageView) rootView.findViewById(R.id.confirm_fee_left_arrow);
        leftArrow.setOnClickListener(this);
        rightArrow = (ImageView) rootView.findViewById(R.id.confirm_fee_right_arrow);
        rightArrow.setOnClickListener(this);
    }

    /**
     * A marker without an object tag is ignored. Otherwise the chosen marker gets the focus icon
     * for its own index. The previously selected marker, if it is a different one, gets its normal
     * icon back, rendered from the index stored on that marker. Choosing the already-selected
     * marker only redraws it in focus style.
     */
    void selectMarker(Marker marker) {
        Object tag = marker.getObject();
        if (tag != null) {
            Integer position = (Integer) tag;
            Bitmap background = BitmapFactory.decodeResource(getResources(), R.drawable.poi_index_focus);
            Bitmap iconBitmap = markerIconFactory.renderNumber(background, position, focusTextSize, focusTextColor,
                    iconScale);
            BitmapDescriptor iconDescriptor = BitmapDescriptorFactory.fromBitmap(iconBitmap);
            marker.setIcon(iconDescriptor);
            if (selectedMarker != null && !selectedMarker.equals(marker)) {
                Integer posi = (Integer) selectedMarker.getObject();
                background = BitmapFactory.decodeResource(getResources(), R.drawable.poi_index);
                iconBitmap = markerIconFactory.renderNumber(background, posi, normalTextSize, normalTextColor,
                        iconScale);
                iconDescriptor = BitmapDescriptorFactory.fromBitmap(iconBitmap);
                selectedMarker.setIcon(iconDescriptor);
            }
            selectedMarker = marker;
            selectedMarker.setToTop();
        }
    }

    private void loadPois() {
        // The POIs come from the fragment arguments. updateArrows runs here before the pager has
        // an adapter, so it sees current item 0.
        pois = getArguments().getParcelableArrayList("search_result");
        updateArrows();
        resultAdapter = new PositionSearchResultMapAdapter(pois);
        resultPager.setAdapter(resultAdapter);
        resultAdapter.setPoiClickListener(new PositionSearchSelectListener(this));
    }

    /**
     * Uses the same camera rule as showMarkers, but centres on selectedMarker or the pager's
     * current POI, so showMarkers must have run first.
     */
    final void fitCamera() {
        if (markers.size() > 1) {
            float zoom = MapZoomUtils.computeZoomForPoints(map, mapView.getWidth(), mapView.getHeight(), pois);
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedMarker.getPosition(), zoom));
        } else {
            Poi poi = pois.get(resultPager.getCurrentItem());
            LatLng location = new LatLng(poi.getLatitude(), poi.getLongitude());
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 10f));
        }
    }

    /**
     * A null or one-item list hides both arrows. The first page shows only the right arrow, and
     * the last page shows only the left. Pages in between show both. For example, with five POIs
     * and current item 4, the left arrow is visible and the right arrow is hidden.
     */
    final void updateArrows() {
        if (pois == null || pois.size() == 1) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
        } else if (resultPager.getCurrentItem() == 0) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
        } else if (resultPager.getCurrentItem() == (pois.size() - 1)) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
        } else {
            // Visibility is changed only when it differs, which avoids needless view updates on
            // middle pages.
            if (leftArrow.getVisibility() != View.VISIBLE) {
                leftArrow.setVisibility(View.VISIBLE);
            }
            if (rightArrow.getVisibility() != View.VISIBLE) {
                rightArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These renderer settings are read by showMarkers and selectMarker, so this must run
        // before the map starts drawing markers.
        markerIconFactory = new NumberBitmapRenderer(getActivity());
        normalTextSize = getResources().getDimensionPixelSize(R.dimen.global_font_size_middle);
        focusTextSize = getResources().getDimensionPixelSize(R.dimen.global_font_size_large);
        focusTextColor = getResources().getColor(R.color.light_green);
        normalTextColor = getResources().getColor(R.color.light_orange);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.confirm_fee_left_arrow:
            // updateArrows runs right after the page change, so the arrows match the new page at
            // once.
            resultPager.setCurrentItem(resultPager.getCurrentItem() - 1, true);
            updateArrows();
            break;
        case R.id.confirm_fee_right_arrow:
            resultPager.setCurrentItem(resultPager.getCurrentItem() + 1, true);
            updateArrows();
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items already in the menu, so this screen shows no options-menu entries.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_position_search_result_map, container, false);
        initViews(savedInstanceState);
        bindListeners();
        loadPois();
        return rootView;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Object tag = marker.getObject();
        if (tag != null) {
            Integer posi = (Integer) tag;
            resultPager.setCurrentItem(posi, false);
            return false;
        }
        return true;
    }
}
