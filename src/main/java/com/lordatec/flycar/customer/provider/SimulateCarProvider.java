/*
 * Simulates cars moving around a map center and keeps map markers in step with them. updateCars
 * drops cars that are stale or out of range, moves each remaining car one point along its track,
 * and tops the count up to 2 or 3. New cars come from an RouteSearch drive route between random
 * points near the center, resampled into evenly spaced steps. syncMarkers mirrors the cars list
 * onto AMap markers, matched by car number. scheduleRefresh debounces refresh requests onto the
 * worker or main handler, and release cancels them.
 */
package com.lordatec.flycar.customer.provider;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;
import com.lordatec.flycar.customer.activity.fragment.ScheduleMapFragment;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.common.util.MapUtils;
import com.lordatec.flycar.customer.model.BusinessCar;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个provider产生模拟小车随机移动
 *
 */
public class SimulateCarProvider {
	/**
	 * The constructor overwrites this default. It sets the track step length, the threshold for
	 * skipping recent cars, and the marker animation time.
	 */
	int updateInterval = 10000; // marker 更新间隔

	/**
	 * Compared in updateCars with AMapUtils.calculateLineDistance. A center move beyond twice this
	 * value discards all cars.
	 */
	private int searchRadius = 5000; // 搜索小车的半径

	/**
	 * The center of the previous updateCars call; null before the first call.
	 */
	private LatLng lastCenter = null;

	private List<SimulateBusinessCar> cars = new ArrayList<SimulateBusinessCar>();

	private List<Marker> markers = new ArrayList<Marker>();

	private ServerClock clock = null;
	
	Context appContext = null;

	Handler mainHandler = null;

	Handler workHandler = null;

	private HandlerThread workThread = null;

	AMap map = null;

	public SimulateCarProvider(Context appContext, AMap map, int updateInterval) {
		this.map = map;
		this.appContext = appContext.getApplicationContext();
		clock = ServerClock.getInstance(this.appContext);
		this.updateInterval = updateInterval;
		this.mainHandler = new SimulateCarMessageHandler(this, Looper.getMainLooper());
		// The worker thread starts here; release(true, ...) quits it.
		this.workThread = new SimulateCarThread(this, "simulate-thread");
		this.workThread.start();
	}

	/**
	 * Resamples the route into points stepDis apart along the polyline, starting with the first
	 * route point. lastPointDis is the distance from prevPoint to the next sample. Example with
	 * stepDis 50 and a 120 m segment: samples at 50 and 100, then 150 > 120, so 30 m carries into
	 * the next segment.
	 */
	private SimulateBusinessCar buildCarFromTrack(List<LatLonPoint> trackRegionList) {
		List<LatLng> trackLatLngList = new ArrayList<LatLng>();
		SimulateBusinessCar simulateCar = new SimulateBusinessCar();
		// Whole seconds only, by integer division: 5000 ms gives 5, so the step is 10 × 5 = 50 or
		// 20 × 5 = 100.
		double stepDis = simulateCar.getCspeed() * (updateInterval / 1000);
		double lastPointDis = stepDis;
		int size = trackRegionList.size();
		LatLonPoint prevPoint = null;
		for (int i = 0; i < size; i++) {
			LatLonPoint point = trackRegionList.get(i);
			if (prevPoint == null) {
				trackLatLngList.add(new LatLng(point.getLatitude(), point.getLongitude()));
			} else {
				double dis = MapUtils.distanceMeters(prevPoint.getLongitude(), prevPoint.getLatitude(),
						point.getLongitude(), point.getLatitude());
				// The segment ends exactly on the next sample, so its endpoint is the sample and
				// the spacing starts over.
				if (dis == lastPointDis) {
					trackLatLngList.add(new LatLng(point.getLatitude(), point.getLongitude()));
					lastPointDis = stepDis; // 更新成默认
				} else if (dis > lastPointDis) {
					LatLng newPoint = MapUtils.interpolatePoint(prevPoint, point, lastPointDis, dis);
					trackLatLngList.add(newPoint);
					lastPointDis = lastPointDis + stepDis;
					i--;
					continue;
				} else {
					// The segment is shorter than the remaining distance, so the remainder carries
					// into the next segment. The route's last point is still added so the track
					// reaches the route end.
					lastPointDis -= dis;
					if (i == (size - 1)) {
						trackLatLngList.add(new LatLng(point.getLatitude(), point.getLongitude()));
					}
				}
			}
			prevPoint = point;
		}

		// Requires a non-empty input, because the car starts at track point 0.
		simulateCar.track.addAll(trackLatLngList);
		simulateCar.trackIndex = 0;
		simulateCar.setLat(trackLatLngList.get(simulateCar.trackIndex).latitude);
		simulateCar.setLon(trackLatLngList.get(simulateCar.trackIndex).longitude);
		return simulateCar;
	}

