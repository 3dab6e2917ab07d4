package com.info.traffic;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/** Form POSTs and GETs to the handlers; the answer body comes back as text. */
public class CustomHttpClient {

    public static final int HTTP_TIMEOUT = 30 * 1000;

    public static String executeHttpPost(String url, ArrayList<NameValuePair> postParameters) throws Exception {
        StringBuilder form = new StringBuilder();
        if (postParameters != null) {
            for (NameValuePair pair : postParameters) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection con = open(url);
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = con.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        return read(con);
    }

    public static String executeHttpGet(String url) throws Exception {
        HttpURLConnection con = open(url);
        con.setRequestMethod("GET");
        return read(con);
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setConnectTimeout(HTTP_TIMEOUT);
        con.setReadTimeout(HTTP_TIMEOUT);
        return con;
    }

    private static String read(HttpURLConnection con) throws Exception {
        int code = con.getResponseCode();
        InputStream in = code >= 400 ? con.getErrorStream() : con.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if (in != null) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            in.close();
        }
        con.disconnect();
        return buf.toString("UTF-8");
    }
}
