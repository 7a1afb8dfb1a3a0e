/* Stand-in for the TV panel's device middleware: the source events it calls back with. */
package com.hisilicon.android.tvapi.listener;

public interface OnSourceListener {
    void onHeadsetPlugStatus(int status);
}
