/*
 * Posts a form-encoded config request from a new background thread and turns the answer into a
 * ConfigResponse. requestConfig reads the URL on the caller's thread. post then builds the body,
 * sends it, and returns the answer text for a 200 status. The outcome is handed back on the main
 * looper. Each call opens its own thread and connection, and calls share no state.
 */
package com.valtevio.ad.ydadlib.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts the config request to the URL in the manifest meta-data "yun_config_url".
 */
public final class RequestManager {
    private static final RequestManager instance = new RequestManager();
    /**
     * Used as both the connect timeout and the read timeout, so each phase may take up to 15
     * seconds on its own.
     */
    private static final int TIMEOUT_MS = 15000;

    private RequestManager() {
    }

    public static RequestManager instance() {
        return instance;
    }

    /**
     * Sends params form-encoded on a background thread. The callback runs on the main looper:
     * any parsed answer goes to onSuccess, whatever its code; a missing URL, an IO or HTTP error
     * or an unreadable answer goes to onFailure.
     */
    public void requestConfig(Context context, final Map<String, String> params, final RequestCallback callback) {
        // Read before the thread starts; a missing value is reported only later, from the worker,
        // through onFailure.
        final String url = readConfigUrl(context);
        // Created on the calling thread but bound to the main looper, so callbacks land on the
        // main thread whatever thread called.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ConfigResponse response = null;
                Throwable error = null;
                try {
                    // Turning a missing URL into an exception sends it down the same onFailure
                    // path as network errors.
                    if (url == null) {
                        throw new IOException("no yun_config_url meta-data");
                    }
                    // A body that isn't JSON, or that lacks an integer "code", throws here and
                    // becomes a failure.
                    response = new ConfigResponse(new JSONObject(post(url, params)));
                } catch (Exception e) {
                    error = e;
                }
                // Final copies, because the anonymous Runnable can only capture final locals;
                // exactly one of the two is non-null.
                final ConfigResponse result = response;
                final Throwable failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            callback.onFailure(failure);
                        } else {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        }).start();
    }

    private static String readConfigUrl(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data at all; that case and a
            // missing key both give null.
            return info.metaData == null ? null : info.metaData.getString("yun_config_url");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String post(String url, Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        // Pairs follow the map's iteration order. For example, {a=1, b=x y, c=null} gives
        // "a=1&b=x+y&c=", since URLEncoder writes a space as + and a null value is sent as empty.
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            String value = param.getValue() == null ? "" : param.getValue();
            body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            // The body is fully written before getResponseCode, which waits for the server's
            // answer.
            out.close();
            int status = connection.getResponseCode();
            // Any status other than 200, even another 2xx, is treated as a failure.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                answer.write(buffer, 0, n);
            }
            in.close();
            // Decoded as UTF-8, whatever charset the server declares.
            return answer.toString("UTF-8");
        } finally {
            // Runs on success and on any exception above.
            connection.disconnect();
        }
    }
}
