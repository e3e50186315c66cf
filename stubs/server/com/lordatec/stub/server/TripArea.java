// Stand-in for the car-booking server: the trip paths (order lists by kind and page, history, order
// details, fee detail, evaluation), answered from the orders it holds. Orders are JSON objects in
// the app's OrderInfo form; the paths that create or move orders add them with Orders.add.
package com.lordatec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TripArea implements StubServer.Area {
    /** The order has an evaluation already. */
    static final int EVALUATED = 522;
    static final String[] SERVICE_FEES = {"fixedFee", "extraTimeFee", "extraDistFee", "kongshiFee",
            "nightServiceFee", "airportServiceFee"};
    static final String[] OTHER_FEES = {"carCleanFee", "parkFee", "highSpeedFee", "otherFee"};

    /**
     * Every order by id with its member. An order's orderStatus: 1 unconfirmed (not yet paid), 2
     * dispatching, 3-5 car sent, 6 driver waiting, 7 in service, 8 finished, 9 cancelled. A finished
     * order's "fees" object holds its fee items (SERVICE_FEES, OTHER_FEES, with mileage and time
     * fields), "couponFee" and "deposit" what a coupon and a payment covered.
     */
    public static class Orders {
        final Map<Long, JsonObject> byId = new LinkedHashMap<Long, JsonObject>();
        final Map<Long, Long> owners = new LinkedHashMap<Long, Long>();
        private long nextId = 100001;

        /** Adds the member's order, giving it an orderId when it has none; returns the id. */
        public synchronized long add(long uid, JsonObject order) {
            long id = order.has("orderId") ? order.get("orderId").getAsLong() : nextId++;
            order.addProperty("orderId", id);
            byId.put(id, order);
            owners.put(id, uid);
            return id;
        }

        public synchronized JsonObject get(long uid, long orderId) {
            Long owner = owners.get(orderId);
            return owner != null && owner == uid ? byId.get(orderId) : null;
        }

        synchronized List<JsonObject> of(long uid, int... statuses) {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (Map.Entry<Long, JsonObject> entry : byId.entrySet()) {
                long status = num(entry.getValue(), "orderStatus");
                for (int wanted : statuses) {
                    if (owners.get(entry.getKey()) == uid && status == wanted) {
                        list.add(entry.getValue());
                    }
                }
            }
            return list;
        }
    }

    @Override
    public void register(StubServer server) {
        server.register("/serve/member/orderRecord.do", StubServer.Level.PERSONAL, this::orderRecord);
        server.register("/serve/member/orderHistoryList.do", StubServer.Level.PERSONAL, this::history);
        server.register("/serve/order/orderDetail.do", StubServer.Level.PERSONAL, this::details);
        server.register("/serve/order/orderFee.do", StubServer.Level.PERSONAL, this::fee);
        server.register("/order/orderEvaluate.do", StubServer.Level.PERSONAL, this::evaluate);
        // For tests and operators: adds the order (JSON text) to the member with that phone.
        server.register("/stub/order", StubServer.Level.PLAIN, call -> {
            State.Account account = call.state.accounts.get(call.params.get("phone"));
            if (account == null) {
                throw StubServer.refuse(StubServer.SERVER_ERROR);
            }
            return call.state.of(Orders.class).add(account.uid, JsonParser.parseString(call.params.get("order")).getAsJsonObject());
        });
    }

    /** isSchedule 1: confirmed orders by start time; 2: unconfirmed ones, newest first. */
    private Object orderRecord(Call call) {
        Orders orders = call.state.of(Orders.class);
        boolean confirmed = call.num("isSchedule", 1) == 1;
        List<JsonObject> list = confirmed ? orders.of(call.account().uid, 2, 3, 4, 5, 6, 7)
                : orders.of(call.account().uid, 1);
        list.sort(confirmed ? Comparator.comparingLong(o -> num(o, "planStartTime"))
                : Comparator.comparingLong((JsonObject o) -> num(o, "createTime")).reversed());
        JsonArray ids = new JsonArray();
        for (JsonObject order : page(call, list)) {
            JsonObject item = new JsonObject();
            item.addProperty("orderId", order.get("orderId").getAsLong());
            item.addProperty("serveStartTime", num(order, "planStartTime"));
            ids.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("orderIds", ids);
        result.addProperty("updateTime", System.currentTimeMillis());
        return result;
    }

    /** Finished and cancelled orders, latest start first. */
    private Object history(Call call) {
        List<JsonObject> list = call.state.of(Orders.class).of(call.account().uid, 8, 9);
        list.sort(Comparator.comparingLong((JsonObject o) -> num(o, "planStartTime")).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject order : page(call, list)) {
            JsonObject item = new JsonObject();
            item.addProperty("orderId", order.get("orderId").getAsLong());
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("orderInfoList", items);
        return result;
    }

    /** Pages are numbered from 1. */
    private static List<JsonObject> page(Call call, List<JsonObject> list) {
        int size = (int) call.num("pageSize", 10);
        int from = (int) Math.max(0, (call.num("pageNum", 1) - 1) * size);
        return list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
    }

    /** The member's orders among orderIds, with a finished order's actual fee worked out. */
    private Object details(Call call) {
        Orders orders = call.state.of(Orders.class);
        JsonArray list = new JsonArray();
        JsonElement ids = call.body.get("orderIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject order = id.isJsonNull() ? null : orders.get(call.account().uid, id.getAsLong());
                if (order != null) {
                    JsonObject copy = order.deepCopy();
                    if (order.has("fees")) {
                        copy.add("actualOrderFee", actualFee(order));
                    }
                    copy.remove("fees");
                    list.add(copy);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("orderInfoList", list);
        return result;
    }

    /** The fee items of a finished order, their sum (originFee), what is left to pay and to pay now. */
    private Object fee(Call call) {
        JsonObject order = call.state.of(Orders.class).get(call.account().uid, call.num("orderId", 0));
        if (order == null || !order.has("fees")) {
            throw StubServer.refuse(StubServer.SERVER_ERROR);
        }
        JsonObject detail = order.getAsJsonObject("fees").deepCopy();
        for (Map.Entry<String, JsonElement> entry : actualFee(order).entrySet()) {
            detail.add(entry.getKey(), entry.getValue());
        }
        return detail;
    }

    static JsonObject actualFee(JsonObject order) {
        JsonObject fees = order.getAsJsonObject("fees");
        double origin = 0;
        for (String name : SERVICE_FEES) {
            origin += money(fees, name);
        }
        for (String name : OTHER_FEES) {
            origin += money(fees, name);
        }
        double orderFee = Math.max(0, origin - money(order, "couponFee"));
        JsonObject actual = new JsonObject();
        actual.addProperty("originFee", round(origin));
        actual.addProperty("couponFee", money(order, "couponFee"));
        actual.addProperty("orderFee", round(orderFee));
        actual.addProperty("deposit", money(order, "deposit"));
        actual.addProperty("unPayFee", round(Math.max(0, orderFee - money(order, "deposit"))));
        actual.addProperty("kilometerLength", money(fees, "mileage"));
        actual.addProperty("runTimeLength", money(fees, "timeLength"));
        actual.addProperty("startTime", num(order, "serveStartTime"));
        actual.addProperty("endTime", num(order, "serveEndTime"));
        return actual;
    }

    /**
     * Records the evaluation of the member's finished order (each level 1 to 5) and credits the
     * member an evaluation's points, with a points record, answered as CouponsArea.earned does.
     */
    private Object evaluate(Call call) {
        State.Account account = call.account();
        JsonObject order = call.state.of(Orders.class).get(account.uid, call.num("orderId", 0));
        if (order == null || num(order, "orderStatus") != 8) {
            throw StubServer.refuse(StubServer.SERVER_ERROR);
        }
        if (order.has("evaluates")) {
            throw StubServer.refuse(EVALUATED);
        }
        JsonObject evaluates = new JsonObject();
        for (String level : new String[]{"entiretyLevel", "carLevel", "driverLevel", "serviceLevel"}) {
            long value = call.num(level, 0);
            if (value < 1 || value > 5) {
                throw StubServer.refuse(StubServer.MISSING_FIELD);
            }
            evaluates.addProperty(level, value);
        }
        long now = System.currentTimeMillis();
        evaluates.addProperty("comment", call.str("comment"));
        evaluates.addProperty("evaluateTime", now);
        order.add("evaluates", evaluates);

        JsonObject result = CouponsArea.earned(call.state, account, CouponsArea.EVALUATION);
        result.addProperty("updateTime", now);
        return result;
    }

    static long num(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    static double money(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
