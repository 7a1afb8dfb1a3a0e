/*
 * Reads and writes the backlight and a gamma-based blue-light filter through HitvManager, and fans
 * out source timing changes to resolution listeners. A single OnPlayerListener is hooked into
 * HitvManager when the first app listener registers and is detached when the set empties. Only its
 * onTimmingChanged callback acts, forwarding width, height and frame to every registered listener.
 */
package com.obvenia.apidemo.api;

import android.util.Log;

import com.hisilicon.android.tvapi.HitvManager;
import com.hisilicon.android.tvapi.listener.OnPlayerListener;
import com.hisilicon.android.tvapi.vo.RectInfo;
import com.hisilicon.android.tvapi.vo.TimingInfo;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 图像api
 */

public class PictureApi {

    private static final String TAG = "PictureApi";

    public static final PictureApi I = new PictureApi();

    private CopyOnWriteArraySet<ResolutionChangedListener> mResolutionChangedListeners =
            new CopyOnWriteArraySet<>();

    public interface ResolutionChangedListener {
        void onCurrentSourceResolutionChanged(int width, int height, int freq);
    }

    public int getBackLight() {
        return HitvManager.getInstance().getPicture().getBacklight();
    }

    public boolean setBackLight(int value) {
        int result = HitvManager.getInstance().getPicture().setBacklight(value);
        // A vendor return of 0 means success.
        return (result == 0);
    }


    // 分辨率检测
    private OnPlayerListener mResolutionListener = new OnPlayerListener() {

        @Override
        public void onPCAutoAdjustStatus(int status) {
        }

        @Override
        public void onActiveAreaChanged(RectInfo rect) {
        }

        @Override
        public void onSignalStatus(int status) {
        }

        @Override
        public void onSrcDetectPlugin(ArrayList<Integer> sources) {
        }

        @Override
        public void onSrcDetectPlugout(ArrayList<Integer> sources) {
        }

        @Override
        public void onSelectSource(int source) {
        }

        @Override
        public void onSelectSourceComplete(int src, int result, int mode) {
        }

        public void onTimmingChanged(TimingInfo tmInfo) {
            Log.i(TAG, "onTimmingChanged, width = " + tmInfo.getiWidth() + ", height = " + tmInfo.getiHeight()
                    + ", frame = " + tmInfo.getiFrame());
            // Copy-on-write iteration lets a listener unregister itself during this loop without
            // disturbing delivery to the others.
            for (ResolutionChangedListener listener : mResolutionChangedListeners) {
                // The frame value from the timing info is passed as the freq argument.
                listener.onCurrentSourceResolutionChanged(tmInfo.getiWidth(),
                        tmInfo.getiHeight(),
                        tmInfo.getiFrame());
            }
        }

        @Override
        public void onPlayLock(ArrayList<Integer> channelList) {
        }

        @Override
        public void onAudioStreamChanged(int mpeg2Value, int ddpValue) {
            // 音频流切换
        }

        @Override
        public void onARCMuteChanged(boolean muted) {
            // arc被静音了
        }
    };

    public void registerResolutionChangedListener(ResolutionChangedListener resolutionChangedListener) {
        mResolutionChangedListeners.add(resolutionChangedListener);
        // The vendor listener is registered when the add leaves exactly one entry. Adding A to an
        // empty set registers it; adding B next makes two and skips it.
        if (mResolutionChangedListeners.size() == 1) {
            Log.i(TAG, "register resolution changed listener");
            HitvManager.getInstance().registerListener(65541, mResolutionListener);
        }
    }

    public void unregisterResolutionChangedListener(ResolutionChangedListener resolutionChangedListener) {
        mResolutionChangedListeners.remove(resolutionChangedListener);
        // Runs whenever the set ends up empty, including removal of a listener that was never
        // added while none are registered.
        if (mResolutionChangedListeners.isEmpty()) {
            Log.i(TAG, "unregister resolution changed listener");
            HitvManager.getInstance().unregisterListener(65541, mResolutionListener);
        }
    }

    public boolean getIsBlueLightFilterEnabled() {
        // Only gamma 2 counts as enabled; a gamma of 1 or any other value reads as disabled.
        return 2 == HitvManager.getInstance().getFactory().getGamma();
    }

    public void setIsBlueLightFilterEnabled(boolean bEnable) {
        // Disabling writes gamma 0, not whatever value was set before enabling.
        HitvManager.getInstance().getFactory().setGamma(bEnable ? 2 : 0);
    }
}
