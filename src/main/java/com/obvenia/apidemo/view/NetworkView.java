/*
 * Builds a movable panel that shows whether a cable network is connected, as both a switch and a
 * True/False label. The state is read once at construction. It is refreshed when the status button
 * is clicked, or when NetworkApi reports a change to the listener registered while the panel is
 * attached to a window. Both paths end in onNetworkConnected, which sets the label and switch
 * together. getInstance returns one shared instance.
 */
package com.obvenia.apidemo.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.obvenia.apidemo.ApiDemoApplication;
import com.obvenia.apidemo.R;
import com.obvenia.apidemo.api.NetworkApi;
import com.obvenia.apidemo.window.MovableView;

public class NetworkView extends MovableView implements View.OnClickListener, NetworkApi.OnCableNetworkConnectListener {

    private static volatile NetworkView mInstance;
    private Switch mCableNetworkConnectView;
    private TextView mCableNetworkStatusView;

    public NetworkView() {
        super(ApiDemoApplication.sContext);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NetworkApi.I.registerCableNetworkListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering takes no listener argument, unlike registering, which passes this panel.
        NetworkApi.I.unRegisterCableNetworkListener();
    }

    public static NetworkView getInstance() {
        if (mInstance == null) {
            synchronized (NetworkView.class) {
                if (mInstance == null) {
                    mInstance = new NetworkView();
                }
            }
        }
        return mInstance;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_network, this, true);
        mCableNetworkStatusView = findViewById(R.id.network_listen_status);
        mCableNetworkConnectView = findViewById(R.id.network_connect_status);
        findViewById(R.id.network_get_status).setOnClickListener(this);
        // Fills in the initial state here rather than on attach, so a panel attached again later
        // shows the last known value until a click or callback updates it.
        onNetworkConnected(NetworkApi.I.isCableNetworkConnected());
    }

    private void onNetworkConnected(boolean isConnected) {
        if (isConnected) {
            mCableNetworkStatusView.setText("True");
            mCableNetworkConnectView.setChecked(true);
        } else {
            mCableNetworkStatusView.setText("False");
            mCableNetworkConnectView.setChecked(false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.network_get_status:
                onNetworkConnected(NetworkApi.I.isCableNetworkConnected());
                break;
        }
    }

    @Override
    public void onCableNetworkConnectedChanged(boolean bConnected) {
        onNetworkConnected(bConnected);
    }
}
