package com.obvenia.apidemo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.util.Log;

import com.obvenia.apidemo.api.AndroidApi;
import com.obvenia.apidemo.api.PictureApi;

/**
 * Maps ambient light readings to a backlight level while the auto-light flag is on. It is only
 * started, never bound, so onBind returns null.
 */
public class AutoLightService extends Service implements SensorEventListener {

    private static final String TAG = "AutoLightService";

    private Sensor mLight;
    private SensorManager sensorManager;
    private boolean isSensorRegistered;
    private float mLuxMaximumRange;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "AutoLightService onCreate");
        if (AndroidApi.I.isAutoLightEnable(getApplicationContext())) {
            initLightSensor();
        }
    }

    private void initLightSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mLight = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // The maximum range is the divisor for every reading in onSensorChanged.
        mLuxMaximumRange = mLight.getMaximumRange();
        Log.i(TAG, "Light sensor maximum range is " + mLuxMaximumRange);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "AutoLightService onDestroy");
        // sensorManager is only assigned once the flag was on at a creation or start, so this
        // guard also keeps stop from touching it otherwise.
        if (isSensorRegistered) {
            sensorManager.unregisterListener(this);
            isSensorRegistered = false;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (AndroidApi.I.isAutoLightEnable(getApplicationContext())) {
            // Every start re-checks the flag, so starting the service again is how a changed
            // setting is applied. A service created while the flag was off looks the sensor up now.
            if (sensorManager == null) {
                initLightSensor();
            }
            sensorManager.registerListener(this, mLight, SensorManager.SENSOR_DELAY_UI);
            isSensorRegistered = true;
        } else {
            if (isSensorRegistered) {
                sensorManager.unregisterListener(this);
                isSensorRegistered = false;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // With a 1000 lux maximum range, a 250 lux reading becomes backlight 25. The int cast
        // drops any fraction.
        float lux = event.values[0];
        // Scale the reading to a 0-100 backlight level relative to the sensor's range
        int backLight = (int) (lux / mLuxMaximumRange * 100);
        Log.i(TAG, "lux = "+lux +", set backLight to " +backLight);
        PictureApi.I.setBackLight(backLight);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
