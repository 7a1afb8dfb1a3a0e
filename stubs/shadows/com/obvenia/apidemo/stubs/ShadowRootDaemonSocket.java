/*
 * Stand-in for the device's root shell daemon ("rootdaemon" local socket), which can't be had off
 * the device: a Robolectric shadow of LocalSocket that runs the written command with sh -c on this
 * machine, stubs/bin first on its PATH, and answers with the command's output lines, then a last
 * line "result <exit code> end".
 */
package com.obvenia.apidemo.stubs;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Implements(LocalSocket.class)
public class ShadowRootDaemonSocket {

    private final ByteArrayOutputStream mCommand = new ByteArrayOutputStream();

    @Implementation
    protected void connect(LocalSocketAddress endpoint) throws IOException {
        if (!"rootdaemon".equals(endpoint.getName())) {
            throw new IOException("no socket " + endpoint.getName());
        }
    }

    @Implementation
    protected OutputStream getOutputStream() {
        return mCommand;
    }

    @Implementation
    protected InputStream getInputStream() throws IOException {
        ProcessBuilder builder = new ProcessBuilder("sh", "-c", mCommand.toString());
        builder.redirectErrorStream(true);
        builder.environment().put("PATH",
                new File("stubs/bin").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
        Process process = builder.start();
        StringBuilder reply = new StringBuilder(new String(process.getInputStream().readAllBytes()));
        if (reply.length() > 0 && reply.charAt(reply.length() - 1) != '\n') {
            reply.append('\n');
        }
        try {
            reply.append("result ").append(process.waitFor()).append(" end\n");
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return new ByteArrayInputStream(reply.toString().getBytes());
    }

    @Implementation
    protected void close() {
    }
}
