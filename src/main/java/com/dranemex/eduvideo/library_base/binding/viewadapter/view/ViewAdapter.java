package com.dranemex.eduvideo.library_base.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;

/**
 * Click adapters that the generated binding classes call. With isThrottleFirst a view takes only
 * the first click of each CLICK_INTERVAL and drops the others; without it every click goes through.
 */
public class ViewAdapter {
    //防重复点击间隔(毫秒)
    public static final long CLICK_INTERVAL = 1000;

    /**
     * The command receives the given tag (null when the layout gives none).
     */
    public static void onClickCommand(View view, final BindingCommand<String> clickCommand, final boolean isThrottleFirst, final String tag) {
        if (clickCommand == null) {
            return;
        }
        view.setOnClickListener(new ThrottleClick(isThrottleFirst) {
            @Override
            void onPass(View v) {
                clickCommand.execute(tag);
            }
        });
    }

    /**
     * The command receives the clicked view.
     */
    public static void onClickCommandView(View view, final BindingCommand<View> clickCommand, final boolean isThrottleFirst) {
        if (clickCommand == null) {
            return;
        }
        view.setOnClickListener(new ThrottleClick(isThrottleFirst) {
            @Override
            void onPass(View v) {
                clickCommand.execute(v);
            }
        });
    }

    /**
     * The command runs its parameterless action.
     */
    public static void onClickSimple(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        if (clickCommand == null) {
            return;
        }
        view.setOnClickListener(new ThrottleClick(isThrottleFirst) {
            @Override
            void onPass(View v) {
                clickCommand.execute();
            }
        });
    }

    private abstract static class ThrottleClick implements View.OnClickListener {
        private final boolean throttle;
        private long lastClick = -CLICK_INTERVAL;

        ThrottleClick(boolean throttle) {
            this.throttle = throttle;
        }

        @Override
        public void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            if (throttle && now - lastClick < CLICK_INTERVAL) {
                return;
            }
            lastClick = now;
            onPass(v);
        }

        abstract void onPass(View v);
    }
}
