/*
 * Checks ShellCommandUtils against a real sh on the test machine. As the user shell it must give
 * the exit code with stdout and stderr kept apart, or hand each line to a listener. Through the
 * root daemon, answered off the device by the socket shadow, the merged output must become the
 * success message on exit 0 and the error message otherwise. An empty command array must run
 * nothing.
 */
package com.obvenia.apidemo.api.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Commands as the user shell and through the root shell daemon. */
@RunWith(RobolectricTestRunner.class)
public class ShellCommandUtilsTest {

    /**
     * The timeout turns a hang, such as a pipe that fills while the exit code is awaited, into a
     * failure rather than a stuck build.
     */
    @Test(timeout = 60000)
    public void userShellGivesExitCodeAndOutput() {
        ShellCommandUtils.CommandResult result =
                ShellCommandUtils.executeCommand("echo out; echo err >&2; (exit 3)", false);
        assertEquals(3, result.result);
        assertEquals("out\n", result.successMsg);
        assertEquals("err\n", result.errorMsg);
        // More output than the pipe holds: it is read before the exit code is awaited.
        result = ShellCommandUtils.executeCommand("seq 100000", false);
        assertEquals(0, result.result);
        // Only the tail is checked, which shows that the whole output was read and each line kept
        // its newline.
        assertTrue(result.successMsg.endsWith("\n99999\n100000\n"));
    }

    @Test
    public void userShellHandsEachLineToListener() {
        final List<String> lines = new ArrayList<>();
        ShellCommandUtils.executeCommand("echo o1; echo o2; echo e1 >&2; echo e2 >&2",
                new ShellCommandUtils.OnCommandListener() {
                    @Override
                    public void onResult(String result) {
                        lines.add(result);
                    }
                });
        // Each line reaches the listener without its newline, and the expected order puts all
        // output lines before the error lines.
        assertEquals(Arrays.asList("o1", "o2", "e1", "e2"), lines);
    }

    @Test
    public void rootDaemonReplyGivesExitCodeAndMessageOfThatOutcome() {
        // A single command through the root daemon: exit 0 puts the reply in successMsg and leaves
        // errorMsg null.
        ShellCommandUtils.CommandResult success = ShellCommandUtils.executeCommand("echo hi");
        assertEquals(0, success.result);
        assertEquals("hi\n", success.successMsg);
        assertNull(success.errorMsg);

        ShellCommandUtils.CommandResult failure =
                ShellCommandUtils.executeCommand(Arrays.asList("echo a", "echo oops; exit 4"), true);
        assertEquals(4, failure.result);
        assertEquals("a\noops\n", failure.errorMsg);
        assertNull(failure.successMsg);

        // With false as the third argument, the message is dropped even on success, while the exit
        // code is still reported.
        ShellCommandUtils.CommandResult quiet = ShellCommandUtils.executeCommand("echo hi", true, false);
        assertEquals(0, quiet.result);
        assertNull(quiet.successMsg);
    }

    @Test
    public void noCommandRunsNothing() {
        // An empty command array gives -1 with both messages null, which tells it apart from any
        // exit code the shell returns.
        ShellCommandUtils.CommandResult result = ShellCommandUtils.executeCommand(new String[0], true);
        assertEquals(-1, result.result);
        assertNull(result.successMsg);
        assertNull(result.errorMsg);
    }
}
