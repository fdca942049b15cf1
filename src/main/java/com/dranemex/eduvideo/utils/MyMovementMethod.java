/*
 * Makes links in a TextView tappable and decides where a tapped link leads. onTouchEvent maps a
 * down or up touch to a character offset and highlights the link on down. On a short up, it routes
 * the link's URL. Short links and system message links are first resolved over HTTP, profile links
 * open a personal home page, and all other links go to DranemexUrlRegex. The canClick flag is
 * shared between the touch handler and the two network helpers, and both callbacks restore it.
 */
package com.dranemex.eduvideo.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.parent.ConversationFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.PersonalHomePageFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.RemindFragment;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.regex.DranemexUrlRegex;

import org.json.JSONObject;

/**
 * Handles taps on links in a TextView. Known site links are routed to app screens and the rest are
 * passed to DranemexUrlRegex. The fragment decides which navigation action is used.
 */
public class MyMovementMethod extends ArrowKeyMovementMethod {

    private static MyMovementMethod sInstance;
    private Context mContext;
    private final Fragment fragment;
    /**
     * Time of the last down on a link. It is compared on up to tell a tap from a long press.
     */
    private long downTime;
    /**
     * False while a short-link or message lookup is in flight. Until a callback sets it back, taps
     * on short, message and profile links are ignored.
     */
    private boolean canClick = true;
    public MyMovementMethod(Context mContext, Fragment fragment) {
        this.mContext = mContext;
        this.fragment = fragment;
    }
    private boolean isJump = false;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        // Only down and up are handled here. Moves and cancels fall through to the arrow-key
        // movement method at the end.
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Removing padding and adding scroll converts the touch point to layout coordinates,
            // so links still hit-test correctly in scrolled text.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            //在layout中的位置
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);//文字偏移量
            // getOffsetForHorizontal snaps to the nearest character even past the end of a line.
            // The x < lineRight test below therefore rejects taps in the empty space to the right
            // of short lines.
            float lineRight = layout.getLineWidth(line);//获取行最大宽度

            ClickableSpan[] link = buffer.getSpans(off, off,
                    ClickableSpan.class);

            if (link.length != 0 && x < lineRight) {//限定点击区域为text部分
                if (action == MotionEvent.ACTION_UP) {
                    long upTime = System.currentTimeMillis();
                    // A release later than the long-press timeout is not treated as a click, and
                    // the event is left unconsumed.
                    if (upTime - downTime > ViewConfiguration.getLongPressTimeout())
                        return false;
                    // 点击
                    String mClickString = ((URLSpan) (link)[0]).getURL();
                    try {
                        if(mClickString.matches("(http|https)://shortlink.example($|.*)")){//短连接
                            if(canClick) {
                                shortUrlToUrl(mClickString);
                            }
                        } else if(mClickString.startsWith("https://message.eduvideo-site.example/s_")){//系统消息地址
                            if(canClick) {
                                // The message id is the text after the first "s_" in the URL.
                                getMessageUrl(mClickString.split("s_")[1]);
                            }
                        }else if(mClickString.startsWith("https://t.eduvideo-site.example/u")){//个人主页
                            if(canClick) {
                                String uid;
                                // The uid comes either after "cardplease" up to the next dot, or
                                // after the first "/u" up to the next slash.
                                if(mClickString.contains("cardplease")) {
                                    uid = mClickString.split("cardplease")[1].split("\\.")[0];
                                } else {
                                    uid = mClickString.split("/u")[1].split("/")[0];
                                }
                                Bundle mBundle = PersonalHomePageFragment.newIntent(mContext, uid);
                                // Navigation happens only from RemindFragment or
                                // ConversationFragment, each through its own action. From any
                                // other fragment, the tap does nothing.
                                if(fragment instanceof RemindFragment) {
                                    Navigation.findNavController(((RemindFragment)fragment).view).navigate(
                                            R.id.action_remindFragment_to_personalHomePageFragment,
                                            mBundle
                                    );
                                } else if(fragment instanceof ConversationFragment){
                                    Navigation.findNavController(((ConversationFragment)fragment).view).navigate(
                                            R.id.action_conversationFragment_to_personalHomePageFragment,
                                            mBundle
                                    );
                                }
                            }
                        }else if(mClickString.startsWith("https://passport.eduvideo-site.example/u")){//个人主页
                            if(canClick) {
                                String uid;
                                // On this host, everything after the first "/u" is taken as the
                                // uid, with no cut at a slash.
                                uid = mClickString.split("/u")[1];

                                Bundle mBundle = PersonalHomePageFragment.newIntent(mContext, uid);
                                if(fragment instanceof RemindFragment) {
                                    Navigation.findNavController(((RemindFragment)fragment).view).navigate(
                                            R.id.action_remindFragment_to_personalHomePageFragment,
                                            mBundle
                                    );
                                } else if(fragment instanceof ConversationFragment){
                                    Navigation.findNavController(((ConversationFragment)fragment).view).navigate(
                                            R.id.action_conversationFragment_to_personalHomePageFragment,
                                            mBundle
                                    );
                                }
                            }
                        }else {
                            System.out.println("fragment---------"+fragment);
                            // URLs that match no known pattern skip the canClick check and are
                            // handled at once.
                            new DranemexUrlRegex(mContext, fragment).doUrlType(mClickString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    downTime = System.currentTimeMillis();
                    // Highlights the whole link while the finger is down.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart((link)[0]),
                            buffer.getSpanEnd(link[0]));
                }

                return true;
            } else {
                // Touches outside any link clear the highlight and fall back to plain scrolling.
                // Returning false leaves the event to the view.
                Selection.removeSelection(buffer);
                Touch.onTouchEvent(widget, buffer, event);
                return false;
            }

        }

        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * 短连接转链接
     */
    private void shortUrlToUrl(String url){
        canClick = false;
        final Dialog dialog = DialogLoadUtil.showLoadDialog(mContext,null);
        ParametersGet parms = new ParametersGet(url);
        parms.addParameter("op","get");
        HttpCallBack callback = new HttpCallBack<String>(){
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    new DranemexUrlRegex(mContext,fragment).doUrlType(t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                canClick = true;
                DialogLoadUtil.hideLoadDialog(dialog);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                canClick = true;
                DialogLoadUtil.hideLoadDialog(dialog);
            }
        };

        DranemexHttp.Get(mContext,parms,callback);
    }

    /**
     * 消息链接
     */
    private void getMessageUrl(String url){
        canClick = false;
        final Dialog dialog = DialogLoadUtil.showLoadDialog(mContext,null);
        ParametersGet parms = new ParametersGet(mContext.getResources().getString(R.string.message_openapi) + "message/getSystermUrl");
        parms.addParameter("systerm_id",url);
        HttpCallBack callback = new HttpCallBack<String>(){
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                JSONObject jsonResult = null;
                try {
                    jsonResult = new JSONObject(t);
                    String errno = jsonResult.getString("errNo");
                    if("0".equals(errno)){
                        String url = jsonResult.getString("result");
                        new DranemexUrlRegex(mContext,fragment).doUrlType(url);

                    }else if("10".equals(errno)){
                        ToastUtil.showToast(mContext,0,"地址无效");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reset after the try block, so a malformed response still re-enables clicks and
                // closes the dialog.
                canClick = true;
                DialogLoadUtil.hideLoadDialog(dialog);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                canClick = true;
                DialogLoadUtil.hideLoadDialog(dialog);
            }
        };

        DranemexHttp.Get(mContext,parms,callback);
    }

}
