/*
 * Builds a movable panel that shows the app's memory class and whether auto light is supported,
 * with a switch bound to the auto light setting. Values are read from AndroidApi each time the
 * panel attaches to a window, and switch changes go straight back through onCheckedChanged. One
 * shared instance, built on the application context, comes from getInstance.
 */
package com.obvenia.apidemo.view;

import android.util.Log;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.obvenia.apidemo.ApiDemoApplication;
import com.obvenia.apidemo.R;
import com.obvenia.apidemo.api.AndroidApi;
import com.obvenia.apidemo.window.MovableView;

public class AndroidView extends MovableView implements CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "AndroidView";
    private TextView mMemoryClassTv;
    private TextView mIsAutoLightSupportedTv;
    private Switch mAutoLightSwitch;

    private static volatile AndroidView mInstance;

    public AndroidView() {
        super(ApiDemoApplication.sContext);
        initViews();
        initListeners();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mMemoryClassTv.setText(String.valueOf(AndroidApi.I.getMemoryClass(ApiDemoApplication.sContext)));
        mIsAutoLightSupportedTv.setText(String.valueOf(AndroidApi.I.isAutoLightSupported(getContext())));
        mAutoLightSwitch.setEnabled(AndroidApi.I.isAutoLightSupported(getContext()));
        // The listener is already set, so if this changes the switch's state, onCheckedChanged
        // fires and writes the value just read back through setAutoLightEnable.
        mAutoLightSwitch.setChecked(AndroidApi.I.isAutoLightEnable(getContext()));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.i(TAG, "isChecked = " + isChecked);
        if (R.id.android_auto_light_switch == buttonView.getId()) {
            AndroidApi.I.setAutoLightEnable(getContext(), isChecked);
        }
    }

    public static AndroidView getInstance() {
        if (mInstance == null) {
            synchronized (AndroidView.class) {
                // The second check inside the lock keeps two threads that both saw null from each
                // building a panel, and volatile makes the finished instance visible to the
                // unlocked first check.
                if (mInstance == null) {
                    mInstance = new AndroidView();
                }
            }
        }
        return mInstance;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_android, this, true);
        mMemoryClassTv = findViewById(R.id.memory_class_tv);
        mIsAutoLightSupportedTv = findViewById(R.id.android_is_auto_light_supported_tv);
        mAutoLightSwitch = findViewById(R.id.android_auto_light_switch);
    }

    private void initListeners() {
        mAutoLightSwitch.setOnCheckedChangeListener(this);
    }
}
