/*
 * Builds the app's custom AlertDialogs from two layouts: one with a title, a message and two
 * buttons, and one with a single button. Each builder inflates its layout, creates the dialog with
 * AppDialogTheme, shows it, binds text and listeners, and then stretches the window to the display
 * width. startConsult stores the given fragment in the static field and registers a lifecycle
 * observer that clears the field when that fragment is destroyed. It then opens a browser
 * destination and logs a statistics event whose "from" label getFrom derives from the argument or
 * from that field. A separate check scans the installed packages for two package names.
 */
package com.dranemex.eduvideo.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.Navigation;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.LessonDetailNewFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.LessonPayFragment;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

import java.util.List;

/**
 * All members are static, and the fragment field below is the only state kept between calls.
 */
public class DialogUtil {

    /**
     * Set only by startConsult, and only with a non-null fragment. It keeps the last such
     * fragment until that fragment is destroyed, and getFrom reads it on later calls.
     */
    private static Fragment fragmentContext;

    /**
     * 双按钮弹出Dialog，可传入按钮文案
     *
     * @param c             上下文对象
     * @param title         标题
     * @param message       信息
     * @param textButtons   按钮的文字
     * @param clickListener 确定按钮的点击回调
     * @return dialog对象
     */
    public static AlertDialog alertButtonDialog(Context c, String title, String message, String[] textButtons, View.OnClickListener clickListener) {

        //获取Dialog模板View
        View view = LayoutInflater.from(c).inflate(R.layout.dialog_r_okcancel, null);
        //把Dialog模板view设置到自定义的AlertDialog中
        AlertDialog dialog = new AlertDialog.Builder(c, R.style.AppDialogTheme).setView(view, 0, 0, 0, 0).create();
        //弹出Dialog
        dialog.show();

        //具体设置按钮等UI
        setupAlertDialogViews(title, message, textButtons, clickListener, view, dialog);

        //与屏幕等宽
        expandDialogWidth(c, dialog);
        return dialog;
    }

