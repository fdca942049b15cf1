/*
 * Static helpers that hand content to social-sharing SDKs: most build a Platform.ShareParams and
 * pass it to a ShareSDK platform along with the caller's PlatformActionListener, which receives
 * the outcome. The QQ friend share instead goes straight through the Tencent SDK with a key-value
 * Bundle. The WeChat chat, moments and mini-program entry points get their parameters from private
 * builders. No state is kept between calls. The Weibo and WeChat entry points catch exceptions and
 * report them to Bugly's CrashReport; the QQ and QZone methods let them reach the caller.
 */
package com.dranemex.eduvideo.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dranemex.eduvideo.network.util.LogUtil;

import java.net.URLDecoder;

public class ShareUtil {
    public static final void SinaWeiboShare(int shareType, String title, String content, String imagePath, PlatformActionListener platformActionListener) {
        try {
            // ShareSDK.getPlatform can return null here; the share is then skipped silently and
            // the listener is never attached.
            Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            if (null != sinaWeibo) {
                sinaWeibo.setPlatformActionListener(platformActionListener);
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(shareType);
                sp.setText(content);
                sp.setTitle(title);
                sp.setImageUrl(imagePath);
                sinaWeibo.share(sp);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    public static final void WeChatShare(int shareType, String title, String text,
                                         String imagePath, String titleUrl, PlatformActionListener platformActionListener) {

        try {
           
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            // A null WeChat platform is logged with a message asking to check whether the privacy
            // policy was accepted, and the method returns without sharing.
            if (null == wechat) {
                Logger.e("检查是否同意隐私政策");
                return;

            } else {
                wechat.setPlatformActionListener(platformActionListener);
                // Parameters come from getWechatShareParams, so this share and WeChatMomentShare
                // build identical parameters from the same arguments.
                wechat.share(getWechatShareParams(title,text, shareType, imagePath, titleUrl));
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            Logger.e("" + e.toString() + "检查是否同意隐私政策");
        }
    }

    public static final void WxMiniprogram(String title, String path, String userName, Bitmap bitmap, int mInt, PlatformActionListener platformActionListener) {
        try {
            // Mini-program cards are sent through the WeChat chat platform, with the same null
            // handling as WeChatShare.
            Platform wm = ShareSDK.getPlatform(Wechat.NAME);
            if (null == wm) {
                Logger.e("检查是否同意隐私政策");
                return;

            } else {
                wm.setPlatformActionListener(platformActionListener);
                wm.share(getWXMiniProgramShare(title, path, userName, bitmap,mInt));
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            Logger.e("" + e.toString());
        }
    }

    public static final void WeChatMomentShare(int shareType, String title, String text,
                                               String imagePath, String titleUrl, PlatformActionListener platformActionListener) {
        try {
            // A null platform raises NullPointerException on the next line, which the catch
            // reports to CrashReport and the log.
            Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
            wechatMoments.setPlatformActionListener(platformActionListener);
            wechatMoments.share(getWechatShareParams(title, text, shareType, imagePath, titleUrl));
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            Logger.e("" + e.toString());
        }


    }

    private static Platform.ShareParams getWXMiniProgramShare(String title, String path, String userName, Bitmap bitmap, int mInt) {
        String titleUrl = "http://brand.example";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setUrl(titleUrl);
        sp.setText(title);
        // Value 1 is passed to the SDK as 0 and every other value goes through unchanged, so 0 and
        // 1 give the same mini-program type while 2 stays 2.
        if (mInt == 1) {
            mInt = 0;
        }
        sp.setWxMiniProgramType(mInt);
        // The card image comes from the in-memory Bitmap rather than from a URL.
        sp.setImageData(bitmap);
        // 11: mini program share type
        sp.setShareType(11);
        sp.setWxUserName(userName);
        // The path arrives URL-encoded and is decoded with the platform default charset, e.g.
        // "pages%2Findex%3Fid%3D7" becomes "pages/index?id=7"; a null path throws
        // NullPointerException, caught in WxMiniprogram.
        path = URLDecoder.decode(path);
        sp.setWxPath(path);
        return sp;
    }

    private static Platform.ShareParams getWechatShareParams(String title,String text,
                                                             int shareType, String imagePath, String titleUrl) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        sp.setShareType(shareType);
        sp.setImageUrl(imagePath);
        sp.setUrl(titleUrl);
        return sp;
    }

    /**
     * Builds moments parameters as a web-page share carrying both an image URL and an in-memory
     * bitmap.
     */
    private static Platform.ShareParams getWechatMomentShareParams(int shareType, String title, String text, String imageUrl, Bitmap bitmap, String titleUrl) {
        Platform.ShareParams wxMomentsShareParams = new Platform.ShareParams();
        wxMomentsShareParams.setTitle(title);
        wxMomentsShareParams.setText(text);
        wxMomentsShareParams.setShareType(shareType);
        wxMomentsShareParams.setShareType(Platform.SHARE_WEBPAGE);
        wxMomentsShareParams.setUrl(titleUrl);
        wxMomentsShareParams.setImageData(bitmap);
        wxMomentsShareParams.setImageUrl(imageUrl);
        wxMomentsShareParams.setUrl(titleUrl);
        return wxMomentsShareParams;
    }



    /**
     * The context must be an Activity, otherwise the cast below throws ClassCastException, which
     * nothing here catches.
     */
    public static final void QQShare(Context context,String title, String content, String url, String imgUrl, PlatformActionListener platformActionListener) {
        final Bundle params = new Bundle();
        params.putString("targetUrl", url);
        params.putString("title", title);
        params.putString("imageUrl", imgUrl);
        params.putString("summary",content);
        final Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        // Completion and errors are only written to the log by this inline listener; cancellation
        // does nothing.
        tencent.shareToQQ((Activity) context, params, new IUiListener() {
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
    }


    public static final void QQzone(Context context,
            int shareType, String title, String text, String titleUrl,String filePath,
            String imagePath, PlatformActionListener platformActionListener) {
        // There is no try/catch, so a null platform or an SDK exception propagates to the caller.
        Platform qZone = ShareSDK.getPlatform(QZone.NAME);
        qZone.setPlatformActionListener(platformActionListener);
        Platform.ShareParams share = new Platform.ShareParams();
        // The post goes out as an image share carrying both a local file path and a remote image
        // URL, plus a fixed site name and site link.
        share.setShareType(Platform.SHARE_IMAGE);
        share.setTitleUrl(titleUrl);
        share.setText(text);
        share.setImagePath(filePath);
        share.setImageUrl(imagePath);
        share.setSite("示例学堂");
        share.setSiteUrl("edu.brand.example");
        qZone.share(share);
    }

    public static final String getSinaNickName(Context context){
        return "";
    }
}
