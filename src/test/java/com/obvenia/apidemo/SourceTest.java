/*
 * Checks the source panel against HitvManager's source manager and factory. It covers the current
 * source and its stability, changing source by a typed id, the available source list, HDMI and VGA
 * EDID writes, and plug and signal events. Changing to source 5 records a start of
 * SurfaceViewActivity. Robolectric only records started activities, so the test builds that
 * activity itself. Changing to source 13 then starts the home screen and finishes the activity.
 * Unknown ids, blank fields and numbers past an int must select nothing and start nothing.
 */
package com.obvenia.apidemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.hisilicon.android.tvapi.listener.OnPlayerListener;
import com.obvenia.apidemo.ui.SurfaceViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The source panel. */
public class SourceTest extends AppRun {

    @Test
    public void currentSourceAndStabilityShowOnOpenAndByButtons() {
        open(R.id.btn_source);
        // A fresh device reports source 13 with a stable signal when the panel opens.
        assertEquals("13", text(R.id.current_source_textView));
        assertEquals("true", text(R.id.current_source_stable_textView));
        // The source is changed behind the panel's back, so the labels only change once the two
        // buttons read them again.
        device.getSourceManager().selectSource(5, 0);
        click(R.id.btn_get_current_source);
        click(R.id.btn_is_current_source_stable);
        assertEquals("5", text(R.id.current_source_textView));
        assertEquals("true", text(R.id.current_source_stable_textView));
    }

    @Test
    public void changeToSourceShowsSurfaceAndAndroidClosesIt() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        open(R.id.btn_source);
        type(R.id.source_id_edt, "5");
        click(R.id.btn_change_source);
        assertEquals(5, device.getSourceManager().getCurSourceId(0));
        Intent surface = app.getNextStartedActivity();
        assertEquals(SurfaceViewActivity.class.getName(), surface.getComponent().getClassName());
        // setup runs create, start and resume, so the activity is live and can be finished by the
        // next change.
        Activity activity = Robolectric.buildActivity(SurfaceViewActivity.class, surface).setup().get();

        type(R.id.source_id_edt, "13");
        click(R.id.btn_change_source);
        assertEquals("13", text(R.id.current_source_textView));
        // Source 13 must start a home intent and finish the surface activity rather than start
        // another one.
        assertTrue(app.getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownOrEmptyIdStartsNothing() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        open(R.id.btn_source);
        // 99 is not an available source: the label stays 13 and no activity starts.
        type(R.id.source_id_edt, "99");
        click(R.id.btn_change_source);
        assertEquals("13", text(R.id.current_source_textView));
        assertNull(app.getNextStartedActivity());
        // A blank id is rejected with a toast and starts nothing.
        type(R.id.source_id_edt, " ");
        click(R.id.btn_change_source);
        assertEquals("source id can not be null", ShadowToast.getTextOfLatestToast());
        assertNull(app.getNextStartedActivity());
        // 99999999999 is past an int and must be handled like an unknown id.
        type(R.id.source_id_edt, "99999999999");
        click(R.id.btn_change_source);
        assertEquals("13", text(R.id.current_source_textView));
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void availableSourcesAreListed() {
        open(R.id.btn_source);
        click(R.id.btn_get_available_source);
        // The label must hold exactly the toString form of the device's available source list.
        assertEquals(device.getSourceManager().getAvailSourceList().toString(), text(R.id.source_available_source_tv));
    }

    @Test
    public void edidIsSentOnlyWithItemAndData() {
        open(R.id.btn_source);
        type(R.id.hdmi_edid_item, "3");
        type(R.id.hdmi_edid_data, "00ff");
        click(R.id.btn_set_hdmi_edid);
        type(R.id.vga_edid_item, "2");
        type(R.id.vga_edid_data, "ab");
        click(R.id.btn_set_vga_edid);
        assertEquals("00ff", device.getFactory().getHDMIEdid(3));
        assertEquals("ab", device.getFactory().getVGAEdid(2));
        // An empty data field or an empty item must send nothing. VGA item 4 stays unset, and HDMI
        // item 3 keeps 00ff rather than taking cd.
        type(R.id.vga_edid_item, "4");
        type(R.id.vga_edid_data, "");
        click(R.id.btn_set_vga_edid);
        type(R.id.hdmi_edid_item, "");
        type(R.id.hdmi_edid_data, "cd");
        click(R.id.btn_set_hdmi_edid);
        assertNull(device.getFactory().getVGAEdid(4));
        assertEquals("00ff", device.getFactory().getHDMIEdid(3));
        // The item is trimmed, and one that is no int sends nothing.
        type(R.id.hdmi_edid_item, " 5 ");
        type(R.id.hdmi_edid_data, "ef");
        click(R.id.btn_set_hdmi_edid);
        assertEquals("ef", device.getFactory().getHDMIEdid(5));
        // No assertion follows; the click must only complete without an exception reaching the
        // test.
        type(R.id.vga_edid_item, "99999999999");
        type(R.id.vga_edid_data, "ef");
        click(R.id.btn_set_vga_edid);
    }

    @Test
    public void plugAndSignalEventsShowWhileAttached() {
        open(R.id.btn_source);
        // Plug-in of sources 5 and 6 is expected to report the last one, 6, with signal. The
        // plug-out of 5 then reports 5 without signal.
        for (OnPlayerListener listener : device.<OnPlayerListener>getListeners(262145)) {
            listener.onSrcDetectPlugin(new ArrayList<>(Arrays.asList(5, 6)));
        }
        idle();
        assertEquals("Source signal changed, source id = 6, has signal = true", text(R.id.source_signal_changed_tv));
        for (OnPlayerListener listener : device.<OnPlayerListener>getListeners(262146)) {
            listener.onSrcDetectPlugout(new ArrayList<>(Arrays.asList(5)));
        }
        for (OnPlayerListener listener : device.<OnPlayerListener>getListeners(65538)) {
            // Signal status 2 must appear in the label unchanged.
            listener.onSignalStatus(2);
        }
        idle();
        assertEquals("Source signal changed, source id = 5, has signal = false", text(R.id.source_signal_changed_tv));
        assertEquals("Signal status: 2", text(R.id.video_signal_status_changed));
        click(R.id.btn_back);
        // Each of the three listener keys must be empty after going back.
        assertTrue(device.getListeners(262145).isEmpty());
        assertTrue(device.getListeners(262146).isEmpty());
        assertTrue(device.getListeners(65538).isEmpty());
    }
}
