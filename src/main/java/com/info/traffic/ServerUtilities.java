/*
 * Registers a device with a server by sending form-encoded POST requests to the URL held in
 * CommonUtilities.All_URL, retrying with a growing delay. register first calls
 * SettingAppEnvornment, which logs All_URL before and after CommanFunction.setUrlByStateId,
 * because that call may change the URL that register then reads. register then builds the form
 * fields and hands them to post. post writes the fields as a fixed-length body and turns any
 * status other than 200 into an IOException, which is what register retries on. unregister sends a
 * single POST and ignores any failure.
 */
package com.info.traffic;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public final class ServerUtilities {

    /**
     * Total number of POST attempts, the first one included; there is no sleep after the fifth
     * failure.
     */
    private static final int MAX_ATTEMPTS = 5;
    /**
     * Base delay before the first retry, in milliseconds.
     */
    private static final int BACKOFF_MILLI_SECONDS = 2000;
    private static final Random random = new Random();
    public static String ImNo = "";

    static boolean register(final Context context,
            final String regId, final String imeiNo) {

        Log.i("===", "registering device (regId = " + regId + ")");
        Log.i("===", "registering device (cityidId = " + CommonUtilities.CITY_ID + ")");

        SettingAppEnvornment(context);

        String serverUrl = CommonUtilities.All_URL;
        Map<String, String> params = new HashMap<String, String>();
        params.put("regid", regId);
        params.put("imeiNo", imeiNo);
        params.put("cityid", CommonUtilities.CITY_ID);
        params.put("key", "deviceReg");

        // The random extra of 0–999 ms is drawn once and then doubled with the base. With an extra
        // of 500, the waits are 2500, 5000, 10000 and 20000 ms, so the worst case sleeps about
        // 37.5 s in total.
        long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);

        for (int i = 1; i <= MAX_ATTEMPTS; i++) {
            try {
                post(serverUrl, params);
                return true;

            } catch (IOException e) {

                // Leaves right after the last failed attempt so the caller gets false without
                // waiting again.
                if (i == MAX_ATTEMPTS) {
                    break;
                }
                try {

                    Thread.sleep(backoff);
                } catch (InterruptedException e1) {
                    // Restores the interrupt flag that catching InterruptedException cleared, so
                    // code up the stack can still see it, and gives up on the remaining attempts.
                    Thread.currentThread().interrupt();
                    return false;
                }
                backoff *= 2;
            }
        }

        return false;
    }

    /**
     * Posts an empty map, so the body is empty and the fixed length is zero; an IOException is
     * swallowed and the caller gets no result.
     */
    static void unregister(final Context context, final String regId) {

        String serverUrl = CommonUtilities.All_URL;
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            post(serverUrl, params);
        } catch (IOException e) {

        }
    }

    public static void post(String endpoint, Map<String, String> params)
            throws IOException {

        Log.e("====on post url====", "==" + endpoint);
        URL url;
        try {
            Log.e("====on post url====", "=try=");
            url = new URL(endpoint);

        } catch (MalformedURLException e) {
            // Rethrown as an unchecked exception, so register's IOException handler does not retry
            // a malformed All_URL and the exception escapes to its caller.
            throw new IllegalArgumentException("invalid url: " + endpoint);
        }

        // Joins key=value pairs with '&' in HashMap iteration order, which is unspecified; keys
        // and values are appended as given, with no URL encoding.
        StringBuilder bodyBuilder = new StringBuilder();

        for (Iterator<Map.Entry<String, String>> iterator = params.entrySet()
                .iterator(); iterator.hasNext();) {

            Map.Entry<String, String> param = iterator.next();
            bodyBuilder.append(param.getKey()).append('=')
                    .append(param.getValue());

            if (iterator.hasNext()) {
                bodyBuilder.append('&');
            }
        }

        String body = bodyBuilder.toString();
        Log.e("SERVICER UT ME Post ", "Posting '" + body + "' to " + url);

        // Uses the platform default charset, which is UTF-8 on Android; the byte count, not the
        // character count, sets the streaming length.
        byte[] bytes = body.getBytes();

        HttpURLConnection conn = null;
        try {

            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Fixed-length mode sends Content-Length up front and streams without buffering, so
            // exactly bytes.length bytes must be written.
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded;charset=UTF-8");

            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();

            // handle the response
            String msg = conn.getResponseMessage().toString();

            Log.e("SERVICER UT ME PostTEST ", "msg " + msg);
            // getResponseCode waits for the status line. Any code other than 200, including other
            // 2xx codes, becomes an IOException that register counts as a failed attempt.
            int status = conn.getResponseCode();

            Log.e("SERVICER UT ME Post ", "status " + status);
            if (status != HttpURLConnection.HTTP_OK) {

                throw new IOException("Post failed with error code " + status);
            }

        } finally {

            // Runs on both the success and the failure path, so the connection is released even
            // when the status check throws.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static void SettingAppEnvornment(Context context) {
        Log.e("Active URL..Before Set", CommonUtilities.All_URL);
        CommanFunction.setUrlByStateId(context, CommonUtilities.STATE_ID);
        Log.e("Active URL..After Set", CommonUtilities.All_URL);
    }
}
