/* Stand-in for the TV panel's device middleware: the player events it calls back with. */
package com.hisilicon.android.tvapi.listener;

import com.hisilicon.android.tvapi.vo.RectInfo;
import com.hisilicon.android.tvapi.vo.TimingInfo;

import java.util.ArrayList;

public interface OnPlayerListener {
    void onSignalStatus(int status);

    void onTimmingChanged(TimingInfo timingInfo);

    void onActiveAreaChanged(RectInfo rect);

    void onPCAutoAdjustStatus(int status);

    void onSrcDetectPlugin(ArrayList<Integer> sources);

    void onSrcDetectPlugout(ArrayList<Integer> sources);

    void onSelectSource(int source);

    void onSelectSourceComplete(int source, int result, int mode);

    void onPlayLock(ArrayList<Integer> sources);

    void onAudioStreamChanged(int streamType, int option);

    void onARCMuteChanged(boolean muted);
}
