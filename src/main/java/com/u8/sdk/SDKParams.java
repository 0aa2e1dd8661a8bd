/*
 * Loads one properties file from assets into memory in the constructor, read as UTF-8, and answers
 * lookups from it. A missing or unreadable file is only logged. That leaves an empty set, so every
 * lookup falls back to its default.
 */
package com.u8.sdk;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Key-value params read from a properties file in assets.
 */
public class SDKParams {

    private final Properties configs = new Properties();

    public SDKParams(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            configs.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("U8SDK", "can't read " + assetName, e);
        }
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    /** Null when the key is missing. */
    public String getString(String key) {
        return configs.getProperty(key);
    }

    /** 0 when the key is missing or its value is not a whole number. */
    public int getInt(String key) {
        try {
            // The "0" default and the trim mean a missing key gives 0 and " 158 " gives 158; "abc"
            // or "1.5" throws and is caught as 0.
            return Integer.parseInt(configs.getProperty(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
