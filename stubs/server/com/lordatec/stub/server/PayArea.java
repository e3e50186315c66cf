// Stand-in for the car-booking server: the paying paths (payment parameters and status, balance,
// deal list, banks, card binding, arrears). Payment providers are billing: a
// web payment or a card payment stays unpaid until a test's own PLAIN call (/stub/pay,
// /stub/cardPay) sets it paid. Moving the balance when a payment is paid, and paying an order from
// it, is the stand-in's own work.
package com.lordatec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayArea implements StubServer.Area {
    static final int VERIFY_CODE_ERROR = 114;
    /** A card payment that the card's provider declined (unpaid). */
    static final int NOT_PAID = 40;
    static final int DEAL_CHARGE = 1;
    static final int DEAL_CONSUME = 3;

    /** The banks cards may be bound with: code, name. ICBCCREDIT also asks for the holder's ID. */
    static final String[][] BANKS = {
            {"ICBCCREDIT", "工商银行信用卡"}, {"CMBCHINA", "招商银行"},
            {"CCB", "建设银行"}, {"BOC", "中国银行"}, {"ABC", "农业银行"}};

    public static class Payment {
        final String dealId;
        final long uid;
        final double amount;
        final Long orderId;
        final int companyType;
        boolean paid;
        /** The order's answer once the payment was settled (null before). */
        JsonObject orderObject;

        Payment(String dealId, long uid, double amount, Long orderId, int companyType) {
            this.dealId = dealId;
            this.uid = uid;
            this.amount = amount;
            this.orderId = orderId;
            this.companyType = companyType;
        }
    }

    /** The paying state: payments by deal id, each member's deals, the cards whose payments pass. */
    public static class PayState {
        final Map<String, Payment> payments = new HashMap<String, Payment>();
        final Map<Long, List<JsonObject>> deals = new HashMap<Long, List<JsonObject>>();
        final Map<Long, Boolean> cardPays = new HashMap<Long, Boolean>();
        private int nextDeal = 1;

        String newDealId() {
            return "D" + (nextDeal++);
        }

        List<JsonObject> deals(long uid) {
            List<JsonObject> list = deals.get(uid);
            if (list == null) {
                list = new ArrayList<JsonObject>();
                deals.put(uid, list);
            }
            return list;
        }

        /**
         * Moves the member's balance by amount (a charge adds, a consumption takes) and lists the deal.
         */
        public void deal(State.Account account, int dealType, double amount, Long orderId, int dealWay) {
            double balance = balance(account) + (dealType == DEAL_CHARGE ? amount : -amount);
            account.profile.addProperty("availableAmount", Math.round(balance * 100) / 100.0);
            JsonObject deal = new JsonObject();
            deal.addProperty("dealType", dealType);
            deal.addProperty("quota", amount);
            deal.addProperty("dealTime", System.currentTimeMillis());
            deal.addProperty("dealStatus", 1);
            deal.addProperty("dealWay", dealWay);
            deal.addProperty("orderId", orderId == null ? 0 : orderId);
            deal.addProperty("serviceTypeName", dealType == DEAL_CHARGE ? "充值" : "用车");
            deals(account.uid).add(0, deal);
        }

        public double balance(State.Account account) {
            return account.profile.has("availableAmount") ? account.profile.get("availableAmount").getAsDouble() : 0;
        }
    }

    @Override
    public void register(StubServer server) {
        server.register("/pay/buildPayParams.do", StubServer.Level.PERSONAL, this::buildPayParams);
        server.register("/pay/returnUrl.do", StubServer.Level.ENTERPRISE, this::paymentStatus);
        server.register("/user/dealInfoList.do", StubServer.Level.PERSONAL, this::dealList);
        server.register("/user/payArrearage.do", StubServer.Level.PERSONAL, this::payArrears);
        server.register("/user/creditCardBind.do", StubServer.Level.PERSONAL, this::bindCard);
        // The content resources path is shared: its answer also carries CouponsArea's invoice types
        // and SettingsArea's resource lists.
        server.register("/getContentResources.do", StubServer.Level.ENTERPRISE, call -> {
            JsonObject result = banks();
            SettingsArea.addResources(call, result);
            result.addProperty("inConTypeVer", 1);
            result.add("inConTypies", call.state.of(CouponsArea.CouponsState.class).invoiceTypes);
            ScheduleArea.addAirports(call, result);
            return result;
        });
        // The payment page that the app opens, and the tests' own calls that set payments paid.
        server.register("/stub/payPage", StubServer.Level.PLAIN, call -> {
            Payment payment = payment(call, call.params.get("dealId"));
            return "交易" + payment.dealId + "：" + payment.amount + "元，" + (payment.paid ? "已支付" : "未支付");
        });
        server.register("/stub/pay", StubServer.Level.PLAIN, call -> {
            payment(call, call.params.get("dealId")).paid = true;
            return "paid";
        });
        server.register("/stub/cardPay", StubServer.Level.PLAIN, call -> {
            State.Account account = call.state.accounts.get(call.params.get("phone"));
            call.state.of(PayState.class).cardPays.put(account.uid, "true".equals(call.params.get("paid")));
            return "ok";
        });
    }

    private static Payment payment(Call call, String dealId) {
        Payment payment = call.state.of(PayState.class).payments.get(dealId);
        if (payment == null) {
            throw StubServer.refuse(StubServer.MISSING_FIELD);
        }
        return payment;
    }

    /** A payment of payAmount to the provider payCompanyType (4 Alipay, 5 WeChat), for orderId if given. */
    private Object buildPayParams(Call call) {
        State.Account account = call.account();
        double amount = Double.parseDouble(call.required("payAmount"));
        if (amount <= 0) {
            throw StubServer.refuse(StubServer.MISSING_FIELD);
        }
        PayState pay = call.state.of(PayState.class);
        Long orderId = call.str("orderId") == null ? null : call.num("orderId", 0);
        Payment payment = new Payment(pay.newDealId(), account.uid, amount, orderId, (int) call.num("payCompanyType", 0));
        pay.payments.put(payment.dealId, payment);
        JsonObject result = new JsonObject();
        result.addProperty("dealId", payment.dealId);
        result.addProperty("paymentParams", "dealId=" + payment.dealId + "&amount=" + amount
                + "&company=" + payment.companyType);
        result.addProperty("payUrl", "http://127.0.0.1:" + Integer.getInteger("stub.port", 18080)
                + "/stub/payPage?dealId=" + payment.dealId);
        return result;
    }

    /**
     * payStatus 1 once the provider was paid. The first answer after that puts the amount on the
     * balance; for a held order (TripArea's, orderStatus 1) it then books the order again, as
     * /order/reCreateCommonOrder.do does, and answers that as "orderObject"; an order the stand-in
     * doesn't hold costs what was paid for it (orderStatus 2).
     */
    private Object paymentStatus(Call call) {
        Payment payment = payment(call, call.required("dealId"));
        JsonObject result = new JsonObject();
        result.addProperty("payStatus", payment.paid ? 1 : 0);
        if (!payment.paid) {
            return result;
        }
        PayState pay = call.state.of(PayState.class);
        State.Account account = call.state.account(payment.uid);
        if (payment.orderObject == null) {
            pay.deal(account, DEAL_CHARGE, payment.amount, null, payment.companyType);
            JsonObject held = payment.orderId == null ? null
                    : call.state.of(TripArea.Orders.class).get(account.uid, payment.orderId);
            if (held != null && TripArea.num(held, "orderStatus") == 1) {
                payment.orderObject = BookingArea.rebook(call.state, account, held);
            } else {
                if (payment.orderId != null) {
                    pay.deal(account, DEAL_CONSUME, payment.amount, payment.orderId, 1);
                }
                payment.orderObject = new JsonObject();
                payment.orderObject.addProperty("orderStatus", 2);
                payment.orderObject.addProperty("bodyRs", "1");
                payment.orderObject.addProperty("availableAmount", pay.balance(account));
            }
        }
        if (payment.orderId != null) {
            result.add("orderObject", payment.orderObject);
        }
        return result;
    }

    /** The member's deals from stime to etime, newest first, one page (pageNum from 1). */
    private Object dealList(Call call) {
        long from = call.num("stime", 0);
        long to = call.num("etime", Long.MAX_VALUE);
        List<JsonObject> matching = new ArrayList<JsonObject>();
        double totalFee = 0;
        for (JsonObject deal : call.state.of(PayState.class).deals(call.account().uid)) {
            long time = deal.get("dealTime").getAsLong();
            if (time >= from && time <= to) {
                matching.add(deal);
                totalFee += deal.get("quota").getAsDouble();
            }
        }
        int pageSize = (int) call.num("pageSize", 30);
        int start = (int) (call.num("pageNum", 1) - 1) * pageSize;
        JsonArray page = new JsonArray();
        for (int i = Math.max(start, 0); i < Math.min(start + pageSize, matching.size()); i++) {
            page.add(matching.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("dealList", page);
        result.addProperty("totalCount", matching.size());
        result.addProperty("totalFee", totalFee);
        return result;
    }

    /** Pays payQuota of arrears from the bound card: declined unless a test set the card's payments paid. */
    private Object payArrears(Call call) {
        State.Account account = call.account();
        double amount = Double.parseDouble(call.required("payQuota"));
        Boolean cardPays = call.state.of(PayState.class).cardPays.get(account.uid);
        if (!account.profile.has("creditAcount") || cardPays == null || !cardPays) {
            throw StubServer.refuse(NOT_PAID);
        }
        call.state.of(PayState.class).deal(account, DEAL_CHARGE, amount, null, 2);
        return null;
    }

    /**
     * Binds the card after checking the code sent to the holder's phone and the bank; bound from
     * the pay screen (enterFlag 1), it books the member's held orderId again.
     */
    private Object bindCard(Call call) {
        State.Account account = call.account();
        String cardNo = call.required("creditAcount");
        call.required("cvvCode");
        String bankCode = call.required("issuingBankFrpId");
        String phone = call.required("cardholderPhonenum");
        String bankName = null;
        for (String[] bank : BANKS) {
            if (bank[0].equals(bankCode)) {
                bankName = bank[1];
            }
        }
        if (bankName == null || !cardNo.matches("\\d{12,19}")) {
            throw StubServer.refuse(StubServer.MISSING_FIELD);
        }
        if ("ICBCCREDIT".equals(bankCode)) {
            call.required("cardholderName");
            call.required("credNum");
        }
        if (!call.state.useCode(phone, call.str("verifyCode"))) {
            throw StubServer.refuse(VERIFY_CODE_ERROR);
        }
        account.profile.addProperty("creditAcount", cardNo);
        account.profile.addProperty("bankCode", bankCode);
        account.profile.addProperty("bankName", bankName);
        JsonObject held = call.state.of(TripArea.Orders.class).get(account.uid, call.num("orderId", 0));
        if (call.num("enterFlag", 2) == 1 && held != null && TripArea.num(held, "orderStatus") == 1) {
            BookingArea.rebook(call.state, account, held);
        }
        return null;
    }

    /** The content resources' bank list ("banks", "bankVer"). */
    public static JsonObject banks() {
        JsonArray banks = new JsonArray();
        for (String[] bank : BANKS) {
            JsonObject item = new JsonObject();
            item.addProperty("bankCode", bank[0]);
            item.addProperty("bankName", bank[1]);
            banks.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("banks", banks);
        result.addProperty("bankVer", 1);
        return result;
    }
}
