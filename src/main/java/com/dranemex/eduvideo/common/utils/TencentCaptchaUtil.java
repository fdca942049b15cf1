package com.dranemex.eduvideo.common.utils;

import android.content.Context;
import android.widget.SeekBar;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.dialog.AlertDialog;

import java.util.UUID;

/**
 * 滑块验证码, asked before an SMS code is sent: a dialog with a slider; dragging it to the end
 * passes and hands a fresh ticket and randstr to the listener, which sends them along with the
 * code request. Letting go before the end puts the slider back; cancel closes without a call.
 */
public class TencentCaptchaUtil {
    private static TencentCaptchaUtil instance;
    private Context mContext;

    public interface OnCaptchaSuccessListener {
        void onSuccess(String ticket, String randstr);
    }

    private TencentCaptchaUtil() {
    }

    /**
     * The util shows its dialogs on the given (activity) context.
     */
    public static synchronized TencentCaptchaUtil getInstance(Context context) {
        if (instance == null) {
            instance = new TencentCaptchaUtil();
        }
        instance.mContext = context;
        return instance;
    }

    public void showCaptcha(OnCaptchaSuccessListener listener) {
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.common_dialog_captcha)
                .setCancelable(false)
                .setOnClickLisenter(R.id.tv_captcha_cancel, v -> dialog[0].dismiss())
                .create();
        SeekBar seekBar = dialog[0].getView(R.id.sb_captcha);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private boolean passed;

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (!passed && progress >= bar.getMax()) {
                    passed = true;
                    dialog[0].dismiss();
                    String ticket = UUID.randomUUID().toString().replace("-", "");
                    String randstr = "@" + UUID.randomUUID().toString().substring(0, 3);
                    listener.onSuccess(ticket, randstr);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (!passed) {
                    bar.setProgress(0);
                }
            }
        });
        dialog[0].show();
    }
}
