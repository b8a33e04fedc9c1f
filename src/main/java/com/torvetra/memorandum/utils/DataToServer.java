/*
 * Holds a JSON text and a url fixed at construction, and each uploadFile call sends that text once
 * as a UTF-8 POST body and logs the HTTP status code that comes back.
 */
package com.torvetra.memorandum.utils;

import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs a JSON body to a url. Call uploadFile off the main thread.
 */
public class DataToServer {
    private static final String TAG = "DataToServer";
    private final String json;
    private final String url;

    public DataToServer(String json, String url) {
        this.json = json;
        this.url = url;
    }

    /**
     * A failure, such as no server, is logged and not thrown.
     */
    public void uploadFile() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both limits are 5000 ms, so a host that never accepts or never answers ends the call
            // with a logged exception instead of blocking indefinitely.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            // getResponseCode waits for the reply, so the log line, for example "... answered
            // 200", appears only after the server has responded.
            Log.i(TAG, url + " answered " + connection.getResponseCode());
        } catch (Exception e) {
            Log.e(TAG, "upload to " + url + " failed", e);
        } finally {
            if (connection != null) {
                // This runs after both success and failure; connection is still null only if
                // building the URL or opening the connection threw.
                connection.disconnect();
            }
        }
    }
}
