/*
 * Builds a movable panel with a single button that asks GeneralApi to enter multi-window mode. The
 * click listener is set once at construction, and getInstance hands out one shared, lazily built
 * panel.
 */
package com.obvenia.apidemo.view;

import android.view.LayoutInflater;
import android.view.View;

import com.obvenia.apidemo.ApiDemoApplication;
import com.obvenia.apidemo.R;
import com.obvenia.apidemo.api.GeneralApi;
import com.obvenia.apidemo.window.MovableView;

public class GeneralView extends MovableView implements View.OnClickListener {

    private static volatile GeneralView mInstance;

    public GeneralView() {
        super(ApiDemoApplication.sContext);
        initView();
    }

    public static GeneralView getInstance() {
        if (mInstance == null) {
            synchronized (GeneralView.class) {
                if (mInstance == null) {
                    mInstance = new GeneralView();
                }
            }
        }
        return mInstance;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_general, this, true);
        findViewById(R.id.general_multi_window).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the multi-window id is handled; clicks from any other view that used this listener
        // fall through and do nothing.
        switch (v.getId()) {
            case R.id.general_multi_window:
                GeneralApi.I.enterMultiWindow();
                break;
        }
    }
}