	/**
	 * Returns 3 points for each requested car. Two sit at 0.8 × radius in opposite directions, and
	 * one sits closer, at 0.4 or 0.5 of that, at a random angle. The order within each triple
	 * depends on the random branch. Base angles are spread evenly from a random start: for num 2,
	 * a start of 30 gives 30 and 210.
	 */
	private List<LatLng> generateRandomPoints(LatLng center, double radius, int num) {
		radius *= 0.8;
		List<LatLng> randomPointList = new ArrayList<LatLng>();
		double initAngle = Math.random() * 360.0F;
		double step = 360.0F / num;
		for (int i = 0; i < num; i++) {
			double angle = initAngle + step * i;
			double prob = Math.random();
			if (prob < 0.33) {
				LatLng latlng0 = MapUtils.offsetLatLng(center, radius, angle);
				randomPointList.add(latlng0);
				latlng0 = MapUtils.offsetLatLng(center, radius * 0.4, Math.random() * 360.0);
				randomPointList.add(latlng0);
				latlng0 = MapUtils.offsetLatLng(center, radius, angle + 180.0);
				randomPointList.add(latlng0);
			} else if (prob < 0.66) {
				LatLng latlng0 = MapUtils.offsetLatLng(center, radius * 0.4, Math.random() * 360.0);
				randomPointList.add(latlng0);
				latlng0 = MapUtils.offsetLatLng(center, radius, angle);
				randomPointList.add(latlng0);
				latlng0 = MapUtils.offsetLatLng(center, radius, angle + 180.0);
				randomPointList.add(latlng0);
			} else {
				LatLng latlng0 = MapUtils.offsetLatLng(center, radius * 0.5, Math.random() * 360.0);
				randomPointList.add(latlng0);
				latlng0 = MapUtils.offsetLatLng(center, radius, angle);
				randomPointList.add(latlng0);
				latlng0 = MapUtils.offsetLatLng(center, radius, angle + 180.0);
				randomPointList.add(latlng0);
			}
		}
		return randomPointList;
	}

	private List<LatLonPoint> extractRoutePoints(DriveRouteResult result) {
		List<LatLonPoint> points = new ArrayList<LatLonPoint>();
		// A null result or one with no paths gives an empty list. Otherwise the polylines of every
		// step of every path are joined in order.
		if (result != null && CollectionUtil.isNotEmpty(result.getPaths())) {
			List<DrivePath> pathList = result.getPaths();
			for (DrivePath path : pathList) {
				if (CollectionUtil.isNotEmpty(path.getSteps())) {
					List<DriveStep> stepList = path.getSteps();
					for (DriveStep step : stepList) {
						if (CollectionUtil.isNotEmpty(step.getPolyline())) {
							points.addAll(step.getPolyline());
						}
					}
				}
			}
		}
		return points;
	}

