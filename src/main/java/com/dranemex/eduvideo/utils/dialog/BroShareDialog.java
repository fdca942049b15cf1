/*
 * Bottom-sheet share dialog: create() builds it with a ShareEntity and an OnShareListener,
 * layout() may replace the list of platform types, and show() rebuilds one equal-width icon button
 * per type before displaying. Each type value is used directly as an index into titles and icons,
 * so the constants 0 to 4 must stay aligned with those arrays. Tapping a button runs onShare,
 * which picks the platform call from the entity and then dismisses the sheet. For WeChat, Moments
 * and Weibo the dialog passes itself as the PlatformActionListener and forwards their results to
 * OnShareListener, as does the cancel button.
 */
package com.dranemex.eduvideo.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ShareEntity;
import com.dranemex.eduvideo.share.Share;
import com.dranemex.eduvideo.share.WeChatType;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义分享的dialog，样式是底部弹出的样式
 */

public class BroShareDialog extends BottomSheetDialog implements PlatformActionListener {

    @Retention(RetentionPolicy.SOURCE)
    @interface ShareType{}
    public static final int WX = 0;      //微信好友
    public static final int CIRLE = 4;  //微信朋友圈
    public static final int QQ = 1;      //QQ好友
    public static final int QZONE = 2;   //复制链接
    public static final int WB = 3;      //新浪微博

    /*默认分享顺序、样式*/
    private int[] defaultLayoutTypes = new int[]{WX, CIRLE, QQ, WB, QZONE};

    /*分享平台名称*/
    private String[] titles = new String[]{"微信", "QQ", "复制链接", "微博", "朋友圈"};

    /*分享平台图标*/
    private int[] icons = new int[]{
            R.drawable.ic_share_wechat,
            R.drawable.ic_share_qq,
            R.drawable.ic_share_lianjie1,
            R.drawable.ic_share_weibo,
            R.drawable.ic_share_pyq2
    };

    /*支持的分享平台*/
    private int[] layoutTypes = defaultLayoutTypes;

    /*分享平台容器*/
    private LinearLayout mLayoutMenu;

    /*分享内容*/
    private ShareEntity mShareEntity;

    /*分享监听*/
    private OnShareListener mShareListener;

    /**
     * Kept for the QQ branch, which casts it to Activity, so a dialog that shows the QQ button
     * must be created with an Activity context.
     */
    private Context context     ;

