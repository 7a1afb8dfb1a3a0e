/*
 * Checks the picture panel. The backlight bar, 0 to 100, reads and writes the device backlight.
 * The blue light filter switch is checked when gamma is 2 and writes gamma 0 or 2. A timing change
 * sent to the listeners under key 65541 is shown while the panel is attached, and those listeners
 * are removed on back.
 */
package com.obvenia.apidemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;
import android.widget.Switch;

import com.hisilicon.android.tvapi.listener.OnPlayerListener;
import com.hisilicon.android.tvapi.vo.TimingInfo;

import org.junit.Test;

/** The picture panel. */
public class PictureTest extends AppRun {

    @Test
    public void backlightBarReadsAndSetsBacklight() {
        device.getPicture().setBacklight(30);
        open(R.id.btn_picture);
        SeekBar backlight = view(R.id.picture_backlight_seek_bar);
        assertEquals(100, backlight.getMax());
        assertEquals(30, backlight.getProgress());
        // Progress set from code must reach the device without idling the looper.
        backlight.setProgress(80);
        assertEquals(80, device.getPicture().getBacklight());
    }

    @Test
    public void blueLightFilterSwitchSetsGammaTwoOrZero() {
        device.getFactory().setGamma(2);
        open(R.id.btn_picture);
        assertTrue(((Switch) view(R.id.picture_blue_light_filter_switch)).isChecked());
        click(R.id.picture_blue_light_filter_switch);
        assertEquals(0, device.getFactory().getGamma());
        click(R.id.picture_blue_light_filter_switch);
        assertEquals(2, device.getFactory().getGamma());
    }

    @Test
    public void timingChangesShowWhileAttached() {
        open(R.id.btn_picture);
        for (OnPlayerListener listener : device.<OnPlayerListener>getListeners(65541)) {
            // Worked example: 3840 by 2160 at 60 must appear in the label text shown below.
            listener.onTimmingChanged(new TimingInfo(3840, 2160, 60));
        }
        // Lets any update posted to the main looper run before the label is read.
        idle();
        assertEquals("horizontalRes = 3840, verticalRes = 2160, frameRate = 60",
                text(R.id.picture_resolution_changed_tv));
        click(R.id.btn_back);
        assertTrue(device.getListeners(65541).isEmpty());
    }
}
