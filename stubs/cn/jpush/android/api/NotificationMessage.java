/*
 * Stand-in for JPush's NotificationMessage (cn.jpush.android.api): a push notification as handed to
 * JPushMessageService.onNotifyMessageOpened. notificationExtras holds the sender's extra fields as a
 * JSON object string.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
