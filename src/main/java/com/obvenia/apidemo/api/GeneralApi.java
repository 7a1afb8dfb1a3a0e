/*
 * Presses the app-switch key to open multi-window. Each call uses a new thread, because
 * Instrumentation's synchronous key injection blocks and refuses the main thread.
 */
package com.obvenia.apidemo.api;

import android.app.Instrumentation;
import android.view.KeyEvent;

/**
 * 杂七杂八的api
 */

public class GeneralApi {

    private static final String TAG = "GeneralApi";

    public static final GeneralApi I = new GeneralApi();

    public void enterMultiWindow(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_APP_SWITCH);
            }
        }).start();
    }
}
