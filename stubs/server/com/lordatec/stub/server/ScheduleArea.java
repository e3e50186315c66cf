// Stand-in for the car-booking server: the paths of booking for later and following the car (use
// types, the planned-time check, an order's driven route, a driver's details and position), each
// answer computed from the request and the orders that TripArea.Orders holds.
package com.lordatec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class ScheduleArea implements StubServer.Area {
    /** The earliest planned start is this long after now; the latest, BOOK_AHEAD_DAYS ahead. */
    static final long MIN_LEAD_MILLIS = 45 * 60 * 1000L;
    static final int BOOK_AHEAD_DAYS = 30;
    /** Use types offered for booking: service type and its name. */
    static final String[][] USE_TYPES = {{"1", "接机"}, {"2", "送机"},
            {"3", "按时包车"}, {"4", "半日包车"}, {"5", "全日包车"}};
    /** Airports of the one city served (310000): name, code, longitude, latitude. */
    static final String[][] AIRPORTS = {{"上海浦东国际机场", "PVG", "121.805", "31.143"},
            {"上海虹桥国际机场", "SHA", "121.336", "31.197"}};
    static final int AIRPORTS_VER = 1;
    /** Points of a route drawn between an order's start and end. */
    static final int ROUTE_POINTS = 10;

    /** The planned-time checks granted, by record id. */
    public static class Records {
        private int nextId = 1;

        synchronized int next() {
            return nextId++;
        }
    }

    @Override
    public void register(StubServer server) {
        server.register("/serve/prepareTypeInf.do", StubServer.Level.ENTERPRISE, this::useTypes);
        server.register("/order/planTimeCheck.do", StubServer.Level.PERSONAL, this::planTimeCheck);
        server.register("/order/orderGs.do", StubServer.Level.PERSONAL, this::orderRoute);
        server.register("/driver/getDriverDetailInf.do", StubServer.Level.ENTERPRISE, this::driverDetail);
        server.register("/serve/driverPosi.do", StubServer.Level.ENTERPRISE, this::driverPositions);
    }

    /**
     * Adds the airports to the content resources answer (PayArea answers that shared path) when
     * the app's copy, versioned by provincesVer, is older.
     */
    static void addAirports(Call call, JsonObject result) {
        if (call.num("provincesVer", 0) >= AIRPORTS_VER) {
            return;
        }
        JsonArray airports = new JsonArray();
        for (String[] airport : AIRPORTS) {
            JsonObject location = new JsonObject();
            location.addProperty("name", airport[0]);
            location.addProperty("title", airport[0]);
            location.addProperty("address", airport[0]);
            location.addProperty("code", airport[1]);
            location.addProperty("longitude", Double.parseDouble(airport[2]));
            location.addProperty("latitude", Double.parseDouble(airport[3]));
            airports.add(location);
        }
        JsonObject city = new JsonObject();
        city.addProperty("cityId", 310000);
        city.addProperty("cityName", "上海市");
        city.add("airPortMsg", airports);
        JsonArray cities = new JsonArray();
        cities.add(city);
        JsonObject province = new JsonObject();
        province.addProperty("provinceCode", 310000);
        province.addProperty("provinceName", "上海市");
        province.add("cities", cities);
        JsonArray provinces = new JsonArray();
        provinces.add(province);
        result.addProperty("provincesVer", AIRPORTS_VER);
        result.add("provinces", provinces);
    }

    /**
     * What the car type list of booking for later shows beside the prices: the price a kilometre
     * beyond the start, and the empty return and night fees, which these journeys don't carry.
     */
    static void addListDetails(JsonObject carType) {
        carType.add("overKilometerPrice", carType.get("kilometerPrice"));
        carType.addProperty("kongshiFee", 0);
        carType.addProperty("nightFee", 0);
        carType.addProperty("airportServiceFee", 0);
    }

    /** Booking for later (busiType 1) of the business asked for, or of the platform (0). */
    private Object useTypes(Call call) {
        long businessId = call.num("businessId", 0);
        JsonArray types = new JsonArray();
        for (String[] useType : USE_TYPES) {
            JsonObject type = new JsonObject();
            type.addProperty("serviceType", Integer.parseInt(useType[0]));
            type.addProperty("serviceTypeName", useType[1]);
            type.addProperty("businessId", businessId);
            type.addProperty("busiType", 1);
            type.addProperty("isShow", 1);
            types.add(type);
        }
        JsonObject result = new JsonObject();
        result.add("packageTypes", types);
        return result;
    }

    /** statusCode 1 when the planned start lies between now + 45 minutes and 30 days ahead. */
    private Object planTimeCheck(Call call) {
        long bookTime = call.num("bookTime", 0);
        long now = System.currentTimeMillis();
        boolean usable = bookTime >= now + MIN_LEAD_MILLIS && bookTime <= now + BOOK_AHEAD_DAYS * 24L * 3600 * 1000;
        JsonObject result = new JsonObject();
        result.addProperty("statusCode", usable ? 1 : 2);
        result.addProperty("recordId", usable ? call.state.of(Records.class).next() : 0);
        return result;
    }

    /**
     * The route driven so far: ROUTE_POINTS points from the start toward the end, in "lon,lat|..."
     * form; a finished order's route reaches the end. A fleet driver's order moves on one step
     * (BookingArea.drive) and its route in service ends where the car is; others are halfway.
     */
    private Object orderRoute(Call call) {
        JsonObject order = call.state.of(TripArea.Orders.class).get(call.account().uid, call.num("orderId", -1));
        if (order == null) {
            throw StubServer.refuse(StubServer.SERVER_ERROR);
        }
        double[] car = BookingArea.drive(call.state, order.get("orderId").getAsLong());
        int status = (int) TripArea.num(order, "orderStatus");
        double share = status >= 8 ? 1.0 : status == 7 ? 0.5 : 0.0;
        double[] start = point(order, "startLocs");
        double[] end = status == 7 && car != null ? new double[]{car[1], car[0]} : point(order, "endLocs");
        share = status == 7 && car != null ? 1.0 : share;
        StringBuilder lonLat = new StringBuilder();
        for (int i = 0; i <= ROUTE_POINTS; i++) {
            double f = share * i / ROUTE_POINTS;
            lonLat.append(i > 0 ? "|" : "").append(start[0] + (end[0] - start[0]) * f).append(',')
                    .append(start[1] + (end[1] - start[1]) * f);
        }
        JsonObject gs = new JsonObject();
        gs.addProperty("lonLat", lonLat.toString());
        gs.addProperty("gstime", System.currentTimeMillis());
        JsonArray gsStrs = new JsonArray();
        gsStrs.add(gs);
        JsonObject result = new JsonObject();
        result.add("gsStrs", gsStrs);
        result.addProperty("orderRunMile", (int) (distanceMeters(start, end) * share));
        result.addProperty("orderRunTime", TripArea.num(order, "planTimeLength"));
        result.addProperty("updateTime", System.currentTimeMillis());
        result.addProperty("dataType", status);
        return result;
    }

    /**
     * A driver of the fleet (BookingArea's), else of an order held here; the request names the
     * driver in its orderId field.
     */
    private Object driverDetail(Call call) {
        int driverId = (int) call.num("orderId", -1);
        JsonObject fleetCar = BookingArea.fleetCar(call.state, driverId);
        JsonObject order = fleetCar != null ? null : orderOfDriver(call, driverId);
        JsonObject driver = new JsonObject();
        driver.addProperty("driverId", driverId);
        driver.add("driverName", (fleetCar != null ? fleetCar : order).get("driverName"));
        driver.add("driverTel", (fleetCar != null ? fleetCar : order).get("driverPhone"));
        driver.add("driverPic", order == null ? null : order.get("driverPic"));
        driver.addProperty("driverNo", BookingArea.jobNumber(driverId));
        driver.addProperty("starLevel", BookingArea.starLevel(driverId));
        driver.addProperty("personalBrief", BookingArea.brief(driverId));
        JsonArray languages = new JsonArray();
        languages.add("中文");
        languages.add("英语");
        driver.add("driverLanguage", languages);
        JsonObject car = new JsonObject();
        JsonElement orderCar = order == null ? null : order.get("car");
        if (fleetCar != null) {
            car.add("carNum", fleetCar.get("carNum"));
            car.add("carTypeName", fleetCar.get("carModeName"));
        } else if (orderCar != null && orderCar.isJsonObject()) {
            car.add("carNum", orderCar.getAsJsonObject().get("vehicleNumber"));
            car.add("carTypeName", orderCar.getAsJsonObject().get("carModeName"));
        }
        JsonObject result = new JsonObject();
        result.add("driverInf", driver);
        result.add("carInf", car);
        return result;
    }

    /**
     * A driver that BookingArea dispatched drives towards its order's start; any other driver waits
     * at the start of the order it serves, or is halfway when in service.
     */
    private Object driverPositions(Call call) {
        JsonArray positions = new JsonArray();
        JsonElement ids = call.body.get("driverIds");
        for (JsonElement id : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
            JsonObject dispatched = BookingArea.dispatchedPosition(call, id.getAsInt());
            if (dispatched != null) {
                positions.add(dispatched);
                continue;
            }
            JsonObject order = orderOfDriver(call, id.getAsLong());
            double[] start = point(order, "startLocs");
            double[] end = point(order, "endLocs");
            double share = TripArea.num(order, "orderStatus") == 7 ? 0.5 : 0.0;
            JsonObject position = new JsonObject();
            position.addProperty("driverId", id.getAsLong());
            position.addProperty("longitude", start[0] + (end[0] - start[0]) * share);
            position.addProperty("latitude", start[1] + (end[1] - start[1]) * share);
            positions.add(position);
        }
        JsonObject result = new JsonObject();
        result.add("driverPosi", positions);
        return result;
    }

    private static JsonObject orderOfDriver(Call call, long driverId) {
        TripArea.Orders orders = call.state.of(TripArea.Orders.class);
        synchronized (orders) {
            for (Map.Entry<Long, JsonObject> entry : orders.byId.entrySet()) {
                if (TripArea.num(entry.getValue(), "driverId") == driverId) {
                    return entry.getValue();
                }
            }
        }
        throw StubServer.refuse(StubServer.SERVER_ERROR);
    }

    /** {longitude, latitude} of the order's POI; 0, 0 when it has none. */
    private static double[] point(JsonObject order, String name) {
        JsonElement poi = order.get(name);
        if (poi == null || !poi.isJsonObject()) {
            return new double[]{0, 0};
        }
        JsonObject object = poi.getAsJsonObject();
        return new double[]{TripArea.money(object, "longitude"), TripArea.money(object, "latitude")};
    }

    static double distanceMeters(double[] a, double[] b) {
        double lat = Math.toRadians((a[1] + b[1]) / 2);
        double dx = Math.toRadians(b[0] - a[0]) * Math.cos(lat) * 6371000;
        double dy = Math.toRadians(b[1] - a[1]) * 6371000;
        return Math.sqrt(dx * dx + dy * dy);
    }
}
