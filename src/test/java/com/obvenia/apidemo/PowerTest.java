/*
 * Checks the OPS power panel's buttons against HitvManager's GPIO state; the panel is opened
 * before each test. The queries show pin states as true or false, the supply button toggles output
 * pin 153, and the PS_ON button drives pin 14 low for the typed number of milliseconds.
 */
package com.obvenia.apidemo;

import static org.junit.Assert.assertEquals;

import com.hisilicon.android.tvapi.HitvManager;

import org.junit.Before;
import org.junit.Test;

/** The OPS power panel; its polling is in PowerPollingTest. */
public class PowerTest extends AppRun {

    private HitvManager.CusEx mGpio;

    @Before
    public void openPanel() {
        open(R.id.btn_power);
        mGpio = device.getCusEx();
    }

    @Test
    public void queriesReadTheOpsPins() {
        // With pin 81 low, detected and unit must read true and running must read false.
        mGpio.cusSetGPIO(81, false);
        click(R.id.get_ops_detected);
        click(R.id.get_ops_running);
        click(R.id.get_ops_unit);
        assertEquals("true", text(R.id.result_ops_detected));
        assertEquals("false", text(R.id.result_ops_running));
        assertEquals("true", text(R.id.result_ops_unit));
    }

    @Test
    public void supplySwitchDrivesPin153() {
        click(R.id.set_ops_supply);
        assertEquals(1, mGpio.cusGetGPIOOut(153));
        click(R.id.set_ops_supply);
        assertEquals(0, mGpio.cusGetGPIOOut(153));
    }

    @Test
    public void psOnSignalIsLowForTheGivenMilliseconds() {
        click(R.id.set_ops_ps_on_signal);
        assertEquals("an empty field sends nothing", 1, mGpio.cusGetGPIO(14));
        // 3000000000 is past Integer.MAX_VALUE (2147483647), so pin 14 must stay high.
        type(R.id.time_ops_signal, "3000000000");
        click(R.id.set_ops_ps_on_signal);
        assertEquals("nor does one past an int", 1, mGpio.cusGetGPIO(14));
        type(R.id.time_ops_signal, "500");
        click(R.id.set_ops_ps_on_signal);
        assertEquals(0, mGpio.cusGetGPIO(14));
        // With 500 typed, the pin is still low after 400 ms and high again once the looper clock
        // has advanced the remaining 100 ms.
        idleFor(400);
        assertEquals(0, mGpio.cusGetGPIO(14));
        idleFor(100);
        assertEquals(1, mGpio.cusGetGPIO(14));
    }
}
