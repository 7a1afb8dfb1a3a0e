/*
 * Puts one MovableView on screen as an overlay window and lets it be dragged. The view reports
 * moves through IMoveListener, and each move shifts the stored layout params and pushes them back
 * to the WindowManager. Showing a new view first removes the previous one.
 */
package com.obvenia.apidemo.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

public class MovableWindowManager implements MovableView.IMoveListener {
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    private MovableView mMovableView;

    public MovableWindowManager(Context context) {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void showView(MovableView widget) {
        showView(widget, null);
    }

    public void showView(MovableView widget, WindowManager.LayoutParams params) {
        if (mMovableView != null) {
            mWindowManager.removeView(mMovableView);
        }

        widget.setOnMoveListener(this);

        mMovableView = widget;
        // Given params replace the stored ones. Null keeps the params from the last call, so a
        // dragged position carries over, and defaults are built only the first time.
        if (params != null) {
            mParams = params;
        }

        if (mParams == null) {
            mParams = getDefaultLayoutParams();
        }
        mWindowManager.addView(widget, mParams);
    }

    public void removeView() {
        mWindowManager.removeView(mMovableView);
        mMovableView = null;
    }

    @Override
    public void onMove(MovableView widget, float pDisX, float pDisY) {
        // With CENTER gravity, x and y are offsets from the centre. Deltas are truncated toward
        // zero, so x of 10 with pDisX 3.7 becomes 13.
        mParams.y += (int) pDisY;
        mParams.x += (int) pDisX;
        mWindowManager.updateViewLayout(widget, mParams);
    }

    private WindowManager.LayoutParams getDefaultLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        params.gravity = Gravity.CENTER;
        params.format = PixelFormat.RGBA_8888;
        // NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it;
        // LAYOUT_NO_LIMITS lets it be dragged past the screen edges.
        params.flags =
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        return params;
    }
}
