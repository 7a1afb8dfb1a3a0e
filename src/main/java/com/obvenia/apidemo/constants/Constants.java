/*
 * Holds shared string names used across the app: the package and class of AutoLightService, an
 * auto light feature key, the TV activity, and a stop broadcast action.
 */
package com.obvenia.apidemo.constants;

public class Constants {

    private Constants(){}

    public static final String PACKAGE_AUTO_LIGHT_SERVICE = "com.obvenia.apidemo";
    public static final String CLASS_AUTO_LIGHT_SERVICE = "com.obvenia.apidemo.service.AutoLightService";
    public static final String FEATURE_AUTO_LIGHT = "persist.sys.auto.light";

    public static final String TV_APP_PACKAGE_NAME = "com.obvenia.apidemo";
    public static final String TV_APP_ACTIVITY_NAME = "com.obvenia.apidemo.ui.SurfaceViewActivity";
    public static final String ACTION_STOP_TV_APP = "com.obvenia.apidemo.action.STOP_TV_APP";

}
