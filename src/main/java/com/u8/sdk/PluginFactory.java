/*
 * Turns a plugin type number into a plugin instance. Each call reads plugin_config.properties from
 * assets afresh and looks up the class name under the type's number as key. It then builds that
 * class by reflection, passing U8SDK's activity, so U8SDK.init must have stored that activity
 * first. Callers cast the returned Object to their own plugin type.
 */
package com.u8.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Makes the plugin that the plugin config in assets names for a type.
 */
public class PluginFactory {

    public static final int PLUGIN_TYPE_USER = 1;
    public static final int PLUGIN_TYPE_ANALYTICS = 4;

    private static final String PLUGIN_CONFIG = "plugin_config.properties";

    private static PluginFactory instance;

    private PluginFactory() {}

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * The plugin is made with U8SDK's activity as its constructor argument. Null where the config
     * names no class for the type, or the class can't be made.
     */
    public Object initPlugin(int type) {
        Activity activity = U8SDK.getInstance().getContext();
        // The key is the decimal type: PLUGIN_TYPE_ANALYTICS looks up "4", PLUGIN_TYPE_USER looks
        // up "1".
        String className = new SDKParams(activity, PLUGIN_CONFIG).getString(String.valueOf(type));
        if (className == null) {
            Log.w("U8SDK", "no plugin of type " + type);
            return null;
        }
        try {
            // Needs a public constructor taking exactly one Activity; any other shape throws
            // NoSuchMethodException, which ends as null below.
            return Class.forName(className).getConstructor(Activity.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            Log.e("U8SDK", "can't make plugin " + className, e);
            return null;
        }
    }
}
