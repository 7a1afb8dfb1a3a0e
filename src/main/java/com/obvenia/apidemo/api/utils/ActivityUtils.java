/*
 * Switches the device between the home launcher and a TV activity by sending intents through the
 * application context held in ApiDemoApplication.sContext. changeToAndroid starts the HOME screen
 * only when no running task belongs to the current launcher package, then broadcasts a stop action
 * in every case. changeToOtherSource opens a fixed TV activity by explicit component. Launcher
 * detection first resolves the default HOME activity's package, then scans the running tasks for
 * it.
 */
package com.obvenia.apidemo.api.utils;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.obvenia.apidemo.ApiDemoApplication;
import com.obvenia.apidemo.constants.Constants;

import java.util.List;

public class ActivityUtils {
    private static final String TAG = "ActivityUtils";

    private ActivityUtils() {
        /* Cannot be instantiated */
    }

    /**
     * 切换到系统Launcher, 并停止tv应用
     */
    public static void changeToAndroid() {
        // If a launcher task is already running, HOME is not started again, but the stop broadcast
        // below is still sent.
        if (!isLauncherRunning(ApiDemoApplication.sContext)) {
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            // NEW_TASK is required because the activity is started from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            try {
                ApiDemoApplication.sContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.d(TAG, "launcher not found", e);
            }
        }
        // The stop broadcast is sent whether or not the launcher was started, and even after an
        // ActivityNotFoundException.
        stopTvActivity();
    }

    public static void changeToOtherSource() {
        final ComponentName componentName = new ComponentName(
                Constants.TV_APP_PACKAGE_NAME, Constants.TV_APP_ACTIVITY_NAME);
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(componentName);
        // NEW_TASK is needed for the same non-Activity context reason as in changeToAndroid.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        try {
            ApiDemoApplication.sContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "tv app not found", e);
        }
    }

    private static void stopTvActivity() {
        final Intent intent = new Intent(Constants.ACTION_STOP_TV_APP);
        // The intent names only an action, so any receiver registered for that action gets it.
        ApiDemoApplication.sContext.sendBroadcast(intent);
    }

    /**
     * 判断系统Launcher是否在运行
     */
    private static boolean isLauncherRunning(Context pContext) {
        final String launcherName = getCurrentLauncherPackageName(pContext);
        final ActivityManager am = (ActivityManager) pContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 50 entries returned by the system are examined.
        final List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(50);
        if (!runningTasks.isEmpty()) {
            for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
                // Either a base or a top activity match counts, so a task rooted in the launcher
                // with another activity on top still yields true.
                if (launcherName.equals(runningTaskInfo.baseActivity.getPackageName())
                        || launcherName.equals(runningTaskInfo.topActivity.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取系统Launcher的包名
     */
    private static String getCurrentLauncherPackageName(Context pContext) {
        final PackageManager packageManager = pContext.getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY limits resolution to activities that accept the default category,
        // which is the launcher the system would pick for HOME.
        final ResolveInfo resolve = packageManager.resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return (resolve == null) ? "" : resolve.activityInfo.packageName;
    }
}
