/*
 * Sends each request as a UTF-8 form POST on a background thread and hands the result to a
 * RequestCallback on the main thread. post builds the form; the worker then runs send and turns
 * the reply's code into success or a RequestError. deliver posts that outcome through the
 * main-looper handler.
 */
package network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torrora.android.sdk.SdkContextHolder;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import renlaro.UserDataManager;
import util.DeviceIds;

/**
 * POSTs a form to the SDK server's /v1/... paths and answers on the main thread. The server replies
 * {"code":0,"message":...,"data":...}; a non-zero code, a non-200 status or no reply is a failure.
 * The base URL is the manifest meta-data QG_SERVER_URL.
 */
public final class HttpClient {
    private static final String TAG = "QGHttpClient";
    /**
     * Cached pool: idle threads are reused and a new one starts whenever all are busy, so requests
     * run in parallel with no queue.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpClient() {
    }

    public static void request(String path, Map<String, ?> params, RequestCallback callback) {
        post(path, params, callback);
    }

    public static void post(final String path, Map<String, ?> params, final RequestCallback callback) {
        // Insertion order fixes the body order: deviceId, the stored authToken, then the caller's
        // params. A param with the same key replaces the stored value, as autoLogin's authToken
        // does.
        final Map<String, Object> form = new LinkedHashMap<>();
        Context context = SdkContextHolder.getInstance().getContext();
        form.put("deviceId", DeviceIds.getAndroidId(context));
        if (UserDataManager.authToken != null && !UserDataManager.authToken.isEmpty()) {
            form.put("authToken", UserDataManager.authToken);
        }
        if (params != null) {
            form.putAll(params);
        }
        // baseUrl runs on the caller's thread, so missing meta-data throws here instead of
        // reaching the callback.
        final String url = baseUrl(context) + path;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject reply = null;
                RequestError error;
                try {
                    reply = new JSONObject(send(url, form));
                    // A reply without a code counts as -1, a failure. {"code":0} succeeds, and
                    // {"code":1001,"message":"x"} becomes RequestError(1001, "x").
                    int code = reply.optInt("code", -1);
                    error = code == 0 ? null : new RequestError(code, reply.optString("message"));
                } catch (Exception e) {
                    Log.w(TAG, path + " " + e);
                    // Timeouts, a non-200 status and a body that is not a JSON object all end here
                    // with code -1.
                    error = new RequestError(-1, String.valueOf(e.getMessage()));
                }
                deliver(callback, reply, error);
            }
        });
    }

    private static void deliver(final RequestCallback callback, final JSONObject reply, final RequestError error) {
        // With no callback, the request is still sent and its result is dropped.
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (error == null) {
                    callback.onSuccess(reply);
                } else {
                    callback.onFailed(error);
                }
            }
        });
    }

    private static String send(String url, Map<String, Object> form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, Object> entry : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Each value goes through String.valueOf, so null is sent as the text null and numbers
            // as their decimal text.
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Ten seconds to connect and fifteen per read; a timeout throws, which run reports as
            // a failure.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Only 200 is accepted; any other status, other 2xx codes included, fails with "HTTP
            // <code>".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return bytes.toString("UTF-8");
        } finally {
            // Disconnect runs on every path, whether or not an error occurred.
            connection.disconnect();
        }
    }

    private static String baseUrl(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle gives a NullPointerException, which is rethrown below
            // with the key's name.
            return info.metaData.getString("QG_SERVER_URL");
        } catch (Exception e) {
            throw new IllegalStateException("QG_SERVER_URL meta-data is missing", e);
        }
    }
}
