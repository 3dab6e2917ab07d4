package com.info.comman;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the challan REST service: JSON bodies, the session id of the login call in a
 * "sessionid" header, and the answer body returned as text.
 */
public class ChallanWebService {

    public static String sendPost(String url, String jsonBody, String sessionId) throws Exception {
        HttpURLConnection conn = open(url, sessionId);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        OutputStream os = conn.getOutputStream();
        os.write(jsonBody.getBytes("UTF-8"));
        os.close();
        return read(conn);
    }

    public static String sendGet(String url, String sessionId) throws Exception {
        HttpURLConnection conn = open(url, sessionId);
        conn.setRequestMethod("GET");
        return read(conn);
    }

    private static HttpURLConnection open(String url, String sessionId) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty("sessionid", sessionId);
        return conn;
    }

    private static String read(HttpURLConnection conn) throws Exception {
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            throw new Exception("HTTP " + code);
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        reader.close();
        conn.disconnect();
        return sb.toString();
    }
}
