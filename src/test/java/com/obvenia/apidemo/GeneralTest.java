/*
 * Checks that the general panel's multi-window button injects an app-switch key down and key up
 * from a thread other than the main looper's. RecordingInputManager replaces Robolectric's
 * InputManagerGlobal shadow for this class. It stores each injected event and the injecting thread
 * in static fields, which the test polls.
 */
package com.obvenia.apidemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.hardware.input.InputManagerGlobal;
import android.os.Looper;
import android.view.InputEvent;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManagerGlobal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The general panel. */
@Config(shadows = GeneralTest.RecordingInputManager.class)
public class GeneralTest extends AppRun {

    /**
     * The fields are static because Robolectric creates the shadow instance. CopyOnWriteArrayList
     * and volatile make the worker thread's writes visible to the polling test thread.
     */
    private static final List<KeyEvent> sKeys = new CopyOnWriteArrayList<>();
    private static volatile Thread sSender;

    /** The host's input manager, recording what is injected into it. */
    @Implements(value = InputManagerGlobal.class, isInAndroidSdk = false)
    public static class RecordingInputManager extends ShadowInputManagerGlobal {
        @Implementation
        protected boolean injectInputEvent(InputEvent event, int mode) {
            sSender = Thread.currentThread();
            sKeys.add((KeyEvent) event);
            return true;
        }
    }

    @Test
    public void multiWindowSendsAppSwitchFromWorkerThread() throws InterruptedException {
        open(R.id.btn_general);
        click(R.id.general_multi_window);
        // Waits at most about 5 seconds (500 rounds of 10 ms) and stops as soon as both events
        // have arrived.
        for (int i = 0; i < 500 && sKeys.size() < 2; i++) {
            Thread.sleep(10);
        }
        assertEquals(2, sKeys.size());
        assertEquals(KeyEvent.ACTION_DOWN, sKeys.get(0).getAction());
        assertEquals(KeyEvent.ACTION_UP, sKeys.get(1).getAction());
        assertEquals(KeyEvent.KEYCODE_APP_SWITCH, sKeys.get(1).getKeyCode());
        assertNotSame(Looper.getMainLooper().getThread(), sSender);
    }
}
