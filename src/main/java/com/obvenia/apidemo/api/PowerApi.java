/*
 * Polls OPS GPIO lines on the main looper, reports changes to three callback lists, and drives the
 * power-on signal and power-supply lines. Creating the singleton caches the three states and posts
 * the first check. Each check rereads detected, running and power-supply state in that order,
 * notifies only where a reading differs from the cache, and reposts itself after one second.
 * Callbacks therefore hear transitions, not the state at registration, and they run on the main
 * thread.
 */
package com.obvenia.apidemo.api;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.hisilicon.android.tvapi.HitvManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ops电源，连接和断开检测
 */
@SuppressLint("HandlerLeak")
public class PowerApi {
    private static final String TAG = "PowerApi";

    public static final PowerApi I = new PowerApi();

    public interface AbsOpsDetectedStatusCallback {
        // isDetected -> 是否检测到ops
        void onOpsDetectedStatusChange(boolean isDetected);
    }

    public interface AbsOpsRunningStatusCallback {
        // isRunning -> ops是否正在运行
        void onOpsRunningStatusChange(boolean isRunning);
    }

    public interface AbsOpsPowerSupplyUnitStateCallback {
        // isPsOn -> ops电源是否打开
        void onOpsPowerSupplyUnitStateChange(boolean isPsOn);
    }

    private CopyOnWriteArrayList<AbsOpsDetectedStatusCallback> mOpsDetectedStatusCallbacks =
            new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<AbsOpsRunningStatusCallback> mOpsRunningStatusCallbacks =
            new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<AbsOpsPowerSupplyUnitStateCallback> mOpsPowerSupplyUnitStateCallbacks =
            new CopyOnWriteArrayList<>();

    /**
     * Bound to the main looper, so polling and the delayed signal raise run on the main thread,
     * whichever thread triggered them.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_CHECK_OPS_STATUS) {
                Log.d(TAG, "handleMessage: check OPS status");
                processOpsDetectedBack();
                processOpsRunningBack();
                processOpsPowerSupplyUnitStateBack();
                // Reposting from inside the handler keeps the loop going, and nothing here removes
                // the message. The gap between checks is the delay plus the time the checks take.
                mMainHandler.sendEmptyMessageDelayed(WHAT_CHECK_OPS_STATUS, DELAY_CHECK_MILLIS);
            } else {
                Log.d(TAG, "handleMessage: setOpsPsOnSignal");
                setOpsPsOnSignal(true);
            }
        }
    };

    // is_ops_detected 的gpio
    private static final int NUMBER_OPS_DETECTED = 81;
    // is_ops_running 的gpio
    private static final int NUMBER_OPS_RUNNING = 64;
    // is_ops_ps_on 的gpio
    private static final int NUMBER_OPS_PS_ON_SIGNAL = 14;
    // 查询电源是否打开
    private static final int NUMBER_OPS_POWER_SUPPLY_UNIT_ON = 153;

    /**
     * Detected and running are active-low: a read of 0 means present or running. The power-supply
     * output reads 1 when on.
     */
    private static final int OPS_DETECTED_EXIST = 0;
    private static final int OPS_RUNNING_ON = 0;
    private static final int OPS_POWER_SUPPLY_UNIT_ON = 1;

    private static final int DELAY_CHECK_MILLIS = 1000;
    private static final int WHAT_CHECK_OPS_STATUS = 100;
    private static final int WHAT_SET_OPS_SIGNAL = 101;

    private boolean mIsOpsDetected;
    private boolean mIsOpsRunning;
    private boolean mIsOpsPowerSupplyUnitOn;

    private PowerApi() {
        // 初始化
        mIsOpsDetected = isOpsDetected();
        mIsOpsRunning = isOpsRunning();
        mIsOpsPowerSupplyUnitOn = isOpsPowerSupplyUnitOn();

        // 定时器遍历检测
        mMainHandler.sendEmptyMessage(WHAT_CHECK_OPS_STATUS);
    }

    /**
     * ops是否检测到
     *
     * @return  true -> 检测到ops
     *          false -> 未检测到ops
     */
    public boolean isOpsDetected() {
        return HitvManager.getInstance().getCusEx().cusGetGPIO(NUMBER_OPS_DETECTED) == OPS_DETECTED_EXIST;
    }

    /**
     * ops的服务是否在运行
     *
     * @return  true -> ops正在运行
     *          false -> ops未运行
     */
    public boolean isOpsRunning() {
        return HitvManager.getInstance().getCusEx().cusGetGPIO(NUMBER_OPS_RUNNING) == OPS_RUNNING_ON;
    }

