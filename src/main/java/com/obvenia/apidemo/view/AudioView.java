/*
 * Builds a movable audio panel whose seek bars and switches mirror and change AudioApi state.
 * Attaching to a window loads every control from AudioApi and registers for line-out cable events,
 * and detaching drops queued refreshes and unregisters. Seek bar changes reach AudioApi through
 * onProgressChanged and touched switches through onCheckedChanged, while cable events update the
 * line-out switch and label. Writes to AudioApi feed back into the other controls, so the order of
 * calls in onAttachedToWindow matters. One shared instance comes from getInstance.
 */
package com.obvenia.apidemo.view;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.obvenia.apidemo.ApiDemoApplication;
import com.obvenia.apidemo.R;
import com.obvenia.apidemo.api.AudioApi;
import com.obvenia.apidemo.window.MovableView;

public class AudioView extends MovableView implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener,
        AudioApi.OnAudioLineoutCableChangedListener {

    private static final String TAG = "AudioView";
    private SeekBar mVolumeSeekBar;
    private SeekBar mBalanceSeekBar;
    private SeekBar mBassSeekBar;
    private SeekBar mTrebleSeekBar;
    private Switch mMuteSwitch;
    private Switch mInternalSpeakersSwitch;

    private Button mAudioLineOutCheckButton;
    private Switch mAudioLineOutSwitch;
    private TextView mAudioLineOutListenTextView;

    private static volatile AudioView mInstance;
    /**
     * Runs the delayed switch refresh on the main thread; its queue is cleared on detach so no
     * refresh outlives the window.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public AudioView() {
        super(ApiDemoApplication.sContext);
        initViews();
        initListeners();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set the maximum before the progress, because a volume above the default maximum of 100
        // would be clamped. The volume is read first: a changed maximum reports the old progress
        // to onProgressChanged, which writes it.
        int volume = AudioApi.I.getVolume(getContext());
        mVolumeSeekBar.setMax(AudioApi.I.getStreamMaxVolume(getContext()));
        mVolumeSeekBar.setProgress(volume);
        // The bar receives the balance shifted up by 50, the inverse of the write; for example, a
        // balance of 20 shows as progress 70.
        mBalanceSeekBar.setProgress(AudioApi.I.getBalance() + 50);
        // A changed progress reaches onProgressChanged, which does not check fromUser, so bass and
        // treble are written back to AudioApi with the values just read.
        mBassSeekBar.setProgress(AudioApi.I.getBass());
        mTrebleSeekBar.setProgress(AudioApi.I.getTreble());
        // These setChecked calls do not write back, because onCheckedChanged acts only on a
        // pressed switch.
        mMuteSwitch.setChecked(AudioApi.I.isMuteEnabled());
        mInternalSpeakersSwitch.setChecked(AudioApi.I.isInternalSpeakersEnabled());

        mAudioLineOutSwitch.setChecked(AudioApi.I.isAudioLineoutCableConnected());
        setAudioLineOutStatus(AudioApi.I.isAudioLineoutCableConnected());
        // Registered after the initial read, so later cable changes arrive through
        // onAudioLineoutCableChanged until onDetachedFromWindow removes this listener.
        AudioApi.I.registerAudioLineoutCableChangedListener(this);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mMainHandler.removeCallbacksAndMessages(null);
        AudioApi.I.unRegisterAudioLineoutCableChangedListener(this);
    }

    public static AudioView getInstance() {
        if (mInstance == null) {
            synchronized (AudioView.class) {
                if (mInstance == null) {
                    mInstance = new AudioView();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.i(TAG, "progress = " + progress);
        switch (seekBar.getId()) {
            case R.id.audio_volume_seek_bar:
                AudioApi.I.setVolume(getContext(), progress);
                // Refresh the switches shortly after, as a volume change can affect mute and speaker state
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMuteSwitch.setChecked(AudioApi.I.isMuteEnabled());
                        mInternalSpeakersSwitch.setChecked(AudioApi.I.isInternalSpeakersEnabled());
                    }
                }, 10);
                break;

            case R.id.audio_balance_seek_bar:
                // Undoes the shift applied on attach: progress 0 becomes balance -50 and progress
                // 50 becomes 0.
                AudioApi.I.setBalance(progress - 50);
                break;

            case R.id.audio_bass_seek_bar:
                AudioApi.I.setBass(progress);
                break;

            case R.id.audio_treble_seek_bar:
                AudioApi.I.setTreble(progress);
                break;

            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Programmatic setChecked calls, like the cross-refreshes below and the loads on attach,
        // leave the switch unpressed. They skip this block, so one switch refreshing the other
        // does not loop back into AudioApi.
        if (buttonView.isPressed()) {
            Log.i(TAG, "isChecked = " + isChecked);
            switch (buttonView.getId()) {
                case R.id.audio_mute_switch:
                    AudioApi.I.enableMute(isChecked);
                    // Mute can change the speaker state, so the speaker switch is reread; the
                    // speaker case rereads mute the same way.
                    mInternalSpeakersSwitch.setChecked(AudioApi.I.isInternalSpeakersEnabled());
                    break;

                case R.id.audio_internal_speakers_switch:
                    AudioApi.I.setInternalSpeakersEnabled(isChecked);
                    mMuteSwitch.setChecked(AudioApi.I.isMuteEnabled());
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Inflates the layout into this view first, since every findViewById below searches the
     * children it adds.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_audio, this, true);
        mVolumeSeekBar = findViewById(R.id.audio_volume_seek_bar);
        mBalanceSeekBar = findViewById(R.id.audio_balance_seek_bar);
        mBassSeekBar = findViewById(R.id.audio_bass_seek_bar);
        mTrebleSeekBar = findViewById(R.id.audio_treble_seek_bar);
        mMuteSwitch = findViewById(R.id.audio_mute_switch);
        mInternalSpeakersSwitch = findViewById(R.id.audio_internal_speakers_switch);

        mAudioLineOutCheckButton = findViewById(R.id.audio_line_out_check_button);
        mAudioLineOutSwitch = findViewById(R.id.audio_line_out_cable_connected);
        mAudioLineOutListenTextView = findViewById(R.id.audio_line_out_listen);
    }

    private void initListeners() {
        mVolumeSeekBar.setOnSeekBarChangeListener(this);
        mBalanceSeekBar.setOnSeekBarChangeListener(this);
        mBassSeekBar.setOnSeekBarChangeListener(this);
        mTrebleSeekBar.setOnSeekBarChangeListener(this);
        mMuteSwitch.setOnCheckedChangeListener(this);
        mInternalSpeakersSwitch.setOnCheckedChangeListener(this);

        // Queries the cable on demand and updates only the switch; the status label changes only
        // on attach and on cable events.
        mAudioLineOutCheckButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAudioLineOutSwitch.setChecked(AudioApi.I.isAudioLineoutCableConnected());
            }
        });
    }

    @Override
    public void onAudioLineoutCableChanged(boolean bConnected) {
        // The switch comes from a fresh query, while the label uses the value the callback
        // delivered.
        mAudioLineOutSwitch.setChecked(AudioApi.I.isAudioLineoutCableConnected());
        setAudioLineOutStatus(bConnected);
    }

    /**
     * Writes the literal True or False text for the given connection state into the listen label.
     */
    private void setAudioLineOutStatus(boolean bConnected) {
        if (bConnected) {
            mAudioLineOutListenTextView.setText("bConnected = True");
        } else {
            mAudioLineOutListenTextView.setText("bConnected = False");
        }
    }
}
