/*
 * Reads and writes Android system properties by calling android.os.SystemProperties through jOOR
 * reflection. The class is looked up by name on every call, and setBoolean writes the value as the
 * string true or false.
 */
package com.obvenia.apidemo.api.utils;

import org.joor.Reflect;

/**
 * Reads and writes system properties through the hidden android.os.SystemProperties.
 */
public class SystemPropertiesUtils {

    private static final String CLASS_SYSTEM_PROPERTIES = "android.os.SystemProperties";

    private SystemPropertiesUtils() {
        /* Cannot be instantiated */
    }

    public static boolean getBoolean(String key, boolean def) {
        return Reflect.on(CLASS_SYSTEM_PROPERTIES).call("getBoolean", key, def).get();
    }

    public static void setBoolean(String key, boolean value) {
        Reflect.on(CLASS_SYSTEM_PROPERTIES).call("set", key, String.valueOf(value));
    }

    public static int getInt(String key, int def) {
        return Reflect.on(CLASS_SYSTEM_PROPERTIES).call("getInt", key, def).get();
    }
}
