// Stand-in for the car-booking server: coupons (list, look up and redeem by number, points
// exchange), share content, points and member levels, invoices (content types, records, apply).
package com.lordatec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CouponsArea implements StubServer.Area {
    static final int NOT_ENOUGH_INTEGRAL = 27;
    static final int NO_COUPON = 601;
    static final int COUPON_TAKEN = 602;
    static final int INTEGRAL_GIVEN = 603;
    static final int INVOICE_OVER_QUOTA = 701;

    /** Coupon states as the app reads them: 1 issued and not yet redeemed, 2 redeemed, 3 used. */
    static final int ISSUED = 1, REDEEMED = 2;
    static final long DAY = 24L * 3600 * 1000;

    /** Member levels by CO2 reduced (grams): name, threshold, coupon amount offered. */
    static final Object[][] LEVELS = {
            {"一级会员", 0, 0.0}, {"二级会员", 10000, 10.0}, {"三级会员", 50000, 20.0},
            {"四级会员", 200000, 50.0}, {"五级会员", 1000000, 100.0}};

    /** Points given for each integral type: 1 evaluation, 2 a referred friend, 3 a share. */
    static final int[] INTEGRAL_VALUES = {0, 10, 50, 20};
    static final String[] INTEGRAL_NAMES = {"", "评价", "推荐好友", "分享"};
    static final int EVALUATION = 1, REFERRAL = 2;

    public static class CouponsState {
        final List<JsonObject> coupons = new ArrayList<JsonObject>();
        final Map<JsonObject, Long> owners = new java.util.IdentityHashMap<JsonObject, Long>();
        final List<JsonObject> redeemable = new ArrayList<JsonObject>();
        final Map<Long, List<JsonObject>> integralLog = new java.util.HashMap<Long, List<JsonObject>>();
        final Map<Long, List<JsonObject>> invoices = new java.util.HashMap<Long, List<JsonObject>>();
        final Set<String> integralGiven = new HashSet<String>();
        final JsonArray invoiceTypes = new JsonArray();
        JsonArray shares = new JsonArray();
        long nextId = 1;

        public CouponsState() {
            redeemable.add(redeemable(1, "10元抵用券", 1, 10, 100, 50));
            redeemable.add(redeemable(2, "30元抵用券", 1, 30, 250, 20));
            redeemable.add(redeemable(3, "免费乘车券", 2, 0, 800, 5));
            String[] types = {"客运服务费", "租车费", "服务费"};
            for (int i = 0; i < types.length; i++) {
                JsonObject type = new JsonObject();
                type.addProperty("id", i + 1);
                type.addProperty("name", types[i]);
                invoiceTypes.add(type);
            }
            // The share schemes are those that the app bundles, read from the project.
            try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(
                    System.getProperty("stub.shares", "src/main/res/raw/share_content.txt"))), StandardCharsets.UTF_8)) {
                shares = JsonParser.parseReader(in).getAsJsonArray();
            } catch (Exception e) {
                System.out.println("No share content: " + e);
            }
        }

        private static JsonObject redeemable(long id, String name, int type, double deno, int points, int count) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("couponTypeNameId", id);
            coupon.addProperty("couponName", name);
            coupon.addProperty("couponTypeName", name);
            coupon.addProperty("couponType", type);
            coupon.addProperty("couponDeno", deno);
            coupon.addProperty("integralSize", points);
            coupon.addProperty("couponCount", count);
            coupon.addProperty("isSupportRedeem", 1);
            return coupon;
        }

        /** A new coupon valid for 30 days from now, owned by owner (0: not yet redeemed). */
        JsonObject issue(String name, int type, double deno, long owner) {
            long now = System.currentTimeMillis();
            JsonObject coupon = new JsonObject();
            long id = nextId++;
            coupon.addProperty("id", id);
            coupon.addProperty("couponNum", String.format("CP%06d", id * 7919 % 1000000));
            coupon.addProperty("couponName", name);
            coupon.addProperty("couponType", type);
            coupon.addProperty("couponDeno", deno);
            coupon.addProperty("couponDesc", type == 1 ? "不限车型，不限服务" : "免费乘车一次");
            coupon.addProperty("couponStartTime", now - 60000);
            coupon.addProperty("couponEndTime", now + 30 * DAY);
            coupon.addProperty("createTime", now);
            coupon.addProperty("couponStatus", owner == 0 ? ISSUED : REDEEMED);
            coupons.add(coupon);
            owners.put(coupon, owner);
            return coupon;
        }

        List<JsonObject> of(Map<Long, List<JsonObject>> map, long uid) {
            List<JsonObject> list = map.get(uid);
            if (list == null) {
                list = new ArrayList<JsonObject>();
                map.put(uid, list);
            }
            return list;
        }
    }

    @Override
    public void register(StubServer server) {
        server.register("/serve/getCouponInf.do", StubServer.Level.PERSONAL, this::couponList);
        server.register("/serve/getCouponInfByCPNum.do", StubServer.Level.PERSONAL, this::redeemByNumber);
        server.register("/user/getRedeemCouponList.do", StubServer.Level.PERSONAL,
                call -> page(call, state(call).redeemable, "datas"));
        server.register("/coupon/takingCoupon.do", StubServer.Level.PERSONAL, this::takeCoupon);
        server.register("/share/content.do", StubServer.Level.ENTERPRISE, this::shareContent);
        server.register("/user/myIntegral.do", StubServer.Level.PERSONAL, this::integralRecords);
        server.register("/integral/addIntegral.do", StubServer.Level.PERSONAL, this::addIntegral);
        // The invoice types go out on /getContentResources.do, which PayArea answers with the banks.
        server.register("/invoice/findInvoiceRecord.do", StubServer.Level.PERSONAL, this::invoiceRecords);
        server.register("/invoice/apply.do", StubServer.Level.PERSONAL, this::applyInvoice);
        // Operator paths (clear GETs): issue a coupon number; set a member's figures.
        server.register("/stub/issueCoupon", StubServer.Level.PLAIN, call -> state(call).issue("优惠券",
                1, Double.parseDouble(param(call, "deno", "20")), 0).get("couponNum").getAsString());
        server.register("/stub/member", StubServer.Level.PLAIN, this::setMember);
    }

    private static CouponsState state(Call call) {
        return call.state.of(CouponsState.class);
    }

    private static String param(Call call, String name, String fallback) {
        String value = call.params.get(name);
        return value == null ? fallback : value;
    }

    /** pageNum from 1; a pageSize below 1 means all. */
    private static JsonObject page(Call call, List<JsonObject> items, String key) {
        int size = (int) call.num("pageSize", -1);
        int from = size < 1 ? 0 : (int) Math.min(items.size(), (call.num("pageNum", 1) - 1) * size);
        int to = size < 1 ? items.size() : Math.min(items.size(), from + size);
        JsonArray array = new JsonArray();
        for (JsonObject item : items.subList(from, to)) {
            array.add(item);
        }
        JsonObject result = new JsonObject();
        result.add(key, array);
        result.addProperty("totalRecords", items.size());
        return result;
    }

    /** The member's coupons in the asked state, fitting the car and service type when given. */
    private Object couponList(Call call) {
        CouponsState state = state(call);
        long uid = call.session.uid;
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject coupon : state.coupons) {
            if (state.owners.get(coupon) == uid
                    && coupon.get("couponStatus").getAsLong() == call.num("couponStatus", REDEEMED)
                    && fits(coupon, "carTypeId", call.num("carTypeId", 0))
                    && fits(coupon, "serviceTypeId", call.num("serviceTypeId", 0))) {
                list.add(coupon);
            }
        }
        Collections.reverse(list);
        return page(call, list, "coupons");
    }

    private static boolean fits(JsonObject coupon, String field, long id) {
        JsonArray ids = coupon.has(field) ? coupon.getAsJsonArray(field) : null;
        if (id <= 0 || ids == null || ids.size() == 0) {
            return true;
        }
        for (JsonElement each : ids) {
            if (each.getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    /** An issued number is redeemed by the first member who enters it; the owner may look it up again. */
    private Object redeemByNumber(Call call) {
        String number = call.required("couponNum").trim();
        CouponsState state = state(call);
        for (JsonObject coupon : state.coupons) {
            if (coupon.get("couponNum").getAsString().equalsIgnoreCase(number)) {
                long owner = state.owners.get(coupon);
                if (owner != 0 && owner != call.session.uid) {
                    throw StubServer.refuse(COUPON_TAKEN);
                }
                if (owner == 0) {
                    state.owners.put(coupon, call.session.uid);
                    coupon.addProperty("couponStatus", REDEEMED);
                }
                return coupon;
            }
        }
        throw StubServer.refuse(NO_COUPON);
    }

    /** Takes one coupon of a redeemable type for its points. */
    private Object takeCoupon(Call call) {
        CouponsState state = state(call);
        long typeId = call.num("couponTypeNameId", 0);
        JsonObject type = null;
        for (JsonObject each : state.redeemable) {
            if (each.get("couponTypeNameId").getAsLong() == typeId) {
                type = each;
            }
        }
        if (type == null || type.get("couponCount").getAsInt() <= 0) {
            throw StubServer.refuse(NO_COUPON);
        }
        State.Account account = call.account();
        int cost = type.get("integralSize").getAsInt();
        long integral = integral(account);
        if (integral < cost) {
            throw StubServer.refuse(NOT_ENOUGH_INTEGRAL);
        }
        type.addProperty("couponCount", type.get("couponCount").getAsInt() - 1);
        account.profile.addProperty("integral", integral - cost);
        log(state, account, 2, type.get("couponName").getAsString(), cost);
        JsonObject result = new JsonObject();
        result.addProperty("availableIntegralNum", integral - cost);
        result.addProperty("costIntegral", cost);
        result.add("coupon", state.issue(type.get("couponName").getAsString(), type.get("couponType").getAsInt(),
                type.get("couponDeno").getAsDouble(), account.uid));
        return result;
    }

    /** The share schemes whose numbers the body (a bare array) asks for. */
    private Object shareContent(Call call) {
        Set<Long> wanted = new HashSet<Long>();
        if (call.body.has("body")) {
            for (JsonElement id : call.body.getAsJsonArray("body")) {
                wanted.add(id.getAsLong());
            }
        }
        JsonArray result = new JsonArray();
        for (JsonElement share : state(call).shares) {
            if (wanted.contains(share.getAsJsonObject().get("num").getAsLong())) {
                result.add(share);
            }
        }
        return result;
    }

    private Object integralRecords(Call call) {
        long dealType = call.num("dealType", 0);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject record : state(call).of(state(call).integralLog, call.session.uid)) {
            if (dealType == 0 || record.get("dealType").getAsLong() == dealType) {
                list.add(0, record);
            }
        }
        return page(call, list, "datas");
    }

    /** Points for an action (integralId), once per attached id; answers the new total and the rank. */
    private Object addIntegral(Call call) {
        int type = (int) call.num("integralId", 0);
        if (type <= 0 || type >= INTEGRAL_VALUES.length) {
            throw StubServer.refuse(StubServer.MISSING_FIELD);
        }
        State.Account account = call.account();
        String attach = call.str("attachId");
        if (attach != null && !state(call).integralGiven.add(account.uid + "/" + type + "/" + attach)) {
            throw StubServer.refuse(INTEGRAL_GIVEN);
        }
        return earned(call.state, account, type);
    }

    /**
     * Credits the member the points of an integral type and answers them as the app reads them:
     * the points earned, the new total and the member's rank (the points to the next member ahead,
     * if any; the app otherwise shows the share of members behind).
     */
    static JsonObject earned(State state, State.Account account, int type) {
        long total = reward(state, account, type);
        int behind = 0;
        long next = Long.MAX_VALUE;
        for (State.Account other : state.accounts.values()) {
            long points = integral(other);
            if (points < total) {
                behind++;
            } else if (points > total) {
                next = Math.min(next, points);
            }
        }
        JsonObject rank = new JsonObject();
        if (next != Long.MAX_VALUE) {
            rank.addProperty("diffIntegral", next - total);
        }
        rank.addProperty("behindUserCount", behind);
        rank.addProperty("totalUserCount", state.accounts.size());
        JsonObject result = new JsonObject();
        result.addProperty("incomeIntgral", INTEGRAL_VALUES[type]);
        result.addProperty("totalIntegral", total);
        result.add("integralRank", rank);
        return result;
    }

    /** Credits the member the points of an integral type, with its points record; returns the new total. */
    static long reward(State state, State.Account account, int type) {
        long total = integral(account) + INTEGRAL_VALUES[type];
        account.profile.addProperty("integral", total);
        log(state.of(CouponsState.class), account, 1, INTEGRAL_NAMES[type], INTEGRAL_VALUES[type]);
        return total;
    }

    private static long integral(State.Account account) {
        JsonElement value = account.profile.get("integral");
        return value == null ? 0 : value.getAsLong();
    }

    static void log(CouponsState state, State.Account account, int dealType, String what, int points) {
        JsonObject record = new JsonObject();
        record.addProperty("id", state.nextId++);
        record.addProperty("dealType", dealType);
        record.addProperty(dealType == 1 ? "integralSrcName" : "exchangeWayName", what);
        record.addProperty("integralNum", points);
        record.addProperty("createTime", System.currentTimeMillis());
        state.of(state.integralLog, account.uid).add(record);
    }

    /** invoiceStatus 0 is any; timeOrder 2 is newest first. */
    private Object invoiceRecords(Call call) {
        long status = call.num("invoiceStatus", 0);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject invoice : state(call).of(state(call).invoices, call.session.uid)) {
            if (status == 0 || invoice.get("invoiceStatus").getAsLong() == status) {
                list.add(invoice);
            }
        }
        if (call.num("timeOrder", 2) == 2) {
            Collections.reverse(list);
        }
        return page(call, list, "datas");
    }

    /** An invoice of 50 up to the member's quota, with a title, a known content and a receiver. */
    private Object applyInvoice(Call call) {
        State.Account account = call.account();
        double amount = call.body.has("applyInvoiceQuota") ? call.body.get("applyInvoiceQuota").getAsDouble() : 0;
        call.required("invoiceTitle");
        long content = call.num("invoiceContentId", 0);
        if (content < 1 || content > state(call).invoiceTypes.size() || !call.body.has("personAddress")) {
            throw StubServer.refuse(StubServer.MISSING_FIELD);
        }
        JsonElement quotaValue = account.profile.get("invoiceQuota");
        double quota = quotaValue == null ? 0 : quotaValue.getAsDouble();
        if (amount < 50 || amount > quota) {
            throw StubServer.refuse(INVOICE_OVER_QUOTA);
        }
        account.profile.addProperty("invoiceQuota", quota - amount);
        JsonObject invoice = call.body.deepCopy();
        invoice.addProperty("createTime", System.currentTimeMillis());
        invoice.addProperty("invoiceStatus", 1);
        state(call).of(state(call).invoices, account.uid).add(invoice);
        return null;
    }

    /**
     * Sets a member's points, CO2 reduced (grams) and invoice quota as given, and the level and
     * next level that the CO2 reaches.
     */
    private Object setMember(Call call) {
        State.Account account = call.state.accounts.get(call.params.get("phone"));
        if (account == null) {
            throw StubServer.refuse(StubServer.MISSING_FIELD);
        }
        for (String field : new String[]{"integral", "totalReduceCo2", "invoiceQuota", "availableAmount"}) {
            if (call.params.containsKey(field)) {
                double value = Double.parseDouble(call.params.get(field));
                account.profile.addProperty(field, field.equals("invoiceQuota") || field.equals("availableAmount")
                        ? (Number) value : (Number) (long) value);
            }
        }
        reach(account);
        return account.profile;
    }

    /** Gives a member the level and next level that its CO2 reduced reaches (a new member: the first). */
    static void reach(State.Account account) {
        JsonElement co2 = account.profile.get("totalReduceCo2");
        long reduced = co2 == null ? 0 : co2.getAsLong();
        int level = 0;
        while (level + 1 < LEVELS.length && reduced >= (Integer) LEVELS[level + 1][1]) {
            level++;
        }
        account.profile.add("level", level(level));
        if (level + 1 < LEVELS.length) {
            account.profile.add("nextLevel", level(level + 1));
        } else {
            account.profile.remove("nextLevel");
        }
    }

    private static JsonObject level(int index) {
        JsonObject level = new JsonObject();
        level.addProperty("specificLevel", index + 1);
        level.addProperty("levelNum", "L" + (index + 1));
        level.addProperty("levelName", (String) LEVELS[index][0]);
        level.addProperty("needEconomizeCo2", (Integer) LEVELS[index][1]);
        level.addProperty("levelPreferentialPrice", (Double) LEVELS[index][2]);
        level.addProperty("remark", (String) LEVELS[index][0] + "享受优先派车。");
        return level;
    }
}
