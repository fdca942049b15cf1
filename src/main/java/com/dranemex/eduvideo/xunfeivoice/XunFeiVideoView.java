/*
 * Push-to-talk panel that inflates layout_xunfei at a fixed 310dp height and wires its hold button
 * to an IXunFeiManager. Pressing hides the hint texts, shows and animates the voice indicator,
 * hands that indicator to the manager and starts listening; releasing or cancelling reverses the
 * UI and closes the manager. The indicator's visibility is also what the manager reads to decide
 * whether to keep listening, so it must stay VISIBLE while the button is held. setManager must be
 * called before a press, otherwise touches change only the UI.
 */
package com.dranemex.eduvideo.xunfeivoice;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.utils.DensityUtil;

/**
 * 视频播放控制器 讯飞语音控制视频播放
 */

public class XunFeiVideoView extends RelativeLayout implements View.OnClickListener {
    private View contentView;

    private ImageButton keepPressingSpeack;
    private TextView tvConfirm;
    private TextView tvPressHint;
    private IXunFeiManager manager;
    private ImageView ivVoice;
    private RelativeLayout rlVoiceInputLayout;

    private Context context;

    public XunFeiVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init(context);
    }

    public XunFeiVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    public XunFeiVideoView(Context context) {
        super(context);
        Init(context);
    }

    public void Init(Context context) {
        this.context = context;
        // Inflating with a null root and then adding with explicit params means the layout root's
        // own size attributes are not used.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_xunfei, null);
        // Width fills the parent; height is 310dp converted to pixels for the screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 310.0F));
        addView(contentView, layoutParams);
        initView();
        initVoice();
    }

    public interface onListenVideo {
        void cancel();
    }

    private onListenVideo listenVideo;

    public void setListenVideo(onListenVideo listenVideo) {
        this.listenVideo = listenVideo;
    }

    /**
     * Must run before initVoice, which dereferences these fields.
     */
    public void initView() {
        rlVoiceInputLayout = (RelativeLayout) contentView.findViewById(R.id.rl_voice_input_layout);
        keepPressingSpeack = (ImageButton) contentView.findViewById(R.id.iv_keep_pressing);
        tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm_voice);
        tvPressHint = (TextView) contentView.findViewById(R.id.tv_pressing_hint);
        ivVoice = (ImageView) contentView.findViewById(R.id.iv_voice_bg);
    }


    private void initVoice() {
        //按住说话
        keepPressingSpeack.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only press, release and cancel change state; other actions fall through and are
                // still consumed.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        tvConfirm.setVisibility(View.GONE);
                        tvPressHint.setVisibility(View.GONE);
                        ivVoice.setVisibility(View.VISIBLE);
                        keepPressingSpeack.setBackgroundResource(R.drawable.ic_keep_pressing_pressed);
                        ((AnimationDrawable) ivVoice.getDrawable()).start();
                        if (manager != null){
                            // The view ref must be set before openVoice, because the manager reads
                            // it after each result to decide whether to restart.
                            manager.setViewRef(ivVoice);
                            manager.openVoice();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // tvConfirm stays hidden after release; only the press hint comes back.
                        tvPressHint.setVisibility(View.VISIBLE);
                        // Hiding the indicator is what stops the manager's restart loop after any
                        // result still in flight.
                        ivVoice.setVisibility(View.GONE);
                        keepPressingSpeack.setBackgroundResource(R.drawable.ic_keep_pressing_normal);
                        ((AnimationDrawable) ivVoice.getDrawable()).stop();
                        if (manager != null)
                            manager.close();
                        break;
                }
                return true;
            }
        });
    }


    public void setManager(IXunFeiManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {

    }


}
