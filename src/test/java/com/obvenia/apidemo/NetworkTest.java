/*
 * Checks the network panel's connection label and switch. They are set when the panel opens, read
 * again by the status button, and updated by ethernet state broadcasts only while the panel is
 * attached. sendEthernetState broadcasts the ethernet state change action with an optional integer
 * extra, then idles the looper so the receiver has run before the next assertion.
 */
package com.obvenia.apidemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Switch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The network panel. */
public class NetworkTest extends AppRun {

    /**
     * A null state sends the intent without the ethernet_state extra, which covers the
     * missing-extra case.
     */
    private static void sendEthernetState(Integer state) {
        Intent intent = new Intent("android.net.ethernet.ETHERNET_STATE_CHANGE");
        if (state != null) {
            intent.putExtra("ethernet_state", state);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    @Test
    public void showsConnectivityOnOpenRefreshAndEthernetEvents() {
        open(R.id.btn_network);
        assertEquals("True", text(R.id.network_listen_status));
        assertTrue(((Switch) view(R.id.network_connect_status)).isChecked());
        // Clearing the active network makes the next status read report False.
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.network_get_status);
        assertEquals("False", text(R.id.network_listen_status));
        sendEthernetState(10);
        assertEquals("True", text(R.id.network_listen_status));
        click(R.id.btn_back);
        // Code 19 counts as down, and it is sent after leaving the panel. The reopened panel still
        // showing True means the broadcast did not reach it.
        sendEthernetState(19);
        open(R.id.btn_network);
        assertEquals("only while attached", "True", text(R.id.network_listen_status));
    }

    @Test
    public void ethernetEventCodesMapToConnectedOrNot() {
        open(R.id.btn_network);
        Switch connected = view(R.id.network_connect_status);
        int[] up = {10, 14};
        int[] down = {11, 12, 15, 16, 19};
        // Each code is sent after the opposite state has been set, so a code that changed nothing
        // fails the check. 10 and 14 must read as connected; 11, 12, 15, 16 and 19 must read as
        // not connected.
        for (int state : down) {
            sendEthernetState(14);
            sendEthernetState(state);
            assertFalse(String.valueOf(state), connected.isChecked());
        }
        for (int state : up) {
            sendEthernetState(19);
            sendEthernetState(state);
            assertTrue(String.valueOf(state), connected.isChecked());
        }
        // An unknown code or a missing extra changes nothing.
        sendEthernetState(13);
        sendEthernetState(null);
        assertTrue(connected.isChecked());
    }
}
