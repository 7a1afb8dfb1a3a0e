/*
 * Provides a floating panel for the input-source functions of SourceApi.I: reading and changing
 * the current source, listing available sources and writing HDMI or VGA EDID items. One shared
 * instance, built on the application context, points every button at onClick in its constructor.
 * While attached it listens for source-signal and video-signal-status changes and refreshes the
 * current source and stable flag, and on detach both listeners are removed. The two change
 * callbacks post their text updates through a main-looper Handler, so the views are set on the
 * main thread whichever thread delivers the callback.
 */
package com.obvenia.apidemo.view;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvenia.apidemo.ApiDemoApplication;
import com.obvenia.apidemo.R;
import com.obvenia.apidemo.api.SourceApi;
import com.obvenia.apidemo.window.MovableView;

public class SourceView extends MovableView implements View.OnClickListener, SourceApi.SourceSignalChangedListener,
    SourceApi.VideoSignalStatusChangedListener
{

    private static volatile SourceView mInstance;
    /**
     * Show the last source id and stable flag that were read; refreshed on attach, by their own
     * buttons and after a source change.
     */
    private TextView mCurrentSourceTextView;
    private TextView mCurrentSourceStableTextView;

    private EditText mSourceIdEditText;
    private TextView mSourceSignalChangedTextView;
    private TextView mAvailableSourceTextView;

    private TextView mVideoSignalStatusChangedTextView;

    /**
     * EDID item and data fields; the item must parse as an int after trimming, while the data is
     * passed as typed, without trimming.
     */
    private EditText mHDMIEDIDItem;
    private EditText mHDMIEDIDData;

    private EditText mVGAEDIDItem;
    private EditText mVGAEDIDData;

    /**
     * Bound to the main looper so callback code can touch views; it is created with the field,
     * before the constructor body inflates the layout.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onSourceSignalChanged(final int source, final boolean hasSignal) {
        // Posting instead of setting the text directly keeps view access on the UI thread; source
        // and hasSignal are final so the Runnable can capture them.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mSourceSignalChangedTextView.setText("Source signal changed, source id = " + source + ", has signal = " + hasSignal);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SourceApi.I.registerSourceSignalChangedListener(this);
        SourceApi.I.registerVideoSignalStatusChangedListener(this);
        // Read again on every attach, so the reused panel shows the current values and not the
        // ones from the last time it was shown.
        mCurrentSourceTextView.setText(String.valueOf(SourceApi.I.getCurrentSource()));
        mCurrentSourceStableTextView.setText(String.valueOf(SourceApi.I.isCurrentSourceStable()));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SourceApi.I.unregisterSourceSignalChangedListener(this);
        SourceApi.I.unregisterVideoSignalStatusChangedListener(this);
    }

    /**
     * Double-checked locking on the class, together with the volatile field, so at most one panel
     * is built even if two threads ask at once.
     */
    public static SourceView getInstance() {
        if (mInstance == null) {
            synchronized (SourceView.class) {
                if (mInstance == null) {
                    mInstance = new SourceView();
                }
            }
        }
        return mInstance;
    }

    public SourceView() {
        super(ApiDemoApplication.sContext);
        initViews();
        initListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_current_source:
                mCurrentSourceTextView.setText(String.valueOf(SourceApi.I.getCurrentSource()));
                break;
            case R.id.btn_is_current_source_stable:
                mCurrentSourceStableTextView.setText(String.valueOf(SourceApi.I.isCurrentSourceStable()));
                break;
            case R.id.btn_change_source:
                // The field is trimmed, so input that is all spaces counts as empty and shows the
                // toast. Non-numeric or overflowing text changes nothing.
                String sourceIdStr = mSourceIdEditText.getText().toString().trim();
                if (TextUtils.isEmpty(sourceIdStr)) {
                    Toast.makeText(getContext(), "source id can not be null", Toast.LENGTH_SHORT).show();
                    return;
                }
                int sourceId;
                try {
                    // Example: "  3 " is trimmed to "3" and parsed to 3; "3a" throws, and the
                    // method returns without calling changeSource.
                    sourceId = Integer.parseInt(sourceIdStr);
                } catch (NumberFormatException e) {
                    return;
                }
                SourceApi.I.changeSource(sourceId);
                // Both values are read back after changeSource, so the panel shows what the API
                // reports after the change and not the id that was typed.
                mCurrentSourceTextView.setText(String.valueOf(SourceApi.I.getCurrentSource()));
                mCurrentSourceStableTextView.setText(String.valueOf(SourceApi.I.isCurrentSourceStable()));
                break;
            case R.id.btn_get_available_source:
                // The list is shown through its toString, so the text format comes from the list
                // and its model elements.
                mAvailableSourceTextView.setText(SourceApi.I.getAvailableSourceModelList().toString());
                break;
            case R.id.btn_set_hdmi_edid:
                String item = mHDMIEDIDItem.getText().toString().trim();
                String data = mHDMIEDIDData.getText().toString();
                // Nothing happens unless both fields are filled and the trimmed item is an int.
                if (!TextUtils.isEmpty(item) && !TextUtils.isEmpty(data)) {
                    try {
                        // Example: item " 2 " and data "abc" call changeHDMIEDID(2, "abc"); an
                        // item of "x" is dropped by the catch.
                        SourceApi.I.changeHDMIEDID(Integer.parseInt(item), data);
                    } catch (NumberFormatException e) {
                        // not an int: nothing is sent
                    }
                }
                break;
            case R.id.btn_set_vga_edid:
                String vgaItem = mVGAEDIDItem.getText().toString().trim();
                String vgaData = mVGAEDIDData.getText().toString();
                // Same rules as the HDMI case: the item is trimmed and must parse, and the data
                // only has to be non-empty.
                if (!TextUtils.isEmpty(vgaItem) && !TextUtils.isEmpty(vgaData)) {
                    try {
                        SourceApi.I.changeVGAEDID(Integer.parseInt(vgaItem), vgaData);
                    } catch (NumberFormatException e) {
                        // not an int: nothing is sent
                    }
                }
                break;
            default:
                break;
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_source, this, true);
        mCurrentSourceTextView = findViewById(R.id.current_source_textView);
        mCurrentSourceStableTextView = findViewById(R.id.current_source_stable_textView);
        mSourceIdEditText = findViewById(R.id.source_id_edt);
        mSourceSignalChangedTextView = findViewById(R.id.source_signal_changed_tv);
        mAvailableSourceTextView = findViewById(R.id.source_available_source_tv);
        mVideoSignalStatusChangedTextView = findViewById(R.id.video_signal_status_changed);
        mHDMIEDIDItem = findViewById(R.id.hdmi_edid_item);
        mHDMIEDIDData = findViewById(R.id.hdmi_edid_data);

        mVGAEDIDItem = findViewById(R.id.vga_edid_item);
        mVGAEDIDData = findViewById(R.id.vga_edid_data);
    }

    /**
     * Each id wired here needs its own case in onClick; an id without one reaches default and does
     * nothing.
     */
    private void initListeners() {
        findViewById(R.id.btn_get_current_source).setOnClickListener(this);
        findViewById(R.id.btn_is_current_source_stable).setOnClickListener(this);
        findViewById(R.id.btn_change_source).setOnClickListener(this);
        findViewById(R.id.btn_get_available_source).setOnClickListener(this);

        findViewById(R.id.btn_set_hdmi_edid).setOnClickListener(this);
        findViewById(R.id.btn_set_vga_edid).setOnClickListener(this);
    }

    @Override
    public void onVideoSignalStatusChanged(final int status) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Shows the raw status int; no mapping to names is done here.
                mVideoSignalStatusChangedTextView.setText("Signal status: " + status);
            }
        });
    }
}
