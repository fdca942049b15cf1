/*
 * The two WeChat methods share one parameter builder, weChatParams, and differ only in the
 * platform name; Weibo and Qzone build their parameters inline. All four end in share(), which
 * looks the platform up by name, attaches the listener and starts the share.
 */
package com.dranemex.eduvideo.share;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * The share dialogs' way to the ShareSDK platforms (WeChat friends and moments, Weibo, Qzone):
 * each builds the platform's share parameters and hands them over; the result goes to the
 * listener. A platform that is not available does nothing.
 */
public class Share {
    /**
     * Private constructor: the class has only static methods and is never instantiated.
     */
    private Share() {
    }

    public static void WeChatShare(Context context, WeChatType type, String title, String text, String imagePath,
                                   String imageUrl, Bitmap bitmap, String filePath, String shareUrl,
                                   PlatformActionListener listener) {
        // Friends and Moments get identical parameters; only the platform name decides where they
        // go.
        share(Wechat.NAME, weChatParams(type, title, text, imagePath, imageUrl, bitmap, filePath, shareUrl), listener);
    }

    public static void WeChatMomentShare(Context context, WeChatType type, String title, String text, String imagePath,
                                         String imageUrl, Bitmap bitmap, String filePath, String shareUrl,
                                         PlatformActionListener listener) {
        share(WechatMoments.NAME, weChatParams(type, title, text, imagePath, imageUrl, bitmap, filePath, shareUrl), listener);
    }

    /** way 1 posts the text (with the picture from imageUrl), way 2 the local picture. */
    public static void SinaWeiboShare(Context context, int way, String text, String imagePath, String imageUrl,
                                      PlatformActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        // Any way other than 1 takes the image branch, so an unknown way value shares the local
        // picture at imagePath.
        if (way == 1) {
            sp.setShareType(Platform.SHARE_TEXT);
            sp.setImageUrl(imageUrl);
        } else {
            sp.setShareType(Platform.SHARE_IMAGE);
            sp.setImagePath(imagePath);
        }
        share(SinaWeibo.NAME, sp, listener);
    }

    /** way 4 shares the page link, way 2 the local picture. */
    public static void QQzone(Context context, int way, String title, String text, String shareUrl, String filePath,
                              String imageUrl, PlatformActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // As with Weibo, any way other than 4 is an image share; for example, way 2 and way 3 both
        // use filePath.
        sp.setShareType(way == 4 ? Platform.SHARE_WEBPAGE : Platform.SHARE_IMAGE);
        sp.setTitle(title);
        sp.setText(text);
        // The share link fills both the title link and the site link, and the title also serves as
        // the site name.
        sp.setTitleUrl(shareUrl);
        sp.setSite(title);
        sp.setSiteUrl(shareUrl);
        if (way == 4) {
            sp.setImageUrl(imageUrl);
        } else {
            sp.setImagePath(filePath);
        }
        share(QZone.NAME, sp, listener);
    }

    private static Platform.ShareParams weChatParams(WeChatType type, String title, String text, String imagePath,
                                                     String imageUrl, Bitmap bitmap, String filePath, String shareUrl) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        // Only URL_PAGE gives a web page share; LOCAL_IMAGE and a null type both fall into the
        // image branch.
        if (type == WeChatType.URL_PAGE) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setUrl(shareUrl);
            sp.setImageUrl(imageUrl);
        } else {
            sp.setShareType(Platform.SHARE_IMAGE);
            // Picture source order: the in-memory bitmap first, then filePath, then imagePath; for
            // example, with a null bitmap and filePath "a.png", "a.png" is shared even when
            // imagePath is set.
            if (bitmap != null) {
                sp.setImageData(bitmap);
            } else {
                sp.setImagePath(filePath != null ? filePath : imagePath);
            }
        }
        return sp;
    }

    private static void share(String name, Platform.ShareParams sp, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(name);
        // When ShareSDK has no platform by that name, the share is dropped and the listener is
        // never called.
        if (platform == null) {
            return;
        }
        platform.setPlatformActionListener(listener);
        platform.share(sp);
    }
}
