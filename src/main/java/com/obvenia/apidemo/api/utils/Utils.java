/*
 * Provides two helpers: one writes a bitmap to a file as JPEG through a temporary file, and one
 * starts a service by explicit package and class name.
 */
package com.obvenia.apidemo.api.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 工具类.
 */
public class Utils {

  private static final String TAG = "Utils";

  private Utils() {
    /* Cannot be instantiated */
  }

  /**
   * 保存图片.
   */
  public static boolean saveBitmap(Bitmap bitmap, String path) {
    boolean result = false;
    if (bitmap == null) {
      Log.e(TAG, "Bitmap cannot be null!");
    } else if (TextUtils.isEmpty(path)) {
      Log.e(TAG, "Thumbnails path cannot be empty!");
    } else {
      FileOutputStream fos = null;
      try {
        // Writing to a sibling such as "/a/b.jpg.temp" and renaming only on success keeps the
        // target path from holding a partly written image.
        File tempFile = new File(path + ".temp");
        fos = new FileOutputStream(tempFile);
        boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
        fos.close();
        // The result is true only when both encoding and rename succeed. On either failure, the
        // temp file is removed.
        result = compressed && tempFile.renameTo(new File(path));
        if (!result) {
          tempFile.delete();
        }
      } catch (IOException e) {
        Log.e(TAG, "", e);
      } finally {
        if (fos != null) {
          try {
            // This is a second close after the explicit one above. It covers the path where an
            // exception skipped the first close.
            fos.close();
          } catch (IOException e) {
            Log.e(TAG, "", e);
          }
        }
        // Once both checks pass, the bitmap is recycled on success and failure alike, so the
        // caller must not draw it afterwards.
        bitmap.recycle();
      }
    }
    return result;
  }

  /**
   * 启动service.
   */
  public static boolean startService(Context context, String packageName,
      String serviceName) {
    boolean isOk;
    final Intent intent = new Intent().setComponent(new ComponentName(packageName, serviceName));
    try {
      context.startService(intent);
      // True means only that no SecurityException was thrown; the return value of startService is
      // not checked.
      isOk = true;
    } catch (SecurityException e) {
      Log.e(TAG, e.getMessage(), e);
      isOk = false;
    }
    return isOk;
  }


}
