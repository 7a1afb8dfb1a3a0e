/* Stand-in for the TV panel's device middleware: the timing of the current signal. */
package com.hisilicon.android.tvapi.vo;

public class TimingInfo {
    private final int mWidth;
    private final int mHeight;
    private final int mFrame;

    public TimingInfo(int width, int height, int frame) {
        mWidth = width;
        mHeight = height;
        mFrame = frame;
    }

    public int getiWidth() {
        return mWidth;
    }

    public int getiHeight() {
        return mHeight;
    }

    public int getiFrame() {
        return mFrame;
    }
}
