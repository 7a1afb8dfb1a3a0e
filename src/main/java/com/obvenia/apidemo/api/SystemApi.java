/*
 * Gathers system-level helpers: screen captures delegated to ScreenShotApi, and version queries
 * for bridge chips, one read through a shell i2c command and the others through HitvManager's
 * custom extension. A single instance is exposed as I.
 */
package com.obvenia.apidemo.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.hisilicon.android.tvapi.HitvManager;
import com.obvenia.apidemo.api.screenshot.ScreenShotApi;
import com.obvenia.apidemo.api.utils.ShellCommandUtils;

import java.util.Locale;

public class SystemApi {


    public static final SystemApi I = new SystemApi();
    /**
     * Format template whose %d receives the channel; the grep keeps only output lines that contain
     * 0x.
     */
    private static final String COMMAND_GET_SWITCH = "i2c_read %d 0xC8 0x00 1 1 | grep \"0x\"";


    public Bitmap getDeviceScreenCapture(Context context) {
        return ScreenShotApi.i().screenShot(context);
    }

    public Bitmap getVideoInputScreenCapture(Context context) {
        return ScreenShotApi.i().sourceShot(context);
    }

    /**
     * 获取EP9461版本信息接口
     * @return String 描述:如“10”
     */
    public String getEP9461Version(int channel) {
        // Trims the command output, drops its first two characters, parses the rest as hexadecimal
        // and returns it in decimal, so output "0x0a" becomes "10". Null or empty output yields
        // null.
        String version = null;
        String command = String.format(Locale.ENGLISH, COMMAND_GET_SWITCH, channel);
        ShellCommandUtils.CommandResult result = ShellCommandUtils.executeCommand(command);
        if (result.successMsg != null && !result.successMsg.isEmpty()) {
            version = result.successMsg.trim().substring(2);
        }
        if (!TextUtils.isEmpty(version)) {
            version = String.format(Locale.ENGLISH, "%d", Integer.parseInt(version, 16));
        }
        return version;
    }

    /**
     * 获取PL1702C和FL7102版本信息接口
     * @return String 描述:如“110”(PL1702C版本信息) a110 (FL7102版本信息)
     */
    public String getPL1702Version() {
        return HitvManager.getInstance().getCusEx().cusGetTypec1FL7102Version();
    }

    /**
     * 获取PS186版本信息接口
     * @return String 描述:如“110”
     */
    public String getPS186Version(){
        return HitvManager.getInstance().getCusEx().cusGetTypecPS186Version();
    }
}
