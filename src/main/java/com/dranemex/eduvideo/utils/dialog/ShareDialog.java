/*
 * Builds a bottom-sheet share menu whose buttons come from a list of integer share types, and
 * sends a tap to the matching Share helper or to the Tencent SDK. The static create method stores
 * a ShareEntity and an OnShareListener. Calling layout before show can replace the button order,
 * and show rebuilds the menu each time it runs. A tap calls onShare and then dismisses the sheet.
 * The PlatformActionListener callbacks, passed as this to the Share helpers, forward the platform
 * name and outcome to the OnShareListener, while the QQ path uses its own Tencent listener and
 * only logs.
 */
package com.dranemex.eduvideo.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.IntDef;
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

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * @Description 底部分享弹框，分享需要实现OnShareListener接口回调
 */
public class ShareDialog extends BottomSheetDialog implements PlatformActionListener {
    /**
     * Default button order. The titles and icons below are indexed by the type value itself, not
     * by position here, so WX (0) maps to titles[0] and icons[0], while CIRLE (4) maps to the last
     * entry of each.
     */
    private int[] defaultLayoutTypes = {WX, CIRLE, QQ, QZONE, WB};
    private String[] titles = {"微信", "QQ", "空间", "微博", "朋友圈"};
    private int[] icons = {R.drawable.ic_share_wechat, R.drawable.ic_share_qq,
            R.drawable.ic_share_qzone, R.drawable.ic_share_weibo, R.drawable.ic_share_wechat_timeline};
    /**
     * Menu order used by createShareView. It starts as the default array and is replaced only by a
     * non-empty array passed to layout.
     */
    private int[] layoutTypes = defaultLayoutTypes;
    /**
     * The type constants double as indexes into titles and icons, so a new type needs entries at
     * the same index in both arrays.
     */
    public static final int WX = 0;
    public static final int QQ = 1;
    public static final int QZONE = 2;
    public static final int WB = 3;
    public static final int CIRLE = 4;
    private LinearLayout mLayoutMenu;
    private ShareEntity mShareEntity;
    private OnShareListener mShareListener;
    /**
     * Kept apart from getContext() because the QQ path casts it to Activity, so create must get an
     * Activity for that button to work.
     */
    private Context context;

    /**
     * Source-only annotation listing the valid type values. It is not applied to the methods here,
     * so any int reaches addView and onShare.
     */
    @IntDef({WX, QQ, QZONE, WB, CIRLE})
    @Retention(RetentionPolicy.SOURCE)
    @interface ShareType {
    }

