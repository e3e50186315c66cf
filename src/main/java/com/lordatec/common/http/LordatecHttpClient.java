/*
 * Sends one LordatecRequest over its own HttpURLConnection and returns a LordatecResponse.
 * performRequest builds the url with buildUrl, writes the body, then collects the status, headers
 * and payload, reading the payload through readAll. Any IOException from encoding, connecting,
 * writing or reading comes out as ApiException, and the connection is disconnected in every case.
 */
package com.lordatec.common.http;

import com.lordatec.common.exception.ApiException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sends a request as a POST over HttpURLConnection: the parameters in the query string, the body
 * as it is. A server that can't be reached or read gives ApiException.
 */
public class LordatecHttpClient {
    private static final int TIMEOUT_MS = 15000;

    public LordatecResponse performRequest(LordatecRequest request) throws ApiException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(buildUrl(request)).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            connection.setRequestMethod(HttpMethod.POST.name());
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // A null body goes out as zero bytes; fixed-length mode streams the body without
            // buffering it, so exactly body.length bytes must then be written.
            byte[] body = request.getBody() == null ? new byte[0] : request.getBody();
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();

            int status = connection.getResponseCode();
            // Keys compare without case. The null key, which HttpURLConnection gives to the status
            // line, is skipped, and a repeated header keeps only its first value.
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            // Statuses of 400 and up are read from the error stream, which may be null; readAll
            // then returns an empty body instead of failing.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new LordatecResponse(status, headers, readAll(in));
        } catch (IOException e) {
            throw new ApiException("request to " + request.getUrl() + " failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String buildUrl(LordatecRequest request) throws IOException {
        StringBuilder url = new StringBuilder(request.getUrl());
        if (request.getParams() != null && !request.getParams().isEmpty()) {
            // Starts with '?' unless the url already holds one, then joins the pairs with '&': url
            // h/p?a=1 with params {b=c d} gives h/p?a=1&b=c+d.
            char separator = url.indexOf("?") < 0 ? '?' : '&';
            for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                url.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                separator = '&';
            }
        }
        return url.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
        }
        return out.toByteArray();
    }
}
