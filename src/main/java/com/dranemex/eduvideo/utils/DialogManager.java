package com.dranemex.eduvideo.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The floating dialog of the hold-to-talk button (RecordButton): the voice level while recording,
 * a "release to cancel" hint, a "too short" notice, and the last seconds of the countdown.
 */
public class DialogManager {
    private final Context context;
    private Dialog dialog;
    private TextView tvNum;
    private ProgressBar pbLevel;
    private TextView tvLabel;

    public DialogManager(Context context) {
        this.context = context;
    }

    /** Shows the dialog in its recording state. */
    public void showRecordingDialog() {
        dialog = new Dialog(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = DensityUtil.dip2px(context, 16);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(0xCC000000);
        tvNum = new TextView(context);
        tvNum.setTextColor(Color.WHITE);
        tvNum.setTextSize(36);
        tvNum.setVisibility(android.view.View.GONE);
        pbLevel = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        pbLevel.setMax(7);
        tvLabel = new TextView(context);
        tvLabel.setTextColor(Color.WHITE);
        box.addView(tvNum);
        box.addView(pbLevel, new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 120), ViewGroup.LayoutParams.WRAP_CONTENT));
        box.addView(tvLabel);
        dialog.setContentView(box);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        recording();
        dialog.show();
    }

    /** Recording: the level bar and "手指上滑，取消发送". */
    public void recording() {
        if (isShowing()) {
            pbLevel.setVisibility(android.view.View.VISIBLE);
            tvLabel.setText("手指上滑，取消发送");
        }
    }

    /** The finger left the button: "松开手指，取消发送". */
    public void wantToCancel() {
        if (isShowing()) {
            pbLevel.setVisibility(android.view.View.GONE);
            tvLabel.setText("松开手指，取消发送");
        }
    }

    /** The recording was too short to send. */
    public void tooShort() {
        if (isShowing()) {
            pbLevel.setVisibility(android.view.View.GONE);
            tvLabel.setText("录音时间过短");
        }
    }

    /** The voice level, 1 to 7. */
    public void updateVoiceLevel(int level) {
        if (isShowing()) {
            pbLevel.setProgress(level);
        }
    }

    /** The countdown replaces the level bar. */
    public void setIcon() {
        if (isShowing()) {
            pbLevel.setVisibility(android.view.View.GONE);
            tvNum.setVisibility(android.view.View.VISIBLE);
        }
    }

    /** The seconds left, e.g. "9". */
    public void setNumContent(String num) {
        if (isShowing()) {
            tvNum.setText(num);
        }
    }

    /** Hides the countdown again. */
    public void setNumDismiss() {
        if (isShowing()) {
            tvNum.setVisibility(android.view.View.GONE);
        }
    }

    public void dimissDialog() {
        if (isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
