/*
 * Builds a movable picture panel with a backlight seek bar, a blue light filter switch and a label
 * for source resolution changes. On attach it loads the backlight and filter state from PictureApi
 * and registers for resolution callbacks, then unregisters on detach. Bar and switch changes are
 * written straight to PictureApi, while resolution callbacks are posted to the main thread before
 * the label changes. One shared instance comes from getInstance.
 */
package com.obvenia.apidemo.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.obvenia.apidemo.ApiDemoApplication;
import com.obvenia.apidemo.R;
import com.obvenia.apidemo.api.PictureApi;
import com.obvenia.apidemo.window.MovableView;

public class PictureView extends MovableView implements SeekBar.OnSeekBarChangeListener,
        PictureApi.ResolutionChangedListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "PictureView";
    private SeekBar mBackLightSeekBar;
    private TextView mResolutionChangedTextView;
    private Switch mBlueLightFilterSwitch;

    private static volatile PictureView mInstance;
    /**
     * Main-looper handler that carries resolution updates onto the UI thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public PictureView() {
        super(ApiDemoApplication.sContext);
        initViews();
        initListeners();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If this changes the bar's progress, onProgressChanged fires and writes the same
        // backlight value back through setBackLight.
        mBackLightSeekBar.setProgress(PictureApi.I.getBackLight());
        PictureApi.I.registerResolutionChangedListener(this);
        // onCheckedChanged has no pressed check, so if this changes the switch, the value just
        // read is written back through setIsBlueLightFilterEnabled.
        mBlueLightFilterSwitch.setChecked(PictureApi.I.getIsBlueLightFilterEnabled());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PictureApi.I.unregisterResolutionChangedListener(this);
    }

    public static PictureView getInstance() {
        if (mInstance == null) {
            synchronized (PictureView.class) {
                if (mInstance == null) {
                    mInstance = new PictureView();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.i(TAG, "progress = " + progress);
        // Only the backlight bar is registered with this listener, so this id check is the single
        // routing case.
        if (seekBar.getId() == R.id.picture_backlight_seek_bar) {
            PictureApi.I.setBackLight(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_picture, this, true);
        mBackLightSeekBar = findViewById(R.id.picture_backlight_seek_bar);
        mResolutionChangedTextView = findViewById(R.id.picture_resolution_changed_tv);
        mBlueLightFilterSwitch = findViewById(R.id.picture_blue_light_filter_switch);
    }

    private void initListeners() {
        mBackLightSeekBar.setOnSeekBarChangeListener(this);
        mBlueLightFilterSwitch.setOnCheckedChangeListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCurrentSourceResolutionChanged(int iHorizontalRes, int iVerticalRes, int iFrameRate) {
        // This class does not fix the thread the callback runs on, so the text update is posted to
        // the main looper, where view changes must happen.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mResolutionChangedTextView.setText("horizontalRes = " + iHorizontalRes + ", verticalRes = " + iVerticalRes + ", frameRate = " + iFrameRate);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.i(TAG, "isChecked = " + isChecked);
        if (R.id.picture_blue_light_filter_switch == buttonView.getId()) {
            PictureApi.I.setIsBlueLightFilterEnabled(isChecked);
        }
    }
}
