/*
 * Reports network availability and turns vendor Ethernet-state broadcasts into connected or
 * disconnected callbacks for a single listener. registerCableNetworkListener registers the
 * receiver on the application context and stores the listener. The receiver maps the state extra
 * to true or false. unRegisterCableNetworkListener removes both, so it must follow a register,
 * since unregisterReceiver throws for a receiver that is not registered.
 */
package com.obvenia.apidemo.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.obvenia.apidemo.ApiDemoApplication;

/**
 * 网络api, 目前只有网线网络的监听
 */

public class NetworkApi {

    private static final String TAG = "NetworkApi";

    public static final NetworkApi I = new NetworkApi();

    private static final String ETHERNET_STATE_CHANGED_ACTION = "android.net.ethernet.ETHERNET_STATE_CHANGE";
    private static final String EXTRA_ETHERNET_STATE = "ethernet_state";

    // DHCP请求成功的通知
    private static final int EVENT_DHCP_CONNECT_SUCCESSED = 10;
    // DHCP请求失败的通知
    private static final int EVENT_DHCP_CONNECT_FAILED = 11;
    // DHCP解除成功的通知
    private static final int EVENT_DHCP_DISCONNECT_SUCCESSED = 12;
    // 静态IP设置成功
    private static final int EVENT_STATIC_CONNECT_SUCCESSED = 14;
    // 静态IP设置失败
    private static final int EVENT_STATIC_CONNECT_FAILED = 15;
    // 静态IP解除的通知
    private static final int EVENT_STATIC_DISCONNECT_SUCCESSED = 16;
    // 退网线，PHY LINK DOWN的通知
    private static final int EVENT_PHY_LINK_DOWN = 19;

    public interface OnCableNetworkConnectListener {
        void onCableNetworkConnectedChanged(boolean connected);
    }

    private OnCableNetworkConnectListener mCableNetworkConnectListener;

    /**
     * Checks whichever network is active, of any type, not only Ethernet; with no active network
     * the result is false.
     */
    public boolean isCableNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ApiDemoApplication.sContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        assert connectivityManager != null;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }


    private BroadcastReceiver mCableNetworkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before a listener is stored, such as between registerReceiver
            // and the assignment below, are dropped.
            if (mCableNetworkConnectListener == null) {
                return;
            }
            // A missing extra reads as -1. Like 13, 17 or 18, it matches neither branch and
            // produces no callback.
            int message = intent.getIntExtra(EXTRA_ETHERNET_STATE, -1);
            Log.d(TAG, "CableNetworkReceiver onReceive: " + message);
            if (message == EVENT_DHCP_CONNECT_SUCCESSED || message == EVENT_STATIC_CONNECT_SUCCESSED) {
                mCableNetworkConnectListener.onCableNetworkConnectedChanged(true);
            } else if (message == EVENT_DHCP_CONNECT_FAILED || message == EVENT_STATIC_CONNECT_FAILED
                    || message == EVENT_DHCP_DISCONNECT_SUCCESSED
                    || message == EVENT_STATIC_DISCONNECT_SUCCESSED
                    || message == EVENT_PHY_LINK_DOWN) {
                mCableNetworkConnectListener.onCableNetworkConnectedChanged(false);
            }
        }
    };


    public void registerCableNetworkListener(OnCableNetworkConnectListener cableNetworkConnectListener) {
        ApiDemoApplication.sContext.registerReceiver(mCableNetworkReceiver,
                new IntentFilter(ETHERNET_STATE_CHANGED_ACTION));
        // Only one listener is held; registering again replaces the previous one.
        mCableNetworkConnectListener = cableNetworkConnectListener;
    }

    public void unRegisterCableNetworkListener(){
        ApiDemoApplication.sContext.unregisterReceiver(mCableNetworkReceiver);
        mCableNetworkConnectListener = null;
    }

}
