package com.obvenia.apidemo.api.utils;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;

/**
 * This class provides operation of linux command line.
 */

public class ShellCommandUtils {
    private static final String TAG = "ShellCommandUtils";
    public static final String COMMAND_SH = "sh";
    public static final String COMMAND_SU = "su";
    public static final String COMMAND_EXIT = "exit\n";
    public static final String COMMAND_LINE_END = "\n";

    private ShellCommandUtils() {
        /* Cannot be instantiated */
    }

    public interface OnCommandListener {
        void onResult(String result);
    }

    /**
     * result is -1 when no exit code was obtained. A message is null when it was not requested,
     * or, on the root path, when it belongs to the other outcome.
     */
    public static class CommandResult {
        /**
         * result of command
         * **/
        public int result;
        /**
         * success message of command result
         * **/
        public String successMsg;
        /**
         *
         * error message of command result
         * */
        public String errorMsg;

        public CommandResult(int result) {
            this.result = result;
        }

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }

    public static boolean checkRootPermission() {
        return true;
    }

    /**
     * execute shell command
     *
     * @param command command
     * @param isRoot  whether need to run with root
     * @return CommandResult
     * @see ShellCommandUtils.CommandResult
     */
    public static CommandResult executeCommand(String command, boolean isRoot) {
        return executeCommand(new String[] {command}, isRoot, true);
    }

    /**
     * execute shell command, default root permission
     *
     * @param command command
     * @return CommandResult
     * @see ShellCommandUtils.CommandResult
     */
    public static CommandResult executeCommand(String command) {
        return executeCommand(new String[] {command}, true, true);
    }

    /**
     * execute shell command with user permission, passing output lines to the listener
     *
     * @param command  command
     * @param listener listener
     */
    public static void executeCommand(String command, OnCommandListener listener) {
        // Runs as the user shell and always collects messages.
        executeCommandWithUserPermission(new String[] {command}, true, listener);
    }

    /**
     * execute shell commands
     *
     * @param commands command list
     * @param isRoot   whether need to run with root
     * @return CommandResult
     * @see ShellCommandUtils.CommandResult
     */
    public static CommandResult executeCommand(List<String> commands, boolean isRoot) {
        // A null list is passed on as null, and the array overload maps it to result -1.
        return executeCommand(commands == null ? null : commands.toArray(new String[] {}), isRoot, true);
    }

    /**
     * execute shell commands
     *
     * @param commands command array
     * @param isRoot   whether need to run with root
     * @return CommandResult
     * @see ShellCommandUtils.CommandResult
     */
    public static CommandResult executeCommand(String[] commands, boolean isRoot) {
        return executeCommand(commands, isRoot, true);
    }

    /**
     * execute shell command
     *
     * @param command  command
     * @param isRoot   whether need to run with root
     * @param isNeedResultMsg whether need result msg
     * @return CommandResult
     * @see ShellCommandUtils.CommandResult
     */
    public static CommandResult executeCommand(String command, boolean isRoot, boolean isNeedResultMsg) {
        return executeCommand(new String[] {command}, isRoot, isNeedResultMsg);
    }

    /**
     * execute shell commands
     *
     * @param commands command list
     * @param isRoot   whether need to run with root
     * @param isNeedResultMsg whether need result msg
     * @return CommandResult
     * @see ShellCommandUtils.CommandResult
     */
    public static CommandResult executeCommand(List<String> commands,
                                               boolean isRoot,
                                               boolean isNeedResultMsg) {
        return executeCommand(commands == null ? null : commands.toArray(new String[] {}), isRoot, isNeedResultMsg);
    }

    /**
     * execute shell commands
     *
     * @param commands command array
     * @param isRoot   whether need to run with root
     * @param isNeedResultMsg whether need result msg
     * @return CommandResult
     * @see ShellCommandUtils.CommandResult
     */
    public static CommandResult executeCommand(String[] commands,
                                               boolean isRoot,
                                               boolean isNeedResultMsg) {
        // A null or empty command array returns -1 with null messages, and nothing is run.
        if (commands == null || commands.length == 0) {
            return new CommandResult(-1, null, null);
        }
        return isRoot ? executeCommandWithRootPermission(commands, isNeedResultMsg)
                : executeCommandWithUserPermission(commands, isNeedResultMsg, null);
    }

