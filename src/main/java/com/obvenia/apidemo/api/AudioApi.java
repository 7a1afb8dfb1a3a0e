/*
 * Exposes TV audio controls through the HitvManager singleton and the platform AudioManager, and
 * relays line-out cable plug events to app listeners. Tone controls share one effect-parameter
 * call keyed by index, and setters report success when the vendor call returns 0. Volume methods
 * act on the music stream. One OnSourceListener serves every app listener: registering adds to a
 * set and hooks it into HitvManager, and unregistering detaches it once the set is empty.
 */
package com.obvenia.apidemo.api;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.hisilicon.android.tvapi.HitvManager;
import com.hisilicon.android.tvapi.listener.OnSourceListener;
import com.obvenia.apidemo.api.utils.SystemPropertiesUtils;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 音频api
 */

public class AudioApi {

    private static final String TAG = "AudioApi";

    public static final AudioApi I = new AudioApi();

    /**
     * Being a set, adding the same listener twice still delivers each event to it once.
     * Copy-on-write lets callbacks iterate while others register or unregister.
     */
    private CopyOnWriteArraySet<OnAudioLineoutCableChangedListener> mAudioLineoutCableChangedListeners =
            new CopyOnWriteArraySet<>();

    public interface OnAudioLineoutCableChangedListener {
        void onAudioLineoutCableChanged(boolean isCableConnected);
    }

    public int getBalance() {
        // Effect index 2 is used for balance here; bass uses 1 and treble 0.
        return HitvManager.getInstance().getAudio().getEffectParameter(2);
    }

    public boolean setBalance(int value) {
        int result = HitvManager.getInstance().getAudio().setEffectParameter(2, value);
        return (result == 0);
    }


    public int getBass() {
        return HitvManager.getInstance().getAudio().getEffectParameter(1);
    }

    public boolean setBass(int value) {
        int result = HitvManager.getInstance().getAudio().setEffectParameter(1, value);
        return (result == 0);
    }


    public int getTreble() {
        return HitvManager.getInstance().getAudio().getEffectParameter(0);
    }

    public boolean setTreble(int value) {
        int result = HitvManager.getInstance().getAudio().setEffectParameter(0, value);
        return (result == 0);
    }


    public boolean isMuteEnabled(){
        return HitvManager.getInstance().getCusEx().getEnableMuteForAllChannels();
    }

    public void enableMute(boolean isMute){
        HitvManager.getInstance().getCusEx().enableMuteForAllChannels(isMute);
    }


    public boolean isInternalSpeakersEnabled() {
        // Mute index 0 is treated as the internal speakers, so "enabled" means that mute flag is
        // off.
        return !HitvManager.getInstance().getAudio().getMute(0);
    }

    public void setInternalSpeakersEnabled(boolean bEnable) {
        HitvManager.getInstance().getAudio().setMute(0, !bEnable);
    }

    public int getVolume(Context context) {
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            Log.e(TAG, "getVolume - AudioManager is null");
            // Falls back to 0 when the audio service is missing; getStreamMaxVolume does the same.
            return 0;
        } else {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }


    public void setVolume(Context context, int nVolume) {
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            Log.e(TAG, "setVolume - AudioManager is null");
        } else {
            // Flags 0: the volume changes without showing the system volume UI or playing a sound.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, nVolume, 0);
        }
    }

    public int getStreamMaxVolume(Context context) {
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            Log.e(TAG, "getStreamMaxVolume - AudioManager is null");
            return 0;
        } else {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
    }


    public boolean isAudioLineoutCableConnected() {
        int value = SystemPropertiesUtils.getInt("persist.sys.devicelist", 0);
        // Shift binds tighter than &, so this isolates bit 18. A value of 262145 gives 1 and true,
        // a value of 1 gives 0 and false, and a missing property reads as 0, so false.
        return ((value & 1 << 18) >> 18 == 1);
    }


    // 耳机的插拔状态
    private OnSourceListener mSourceListener = new OnSourceListener() {
        @Override
        public void onHeadsetPlugStatus(int status) {
            Log.i(TAG, "onHeadsetPlugStatus - " + status);
            for (OnAudioLineoutCableChangedListener l : mAudioLineoutCableChangedListeners) {
                // Only status 1 counts as connected; every other status is reported as
                // disconnected.
                l.onAudioLineoutCableChanged(status == 1);
            }
        }
    };


    public void registerAudioLineoutCableChangedListener(OnAudioLineoutCableChangedListener audioLineoutCableChangedListener) {
        mAudioLineoutCableChangedListeners.add(audioLineoutCableChangedListener);
        // After add the set holds at least the new listener, so registerListener is called on
        // every registration.
        if (!mAudioLineoutCableChangedListeners.isEmpty()) {
            Log.i(TAG, "register Audio Line out listener");
            HitvManager.getInstance().registerListener(262147, mSourceListener);
        }
    }

    public void unRegisterAudioLineoutCableChangedListener(OnAudioLineoutCableChangedListener audioLineoutCableChangedListener) {
        mAudioLineoutCableChangedListeners.remove(audioLineoutCableChangedListener);
        // Only the last removal detaches the shared listener, so the remaining listeners keep
        // receiving events.
        if (mAudioLineoutCableChangedListeners.isEmpty()) {
            Log.i(TAG, "unregister Audio Line out listener");
            HitvManager.getInstance().unregisterListener(262147, mSourceListener);
        }
    }
}
