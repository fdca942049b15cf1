/*
 * Stand-in for UpdateAppUtils 1.x's ConfirmDialog (package customview), which Maven Central does not
 * serve: a dialog with a message and the buttons 取消 and 确定; the callback hears 0 for cancel and
 * 1 for confirm, then the dialog closes.
 */
package customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConfirmDialog extends Dialog {
    private final TextView content;

    public interface Callback {
        void callback(int position);
    }

    public ConfirmDialog(Context context, Callback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button ok = new Button(context);
        ok.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        cancel.setOnClickListener(v -> {
            if (callback != null) {
                callback.callback(0);
            }
            dismiss();
        });
        ok.setOnClickListener(v -> {
            if (callback != null) {
                callback.callback(1);
            }
            dismiss();
        });
        setContentView(root);
    }

    public ConfirmDialog setContent(String text) {
        content.setText(text);
        return this;
    }
}
