/*
 * Shows video geometry in a floating panel backed by VideoApi.I. On each attach it registers for
 * display-area changes and writes the default display's width and height, and on detach it
 * unregisters. A button reads the current source's active display area on demand. The change
 * callback posts each new area through a main-looper Handler, so the text view is updated on the
 * UI thread.
 */
package com.obvenia.apidemo.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hisilicon.android.tvapi.vo.RectInfo;
import com.obvenia.apidemo.ApiDemoApplication;
import com.obvenia.apidemo.R;
import com.obvenia.apidemo.api.VideoApi;
import com.obvenia.apidemo.window.MovableView;

public class VideoView extends MovableView implements View.OnClickListener, VideoApi.SourceDisplayAreaChangedListener{

    private static final String TAG = "VideoView";
    private TextView mResolutionView;
    private TextView mDisplaySizeView;
    private TextView mVideoDisplayAreaChangedTextView;

    private static volatile VideoView mInstance;

    /**
     * Created with the instance on the main looper; only the area-changed callback uses it.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static VideoView getInstance() {
        if (mInstance == null) {
            synchronized (VideoView.class) {
                if (mInstance == null) {
                    mInstance = new VideoView();
                }
            }
        }
        return mInstance;
    }

    public VideoView() {
        super(ApiDemoApplication.sContext);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered here and removed in onDetachedFromWindow, so only an attached panel gets area
        // updates; the reused singleton registers again on each attach.
        VideoApi.I.registerActiveAreaChangedListener(this);
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Example: a 1920 by 1080 default display shows "Width: 1920 Height: 1080"; the size is
        // read again on every attach.
        mResolutionView.setText("Width: " + wm.getDefaultDisplay().getWidth() +
                " Height: " + wm.getDefaultDisplay().getHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VideoApi.I.unregisterActiveAreaChangedListener(this);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video, this, true);
        mResolutionView = findViewById(R.id.video_resolution_size);
        findViewById(R.id.video_source_display_size_button).setOnClickListener(this);
        mDisplaySizeView = findViewById(R.id.video_source_display_size);
        mVideoDisplayAreaChangedTextView = findViewById(R.id.video_display_area_changed);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_source_display_size_button:
                // The RectInfo is shown through its toString; no single field is picked out.
                mDisplaySizeView.setText(VideoApi.I.getCurrentSourceActiveDisplayArea().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCurrentSourceDisplayAreaChanged(final RectInfo activeArea) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // activeArea is final so the Runnable can capture it; the text is whatever its
                // toString returns.
                mVideoDisplayAreaChangedTextView.setText(activeArea.toString());
            }
        });
    }
}
