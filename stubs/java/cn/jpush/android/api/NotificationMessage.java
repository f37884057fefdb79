/*
 * Stand-in for JPush's notification record (cn.jpush.android.api.NotificationMessage), a push
 * service that no reachable registry serves: the notification's extras, the JSON string the
 * sender attached.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