	/**
	 * First removes markers whose stored BusinessCar matches no current car number. Then it moves
	 * the existing marker for each car or creates a new one. Every marker's object must be a
	 * BusinessCar for the casts to work.
	 */
	void syncMarkers(Context context, AMap map, LatLng center) {
		try {
			List<Marker> deletedMarkers = new ArrayList<Marker>();
			for (Marker marker : markers) {
				BusinessCar carInfo = (BusinessCar) marker.getObject();
				boolean alive = false;
				for (BusinessCar car : cars) {
					if (car.getCarNum().equals(carInfo.getCarNum())) {
						alive = true;
						break;
					}
				}
				if (!alive)
					deletedMarkers.add(marker);
			}
			for (Marker marker : deletedMarkers) {
				marker.remove();
			}
			markers.removeAll(deletedMarkers);

			for (BusinessCar car : cars) {
				Marker marker = null;
				for (Marker m : markers) {
					BusinessCar infoSaveInMarker = (BusinessCar) m.getObject();
					if (car.getCarNum().equals(infoSaveInMarker.getCarNum())) {
						marker = m;
						break;
					}
				}
				if (marker != null) {
					marker.setObject(car);
					// The animation runs for 0.9 × updateInterval, 9000 ms at 10000, so it ends
					// before the next update.
					MapUtils.animateMarkerTo(marker,
							new LatLng(car.getLat().doubleValue(), car.getLon().doubleValue()), (long) (updateInterval * 0.9));
				} else {
					marker = ScheduleMapFragment.createCarMarker(car, map, center, context);
					markers.add(marker);
				}
			}
		} catch (Exception e) {
			// Any failure is printed, which can leave the markers only partly synced.
			e.printStackTrace();
		}
	}

