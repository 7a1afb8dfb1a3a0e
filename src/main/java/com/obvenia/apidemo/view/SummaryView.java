/*
 * Acts as the menu panel: each of its nine buttons switches the shared WindowView to one feature
 * panel. The constructor inflates layout_summary on the application context and points every
 * button at onClick. onClick maps the clicked id to that panel's getInstance and hands the result
 * to WindowView.showView. Because every panel comes from getInstance, opening the same one twice
 * shows the same view, still holding its earlier text.
 */
package com.obvenia.apidemo.view;

import android.view.LayoutInflater;
import android.view.View;

import com.obvenia.apidemo.ApiDemoApplication;
import com.obvenia.apidemo.R;
import com.obvenia.apidemo.window.MovableView;

public class SummaryView extends MovableView implements View.OnClickListener{

    /**
     * The single shared menu instance, created on the first getInstance call.
     */
    private static volatile SummaryView mInstance;

    public SummaryView(){
        super(ApiDemoApplication.sContext);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_summary,this,true);
        findViewById(R.id.btn_general).setOnClickListener(this);
        findViewById(R.id.btn_audio).setOnClickListener(this);
        findViewById(R.id.btn_source).setOnClickListener(this);
        findViewById(R.id.btn_picture).setOnClickListener(this);
        findViewById(R.id.btn_system).setOnClickListener(this);
        findViewById(R.id.btn_android).setOnClickListener(this);
        findViewById(R.id.btn_network).setOnClickListener(this);

        findViewById(R.id.btn_video).setOnClickListener(this);

        findViewById(R.id.btn_power).setOnClickListener(this);

    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second test stops a duplicate build.
     */
    public static SummaryView getInstance() {
        if (mInstance == null) {
            synchronized (SummaryView.class) {
                if (mInstance == null) {
                    mInstance = new SummaryView();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_general:
                // getInstance builds the panel if it does not exist yet, so that panel's
                // constructor work runs on the first request for it.
                WindowView.getInstance().showView(GeneralView.getInstance());
                break;
            case R.id.btn_video:
                WindowView.getInstance().showView(VideoView.getInstance());
                break;
            case R.id.btn_audio:
                WindowView.getInstance().showView(AudioView.getInstance());
                break;
            case R.id.btn_source:
                WindowView.getInstance().showView(SourceView.getInstance());
                break;
            case R.id.btn_picture:
                WindowView.getInstance().showView(PictureView.getInstance());
                break;
            case R.id.btn_system:
                WindowView.getInstance().showView(SystemView.getInstance());
                break;
            case R.id.btn_android:
                WindowView.getInstance().showView(AndroidView.getInstance());
                break;
            case R.id.btn_network:
                WindowView.getInstance().showView(NetworkView.getInstance());
                break;

            case R.id.btn_power:
                WindowView.getInstance().showView(PowerView.getInstance());
                break;
            default:
                break;
        }
    }
}