    /**
     * 通过gpio口产生设置上下电信号, 通知ops上下电
     *
     * @param iMilliSeconds ms，延时设置信号
     * @return  true -> 设置成功
     */
    public boolean setOpsPsOnSignal(int iMilliSeconds) {
        // Pulls the signal low now and posts a message that raises it after iMilliSeconds. For
        // example, setOpsPsOnSignal(500) goes low immediately and high about 500 ms later. A
        // second call before then posts another raise without cancelling the first.
        setOpsPsOnSignal(false);
        mMainHandler.sendEmptyMessageDelayed(WHAT_SET_OPS_SIGNAL, iMilliSeconds);
        return true;
    }

    private void setOpsPsOnSignal(boolean isPsOn) {
        Log.d(TAG, "setOpsPsOnSignal: " + isPsOn);
        HitvManager.getInstance().getCusEx().cusSetGPIO(NUMBER_OPS_PS_ON_SIGNAL, isPsOn);
    }

    /**
     * ops电源是否打开
     * 返回是否产生电源信号
     *
     * @return  true -> 电源已打开
     *          false -> 电源未打开
     */
    public boolean isOpsPowerSupplyUnitOn() {
        // Reads GPIO 153 through cusGetGPIOOut; this is the same GPIO that setOpsPowerSupplyUnitOn
        // writes, and 1 means on.
        return HitvManager.getInstance().getCusEx().cusGetGPIOOut(NUMBER_OPS_POWER_SUPPLY_UNIT_ON)
                == OPS_POWER_SUPPLY_UNIT_ON;
    }

    /**
     * 设置ops电源上下电
     *
     * @param bOn   true -> 产生ops电源信号
     *              false -> 关闭ops电源信号
     * @return  true -> 设置成功
     */
    public boolean setOpsPowerSupplyUnitOn(boolean bOn) {
        // The vendor result is only logged, and true is returned regardless. The next poll picks
        // up the change and reports it to power-supply callbacks.
        int result = HitvManager.getInstance().getCusEx().cusSetGPIO(NUMBER_OPS_POWER_SUPPLY_UNIT_ON, bOn);
        Log.d(TAG, "setOpsPowerSupplyUnitOn: " + result);
        return true;
    }

    private void processOpsPowerSupplyUnitStateBack() {
        boolean isOpsPowerSupplyUnitOn = isOpsPowerSupplyUnitOn();
        // The cache is updated before notifying, so later polls compare against the new value and
        // report this transition only once.
        if (isOpsPowerSupplyUnitOn != mIsOpsPowerSupplyUnitOn) {
            mIsOpsPowerSupplyUnitOn = isOpsPowerSupplyUnitOn;
            for (AbsOpsPowerSupplyUnitStateCallback callback : mOpsPowerSupplyUnitStateCallbacks) {
                callback.onOpsPowerSupplyUnitStateChange(isOpsPowerSupplyUnitOn);
            }
        }
    }

    private void processOpsRunningBack() {
        boolean isOpsRunning = isOpsRunning();
        if (isOpsRunning != mIsOpsRunning) {
            mIsOpsRunning = isOpsRunning;
            for (AbsOpsRunningStatusCallback callback : mOpsRunningStatusCallbacks) {
                callback.onOpsRunningStatusChange(isOpsRunning);
            }
        }
    }

    private void processOpsDetectedBack() {
        boolean isOpsDetected = isOpsDetected();
        if (isOpsDetected != mIsOpsDetected) {
            mIsOpsDetected = isOpsDetected;
            for (AbsOpsDetectedStatusCallback callback : mOpsDetectedStatusCallbacks) {
                callback.onOpsDetectedStatusChange(isOpsDetected);
            }
        }
    }

    public void registerOpsDetectedStatusListener(AbsOpsDetectedStatusCallback callback) {
        // A list, not a set: adding the same callback twice makes it fire twice per change, and
        // remove takes out one occurrence.
        mOpsDetectedStatusCallbacks.add(callback);
    }

    public void unRegisterOpsDetectedStatusListener(AbsOpsDetectedStatusCallback callback) {
        mOpsDetectedStatusCallbacks.remove(callback);
    }

    public void registerOpsRunningStatusListener(AbsOpsRunningStatusCallback callback) {
        mOpsRunningStatusCallbacks.add(callback);
    }

    public void unRegisterOpsRunningStatusListener(AbsOpsRunningStatusCallback callback) {
        mOpsRunningStatusCallbacks.remove(callback);
    }

    public void registerOpsPowerSupplyUnitStateListener(AbsOpsPowerSupplyUnitStateCallback callback) {
        mOpsPowerSupplyUnitStateCallbacks.add(callback);
    }

    public void unRegisterOpsPowerSupplyUnitStateListener(AbsOpsPowerSupplyUnitStateCallback callback) {
        mOpsPowerSupplyUnitStateCallbacks.remove(callback);
    }
}
