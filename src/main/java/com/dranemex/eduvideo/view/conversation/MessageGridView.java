/*
 * Intercepts touches on a photo grid to drag a separate bottom panel up and down with the finger;
 * setBottomLinearLayout must be called before the first touch. An upward drag past 10 dp moves the
 * docked panel, and a downward drag past 10 dp moves the full-screen panel once the grid sits at
 * its start. On release after a drag, the panel is animated to Y 0, becoming full screen, or back
 * to MessageAdapter.botton_Y. While dragging it clears MessageAdapter.canClick and isDelSelect so
 * cell taps are ignored.
 */
package com.dranemex.eduvideo.view.conversation;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dranemex.eduvideo.utils.DensityUtil;

public class MessageGridView extends GridView {
    private float movedDistanceY;
    private Context context;
    float down;
    float up;
    /**
     * True once the panel has snapped to Y 0; it decides which drag direction is allowed.
     */
    public boolean isFullScreen = false ;
    public boolean isTop = false ;
    private LinearLayout rl_menu_botton ;
    public void setBottomLinearLayout(LinearLayout rl_menu_botton){
        this.rl_menu_botton = rl_menu_botton ;
    }
    /**
     * Finger Y at the first qualifying move of a gesture; -1 means not yet recorded, and release
     * after a drag resets it.
     */
    private float lastYMove = -1;
    Handler handler = new Handler() ;
    DisplayMetrics dm = new DisplayMetrics();
    int mScreenHeight;
    public MessageGridView(Context context) {
        super(context);
        this.context = context ;
        dm = getResources().getDisplayMetrics();
        mScreenHeight = dm.heightPixels;
    }


    public MessageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context ;
        dm = getResources().getDisplayMetrics();
        mScreenHeight = dm.heightPixels;

    }

    public MessageGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context ;
        dm = getResources().getDisplayMetrics();
        mScreenHeight = dm.heightPixels;


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Zero means no resting position yet, so half the screen height is used; e.g. 1920 gives
        // 960.
        if(MessageAdapter.botton_Y==0){
            MessageAdapter.botton_Y = mScreenHeight/2 ;
        }
        float y = rl_menu_botton.getY();

        View c = getChildAt(0);
        // The first child's top is 0 when the grid is at its start or empty; only then does a
        // downward drag pull the full-screen panel.
        float top = c == null ? 0 : c.getTop();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            down = event.getY();
            MessageAdapter.canClick = true ;

        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // down minus current Y above 10 dp means the finger moved up by more than that.
            if (down-event.getY()>DensityUtil.dip2px(context,10)){
                if (isFullScreen){
                }else {
                    MessageAdapter.isDelSelect = false ;
                    MessageAdapter.canClick = false ;
                    float currentY = rl_menu_botton.getY();
                    float curTranslationY = event.getY();
                    if (lastYMove == -1) {
                        lastYMove = curTranslationY;
                    }
                    // The offset from the first recorded move, not from the previous event, is
                    // added to the panel's current Y each time.
                    movedDistanceY = curTranslationY - lastYMove;
                    rl_menu_botton.setY(currentY + movedDistanceY);
                    // Consuming the move keeps GridView from scrolling while the panel is dragged.
                    return true;
                }

            }
            else if (down-event.getY()<DensityUtil.dip2px(context,-10)){
                if (isFullScreen){
                    if (top==0){
                        MessageAdapter.isDelSelect = false ;
                        MessageAdapter.canClick = false ;
                        float currentY = rl_menu_botton.getY();
                        float curTranslationY = event.getY();
                        if (lastYMove == -1) {
                            lastYMove = curTranslationY;
                        }
                        movedDistanceY = curTranslationY - lastYMove;
                        rl_menu_botton.setY(currentY + movedDistanceY);
                        return true;

                    }

                }


            }

        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            // canClick is still true after a plain tap, so only a drag reaches the snap step.
            if(!MessageAdapter.canClick){
                up = event.getY();
                lastYMove = -1;
                float currentY = rl_menu_botton.getY();
                // Example: screen 1920 and botton_Y 960 give (1920 - 960) / 2 - 50 = 430, so a
                // panel released at Y 400 goes to the top and one at Y 500 returns to 960.
                if(currentY< (mScreenHeight - MessageAdapter.botton_Y)/2-50){
                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0f, 0.0f, -currentY);
                    translateAnimation.setDuration(300);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // TranslateAnimation only shifts drawing, so the Y property is set
                            // here and the animation cleared so its offset is not applied on top.
                            rl_menu_botton.setY(0);
                            rl_menu_botton.clearAnimation();
                            MessageAdapter.canClick = true ;
                            isFullScreen = true ;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    rl_menu_botton.startAnimation(translateAnimation);
                }else {
                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0f, 0.0f, MessageAdapter.botton_Y - currentY);
                    translateAnimation.setDuration(300);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            rl_menu_botton.setY(MessageAdapter.botton_Y);
                            rl_menu_botton.clearAnimation();
                            MessageAdapter.canClick = true ;
                            // Back at rest, isDelSelect is set so later rebinds skip the
                            // placeholder.
                            MessageAdapter.isDelSelect = true ;
                            isFullScreen = false ;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    rl_menu_botton.startAnimation(translateAnimation);
                }

            }
        }
        return super.dispatchTouchEvent(event);
    }


}
