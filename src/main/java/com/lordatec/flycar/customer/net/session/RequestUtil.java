/*
 * Shared helpers for both executors: building the full URL and reading a request's body into
 * bytes.
 */
package com.lordatec.flycar.customer.net.session;

import android.content.Context;

import com.lordatec.common.exception.ErrorCodeException;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.common.util.StreamUtils;
import com.lordatec.flycar.customer.net.ApiRequest;
import com.lordatec.flycar.customer.net.PostRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

import org.apache.http.HttpEntity;

/**
 * 请求的工具类
 */
public class RequestUtil {

    /**
     * Joins the base URL from the current server config's string resource with the request path,
     * adding no separator, for example base + "/user/creditCardBind.do"; every request path in
     * these classes starts with a slash.
     */
    public static String buildUrl(Context context, ApiRequest<?> request) {
        String urlRoot = context.getString(NetworkUtils.getServerConfig(context).getBaseUrlResId());
        String url = urlRoot + request.getUrl();
        return url;
    }

    @SneakyThrows
    public static byte[] readContent(ApiRequest<?> request) {
        try {
            byte[] content = null;
            if (request instanceof PostRequest) {
                PostRequest postRequest = (PostRequest) request;
                HttpEntity entity = postRequest.getContent();
                if (entity != null) {
                    InputStream inputStream = entity.getContent();
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                    StreamUtils.copyStream(inputStream, outputStream);

                    content = outputStream.toByteArray();
                }
            }
            return content;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorCodeException();
        }
    }

}
