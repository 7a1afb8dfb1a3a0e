/*
 * Serves as the base of the panel tests. Before each test it nulls the static singletons of each
 * class in PANELS, of ScreenShotApi and of HitvManager by reflection, then launches the app
 * through StartApp.launch and keeps the started service and the device. After each test it
 * destroys the service only while the window is still attached, then drains the main looper. The
 * helpers find views in the floating WindowView and click, press or type into them. Clicks and
 * presses idle the main looper afterwards, so work they post has run before the next assertion.
 */
package com.obvenia.apidemo;

import android.app.Service;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.hisilicon.android.tvapi.HitvManager;
import com.obvenia.apidemo.api.screenshot.ScreenShotApi;
import com.obvenia.apidemo.view.AndroidView;
import com.obvenia.apidemo.view.AudioView;
import com.obvenia.apidemo.view.GeneralView;
import com.obvenia.apidemo.view.NetworkView;
import com.obvenia.apidemo.view.PictureView;
import com.obvenia.apidemo.view.PowerView;
import com.obvenia.apidemo.view.SourceView;
import com.obvenia.apidemo.view.SummaryView;
import com.obvenia.apidemo.view.SystemView;
import com.obvenia.apidemo.view.VideoView;
import com.obvenia.apidemo.view.WindowView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Starts the app as StartApp does before each test, with fresh panels and device, and takes its
 * window down after it. The helpers act on the floating window as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    /**
     * Each class listed here must declare a static field named mInstance, or clear throws
     * NoSuchFieldException and every test fails in setup.
     */
    private static final Class<?>[] PANELS = {WindowView.class, SummaryView.class, GeneralView.class,
            VideoView.class, AudioView.class, SourceView.class, PictureView.class, SystemView.class,
            AndroidView.class, NetworkView.class, PowerView.class};

    protected ServiceController<? extends Service> service;
    protected HitvManager device;

    @Before
    public void startApp() throws Exception {
        // The sandbox keeps static state from test to test: each test starts on new singletons.
        for (Class<?> panel : PANELS) {
            clear(panel, "mInstance");
        }
        clear(ScreenShotApi.class, "sInstance");
        clear(HitvManager.class, "sInstance");
        // The launch must follow the reset, so the window and the device are built anew rather
        // than reused from the previous test.
        service = StartApp.launch();
        device = HitvManager.getInstance();
    }

    @After
    public void closeApp() {
        if (WindowView.getInstance().isAttachedToWindow()) {
            service.destroy();
        }
        // Runs whatever destroy posted to the main looper before the next test starts.
        idle();
    }

    /**
     * Sets a static field to null; setAccessible lets it reach private fields. Throws
     * NoSuchFieldException if the class has no field of that name.
     */
    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Opens a panel with its menu button. */
    protected void open(int menuButton) {
        click(menuButton);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) WindowView.getInstance().findViewById(id);
    }

    protected void click(int id) {
        // performClick calls the click listener directly, without touch events; idle then runs
        // anything the listener posted.
        view(id).performClick();
        idle();
    }

    /** Presses a view as a finger does: down, then up on it. */
    protected void press(int id) {
        View target = view(id);
        long now = SystemClock.uptimeMillis();
        // Both events land at local point (1, 1) with meta state 0, and the up follows the down by
        // 10 ms. Code that reacts to touch events, not only to click listeners, therefore sees a
        // tap.
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Only sets the text and does not idle; the panel reads it on the next click.
     */
    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected static void idle() {
        // Runs every task that is already due on the main looper, without advancing its clock.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Advances the main looper's clock by the given time and runs the delayed tasks that fall
        // due within it.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