    /**
     * Fills the two-button layout. A null or empty title or message hides that line, and the
     * cancel button always dismisses the dialog.
     */
    private static void setupAlertDialogViews(String title, String message, String[] textButtons, View.OnClickListener clickListener, View view, AlertDialog dialog) {
        //标题
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        if (TextUtils.isEmpty(title)) {
            dialog_title.setVisibility(View.GONE);
        } else {
            dialog_title.setVisibility(View.VISIBLE);
            dialog_title.setText(title);
        }
        //信息
        TextView dialog_message = view.findViewById(R.id.dialog_message);
        if (TextUtils.isEmpty(message)) {
            dialog_message.setVisibility(View.GONE);
        } else {
            dialog_message.setVisibility(View.VISIBLE);
            dialog_message.setText(message);
        }

        //按钮
        Button ok = view.findViewById(R.id.ok);
        Button cancel = view.findViewById(R.id.cancel);
        // With a null or empty array, both buttons keep the labels and visibility the layout
        // inflated with, which okAndCancelDialog relies on. For example, {"Cancel","Pay"} puts
        // "Cancel" on cancel and "Pay" on ok, while {"Got it"} labels ok and hides cancel;
        // elements after index 1 are ignored.
        if (textButtons != null && textButtons.length > 0) {
            if (textButtons.length == 1) {  //只有一个按钮
                ok.setText(textButtons[0]);
                cancel.setVisibility(View.GONE);
            } else if (textButtons.length > 1) {    //2个按钮，左右
                cancel.setVisibility(View.VISIBLE);
                cancel.setText(textButtons[0]);
                ok.setText(textButtons[1]);
            }
        }

        //按钮点击事件
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 销毁dialog
                dialog.dismiss();
            }
        });
        //设置点击事件回调
        if (clickListener != null) {
            // Without a listener, no click handler is set on ok here.
            ok.setOnClickListener(clickListener);
        }
    }

    /**
     * 单按钮弹出Dialog，可传入按钮文案，没有设置按钮点击事件，内部默认关闭弹窗事件
     *
     * @param c          上下文对象
     * @param title      标题
     * @param message    信息
     * @param textButton 按钮文字
     * @return 自定义Dialog对象
     */
    public static AlertDialog onlyOkDialog(Context c, String title, String message, String textButton) {
        //获取Dialog模板View
        View view = LayoutInflater.from(c).inflate(R.layout.dialog_only_ok, null);
        //把Dialog模板view设置到自定义的AlertDialog中
        AlertDialog dialog = new AlertDialog.Builder(c, R.style.AppDialogTheme).setView(view, 0, 0, 0, 0).create();
        //弹出Dialog
        dialog.show();

        //具体设置控件和点击事件
        setupDialogViews(title, message, textButton, dialog);

        //与屏幕等宽
        expandDialogWidth(c, dialog);
        return dialog;
    }

    /**
     * 具体设置dialog的元素
     *
     * @param title      标题
     * @param msg        信息
     * @param textButton 按钮
     * @param dialog     AlertDialog对象
     */
    private static void setupDialogViews(String title, String msg, String textButton, AlertDialog dialog) {

        //按钮点击事件
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 销毁dialog
                dialog.dismiss();
            }
        };

        //具体设置控件和点击事件
        setupOnlyOkDialogViews(title, msg, textButton, clickListener, dialog);

        // 展示dialog
        dialog.show();
    }

    /**
     * Looks the views up through dialog.findViewById, which finds them because every caller has
     * already shown the dialog. An empty title or message is hidden, and textButton is set exactly
     * as given, so a null label leaves the button blank.
     */
    private static void setupOnlyOkDialogViews(String title, String msg, String textButton, View.OnClickListener clickListener, AlertDialog dialog) {
        //标题
        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
        if (TextUtils.isEmpty(title)) {
            dialog_title.setVisibility(View.GONE);
        } else {
            dialog_title.setVisibility(View.VISIBLE);
            dialog_title.setText(title);
        }
        //信息
        TextView dialog_message = (TextView) dialog.findViewById(R.id.dialog_message);
        if (TextUtils.isEmpty(msg)) {
            dialog_message.setVisibility(View.GONE);
        } else {
            dialog_message.setVisibility(View.VISIBLE);
            dialog_message.setText(msg);
        }
        //按钮
        Button ok = (Button) dialog.findViewById(R.id.ok);
        // Unlike the two-button setup, this always overwrites the label, even when no label is
        // passed.
        ok.setText(textButton);

        //按钮点击事件
        ok.setOnClickListener(clickListener);
    }

    /**
     * 单按钮，可以传入按钮点击事件，默认不可按物理返回键关闭
     *
     * @param c             上下文对象
     * @param title         标题
     * @param msg           信息
     * @param textButton    按钮文字
     * @param clickListener 按钮点击事件
     * @return 自定义Dialog对象
     */
    public static AlertDialog onlyOkDialog(Context c, String title, String msg, String textButton, View.OnClickListener clickListener) {
        //获取Dialog模板View
        View view = LayoutInflater.from(c).inflate(R.layout.dialog_only_ok, null);
        //把Dialog模板view设置到自定义的AlertDialog中
        AlertDialog dialog = new AlertDialog.Builder(c, R.style.AppDialogTheme).setView(view, 0, 0, 0, 0).create();
        //默认不能按物理返回键关闭
        dialog.setCancelable(false);
        //弹出Dialog
        dialog.show();
        //设置事件
        setupOnlyOkDialogViews(title, msg, textButton, clickListener, dialog);

        //与屏幕等宽
        expandDialogWidth(c, dialog);
        return dialog;
    }

    /**
     * 带按钮的弹饰器，可以传入按钮的文字
     *
     * @param c             上下文对象
     * @param title         标题
     * @param msg           信息
     * @param textButtons   按钮文字（按顺序）
     * @param onClickListen 按钮点击事件（按顺序）
     * @return 自定义Dialog对象
     */
    public static AlertDialog alertDialog(Context c, String title, String msg, String[] textButtons, View.OnClickListener[] onClickListen) {
        //获取Dialog模板View
        View view = LayoutInflater.from(c).inflate(R.layout.dialog_r_okcancel, null);
        //把Dialog模板view设置到自定义的AlertDialog中
        AlertDialog dialog = new AlertDialog.Builder(c, R.style.AppDialogTheme).setView(view, 0, 0, 0, 0).create();
        //展示dialog
        dialog.show();
        //具体设置控件和事件
        setupBtnsDialogViews(title, msg, textButtons, onClickListen, view, dialog);

        //与屏幕等宽
        expandDialogWidth(c, dialog);
        return dialog;
    }

    /**
     * Handles the title, message and labels the same way as setupAlertDialogViews, but takes
     * listeners from an array matched to the buttons by position.
     */
    private static void setupBtnsDialogViews(String title, String msg, String[] textButtons, View.OnClickListener[] onClickListen, View view, AlertDialog dialog) {
        //标题
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        if (TextUtils.isEmpty(title)) {
            dialog_title.setVisibility(View.GONE);
        } else {
            dialog_title.setVisibility(View.VISIBLE);
            dialog_title.setText(title);
        }
        //信息
        TextView dialog_message = view.findViewById(R.id.dialog_message);
        if (TextUtils.isEmpty(msg)) {
            dialog_message.setVisibility(View.GONE);
        } else {
            dialog_message.setVisibility(View.VISIBLE);
            dialog_message.setText(msg);
        }

        //按钮
        Button ok = view.findViewById(R.id.ok);
        Button cancel = view.findViewById(R.id.cancel);
        if (textButtons != null && textButtons.length > 0) {
            if (textButtons.length == 1) {  //只有一个按钮
                ok.setText(textButtons[0]);
                cancel.setVisibility(View.GONE);
            } else if (textButtons.length > 1) {    //2个按钮，左右
                cancel.setVisibility(View.VISIBLE);
                cancel.setText(textButtons[0]);
                ok.setText(textButtons[1]);
            }
        }

        //按钮点击事件
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 销毁dialog
                dialog.dismiss();
            }
        });
        // With one listener, ok gets index 0 and cancel keeps dismissing the dialog. With two,
        // cancel gets index 0 and ok gets index 1, which replaces the dismiss handler, so the
        // caller's cancel listener must close the dialog itself. With a null or empty array, ok
        // gets no listener.
        if (onClickListen != null && onClickListen.length > 0) {
            if (onClickListen.length == 1) {    //只有一个按钮
                ok.setOnClickListener(onClickListen[0]);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 销毁dialog
                        dialog.dismiss();
                    }
                });
            } else if (onClickListen.length > 1) {  //2个按钮，左右
                cancel.setOnClickListener(onClickListen[0]);
                ok.setOnClickListener(onClickListen[1]);
            }
        }
    }


    /**
     * 显示带两个按钮的Dialog
     *
     * @param c             上下文对象
     * @param title         标题
     * @param msg           信息
     * @param clickListener 按钮点击事件
     * @return 自定义Dialog对象
     */
    public static AlertDialog okAndCancelDialog(Context c, String title, String msg, View.OnClickListener clickListener) {
        // Null labels keep both buttons with the layout's own text; clickListener goes to ok, and
        // cancel dismisses the dialog.
        return DialogUtil.alertButtonDialog(c, title, msg, null, clickListener);
    }

    /**
     * dialog和屏幕等宽
     *
     * @param c
     * @param dialog
     */
    private static void expandDialogWidth(Context c, AlertDialog dialog) {
        //测量屏幕宽高
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Only the width changes: lp.width takes the x value of the display size from DensityUtil,
        // and the height stays as it was. Every caller runs this after show().
        Point screenSize = DensityUtil.getDisplaySize(c);
        lp.width = screenSize.x;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Stores the fragment, navigates to the otherBrowser destination with the url under the key
     * "url", and then logs event "10017" with a count of 1.
     */
    public static void startConsult(Context c, Fragment fragmentContext,String url) {
        if (fragmentContext != null) {
            DialogUtil.fragmentContext = fragmentContext;
            // The observer removes itself on ON_DESTROY and clears the static field only if the
            // field still points to this fragment. For example, if fragment A calls, then fragment
            // B calls, and then A is destroyed, the field keeps B.
            fragmentContext.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        if (DialogUtil.fragmentContext == source) {
                            DialogUtil.fragmentContext = null;
                        }
                    }
                }
            });
        }
        Logger.e("url" + url);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // findNavController(View) finds the controller from the given view's hierarchy, so the
        // fragment's view must exist and sit inside a navigation host when this runs.
        Navigation.findNavController(fragmentContext.getView()).navigate(R.id.otherBrowser, bundle);

        // The "from" parameter uses the same fragment, which the static field now also holds, so a
        // LessonPayFragment caller is labelled through the field.
        BuriedPointStatistics.get(c, "10017", "客服QQ打开量", 1)
                .addParams("from", getFrom(fragmentContext))
                .execute();

    }

    /**
     * Returns true as soon as any installed package matches either name, ignoring case. It returns
     * false when the list is null or when no package matches.
     */
    public static boolean isQQClientAvailable(Context c) {
        final PackageManager packageManager = c.getPackageManager();
        // Flag 0 requests the package list without extra details, because only the package names
        // are compared.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String tempName = pinfo.get(i).packageName;
                if (tempName.equalsIgnoreCase("com.tencent.qqlite") || tempName.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks the argument first and consults the static field only when the argument is not a
     * LessonDetailNewFragment. For example, a call with an unrelated fragment while a
     * LessonPayFragment is still stored and not yet destroyed returns "课程付款页面".
     */
    public static String getFrom(Fragment fragmentContext) {
        String from = "";
        if(fragmentContext instanceof LessonDetailNewFragment){
           from = "课程详情页";
        }else if(DialogUtil.fragmentContext != null && ( DialogUtil.fragmentContext instanceof LessonPayFragment)){
            from = "课程付款页面";
        }
        // Returns the empty string when neither check matches, so the event is sent with an empty
        // "from" value rather than a missing one.
        return from;
    }

}
