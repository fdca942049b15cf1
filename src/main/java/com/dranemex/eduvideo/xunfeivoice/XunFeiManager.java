/*
 * Wraps a new XunFeiVoice for each listening session and forwards every non-empty final transcript
 * to an OnCallBack. While the registered view stays visible, each delivered result starts another
 * session, so listening continues until the view is hidden or close stops the recognizer.
 */
package com.dranemex.eduvideo.xunfeivoice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;

public class XunFeiManager implements IXunFeiManager {
    private Context context;

    private XunFeiVoice xunFeiVoice=new XunFeiVoice();
    private OnCallBack callBack;

    private WeakReference<View> ref;

    /**
     * Returns a new manager on each call rather than a shared one; keeping only the application
     * context means no Activity is held by the manager.
     */
    public static XunFeiManager getInstance(Context context){
       return new XunFeiManager(context.getApplicationContext());
    }

    private XunFeiManager(Context context) {
        this.context=context;
    }

    @Override
    public void openVoice() {
        xunFeiVoice=new XunFeiVoice();
        xunFeiVoice.initVoice(context);
        xunFeiVoice.startSpeak();
        xunFeiVoice.setListener(new XunFeiVoice.voiceClickListener() {
            @Override
            public void getResult(String word) {
                if (!TextUtils.isEmpty(word)) {
                    if (callBack != null) {
                        callBack.commetWord(word);
                    }
                }
                // keep listening while the voice indicator is still shown
                if(ref!=null){
                    View view=ref.get();
                    if(view!=null&&view.getVisibility()==View.VISIBLE){
                        openVoice();
                    }
                }
            }
        });
    }

    @Override
    public void close() {
        xunFeiVoice.stopSpeak();
    }

    public void setCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void setViewRef(View view) {
        ref = null;
        // Weak so the manager does not keep the indicator view alive; once it is collected,
        // ref.get returns null and listening stops after the next result.
        ref=new WeakReference<>(view);
    }

    public void onDestory(){
        XunFeiVoice.destoryVoice();
    }

    public interface OnCallBack {
        void commetWord(String word);
    }
}
