// Stand-in for the car-booking server's booking side: car types with prices worked out from the
// trip's distance (/price/carPrepaymentList.do), the cars that each business (0: the platform's
// own) runs and where they are (/user/findPerInfo.do), booking an order from the member's balance,
// bound card and the order (/order/createCommonOrder.do, /order/reCreateCommonOrder.do, kept in
// TripArea.Orders), changing its contact (/order/updateOrder.do), dispatching it to the nearest free
// car of its type (/user/orderNotify.do), cancelling it at the fee that the app quotes
// (/td/serve/order/cancelOrder.do) and its trip: asked where the driver is (ScheduleArea's
// /serve/driverPosi.do and /order/orderGs.do), the driver drives a fifth of the way to the start,
// waits, carries the passenger a fifth of the way to the end at each call and ends the order there
// with its fee items.
// The push host is PushArea's. /stub/dispatch?accept=0|1 (PLAIN) lets tests and operators make the
// drivers turn orders down or take them.
package com.lordatec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookingArea implements StubServer.Area {

    static final double CENTRE_LAT = 31.2304, CENTRE_LON = 121.4737;
    /** Starts farther than this from the centre are outside the served area (code 126). */
    static final double SERVED_RADIUS_KM = 80;
    static final int STATUS_INVALID = 151;
    /** Road distance is this times the straight line, driven at SPEED_KMH. */
    static final double ROAD_FACTOR = 1.3, SPEED_KMH = 30;
    /** What the start price includes: metres and seconds (the units the app reads). */
    static final int START_METRES = 3000, START_SECONDS = 1800;
    /** How long a driver takes to answer a dispatch (milliseconds). */
    static final long GRAB_DELAY_MS = 3000;
    private static final java.util.Timer GRABS = new java.util.Timer("stub-grabs", true);
    /** A driver this near (metres) to where it drives has arrived. */
    static final double ARRIVED_METRES = 50;
    /** An order booked for later is cancelled free this long (ms) or more before its planned start. */
    static final long CANCEL_FREE_MILLIS = 30 * 60 * 1000;

    /** carTypeId, name, start price, price per km and per half hour beyond the start, car model, picture colour. */
    static final Object[][] CAR_TYPES = {
            {1, "舒适型", 14.0, 2.5, 10.0, "大众帕萨特", 0x3C8DBC},
            {2, "商务型", 20.0, 3.5, 15.0, "别克GL8", 0x5A6270},
            {3, "豪华型", 30.0, 5.0, 20.0, "奔驰E级", 0xB8860B}};
    /** The sizes that each type's picture list names, and their pixels (width, height). */
    static final String[] PICTURE_SIZES = {"big", "middle", "small"};
    static final int[][] PICTURE_PIXELS = {{320, 160}, {160, 80}, {80, 40}};
    /** Cars of each type that a business runs. */
    static final int CARS_PER_TYPE = 2;

    /** Booking answers as CreateOrderTask reads them. */
    static final int BOOKED = 1, OWES = 3, USER_INVALID = 4, COUPON_EXPIRED = 8, NO_CAR = 12, NO_COUPON = 13,
            TOO_LATE = 19, COUPON_USED = 20, PAY_FIRST = 28;
    /** The same answers as ReCreateOrderTask reads them, and its code for an order that isn't held. */
    static final Map<Integer, Integer> REBOOK_CODES = new HashMap<Integer, Integer>();
    static final int REBOOK_ORDER_INVALID = 9;

    static {
        REBOOK_CODES.put(OWES, 4);
        REBOOK_CODES.put(USER_INVALID, 6);
        REBOOK_CODES.put(PAY_FIRST, 13);
    }

    /** The cars of each business (made on first use), where each is and the order it serves. */
    public static class Fleet {
        volatile boolean accept = true;
        final Map<Long, List<JsonObject>> cars = new HashMap<Long, List<JsonObject>>();
        /** driverId to its position (lat, lon). */
        final Map<Integer, double[]> positions = new HashMap<Integer, double[]>();
        final Map<Integer, Long> serving = new HashMap<Integer, Long>();

        synchronized List<JsonObject> of(long businessId) {
            List<JsonObject> list = cars.get(businessId);
            if (list == null) {
                list = new ArrayList<JsonObject>();
                for (int i = 0; i < CAR_TYPES.length * CARS_PER_TYPE; i++) {
                    Object[] type = CAR_TYPES[i % CAR_TYPES.length];
                    int driverId = (int) (businessId * 100 + i + 1);
                    JsonObject car = new JsonObject();
                    car.addProperty("carNum", "沪A" + (10000 + driverId % 90000));
                    car.addProperty("carTypeId", (Integer) type[0]);
                    car.addProperty("carTypeName", (String) type[1]);
                    car.addProperty("carModeName", (String) type[5]);
                    car.addProperty("driverId", driverId);
                    car.addProperty("driverName", driverName(driverId));
                    car.addProperty("driverPhone", "1390000" + String.format("%04d", driverId % 10000));
                    car.addProperty("driverNo", jobNumber(driverId));
                    car.addProperty("starLevel", starLevel(driverId));
                    car.addProperty("wordStatus", 1);
                    list.add(car);
                    double angle = Math.toRadians((businessId * 37 + i * 60) % 360);
                    positions.put(driverId, new double[]{CENTRE_LAT + 0.01 * (1 + i % 3) * Math.cos(angle),
                            CENTRE_LON + 0.01 * (1 + i % 3) * Math.sin(angle)});
                }
                cars.put(businessId, list);
            }
            return list;
        }
    }

    @Override
    public void register(StubServer server) {
        server.register("/price/carPrepaymentList.do", StubServer.Level.PERSONAL, this::carTypes);
        server.register("/user/findPerInfo.do", StubServer.Level.PERSONAL, this::businessCars);
        server.register("/order/createCommonOrder.do", StubServer.Level.PERSONAL, this::create);
        server.register("/order/reCreateCommonOrder.do", StubServer.Level.PERSONAL, call -> rebook(call.state,
                call.account(), call.state.of(TripArea.Orders.class).get(call.account().uid, call.num("orderId", 0))));
        server.register("/order/updateOrder.do", StubServer.Level.PERSONAL, this::updateOrder);
        server.register("/user/orderNotify.do", StubServer.Level.PERSONAL, this::notifyOrder);
        server.register("/td/serve/order/cancelOrder.do", StubServer.Level.PERSONAL, this::cancel);
        // The car pictures that the car types name: one colour for each type.
        for (final Object[] type : CAR_TYPES) {
            for (int i = 0; i < PICTURE_SIZES.length; i++) {
                final int[] pixels = PICTURE_PIXELS[i];
                server.register(picturePath(type, PICTURE_SIZES[i]), StubServer.Level.PLAIN,
                        call -> SettingsArea.picture(pixels[0], pixels[1], (Integer) type[6]));
            }
        }
        server.register("/stub/dispatch", StubServer.Level.PLAIN, call -> {
            call.state.of(Fleet.class).accept = !"0".equals(call.params.get("accept"));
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

    static int starLevel(int driverId) {
        return 3 + driverId % 3;
    }

    static final String SURNAMES = "王李张刘陈杨赵黄周吴", GIVEN_NAMES = "伟强磊军勇杰涛斌明建";

    /** A driver's name: a surname and a given name picked by the id. */
    static String driverName(int driverId) {
        return "" + SURNAMES.charAt(driverId % SURNAMES.length()) + GIVEN_NAMES.charAt(driverId / SURNAMES.length() % GIVEN_NAMES.length());
    }

    /** A driver's job number: six digits. */
    static String jobNumber(int driverId) {
        return String.format("%06d", 100000 + driverId % 900000);
    }

    static String brief(int driverId) {
        return "在上海驾车" + (3 + driverId % 10) + "年，熟悉市区道路。";
    }

    /** The car type of that id, or null. */
    static Object[] carType(long typeId) {
        for (Object[] type : CAR_TYPES) {
            if ((Integer) type[0] == typeId) {
                return type;
            }
        }
        return null;
    }

    /** The fee of a trip of that many metres and seconds: start price, extra distance, extra half hours. */
    static double fee(Object[] type, double metres, long seconds) {
        return (Double) type[2] + extraDistanceFee(type, metres) + extraTimeFee(type, seconds);
    }

    static double extraDistanceFee(Object[] type, double metres) {
        return TripArea.round(Math.max(0, metres - START_METRES) / 1000 * (Double) type[3]);
    }

    static double extraTimeFee(Object[] type, long seconds) {
        return Math.ceil(Math.max(0, seconds - START_SECONDS) / (double) START_SECONDS) * (Double) type[4];
    }

    static double roadMetres(double[] from, double[] to) {
        return Math.round(km(from[0], from[1], to[0], to[1]) * ROAD_FACTOR * 1000);
    }

    static long drivingSeconds(double metres) {
        return Math.round(metres / 1000 / SPEED_KMH * 3600);
    }

    /** {lat, lon} of an order's POI; null when it has none. */
    static double[] point(JsonObject order, String name) {
        JsonElement poi = order.get(name);
        if (poi == null || !poi.isJsonObject() || !poi.getAsJsonObject().has("latitude")) {
            return null;
        }
        return new double[]{TripArea.money(poi.getAsJsonObject(), "latitude"), TripArea.money(poi.getAsJsonObject(), "longitude")};
    }

    /**
     * The prices of each car type for the trip (metres and seconds); the cheapest is recommended
     * (rmdLevel 2, the others 1).
     */
    private Object carTypes(Call call) {
        double[] start = {dbl(call, "slat"), dbl(call, "slon")};
        double[] end = {dbl(call, "elat"), dbl(call, "elon")};
        if (km(start[0], start[1], CENTRE_LAT, CENTRE_LON) > SERVED_RADIUS_KM) {
            throw StubServer.refuse(126);
        }
        double metres = end[0] == 0 && end[1] == 0 ? 0 : roadMetres(start, end);
        long seconds = drivingSeconds(metres);
        JsonArray list = new JsonArray();
        for (Object[] type : CAR_TYPES) {
            JsonObject item = new JsonObject();
            item.addProperty("carTypeId", (Integer) type[0]);
            item.addProperty("carTypeName", (String) type[1]);
            item.addProperty("rmdLevel", type == CAR_TYPES[0] ? 2 : 1);
            item.addProperty("serviceTypeId", call.num("serviceTypeId", 1));
            item.addProperty("startPrice", (Double) type[2]);
            item.addProperty("startMileage", START_METRES);
            item.addProperty("startTimeLength", START_SECONDS);
            item.addProperty("kilometerPrice", (Double) type[3]);
            item.addProperty("overHalfHourPrice", (Double) type[4]);
            // What the trip's detail line adds: the time fee and the kilometres beyond the start.
            item.addProperty("halfHourPrice", extraTimeFee(type, seconds));
            item.addProperty("overKilometerNum", (long) Math.max(0, metres - START_METRES));
            item.addProperty("integralCoefficient", integralCoefficient(type));
            item.addProperty("reduceCo2", reduceCo2(metres));
            item.addProperty("reduceHaze", reduceHaze(metres));
            item.addProperty("planMileage", metres);
            item.addProperty("planTimeLength", seconds);
            item.addProperty("planFee", TripArea.round(fee(type, metres, seconds)));
            item.addProperty("passengerNum", 4);
            item.addProperty("orderSettleType", 1);
            item.addProperty("canOrder", 1);
            item.addProperty("isLimit", 0);
            ScheduleArea.addListDetails(item);
            item.add("subCarTypeName", models(type));
            item.add("phCarPics", pictures(type));
            item.add("webCarPics", pictures(type));
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("carTypeList", list);
        return result;
    }

    /** The points factor of a car type: a point a kilometre, half a point more for each dearer type. */
    static double integralCoefficient(Object[] type) {
        return 1 + ((Integer) type[0] - 1) * 0.5;
    }

    /** What a trip saves against a fuel car: 130 g of CO2 and 1 g of haze a kilometre. */
    static long reduceCo2(double metres) {
        return Math.round(metres * 0.13);
    }

    static long reduceHaze(double metres) {
        return Math.round(metres / 1000);
    }

    /** The car models of a type (the app shows the first). */
    private static JsonArray models(Object[] type) {
        JsonArray models = new JsonArray();
        models.add((String) type[5]);
        return models;
    }

    private static String picturePath(Object[] type, String size) {
        return "/images/car" + type[0] + "_" + size + ".png";
    }

    /** The type's pictures on this stand-in, by size. */
    private static JsonObject pictures(Object[] type) {
        JsonObject pics = new JsonObject();
        for (String size : PICTURE_SIZES) {
            pics.addProperty(size, StubServer.baseUrl() + picturePath(type, size));
        }
        return pics;
    }

    /**
     * The cars of the business asked for (none: the platform's), where each is now; serviceStatus
     * 1 waiting, 2 serving an order. The nearby cars (usedPort 4) are the waiting ones.
     */
    private Object businessCars(Call call) {
        Fleet fleet = call.state.of(Fleet.class);
        boolean nearby = call.num("usedPort", 1) == 4;
        JsonArray cars = new JsonArray();
        for (JsonObject car : fleet.of(call.num("businessId", 0))) {
            int driverId = car.get("driverId").getAsInt();
            boolean serving;
            double[] at;
            synchronized (fleet) {
                serving = fleet.serving.containsKey(driverId);
                at = fleet.positions.get(driverId).clone();
            }
            if (nearby && serving) {
                continue;
            }
            JsonObject listed = car.deepCopy();
            listed.addProperty("serviceStatus", serving ? 2 : 1);
            listed.addProperty("lat", at[0]);
            listed.addProperty("lon", at[1]);
            listed.addProperty("collectTime", System.currentTimeMillis());
            cars.add(listed);
        }
        JsonObject result = new JsonObject();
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

    /** A booking's answer: its code, and for OWES and PAY_FIRST what is to be paid. */
    static class Booking {
        int code;
        double debt;
        double balance;
    }

    /**
     * Whether the member may book the order: BOOKED with a bound card (it guarantees the fee) or a
     * balance that covers the planned fee less the coupon; OWES when the balance is negative and a
     * card is bound; PAY_FIRST (the debt: the fee less the balance) without a card; else why not.
     */
    static Booking decide(State state, State.Account account, JsonObject order) {
        Booking booking = new Booking();
        booking.balance = state.of(PayArea.PayState.class).balance(account);
        boolean card = account.profile.has("creditAcount");
        double due = Math.max(0, TripArea.money(order, "planFee") - TripArea.money(order, "couponFee"));
        if (account.blocked) {
            booking.code = USER_INVALID;
        } else if (carType(typeId(order)) == null) {
            booking.code = NO_CAR;
        } else if (TripArea.num(order, "busiType") == 1
                && TripArea.num(order, "planStartTime") < System.currentTimeMillis() + ScheduleArea.MIN_LEAD_MILLIS) {
            booking.code = TOO_LATE;
        } else if (card && booking.balance < 0) {
            booking.code = OWES;
            booking.debt = TripArea.round(-booking.balance);
        } else if (!card && booking.balance < due) {
            booking.code = PAY_FIRST;
            booking.debt = TripArea.round(due - booking.balance);
        } else {
            booking.code = BOOKED;
        }
        return booking;
    }

    /**
     * Books a stored order: held (orderStatus 1) until paid, or dispatching (2), without a card
     * paid ahead from the balance (its deposit).
     */
    static void apply(State state, State.Account account, JsonObject order, Booking booking) {
        if (booking.code == BOOKED) {
            if (!account.profile.has("creditAcount")) {
                double due = Math.max(0, TripArea.money(order, "planFee") - TripArea.money(order, "couponFee"));
                state.of(PayArea.PayState.class).deal(account, PayArea.DEAL_CONSUME, due, order.get("orderId").getAsLong(), 1);
                order.addProperty("deposit", due);
            }
            order.addProperty("orderStatus", 2);
        } else {
            order.addProperty("orderStatus", 1);
        }
    }

    static long typeId(JsonObject order) {
        JsonElement type = order.get("carType");
        return type != null && type.isJsonObject() ? TripArea.num(type.getAsJsonObject(), "carTypeId") : 0;
    }

    /** The member's coupon of that number, or null. */
    private static JsonObject ownCoupon(Call call, String number) {
        CouponsArea.CouponsState coupons = call.state.of(CouponsArea.CouponsState.class);
        for (JsonObject coupon : coupons.coupons) {
            if (number.equals(coupon.get("couponNum").getAsString()) && coupons.owners.get(coupon) == call.account().uid) {
                return coupon;
            }
        }
        return null;
    }

    /** The member's redeemed coupon of that number, checked, or refused with its booking code. */
    private static JsonObject coupon(Call call, String number) {
        JsonObject coupon = ownCoupon(call, number);
        if (coupon == null) {
            throw new Answer(NO_COUPON);
        }
        if (coupon.get("couponStatus").getAsInt() != CouponsArea.REDEEMED) {
            throw new Answer(COUPON_USED);
        }
        if (coupon.get("couponEndTime").getAsLong() < System.currentTimeMillis()) {
            throw new Answer(COUPON_EXPIRED);
        }
        return coupon;
    }

    /** A booking answered with a code before any order is stored. */
    private static class Answer extends RuntimeException {
        final int code;

        Answer(int code) {
            this.code = code;
        }
    }

    /**
     * The order in the app's OrderInfo form, booked as decide() says: stored when BOOKED, OWES or
     * PAY_FIRST (answered with its orderId, and for the last two the member's balance and debt in
     * msg), else only answered with the code.
     */
    private Object create(Call call) {
        call.required("startAddress");
        State.Account account = call.account();
        JsonObject order = new JsonObject();
        // The app sends the order's busiType (1 booked for later, 2 now) as isAsap.
        order.addProperty("busiType", call.num("isAsap", 2));
        order.addProperty("cityId", call.num("cityId", 310000));
        order.addProperty("createTime", System.currentTimeMillis());
        long planTime = call.num("planTime", 0);
        order.addProperty("planStartTime", planTime > 0 ? planTime : System.currentTimeMillis());
        order.addProperty("planFee", dbl(call, "planFee"));
        order.addProperty("planMileage", call.num("planMileage", 0));
        order.addProperty("planTimeLength", call.num("planTimeLength", 0));
        order.addProperty("serviceTypeId", call.num("serviceTypeId", 1));
        order.addProperty("orderSettleType", call.num("orderSettleType", 1));
        order.addProperty("passengerName", call.str("passengerName"));
        order.addProperty("passengerPhone", call.str("passengerPhone"));
        order.addProperty("passengerSex", call.num("passengerSex", 0));
        order.addProperty("passengerNumber", call.num("passengerNumber", 0));
        order.add("contactsHobbies", call.body.get("hobbies"));
        order.addProperty("otherHobby", call.str("otherHobby"));
        order.addProperty("urgentPnName", call.str("urgentName"));
        order.addProperty("urgentPnPhone", call.str("urgentTel"));
        order.addProperty("remark", call.str("remark"));
        order.addProperty("flightNumber", call.str("flightNumber"));
        order.addProperty("airPortCode", call.str("airCode"));
        if (call.str("businessId") != null) {
            order.addProperty("businessId", call.num("businessId", 0));
        }
        order.add("startLocs", place(call, "start"));
        order.add("endLocs", place(call, "end"));
        Object[] type = carType(call.num("carTypeId", 0));
        if (type != null) {
            JsonObject carType = new JsonObject();
            carType.addProperty("carTypeId", (Integer) type[0]);
            carType.addProperty("carTypeName", (String) type[1]);
            carType.add("subCarTypeName", models(type));
            carType.addProperty("passengerNum", 4);
            carType.addProperty("pictureUrlApp", pictures(type).toString());
            carType.addProperty("pictureUrlWeb", pictures(type).toString());
            order.add("carType", carType);
            order.add("oldCarType", carType.deepCopy());
            order.add("orderPrice", orderPrice(type, call.num("planMileage", 0), call.num("planTimeLength", 0)));
        }
        JsonObject result = new JsonObject();
        Booking booking;
        JsonObject coupon = null;
        try {
            coupon = call.str("couponNum") == null ? null : coupon(call, call.str("couponNum"));
            if (coupon != null) {
                order.add("couponMsg", coupon.deepCopy());
                order.addProperty("couponFee", coupon.get("couponType").getAsInt() == 2
                        ? dbl(call, "planFee") : coupon.get("couponDeno").getAsDouble());
            }
            booking = decide(call.state, account, order);
        } catch (Answer answer) {
            booking = new Booking();
            booking.code = answer.code;
        }
        if (booking.code == BOOKED || booking.code == OWES || booking.code == PAY_FIRST) {
            result.addProperty("orderId", call.state.of(TripArea.Orders.class).add(account.uid, order));
            apply(call.state, account, order, booking);
            if (coupon != null) {
                coupon.addProperty("couponStatus", 3);
            }
            result.addProperty("orderStatus", TripArea.num(order, "orderStatus"));
        }
        if (booking.code == OWES || booking.code == PAY_FIRST) {
            JsonObject msg = new JsonObject();
            msg.addProperty("availableAmount", booking.balance);
            msg.addProperty("debt", String.valueOf(booking.debt));
            result.add("msg", msg);
        }
        result.addProperty("bodyRs", String.valueOf(booking.code));
        return result;
    }

    /** The start price and the planned fees beyond it, as OrderPrice reads them. */
    private static JsonObject orderPrice(Object[] type, double metres, long seconds) {
        JsonObject price = new JsonObject();
        price.addProperty("startFee", (Double) type[2]);
        price.addProperty("startMileage", START_METRES);
        price.addProperty("startTimeLength", START_SECONDS);
        price.addProperty("extraDistDJ", (Double) type[3]);
        price.addProperty("extraTimeDJ", (Double) type[4]);
        price.addProperty("planExtraDistFee", extraDistanceFee(type, metres));
        price.addProperty("planExtraTimeFee", extraTimeFee(type, seconds));
        return price;
    }

    /**
     * Books a held order (orderStatus 1) again, answered as ReCreateNormalOrderResult reads it:
     * bodyRs in ReCreateOrderTask's numbering, the balance, and the debt (also as msg, which the
     * pay screen reads); an order that isn't held is refused with REBOOK_ORDER_INVALID.
     */
    static JsonObject rebook(State state, State.Account account, JsonObject order) {
        JsonObject result = new JsonObject();
        Booking booking;
        if (order == null || TripArea.num(order, "orderStatus") != 1) {
            booking = new Booking();
            booking.code = REBOOK_ORDER_INVALID;
        } else {
            booking = decide(state, account, order);
            apply(state, account, order, booking);
            result.addProperty("orderStatus", TripArea.num(order, "orderStatus"));
            booking.code = REBOOK_CODES.containsKey(booking.code) ? REBOOK_CODES.get(booking.code) : booking.code;
        }
        result.addProperty("bodyRs", String.valueOf(booking.code));
        result.addProperty("availableAmount", state.of(PayArea.PayState.class).balance(account));
        result.addProperty("debt", booking.debt);
        result.addProperty("msg", String.valueOf(booking.debt));
        return result;
    }

    /** The contact of an order not yet in service (else 151), as ContactUpdateTask sends it. */
    private Object updateOrder(Call call) {
        JsonObject order = call.state.of(TripArea.Orders.class).get(call.account().uid, call.num("orderId", 0));
        if (order == null || TripArea.num(order, "orderStatus") >= 7) {
            throw StubServer.refuse(STATUS_INVALID);
        }
        String phone = call.required("contactsPhone");
        if (!phone.matches("1\\d{10}")) {
            throw StubServer.refuse(PersonalArea.BAD_PHONE);
        }
        order.addProperty("passengerName", call.required("contactsName"));
        order.addProperty("passengerPhone", phone);
        order.addProperty("passengerSex", call.num("contactsSex", 0));
        order.add("contactsHobbies", call.body.get("contactsHobbies"));
        order.addProperty("otherHobby", call.str("otherHobby"));
        order.addProperty("urgentPnName", call.str("urgentName"));
        order.addProperty("urgentPnPhone", call.str("urgentTel"));
        order.addProperty("updateTime", System.currentTimeMillis());
        return null;
    }

    /**
     * status 2: the nearest free car of the order's type (its business's, else the platform's)
     * takes it (orderStatus 5, driver and car set); 1 when none is free or the drivers turn it
     * down (/stub/dispatch?accept=0); 4 when the order is no longer dispatching.
     */
    private Object notifyOrder(Call call) {
        JsonObject order = call.state.of(TripArea.Orders.class).get(call.account().uid, call.num("orderId", 0));
        if (order == null) {
            throw StubServer.refuse(StubServer.SERVER_ERROR);
        }
        Fleet fleet = call.state.of(Fleet.class);
        int status;
        JsonObject car = null;
        if (TripArea.num(order, "orderStatus") != 2) {
            status = 4;
        } else {
            double[] start = point(order, "startLocs");
            double nearest = Double.MAX_VALUE;
            for (JsonObject candidate : fleet.accept ? fleet.of(TripArea.num(order, "businessId")) : new ArrayList<JsonObject>()) {
                int driverId = candidate.get("driverId").getAsInt();
                synchronized (fleet) {
                    double[] at = fleet.positions.get(driverId);
                    double distance = start == null ? 0 : km(at[0], at[1], start[0], start[1]);
                    if (candidate.get("carTypeId").getAsLong() == typeId(order) && !fleet.serving.containsKey(driverId)
                            && distance < nearest) {
                        nearest = distance;
                        car = candidate;
                    }
                }
            }
            status = car == null ? 1 : 2;
        }
        if (car != null) {
            int driverId = car.get("driverId").getAsInt();
            synchronized (fleet) {
                fleet.serving.put(driverId, order.get("orderId").getAsLong());
            }
            order.addProperty("orderStatus", 5);
            order.addProperty("driverId", driverId);
            order.add("driverName", car.get("driverName"));
            order.add("driverPhone", car.get("driverPhone"));
            JsonObject orderCar = new JsonObject();
            orderCar.addProperty("carId", driverId);
            orderCar.add("vehicleNumber", car.get("carNum"));
            orderCar.add("carModeName", car.get("carModeName"));
            orderCar.addProperty("carColor", 1 + driverId % 3);
            order.add("car", orderCar);
            // The driver's answer reaches the app as a grab push a moment after the dispatch.
            final State state = call.state;
            final long uid = call.account().uid, orderId = order.get("orderId").getAsLong();
            final JsonObject taken = order.deepCopy();
            GRABS.schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                    PushArea.action(state, uid, 2010061, orderId, taken, "司机已接单");
                }
            }, GRAB_DELAY_MS);
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        return result;
    }

    /**
     * Orders not yet in service (status below 7) are cancelled and free their car; others are
     * refused with 151. The cancel fee follows the app's cancel dialog: an order booked for later
     * (busiType 1) costs nothing 30 minutes or more before its planned start, 30% of its planFee
     * nearer, and the whole planFee after it; an order booked now costs nothing. Without a fee the
     * order's coupon is given back; a fee is covered by the coupon first, then by the deposit, then
     * paid as a finished trip's rest is. What the deposit didn't cover goes back to the balance.
     * The order carries the fee as its actualOrderFee (originFee the cancel fee).
     */
    private Object cancel(Call call) {
        JsonObject order = call.state.of(TripArea.Orders.class).get(call.account().uid, call.num("orderId", 0));
        if (order == null || TripArea.num(order, "orderStatus") >= 7) {
            throw StubServer.refuse(STATUS_INVALID);
        }
        long now = System.currentTimeMillis();
        long lead = TripArea.num(order, "planStartTime") - now;
        double planFee = TripArea.money(order, "planFee");
        double fee = TripArea.num(order, "busiType") != 1 || lead >= CANCEL_FREE_MILLIS ? 0
                : TripArea.round(lead < 0 ? planFee : planFee * 0.3);
        double couponFee = Math.min(fee, TripArea.money(order, "couponFee"));
        JsonObject coupon = order.get("couponMsg") != null && order.get("couponMsg").isJsonObject()
                ? ownCoupon(call, order.getAsJsonObject("couponMsg").get("couponNum").getAsString()) : null;
        if (fee == 0 && coupon != null) {
            coupon.addProperty("couponStatus", CouponsArea.REDEEMED);
        }
        double orderFee = TripArea.round(fee - couponFee);
        settle(call.state, call.account(), order.get("orderId").getAsLong(),
                TripArea.round(orderFee - TripArea.money(order, "deposit")));
        order.addProperty("couponFee", couponFee);
        order.addProperty("deposit", orderFee);
        JsonObject actual = new JsonObject();
        actual.addProperty("originFee", fee);
        actual.addProperty("couponFee", couponFee);
        actual.addProperty("orderFee", orderFee);
        actual.addProperty("deposit", orderFee);
        order.add("actualOrderFee", actual);
        order.addProperty("orderStatus", 9);
        order.addProperty("cancelTime", now);
        Fleet fleet = call.state.of(Fleet.class);
        synchronized (fleet) {
            fleet.serving.values().remove(order.get("orderId").getAsLong());
        }
        return null;
    }

    /**
     * The account pays rest (the card, when its payments pass; else the balance, which may go
     * below 0); a negative rest goes back to the balance.
     */
    static void settle(State state, State.Account account, long orderId, double rest) {
        PayArea.PayState pay = state.of(PayArea.PayState.class);
        if (rest > 0) {
            if (Boolean.TRUE.equals(pay.cardPays.get(account.uid)) && account.profile.has("creditAcount")) {
                pay.deal(account, PayArea.DEAL_CHARGE, rest, null, 2);
            }
            pay.deal(account, PayArea.DEAL_CONSUME, rest, orderId, 1);
        } else if (rest < 0) {
            pay.deal(account, PayArea.DEAL_CHARGE, -rest, orderId, 1);
        }
    }

    /** The fleet's car of that driver, or null. */
    static JsonObject fleetCar(State state, int driverId) {
        Fleet fleet = state.of(Fleet.class);
        synchronized (fleet) {
            for (List<JsonObject> cars : fleet.cars.values()) {
                for (JsonObject car : cars) {
                    if (car.get("driverId").getAsInt() == driverId) {
                        return car;
                    }
                }
            }
        }
        return null;
    }

    /** The position of a fleet driver, its order moved on one step (drive); else null. */
    static JsonObject dispatchedPosition(Call call, int driverId) {
        Fleet fleet = call.state.of(Fleet.class);
        double[] at;
        Long orderId;
        synchronized (fleet) {
            at = fleet.positions.get(driverId);
            orderId = fleet.serving.get(driverId);
        }
        if (at == null) {
            return null;
        }
        if (orderId != null) {
            drive(call.state, orderId);
        }
        JsonObject position = new JsonObject();
        position.addProperty("driverId", driverId);
        synchronized (fleet) {
            position.addProperty("latitude", at[0]);
            position.addProperty("longitude", at[1]);
        }
        return position;
    }

    /**
     * One step of the order's trip, when a fleet driver serves it: the car drives a fifth of the
     * way to the start and, once there, has arrived (6); then the service starts (7); then it drives
     * a fifth of the way to the end and, once there, the order ends (8) and the car is free.
     * Returns the driver's position, or null when no fleet driver serves the order.
     */
    static double[] drive(State state, long orderId) {
        Fleet fleet = state.of(Fleet.class);
        TripArea.Orders orders = state.of(TripArea.Orders.class);
        JsonObject order;
        synchronized (orders) {
            order = orders.byId.get(orderId);
        }
        int driverId = (int) TripArea.num(order, "driverId");
        double[] at;
        synchronized (fleet) {
            at = fleet.positions.get(driverId);
            if (at == null || !Long.valueOf(orderId).equals(fleet.serving.get(driverId))) {
                return null;
            }
        }
        int status = (int) TripArea.num(order, "orderStatus");
        double[] start = point(order, "startLocs");
        double[] end = point(order, "endLocs");
        if (status == 5 && (start == null || step(fleet, at, start))) {
            order.addProperty("arrivedTime", System.currentTimeMillis());
            PushArea.orderChanged(state, orderId, 6);
        } else if (status == 6) {
            order.addProperty("serveStartTime", System.currentTimeMillis());
            PushArea.orderChanged(state, orderId, 7);
        } else if (status == 7 && (end == null || step(fleet, at, end))) {
            finish(state, order, start, end == null ? start : end);
            PushArea.orderChanged(state, orderId, 8);
        }
        if (TripArea.num(order, "orderStatus") >= 8) {
            synchronized (fleet) {
                fleet.serving.remove(driverId);
            }
        }
        return at;
    }

    /** Moves a fifth of the way to the target; true once within ARRIVED_METRES of it. */
    private static boolean step(Fleet fleet, double[] at, double[] target) {
        synchronized (fleet) {
            at[0] += (target[0] - at[0]) / 5;
            at[1] += (target[1] - at[1]) / 5;
            return km(at[0], at[1], target[0], target[1]) * 1000 < ARRIVED_METRES;
        }
    }

    /**
     * Ends the order: its fee items from the route driven (ROAD_FACTOR times the straight line) and
     * the time in service (at least the drive at SPEED_KMH), at its car type's prices; a coupon
     * covers its amount (a free ride all). The account pays what the deposit didn't cover (the
     * card, when its payments pass; else the balance, which may go below 0) and gets back what it
     * covered beyond the fee. The member earns the trip's points (a point a kilometre times its car
     * type's factor, with a points record) and its CO2 and haze saved, which may raise its level.
     */
    static void finish(State state, JsonObject order, double[] start, double[] end) {
        long now = System.currentTimeMillis();
        Object[] type = carType(typeId(order));
        double metres = start == null ? 0 : roadMetres(start, end);
        long seconds = Math.max((now - TripArea.num(order, "serveStartTime")) / 1000, drivingSeconds(metres));
        JsonObject fees = new JsonObject();
        fees.addProperty("fixedFee", (Double) type[2]);
        fees.addProperty("startMileage", START_METRES);
        fees.addProperty("startTimeLength", START_SECONDS);
        fees.addProperty("extraDist", (int) Math.max(0, metres - START_METRES));
        fees.addProperty("extraDistDJ", (Double) type[3]);
        fees.addProperty("extraDistFee", extraDistanceFee(type, metres));
        fees.addProperty("extraTime", Math.max(0, seconds - START_SECONDS));
        fees.addProperty("extraTimeDJ", (Double) type[4]);
        fees.addProperty("extraTimeFee", extraTimeFee(type, seconds));
        fees.addProperty("mileage", (int) metres);
        fees.addProperty("mileageFeeLength", (int) metres);
        fees.addProperty("timeLength", seconds);
        fees.addProperty("timeFeeLength", seconds);
        order.add("fees", fees);
        order.addProperty("serveEndTime", now);
        double origin = fee(type, metres, seconds);
        JsonElement coupon = order.get("couponMsg");
        if (coupon != null && coupon.isJsonObject()) {
            order.addProperty("couponFee", coupon.getAsJsonObject().get("couponType").getAsInt() == 2 ? origin
                    : Math.min(origin, coupon.getAsJsonObject().get("couponDeno").getAsDouble()));
        }
        double orderFee = TripArea.round(Math.max(0, origin - TripArea.money(order, "couponFee")));
        double rest = TripArea.round(orderFee - TripArea.money(order, "deposit"));
        TripArea.Orders orders = state.of(TripArea.Orders.class);
        long orderId = order.get("orderId").getAsLong();
        State.Account account;
        synchronized (orders) {
            account = state.account(orders.owners.get(orderId));
        }
        settle(state, account, orderId, rest);
        order.addProperty("deposit", orderFee);
        // The trip's points and savings, as the car list offered them, go to the member too.
        long integral = Math.round(metres / 1000 * integralCoefficient(type));
        long co2 = reduceCo2(metres);
        long haze = reduceHaze(metres);
        order.addProperty("integral", integral);
        order.addProperty("reduceCo2", co2);
        order.addProperty("reduceHaze", haze);
        account.profile.addProperty("integral", TripArea.num(account.profile, "integral") + integral);
        account.profile.addProperty("totalReduceCo2", TripArea.num(account.profile, "totalReduceCo2") + co2);
        account.profile.addProperty("totalReduceHaze", TripArea.num(account.profile, "totalReduceHaze") + haze);
        CouponsArea.reach(account);
        if (integral > 0) {
            CouponsArea.log(state.of(CouponsArea.CouponsState.class), account, 1, "行程", (int) integral);
        }
    }
}
