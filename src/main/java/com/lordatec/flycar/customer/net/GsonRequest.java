/*
 * Turns a request object into a JSON POST body, and a response body back into a NetworkResponse.
 * getContent serializes getJsonEntity with the shared Gson, then encodes the bytes: login requests
 * go through PushXorCodec, every other request through XorCipher with the key from ApiRequest.
 * parseNetworkResponse reverses this and reads the result code from the "rs" header and the date
 * from the RFC 822 "Date" header. It hands the decoded text to parseData, which uses
 * getResultClass, or else getResultType.
 */
package com.lordatec.flycar.customer.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lordatec.common.crypto.XorCipher;
import com.lordatec.common.exception.ErrorCodeException;
import com.lordatec.common.push.PushXorCodec;
import com.lordatec.flycar.customer.net.request.LoginRequest;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;

public abstract class GsonRequest<T> extends PostRequest<T> {
    private static final String TAG = "RTRequest";
    private XorCipher mBitCoder = new XorCipher();

    protected Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .enableComplexMapKeySerialization()
            .create();

    /**
     * Returns null when headers are null, when the Date header is missing or empty, or when
     * parsing fails.
     */
    private Date getDate(Map<String, String> headers) {
        try {
            String dateStr = null;
            if(headers != null) {
                dateStr = headers.get("Date");
            }

            if (!TextUtils.isEmpty(dateStr)) {
                // EEE, d MMM yyyy HH:mm:ss zzz 表示RFC822时间格式
                SimpleDateFormat df = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
                return df.parse(dateStr);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * By default the request serializes itself; a null return leaves getContent with a null
     * entity.
     */
    protected Object getJsonEntity() {
        return this;
    }

    @Override
    public HttpEntity getContent() {
        try {
            Object entity = getJsonEntity();
            HttpEntity httpEnitty = null;
            if (entity != null) {
                String data = gson.toJson(entity);

                Log.i(TAG, "请求地址：" + getUrl());
                Log.i(TAG, "请求参数：" + data);

                if (isEncrypt()) {
                    // Login bodies use PushXorCodec, which takes no key; other bodies need
                    // getKey() to be set, because XorCipher encodes with it.
                    if (this instanceof LoginRequest) {
                        byte[] bs = data.getBytes();
                        byte[] result = PushXorCodec.xorEncode(bs);

                        httpEnitty = new ByteArrayEntity(result);
                    } else {
                        byte[] bs = mBitCoder.encrypt(data, getKey());
                        httpEnitty = new ByteArrayEntity(bs);
                    }
                } else {
                    httpEnitty = new StringEntity(data);
                }
            }
            return httpEnitty;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in serializing or encoding surfaces as an ErrorCodeException that
            // carries the cause.
            throw new ErrorCodeException("请求数据JSON封装异常", e);
        }
    }

    protected abstract Class<T> getResultClass();

    protected Type getResultType() {
        return null;
    }

    /**
     * The class wins when both are given; with neither, the result is null.
     */
    protected T parseData(int error_code, String s) {
        T result = null;
        Class<T> clazz = getResultClass();
        Type type = getResultType();

        if(clazz != null) {
            result = gson.fromJson(s, clazz);
        } else if(type != null) {
            result = gson.fromJson(s, type);
        }
        return result;
    }

    @Override
    public NetworkResponse<T> parseNetworkResponse(Map<String, String> headers, byte[] data) throws ErrorCodeException {
        try {
            // A missing or non-numeric rs header throws here and is rethrown below as
            // ErrorCodeException; "1" gives rs 1, which NetworkResponse counts as success.
            int rs = Integer.valueOf(headers.get("rs"));
            Date date = getDate(headers);
            NetworkResponse<T> response = null;

            if (data != null) {
                String _data = null;
                // Decoding must mirror getContent: the same codec choice and, for non-login
                // requests, the same key.
                if (this instanceof LoginRequest) {
                    _data = new String(PushXorCodec.xorDecode(data));
                } else {
                    _data = mBitCoder.decrypt(data, getKey());
                }

                Log.i(TAG, "响应rs:" + rs);
                Log.i(TAG, "响应数据:" + _data);

                if (!TextUtils.isEmpty(_data)) {
                    T result = parseData(rs, _data);
                    response = new NetworkResponse<T>(result, rs);
                }
            }

            // Covers a null body or empty decoded text: the response carries only the rs code,
            // with null data.
            if (response == null) {
                response = new NetworkResponse<T>(rs);
            }

            response.setDate(date);

            return response;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ErrorCodeException("响应数据解析异常", e);
        }
    }
}
