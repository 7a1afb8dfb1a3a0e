/*
 * Checks the video panel: the resolution text it shows, the display size it reads from the source
 * manager's window rectangle when its button is pressed, and the active area it shows once the
 * player listeners it registered are played an event. Leaving the panel with Back must unregister
 * those listeners.
 */
package com.obvenia.apidemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hisilicon.android.tvapi.listener.OnPlayerListener;
import com.hisilicon.android.tvapi.vo.RectInfo;

import org.junit.Test;

/** The video panel. */
public class VideoTest extends AppRun {

    @Test
    public void showsDisplaySizeActiveAreaAndItsEvents() {
        open(R.id.btn_video);
        assertEquals("Width: 1920 Height: 1080", text(R.id.video_resolution_size));
        click(R.id.video_source_display_size_button);
        assertEquals(device.getSourceManager().getWindowRect(0).toString(), text(R.id.video_source_display_size));
        RectInfo area = new RectInfo(10, 20, 300, 400);
        // Plays the active-area event as the device would, to every listener registered under that
        // type; if the panel registered none, nothing is called and the text check below fails.
        for (OnPlayerListener listener : device.<OnPlayerListener>getListeners(65545)) {
            listener.onActiveAreaChanged(area);
        }
        // The text is read only after idle(), so an update the panel posts rather than makes at
        // once is still seen.
        idle();
        assertEquals(area.toString(), text(R.id.video_display_area_changed));
        click(R.id.btn_back);
        assertTrue(device.getListeners(65545).isEmpty());
    }
}
