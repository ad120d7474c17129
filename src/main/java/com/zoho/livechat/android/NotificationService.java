/*
 * Builds and posts chat notifications on the mobilisten_chat channel, creating that channel on
 * demand on Android O and later. Both createNotification overloads end in the full one, which keys
 * the notification and its tap intent by the hash of the chat id. That method raises the app badge
 * by one for each new message.
 */
package com.zoho.livechat.android;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zoho.livechat.android.modules.notifications.ui.activities.NotificationReceiverActivity;
import com.zoho.livechat.android.modules.notifications.ui.helpers.NotificationsHelper;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.ZohoSalesIQ;

import java.util.Hashtable;

/**
 * Posts the notifications of operators' messages.
 */
public class NotificationService {

    public static final String CHANNEL_ID = "mobilisten_chat";

    /**
     * Uses the application from MobilistenInitProvider, so it does nothing until that is
     * available; below O there are no channels and it returns at once.
     */
    public static void createMobilistenChannel() {
        Application application = MobilistenInitProvider.application();
        if (application == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created only once; an existing channel is left as it is.
        if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
    }

    public static void createNotification(Application application, String chid, String acknowledgementKey, String title, String message, String badgeCount) {
        // Posts as a new, non-in-app message with empty data, stamped with the current time.
        createNotification(application, chid, acknowledgementKey, title, message, new Hashtable<>(), System.currentTimeMillis(), false, true);
    }

    /**
     * One notification per chat; tapping it opens the chat. A message that only changed
     * updates the chat's notification without alerting again.
     */
    public static void createNotification(Application application, String chid, String acknowledgementKey, String title, String message, Hashtable<String, Object> data, long time, boolean isInApp, boolean isNewMessage) {
        // Without an application or a chat id there is nothing to key the notification by, so the
        // call returns quietly.
        if (application == null || chid == null) {
            return;
        }
        try {
            // Makes sure the channel exists before posting, since on O and later a notification on
            // a missing channel is not shown.
            createMobilistenChannel();
            Intent intent = new Intent(application, NotificationReceiverActivity.class);
            intent.putExtra("chid", chid);
            intent.putExtra("acknowledgement_key", acknowledgementKey);
            // CLEAR_TOP brings an existing receiver activity forward instead of stacking another
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Using chid.hashCode() as the request code gives each chat its own PendingIntent, and
            // UPDATE_CURRENT refreshes its extras when the chat notifies again. IMMUTABLE is
            // required from Android 12 on.
            PendingIntent pendingIntent = PendingIntent.getActivity(application, chid.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // An icon of 0 means none was configured, so the app's own icon is used.
            int icon = ZohoSalesIQ.Notification.getIcon() != 0 ? ZohoSalesIQ.Notification.getIcon() : application.getApplicationInfo().icon;
            // BigTextStyle shows the whole message when expanded, and autoCancel removes the
            // notification when it is tapped.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(application, CHANNEL_ID)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setWhen(time)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(!isNewMessage)
                    .setContentIntent(pendingIntent);
            NotificationManagerCompat manager = NotificationManagerCompat.from(application);
            // With notifications blocked nothing is posted, but the badge below is still raised.
            if (manager.areNotificationsEnabled()) {
                // Using the same id for each chat means a new message replaces the chat's earlier
                // notification rather than adding another.
                manager.notify(chid.hashCode(), builder.build());
            }
            if (isNewMessage) {
                // Reads the stored count and writes it back one higher, once per new message.
                NotificationsHelper.updateBadge(NotificationsHelper.getBadgeCount() + 1);
            }
        } catch (SecurityException e) {
            // A SecurityException from any step is logged, and the steps after it, such as the
            // badge update, are skipped.
            LiveChatUtil.log(e);
        }
    }
}