	/**
	 * Per call: cars are reset if the center jumped, then each car is skipped, dropped or advanced
	 * one track point, then routes are requested for enough new cars to reach 2 or 3.
	 */
	final void updateCars(LatLng center) throws AMapException {
		// Looper.prepare throws if the thread already has a Looper, so it runs only on the first
		// call from a given thread.
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		// The first call, or a move of more than 2 × searchRadius (10000 at 5000), discards all
		// existing cars.
		if (this.lastCenter != null) {
			if (AMapUtils.calculateLineDistance(center, this.lastCenter) > 2 * this.searchRadius) {
				cars.clear();
			}
		} else {
			cars.clear();
		}
		List<LatLng> recycleCarPosition = new ArrayList<LatLng>();
		long currentTime = clock.currentTime().getTime();
		int i = 0;
		while (i < cars.size()) {
			SimulateBusinessCar simulateCar = cars.get(i);
			List<LatLng> list = simulateCar.track;
			int trackPointIndex = simulateCar.trackIndex + 1;
			// Cars updated less than 0.8 × interval ago, 4000 ms at 5000, are left in place this
			// round.
			if (currentTime - simulateCar.getCollectTime() < (0.8F * this.updateInterval)) {
				// ignore
			} else if (AMapUtils.calculateLineDistance(center,
					new LatLng(simulateCar.getLat().doubleValue(), simulateCar.getLon().doubleValue())) > this.searchRadius) {
				// The car is outside searchRadius of the new center, so it is dropped. i-- cancels
				// the i++ below so the car that moved into slot i is not skipped.
				cars.remove(i);
				i--;
			} else if (trackPointIndex < 0 || trackPointIndex >= list.size()) {
				// The track is used up, so the car is dropped. Its last position is kept so a new
				// car can start its route there.
				cars.remove(i);
				recycleCarPosition.add(new LatLng(simulateCar.getLat().doubleValue(), simulateCar.getLon().doubleValue()));
				i--;
			} else {
				// The car advances exactly one resampled point, and its collect time is stamped so
				// the next call can skip it if it comes too soon.
				simulateCar.trackIndex = trackPointIndex;
				simulateCar.setLon(list.get(simulateCar.trackIndex).longitude);
				simulateCar.setLat(list.get(simulateCar.trackIndex).latitude);
				simulateCar.setCollectTime(currentTime);
			}
			i++;
		}

		// Rounding a value in [0, 1) gives 0 or 1, so the target is 2 or 3 cars. With 3 cars
		// already present, none are added.
		int needAddCarNum = (int) Math.round(1 * Math.random()) + 2;
		int randomPointNum = needAddCarNum - cars.size();
		if (randomPointNum > 0) {
			// searchRadius / 1000 is integer division, so 5000 gives 5.
			List<LatLng> randomPointList = generateRandomPoints(center, this.searchRadius / 1000, randomPointNum);
			// Each triple gives one route: the middle point is the pass-through point, and the
			// last point is the destination.
			for (i = 0; i < randomPointList.size() / 3; i++) {
				// The start is a recycled position when one is left; otherwise it is the triple's
				// first point.
				LatLng recyclePoint = (recycleCarPosition.size() > 0) ? recycleCarPosition.remove(0) : null;
				List<LatLonPoint> points = new ArrayList<LatLonPoint>();
				points.add(new LatLonPoint(randomPointList.get(i * 3 + 1).latitude, randomPointList.get(i * 3 + 1).longitude));
				RouteSearch.FromAndTo fromAndTo = (recyclePoint != null) ? new RouteSearch.FromAndTo(new LatLonPoint(recyclePoint.latitude,
						recyclePoint.longitude), new LatLonPoint(randomPointList.get(i * 3 + 2).latitude,
						randomPointList.get(i * 3 + 2).longitude))
						: new RouteSearch.FromAndTo(new LatLonPoint(randomPointList.get(i * 3).latitude, randomPointList.get(i * 3)
								.longitude), new LatLonPoint(randomPointList.get(i * 3 + 2).latitude, randomPointList
								.get(i * 3 + 2).longitude));
				RouteSearch search = new RouteSearch(appContext);
				RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0,
						points, null, null);
				DriveRouteResult result = null;
				// The route search runs synchronously on this thread. An AMapException leaves
				// updateCars before lastCenter is updated.
				result = search.calculateDriveRoute(query);
				List<LatLonPoint> regionList = extractRoutePoints(result);
				// A route with no points adds no car, so fewer cars than the target can result.
				if (CollectionUtil.isNotEmpty(regionList)) {
					SimulateBusinessCar simulateCar = buildCarFromTrack(regionList);
					simulateCar.setCollectTime(currentTime);
					cars.add(simulateCar);
				}
			}
		}
		// Stored only after a call completes, so the next call measures how far the center jumped
		// from here.
		this.lastCenter = center;
	}

	public void setMap(AMap map) {
		this.map = map;
	}

	/**
	 * A new request replaces any pending one. It goes to the worker handler (message 2, 1500 ms)
	 * when that exists, otherwise to the main handler (message 0, 1000 ms).
	 */
	public synchronized void scheduleRefresh(LatLng center) {
		if (workHandler != null) {
			workHandler.removeMessages(2);
			workHandler.sendMessageDelayed(Message.obtain(workHandler, 2, center), 1500);
		} else {
			mainHandler.removeMessages(0);
			mainHandler.sendMessageDelayed(Message.obtain(mainHandler, 0, center), 1000);
		}
	}

	public synchronized void release(boolean shutdownThread, boolean clearMarker) {
		// Clears every pending main-handler message but only message 2 on the worker. The thread
		// quit and the marker removal are each optional.
		mainHandler.removeCallbacksAndMessages(null);
		if (workHandler != null) {
			workHandler.removeMessages(2);
		}
		if (shutdownThread) {
			workThread.quit();
		}
		if (clearMarker) {
			for (Marker marker : markers) {
				marker.remove();
				marker.destroy();
			}
			markers = new ArrayList<Marker>();
		}
	}

	/**
	 * Identity comes from hashCode, used both as driverId and as the car number string.
	 * syncMarkers matches markers to cars by that number.
	 */
	static class SimulateBusinessCar extends BusinessCar {

		List<LatLng> track = new ArrayList<LatLng>();

		int trackIndex = 0;

		public SimulateBusinessCar() {
			super();
			this.setDriverId(this.hashCode());
			this.setCollectTime(System.currentTimeMillis());
			// math.random() above 0.33 gives speed 10 (about two in three cars); otherwise 20.
			this.setCspeed(Math.random() > 0.33 ? 10.0 : 20.0);
			this.setCarNum(String.valueOf(this.hashCode()));
			this.setSimulate(true);
			this.setWordStatus(1);
		}

		@Override
		public String toString() {
			return "SimulateBusinessCar [trackPointIndex=" + this.trackIndex + ",trackLatLngList.size" + track.size() + "]";
		}
	}
}
