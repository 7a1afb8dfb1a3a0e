package com.obvenia.apidemo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obvenia.apidemo.window.WindowService;

/**
 * Launcher entry: starts the service that shows the floating window, then leaves.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, WindowService.class));
        finish();
    }
}
