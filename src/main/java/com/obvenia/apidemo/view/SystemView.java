/*
 * Drives a floating panel that shows firmware versions from SystemApi.I and takes two kinds of
 * screen capture. The versions are read once while the views are set up, and the two board
 * versions are read again when their buttons are pressed. Each capture button starts its own
 * worker thread. That thread grabs a Bitmap, times the grab, checks the storage write permission
 * and saves the image, then posts the toast, the timing text and the button re-enable back to the
 * main looper. The button stays disabled from the click until that posted Runnable runs, so
 * repeated taps cannot start a second capture of the same kind while one is running.
 */
package com.obvenia.apidemo.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obvenia.apidemo.ApiDemoApplication;
import com.obvenia.apidemo.R;
import com.obvenia.apidemo.api.SystemApi;
import com.obvenia.apidemo.api.utils.Utils;
import com.obvenia.apidemo.window.MovableView;

public class SystemView extends MovableView implements View.OnClickListener {
    /**
     * Lazily created shared instance; volatile so the unlocked read in getInstance sees a fully
     * constructed view.
     */
    private static volatile SystemView mInstance;

    private Button mGetMainBoardVersionButton;
    private Button mGetSmallBoardVersionButton;
    private TextView mMainBoardVersionText;
    private TextView mSmallBoardVersionText;

    /**
     * Held as plain View because only the enabled state and the click listener are used.
     */
    private View mGetDeviceScreenCaptureBtn;
    private View mGetVideoInputScreenCaptureBtn;
    private TextView mGetDeviceScreenCaptureTime;
    private TextView mGetVideoInputScreenCaptureTime;

    public SystemView() {
        super(ApiDemoApplication.sContext);
        initViews();
        initListeners();
    }

