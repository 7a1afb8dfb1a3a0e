/*
 * Keeps the floating window up for the service's lifetime: creation adds the shared WindowView as
 * an overlay and fills it with the summary view, and destruction removes it.
 */
package com.obvenia.apidemo.window;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obvenia.apidemo.view.SummaryView;
import com.obvenia.apidemo.view.WindowView;

public class WindowService extends Service {

    private MovableWindowManager mMovableWindowManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        showWindow();
    }

    private void showWindow() {
        mMovableWindowManager = new MovableWindowManager(this);
        mMovableWindowManager.showView(WindowView.getInstance());
        WindowView.getInstance().showView(SummaryView.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Takes the overlay off screen; the shared WindowView instance stays cached for the next
        // start.
        mMovableWindowManager.removeView();
    }
}
