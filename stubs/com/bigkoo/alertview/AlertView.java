/*
 * Stand-in for com.bigkoo.alertview.AlertView (not served on Maven Central): an action sheet or
 * alert listing the given buttons, shown here as a plain dialog. Choosing a button reports its
 * position (destructive buttons first, then the others); cancel reports -1. Button texts may
 * carry simple HTML; a Builder may name the layout of one button row (a TextView).
 */
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public enum Style {
        ActionSheet,
        Alert
    }

    private final Context context;
    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> buttons = new ArrayList<>();
    private final OnItemClickListener onItemClickListener;
    private boolean cancelable;
    private int itemLayoutId;
    private AlertDialog dialog;

    public static class Builder {
        private Context context;
        private String cancel;
        private String[] others;
        private Style style = Style.Alert;
        private int itemLayoutId;
        private OnItemClickListener onItemClickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }



        public Builder setCancelText(String cancel) {
            this.cancel = cancel;
            return this;
        }


        public Builder setOthers(String[] others) {
            this.others = others;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setItemLayoutId(int itemLayoutId) {
            this.itemLayoutId = itemLayoutId;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public AlertView build() {
            AlertView view = new AlertView(null, null, cancel, null, others, context, style, onItemClickListener);
            view.itemLayoutId = itemLayoutId;
            return view;
        }
    }

    /**
     * The style argument is never stored, so an ActionSheet and an Alert both come out as the same
     * dialog. The library instead lays an ActionSheet out at the bottom of the screen and an Alert
     * in the middle.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        if (destructive != null) {
            buttons.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            buttons.addAll(Arrays.asList(others));
        }
    }

    public AlertView setCancelable(boolean isCancelable) {
        cancelable = isCancelable;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        // The message is left out whenever there are buttons, because an AlertDialog given both a
        // message and a list shows the message and not the list. The library's Alert shows the
        // message above its buttons.
        if (msg != null && buttons.isEmpty()) {
            builder.setMessage(msg);
        }
        CharSequence[] texts = new CharSequence[buttons.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = Html.fromHtml(buttons.get(i), Html.FROM_HTML_MODE_LEGACY);
        }
        android.content.DialogInterface.OnClickListener click = (d, which) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, which);
            }
        };
        if (itemLayoutId != 0) {
            builder.setAdapter(new ArrayAdapter<>(context, itemLayoutId, texts), click);
        } else {
            builder.setItems(texts, click);
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, (d, which) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, -1);
                }
            });
        }
        builder.setCancelable(cancelable);
        dialog = builder.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
