/*
 * Builds the notification shown while something downloads, posted on one fixed channel that is
 * created on Android 8.0 and later. The constructor looks up the system NotificationManager once,
 * and buildNotification registers the channel before building, because a notification on 8.0+
 * needs a registered channel to appear. The result is low-importance, has no sound and is visible
 * on the lock screen.
 */
package com.dranemex.eduvideo.module_video.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.dranemex.eduvideo.R;

public class NotificationBuilder {

    /**
     * The channel created in createNowPlayingChannel and the builder in buildNotification both use
     * this id; if they differed, notifications on 8.0+ would go to an unregistered channel.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "com.demo.CHANNEL_ID";

    public static final int NOTIFICATION_ID = 54880;

    private final Context mContext;

    private final NotificationManager mNotificationManager;

    public NotificationBuilder(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 构建通知
     *
     * @return 通知
     */
    public Notification buildNotification() {
        // Creating a channel whose id already exists creates no duplicate, so this runs safely on
        // every build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNowPlayingChannel();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext,
                NOTIFICATION_CHANNEL_ID);
        builder
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle("正在下载")
                .setOnlyAlertOnce(true)
                .setDefaults(0)
                .setVisibility(Notification.VISIBILITY_PUBLIC);
        return builder.build();
    }

    private boolean nowPlayingChannelExists() {
        return mNotificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) != null;
    }

    private boolean shouldCreateNowPlayingChannel() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                !nowPlayingChannelExists();
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private void createNowPlayingChannel() {
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                "下载资料",
                NotificationManager.IMPORTANCE_MIN);
        notificationChannel.setDescription("下载资料");
        //去掉notification 的channel声音
        notificationChannel.setSound(null, null);
        //这些方法都是针对Android8.0以上的
        notificationChannel.setImportance(1);//设置通知重要程度
        mNotificationManager.createNotificationChannel(notificationChannel);
    }
}
