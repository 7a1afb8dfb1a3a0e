/*
 * Checks the android panel through Robolectric's shadow services: the memory class label, whether
 * auto light is shown as supported, and the auto-light switch. The switch writes
 * persist.sys.auto.light and starts AutoLightService. The tests build that service themselves from
 * the recorded start intent, feed it lux readings through the shadow sensor manager and read the
 * resulting backlight from the device. Tests that need a light sensor register one before opening
 * the panel; the last test registers none and expects auto light to be unsupported.
 */
package com.obvenia.apidemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemProperties;

import com.obvenia.apidemo.api.AndroidApi;
import com.obvenia.apidemo.service.AutoLightService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The android panel. */
public class AndroidTest extends AppRun {

    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Registers a light sensor with maximum range 1000 with the shadow sensor manager and returns
     * it, so a test can later send readings that appear to come from it.
     */
    private Sensor addLightSensor() {
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        Shadows.shadowOf(light).setMaximumRange(1000);
        sensors().addSensor(light);
        return light;
    }

    private ShadowSensorManager sensors() {
        return Shadows.shadowOf((SensorManager) mApp.getSystemService(Context.SENSOR_SERVICE));
    }

    @Test
    public void showsMemoryClassAndLightSensorSupport() {
        addLightSensor();
        open(R.id.btn_android);
        // The expected text is taken from the same ActivityManager on the host, so the assertion
        // follows whatever memory class Robolectric reports.
        int memoryClass = ((ActivityManager) mApp.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        assertEquals(String.valueOf(memoryClass), text(R.id.memory_class_tv));
        assertEquals("true", text(R.id.android_is_auto_light_supported_tv));
        assertTrue(view(R.id.android_auto_light_switch).isEnabled());
    }

    @Test
    public void autoLightSwitchStartsServiceThatSetsBacklightFromLux() {
        Sensor light = addLightSensor();
        open(R.id.btn_android);
        click(R.id.android_auto_light_switch);
        assertEquals("true", SystemProperties.get("persist.sys.auto.light"));
        Intent started = Shadows.shadowOf(mApp).getNextStartedService();
        assertEquals(AutoLightService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started services, so the test creates AutoLightService from the
        // recorded intent and delivers start id 1 itself.
        ServiceController<AutoLightService> service =
                Robolectric.buildService(AutoLightService.class, started).create().startCommand(0, 1);
        // A 250 lux reading is expected to set backlight 25.
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[] {250}).build());
        assertEquals(25, device.getPicture().getBacklight());

        // Off: the service is started again and stops listening.
        click(R.id.android_auto_light_switch);
        assertEquals("false", SystemProperties.get("persist.sys.auto.light"));
        // The second click records another start intent; delivering it as start id 2 to the same
        // service instance must remove that instance's sensor listener.
        service.withIntent(Shadows.shadowOf(mApp).getNextStartedService()).startCommand(0, 2);
        assertFalse(sensors().hasListener(service.get()));
    }

    @Test
    public void serviceCreatedWhileOffListensOnceTurnedOn() {
        Sensor light = addLightSensor();
        // The service is created with no intent before the switch is on, so its first start
        // command arrives only after the property is written.
        ServiceController<AutoLightService> service = Robolectric.buildService(AutoLightService.class).create();
        open(R.id.btn_android);
        click(R.id.android_auto_light_switch);
        service.withIntent(Shadows.shadowOf(mApp).getNextStartedService()).startCommand(0, 1);
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[] {500}).build());
        // 500 lux is expected to give backlight 50, the same ratio as 250 to 25 in the test above.
        assertEquals(50, device.getPicture().getBacklight());
    }

    @Test
    public void withoutLightSensorNothingIsWrittenOrStarted() {
        open(R.id.btn_android);
        assertEquals("false", text(R.id.android_is_auto_light_supported_tv));
        assertFalse(view(R.id.android_auto_light_switch).isEnabled());
        // Calling the API directly must fail as well, leaving the property unwritten and starting
        // no service.
        assertFalse(AndroidApi.I.setAutoLightEnable(mApp, true));
        assertEquals("", SystemProperties.get("persist.sys.auto.light"));
        assertNull(Shadows.shadowOf(mApp).getNextStartedService());
    }
}
