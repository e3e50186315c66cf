// Stand-in for the car-booking server: one decoded call (path, query parameters, JSON body, session).
package com.lordatec.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class Call {
    public final String path;
    public final Map<String, String> params;
    public final JsonObject body;
    /** Null for the login and for PLAIN paths. */
    public final State.Session session;
    public final State state;

    Call(String path, Map<String, String> params, JsonObject body, State.Session session, State state) {
        this.path = path;
        this.params = params;
        this.body = body;
        this.session = session;
        this.state = state;
    }

    /** A body field as text, or null when absent. */
    public String str(String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A body field that must be there and not blank; else the call is refused with MISSING_FIELD. */
    public String required(String name) {
        String value = str(name);
        if (value == null || value.trim().isEmpty()) {
            throw StubServer.refuse(StubServer.MISSING_FIELD);
        }
        return value;
    }

    public long num(String name, long fallback) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsLong();
    }

    /** The logged-in member of a PERSONAL call. */
    public State.Account account() {
        return session == null ? null : state.account(session.uid);
    }
}
