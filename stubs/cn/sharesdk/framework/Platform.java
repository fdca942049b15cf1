/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework): one share/sign-in platform, worked
 * through its client app. Sharing and user lookup need the client installed (isClientValid looks the
 * package up); without it the listener hears onError, as with the real SDK when the client is
 * absent. With the client installed, share hands the content to the client (ACTION_SEND to its
 * package) and reports onComplete. showUser answers from the stored sign-in (PlatformDb), and with
 * none reports not signed in. Results arrive on the main thread after the call returns.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final Context context;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform() {
        context = MobSDK.getContext();
        db = new PlatformDb(context, getName());
    }

    public abstract String getName();

    /** Package name of the platform's client app. */
    protected abstract String getClientPackage();

    Context getContext() {
        return context;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isClientValid() {
        try {
            context.getPackageManager().getPackageInfo(getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void share(ShareParams params) {
        if (!isClientValid()) {
            reportError(ACTION_SHARE, new IllegalStateException(getName() + " client is not installed"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(getClientPackage())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String text = params.getText();
        if (params.getUrl() != null) {
            text = (text == null ? "" : text + " ") + params.getUrl();
        }
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            reportError(ACTION_SHARE, e);
            return;
        }
        HashMap<String, Object> res = new HashMap<>(params.toMap());
        post(() -> {
            if (listener != null) {
                listener.onComplete(this, ACTION_SHARE, res);
            }
        });
    }

    /** Looks up the signed-in user (account null: the signed-in one). */
    public void showUser(String account) {
        if (!isClientValid()) {
            reportError(ACTION_USER_INFOR, new IllegalStateException(getName() + " client is not installed"));
            return;
        }
        if (!isAuthValid()) {
            reportError(ACTION_USER_INFOR, new IllegalStateException("Not signed in to " + getName()));
            return;
        }
        HashMap<String, Object> res = new HashMap<>();
        res.put("userID", db.getUserId());
        res.put("nickname", db.get("nickname"));
        post(() -> {
            if (listener != null) {
                listener.onComplete(this, ACTION_USER_INFOR, res);
            }
        });
    }

    private void reportError(int action, Throwable throwable) {
        post(() -> {
            if (listener != null) {
                listener.onError(this, action, throwable);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** What to share; the setters the app calls, kept by name. */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<>();

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public String getTitle() {
            return (String) values.get("title");
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public String getText() {
            return (String) values.get("text");
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public String getUrl() {
            return (String) values.get("url");
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        public void setImageData(Bitmap imageData) {
            values.put("imageData", imageData);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }

        public void setWxUserName(String wxUserName) {
            values.put("wxUserName", wxUserName);
        }

        public void setWxPath(String wxPath) {
            values.put("wxPath", wxPath);
        }

        public void setWxMiniProgramType(int type) {
            values.put("wxMiniProgramType", type);
        }

        public HashMap<String, Object> toMap() {
            return values;
        }
    }
}
