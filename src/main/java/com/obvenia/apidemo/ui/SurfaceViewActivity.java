/*
 * Shows a SurfaceView from the activity_surface layout with a transparent pixel format and closes
 * itself when the stop broadcast arrives. The receiver is registered in onCreate and unregistered
 * in onDestroy, so it listens exactly while the activity exists.
 */
package com.obvenia.apidemo.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.SurfaceView;

import com.obvenia.apidemo.R;
import com.obvenia.apidemo.constants.Constants;

public class SurfaceViewActivity extends Activity {

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The constant is the receiver of equals, so an intent with a null action compares
            // false instead of throwing.
            if (Constants.ACTION_STOP_TV_APP.equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surface);
        SurfaceView surfaceView = findViewById(R.id.surfaceView);
        surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        IntentFilter intentFilter = new IntentFilter(Constants.ACTION_STOP_TV_APP);
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }
}
