/*
 * Shows a floating panel that queries and controls the OPS unit through PowerApi.I. One shared
 * instance, built on the application context, inflates layout_power. Its buttons read the
 * detected, running and power-supply-unit states at click time and write them as "true" or
 * "false". The switch and the signal field send values back. While the panel is attached it is
 * registered for three PowerApi change callbacks that fill the matching listen_* views, and it
 * unregisters them on detach, so those views only change while the panel is shown.
 */
package com.obvenia.apidemo.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.obvenia.apidemo.ApiDemoApplication;
import com.obvenia.apidemo.R;
import com.obvenia.apidemo.api.PowerApi;
import com.obvenia.apidemo.window.MovableView;

public class PowerView extends MovableView implements View.OnClickListener, PowerApi.AbsOpsDetectedStatusCallback,
                                                      PowerApi.AbsOpsRunningStatusCallback,PowerApi.AbsOpsPowerSupplyUnitStateCallback {

    private static final String TAG = "PowerView";
    /**
     * Filled only by the get_* buttons in onClick; the listen_* views below are filled only by the
     * change callbacks.
     */
    private TextView opsDetectedResult;
    private TextView opsRunningResult;
    private TextView opsUnitResult;
    private EditText opsSignal;

    private TextView listenOpsDetected;
    private TextView listenOpsRunning;
    private TextView listenOpsSupply;

    /**
     * Lazily created shared instance; volatile so the unlocked read in getInstance sees a fully
     * constructed view.
     */
    private static volatile PowerView mInstance;

    public PowerView() {
        super(ApiDemoApplication.sContext);
        initView();
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the view exists, and the
     * inner test stops two threads that both saw null from building two panels.
     */
    public static PowerView getInstance() {
        if (mInstance == null) {
            synchronized (PowerView.class) {
                if (mInstance == null) {
                    mInstance = new PowerView();
                }
            }
        }
        return mInstance;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on every attach because onDetachedFromWindow unregisters, so when the reused
        // instance is shown again the same listeners are registered again.
        PowerApi.I.registerOpsDetectedStatusListener(this);
        PowerApi.I.registerOpsRunningStatusListener(this);
        PowerApi.I.registerOpsPowerSupplyUnitStateListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PowerApi.I.unRegisterOpsDetectedStatusListener(this);
        PowerApi.I.unRegisterOpsRunningStatusListener(this);
        PowerApi.I.unRegisterOpsPowerSupplyUnitStateListener(this);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_power, this, true);
        opsDetectedResult = findViewById(R.id.result_ops_detected);
        opsRunningResult = findViewById(R.id.result_ops_running);
        opsUnitResult = findViewById(R.id.result_ops_unit);
        opsSignal = findViewById(R.id.time_ops_signal);
        listenOpsDetected = findViewById(R.id.listen_ops_detect);
        listenOpsRunning = findViewById(R.id.listen_ops_running);
        listenOpsSupply = findViewById(R.id.listen_ops_supply);

        findViewById(R.id.get_ops_detected).setOnClickListener( this);
        findViewById(R.id.get_ops_running).setOnClickListener( this);
        findViewById(R.id.get_ops_unit).setOnClickListener( this);
        // The switch also gets this click listener, but onClick has no case for its id and falls
        // to default; its work is done by the checked-change listener below.
        findViewById(R.id.set_ops_supply).setOnClickListener( this);
        findViewById(R.id.set_ops_ps_on_signal).setOnClickListener( this);

        ((Switch)findViewById(R.id.set_ops_supply)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Sends the new position every time the switch flips, so the unit is set from the
                // switch without first reading the current unit state.
                PowerApi.I.setOpsPowerSupplyUnitOn(isChecked);
            }
        });
    }

    @Override
    public void onOpsDetectedStatusChange(boolean bConnectStatus) {
        listenOpsDetected.setText(String.valueOf(bConnectStatus));
    }

    @Override
    public void onOpsRunningStatusChange(boolean isRunning) {
        listenOpsRunning.setText(String.valueOf(isRunning));
    }

    @Override
    public void onOpsPowerSupplyUnitStateChange(boolean bOn) {
        listenOpsSupply.setText(String.valueOf(bOn));
    }

    @Override
    public void onClick(View view) {
        // Every get_* case queries PowerApi.I when clicked and caches nothing, so pressing a
        // button again refreshes its text.
        switch (view.getId()) {
            case R.id.get_ops_detected:
                opsDetectedResult.setText(String.valueOf(PowerApi.I.isOpsDetected()));
                break;
            case R.id.get_ops_running:
                opsRunningResult.setText(String.valueOf(PowerApi.I.isOpsRunning()));
                break;
            case R.id.get_ops_unit:
                opsUnitResult.setText(String.valueOf(PowerApi.I.isOpsPowerSupplyUnitOn()));
                break;
            case R.id.set_ops_ps_on_signal:
                String timeOfSignal = opsSignal.getText().toString();
                // Empty text is skipped, and so is text that is not a valid int, such as "1.5" or
                // "3000000000".
                if (!TextUtils.isEmpty(timeOfSignal)) {
                    try {
                        // Integer.valueOf accepts an optional sign, so "500" sends 500 and "-5"
                        // sends -5 unchanged.
                        PowerApi.I.setOpsPsOnSignal(Integer.valueOf(timeOfSignal));
                    } catch (NumberFormatException e) {
                        // not an int: nothing is sent
                    }
                }
                break;
            default:
                break;
        }
    }

}
