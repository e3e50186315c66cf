/*
 * Map screen for one order, built on AMap. For an order whose service has ended it shows the
 * driven track with mileage and duration; otherwise it shows the car's position, the start and end
 * markers, a driver tip and a call button. Order data comes in through the intent, and the bottom
 * panel is inflated from a ViewStub chosen by status. Background tasks fill routePoints or move
 * the car marker, and drawDriveRoute and fitCameraToMarkers turn them into map overlays and a
 * camera that fits them. The MapView's lifecycle calls are forwarded from the activity's
 * callbacks.
 */
package com.lordatec.flycar.customer.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.imagecache.ImageCacheManager;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.common.util.MapUtils;
import com.lordatec.flycar.customer.common.util.MapZoomUtils;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.net.request.GetOrderLocationResult;
import com.lordatec.flycar.customer.provider.ServerClock;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.route.CustomDrivingRouteOverlay;
import com.lordatec.flycar.customer.view.widget.RTRoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆定位地图
 * */
public class CarLocationActivity extends AbsBaseActivity implements
		View.OnClickListener {

	/**
	 * Only the latest task of each kind is kept here, so onDestroy can cancel it.
	 */
	private DriverPositionTask carLocationTask;
	private OrderLocationTask driveRouteTask;

	private MapView mapView;
	private CheckBox trafficCheckBox;
	ImageView compassButton;
	private ImageButton locationButton;

	private ViewStub bottomViewStub;
	private View bottomLayout;

	OrderInfo orderInfo;
	/**
	 * Only read and written in the handler and listener classes, which get this activity.
	 */
	Integer lastOrderStatus;
	private boolean fromHome;

	// 订单费用
	private TextView mileageTextView;
	private TextView timeHourTextView;
	private TextView timeHourLabel;
	private TextView timeMinuteTextView;
	private TextView timeMinuteLabel;

	// 司机信息
	private RTRoundImageView driverImageView;
	private TextView driverNameTextView;

	private TextView tipsTextView;
	private View callDriverLayout;

	ImageButton zoomOutButton;
	ImageButton zoomInButton;

	// AMap
	AMap map;
	private Marker startMarker;
	private Marker endMarker;
	private Marker carMarker;
	private DrivingRouteOverlay routeOverlay;

	/**
	 * True until the first route is drawn, so the camera fits the route only once and later
	 * refreshes keep the user's view.
	 */
	private boolean firstFit = true;

	/**
	 * 30 000 ms, i.e. 30 seconds.
	 */
	long refreshInterval = 30 * 1000;
	/**
	 * Empty until initCarLocationBottom finds a driver name.
	 */
	String driverLabel = "";
	Handler handler;
	Long lastLocationTime;
	List<LatLonPoint> routePoints;

	/**
	 * The Handler is built here, so it uses the looper of the thread that creates the activity,
	 * which is the main thread.
	 */
	public CarLocationActivity() {
		super();

		handler = new Handler(new CarLocationHandlerCallback(this));
		routePoints = new ArrayList<LatLonPoint>();
		routeOverlay = null;
	}

	/**
	 * A zero latitude or longitude is treated as no position. The old marker is removed so only
	 * one car is drawn. When zooming, the zoom never goes down: if the screen-based target is 15
	 * and the current zoom is 17, 17 is kept.
	 */
	final void showCarMarker(double lat, double lon, boolean shouldZoom) {
		if (lat == 0.0 || lon == 0.0)
			return;

		if (this.carMarker != null) {
			this.carMarker.remove();
		}

		this.carMarker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
				.position(new LatLng(lat, lon))
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_maker_car))
				.perspective(true));

		if (shouldZoom) {
			float expectedZoom = MapZoomUtils.getZoomByScreenHeight(this);
			float zoom = map.getCameraPosition().zoom;
			if (zoom < expectedZoom) {
				zoom = expectedZoom;
			}

			map.animateCamera(CameraUpdateFactory.newLatLngZoom(
					this.carMarker.getPosition(), zoom));
		}
	}

	public static void start(Context context, OrderInfo order) {

		Intent intent = new Intent(context, CarLocationActivity.class);
		intent.putExtra("orderInfo", order);
		context.startActivity(intent);

	}

	/**
	 * Same as start, but also records whether the user came from home, which decides
	 * onBackPressed.
	 */
	public static void startFromHome(Context context, OrderInfo order, boolean isFromHome) {
		Intent intent = new Intent(context, CarLocationActivity.class);
		intent.putExtra("orderInfo", order);
		intent.putExtra("isHome", isFromHome);
		context.startActivity(intent);
	}

	private void initMap(Bundle savedInstanceState) {
		this.mapView = (MapView) findViewById(R.id.mapView);

		this.trafficCheckBox = (CheckBox) findViewById(R.id.trafficCheckBox);
		this.compassButton = (ImageView) findViewById(R.id.compassImageView);
		this.compassButton.setOnClickListener(this);
		
		this.locationButton = (ImageButton) findViewById(R.id.locationButton);
		this.locationButton.setOnClickListener(this);
		
		this.zoomOutButton = (ImageButton) findViewById(R.id.zoomoutButton);
		this.zoomOutButton.setOnClickListener(this);
		this.zoomInButton = (ImageButton) findViewById(R.id.zoominButton);
		this.zoomInButton.setOnClickListener(this);

		// MapView needs onCreate before getMap gives a usable map.
		this.mapView.onCreate(savedInstanceState);

		if (this.map == null) {
			this.map = mapView.getMap();
			this.map.getUiSettings().setZoomControlsEnabled(false);
			this.map.setTrafficEnabled(true);
		}
		
		this.map.setOnCameraChangeListener(cameraListener);
		this.trafficCheckBox.setOnCheckedChangeListener(new CarLocationTrafficListener(this));
	}

	/**
	 * Each entry holds points joined by '|', each written as "lon,lat". Malformed pairs are
	 * skipped. A point is kept only if it is at least 5 m from the last kept point, which thins
	 * out dense samples. lastPoint is local, so the first valid point of each call is always
	 * appended.
	 */
	final void addRoutePoints(List<GetOrderLocationResult.GSStr> lonLats) {
		if (CollectionUtil.isEmpty(lonLats)) {
			return;
		}

		LatLonPoint lastPoint = null;

		for (GetOrderLocationResult.GSStr one : lonLats) {
			String lonLat = one.getLonLat();
			if (TextUtils.isEmpty(lonLat)) {
				continue;
			}

			String[] points = lonLat.split("\\|");
			for (String point : points) {
				String[] lonAndLat = point.split(",");
				if (lonAndLat == null || lonAndLat.length != 2) {
					continue;
				}

				// LatLonPoint takes latitude first, so the two parsed values are swapped from
				// their lon,lat order.
				LatLonPoint aPoint = new LatLonPoint(
						Double.parseDouble(lonAndLat[1]), Double.parseDouble(lonAndLat[0]));
				if (lastPoint == null) {
					this.routePoints.add(aPoint);
					lastPoint = aPoint;
				} else {
					double lastLongitude = lastPoint.getLongitude();
					double lastLatitude = lastPoint.getLatitude();
					double lon = aPoint.getLongitude();
					double lat = aPoint.getLatitude();

					if (MapUtils.distanceMeters(lastLongitude, lastLatitude,
							lon, lat) >= 5.0) {
						this.routePoints.add(aPoint);
						lastPoint = aPoint;
					}
				}

			}
		}

	}

	/**
	 * With progress true a loading dialog is shown through ProgressDialogHelper. SERIAL_EXECUTOR
	 * runs these tasks one at a time in submission order.
	 */
	final void loadCarLocation(boolean progress, boolean autoChecked) {

		ProgressDialogHelper helper = null;
		if (progress) {
			helper = new ProgressDialogHelper(this, R.string.global_loading);
		}

		this.carLocationTask = new DriverPositionTask(this, helper, autoChecked);
		this.carLocationTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

	}

	final void loadDriveRoute(boolean progress, boolean autoChecked) {

		ProgressDialogHelper helper = null;
		if (progress) {
			helper = new ProgressDialogHelper(this, R.string.global_loading);
		}

		this.driveRouteTask = new OrderLocationTask(this, helper, autoChecked);
		this.driveRouteTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

	}

	/**
	 * runTimeLength is divided by 60 to give whole minutes, then split into hours and minutes.
	 * 3900 gives 1 h 5 min, 3600 gives 1 h with the minute part hidden, and 0 gives "0" minutes.
	 * Without an actual fee, mileage and time stay 0.
	 */
	private void initDriveRouteBottom() {
		this.bottomViewStub.setLayoutResource(R.layout.view_map_bottom_drive_route);
		this.bottomViewStub.inflate();

		this.bottomLayout = findViewById(R.id.bottomLayout);

		this.mileageTextView = (TextView) findViewById(R.id.mileageTextView);

		this.timeHourTextView = (TextView) findViewById(R.id.timeHourTextView);
		this.timeHourLabel = (TextView) findViewById(R.id.timeHourLabel);
		this.timeMinuteTextView = (TextView) findViewById(R.id.timeMinuteTextView);
		this.timeMinuteLabel = (TextView) findViewById(R.id.timeMinuteLabel);

		this.driverImageView = (RTRoundImageView) findViewById(R.id.driverImageView);
		this.driverNameTextView = (TextView) findViewById(R.id.driverNameTextView);

		double mileage = 0;
		int totalMinutes = 0;
		if (orderInfo.getOrderActualFee() != null) {
			mileage = orderInfo.getOrderActualFee().getKilometerLength();
			totalMinutes = (int) (orderInfo.getOrderActualFee().getRunTimeLength() / 60);
		}

		int hours = totalMinutes / 60;
		boolean flag = true;
		if (hours > 0) {
			this.timeHourTextView.setText(String.valueOf(hours));
			this.timeHourTextView.setVisibility(View.VISIBLE);
			this.timeHourLabel.setVisibility(View.VISIBLE);
		} else {
			flag = false;
			this.timeHourTextView.setVisibility(View.GONE);
			this.timeHourLabel.setVisibility(View.GONE);
		}

		// minutes are hidden only when hours are shown and the minute part is zero
		if (totalMinutes % 60 > 0 || !flag) {
			this.timeMinuteTextView.setText(String.valueOf(totalMinutes % 60));
			this.timeMinuteTextView.setVisibility(View.VISIBLE);
			this.timeMinuteLabel.setVisibility(View.VISIBLE);
		} else {
			this.timeMinuteTextView.setVisibility(View.GONE);
			this.timeMinuteLabel.setVisibility(View.GONE);
		}

		this.mileageTextView.setText(FormatUtils.formatKilometers(mileage));

		String driverName = "";
		if (!TextUtils.isEmpty(orderInfo.getDriverName())) {
			// Only the first character of the name is kept, followed by a fixed suffix.
			driverName = orderInfo.getDriverName().substring(0, 1) + "师傅";
		}
		this.driverNameTextView.setText(driverName);
		this.driverImageView.setImageUrl(orderInfo.getDriverPic(), ImageCacheManager.getInstance().getImageLoader(), R.drawable.map_avatar_default);

	}

	private void initCarLocationBottom() {
		this.bottomViewStub.setLayoutResource(R.layout.view_map_bottom_car_location);
		this.bottomViewStub.inflate();

		this.bottomLayout = findViewById(R.id.bottomLayout);

		this.tipsTextView = (TextView) findViewById(R.id.tipsTextView);

		this.driverImageView = (RTRoundImageView) findViewById(R.id.driverImageView);
		this.driverNameTextView = (TextView) findViewById(R.id.driverNameTextView);

		StringBuilder sb = new StringBuilder();

		// The tip text depends on status; other statuses start with an empty tip.
		switch (orderInfo.getOrderStatus()) {
			case OrderInfo.ORDER_STATUS_WAIT_CONFIRM:
			case OrderInfo.ORDER_STATUS_CONFIRMED:
				sb.append("我能准时到，请放心！");
				break;

			case OrderInfo.ORDER_STATUS_ARRIVED:
				sb.append("我已到达上车地点等候。");
				break;

			case OrderInfo.ORDER_STATUS_SERVICE_STARTED:
				sb.append("请系好安全带，祝您舒心畅达！");
				break;

			default:
				break;

		}

		long now = ServerClock.getInstance(this).currentTime().getTime();
		long startTime = orderInfo.getPlanStartTime();
		// While the planned start is more than 30 minutes away (and service hasn't started), a
		// second line gives the time live tracking begins. For a 14:00 start checked at 12:00 that
		// is 13:30.
		if (startTime - now > 30 * 60 * 1000
				&& OrderInfo.ORDER_STATUS_SERVICE_STARTED != orderInfo.getOrderStatus()) {
			String fromTime = DateUtils.formatMillis(
					Long.valueOf(startTime - 30 * 60 * 1000), "HH:mm");
			sb.append("\n从" + fromTime + "开始可实时查看我的位置^^");
		}

		this.tipsTextView.setText(sb.toString());

		if (!TextUtils.isEmpty(orderInfo.getDriverName())) {
			this.driverLabel = orderInfo.getDriverName().substring(0, 1) + "师傅";
		}
		this.driverNameTextView.setText(this.driverLabel);
		this.driverImageView.setImageUrl(orderInfo.getDriverPic(), ImageCacheManager.getInstance().getImageLoader(), R.drawable.map_avatar_default);

		this.callDriverLayout = findViewById(R.id.callDriverLayout);
		this.callDriverLayout.setOnClickListener(new CallDriverClickListener2(this));
	}

	/**
	 * The button is always shown but enabled only within 30 minutes of the planned start, or after
	 * it, and only for CONFIRMED, ARRIVED or SERVICE_STARTED. The result tells the caller whether
	 * location can be loaded now.
	 */
	final boolean updateLocationButton() {
		this.locationButton.setVisibility(View.VISIBLE);
		boolean enabled = true;

		long now = ServerClock.getInstance(this).currentTime().getTime();
		if (orderInfo.getPlanStartTime() - now > 30 * 60 * 1000
				|| (OrderInfo.ORDER_STATUS_CONFIRMED != orderInfo.getOrderStatus()
				&& OrderInfo.ORDER_STATUS_ARRIVED != orderInfo.getOrderStatus() && OrderInfo.ORDER_STATUS_SERVICE_STARTED != orderInfo.getOrderStatus())) {
			enabled = false;
			this.locationButton.setEnabled(false);
		} else {
			this.locationButton.setEnabled(true);
		}

		return enabled;
	}

	/**
	 * At least two points are needed. The points are wrapped in a DrivePath with a single
	 * DriveStep whose polyline is the whole track, so the route overlay can draw recorded
	 * positions instead of a planned route. The old overlay is removed first so refreshes do not
	 * stack up.
	 */
	final void drawDriveRoute() {

		if (CollectionUtil.isEmpty(this.routePoints) || this.routePoints.size() < 2) {
			return;
		}

		DrivePath path = new DrivePath();

		List<DriveStep> steps = new ArrayList<DriveStep>();
		DriveStep step = new DriveStep();
		step.setPolyline(this.routePoints);
		steps.add(step);
		path.setSteps(steps);

		LatLonPoint startPoint = this.routePoints.get(0);
		LatLonPoint endPoint = this.routePoints.get(this.routePoints.size() - 1);

		if (this.routeOverlay != null) {
			this.routeOverlay.removeFromMap();
		}
		this.routeOverlay = new CustomDrivingRouteOverlay(this, this.map,
				path, startPoint, endPoint);
		this.routeOverlay.addToMap();

		if (this.firstFit) {
			this.firstFit = false;
			// zoomToSpan is followed by fitCameraToMarkers, so the final camera also includes the
			// markers and leaves out the bottom panel's height.
			this.routeOverlay.zoomToSpan();

			fitCameraToMarkers();
		}
	}

	final void addEndpointMarkers() {
		Poi startPoi = orderInfo.getStartPoi();
		// A Poi with a zero coordinate is treated as missing and gets no marker.
		if (startPoi != null && startPoi.getLatitude() != 0.0 && startPoi.getLongitude() != 0.0) {
			LatLng startLatLng = new LatLng(startPoi.getLatitude(), startPoi.getLongitude());

			this.startMarker = map.addMarker(new MarkerOptions()
					.position(startLatLng)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_maker_start))
					.perspective(true));
		}

		Poi endPoi = this.orderInfo.getEndPoi();
		if (endPoi != null && endPoi.getLatitude() != 0.0 && endPoi.getLongitude() != 0.0) {
			LatLng endLatLng = new LatLng(endPoi.getLatitude(), endPoi.getLongitude());

			this.endMarker = map.addMarker(new MarkerOptions()
					.position(endLatLng)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_maker_end))
					.perspective(true));
		}

		fitCameraToMarkers();
	}

	/**
	 * Every marker and route point goes into one bounds box. The camera moves only if something
	 * was added and both the map and the bottom panel exist. The height passed in excludes the
	 * bottom panel, so the fitted area stays above it.
	 */
	private void fitCameraToMarkers() {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		int markerCount = 0;

		if (this.startMarker != null) {
			builder.include(this.startMarker.getPosition());
			markerCount++;
		}

		if (this.endMarker != null) {
			builder.include(endMarker.getPosition());
			markerCount++;
		}

		if (this.carMarker != null) {
			builder.include(carMarker.getPosition());
			markerCount++;
		}

		for (LatLonPoint point : this.routePoints) {
			builder.include(new LatLng(point.getLatitude(), point.getLongitude()));
			markerCount++;
		}

		if (markerCount > 0 && this.mapView != null && this.bottomLayout != null) {
			int mapWidth = this.mapView.getWidth();
			int mapHeight = this.mapView.getHeight() - this.bottomLayout.getHeight();
			int padding = (int) getResources().getDimension(R.dimen.map_marker_padding);

			this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), mapWidth, mapHeight, padding));
		}
	}

	@Override
	public void onBackPressed() {
		// When opened from home, home is started again before finishing, so back returns there
		// instead of to whatever screen was below.
		if (fromHome) {
			HomeActivity2.startHome(this);
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		CameraPosition newPosition;

		switch (v.getId()) {
		case R.id.compassImageView:
			
			// Resets tilt and bearing to zero and keeps the target and zoom.
			newPosition = CameraPosition
					.builder(this.map.getCameraPosition()).tilt(0).bearing(0)
					.build();
			this.map.animateCamera(CameraUpdateFactory
					.newCameraPosition(newPosition));
			break;

		case R.id.locationButton:
			
			// A started trip refreshes the route track; any other status refreshes only the car
			// position.
			if (this.orderInfo.getOrderStatus() == OrderInfo.ORDER_STATUS_SERVICE_STARTED) {
				loadDriveRoute(true, false);
			} else {
				loadCarLocation(true, false);
			}
			break;

		case R.id.zoominButton:
			this.map.animateCamera(CameraUpdateFactory.zoomIn());
			break;

		case R.id.zoomoutButton:
			this.map.animateCamera(CameraUpdateFactory.zoomOut());
			break;

		default:
			break;
		}
	}

	/**
	 * Created in a field initializer, so it exists before onCreate hands it to initMap.
	 */
	private AMap.OnCameraChangeListener cameraListener = new CarLocationCameraListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_car_location);
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		// Later code calls orderInfo without a null check, so the launching intent must carry an
		// order.
		this.orderInfo = getIntent().getParcelableExtra("orderInfo");
		this.fromHome = getIntent().getBooleanExtra("isHome", false);

		initMap(savedInstanceState);

		this.bottomViewStub = ((ViewStub) findViewById(R.id.bottomViewStub));

		// Only SERVICE_ENDED shows the track panel; all other statuses show the car-location
		// panel, and the ViewStub can be inflated only once.
		if (this.orderInfo.getOrderStatus() == OrderInfo.ORDER_STATUS_SERVICE_ENDED) {
			actionBar.setTitle(R.string.drive_track_title);
			initDriveRouteBottom();
		} else {
			actionBar.setTitle(R.string.car_location_title);
			initCarLocationBottom();
		}

		// AMap calls the listener after the map has loaded.
		this.map.setOnMapLoadedListener(new CarLocationMapLoadedListener(this));
		
	}

	@Override
	protected void onDestroy() {
		
		// Stops pending tasks and handler messages, here with codes 256 and 512, so no callbacks
		// run after the map view is destroyed.
		cancelTask(this.carLocationTask);
		cancelTask(this.driveRouteTask);
		this.handler.removeMessages(256);
		this.handler.removeMessages(512);

		this.mapView.onDestroy();
		
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean handled;

		switch (item.getItemId()) {
		
		case android.R.id.home:
			
			// Routes the up button through onBackPressed, so it follows the same return-to-home
			// rule as the back key.
			onBackPressed();
			
			handled = true;
			
			break;

		default:
			
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	@Override
	protected void onPause() {
		
		super.onPause();
		
		this.mapView.onPause();
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		
		this.mapView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
		
		// AMap's MapView keeps its own state in the same bundle, and onCreate hands that bundle
		// back to mapView.onCreate.
		this.mapView.onSaveInstanceState(outState);
	}

}
