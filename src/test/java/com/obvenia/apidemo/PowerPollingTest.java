package com.obvenia.apidemo;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.hisilicon.android.tvapi.HitvManager;

import org.junit.Test;

/**
 * The OPS status polling. PowerApi starts its one-second poll once a process, when it is first
 * used, and the host clears the main looper after each test: this test keeps a class, and so a JVM
 * (surefire reuseForks=false), of its own.
 */
public class PowerPollingTest extends AppRun {

    @Test
    public void pollingShowsOnlyChangesWhileAttached() {
        open(R.id.btn_power);
        HitvManager.CusEx gpio = device.getCusEx();
        gpio.cusSetGPIO(81, false);
        gpio.cusSetGPIO(64, false);
        gpio.cusSetGPIO(153, false);
        idleFor(1000);
        assertEquals("true", text(R.id.listen_ops_detect));
        assertEquals("true", text(R.id.listen_ops_running));
        assertEquals("false", text(R.id.listen_ops_supply));
        // Only changes are reported: an unchanged pin leaves the label alone.
        TextView detect = view(R.id.listen_ops_detect);
        detect.setText("");
        idleFor(1000);
        assertEquals("", detect.getText().toString());
        click(R.id.btn_back);
        gpio.cusSetGPIO(81, true);
        idleFor(1000);
        assertEquals("", detect.getText().toString());
    }
}
