/*
 * Shows a business's cars as markers on an AMap map, with a toggleable car list, and lets the user
 * pick a destination by text or voice before moving on to ScheduleInfoFragment. onCreate reads the
 * BUSINESS_INFO argument. onCreateView builds the views, the map fragment and the handler.
 * onActivityCreated attaches the list adapter and server clock, then posts a message to that
 * handler. loadBusinessCars runs LoadBusinessCarTask to fetch the car list, and refreshMarkers
 * reconciles that list with the markers already on the map, which are held in a map keyed by
 * driver ID. The selected car is tracked by car number so the selection survives each refresh.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.ChoosePositionActivity;
import com.lordatec.flycar.customer.activity.WebViewActivity;
import com.lordatec.flycar.customer.common.imagecache.ImageCacheManager;
import com.lordatec.flycar.customer.common.util.BitmapUtils;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.model.AddressInfo;
import com.lordatec.flycar.customer.model.BusinessCar;
import com.lordatec.flycar.customer.model.BusinessInfo;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.provider.SimulateCarProvider;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.dialog.CallPhoneDialogFragment;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ScheduleInfoWithCarFragment extends Fragment implements View.OnClickListener, AMap.OnMarkerClickListener {

	AMap map;
	MapFragment mapFragment;
	MapEventListener mapEventListener;
	/**
	 * Latest car list, read by refreshMarkers, updateCallDriverView and onCreateOptionsMenu; the
	 * status menu appears only when it is non-empty.
	 */
	List<BusinessCar> cars;
	public LatLng defaultLocation = new LatLng(31.228161, 121.473886);

	private View rootView;

	private View priceDeclarationView;
	private View voiceSearchView;
	private View textSearchView;
	View errorLayout;
	TextView errorText;
	private View noLocationLayout;
	private View callDriverView;
	ListView carList;
	BusinessCarAdapter adapter;
	Handler handler;
	/**
	 * Gives server time, so marker freshness does not depend on the device clock; obtained in
	 * onActivityCreated, before any marker is built.
	 */
	private com.lordatec.flycar.customer.provider.ServerClock serverClock;

	BusinessInfo businessInfo;

	/**
	 * Marker whose info window is currently shown; showSelectedMarker compares against it to hide
	 * the previous window.
	 */
	Marker selectedMarker;
	private Marker businessMarker;
	View infoWindowView;
	/**
	 * Set in onDestroy so that a refresh arriving late does nothing.
	 */
	private boolean destroyed = false;
	/**
	 * Set in onResume and cleared in onPause; handleNoCarState uses it to decide whether the
	 * dialog can be shown now or must wait.
	 */
	boolean resumed = false;
	/**
	 * Car number of the selected car, kept across refreshes so its marker can be found again;
	 * refreshMarkers clears it when that car no longer appears in the list.
	 */
	String selectedCarNum;

	/**
	 * Car markers keyed by driver ID, filled only by createCarMarker; stale entries are found by
	 * comparing marker objects and then removed by the driver ID of the car attached to them.
	 */
	private SparseArray<Marker> carMarkers = new SparseArray<Marker>();
	private Marker poiMarker = null;
	/**
	 * Scratch list reused by refreshMarkers and cleared at the start of each call.
	 */
	private ArrayList<Marker> staleMarkers = new ArrayList<>();

	/**
	 * True until the first refresh with a map, which centers on the business marker instead of
	 * following a car.
	 */
	private boolean firstLoad = true;
	private LoadBusinessCarTask loadCarsTask;

	SimulateCarProvider carProvider = null;

	private Marker createCarMarker(BusinessCar car) {
		// 只显示在班且30分钟内上报过位置的车辆
		if (car.getWordStatus() != 1
				|| (serverClock.currentTime().getTime() - car.getCollectTime() > 1800000) || map == null) {
			return null;
		}
		Bitmap icon = createCarIcon(car);
		BitmapDescriptor iconDes = BitmapDescriptorFactory.fromBitmap(icon);
		MarkerOptions options = new MarkerOptions();
		// Without both coordinates no marker is added, so such a car never enters carMarkers.
		if (car.getLon() != null && car.getLat() != null) {
			options.position(new LatLng(car.getLat(), car.getLon()));
			if (!car.isSimulate()) {
				options.snippet("");
			}
			options.icon(iconDes);
			Marker result = map.addMarker(options);
			// The car is attached to the marker so that refreshes, clicks and the info window can
			// read it back.
			result.setObject(car);
			carMarkers.put(car.getDriverId(), result);
			return result;
		}
		return null;
	}

	private void showNoBusinessDialog() {
		RTDialogFragment rtDialogFragment = RTDialogFragment.newInstance(R.string.global_dialog_title, 0,
				getString(R.string.no_business_position_tips), false);
		rtDialogFragment.show(getFragmentManager(), "businessPositiontDialog");
		rtDialogFragment.setConfirmCallback(new BusinessPositionDialogListener(this));
	}

	private void initViews(Bundle savedInstanceState) {
		priceDeclarationView = rootView.findViewById(R.id.price_declaration);
		voiceSearchView = rootView.findViewById(R.id.voice_search);
		textSearchView = rootView.findViewById(R.id.text_search);
		errorLayout = rootView.findViewById(R.id.load_error_layout);
		errorText = (TextView) rootView.findViewById(R.id.load_error_text);
		noLocationLayout = rootView.findViewById(R.id.no_location_layout);
		callDriverView = rootView.findViewById(R.id.no_location_call_driver);
		carList = (ListView) rootView.findViewById(R.id.business_cars);
		// The map fragment is added into R.id.mapView; the listener wraps this fragment so the map
		// callback can reach it.
		mapFragment = (MapFragment) com.lordatec.flycar.customer.common.util.FragmentUtils.addFragment(getActivity(),
				R.id.mapView, MapFragment.class.getName(), null, false);
		mapFragment.setMapActionListener(new MapReadyCallback(this));
	}

	/**
	 * Fills the info window from the car attached to the marker. The status label depends on work
	 * status 1 and then service status 1; for those cars, getDiscover at or below 500 shows a
	 * standby label, otherwise the distance in km. The phone number is stored as the call button's
	 * tag for onClick.
	 */
	final void updateInfoWindow(final Marker marker) {
		BusinessCar car = (BusinessCar) marker.getObject();
		if (infoWindowView == null) {
			marker.showInfoWindow();
		}
		if (car != null) {
			TextView carStatusName = (TextView) infoWindowView.findViewById(R.id.car_status_name);
			TextView carNum = (TextView) infoWindowView.findViewById(R.id.car_num);
			TextView carDistance = (TextView) infoWindowView.findViewById(R.id.car_distance);
			TextView carUpdateTime = (TextView) infoWindowView.findViewById(R.id.car_update_time);
			TextView callDriver = (TextView) infoWindowView.findViewById(R.id.call_driver);
			if (car.getWordStatus() == 1) {
				if (car.getServiceStatus() == 1) {
					if (car.getDiscover() <= 500) {
						carStatusName.setText("待命中");
					} else {
						carStatusName.setText("距离" + FormatUtils.formatKilometers(car.getDiscover()) + "km");
					}
				} else {
					carStatusName.setText("服务中");
				}
			} else {
				carStatusName.setText("下班");
			}
			carNum.setText(car.getCarNum());
			// A zero or negative getContinueVoyage shows a placeholder instead of a distance.
			if (car.getContinueVoyage() > 0) {
				carDistance.setText(FormatUtils.formatKilometers(car.getContinueVoyage()) + "km");
			} else {
				carDistance.setText("- -");
			}
			carUpdateTime.setText(
					com.lordatec.flycar.customer.common.util.DateUtils.formatMillis(car.getCollectTime(), "yyyy-MM-dd HH:mm"));
			callDriver.setTag(car.getDriverPhone());
			callDriver.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_search:
			// 文字查询目的地
			ChoosePositionActivity.startForResult(this, 2, 2, null);
			break;
		case R.id.price_declaration:
			String title = getActivity().getString(R.string.business_price_declaration);
			// Example: the path "/wap/toOncallPrice/" is built into a full URL and the business ID
			// is appended to the end.
			String url = com.lordatec.flycar.customer.common.util.NetworkUtils
					.getInstance(getActivity()).buildUrl(getActivity(), "/wap/toOncallPrice/")
					+ businessInfo.getBusinessId();
			WebViewActivity.start(getActivity(), title, url);
			break;
		case R.id.voice_search:
			// 语音查询
			startVoiceSearch();
			break;
		case R.id.retry_view:
			loadBusinessCars(true);
			break;
		case R.id.no_location_call_driver:
			// Both call buttons carry the driver's phone number in their view tag, set in
			// updateCallDriverView or updateInfoWindow.
			dial((String) v.getTag());
			break;
		case R.id.call_driver:
			dial((String) v.getTag());
			break;
		default:
			break;
		}
	}

	private void dial(String phoneNumber) {
		CallPhoneDialogFragment fragment = CallPhoneDialogFragment
				.newInstance(getString(R.string.global_contact_customer_title), phoneNumber);
		fragment.show(getFragmentManager(), "callPhoneDailog");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; a cancelled choice leaves this screen as it was.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 2:
				Poi poi = data.getParcelableExtra("poi");
				// When the chooser returns a saved address instead of a POI, a Poi is built from
				// its coordinates, detail, name, alias and top flag.
				if (poi == null) {
					AddressInfo address = data.getParcelableExtra("address_info");
					poi = new Poi(address.getLongitude(), address.getLatitude());
					poi.setAddress(address.getDetail());
					poi.setTitle(address.getName());
					poi.setAliasName(address.getAlias());
					poi.setIsTop(address.getIsTop());
				}
				if (poi != null) {
					// 跳转到预约信息页面
					businessInfo.setTargetPoi(poi);
					// The next fragment gets the same BUSINESS_INFO and PRE_ORDER_INFO parcelables
					// this fragment received.
					Bundle args = new Bundle();
					args.putParcelable("BUSINESS_INFO", getArguments().getParcelable("BUSINESS_INFO"));
					args.putParcelable("PRE_ORDER_INFO", getArguments().getParcelable("PRE_ORDER_INFO"));
					com.lordatec.flycar.customer.common.util.FragmentUtils.addFragment(getActivity(),
							R.id.schedule_content, ScheduleInfoFragment.class.getName(), args, true);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new BusinessCarAdapter(this);
		carList.setAdapter(adapter);
		serverClock = com.lordatec.flycar.customer.provider.ServerClock.getInstance(getActivity());

		// The handler was created in onCreateView, which runs before this method, so it is ready
		// to take the message.
		Message message = Message.obtain();
		message.what = 1;
		handler.sendMessage(message);
	}

	@Override
	public void onPause() {
		resumed = false;
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
		// Shows the no-car dialog that handleNoCarState held back while the fragment was not
		// resumed.
		if (pendingNoCarDialog) {
			handleNoCarState(pendingNoCarRetry);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_schedule_info_with_car, container, false);
		// The car provider is created once per fragment instance; when a business POI is known, it
		// schedules refreshes at that POI's coordinates.
		if (carProvider == null) {
			carProvider = new SimulateCarProvider(getActivity(), null, 5000);
			if (businessInfo != null && businessInfo.getBusinessPoi() != null) {
				carProvider.scheduleRefresh(new LatLng(businessInfo.getBusinessPoi().getLatitude(), businessInfo
						.getBusinessPoi().getLongitude()));
			}
		}
		initViews(savedInstanceState);
		bindListeners();
		// Created after the views exist, so messages it handles can touch them.
		handler = new ScheduleInfoHandler(this);
		return rootView;
	}

	private void setCarListVisible(boolean visible) {
		if (visible) {
			carList.setVisibility(View.VISIBLE);
		} else {
			carList.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			businessInfo = args.getParcelable("BUSINESS_INFO");
			// A business without a POI cannot be placed on the map, so the user is told at once.
			if (businessInfo == null || businessInfo.getBusinessPoi() == null) {
				showNoBusinessDialog();
			}
		}
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Cleared first so entries are not doubled when refreshMarkers or handleNoCarState calls
		// invalidateOptionsMenu.
		menu.clear();
		if (!CollectionUtil.isEmpty(cars)) {
			inflater.inflate(R.menu.menu_car_status, menu);
		} else {
			super.onCreateOptionsMenu(menu, inflater);
		}
		ActionBar actionBar = getActivity().getActionBar();
		if (actionBar != null && businessInfo != null) {
			BusinessInfo businessInfo = (BusinessInfo) getArguments().getParcelable("BUSINESS_INFO");
			actionBar.setTitle(businessInfo.getBusinessName());
			actionBar.setSubtitle(businessInfo.getBusinessAddress());
			// A round default logo is set first; when a logo URL exists, it is requested as a
			// square the height of the action bar and handed to LogoLoadCallback.
			Bitmap defaultLogo = BitmapFactory.decodeResource(getResources(), R.drawable.company_default);
			defaultLogo = BitmapUtils.toRoundBitmap(defaultLogo);
			actionBar.setLogo(new BitmapDrawable(getResources(), defaultLogo));
			if (businessInfo.getBusinessLogoUrl() != null) {
				actionBar.setDisplayHomeAsUpEnabled(true);
				int size = actionBar.getHeight();
				ImageCacheManager.getInstance().loadImage(businessInfo.getBusinessLogoUrl(),
						new LogoLoadCallback(this, actionBar), size, size);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_car_status) {
			resumed = true;
			// Toggles the list: it is shown when it is GONE and hidden when it is VISIBLE.
			setCarListVisible(carList.getVisibility() == View.GONE);
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		showSelectedMarker(marker);
		// Returning true marks the click as handled, so the map's default marker behaviour does
		// not also run.
		return true;
	}

	@Override
	public void onDestroy() {
		destroyed = true;
		cancelTask(loadCarsTask);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// A null token removes every pending callback and message, so none reach views that are
		// being destroyed.
		handler.removeCallbacksAndMessages(null);
		if (carProvider != null) {
			carProvider.release(true, true);
		}
		super.onDestroyView();
	}

	protected void cancelTask(AsyncTask<?, ?, ?> task) {
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			// Passing true lets a running task be interrupted; a finished task is left alone.
			task.cancel(true);
		}
	}

	/**
	 * True when the back stack holds exactly one entry.
	 */
	final boolean isRootBackStack() {
		FragmentManager manager = getFragmentManager();
		return manager != null && manager.getBackStackEntryCount() == 1;
	}

	private void bindListeners() {
		priceDeclarationView.setOnClickListener(this);
		voiceSearchView.setOnClickListener(this);
		textSearchView.setOnClickListener(this);
		rootView.findViewById(R.id.retry_view).setOnClickListener(this);
		callDriverView.setOnClickListener(this);
		carList.setOnItemClickListener(new CarItemClickListener(this));
	}

	/**
	 * Reconciles carMarkers with the current cars list and then moves the camera. Markers whose
	 * car number is no longer listed are removed first. Remaining markers are updated in place, or
	 * marked stale when the car is off duty or has lost its coordinates. On-duty cars without a
	 * marker get a new one. On the first load the camera centers on the business; after that it
	 * follows lastCarMarker at the current zoom.
	 */
	final void refreshMarkers() {
		if (destroyed) {
			return;
		}
		Marker lastCarMarker = null;
		staleMarkers.clear();
		if (map == null) {
			return;
		}
		// Rebuilds the menu so the car status item follows whether the list is empty.
		getActivity().invalidateOptionsMenu();
		if (CollectionUtil.isEmpty(cars)) {
			// An empty list removes every car marker and hides the no-location prompt.
			for (int i = 0; carMarkers != null && i < carMarkers.size(); i++) {
				Marker carMarker = carMarkers.valueAt(i);
				carMarker.remove();
			}
			carMarkers.clear();
			noLocationLayout.setVisibility(View.GONE);
		} else {
			for (int i = 0; i < carMarkers.size(); i++) {
				Marker carMarker = carMarkers.valueAt(i);
				BusinessCar car = (BusinessCar) carMarker.getObject();
				boolean shouldRemove = true;
				if (car != null) {
					for (int j = 0; j < cars.size(); j++) {
						BusinessCar businessCar = cars.get(j);
						if (businessCar != null && businessCar.getCarNum().equals(car.getCarNum())) {
							shouldRemove = false;
							break;
						}
					}
				}
				if (shouldRemove) {
					staleMarkers.add(carMarker);
				}
			}
			if (staleMarkers != null) {
				for (int i = 0; i < staleMarkers.size(); i++) {
					Marker marker = staleMarkers.get(i);
					marker.remove();
					// The key stays -1 if the marker is not found or carries no car, and then
					// nothing is removed from the map of markers.
					int key = -1;
					for (int j = 0; j < carMarkers.size(); j++) {
						Marker tmp = carMarkers.valueAt(j);
						if (!tmp.equals(marker)) {
							continue;
						}
						BusinessCar car = (BusinessCar) tmp.getObject();
						if (car != null) {
							key = car.getDriverId();
						}
						break;
					}
					if (key >= 0) {
						carMarkers.remove(key);
					}
				}
			}

			boolean selectedCarExists = false;
			Marker marker;
			for (int i = 0; i < cars.size(); i++) {
				BusinessCar car = cars.get(i);
				boolean markerExists = false;
				for (int j = 0; j < carMarkers.size(); j++) {
					marker = carMarkers.valueAt(j);
					BusinessCar oldCar = (BusinessCar) marker.getObject();
					// Cars are matched by car number, not driver ID, so a car whose driver changed
					// keeps its marker.
					if ((oldCar != null && car != null && car.getCarNum().equals(oldCar.getCarNum()))) {
						if (car.getWordStatus() != 1) {
							staleMarkers.add(marker);
							markerExists = true;
							break;
						}
						if (car.getLon() == null || car.getLat() == null) {
							staleMarkers.add(marker);
							// Continuing leaves markerExists false, but createCarMarker then
							// returns null for the missing coordinates, so no new marker appears.
							continue;
						}
						// The new car object replaces the old one on the marker, and the icon is
						// rebuilt because charging state and SoC may have changed.
						markerExists = true;
						marker.setObject(car);
						LatLng cameToLatLng = new LatLng(car.getLat(), car.getLon());
						Bitmap icon = createCarIcon(car);
						marker.setPosition(cameToLatLng);
						marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
						if (marker.isInfoWindowShown()) {
							updateInfoWindow(marker);
						}
						// 记录最后更新的车辆标记，用于移动镜头
						lastCarMarker = marker;
						break;
					}
				}
				// A car that already has a marker, or is not on duty, gets no new marker here.
				if (!markerExists && car.getWordStatus() == 1) {
					marker = createCarMarker(car);

					// A newly created marker moves the camera only when it belongs to the selected
					// car.
					if (marker != null && selectedCarNum != null && selectedCarNum.equals(car.getCarNum())) {
						lastCarMarker = marker;
					}
				}
				if (car.getCarNum().equals(selectedCarNum)) {
					selectedCarExists = true;
				}
			}
			if (!selectedCarExists) {
				selectedCarNum = null;
			}
			// A second removal pass for markers found stale while matching, using the same key
			// lookup as the first pass.
			if (staleMarkers != null) {
				for (int i = 0; i < staleMarkers.size(); i++) {
					Marker marker2 = staleMarkers.get(i);
					marker2.remove();
					int key = -1;
					for (int j = 0; j < carMarkers.size(); j++) {
						Marker tmp = carMarkers.valueAt(j);
						if (!tmp.equals(marker2)) {
							continue;
						}
						BusinessCar car = (BusinessCar) tmp.getObject();
						if (car != null) {
							key = car.getDriverId();
						}
						break;
					}
					if (key >= 0) {
						carMarkers.remove(key);
					}
				}
			}
			// Runs after markers are settled, so the prompt reflects whether the selected car is
			// still on the map.
			updateCallDriverView();
		}
		if (firstLoad) {
			showBusinessMarker();
			firstLoad = false;
		} else {
			if (lastCarMarker != null) {
				LatLng selectedPos = lastCarMarker.getPosition();
				LatLng targetLatLng = new LatLng(selectedPos.latitude, selectedPos.longitude);
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, map.getCameraPosition().zoom));
			}
		}

	}

	/**
	 * Linear scan of carMarkers; returns the first marker whose car has this number, or null.
	 */
	final Marker findMarkerByCarNum(String carNum) {
		for (int i = 0; i < carMarkers.size(); i++) {
			Marker carMarker = carMarkers.valueAt(i);
			BusinessCar car = (BusinessCar) carMarker.getObject();
			if (car != null && car.getCarNum().equals(carNum)) {
				return carMarker;
			}
		}
		return null;
	}

	/**
	 * Hides the no-location prompt, records the car number, switches the info window to this
	 * marker, brings it to the top and centers the camera at the current zoom. A marker without a
	 * car attached is ignored.
	 */
	final void showSelectedMarker(Marker marker) {
		if (noLocationLayout.getVisibility() == View.VISIBLE) {
			noLocationLayout.setVisibility(View.GONE);
		}
		if (marker != null) {
			BusinessCar car = (BusinessCar) marker.getObject();
			if (car != null) {
				selectedCarNum = car.getCarNum();
				if (marker != null) {
					if (marker.equals(selectedMarker)) {
						if (!selectedMarker.isInfoWindowShown()) {
							selectedMarker.showInfoWindow();
						}
					} else {
						if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
							selectedMarker.hideInfoWindow();
						}
						marker.showInfoWindow();
					}
				}
				selectedMarker = marker;
				selectedMarker.setToTop();
				map.animateCamera(
						CameraUpdateFactory.newLatLngZoom(selectedMarker.getPosition(), map.getCameraPosition().zoom));
			}
		}
	}

	/**
	 * Uses the default car pin unless energy type is 3. Then charging state 1 gives a charging
	 * icon, state 2 picks one of five SoC bands, and any other state gives a no-data icon.
	 * Example: SoC 65 is above 60 but not above 80, so it gets the four-fifths icon; SoC 1 is not
	 * above 1, so it gets the empty icon.
	 */
	private Bitmap createCarIcon(BusinessCar car) {
		int type = car.getEnergyType();
		int iconResId = R.drawable.usecar_pin_car;
		if (type == 3) {
			if (car.getChargingState() == 1) {
				iconResId = R.drawable.mappower_charging;
			} else if (car.getChargingState() == 2) {
				if (car.getSoc() > 80) {
					iconResId = R.drawable.mappower_full;
				} else if (car.getSoc() > 60) {
					iconResId = R.drawable.mappower_four_firth;
				} else if (car.getSoc() > 40) {
					iconResId = R.drawable.mappower_thr_firth;
				} else if (car.getSoc() > 20) {
					iconResId = R.drawable.mappower_two_firth;
				} else if (car.getSoc() > 1) {
					iconResId = R.drawable.mappower_one_firth;
				} else {
					iconResId = R.drawable.mappower_none;
				}
			} else {
				iconResId = R.drawable.mappower_nodata;
			}
		}
		return BitmapFactory.decodeResource(getResources(), iconResId);
	}

	final void loadBusinessCars(boolean needNoCarDialog) {
		// Starts a new load only if none has run yet or the previous one has finished, so repeated
		// retries do not run in parallel.
		if (loadCarsTask == null || loadCarsTask.getStatus() == AsyncTask.Status.FINISHED) {
			Activity activity = getActivity();
			if (activity != null) {
				// With needNoCarDialog, the task is given a progress dialog helper; otherwise it
				// gets the activity.
				if (needNoCarDialog) {
					ProgressDialogHelper progressHelper = new ProgressDialogHelper(getActivity());
					loadCarsTask = new LoadBusinessCarTask(this, progressHelper);
				} else {
					loadCarsTask = new LoadBusinessCarTask(this, activity);
				}
				// Runs on the thread pool executor, so it does not wait behind other AsyncTasks;
				// the business ID is the only parameter.
				loadCarsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, businessInfo.getBusinessId());
			}

		}

	}

	/**
	 * Set when the no-car dialog had to be put off until onResume; pendingNoCarRetry keeps the
	 * retry flag for that deferred call.
	 */
	private boolean pendingNoCarDialog = false;
	private boolean pendingNoCarRetry = false;

	final void handleNoCarState(boolean retry) {
		if (!resumed) {
			pendingNoCarDialog = true;
			pendingNoCarRetry = retry;
		} else {
			FragmentManager fragmentManager = getFragmentManager();
			// The tag lookup stops a second copy of the dialog if one is already showing.
			Fragment dialog = fragmentManager.findFragmentByTag("noCarDialog");
			if (dialog != null) {
				pendingNoCarDialog = false;
				return;
			}
			RTDialogFragment rtDialogFragment = RTDialogFragment.newInstance(R.string.company_without_car, false);
			rtDialogFragment.setConfirmButton(R.string.tips_know_confirm, new NoCarDialogListener(this, retry));
			rtDialogFragment.show(fragmentManager, "noCarDialog");
			pendingNoCarDialog = false;
			getActivity().invalidateOptionsMenu();
		}
	}

	/**
	 * Shows the call-driver prompt only when the selected car is still in the list but has no
	 * marker on the map, with that driver's phone stored as the button's tag; in every other case
	 * the prompt is hidden.
	 */
	final void updateCallDriverView() {
		if (CollectionUtil.isEmpty(cars) || selectedCarNum == null) {
			noLocationLayout.setVisibility(View.GONE);
			return;
		}
		boolean weHaveCurrentSelectedCar = false;
		String phoneNumber = null;
		for (int i = 0; i < cars.size(); i++) {
			BusinessCar car = cars.get(i);
			if (selectedCarNum.equals(car.getCarNum())) {
				weHaveCurrentSelectedCar = true;
				phoneNumber = car.getDriverPhone();
				break;
			}
		}
		if (!weHaveCurrentSelectedCar) {
			noLocationLayout.setVisibility(View.GONE);
			return;
		} else {
			boolean weHaveCurrentMarkerOnTheMap = false;
			for (int i = 0; i < carMarkers.size(); i++) {
				BusinessCar car = (BusinessCar) carMarkers.valueAt(i).getObject();
				if (car != null && selectedCarNum.equals(car.getCarNum())) {
					weHaveCurrentMarkerOnTheMap = true;
					break;
				}
			}
			if (weHaveCurrentMarkerOnTheMap) {
				noLocationLayout.setVisibility(View.GONE);
			} else {
				callDriverView.setTag(phoneNumber);
				noLocationLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Adds the business pin once and zooms to it each time. Example: if the map's maximum zoom is
	 * 19, the camera goes to zoom 13.
	 */
	final void showBusinessMarker() {
		if (map == null) {
			return;
		}
		Poi poi = businessInfo.getBusinessPoi();
		LatLng position = new LatLng(poi.getLatitude(), poi.getLongitude());
		if (businessMarker == null) {
			// 添加指示标记
			Bitmap pinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.usecar_pin_sign);
			BitmapDescriptor iconDes = BitmapDescriptorFactory.fromBitmap(pinBitmap);
			MarkerOptions options = new MarkerOptions();
			options.position(position);
			options.icon(iconDes);
			businessMarker = map.addMarker(options);
		}
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, map.getMaxZoomLevel() - 6));
	}

	/**
	 * Removes every car marker from the map and from carMarkers, then replaces poiMarker with a
	 * fresh pin at the business POI.
	 */
	final void resetPoiMarker() {
		if (map == null) {
			return;
		}
		// Always reads index 0, because each removal shifts the remaining keys down.
		while (carMarkers.size() > 0) {
			carMarkers.get(carMarkers.keyAt(0)).remove();
			carMarkers.remove(carMarkers.keyAt(0));
		}
		if (poiMarker != null) {
			poiMarker.remove();
		}
		if (businessInfo != null && businessInfo.getBusinessPoi() != null) {
			Poi poi = businessInfo.getBusinessPoi();
			Bitmap pinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.usecar_pin_sign);
			BitmapDescriptor iconDes = BitmapDescriptorFactory.fromBitmap(pinBitmap);
			MarkerOptions options = new MarkerOptions();
			options.position(new LatLng(poi.getLatitude(), poi.getLongitude()));
			options.icon(iconDes);
			poiMarker = map.addMarker(options);
		}
	}

	private void startVoiceSearch() {
		com.lordatec.flycar.customer.provider.VoiceInput provider = new com.lordatec.flycar.customer.provider.VoiceInput(
				getActivity());
		// Results come back through VoiceResultListener, which holds this fragment.
		provider.setListener(new VoiceResultListener(this));
		provider.startListening();
	}

}