    /**
     * execute shell commands
     *
     * @param commands command array
     * @param isNeedResultMsg whether need result msg
     * @param listener event listener
     * @return CommandResult
     * @see ShellCommandUtils.CommandResult
     */
    private static CommandResult executeCommandWithUserPermission(String[] commands,
                                                                  boolean isNeedResultMsg, OnCommandListener listener) {
        // This stays -1 if the shell cannot be started or the wait is interrupted. Otherwise it
        // holds the shell's exit status, which is that of the last command.
        int result = -1;
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec(COMMAND_SH);
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                if (command == null) {
                    continue;
                }
                Log.v(TAG, "user#" + command);
                os.write(command.getBytes());
                os.writeBytes(COMMAND_LINE_END);
                os.flush();
            }
            // Writing "exit" ends the shell after the last command. Without it, waitFor and the
            // readLine loops would block on an idle shell.
            os.writeBytes(COMMAND_EXIT);
            os.flush();
            // get command result
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                String s;
                // Standard output is drained completely before standard error is read.
                while ((s = successResult.readLine()) != null) {

                    successMsg.append(s);
                    successMsg.append('\n');
                    if (listener != null) {
                        listener.onResult(s);
                    }
                }
                while ((s = errorResult.readLine()) != null) {
                    errorMsg.append(s);
                    errorMsg.append('\n');
                    if (listener != null) {
                        listener.onResult(s);
                    }
                }
            }
            // With a listener, the exit code is never awaited, so the result stays -1. Output is
            // passed to the listener line by line as it is read. The wait comes after the reads,
            // so that a shell with more output than the pipe holds is not left blocked.
            if (listener == null) {
                result = process.waitFor();
            }
        } catch (IOException e) {
            Log.e(TAG, "execute shell command error", e);
        } catch (InterruptedException e) {
            Log.e(TAG, "process.waitFor exception", e);
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "close stream error", e);
            }
            if (process != null) {
                process.destroy();
            }
        }
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(),
                errorMsg == null ? null : errorMsg.toString());
    }

    /**
     * execute shell commands
     *
     * @param commands command array
     * @param isNeedResultMsg whether need result msg
     * @return CommandResult
     * @see ShellCommandUtils.CommandResult
     */
    private static CommandResult executeCommandWithRootPermission(String[] commands,
                                                                  boolean isNeedResultMsg) {
        LocalSocket localSocket = null;
        InputStream in = null;
        OutputStream os = null;
        String readLine;
        StringBuilder sb = new StringBuilder();

        StringBuilder cmdBuilder = new StringBuilder();
        // Non-null commands are joined into one line with " && ". For example, {"a", "b"} becomes
        // "a && b".
        for (int i = 0; i < commands.length; i++) {
            if (commands[i] == null) {
                continue;
            }
            if (cmdBuilder.length() > 0) {
                cmdBuilder.append(" && ");
            }
            cmdBuilder.append(commands[i]);
        }
        String command = cmdBuilder.toString();
        Log.v(TAG, "root#" + command);
        try {
            localSocket = new LocalSocket();
            localSocket.connect(new LocalSocketAddress("rootdaemon", LocalSocketAddress.Namespace.RESERVED));
            os = localSocket.getOutputStream();
            // The command is sent without a line terminator. The reply is then read line by line
            // until the daemon closes the stream.
            os.write(command.getBytes());
            in = localSocket.getInputStream();
            BufferedReader dis =
                    new BufferedReader(new InputStreamReader(in));
            while ((readLine = dis.readLine()) != null) {
                sb.append(readLine);
                sb.append('\n');
            }
        } catch (IOException e) {
            // After an IOException, whatever was read so far is still parsed below. An empty read
            // therefore yields result -1.
            Log.e(TAG, "execute root shell command error", e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (os != null) {
                    os.close();
                }
                if (localSocket != null) {
                    localSocket.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "close stream error", e);
            }
        }
        return getCommandResultFromBuilder(sb, isNeedResultMsg);
    }

    private static CommandResult getCommandResultFromBuilder(StringBuilder sb,
                                                             boolean isNeedResultMsg) {
        String successMsg = null;
        String errorMsg = null;
        int result = getResultSignFromBuilder(sb);
        // Only exit code 0 fills successMsg. Any other code, including -1 for an unparsable reply,
        // fills errorMsg instead. When isNeedResultMsg is false, both messages are null.
        if (result == 0) {
            successMsg = isNeedResultMsg ? getMessageFromBuilder(sb) : null;
        } else {
            errorMsg = isNeedResultMsg ? getMessageFromBuilder(sb) : null;
        }
        return new CommandResult(result, successMsg, errorMsg);
    }

    // The last line of the daemon's reply carries the exit code as its second of three fields.
    private static int getResultSignFromBuilder(StringBuilder sb) {
        String[] readStrings = sb.toString().split("\n");
        if (readStrings.length > 0) {
            String[] resultStrings = readStrings[readStrings.length - 1].split(" ");
            if (resultStrings.length == 3) {
                return Integer.parseInt(resultStrings[1]);
            }
        }
        return -1;
    }

    /**
     * Returns every line except the last, which holds the result fields. Example: "out\nerr\na 1
     * b\n" gives "out\nerr\n". A one-line or empty reply gives "".
     */
    private static String getMessageFromBuilder(StringBuilder sb) {
        String[] readStrings = sb.toString().split("\n");
        StringBuilder msgBuffer = new StringBuilder();
        for (int i = 0; i < readStrings.length - 1; i++) {
            msgBuffer.append(readStrings[i]).append('\n');
        }
        Log.v(TAG, "response#" + msgBuffer);
        return msgBuffer.toString();
    }
}
