/*
 * Stand-in for the TV panel's device middleware (HiSilicon tvapi), which can't be had off the
 * device. It keeps the device's state in memory, so what is set reads back, and keeps the
 * registered listeners so that a run can play the device's events.
 */
package com.hisilicon.android.tvapi;

import com.hisilicon.android.tvapi.vo.RectInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HitvManager {

    private static HitvManager sInstance;

    private final CusEx mCusEx = new CusEx();
    private final Audio mAudio = new Audio();
    private final Picture mPicture = new Picture();
    private final Factory mFactory = new Factory();
    private final SourceManager mSourceManager = new SourceManager();
    private final Map<Integer, Set<Object>> mListeners = new HashMap<>();

    public static synchronized HitvManager getInstance() {
        if (sInstance == null) {
            sInstance = new HitvManager();
        }
        return sInstance;
    }

    public CusEx getCusEx() {
        return mCusEx;
    }

    public Audio getAudio() {
        return mAudio;
    }

    public Picture getPicture() {
        return mPicture;
    }

    public Factory getFactory() {
        return mFactory;
    }

    public SourceManager getSourceManager() {
        return mSourceManager;
    }

    public synchronized void registerListener(int type, Object listener) {
        Set<Object> listeners = mListeners.get(type);
        if (listeners == null) {
            listeners = new LinkedHashSet<>();
            mListeners.put(type, listeners);
        }
        listeners.add(listener);
    }

    public synchronized void unregisterListener(int type, Object listener) {
        Set<Object> listeners = mListeners.get(type);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /** The listeners registered for an event type, for whoever plays the device's events. */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> getListeners(int type) {
        Set<Object> listeners = mListeners.get(type);
        return listeners == null ? new ArrayList<T>() : new ArrayList<>((Set<T>) (Set<?>) listeners);
    }

    public class CusEx {
        /** Pin levels; a pin that was never driven reads high. */
        private final Map<Integer, Integer> mGpio = new HashMap<>();

        public int cusGetGPIO(int number) {
            Integer level = mGpio.get(number);
            return level == null ? 1 : level;
        }

        public int cusGetGPIOOut(int number) {
            return cusGetGPIO(number);
        }

        public int cusSetGPIO(int number, boolean high) {
            // This stub drives no pin: it only stores the level and returns 0, so a later
            // cusGetGPIO on the same number reads the level back.
            mGpio.put(number, high ? 1 : 0);
            return 0;
        }

        public boolean getEnableMuteForAllChannels() {
            for (boolean mute : mAudio.mMute) {
                if (!mute) {
                    return false;
                }
            }
            return true;
        }

        public void enableMuteForAllChannels(boolean mute) {
            Arrays.fill(mAudio.mMute, mute);
        }

        public String cusGetTypecPS186Version() {
            // Both Type-C firmware versions are a fixed string in this stub; the device reads them
            // from its chips.
            return "110";
        }

        public String cusGetTypec1FL7102Version() {
            return "110";
        }
    }

    public class Audio {
        private final boolean[] mMute = new boolean[4];
        private final Map<Integer, Integer> mEffects = new HashMap<>();

        public int getEffectParameter(int type) {
            Integer value = mEffects.get(type);
            return value == null ? 0 : value;
        }

        public int setEffectParameter(int type, int value) {
            mEffects.put(type, value);
            return 0;
        }

        public boolean getMute(int channel) {
            return mMute[channel];
        }

        public int setMute(int channel, boolean mute) {
            mMute[channel] = mute;
            return 0;
        }
    }

    public class Picture {
        private int mBacklight = 50;

        public int getBacklight() {
            return mBacklight;
        }

        public int setBacklight(int value) {
            mBacklight = value;
            return 0;
        }
    }

    public class Factory {
        private int mGamma;
        private final Map<Integer, String> mHdmiEdid = new HashMap<>();
        private final Map<Integer, String> mVgaEdid = new HashMap<>();

        public int getGamma() {
            return mGamma;
        }

        public int setGamma(int gamma) {
            mGamma = gamma;
            return 0;
        }

        public int updateHDMIEdid(int item, String data) {
            mHdmiEdid.put(item, data);
            return 0;
        }

        public String getHDMIEdid(int item) {
            return mHdmiEdid.get(item);
        }

        public int updateVGAEdid(int item, String data) {
            mVgaEdid.put(item, data);
            return 0;
        }

        public String getVGAEdid(int item) {
            return mVgaEdid.get(item);
        }
    }

    public class SourceManager {
        private final ArrayList<Integer> mAvailable = new ArrayList<>(Arrays.asList(1, 5, 6, 13));
        private int mCurrent = 13;

        public int selectSource(int source, int window) {
            if (!mAvailable.contains(source)) {
                return -1;
            }
            mCurrent = source;
            return 0;
        }

        public int getCurSourceId(int window) {
            return mCurrent;
        }

        /** 0 is a stable signal. */
        public int getSignalStatus() {
            // In this stub the signal status is always 0, a stable signal, whatever the input; on
            // the device the middleware reports the live signal state.
            return 0;
        }

        public ArrayList<Integer> getAvailSourceList() {
            return new ArrayList<>(mAvailable);
        }

        public RectInfo getWindowRect(int window) {
            // This stub ignores the window argument and always gives a fixed 1920 by 1080
            // rectangle at the origin, not the window's real area.
            return new RectInfo(0, 0, 1920, 1080);
        }
    }
}
