/*
 * Drives the floating overlay window through its menu. At start it must be attached as an
 * application overlay, with the summary panel shown and Back hidden. A touch drag below the menu
 * buttons must move the window by the pointer's offset. Each menu button must swap in its own
 * panel and show Back, and Back must restore the summary. Close then asks the window service to
 * stop, and once the service is destroyed the window must be detached.
 */
package com.obvenia.apidemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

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
import com.obvenia.apidemo.window.WindowService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The start, the drag and the menu. */
public class WindowTest extends AppRun {

    @Test
    public void launcherShowsMenuInOverlayWindow() {
        WindowView window = WindowView.getInstance();
        assertTrue(window.isAttachedToWindow());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) window.getLayoutParams()).type);
        // Child 0 of the container is the panel on show; the summary is compared by identity, so
        // it must be the shared instance, not a new one.
        assertSame(SummaryView.getInstance(), container().getChildAt(0));
        assertEquals(View.GONE, view(R.id.btn_back).getVisibility());
    }

    @Test
    public void dragOnPanelMovesWindow() {
        WindowView window = WindowView.getInstance();
        // The layout params hold the window's position; x and y are copied before the drag so the
        // moved position can be compared with them afterwards.
        WindowManager.LayoutParams before = (WindowManager.LayoutParams) window.getLayoutParams();
        int x = before.x;
        int y = before.y;
        long now = SystemClock.uptimeMillis();
        // Below the menu buttons: the panel leaves the touch to the window.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 800, 0));
        // The pointer moves from (50, 800) to (80.7, 790): the x offset of 30.7 must land as 30,
        // so a rounding drag handler would fail here, while y moves up by 10.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 80.7f, 790, 0));
        // The new position is read only after idle(), in case the window applies the move through
        // posted work.
        idle();
        WindowManager.LayoutParams after = (WindowManager.LayoutParams) window.getLayoutParams();
        assertEquals(x + 30, after.x);
        assertEquals(y - 10, after.y);
    }

    @Test
    public void menuOpensEachPanelBackReturnsCloseRemovesWindow() {
        // The two arrays are parallel: button i must open a panel of class i, so keep them the
        // same length and order when adding a panel.
        int[] buttons = {R.id.btn_general, R.id.btn_video, R.id.btn_audio, R.id.btn_source,
                R.id.btn_picture, R.id.btn_system, R.id.btn_android, R.id.btn_network, R.id.btn_power};
        Class<?>[] panels = {GeneralView.class, VideoView.class, AudioView.class, SourceView.class,
                PictureView.class, SystemView.class, AndroidView.class, NetworkView.class, PowerView.class};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            // The check is by class, not identity, so a panel may be built anew on each opening.
            assertTrue(panels[i].isInstance(container().getChildAt(0)));
            assertEquals(View.VISIBLE, view(R.id.btn_back).getVisibility());
            // Back after each panel, so every button is pressed from the summary and the hidden
            // Back state is checked every time.
            click(R.id.btn_back);
            assertSame(SummaryView.getInstance(), container().getChildAt(0));
            assertEquals(View.GONE, view(R.id.btn_back).getVisibility());
        }
        // Robolectric only records the stop request and does not destroy the service, so the test
        // reads the recorded service name and then destroys the service itself before checking
        // that the window is detached.
        click(R.id.btn_close);
        assertEquals(WindowService.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(WindowView.getInstance().isAttachedToWindow());
    }

    /**
     * The panel holder of the window layout, found through the shared view lookup.
     */
    private ViewGroup container() {
        return view(R.id.container);
    }
}
