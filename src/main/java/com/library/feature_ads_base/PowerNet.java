/*
 * Two independent static helpers: a blocking GET that turns every failure into an empty string,
 * and a match of the default locale's country against a comma-separated list.
 */
package com.library.feature_ads_base;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class PowerNet {

    /**
     * The body of an HTTP GET, or "" on any failure. Call it off the main thread.
     */
    public static String fetchUrlContent(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            // The read limit applies to each read, not to the whole body.
            connection.setReadTimeout(10000);
            // Any status other than 200, such as 204 or 404, returns "", the same as a failure, so
            // an empty answer can't be told from an error.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            // The bytes are decoded as UTF-8 whatever charset the server names.
            return body.toString("UTF-8");
        } catch (Exception e) {
            return "";
        } finally {
            // Runs on every path, including the early return for a non-200 status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Whether the device's country is in the comma-separated list, such as "CN,US".
     */
    public static boolean ignoreMistakeClick(String countries) {
        if (TextUtils.isEmpty(countries)) {
            return false;
        }
        String country = Locale.getDefault().getCountry();
        for (String item : countries.split(",")) {
            // Example: for "CN, US" on an en_US locale, " US" trims to "US" and matches, so the
            // result is true.
            if (item.trim().equalsIgnoreCase(country)) {
                return true;
            }
        }
        return false;
    }
}
