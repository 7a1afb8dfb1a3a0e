package com.obvenia.apidemo.window;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Base of every panel. A touch drag reports its raw-coordinate deltas to the move listener; a view
 * without a listener leaves the touch to its parent, so a drag on a panel moves its window.
 */
public class MovableView extends FrameLayout {

    public interface IMoveListener {
        void onMove(MovableView widget, float dx, float dy);
    }

    private IMoveListener mOnMoveListener;
    private float mLastRawX;
    private float mLastRawY;

    public MovableView(Context context) {
        super(context);
    }

    public void setOnMoveListener(IMoveListener listener) {
        mOnMoveListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mOnMoveListener == null) {
            return super.onTouchEvent(event);
        }
        // Raw coordinates stay on the screen while the window itself moves under the finger.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mOnMoveListener.onMove(this, event.getRawX() - mLastRawX, event.getRawY() - mLastRawY);
        }
        mLastRawX = event.getRawX();
        mLastRawY = event.getRawY();
        return true;
    }
}