    private ShareDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // Inflated with a null parent, then set as the sheet content; initView needs this view to
        // find the menu container and the cancel button.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_share_bottom, null);
        setContentView(dialogView);
        initView(dialogView);
    }

    /**
     * 创建分享对话框
     *
     * @param context
     */
    public static ShareDialog create(Context context, ShareEntity entity, OnShareListener shareListener) {
        // The listener and entity are set after construction and are read only when a button is
        // tapped, so either may still be null at that point.
        ShareDialog dialog = new ShareDialog(context);
        dialog.setShareListener(shareListener);
        dialog.setShareData(entity);
        return dialog;
    }

    private void initView(View dialogView) {
        mLayoutMenu = dialogView.findViewById(R.id.layout_menu);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the sheet first, then reports onCancel, and no share action is
                // started.
                dismiss();
                if (mShareListener != null) {
                    mShareListener.onCancel();
                }
            }
        });
    }

    private void setShareListener(OnShareListener shareListener) {
        this.mShareListener = shareListener;
    }

    private void setShareData(ShareEntity entity) {
        this.mShareEntity = entity;
    }

    /**
     * 设置分享菜单布局，默认顺序:WX,CIRLE,QQ,QZONE,WB
     */
    public ShareDialog layout(int[] types) {
        // A null or empty array is ignored and the current order is kept; duplicates or unknown
        // values are not filtered here.
        if (types != null && types.length > 0) {
            this.layoutTypes = types;
        }
        // Returns this so the call can be chained between create and show.
        return this;
    }

    @Override
    public void show() {
        // The menu is built here rather than in the constructor so that a layout call made after
        // create takes effect.
        createShareView();
        super.show();
    }

    private void createShareView() {
        // Clearing first keeps repeated show calls from stacking a second set of buttons.
        mLayoutMenu.removeAllViews();
        // Zero width with weight 1 gives each button an equal share of the row; for example, five
        // types each get one fifth.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        for (int type : layoutTypes) {
            addView(type, layoutParams);
        }
    }

    private void addView(int type, LinearLayout.LayoutParams layoutParams) {
        TextView view = new TextView(getContext());
        // A type outside 0..4 throws ArrayIndexOutOfBoundsException at titles[type] before the
        // view is added, so that button is skipped and only a stack trace is printed.
        try {
            String title = titles[type];
            int resId = icons[type];
            view.setText(title);
            view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            view.setPadding(0, DisplayUtil.dip2px(getContext(), 24), 0, 0);
            view.setTextSize(14);
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColor333));
            // The icon goes above the text, and the 24dp top padding and 8dp gap are converted to
            // pixels for the current screen density.
            view.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
            view.setCompoundDrawablePadding(DisplayUtil.dip2px(getContext(), 8));
            mLayoutMenu.addView(view, layoutParams);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share call is started before the sheet is dismissed.
                    ShareDialog.this.onShare(type);
                    ShareDialog.this.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 分享动作
     *
     * @param type
     */
    private void onShare(int type) {
        // Without an entity no platform is called, and the listener gets onError with an empty
        // platform name.
        if (mShareEntity == null) {
            if (mShareListener != null) {
                mShareListener.onError("", new NullPointerException("The ShareEntity can not be null!"));
            }
            return;
        }

        switch (type) {
            case CIRLE:
                // Entity type 0 shares a URL page and any other value shares a local image; the WX
                // case below uses the same rule.
                WeChatType weChatType2 = mShareEntity.getType() == 0 ? WeChatType.URL_PAGE : WeChatType.LOCAL_IMAGE;
                Share.WeChatMomentShare(getContext(), weChatType2, mShareEntity.getTitle(), mShareEntity.getText(), mShareEntity.getImagePath(),
                        mShareEntity.getImageUrl(), mShareEntity.getBitmap(), mShareEntity.getFilePath(), mShareEntity.getShareUrl(),
                        this);
                break;
            case WB:
                // Type 0 selects way 1 and any other type selects way 2; the text sent is the
                // title and share URL joined with no separator.
                int sinaWeiboShareWay = mShareEntity.getType() == 0 ? 1 : 2;
                Share.SinaWeiboShare(getContext(), sinaWeiboShareWay, mShareEntity.getTitle() + mShareEntity.getShareUrl(),
                        mShareEntity.getImagePath(), mShareEntity.getImageUrl(), this);
                break;
            case WX:
                WeChatType weChatType1 = mShareEntity.getType() == 0 ? WeChatType.URL_PAGE : WeChatType.LOCAL_IMAGE;
                Log.i("微信分享", "initShareContent: " + mShareEntity.getType());
                Share.WeChatShare(getContext(), weChatType1, mShareEntity.getTitle(), mShareEntity.getText(), mShareEntity.getImagePath(),
                        mShareEntity.getImageUrl(), mShareEntity.getBitmap(), mShareEntity.getFilePath(), mShareEntity.getShareUrl(),
                        this);
                break;
            case QZONE:
                // Type 0 selects way 4 and any other type selects way 2.
                int qzoneShareWay = mShareEntity.getType() == 0 ? 4 : 2;
                Share.QQzone(getContext(), qzoneShareWay, mShareEntity.getTitle(), mShareEntity.getText(), mShareEntity.getShareUrl(),
                        mShareEntity.getFilePath(), mShareEntity.getImageUrl(), this);
                break;
            case QQ:
                // Unlike the other cases, QQ is shared through the Tencent SDK directly, so its
                // result reaches only the IUiListener below and not this dialog's
                // PlatformActionListener or OnShareListener.
                Bundle params = new Bundle();
                //这条分享消息被好友点击后的跳转URL。
                params.putString("targetUrl", mShareEntity.getShareUrl());
                //分享的标题
                params.putString("title", mShareEntity.getTitle());
                //这条分享消息的图片链接
                params.putString("imageUrl", mShareEntity.getImageUrl());
                //分享的消息摘要
                params.putString("summary", mShareEntity.getText());
                Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getContext().getApplicationContext());
                // The cast requires the dialog's context to be an Activity; any other Context
                // throws ClassCastException here.
                mTencent.shareToQQ((Activity) context, params, new IUiListener() {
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
                // A type that matches no case does nothing.
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Called by the Share helpers that received this. Only the platform name is passed on; the
        // action code and result map are dropped.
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
     * 分享结果回调接口
     */
    public interface OnShareListener {
        void onComplete(String platform);

        void onError(String platform, Throwable throwable);

        void onCancel();

    }
}
