/*
 * Checks for a light sensor and uses it to gate an auto-backlight switch. Both reading and writing
 * the switch depend on a boolean system property. Enabling or disabling it also starts the
 * auto-light service.
 */
package com.obvenia.apidemo.api;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.obvenia.apidemo.api.utils.SystemPropertiesUtils;
import com.obvenia.apidemo.api.utils.Utils;
import com.obvenia.apidemo.constants.Constants;

/**
 * 调用Android本身的api
 */

public class AndroidApi {

    public static final AndroidApi I = new AndroidApi();

    public int getMemoryClass(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Returns -1 when the activity service is unavailable, so callers can tell that apart from
        // a real memory class.
        return (am == null) ? -1 : am.getMemoryClass();
    }

    public boolean isAutoLightSupported(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        return sensor != null;
    }

    public boolean isAutoLightEnable(Context context) {
        // Short-circuits: without a light sensor the property is never read and the result is
        // false.
        return isAutoLightSupported(context)
                && SystemPropertiesUtils.getBoolean(Constants.FEATURE_AUTO_LIGHT, false);
    }

    /**
     * 设置属性后开启自动背光服务
     */
    public boolean setAutoLightEnable(Context context, boolean isEnable) {
        boolean isAutoLightSupported = isAutoLightSupported(context);

        // Without a light sensor nothing is written or started, and false is returned.
        if (isAutoLightSupported) {
            SystemPropertiesUtils.setBoolean(Constants.FEATURE_AUTO_LIGHT, isEnable);
            Utils.startService(context, Constants.PACKAGE_AUTO_LIGHT_SERVICE, Constants.CLASS_AUTO_LIGHT_SERVICE);
        }

        return isAutoLightSupported;
    }
}
