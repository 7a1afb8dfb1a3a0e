/*
 * Hosts one floating panel whose content can be swapped. A single shared instance, built on the
 * application context, inflates a layout with close and back buttons and a container. showView
 * replaces whatever the container holds, back returns to the summary view, and close stops
 * WindowService.
 */
package com.obvenia.apidemo.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvenia.apidemo.ApiDemoApplication;
import com.obvenia.apidemo.R;
import com.obvenia.apidemo.window.MovableView;
import com.obvenia.apidemo.window.WindowService;

public class WindowView extends MovableView implements View.OnClickListener {
    /**
     * Shared by every caller of getInstance; volatile so that the double-checked lock publishes a
     * fully built view.
     */
    private static volatile WindowView mInstance = null;

    private ViewGroup mContainer;
    private View mBackBtn;

    public WindowView() {
        super(ApiDemoApplication.sContext);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_window, this, true);
        findViewById(R.id.btn_close).setOnClickListener(this);
        mContainer = findViewById(R.id.container);
        mBackBtn = findViewById(R.id.btn_back);
        mBackBtn.setOnClickListener(this);
    }

    public static WindowView getInstance() {
        if (mInstance == null) {
            synchronized (WindowView.class) {
                if (mInstance == null) {
                    mInstance = new WindowView();
                }
            }
        }

        return mInstance;
    }

    public void showView(View view) {
        mContainer.removeAllViews();
        mContainer.addView(view);
        // Back is hidden only while the summary view itself is shown, compared by identity.
        mBackBtn.setVisibility(view == SummaryView.getInstance() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                showView(SummaryView.getInstance());
                break;
            case R.id.btn_close:
                // Stopping the service runs its onDestroy, which takes this view off the screen.
                Intent serviceIntent = new Intent(getContext(), WindowService.class);
                getContext().stopService(serviceIntent);
                break;
        }
    }
}
