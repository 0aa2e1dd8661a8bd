/*
 * Blocking HTTP GET helper. It builds a UTF-8 URL-encoded query from a map and waits up to ten
 * seconds to connect and ten seconds between reads. It returns the whole body as a string, or null
 * on any I/O failure or error status. It blocks, so calls belong off the main thread.
 */
package com.u8.sdk.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class U8HttpUtils {

    private static final int TIMEOUT_MS = 10000;

    /**
     * GET with the params URL-encoded as the query. Returns the body, or null when the server
     * can't be reached or answers an error.
     */
    public static String httpGet(String url, Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        try {
            // Map iteration order sets query order: {a=1, b=x y} gives a=1&b=x+y. A null key or
            // value makes URLEncoder throw NullPointerException, which is not caught here.
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.append(query.length() == 0 ? "" : "&")
                        .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            // The "?" is always appended, so an empty map gives a URL ending in "?".
            HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + query).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try {
                // Any 4xx or 5xx status returns null without reading the body.
                if (connection.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST) {
                    return null;
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // Reads 4096-byte chunks until read returns -1 at end of stream.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                    // Decoded as UTF-8 whatever charset the response declares.
                    return body.toString(StandardCharsets.UTF_8.name());
                }
            } finally {
                // Runs on every path after the connection opens, including the early null return.
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.e("U8HttpUtils", "httpGet " + url + " failed", e);
            return null;
        }
    }
}
