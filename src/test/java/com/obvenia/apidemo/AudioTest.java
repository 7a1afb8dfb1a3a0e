/*
 * Exercises the audio panel against the shadow AudioManager and HitvManager's audio, CusEx and
 * listener state. It covers the volume bar against the music stream, the balance, bass and treble
 * bars against effect parameters 2, 1 and 0, the mute and internal-speaker switches, and the
 * line-out switch, which reads bit 18 of persist.sys.devicelist. Listeners the panel registers are
 * invoked directly through device.getListeners, and going back must unregister them.
 */
package com.obvenia.apidemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.Switch;

import com.hisilicon.android.tvapi.HitvManager;
import com.hisilicon.android.tvapi.listener.OnSourceListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

/** The audio panel. */
public class AudioTest extends AppRun {

    @Test
    public void volumeBarFollowsMusicStream() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Volume 7 is set before the panel opens, so the bar's starting progress can be checked;
        // flag 0 shows no volume UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        open(R.id.btn_audio);
        SeekBar volume = view(R.id.audio_volume_seek_bar);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
        assertEquals(7, volume.getProgress());
        // Setting progress from code must reach the stream at once, without idling the looper.
        volume.setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void effectBarsReadAndWriteParameters() {
        HitvManager.Audio effects = device.getAudio();
        effects.setEffectParameter(2, 20);
        effects.setEffectParameter(1, 30);
        effects.setEffectParameter(0, 40);
        open(R.id.btn_audio);
        SeekBar balance = view(R.id.audio_balance_seek_bar);
        // Worked numbers: balance 20 shows as progress 70, and progress 10 later writes -40. The
        // bar holds the signed balance shifted by 50.
        assertEquals("balance is signed around the middle", 70, balance.getProgress());
        assertEquals("attaching writes the same balance back", 20, effects.getEffectParameter(2));
        assertEquals(30, ((SeekBar) view(R.id.audio_bass_seek_bar)).getProgress());
        assertEquals(40, ((SeekBar) view(R.id.audio_treble_seek_bar)).getProgress());
        balance.setProgress(10);
        ((SeekBar) view(R.id.audio_bass_seek_bar)).setProgress(60);
        ((SeekBar) view(R.id.audio_treble_seek_bar)).setProgress(80);
        assertEquals(-40, effects.getEffectParameter(2));
        assertEquals(60, effects.getEffectParameter(1));
        assertEquals(80, effects.getEffectParameter(0));
    }

    @Test
    public void muteAndSpeakersSwitchesReReadEachOther() {
        open(R.id.btn_audio);
        Switch mute = view(R.id.audio_mute_switch);
        Switch speakers = view(R.id.audio_internal_speakers_switch);
        assertTrue(speakers.isChecked());
        // Muting all channels is expected to mute channel 0 as well, which unchecks the speakers
        // switch. Turning the speakers back on must then uncheck the mute switch.
        press(R.id.audio_mute_switch);
        assertTrue(device.getCusEx().getEnableMuteForAllChannels());
        assertFalse("channel 0 is muted too", speakers.isChecked());
        press(R.id.audio_internal_speakers_switch);
        assertFalse(device.getAudio().getMute(0));
        assertFalse(mute.isChecked());
    }

    @Test
    public void lineOutReadsBit18AndFollowsHeadsetEvents() {
        // 1 << 18 is 262144, which has only bit 18 set.
        ShadowSystemProperties.override("persist.sys.devicelist", String.valueOf(1 << 18));
        open(R.id.btn_audio);
        Switch lineOut = view(R.id.audio_line_out_cable_connected);
        assertTrue(lineOut.isChecked());
        assertEquals("bConnected = True", text(R.id.audio_line_out_listen));
        // The bits below 18 do not count.
        ShadowSystemProperties.override("persist.sys.devicelist", String.valueOf((1 << 18) - 1));
        // (1 << 18) - 1 is 262143, with bits 0 to 17 set and bit 18 clear. After the listeners
        // under key 262147 receive a plug event with status 0, the switch and the label must both
        // show not connected.
        for (OnSourceListener listener : device.<OnSourceListener>getListeners(262147)) {
            listener.onHeadsetPlugStatus(0);
        }
        assertFalse(lineOut.isChecked());
        assertEquals("bConnected = False", text(R.id.audio_line_out_listen));
        ShadowSystemProperties.override("persist.sys.devicelist", String.valueOf(1 << 18));
        // The check button must read the property again by itself, with no event.
        click(R.id.audio_line_out_check_button);
        assertTrue(lineOut.isChecked());
        click(R.id.btn_back);
        // Going back must leave no listener under key 262147.
        assertTrue(device.getListeners(262147).isEmpty());
    }
}
