/*
 * Hosts an AMap MapView with its own tool buttons: compass reset, traffic toggle, show-all,
 * locate, and zoom in and out. onCreateView inflates the layout, loads MapPreferences, stores
 * traffic as on, then runs setupMap, which wires the buttons, passes saved state to the MapView
 * and configures the map. The remaining lifecycle callbacks are forwarded to the MapView. The
 * traffic setting in MapPreferences is shared by the map, the traffic icon and
 * moveToDefaultLocation. Callers hear of map loading and of the show-all and locate buttons only
 * through a MapEventListener set with setMapActionListener.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.provider.MapPreferences;

public class MapFragment extends Fragment  implements View.OnClickListener{

    private MapView mapView;
    private View contentView;
    private View toolsView;
    ImageView compassButton;
    AMap map;
    /**
     * Public so hosts can change it; moveToDefaultLocation centres on whatever value it holds at
     * call time.
     */
    public LatLng defaultLocation = new LatLng(31.228161, 121.473886);
    /**
     * setupMap uses this to choose between notifying at once and waiting for a load callback; this
     * class only reads it.
     */
    boolean mapReady = false;
    MapEventListener mapActionListener;
    MapPreferences mapPreferences;

    /**
     * Created once per fragment and set again on each map that setupMap fetches.
     */
    private AMap.OnCameraChangeListener cameraChangeListener = new CameraChangeListener(this);

    private ImageView trafficButton = null;
    private ImageView allButton = null;
    private ImageView locationButton = null;
    ImageView zoomOutButton = null;
    ImageView zoomInButton = null;

    /**
     * Must run after contentView and mapPreferences are set, as onCreateView does, because the map
     * setup reads the traffic preference.
     */
    private void setupMap(Bundle savedInstanceState) {
        mapView = (MapView) contentView.findViewById(R.id.mapView);
        toolsView = contentView.findViewById(R.id.toolsLayout);
        compassButton = (ImageView) contentView.findViewById(R.id.compassImageView);
        compassButton.setOnClickListener(this);

        trafficButton = (ImageView) contentView.findViewById(R.id.map_traffic);
        allButton = (ImageView) contentView.findViewById(R.id.allImageButton);
        locationButton = (ImageView) contentView.findViewById(R.id.currentLocation);
        zoomOutButton = (ImageView) contentView.findViewById(R.id.zoomOutImageButton);
        zoomInButton = (ImageView) contentView.findViewById(R.id.zoomInImageButton);

        trafficButton.setOnClickListener(this);
        allButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        zoomInButton.setOnClickListener(this);
        mapView.onCreate(savedInstanceState);
        // map is refetched from each new MapView. UI settings are applied whenever the fetched map
        // differs from the earlier one.
        AMap newMap = mapView.getMap();
        if(map != newMap){
            map = newMap;
            UiSettings setting = map.getUiSettings();
            setting.setZoomControlsEnabled( false );
            setting.setScaleControlsEnabled( true );
            map.setTrafficEnabled(mapPreferences.isTrafficEnabled());
        }
        map.setOnCameraChangeListener(cameraChangeListener);
        // If the map is already flagged ready, the default camera move and onMapLoaded happen now.
        // Otherwise a MapLoadedListener holding this fragment is registered for the map's load
        // event.
        if (mapReady) {
            map.setTrafficEnabled(mapPreferences.isTrafficEnabled());
            moveToDefaultLocation();
            if (mapActionListener != null) {
                mapActionListener.onMapLoaded(map);
            }
        }
        else {
            map.setOnMapLoadedListener(new MapLoadedListener(this));
        }
    }

    /**
     * Reads MapPreferences again into a local that hides the field, reapplies the traffic setting,
     * then animates to defaultLocation at zoom level 10.
     */
    final void moveToDefaultLocation() {
        MapPreferences mapPreferences = MapPreferences.getInstance(getActivity());
        map.setTrafficEnabled(mapPreferences.isTrafficEnabled());
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, 10));
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Needs onCreateView to have run. The cast assumes the tools layout's parent gives it
     * margin-bearing layout params; otherwise it throws ClassCastException. Setting the params
     * back requests a new layout.
     */
    public void setBottomMargin(int margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolsView.getLayoutParams();
        layoutParams.bottomMargin = margin;
        toolsView.setLayoutParams(layoutParams);
    }

    public void setMapActionListener(MapEventListener mapActionListener) {
        this.mapActionListener = mapActionListener;
    }

    /**
     * Hidden buttons use GONE, so they take no space. Like the other view setters, this works only
     * after onCreateView.
     */
    public void setAllButtonVisible(boolean visible) {
        allButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public MapView getMapView() {
        return mapView;
    }

    public void setLocationButtonVisible(boolean visible) {
        locationButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Picks the traffic icon to match the stored preference when the view is first shown.
        if (mapPreferences.isTrafficEnabled()) {
            trafficButton.setBackgroundResource(R.drawable.map_traffic_enable);
        }
        else {
            trafficButton.setBackgroundResource(R.drawable.map_traffic_disable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.compassImageView:
                // reset the camera to north-up with no tilt
                CameraPosition position = CameraPosition
                        .builder(map.getCameraPosition())
                        .tilt(0.0f)
                        .bearing(0.0f)
                        .build();
                map.animateCamera(CameraUpdateFactory.newCameraPosition(position));
                break;
            case R.id.map_traffic:
                // The preference flips first, and both the icon and the map then read the new
                // value, so all three stay in step.
                mapPreferences.setTrafficEnabled(!mapPreferences.isTrafficEnabled());
                if (mapPreferences.isTrafficEnabled()) {
                    trafficButton.setBackgroundResource(R.drawable.map_traffic_enable);
                }
                else {
                    trafficButton.setBackgroundResource(R.drawable.map_traffic_disable);
                }
                map.setTrafficEnabled(mapPreferences.isTrafficEnabled());

                break;
            // The all button fires onShowAllClicked and the location button fires onLocateClicked.
            // Both do nothing when no listener is set.
            case R.id.allImageButton:
                if (mapActionListener != null) {
                    mapActionListener.onShowAllClicked();
                }
                break;
            case R.id.currentLocation:
                if (mapActionListener != null) {
                    mapActionListener.onLocateClicked();
                }
                break;
            case R.id.zoomInImageButton:
                map.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.zoomOutImageButton:
                map.animateCamera(CameraUpdateFactory.zoomOut());
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_map, container, false);

        mapPreferences = MapPreferences.getInstance(getActivity());
        // Stores traffic as enabled on every view creation, before setupMap and onActivityCreated
        // read the preference.
        mapPreferences.setTrafficEnabled(true);

        setupMap(savedInstanceState);

        return contentView;
    }

    @Override
    public void onDestroy() {
        // mapView is assigned only in onCreateView, so these forwards check for null in case no
        // view was created.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    /**
     * The MapView resumes after the fragment does and pauses before it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }
}