    public static SystemView getInstance() {
        if (mInstance == null) {
            synchronized (SystemView.class) {
                if (mInstance == null) {
                    mInstance = new SystemView();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_get_device_screen_capture:
                getDeviceScreenCapture();
                break;
            case R.id.btn_get_video_input_screen_capturee:
                getVideoInputScreenCapture();
                break;
            case R.id.btn_get_main_board_version:
                // Argument 2 is used for the main board, both here and in initViews; the
                // small-board button uses 1.
                mMainBoardVersionText.setText(SystemApi.I.getEP9461Version(2));
                break;
            case R.id.btn_get_small_board_version:
                mSmallBoardVersionText.setText(SystemApi.I.getEP9461Version(1));
                break;
            default:
                break;
        }
    }

    private void getDeviceScreenCapture() {
        // Disabled before the thread starts; both branches below re-enable it from a Runnable
        // posted to the main thread.
        mGetDeviceScreenCaptureBtn.setEnabled(false);

        new Thread(){
            @Override
            public void run() {
                super.run();
                long timeStart = System.currentTimeMillis();
                // The capture runs on this worker thread, so the UI thread stays free while it
                // runs; timeStart and timeEnd bracket only this call, not the permission check or
                // the save.
                final Bitmap bitmap = SystemApi.I.getDeviceScreenCapture(ApiDemoApplication.sContext);
                final long timeEnd = System.currentTimeMillis();
                // The permission is checked after capturing, so when it is missing the bitmap is
                // still taken and then dropped, and no cost is shown.
                if (ActivityCompat.checkSelfPermission(getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Toasts need a looper, so show it on the main thread
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ApiDemoApplication.sContext, "please enable WRITE_EXTERNAL_STORAGE permission first", Toast.LENGTH_SHORT).show();
                            mGetDeviceScreenCaptureBtn.setEnabled(true);
                        }
                    });
                } else {
                    // saveBitmap also runs on the worker thread; its boolean is kept in a final
                    // local so the posted Runnable can read it.
                    final boolean result = Utils.saveBitmap(bitmap, "sdcard/getDeviceScreenCapture.png");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (result) {
                                Toast.makeText(ApiDemoApplication.sContext,
                                        "save screenshot to sdcard/getDeviceScreenCapture.png",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ApiDemoApplication.sContext,
                                        "save screenshot failed",
                                        Toast.LENGTH_SHORT).show();
                            }
                            // Example: a start of 1000 ms and an end of 1250 ms give "Cost:250ms".
                            mGetDeviceScreenCaptureTime.setText("Cost:" + (timeEnd - timeStart) + "ms");
                            mGetDeviceScreenCaptureBtn.setEnabled(true);
                        }
                    });
                }
            }
        }.start();
    }
    /**
     * Same flow as getDeviceScreenCapture, but using the video-input capture with its own button,
     * timing text and output file.
     */
    private void getVideoInputScreenCapture() {
        mGetVideoInputScreenCaptureBtn.setEnabled(false);
        new Thread(){
            @Override
            public void run() {
                super.run();
                long timeStart = System.currentTimeMillis();
                final Bitmap bitmap = SystemApi.I.getVideoInputScreenCapture(ApiDemoApplication.sContext);
                final long timeEnd = System.currentTimeMillis();
                if (ActivityCompat.checkSelfPermission(getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Toasts need a looper, so show it on the main thread
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ApiDemoApplication.sContext, "please enable WRITE_EXTERNAL_STORAGE permission first", Toast.LENGTH_SHORT).show();
                            mGetVideoInputScreenCaptureBtn.setEnabled(true);
                        }
                    });
                } else {
                    final boolean result = Utils.saveBitmap(bitmap, "sdcard/getVideoInputScreenCapture.png");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (result) {
                                Toast.makeText(ApiDemoApplication.sContext,
                                        "save screenshot to sdcard/getVideoInputScreenCapture.png",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ApiDemoApplication.sContext,
                                        "save screenshot failed",
                                        Toast.LENGTH_SHORT).show();
                            }
                            mGetVideoInputScreenCaptureTime.setText("Cost:" + (timeEnd - timeStart) + "ms");
                            mGetVideoInputScreenCaptureBtn.setEnabled(true);
                        }
                    });
                }
            }
        }.start();
    }

    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_system,this,true);
        mGetDeviceScreenCaptureBtn = findViewById(R.id.btn_get_device_screen_capture);
        mGetVideoInputScreenCaptureBtn = findViewById(R.id.btn_get_video_input_screen_capturee);

        mGetDeviceScreenCaptureTime = findViewById(R.id.text_get_device_screen_capture);
        mGetVideoInputScreenCaptureTime = findViewById(R.id.text_get_video_input_screen_capturee);

        mGetMainBoardVersionButton = findViewById(R.id.btn_get_main_board_version);
        mMainBoardVersionText = findViewById(R.id.text_main_board_version);

        mGetSmallBoardVersionButton = findViewById(R.id.btn_get_small_board_version);
        mSmallBoardVersionText = findViewById(R.id.text_small_board_version);

        //init data
        mMainBoardVersionText.setText(SystemApi.I.getEP9461Version(2));
        // Together with the main-board read above and the two chip versions below, these run once
        // during construction; only the two board values can be refreshed later, by their buttons.
        mSmallBoardVersionText.setText(SystemApi.I.getEP9461Version(1));
        ((TextView)findViewById(R.id.text_ps186_version)).setText(SystemApi.I.getPS186Version());
        ((TextView)findViewById(R.id.text_pl1702_version)).setText(SystemApi.I.getPL1702Version());
    }

    /**
     * Only four views are wired here; the PS186 and PL1702 version texts have no refresh button
     * and keep their values from construction.
     */
    private void initListeners() {
        mGetDeviceScreenCaptureBtn.setOnClickListener(this);
        mGetVideoInputScreenCaptureBtn.setOnClickListener(this);
        mGetMainBoardVersionButton.setOnClickListener(this);
        mGetSmallBoardVersionButton.setOnClickListener(this);
    }
}
