/*
 * Performs the login call without a session. It builds query params, gets the body bytes and URL
 * through RequestUtil, sends the request on its own LordatecHttpClient and lets LoginRequest parse
 * the headers and body. Unlike SessionRequestExecutor, it sends no sid or sign and never retries.
 * Failures come back as NetworkResponse codes instead of exceptions.
 */
package com.lordatec.flycar.customer.net.session;

import android.content.Context;

import com.lordatec.common.exception.ErrorCodeException;
import com.lordatec.common.http.LordatecHttpClient;
import com.lordatec.common.http.LordatecRequest;
import com.lordatec.common.http.LordatecResponse;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.request.LoginRequest;
import com.lordatec.flycar.customer.net.request.LoginResult;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 登录请求器
 */
public class LoginExecutor {

    private Context context;
    private LordatecHttpClient client;

    public LoginExecutor(Context context) {
        this.context = context;
        this.client = new LordatecHttpClient();
    }

    /**
     * Collects the params, the body bytes and the full URL for one LordatecRequest; the body is
     * null when the LoginRequest is not a PostRequest.
     */
    private LordatecRequest buildRequest(LoginRequest loginRequest) {
        Map<String, String> params = buildParams(loginRequest);
        byte[] bytes = RequestUtil.readContent(loginRequest);
        String url = RequestUtil.buildUrl(this.context, loginRequest);
        return new LordatecRequest(url, params, bytes);
    }

    /**
     * Sends only a timestamp in milliseconds, a fresh UUID and the fixed encrypt_method "5", the
     * same three values SessionRequestExecutor adds next to its sid.
     */
    private Map<String, String> buildParams(LoginRequest loginRequest) {
        String stamp = String.valueOf(System.currentTimeMillis());
        String random = UUID.randomUUID().toString();

        Map<String, String> params = new HashMap<String, String>();
        params.put("stamp", stamp);
        params.put("random", random);
        params.put("encrypt_method", "5");
        return params;
    }

    /**
     * Returns -2 when no network is found or on any unexpected exception. It returns -1 on
     * ErrorCodeException, which includes an IOException raised while RequestUtil reads the body.
     */
    public NetworkResponse<LoginResult> login(LoginRequest loginRequest) {
        NetworkResponse<LoginResult> response;
        try {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                response = new NetworkResponse<LoginResult>(-2);
            } else {
                LordatecRequest request = buildRequest(loginRequest);

                LordatecResponse lordatecResponse = client.performRequest(request);

                response = loginRequest.parseNetworkResponse(lordatecResponse.getHeaders(),
                        lordatecResponse.getBody());
            }
        } catch (ErrorCodeException e) {
            e.printStackTrace();
            response = new NetworkResponse<LoginResult>(-1);
        } catch (Exception e) {
            e.printStackTrace();
            response = new NetworkResponse<LoginResult>(-2);
        }
        return response;
    }
}
