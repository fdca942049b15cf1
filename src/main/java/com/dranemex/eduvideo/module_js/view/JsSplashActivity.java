/*
 * Shows a splash layout and passes messages between the main thread and a background
 * HandlerThread. initData starts the thread and binds childHandler to its Looper. Tapping the
 * first button posts message 1001 to that handler. The handler splits a fixed URL into parameters,
 * joins them into one string and posts it back as message 1002 to mUIHandler, which logs it on the
 * main thread. onDestroy quits the thread, so messages still waiting in its queue are discarded.
 */
package com.dranemex.eduvideo.module_js.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.databinding.JsActivitySplashBinding;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.network.util.SplitUrlParamUtil;

import java.util.Iterator;
import java.util.Map;

/**
 * JsSplashActivity
 */
public class JsSplashActivity extends BaseActivity<JsActivitySplashBinding, BaseViewModel> {


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        Logger.v("创建了JsSplashActivity");

    }

    private HandlerThread handlerThread;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handlerThread stays null if initData never ran, so the null check keeps onDestroy from
        // throwing.
        if (handlerThread != null) {
            handlerThread.quit();
        }
        Logger.v("销毁了JsSplashActivity");
    }

    @Override
    public int initVariableId() {
        return 0;
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.js_activity_splash;
    }

    @Override
    public void initData() {

        // The thread must be started before getLooper is called, or the handler below would have
        // no looper to bind to.
        handlerThread = new HandlerThread("handlerThread");

        handlerThread.start();

        // handleMessage runs on the background looper, so the URL splitting and string building
        // stay off the main thread.
        Handler childHandler = new Handler(handlerThread.getLooper()) {//子线程放send消息

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Logger.v("子线程：" + msg.what + "---" + msg.obj);

                // The nested URL is not encoded, so how its second '?' and its parameters end up
                // as keys and values is decided entirely by urlSplit.
                Map<String, String> hashMap = SplitUrlParamUtil.urlSplit("http://www.demo.example?aid=1001&value=http://wwwdemo.example?valu=122&p=123");
                Iterator<Map.Entry<String, String>> iterator = hashMap.entrySet().iterator();
                // Pairs are joined as key:value with no separator between pairs, in the map's
                // iteration order; for example, a key aid with value 1001 adds "aid:1001".
                String str = "";
                while (iterator.hasNext()) {
                    Map.Entry<String, String> item = iterator.next();
                    str += item.getKey() + ":" + item.getValue();
                }

                // Uses a new pooled Message for the reply instead of resending the incoming one,
                // which its looper recycles after handleMessage returns.
                Message message = Message.obtain();
                message.what = 1002;
                message.obj = str;
                mUIHandler.sendMessage(message);


            }

        };
        binding.btnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Message one = Message.obtain();
                one.what = 1001;
                one.obj = "主线程发送给子线程发送的消息";

                childHandler.sendMessage(one);

            }
        });

        binding.btnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });


    }


    /**
     * Built during field initialization with no explicit Looper, so it binds to the constructing
     * thread's looper, which is the main thread for an activity; returning true marks the message
     * as handled.
     */
    private Handler mUIHandler = new Handler(msg -> {

        Logger.v("主线程线程：" + msg.obj);

        return true;
    });


}
