/*
 * Stores the application context in a public static field, assigned in onCreate when the
 * application starts.
 */
package com.obvenia.apidemo;

import android.app.Application;
import android.content.Context;

/** Main program runs context. */
public class ApiDemoApplication extends Application {

    public static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // sContext is null until this line runs.
        sContext = getApplicationContext();
    }

}
