/*
 * Exposes the main video window rectangle from HitvManager's source manager and lets clients
 * follow changes to the active display area. One shared OnPlayerListener is registered with
 * HitvManager when the first SourceDisplayAreaChangedListener joins and unregistered when the last
 * one leaves. Its onActiveAreaChanged forwards each new rectangle to every client. The single
 * instance is exposed as I.
 */
package com.obvenia.apidemo.api;

import android.util.Log;

import com.hisilicon.android.tvapi.HitvManager;
import com.hisilicon.android.tvapi.listener.OnPlayerListener;
import com.hisilicon.android.tvapi.vo.RectInfo;
import com.hisilicon.android.tvapi.vo.TimingInfo;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class VideoApi {
    private static final String TAG = "VideoApi";
    /**
     * Window index passed to getWindowRect to select the main window.
     */
    private static final int HI_MW_WINDOW_MAIN = 0;

    public static final VideoApi I = new VideoApi();

    /**
     * Queries the rectangle on demand; the listener below reports later changes without polling.
     */
    public RectInfo getCurrentSourceActiveDisplayArea() {
        return HitvManager.getInstance().getSourceManager().getWindowRect(HI_MW_WINDOW_MAIN);
    }

    public interface SourceDisplayAreaChangedListener {
        void onCurrentSourceDisplayAreaChanged(RectInfo rectInfo);
    }

    private CopyOnWriteArraySet<SourceDisplayAreaChangedListener> mSourceDisplayAreaChangedListeners = new CopyOnWriteArraySet<>();
    /**
     * Only onActiveAreaChanged does any work; all other callbacks are empty.
     */
    private OnPlayerListener mDisplayAreaChangedListener = new OnPlayerListener() {
        @Override
        public void onSignalStatus(int status) {

        }

        @Override
        public void onTimmingChanged(TimingInfo tmInfo) {

        }

        @Override
        public void onActiveAreaChanged(RectInfo rect) {
            Log.i(TAG, "onActiveAreaChanged: " + rect.toString());
            // Every client receives the same RectInfo object, and the copy-on-write set keeps the
            // loop valid if clients unregister while being notified.
            for (SourceDisplayAreaChangedListener listener : mSourceDisplayAreaChangedListeners) {
                listener.onCurrentSourceDisplayAreaChanged(rect);
            }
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
     * Registers the bridge for one HitvManager event id when the set holds exactly one client
     * after the add, so later clients share a single HitvManager subscription.
     */
    public void registerActiveAreaChangedListener(SourceDisplayAreaChangedListener listener) {
        mSourceDisplayAreaChangedListeners.add(listener);
        if (mSourceDisplayAreaChangedListeners.size() == 1) {
            Log.i(TAG, "register display area change listener");
            HitvManager.getInstance().registerListener(65545, mDisplayAreaChangedListener);
        }
    }

    /**
     * Unregisters the bridge as soon as the set is empty, so register and unregister calls must
     * balance before events stop.
     */
    public void unregisterActiveAreaChangedListener(SourceDisplayAreaChangedListener listener) {
        mSourceDisplayAreaChangedListeners.remove(listener);
        if (mSourceDisplayAreaChangedListeners.isEmpty()) {
            Log.i(TAG, "unregister display area change listener");
            HitvManager.getInstance().unregisterListener(65545, mDisplayAreaChangedListener);
        }
    }
}
