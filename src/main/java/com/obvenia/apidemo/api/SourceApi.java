/*
 * Wraps HitvManager's source manager to switch input sources, query the current source and its
 * signal, list available sources and update HDMI or VGA EDID through the factory interface. Shared
 * OnPlayerListener bridges fan HitvManager events out to client callbacks: plug-in and plug-out
 * events go to SourceSignalChangedListener clients, and signal status goes to
 * VideoSignalStatusChangedListener clients. Each bridge is registered with HitvManager when its
 * client set grows to one member and unregistered when that set empties, so clients must pair
 * register and unregister calls. A single instance is exposed through the static field I.
 */
package com.obvenia.apidemo.api;

import android.util.Log;

import com.hisilicon.android.tvapi.HitvManager;
import com.hisilicon.android.tvapi.listener.OnPlayerListener;
import com.hisilicon.android.tvapi.vo.RectInfo;
import com.hisilicon.android.tvapi.vo.TimingInfo;
import com.obvenia.apidemo.api.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class SourceApi {
    private static final String TAG = "SourceApi";

    public static final SourceApi I = new SourceApi();

    /**
     * Asks the source manager to select sourceIndex, with 0 as the second argument, and treats a
     * return of 0 as success. Only on success does it switch the activity side: index 13 calls
     * ActivityUtils.changeToAndroid and any other index calls changeToOtherSource. A failed select
     * returns false and leaves activities untouched.
     */
    public boolean changeSource(int sourceIndex) {
        boolean isSucceed = false;
        int result = HitvManager.getInstance().getSourceManager().selectSource(sourceIndex, 0);
        if (result == 0) {
            isSucceed = true;
        }
        if (isSucceed) {
            if (13 == sourceIndex) {
                ActivityUtils.changeToAndroid();
            } else {
                ActivityUtils.changeToOtherSource();
            }
        }
        return isSucceed;

    }

    /**
     * True only when getSignalStatus returns 0; any other code counts as unstable, the same
     * convention documented on VideoSignalStatusChangedListener.
     */
    public boolean isCurrentSourceStable() {
        int result = HitvManager.getInstance().getSourceManager().getSignalStatus();
        return result == 0;
    }

    /**
     * Returns the source id the source manager reports for argument 0; ScreenShotApi compares this
     * with 13 to decide how to capture.
     */
    public int getCurrentSource() {
        return HitvManager.getInstance().getSourceManager().getCurSourceId(0);
    }

    // source signal listener
    private CopyOnWriteArraySet<SourceSignalChangedListener> mSourceSignalChangedListeners = new CopyOnWriteArraySet<>();

    /**
     * Implemented by clients to learn of input plug events; plugged is true for plug-in and false
     * for plug-out.
     */
    public interface SourceSignalChangedListener {
        void onSourceSignalChanged(int sourceId, boolean plugged);
    }

    /**
     * Bridge registered with HitvManager for the plug event ids; only onSrcDetectPlugin and
     * onSrcDetectPlugout forward anything, and the other callbacks are empty.
     */
    private OnPlayerListener mSourceSignalListener = new OnPlayerListener() {
        @Override
        public void onSignalStatus(int status) {

        }

        @Override
        public void onTimmingChanged(TimingInfo tmInfo) {

        }

        @Override
        public void onActiveAreaChanged(RectInfo rect) {

        }

        @Override
        public void onPCAutoAdjustStatus(int status) {

        }

        @Override
        public void onSrcDetectPlugin(ArrayList<Integer> sources) {
            Log.i(TAG, "onSrcDetectPlugin - " + sources.toString());
            // Each source id in the list is reported to every registered client, so two sources
            // and three clients yield six calls. Iterating the copy-on-write set works on a
            // snapshot, so clients may register or unregister during the loop.
            for (Integer source : sources) {
                for (SourceSignalChangedListener listener : mSourceSignalChangedListeners) {
                    listener.onSourceSignalChanged(source, true);
                }
            }
        }

        @Override
        public void onSrcDetectPlugout(ArrayList<Integer> sources) {
            Log.i(TAG, "onSrcDetectPlugout - " + sources.toString());
            // Same fan-out as plug-in, but with plugged set to false.
            for (Integer source : sources) {
                for (SourceSignalChangedListener listener : mSourceSignalChangedListeners) {
                    listener.onSourceSignalChanged(source, false);
                }
            }
        }

        @Override
        public void onSelectSource(int srcId) {

        }

        @Override
        public void onSelectSourceComplete(int src, int result, int mode) {

        }

        @Override
        public void onPlayLock(ArrayList<Integer> sources) {

        }

        @Override
        public void onAudioStreamChanged(int streamType, int option) {

        }

        @Override
        public void onARCMuteChanged(boolean mute) {

        }
    };

    /**
     * Adds the client, then registers the bridge for two HitvManager event ids when the set holds
     * exactly one client after the add, which happens when the first client joins; later clients
     * reuse that registration.
     */
    public void registerSourceSignalChangedListener(SourceSignalChangedListener listener) {
        mSourceSignalChangedListeners.add(listener);
        if (mSourceSignalChangedListeners.size() == 1) {
            Log.i(TAG, "register source signal listener");
            HitvManager.getInstance().registerListener(262145, mSourceSignalListener);
            HitvManager.getInstance().registerListener(262146, mSourceSignalListener);
        }
    }

    /**
     * Removes the client and, once the set is empty, unregisters the bridge from both event ids,
     * so HitvManager stops calling into this class until a client registers again.
     */
    public void unregisterSourceSignalChangedListener(SourceSignalChangedListener listener) {
        mSourceSignalChangedListeners.remove(listener);
        if (mSourceSignalChangedListeners.isEmpty()) {
            Log.i(TAG, "unregister source signal listener");
            HitvManager.getInstance().unregisterListener(262145, mSourceSignalListener);
            HitvManager.getInstance().unregisterListener(262146, mSourceSignalListener);
        }
    }

    public ArrayList<Integer> getAvailableSourceModelList() {
        return HitvManager.getInstance().getSourceManager().getAvailSourceList();
    }

    /**
     * Returns the factory's result code unchanged; changeVGAEDID below works the same way for VGA.
     */
    public int changeHDMIEDID(int modelId, String modelName) {
        return HitvManager.getInstance().getFactory().updateHDMIEdid(modelId, modelName);
    }

    public int changeVGAEDID(int modelId, String modelName) {
        return HitvManager.getInstance().getFactory().updateVGAEdid(modelId, modelName);
    }

    // video signal status listener
    public interface VideoSignalStatusChangedListener {
        /**
         * @param status Signal status(0: source stable other: not stable)
         */
        void onVideoSignalStatusChanged(int status);
    }

    private CopyOnWriteArraySet<VideoSignalStatusChangedListener> mVideoSignalStatusChangedListeners = new CopyOnWriteArraySet<>();
    /**
     * Second bridge, used only for signal status: onSignalStatus passes the raw status to every
     * video status client, and the other callbacks are empty.
     */
    private OnPlayerListener mSourceStatusListener = new OnPlayerListener() {
        @Override
        public void onSignalStatus(int status) {
            for (VideoSignalStatusChangedListener listener : mVideoSignalStatusChangedListeners) {
                listener.onVideoSignalStatusChanged(status);
            }
        }

        @Override
        public void onTimmingChanged(TimingInfo tmInfo) {

        }

        @Override
        public void onActiveAreaChanged(RectInfo rect) {

        }

        @Override
        public void onPCAutoAdjustStatus(int status) {

        }

        @Override
        public void onSrcDetectPlugin(ArrayList<Integer> sources) {

        }

        @Override
        public void onSrcDetectPlugout(ArrayList<Integer> sources) {

        }

        @Override
        public void onSelectSource(int srcId) {

        }

        @Override
        public void onSelectSourceComplete(int src, int result, int mode) {

        }

        @Override
        public void onPlayLock(ArrayList<Integer> sources) {

        }

        @Override
        public void onAudioStreamChanged(int streamType, int option) {

        }

        @Override
        public void onARCMuteChanged(boolean mute) {

        }
    };

    /**
     * Registers the status bridge for one HitvManager event id when the set holds exactly one
     * client after the add, mirroring the plug listener scheme above.
     */
    public void registerVideoSignalStatusChangedListener(VideoSignalStatusChangedListener listener) {
        mVideoSignalStatusChangedListeners.add(listener);
        if (mVideoSignalStatusChangedListeners.size() == 1) {
            Log.i(TAG, "register video signal status listener");
            HitvManager.getInstance().registerListener(65538, mSourceStatusListener);
        }
    }

    /**
     * Unregisters the status bridge once no clients remain.
     */
    public void unregisterVideoSignalStatusChangedListener(VideoSignalStatusChangedListener listener) {
        mVideoSignalStatusChangedListeners.remove(listener);
        if (mVideoSignalStatusChangedListeners.isEmpty()) {
            Log.i(TAG, "unregister video signal status listener");
            HitvManager.getInstance().unregisterListener(65538, mSourceStatusListener);
        }
    }
}
