/*
 * Stand-in for JPush's message receiver (cn.jpush.android.service.JPushMessageReceiver), a push
 * service that no reachable registry serves. The app subclasses it and declares the subclass in
 * its manifest. No push server delivers anything here; a notification the user opened is
 * delivered by a broadcast to the receiver with the action
 * "cn.jpush.android.intent.NOTIFICATION_OPENED" and the extras JSON as the string extra
 * "cn.jpush.android.EXTRA": onReceive then calls onNotifyMessageOpened with a NotificationMessage
 * whose notificationExtras is that string.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    private static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            NotificationMessage message = new NotificationMessage();
            message.notificationExtras = intent.getStringExtra(EXTRA_EXTRA);
            onNotifyMessageOpened(context, message);
        }
    }

    /** The user opened a notification. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
