/*
 * Runs API requests that need a logged-in session. On each attempt it picks the token and key from
 * AccountStore by the request's SessionType, builds sid, stamp, random, an optional MD5 sign and
 * encrypt_method, sends the request and reads the "rs" response header. An rs of 8 invalidates the
 * stored session and tries once more, while any other rs hands headers and body to the request's
 * own parser. Errors come back as NetworkResponse codes rather than thrown exceptions.
 */
package com.lordatec.flycar.customer.net.session;

import android.content.Context;
import android.util.Log;

import com.lordatec.common.crypto.Md5Util;
import com.lordatec.common.exception.ApiException;
import com.lordatec.common.exception.ErrorCodeException;
import com.lordatec.common.http.LordatecHttpClient;
import com.lordatec.common.http.LordatecRequest;
import com.lordatec.common.http.LordatecResponse;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.net.ApiRequest;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.SessionType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 请求执行器
 */
public class SessionRequestExecutor {

    private Context context;
    private LordatecHttpClient client;
    private AccountStore sessionManager;

    /**
     * Keeps the application context rather than the caller's context, while AccountStore is looked
     * up with the context as passed.
     */
    public SessionRequestExecutor(Context context) {
        this.context = context.getApplicationContext();
        this.sessionManager = AccountStore.getInstance(context);
        this.client = new LordatecHttpClient();
    }

    private LordatecRequest buildRequest(ApiRequest<?> request, String session) {
        Map<String, String> params = buildParams(request, session);
        byte[] bytes = RequestUtil.readContent(request);
        String url = RequestUtil.buildUrl(this.context, request);
        return new LordatecRequest(url, params, bytes);
    }

    /**
     * A null token for the chosen type, or a SessionType other than Enterprise or Personal, throws
     * ErrorCodeException, which execute turns into that exception's error code.
     */
    private String getSessionId(ApiRequest<?> request) throws ApiException, ErrorCodeException {
        String session = null;
        SessionType sessionType = request.getSessionType();
        if (sessionType == SessionType.Enterprise) {
            session = this.sessionManager.getEnterpriseToken();
        } else if (sessionType == SessionType.Personal) {
            session = this.sessionManager.getPersonalToken();
        }
        if(session == null){
            Log.i("RTRequest", sessionType + "session " + session);
            throw new ErrorCodeException("session == null");
        }
        return session;
    }

    private Map<String, String> buildParams(ApiRequest<?> request, String session) {
        String stamp = String.valueOf(System.currentTimeMillis());
        String random = UUID.randomUUID().toString();

        Map<String, String> params = new HashMap<String, String>();
        params.put("sid", session);
        params.put("stamp", stamp);
        params.put("random", random);

        // The key is stored on the request whether or not signing is on.
        String key = getSessionKey(request);
        request.setKey(key);
        if (request.isSign()) {
            StringBuffer sb = new StringBuffer();
            // The signature input is appId, key, stamp and random joined by underscores, for
            // example "A_K_123_<uuid>" for app id A, key K and stamp 123. Its MD5 is uppercased
            // before being sent as sign.
            sb.append(NetworkUtils.getAppId(context)).append("_").append(key).append("_").append(stamp).append("_").append(random);

            String signStr = sb.toString();
            String sign = Md5Util.md5(signStr).toUpperCase();

            params.put("sign", sign);
        }
        params.put("encrypt_method", "5");
        return params;
    }

    /**
     * Returns null for a SessionType other than Enterprise or Personal.
     */
    private String getSessionKey(ApiRequest<?> request) {
        String key = null;
        SessionType sessionType = request.getSessionType();
        if (sessionType == SessionType.Enterprise) {
            key = this.sessionManager.getEnterpriseKey();
        } else if (sessionType == SessionType.Personal) {
            key = this.sessionManager.getPersonalKey();
        }
        return key;
    }

    private String invalidateSession(ApiRequest<?> request) {
        String session = null;
        SessionType sessionType = request.getSessionType();
        if (sessionType == SessionType.Enterprise) {
            session = this.sessionManager.invalidateEnterpriseSession();
        } else if (sessionType == SessionType.Personal) {
            session = this.sessionManager.invalidatePersonalSession();
        }
        return session;
    }

    /**
     * Runs at most two passes. Pass one may end in rs 8, which invalidates the session; pass two
     * reads the session again and returns its parsed reply, and a second rs 8 falls through to -1.
     */
    public <T> NetworkResponse<T> execute(ApiRequest<T> request) {
        for (int i = 0; i < 2; i++) {
            try {
                // Checked on every pass, so the second attempt also returns -2 when the network
                // has dropped.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    return new NetworkResponse<T>(-2);
                }

                String session = getSessionId(request);
                LordatecRequest lordatecRequest = buildRequest(request, session);

                LordatecResponse lordatecResponse = client.performRequest(lordatecRequest);

                String result = lordatecResponse.getHeaders().get("rs");
                // A missing or non-numeric rs value throws here and ends in the generic catch,
                // giving -1.
                int rs = Integer.valueOf(result);
                // rs == 8: invalidate the session and retry
                if (rs == 8) {
                    Log.i("RTRequest", "invalidate session");
                    // The returned value is ignored, and the next pass fetches the session again
                    // through getSessionId.
                    invalidateSession(request);
                } else {
                    return request.parseNetworkResponse(lordatecResponse.getHeaders(),
                            lordatecResponse.getBody());
                }
            } catch (ErrorCodeException e) {
                e.printStackTrace();
                return new NetworkResponse<T>(e.getErrorCode());
            } catch (ApiException e) {
                e.printStackTrace();
                // ApiException maps to -2, the same code used for no network.
                return new NetworkResponse<T>(-2);
            } catch (Exception e) {
                // Any other exception returns -1 without printing a stack trace.
                return new NetworkResponse<T>(-1);
            }
        }
        return new NetworkResponse<T>(-1);
    }
}
