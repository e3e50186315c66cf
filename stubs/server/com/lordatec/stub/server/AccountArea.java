// Stand-in for the car-booking server: the account paths (verification code, register, login and
// auto login, member info, find password, modify password, modify phone), and the operators' calls
// that give a member a business account or take it away.
package com.lordatec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

public class AccountArea implements StubServer.Area {
    static final int WRONG_PASSWORD = 101;
    static final int NOT_REGISTERED = 107;
    static final int VERIFY_CODE_ERROR = 114;
    static final int OLD_PASSWORD_ERROR = 115;
    static final int TOO_MANY_CODES = 117;
    static final int ACCOUNT_ERROR = 119;
    static final int INVITE_CODE_ERROR = 122;
    static final int PHONE_EXISTS = 130;

    /** Code types the app sends: 1 find password, 2 register or card binding, 3 new phone. */
    static final int CODE_FIND_PASSWORD = 1;

    @Override
    public void register(final StubServer server) {
        server.register("/user/login.do", StubServer.Level.LOGIN, call -> login(server, call));
        server.register("/user/sendCode.do", StubServer.Level.ENTERPRISE, this::sendCode);
        server.register("/user/registe.do", StubServer.Level.ENTERPRISE, this::register);
        server.register("/user/myData.do", StubServer.Level.PERSONAL, this::memberInfo);
        server.register("/serve/user/findpass.do", StubServer.Level.ENTERPRISE, this::findPassword);
        server.register("/user/updatepass.do", StubServer.Level.PERSONAL, this::modifyPassword);
        server.register("/user/updatePhone.do", StubServer.Level.PERSONAL, this::modifyPhone);
        // Answers the last code that sendCode recorded for that phone, or nothing when none was
        // sent, so tests can read over HTTP the code that a real SMS would carry to the handset.
        server.register("/stub/sms", StubServer.Level.PLAIN, call -> lastCode(call.state, call.params.get("phone")));
        server.register("/stub/business", StubServer.Level.PLAIN, this::addBusiness);
        server.register("/stub/business/remove", StubServer.Level.PLAIN, call -> removeBusiness(member(call),
                Long.parseLong(call.params.get("businessId"))));
    }

    private static State.Account member(Call call) {
        State.Account account = call.state.accounts.get(call.params.get("phone"));
        if (account == null) {
            throw StubServer.refuse(NOT_REGISTERED);
        }
        return account;
    }

    /**
     * Gives the member a business account as memberAccounts lists it: businessId, businessName, its
     * services (busiTypes, e.g. 1,2: each open), isMatchCar (1 the business's cars on a map, else
     * 2) and its place (businessAddress, businessLatitude, businessLongitude). One of the same id
     * is replaced. Answers the member's accounts.
     */
    private Object addBusiness(Call call) {
        State.Account account = member(call);
        JsonObject business = new JsonObject();
        business.addProperty("businessId", Long.parseLong(call.params.get("businessId")));
        business.addProperty("businessName", call.params.get("businessName"));
        JsonArray types = new JsonArray();
        for (String type : call.params.getOrDefault("busiTypes", "1,2").split(",")) {
            JsonObject busiType = new JsonObject();
            busiType.addProperty("busiType", Integer.parseInt(type.trim()));
            busiType.addProperty("isAuth", 1);
            types.add(busiType);
        }
        business.add("busiTypes", types);
        business.addProperty("isMatchCar", "1".equals(call.params.get("isMatchCar")) ? 1 : 2);
        business.addProperty("businessAddress", call.params.get("businessAddress"));
        business.addProperty("businessLatitude", Double.parseDouble(call.params.getOrDefault("businessLatitude", "0")));
        business.addProperty("businessLongitude", Double.parseDouble(call.params.getOrDefault("businessLongitude", "0")));
        JsonArray accounts = removeBusiness(account, business.get("businessId").getAsLong());
        accounts.add(business);
        return accounts;
    }

    /** Takes the business account of that id from the member; answers the member's accounts. */
    private static JsonArray removeBusiness(State.Account account, long businessId) {
        JsonArray accounts = account.profile.getAsJsonArray("memberAccounts");
        for (int i = accounts.size() - 1; i >= 0; i--) {
            JsonElement id = accounts.get(i).getAsJsonObject().get("businessId");
            if (id != null && id.getAsLong() == businessId) {
                accounts.remove(i);
            }
        }
        return accounts;
    }

