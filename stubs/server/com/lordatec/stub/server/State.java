// Stand-in for the car-booking server: its state in memory (accounts, sessions, verification
// codes). Other areas keep their own state objects here through of(Class).
package com.lordatec.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class State {
    /** How many codes a phone may be sent. */
    public static final int CODES_PER_PHONE = 5;

    public static class Account {
        public final long uid;
        public String phone;
        public String password;
        public boolean blocked;
        /** Member info fields as the app reads them (memberName, sex, integral...); memberPhone is set on reading. */
        public final JsonObject profile = new JsonObject();

        Account(long uid, String phone, String password) {
            this.uid = uid;
            this.phone = phone;
            this.password = password;
        }
    }

    public static class Session {
        public final String sid;
        public final String key;
        public final String appKey;
        /** 0 for an app (enterprise) session, else the member's uid. */
        public final long uid;
        public boolean kicked;

        Session(String sid, String key, String appKey, long uid) {
            this.sid = sid;
            this.key = key;
            this.appKey = appKey;
            this.uid = uid;
        }
    }

    public final Map<String, Account> accounts = new HashMap<String, Account>();
    public final Map<String, Session> sessions = new HashMap<String, Session>();
    public final Map<String, List<String>> sentCodes = new HashMap<String, List<String>>();
    private final Map<Class<?>, Object> areaStates = new HashMap<Class<?>, Object>();
    private final Random random = new Random();
    private long nextUid = 10001;

    /** The state object of an area, made with its no-argument constructor on first use. */
    public synchronized <T> T of(Class<T> type) {
        Object value = areaStates.get(type);
        if (value == null) {
            try {
                value = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            areaStates.put(type, value);
        }
        return type.cast(value);
    }

    public synchronized Account createAccount(String phone, String password) {
        Account account = new Account(nextUid++, phone, password);
        account.profile.addProperty("recomCode", "R" + account.uid);
        // Every member has the personal pay account (no business id), open for booking and calling now.
        account.profile.add("memberAccounts", com.google.gson.JsonParser.parseString("[{\"businessName\":\"个人账户\","
                + "\"busiTypes\":[{\"busiType\":1,\"isAuth\":1},{\"busiType\":2,\"isAuth\":1}],\"isLastSettleAccount\":1}]"));
        CouponsArea.reach(account);
        accounts.put(phone, account);
        return account;
    }

    public synchronized Account account(long uid) {
        for (Account account : accounts.values()) {
            if (account.uid == uid) {
                return account;
            }
        }
        return null;
    }

    public synchronized Session openSession(String key, String appKey, long uid) {
        if (uid != 0) {
            // A member has one live session: a new login turns earlier ones away with rs 9.
            for (Session other : sessions.values()) {
                other.kicked |= other.uid == uid;
            }
        }
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""), key, appKey, uid);
        sessions.put(session.sid, session);
        return session;
    }

    /** Sends a new four-digit code to the phone, the length the app checks (printed, and kept for the phone's inbox). */
    public synchronized String sendCode(String phone) {
        List<String> codes = sentCodes.get(phone);
        if (codes == null) {
            codes = new ArrayList<String>();
            sentCodes.put(phone, codes);
        }
        if (codes.size() >= CODES_PER_PHONE) {
            return null;
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.add(code);
        System.out.println("SMS to " + phone + ": verification code " + code);
        return code;
    }

    /** True when code is the last one sent to the phone; a matching code is used up. */
    public synchronized boolean useCode(String phone, String code) {
        List<String> codes = sentCodes.get(phone);
        if (code == null || codes == null || codes.isEmpty() || !code.equals(codes.get(codes.size() - 1))) {
            return false;
        }
        codes.set(codes.size() - 1, "");
        return true;
    }
}
