/*
 * Shows the user's current point and the cars near it on an AMap map hosted by a separate
 * MapFragment. onCreateView finds that MapFragment by the tag "MapFragment" and gives it a
 * ScheduleMapReadyListener, then builds the car provider and a RefreshHandler. updateCurrentPoi
 * stores the point and its LatLng, starts or stops the provider's refresh and redraws the location
 * pin. refreshCarMarkers then matches the markers in carMarkers against carList, measuring each
 * car's distance from that stored LatLng. onDestroyView stops the handler, the provider and the
 * markerHolder task, and the destroyed flag stops any later marker refresh.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Fragment;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.WithinCallActivity;
import com.lordatec.flycar.customer.activity.WithinCallInfoWindowAdapter;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.model.BusinessCar;
import com.lordatec.flycar.customer.model.CarTypePayment;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.provider.LocationProvider;
import com.lordatec.flycar.customer.provider.SimulateCarProvider;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class ScheduleMapFragment
  extends Fragment
  implements View.OnClickListener, AMap.OnMarkerClickListener
{
  public LatLng defaultLocation = new LatLng(31.228161D, 121.473886D);
  private boolean destroyed = false;
  private View rootView;
  AMap aMap = null;

  /**
   * Scratch list shared by the passes of refreshCarMarkers. It is cleared only at the start of
   * each refresh.
   */
  private ArrayList<Marker> staleMarkers = new ArrayList();
  /**
   * Car markers keyed by the car's driver id, because refreshCarMarkers adds them under
   * getDriverId() and removes them by that same key.
   */
  private SparseArray<Marker> carMarkers = new SparseArray();
  /**
   * Makes onFirstRefresh run once, after the first refresh that found a map.
   */
  private boolean firstRefresh = true;
  List<BusinessCar> carList;
  boolean resumed = false;
  ProgressDialogHelper locationProgress;
  MapFragment mapFragment;
  WithinCallInfoWindowAdapter infoWindowController;
  Poi currentPoi = null;
  Poi pendingPoi;
  Marker currentMarker = null;
  private LatLng currentLatLng = null;
  Handler refreshHandler;
  SimulateCarProvider carProvider = null;
  NearbyCarsTask markerHolder;

  // Adds a marker for the car only if it lies within 5 km of the given point.
  public static Marker createCarMarker(BusinessCar car, AMap map, LatLng origin, Context context)
  {
    Marker localMarker = null;
    if ((map != null) && (car != null) && (car.getLat() != null) && (car.getLon() != null) && (origin != null))
    {
      LatLng localLatLng = new LatLng(car.getLat().doubleValue(), car.getLon().doubleValue());
      // A car 4.8 km from the origin gets a pin. One 5.2 km away gets none, so this returns null
      // and the caller stores nothing.
      if (AMapUtils.calculateLineDistance(localLatLng, origin) <= 5000.0F)
      {
        BitmapDescriptor localBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.usecar_pin_car));
        MarkerOptions localMarkerOptions = new MarkerOptions();
        localMarkerOptions.position(localLatLng);
        localMarkerOptions.icon(localBitmapDescriptor);
        localMarker = map.addMarker(localMarkerOptions);
        localMarker.setObject(car);
      }
    }
    return localMarker;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
  }

  /**
   * Returns null until both the map and currentPoi exist. The marker carries currentPoi as its
   * object, which showPaymentMarker later replaces.
   */
  final Marker createCurrentMarker()
  {
    Marker localMarker = null;
    if ((this.aMap == null) || (this.currentPoi == null)) {
      return localMarker;
    }
    BitmapDescriptor localBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.within_call_current));
    MarkerOptions localMarkerOptions = new MarkerOptions();
    LatLng localLatLng = new LatLng(this.currentPoi.getLatitude(), this.currentPoi.getLongitude());
    localMarkerOptions.position(localLatLng);
    localMarkerOptions.snippet("");
    localMarkerOptions.icon(localBitmapDescriptor);
    localMarker = this.aMap.addMarker(localMarkerOptions);
    localMarker.setObject(this.currentPoi);
    // Centres the camera on the point at zoom level 13 each time the pin is rebuilt.
    this.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(localLatLng, 13.0F));
    return localMarker;
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = inflater.inflate(R.layout.fragment_schedule_map, container, false);
    // The map lives in a separate fragment found by tag, so it can be null here. setMapLevel and
    // setLocationTracking assume it was found.
    this.mapFragment = ((MapFragment)getFragmentManager().findFragmentByTag("MapFragment"));
    if (this.carProvider == null) {
      // Made only once per fragment instance, so a view rebuilt after onDestroyView reuses the
      // provider that was released there.
      this.carProvider = new SimulateCarProvider(getActivity(), null, 5000);
    }
    if (this.mapFragment != null) {
      this.mapFragment.setMapActionListener(new ScheduleMapReadyListener(this));
    }
    this.refreshHandler = new RefreshHandler(this);
    return this.rootView;
  }

  @Override
  public void onDestroy()
  {
    // refreshCarMarkers checks this flag first, so a refresh that arrives after destruction does
    // nothing.
    this.destroyed = true;
    super.onDestroy();
  }

  @Override
  public void onDestroyView()
  {
    // Drops every pending message and callback so none runs against a torn-down view.
    if (this.refreshHandler != null) {
      this.refreshHandler.removeCallbacksAndMessages(null);
    }
    if (this.carProvider != null) {
      this.carProvider.release(true, true);
    }
    cancelTask(this.markerHolder);
    super.onDestroyView();
  }

  // Syncs the car markers on the map with carList: drops markers of cars no longer listed,
  // moves or drops markers of listed cars, and adds markers for new cars.
  final void refreshCarMarkers()
  {
    // Any call after onDestroy returns before touching the map or the marker state.
    if (this.destroyed) {
      return;
    }
    this.staleMarkers.clear();
    if (this.aMap == null) {
      return;
    }
    // With no cars listed, every car marker leaves the map and the index is emptied.
    if (CollectionUtil.isEmpty(this.carList))
    {
      for (int i = 0; (this.carMarkers != null) && (i < this.carMarkers.size()); i++) {
        this.carMarkers.valueAt(i).remove();
      }
      this.carMarkers.clear();
    }
    else
    {
      // First pass: a marker is stale when no listed car shares its getCarNum(). A marker whose
      // object is null is stale too, since the inner search is skipped.
      for (int i = 0; i < this.carMarkers.size(); i++)
      {
        Marker localMarker = this.carMarkers.valueAt(i);
        BusinessCar localMarkerCar = (BusinessCar)localMarker.getObject();
        boolean stillListed = false;
        if (localMarkerCar != null) {
          for (int j = 0; j < this.carList.size(); j++)
          {
            BusinessCar localListCar = this.carList.get(j);
            if ((localListCar != null) && (localListCar.getCarNum().equals(localMarkerCar.getCarNum())))
            {
              stillListed = true;
              break;
            }
          }
        }
        if (!stillListed) {
          this.staleMarkers.add(localMarker);
        }
      }
      // Each stale marker leaves the map and is then removed from carMarkers under the driver id
      // of its car. A marker without a car object keeps its entry.
      if (this.staleMarkers != null) {
        for (int i = 0; i < this.staleMarkers.size(); i++)
        {
          Marker localStaleMarker = this.staleMarkers.get(i);
          localStaleMarker.remove();
          int driverId = -1;
          for (int j = 0; j < this.carMarkers.size(); j++)
          {
            Marker localMarker = this.carMarkers.valueAt(j);
            if (localMarker.equals(localStaleMarker))
            {
              BusinessCar localMarkerCar = (BusinessCar)localMarker.getObject();
              if (localMarkerCar != null) {
                driverId = localMarkerCar.getDriverId();
              }
              break;
            }
          }
          if (driverId >= 0) {
            this.carMarkers.remove(driverId);
          }
        }
      }
      // Second pass, for each listed car: update a matching marker, or create one when no usable
      // match exists.
      for (int i = 0; i < this.carList.size(); i++)
      {
        BusinessCar localBusinessCar = this.carList.get(i);
        boolean found = false;
        for (int j = 0; j < this.carMarkers.size(); j++)
        {
          Marker localMarker = this.carMarkers.valueAt(j);
          BusinessCar localMarkerCar = (BusinessCar)localMarker.getObject();
          if ((localMarkerCar != null) && (localBusinessCar != null) && (localBusinessCar.getCarNum().equals(localMarkerCar.getCarNum())))
          {
            // Needs the car's coordinates and a current LatLng. Without them the matched marker is
            // marked stale below, and the search goes on.
            if ((localBusinessCar.getLon() != null) && (localBusinessCar.getLat() != null) && (this.currentLatLng != null))
            {
              localMarker.setObject(localBusinessCar);
              LatLng localLatLng = new LatLng(localBusinessCar.getLat().doubleValue(), localBusinessCar.getLon().doubleValue());
              if (AMapUtils.calculateLineDistance(localLatLng, this.currentLatLng) <= 5000.0F)
              {
                localMarker.setPosition(localLatLng);
                if (localMarker.isInfoWindowShown()) {
                  this.infoWindowController.refreshInfoWindow(localMarker);
                }
              }
              else
              {
                // A car that moved beyond 5 km loses its pin. found stays true, so no new marker
                // is tried for it in this pass.
                this.staleMarkers.add(localMarker);
              }
              found = true;
              break;
            }
            // Reached only when the match lacks coordinates or there is no current LatLng. found
            // stays false, so createCarMarker gets a chance to make a fresh pin.
            this.staleMarkers.add(localMarker);
          }
        }
        if (!found)
        {
          Marker localNewMarker = createCarMarker(localBusinessCar, this.aMap, this.currentLatLng, getActivity());
          if (localNewMarker != null) {
            // put replaces any marker already stored under this driver id. The replaced marker is
            // then no longer found by the stale-removal search.
            this.carMarkers.put(localBusinessCar.getDriverId(), localNewMarker);
          }
        }
      }
      // staleMarkers was not cleared after the first removal, so the markers handled there run
      // through this loop a second time along with the new ones.
      if (this.staleMarkers != null) {
        for (int i = 0; i < this.staleMarkers.size(); i++)
        {
          Marker localStaleMarker = this.staleMarkers.get(i);
          localStaleMarker.remove();
          int driverId = -1;
          for (int j = 0; j < this.carMarkers.size(); j++)
          {
            Marker localMarker = this.carMarkers.valueAt(j);
            if (localMarker.equals(localStaleMarker))
            {
              BusinessCar localMarkerCar = (BusinessCar)localMarker.getObject();
              if (localMarkerCar != null) {
                driverId = localMarkerCar.getDriverId();
              }
              break;
            }
          }
          if (driverId >= 0) {
            this.carMarkers.remove(driverId);
          }
        }
      }
    }
    if (this.firstRefresh)
    {
      onFirstRefresh();
      this.firstRefresh = false;
    }
    // Keeps the location pin drawn above the car pins after they are added or moved.
    if (this.currentMarker != null) {
      this.currentMarker.setToTop();
    }
  }

  final void initCurrentLocation(boolean showProgressAndRefresh)
  {
    Log.i("devtag", "initCurrentLocation=" + showProgressAndRefresh);
    // The dialog appears only for requests made with showProgressAndRefresh true.
    if ((this.locationProgress != null) && (showProgressAndRefresh)) {
      this.locationProgress.showProgress();
    }
    // Each call starts a new LocationProvider. The listener receives the same flag, so it knows
    // whether a progress dialog was shown.
    new LocationProvider(getActivity()).start(new PoiLocationListener(this, showProgressAndRefresh));
  }

  @Override
  public boolean onMarkerClick(Marker marker)
  {
    // Every marker made in this class has an object set, so the check only skips markers without
    // one.
    if (marker.getObject() != null)
    {
      toggleInfoWindow(marker);
      this.aMap.animateCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
    }
    // Returning true reports the click as handled for every marker, including those the check
    // skipped.
    return true;
  }

  private void toggleInfoWindow(Marker marker)
  {
    // A click on a marker whose window is already open refreshes that window rather than closing
    // it.
    if (marker.isInfoWindowShown())
    {
      this.infoWindowController.refreshInfoWindow(marker);
      return;
    }
    marker.showInfoWindow();
  }

  private void onFirstRefresh()
  {
  }

  @Override
  public void onPause()
  {
    this.resumed = false;
    super.onPause();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    this.resumed = true;
  }

  /**
   * The dialog helper exists only after a request made while online, which is why
   * initCurrentLocation checks it for null.
   */
  public void requestLocation()
  {
    if (NetworkUtils.isNetworkAvailable(getActivity()))
    {
      this.locationProgress = new ProgressDialogHelper(getActivity());
      initCurrentLocation(true);
    }
    else
    {
      ((WithinCallActivity)getActivity()).showLocationError(-2);
    }
  }

  public void setMapLevel(int bottomMargin)
  {
    this.mapFragment.setBottomMargin(bottomMargin);
  }

  /**
   * A task that has finished is left alone. Any other is cancelled with interruption allowed.
   */
  protected void cancelTask(AsyncTask<?, ?, ?> task)
  {
    if ((task != null) && (task.getStatus() != AsyncTask.Status.FINISHED))
      task.cancel(true);
  }

  public void setInfoWindowController(WithinCallInfoWindowAdapter controller)
  {
    this.infoWindowController = controller;
  }

  /**
   * Does nothing until updateCurrentPoi has created the location pin. The pin's object becomes the
   * payment.
   */
  public void showPaymentMarker(CarTypePayment payment)
  {
    if (this.currentMarker != null)
    {
      this.currentMarker.setObject(payment);
      // A shown window is hidden first, so showInfoWindow is always called on a hidden marker
      // after the object changes.
      if (this.currentMarker.isInfoWindowShown())
        this.currentMarker.hideInfoWindow();
      this.currentMarker.showInfoWindow();
      this.aMap.animateCamera(CameraUpdateFactory.changeLatLng(this.currentMarker.getPosition()));
    }
  }

  /**
   * poi must not be null; it is read before the null check below. currentLatLng is updated
   * here because refreshCarMarkers measures car distances from it.
   */
  public void updateCurrentPoi(Poi poi)
  {
    this.currentPoi = poi;
    this.currentLatLng = new LatLng(this.currentPoi.getLatitude(), this.currentPoi.getLongitude());
    if ((this.currentPoi != null) && (this.currentPoi.isEnable()))
      this.carProvider.scheduleRefresh(new LatLng(this.currentPoi.getLatitude(), this.currentPoi.getLongitude()));
    else
      this.carProvider.release(false, true);
    // The old pin is removed before the new one is built, so the map holds at most one location
    // pin.
    if (this.currentMarker != null)
    {
      if (this.currentMarker.isInfoWindowShown())
        this.currentMarker.hideInfoWindow();
      this.currentMarker.remove();
    }
    // May be null if the map is not ready yet. In that case no pin exists until the next call.
    this.currentMarker = createCurrentMarker();
    if (this.currentMarker != null)
      this.currentMarker.showInfoWindow();
  }

  public void setLocationTracking(boolean visible)
  {
    this.mapFragment.setLocationButtonVisible(visible);
  }
}