    /** Without acct an app (enterprise) session, with acct and password a member's. */
    private Object login(StubServer server, Call call) throws Exception {
        String key = server.rsaDecrypt(call.str("key"));
        if (key == null || key.isEmpty()) {
            throw StubServer.refuse(StubServer.MISSING_FIELD);
        }
        if (server.appId(call.str("appKey")) == null) {
            throw StubServer.refuse(StubServer.BAD_SIGN);
        }
        long uid = 0;
        if (call.str("acct") != null) {
            String phone = server.rsaDecrypt(call.str("acct"));
            String password = server.rsaDecrypt(call.str("password"));
            if (phone == null || phone.isEmpty() || password == null || password.isEmpty()) {
                throw StubServer.refuse(StubServer.MISSING_FIELD);
            }
            State.Account account = call.state.accounts.get(phone);
            if (account == null) {
                throw StubServer.refuse(NOT_REGISTERED);
            }
            if (account.blocked) {
                throw StubServer.refuse(ACCOUNT_ERROR);
            }
            if (!account.password.equals(password)) {
                throw StubServer.refuse(WRONG_PASSWORD);
            }
            uid = account.uid;
        }
        JsonObject result = new JsonObject();
        SettingsArea.addUpgrade(call, result);
        // A member on a version below the lowest allowed gets no session, only the forced upgrade.
        if (uid == 0 || result.get("verStatus").getAsInt() != SettingsArea.FORCED) {
            State.Session session = call.state.openSession(key, call.str("appKey"), uid);
            result.addProperty("sid", session.sid);
            result.addProperty("uid", uid);
        }
        result.addProperty("serverTime", System.currentTimeMillis());
        return result;
    }

    private Object sendCode(Call call) {
        String phone = phone(call, "phoneNum");
        if (call.num("type", 0) == CODE_FIND_PASSWORD && !call.state.accounts.containsKey(phone)) {
            throw StubServer.refuse(NOT_REGISTERED);
        }
        if (call.state.sendCode(phone) == null) {
            throw StubServer.refuse(TOO_MANY_CODES);
        }
        return null;
    }

    private Object register(Call call) {
        String phone = phone(call, "phoneNum");
        String password = call.required("password");
        if (call.state.accounts.containsKey(phone)) {
            throw StubServer.refuse(PHONE_EXISTS);
        }
        String inviteCode = call.str("inviteCode");
        State.Account inviter = null;
        if (inviteCode != null && !inviteCode.isEmpty()) {
            inviter = call.state.accounts.get(inviteCode);
            for (State.Account account : call.state.accounts.values()) {
                if (inviteCode.equals(account.profile.get("recomCode").getAsString())) {
                    inviter = account;
                }
            }
            if (inviter == null) {
                throw StubServer.refuse(INVITE_CODE_ERROR);
            }
        }
        if (!call.state.useCode(phone, call.str("veriyCode"))) {
            throw StubServer.refuse(VERIFY_CODE_ERROR);
        }
        State.Account account = call.state.createAccount(phone, password);
        if (call.str("memberName") != null) {
            account.profile.addProperty("memberName", call.str("memberName"));
        }
        if (inviter != null) {
            // The new member and the one who invited it each earn a referred friend's points.
            CouponsArea.reward(call.state, inviter, CouponsArea.REFERRAL);
            CouponsArea.reward(call.state, account, CouponsArea.REFERRAL);
        }
        return Collections.singletonMap("uid", account.uid);
    }

    /** The member info as GetMemberInfoResult reads it: {"memberInfo": {...}}. */
    private Object memberInfo(Call call) {
        State.Account account = call.account();
        JsonObject info = account.profile.deepCopy();
        info.addProperty("memberPhone", account.phone);
        JsonObject result = new JsonObject();
        result.add("memberInfo", info);
        return result;
    }

    private Object findPassword(Call call) {
        String phone = phone(call, "phoneNum");
        String password = call.required("password");
        State.Account account = call.state.accounts.get(phone);
        if (account == null) {
            throw StubServer.refuse(NOT_REGISTERED);
        }
        if (!call.state.useCode(phone, call.str("phcode"))) {
            throw StubServer.refuse(VERIFY_CODE_ERROR);
        }
        account.password = password;
        return null;
    }

    private Object modifyPassword(Call call) {
        State.Account account = call.account();
        String newPassword = call.required("newPassword");
        if (!account.password.equals(call.str("oldPassword"))) {
            throw StubServer.refuse(OLD_PASSWORD_ERROR);
        }
        account.password = newPassword;
        return null;
    }

    private Object modifyPhone(Call call) {
        State.Account account = call.account();
        String phone = phone(call, "newPhone");
        if (!account.password.equals(call.str("password"))) {
            throw StubServer.refuse(OLD_PASSWORD_ERROR);
        }
        if (call.state.accounts.containsKey(phone)) {
            throw StubServer.refuse(PHONE_EXISTS);
        }
        if (!call.state.useCode(phone, call.str("verifyCode"))) {
            throw StubServer.refuse(VERIFY_CODE_ERROR);
        }
        call.state.accounts.remove(account.phone);
        account.phone = phone;
        call.state.accounts.put(phone, account);
        return null;
    }

    /** A mainland mobile number: 11 digits starting with 1; anything else is an account error. */
    private static String phone(Call call, String field) {
        String phone = call.str(field);
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw StubServer.refuse(ACCOUNT_ERROR);
        }
        return phone;
    }

    private static String lastCode(State state, String phone) {
        List<String> codes = state.sentCodes.get(phone);
        return codes == null || codes.isEmpty() ? "" : codes.get(codes.size() - 1);
    }
}
