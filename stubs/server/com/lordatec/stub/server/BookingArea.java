// Stand-in for the car-booking server's booking side: car types with prices worked out from the
// trip's distance (/price/carPrepaymentList.do), a business's cars around the city centre
// (/user/findPerInfo.do), creating an order (/order/createCommonOrder.do, kept in TripArea.Orders),
// dispatching it to a driver (/user/orderNotify.do), cancelling it (/td/serve/order/cancelOrder.do)
// and the positions of the drivers it dispatched, each moving towards its order's start (served on
// /serve/driverPosi.do by ScheduleArea).
// The push host is PushArea's. /stub/dispatch?accept=0|1 (PLAIN) lets tests and operators make the
// drivers turn orders down or take them.
package com.lordatec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class BookingArea implements StubServer.Area {

    static final double CENTRE_LAT = 31.2304, CENTRE_LON = 121.4737;
    /** Starts farther than this from the centre are outside the served area (code 126). */
    static final double SERVED_RADIUS_KM = 80;
    static final int STATUS_INVALID = 151;

    /** carTypeId, name, start price, km included, price per km, price per half hour. */
    static final Object[][] CAR_TYPES = {
            {1, "舒适型", 14.0, 3.0, 2.5, 10.0},
            {2, "商务型", 20.0, 3.0, 3.5, 15.0},
            {3, "豪华型", 30.0, 3.0, 5.0, 20.0}};

    public static class Dispatch {
        volatile boolean accept = true;
        /** driverId to its position (lat, lon). */
        final Map<Integer, double[]> drivers = new HashMap<Integer, double[]>();
    }

    @Override
    public void register(StubServer server) {
        server.register("/price/carPrepaymentList.do", StubServer.Level.PERSONAL, this::carTypes);
        server.register("/user/findPerInfo.do", StubServer.Level.PERSONAL, this::businessCars);
        server.register("/order/createCommonOrder.do", StubServer.Level.PERSONAL, this::create);
        server.register("/user/orderNotify.do", StubServer.Level.PERSONAL, this::notifyOrder);
        server.register("/td/serve/order/cancelOrder.do", StubServer.Level.PERSONAL, this::cancel);
        server.register("/stub/dispatch", StubServer.Level.PLAIN, call -> {
            call.state.of(Dispatch.class).accept = !"0".equals(call.params.get("accept"));
            return null;
        });
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6378.137 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double dbl(Call call, String name) {
        JsonElement e = call.body.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** Road distance taken as 1.3 times the straight line, at 30 km/h. */
    private Object carTypes(Call call) {
        double slat = dbl(call, "slat"), slon = dbl(call, "slon"), elat = dbl(call, "elat"), elon = dbl(call, "elon");
        if (km(slat, slon, CENTRE_LAT, CENTRE_LON) > SERVED_RADIUS_KM) {
            throw StubServer.refuse(126);
        }
        double mileage = elat == 0 && elon == 0 ? 0 : Math.round(km(slat, slon, elat, elon) * 1.3 * 10) / 10.0;
        int minutes = (int) Math.ceil(mileage / 30 * 60);
        JsonArray list = new JsonArray();
        for (Object[] type : CAR_TYPES) {
            double fee = (Double) type[2] + Math.max(0, mileage - (Double) type[3]) * (Double) type[4]
                    + Math.max(0, Math.ceil(minutes / 30.0) - 1) * (Double) type[5];
            JsonObject item = new JsonObject();
            item.addProperty("carTypeId", (Integer) type[0]);
            item.addProperty("carTypeName", (String) type[1]);
            item.addProperty("serviceTypeId", call.num("serviceTypeId", 1));
            item.addProperty("startPrice", (Double) type[2]);
            item.addProperty("startMileage", (Double) type[3]);
            item.addProperty("startTimeLength", 30.0);
            item.addProperty("kilometerPrice", (Double) type[4]);
            item.addProperty("halfHourPrice", (Double) type[5]);
            item.addProperty("planMileage", mileage);
            item.addProperty("planTimeLength", minutes);
            item.addProperty("planFee", TripArea.round(fee));
            item.addProperty("passengerNum", 4);
            item.addProperty("orderSettleType", 1);
            item.addProperty("canOrder", 1);
            item.addProperty("isLimit", 0);
            ScheduleArea.addListDetails(item);
            JsonObject pics = new JsonObject();
            for (String size : new String[]{"big", "middle", "small"}) {
                pics.addProperty(size, "/images/car" + type[0] + "_" + size + ".png");
            }
            item.add("phCarPics", pics);
            item.add("webCarPics", pics);
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("carTypeList", list);
        return result;
    }

    /** Three cars per business, placed around the centre by the business id. */
    private Object businessCars(Call call) {
        long businessId = call.num("businessId", 0);
        JsonArray cars = new JsonArray();
        for (int i = 0; i < 3; i++) {
            double angle = Math.toRadians((businessId * 37 + i * 120) % 360);
            int driverId = (int) (businessId * 10 + i + 1);
            JsonObject car = new JsonObject();
            car.addProperty("carNum", "沪A" + (10000 + driverId));
            car.addProperty("carTypeId", (Integer) CAR_TYPES[i][0]);
            car.addProperty("carTypeName", (String) CAR_TYPES[i][1]);
            car.addProperty("driverId", driverId);
            car.addProperty("driverName", "司机" + driverId);
            car.addProperty("driverPhone", "1390000" + String.format("%04d", driverId % 10000));
            car.addProperty("lat", CENTRE_LAT + 0.01 * (i + 1) * Math.cos(angle));
            car.addProperty("lon", CENTRE_LON + 0.01 * (i + 1) * Math.sin(angle));
            car.addProperty("wordStatus", 1);
            car.addProperty("serviceStatus", 1);
            cars.add(car);
        }
        JsonObject result = new JsonObject();
        result.addProperty("bodyRs", 1);
        result.add("cars", cars);
        return result;
    }

    private static JsonObject place(Call call, String prefix) {
        JsonObject poi = new JsonObject();
        poi.addProperty("address", call.str(prefix + "Address"));
        poi.addProperty("addressDetail", call.str(prefix + "DetailAddress"));
        poi.addProperty("latitude", dbl(call, prefix + "Lat"));
        poi.addProperty("longitude", dbl(call, prefix + "Lon"));
        return poi;
    }

    /** A new order is dispatching (orderStatus 2) and waits for its notice. */
    private Object create(Call call) {
        call.required("startAddress");
        JsonObject order = new JsonObject();
        // The app sends the order's busiType (1 booked for later, 2 now) as isAsap.
        order.addProperty("busiType", call.num("isAsap", 2));
        order.addProperty("cityId", call.num("cityId", 310000));
        order.addProperty("orderStatus", 2);
        order.addProperty("createTime", System.currentTimeMillis());
        order.addProperty("planStartTime", call.num("planTime", System.currentTimeMillis()));
        order.addProperty("planFee", dbl(call, "planFee"));
        order.addProperty("planMileage", call.num("planMileage", 0));
        order.addProperty("planTimeLength", call.num("planTimeLength", 0));
        order.addProperty("serviceTypeId", call.num("serviceTypeId", 1));
        order.addProperty("orderSettleType", call.num("orderSettleType", 1));
        order.addProperty("passengerName", call.str("passengerName"));
        order.addProperty("passengerPhone", call.str("passengerPhone"));
        JsonObject carType = new JsonObject();
        long typeId = call.num("carTypeId", 1);
        carType.addProperty("typeId", typeId);
        carType.addProperty("typeName", (String) CAR_TYPES[(int) Math.max(0, Math.min(2, typeId - 1))][1]);
        order.add("carType", carType);
        order.add("startLocs", place(call, "start"));
        order.add("endLocs", place(call, "end"));
        long id = call.state.of(TripArea.Orders.class).add(call.account().uid, order);
        JsonObject result = new JsonObject();
        result.addProperty("orderId", id);
        result.addProperty("orderStatus", 2);
        result.addProperty("bodyRs", "1");
        return result;
    }

    /** status 1: no driver takes it; 2: a driver took it (orderStatus 5), 4: it can't be dispatched any more. */
    private Object notifyOrder(Call call) {
        JsonObject order = call.state.of(TripArea.Orders.class).get(call.account().uid, call.num("orderId", 0));
        if (order == null) {
            throw StubServer.refuse(StubServer.SERVER_ERROR);
        }
        Dispatch dispatch = call.state.of(Dispatch.class);
        int status;
        if (TripArea.num(order, "orderStatus") != 2) {
            status = 4;
        } else if (!dispatch.accept) {
            status = 1;
        } else {
            int driverId = (int) (order.get("orderId").getAsLong() % 100000);
            JsonObject start = order.getAsJsonObject("startLocs");
            double lat = start.get("latitude").getAsDouble(), lon = start.get("longitude").getAsDouble();
            synchronized (dispatch) {
                dispatch.drivers.put(driverId, new double[]{lat + 0.02, lon + 0.02});
            }
            order.addProperty("orderStatus", 5);
            order.addProperty("driverId", driverId);
            order.addProperty("driverName", "王" + driverId);
            order.addProperty("driverPhone", "1380000" + String.format("%04d", driverId % 10000));
            JsonObject car = new JsonObject();
            car.addProperty("carNum", "沪B" + (10000 + driverId % 90000));
            order.add("car", car);
            status = 2;
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        return result;
    }

    /** Orders not yet in service (status below 7) are cancelled; others are refused with 151. */
    private Object cancel(Call call) {
        JsonObject order = call.state.of(TripArea.Orders.class).get(call.account().uid, call.num("orderId", 0));
        if (order == null || TripArea.num(order, "orderStatus") >= 7) {
            throw StubServer.refuse(STATUS_INVALID);
        }
        order.addProperty("orderStatus", 9);
        return null;
    }

    /** Each asked driver moves a fifth of the way to its order's start. */
    /** The position of a driver dispatched here, one step nearer its order's start; else null. */
    static JsonObject dispatchedPosition(Call call, int driverId) {
        Dispatch dispatch = call.state.of(Dispatch.class);
        double[] at;
        synchronized (dispatch) {
            at = dispatch.drivers.get(driverId);
        }
        if (at == null) {
            return null;
        }
        JsonObject start = startOf(call, driverId);
        if (start != null) {
            at[0] += (start.get("latitude").getAsDouble() - at[0]) / 5;
            at[1] += (start.get("longitude").getAsDouble() - at[1]) / 5;
        }
        JsonObject position = new JsonObject();
        position.addProperty("driverId", driverId);
        position.addProperty("latitude", at[0]);
        position.addProperty("longitude", at[1]);
        return position;
    }

    private static JsonObject startOf(Call call, int driverId) {
        for (JsonObject order : call.state.of(TripArea.Orders.class).of(call.account().uid, 5, 6)) {
            if (TripArea.num(order, "driverId") == driverId) {
                return order.getAsJsonObject("startLocs");
            }
        }
        return null;
    }
}