    /**
     * Private so callers go through create(); it inflates the sheet and wires the cancel button,
     * while the platform buttons are only built in show().
     */
    private BroShareDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_bottom, null);
        setContentView(view);
        initView(view);
    }

    /**
     * 创建dialog
     */
    public static BroShareDialog create(Context context, ShareEntity shareEntity,
                                        OnShareListener listener) {
        // Listener and data are set before returning so both are in place by the first tap; a null
        // entity is only reported when a button is tapped.
        BroShareDialog dialog = new BroShareDialog(context);
        dialog.setShareListener(listener);
        dialog.setShareData(shareEntity);
        return dialog;
    }

    /**
     * 初始化
     */
    private void initView(View view) {
        mLayoutMenu = (LinearLayout) view.findViewById(R.id.layout_menu);
        // Cancel dismisses first, then reports onCancel, the same callback used when a platform
        // reports a cancelled share.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mShareListener != null) {
                    mShareListener.onCancel();
                }
            }
        });
    }

    /**
     * 设置分享监听
     *
     * @param listener 分享监听
     */
    private void setShareListener(OnShareListener listener) {
        this.mShareListener = listener;
    }

    /**
     * 设置分享内容
     *
     * @param shareEntity 分享内容
     */
    private void setShareData(ShareEntity shareEntity) {
        this.mShareEntity = shareEntity;
    }

    /**
     * 设置分享类型和样式
     *
     * @param types 分享类型
     */
    public BroShareDialog layout(int[] types) {
        // A null or empty array keeps the current list instead of showing an empty sheet; the
        // caller's array is stored as given, and returning this allows create(...).layout(new
        // int[]{WX, QQ}).show().
        if (types != null && types.length > 0) {
            layoutTypes = types;
        }
        return this;
    }

    @Override
    public void show() {
        // Buttons are rebuilt on every show, so a layout() call between two shows takes effect.
        createShareView();
        super.show();
    }

    /**
     * 构建分享布局
     */
    private void createShareView() {
        // Clearing first stops a second show() from appending a duplicate row.
        mLayoutMenu.removeAllViews();
        // Zero width with weight 1 splits the row evenly, e.g. five types give each button a fifth
        // of the width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        for (int layoutType : layoutTypes) {
            addView(layoutType, params);
        }
    }

    /**
     * 添加分享view
     *
     * @param layoutType 分享类型和样式
     * @param params     分享样式
     */
    private void addView(final int layoutType, LinearLayout.LayoutParams params) {
        TextView textView = new TextView(getContext());
        try {
            // A type outside 0 to 4 throws here before the TextView is added, so the catch below
            // skips only that button and the rest of the row still builds.
            String title = titles[layoutType];
            int icon = icons[layoutType];
            textView.setText(title);
            textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // 24dp of top padding and an 8dp gap between the icon above and the title below,
            // converted to pixels for the current screen.
            int dip = DisplayUtil.dip2px(getContext(), 24);
            textView.setPadding(0, dip, 0, 0);
            textView.setTextSize(14);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColor333));
            textView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            int dip8 = DisplayUtil.dip2px(getContext(), 8);
            textView.setCompoundDrawablePadding(dip8);
            mLayoutMenu.addView(textView, params);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share is started before the sheet closes; the final layoutType lets each
                    // listener keep the type of its own button.
                    onShare(layoutType);
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始分享
     *
     * @param layoutType type
     */
    private void onShare(int layoutType) {
        // Without content nothing is sent: the listener gets onError with an empty platform name
        // and a NullPointerException, and no platform is called.
        if (mShareEntity == null) {
            if (mShareListener != null) {
                mShareListener.onError("", new NullPointerException("The ShareEntity can not be null!"));
            }
            return;
        }

        WeChatType mType;

        switch (layoutType) {
            // Entity type 0 shares a web page; any other type shares a local image, e.g. type 1
            // becomes LOCAL_IMAGE.
            case WX:
                //类型0为链接
                mType = mShareEntity.getType() == 0 ? WeChatType.URL_PAGE : WeChatType.LOCAL_IMAGE;
                Log.i("微信分享", "initShareContent: " + mShareEntity.getType());
                // Every entity field goes to the WeChat helper, with this dialog as the callback
                // that later reaches onComplete, onError or onCancel below.
                Share.WeChatShare(getContext(), mType, mShareEntity.getTitle(), mShareEntity.getText(), mShareEntity.getImagePath(), mShareEntity.getImageUrl(), mShareEntity.getBitmap(), mShareEntity.getFilePath(), mShareEntity.getShareUrl(), this);
                break;
            case QQ:
                //设置分享参数
                final Bundle params = new Bundle();
                params.putString("targetUrl", mShareEntity.getShareUrl());   //跳转URL
                params.putString("title", mShareEntity.getTitle());   //标题
                params.putString("imageUrl", mShareEntity.getImageUrl()); //图标URL
                params.putString("summary", mShareEntity.getText()); //描述（即所示内容）
                //开始分享
                Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getContext().getApplicationContext());
                // QQ results only reach the log through this IUiListener; mShareListener is never
                // told about QQ outcomes.
                mTencent.shareToQQ((Activity) context,params,new IUiListener(){
                    @Override
                    public void onComplete(Object o) {
                        LogUtil.e(o.toString());
                    }
                    @Override
                    public void onError(UiError uiError) {
                        LogUtil.e(uiError.toString());
                    }
                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case QZONE:
                // The copy-link button shares nothing itself; it posts an EventBusMessage with
                // code 375 and a null payload to the default EventBus.
                EventBus.getDefault().post(new EventBusMessage<String>(375, null));
                break;
            case WB:
                // Weibo takes a numeric type: entity type 0 maps to 1, anything else to 2.
                int weiboType = mShareEntity.getType() == 0 ? 1 : 2;
                // Title and link are joined with no separator, e.g. title "Math" and URL "u" give
                // "Mathu".
                String textContent=mShareEntity.getTitle()+mShareEntity.getShareUrl();
                Share.SinaWeiboShare(getContext(),weiboType,textContent,mShareEntity.getImagePath(),mShareEntity.getImageUrl(),this);
                break;
            case CIRLE:
                // Same page-or-image choice as the WeChat friend branch, sent to the Moments
                // helper.
                mType = mShareEntity.getType() == 0 ? WeChatType.URL_PAGE : WeChatType.LOCAL_IMAGE;
                Share.WeChatMomentShare(getContext(),mType,mShareEntity.getTitle(),mShareEntity.getText(),mShareEntity.getImagePath(),mShareEntity.getImageUrl(),mShareEntity.getBitmap(),mShareEntity.getFilePath(),mShareEntity.getShareUrl(),this);
                break;
        }
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (mShareListener != null) {
            mShareListener.onComplete(platform.getName());
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (mShareListener != null) {
            mShareListener.onError(platform.getName(), throwable);
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (mShareListener != null) {
            mShareListener.onCancel();
        }
    }

    /**
     * 分享监听回调
     */
    public interface OnShareListener {
        void onComplete(String platformName);

        void onError(String platformName, Throwable throwable);

        void onCancel();
    }
}
