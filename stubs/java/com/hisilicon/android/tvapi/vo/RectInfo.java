/* Stand-in for the TV panel's device middleware: a window rectangle. */
package com.hisilicon.android.tvapi.vo;

public class RectInfo {
    private final int mX;
    private final int mY;
    private final int mWidth;
    private final int mHeight;

    public RectInfo(int x, int y, int width, int height) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public String toString() {
        return "RectInfo{x=" + mX + ", y=" + mY + ", width=" + mWidth + ", height=" + mHeight + "}";
    }
}
