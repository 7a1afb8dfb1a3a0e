/*
 * Takes screenshots through hidden platform classes reached by reflection. The
 * persist.sys.shot_type system property selects whether the capture holds video input only or
 * video plus the on-screen layer, and SurfaceControl.screenshot captures at the display's pixel
 * size. Display metrics are cached from the first caller's application context by screenShot or
 * sourceShot, and the private capture depends on that cache. The property is restored after each
 * capture.
 */
package com.obvenia.apidemo.api.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;

import com.obvenia.apidemo.api.SourceApi;

import org.joor.Reflect;

public class ScreenShotApi {
    private static final String TAG = "ScreenShotApi";
    private static final String SYSTEM_PROPERTY_SHOT_TYPE = "persist.sys.shot_type";
    private static final int VALUE_SHOT_TYPE_VIDEO_ONLY = 0;//Video Input
    private static final int VALUE_SHOT_TYPE_VIDEO_AND_OSD = 1;//Video Input & Output

    private DisplayMetrics mDisplayMetrics;

    private static volatile ScreenShotApi sInstance;

    /**
     * Lazily creates the single instance with double-checked locking; the volatile field makes the
     * published instance visible to other threads.
     */
    public static ScreenShotApi i() {
        if (sInstance == null) {
            synchronized (ScreenShotApi.class) {
                if (sInstance == null) {
                    sInstance = new ScreenShotApi();
                }
            }
        }
        return sInstance;
    }

    private ScreenShotApi() {
    }


    public Bitmap screenShot(Context context) {
        if (mDisplayMetrics == null) {
            mDisplayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        }
        return screenShot(VALUE_SHOT_TYPE_VIDEO_AND_OSD);
    }

    public Bitmap sourceShot(Context context) {
        if (mDisplayMetrics == null) {
            mDisplayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        }
        // While source 13 is current the video-plus-overlay type is used; for any other source the
        // capture takes video input only.
        return isInAndroid() ? screenShot(VALUE_SHOT_TYPE_VIDEO_AND_OSD) : screenShot(VALUE_SHOT_TYPE_VIDEO_ONLY);
    }

    /**
     * Synchronized so two captures cannot interleave their property writes. It reads the current
     * type with a default of video plus overlay, sets the requested type, captures, and writes the
     * old value back only when it differs. A failed capture is logged and returns null, and the
     * property is still restored.
     */
    synchronized private Bitmap screenShot(int type) {
        // Get shot type.
        int lastShotType = Reflect.on("android.os.SystemProperties").call("getInt", SYSTEM_PROPERTY_SHOT_TYPE, VALUE_SHOT_TYPE_VIDEO_AND_OSD).get();
        // Set shot type.
        Reflect.on("android.os.SystemProperties").call("set", SYSTEM_PROPERTY_SHOT_TYPE, Integer.toString(type));
        // Get Image
        Bitmap bitmap = null;
        try {
            bitmap = Reflect.on("android.view.SurfaceControl").call("screenshot", mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels).get();
        } catch (Exception e) {
            Log.e(TAG, "Screen shot fail!", e);
        }
        if (type != lastShotType) {
            Reflect.on("android.os.SystemProperties").call("set", SYSTEM_PROPERTY_SHOT_TYPE, Integer.toString(lastShotType));
        }
        return bitmap;
    }

    // Source id 13 is the Android source.
    private boolean isInAndroid() {
        return 13 == SourceApi.I.getCurrentSource();
    }
}
