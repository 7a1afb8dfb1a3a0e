/*
 * Checks the system panel's board version labels and its two screen capture buttons, with and
 * without the storage permission, and also tests Utils.saveBitmap directly. The versions are shown
 * when the panel opens and again when their buttons are pressed. A capture reports by toast after
 * work off the main thread, so awaitToast polls while idling the main looper.
 */
package com.obvenia.apidemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.SystemProperties;

import com.obvenia.apidemo.api.SystemApi;
import com.obvenia.apidemo.api.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The system panel. */
public class SystemTest extends AppRun {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void boardVersionsComeFromI2cReadAsDecimals() {
        open(R.id.btn_system);
        // The four versions appear when the panel opens; two labels are then emptied, and their
        // buttons must fill them with the same values again.
        assertEquals("10", text(R.id.text_main_board_version));
        assertEquals("5", text(R.id.text_small_board_version));
        assertEquals("110", text(R.id.text_ps186_version));
        assertEquals("110", text(R.id.text_pl1702_version));
        type(R.id.text_main_board_version, "");
        type(R.id.text_small_board_version, "");
        click(R.id.btn_get_main_board_version);
        click(R.id.btn_get_small_board_version);
        assertEquals("10", text(R.id.text_main_board_version));
        assertEquals("5", text(R.id.text_small_board_version));
        // A bus without a board gives no "0x" line, and so no version.
        assertNull(SystemApi.I.getEP9461Version(3));
    }

    @Test
    public void captureRestoresShotTypeAndReports() throws InterruptedException {
        // The permission is granted so the capture gets past the permission check. Shot type 0 is
        // set first so the test can check that it is restored afterwards.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SystemProperties.set("persist.sys.shot_type", "0");
        open(R.id.btn_system);
        click(R.id.btn_get_device_screen_capture);
        // SDK 35 has no SurfaceControl.screenshot(int, int): the capture gives no picture here.
        assertEquals("save screenshot failed", awaitToast());
        // The label must read Cost: followed by digits and ms, such as Cost:12ms, and the button
        // must be enabled again after the failure.
        assertTrue(text(R.id.text_get_device_screen_capture).matches("Cost:\\d+ms"));
        assertTrue(view(R.id.btn_get_device_screen_capture).isEnabled());
        assertEquals("0", SystemProperties.get("persist.sys.shot_type"));
    }

    @Test
    public void captureWithoutStoragePermissionAsksForItAndCanBeRetried() throws InterruptedException {
        open(R.id.btn_system);
        click(R.id.btn_get_video_input_screen_capturee);
        assertEquals("please enable WRITE_EXTERNAL_STORAGE permission first", awaitToast());
        assertTrue(view(R.id.btn_get_video_input_screen_capturee).isEnabled());
        // Clearing the toasts lets the second wait see the new toast rather than the first one.
        ShadowToast.reset();
        click(R.id.btn_get_device_screen_capture);
        assertEquals("please enable WRITE_EXTERNAL_STORAGE permission first", awaitToast());
        assertTrue(view(R.id.btn_get_device_screen_capture).isEnabled());
    }

    @Test
    public void saveBitmapNeedsBitmapAndPathThenWritesJpeg() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A null bitmap or an empty path returns false and leaves the bitmap unrecycled. A good
        // path writes a non-empty file, leaves no .temp file behind and recycles the bitmap.
        assertFalse(Utils.saveBitmap(null, folder.getRoot() + "/a.jpg"));
        assertFalse(Utils.saveBitmap(bitmap, ""));
        assertFalse(bitmap.isRecycled());
        File file = new File(folder.getRoot(), "a.jpg");
        assertTrue(Utils.saveBitmap(bitmap, file.getPath()));
        assertTrue(file.length() > 0);
        assertFalse(new File(file.getPath() + ".temp").exists());
        assertTrue(bitmap.isRecycled());
    }

    /** The capture runs on a worker thread and reports on the main looper. */
    private static String awaitToast() throws InterruptedException {
        // Polls for at most about 5 seconds, idling each round so the report the worker posts to
        // the main looper can run.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
