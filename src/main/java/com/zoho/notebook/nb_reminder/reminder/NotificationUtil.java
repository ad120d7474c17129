/*
 * Builds and posts reminder notifications with NotificationCompat. Each method first gets a
 * channel id from createNotificationChannel. It then wraps a tap intent for the given activity
 * class in a TaskStackBuilder so the activity's parent stack is rebuilt. Next it applies a style
 * (inbox lines or a big picture) plus a shared icon, colour, defaults and private lock-screen
 * visibility, and posts under NOTIFICATION_ID. Because both methods post with the same id, a later
 * notification replaces an earlier one still showing.
 */
package com.zoho.notebook.nb_reminder.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.zoho.notebook.nb_reminder.R;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class NotificationUtil {

    /**
     * Shared id for every post from this class, so each notify updates the one existing
     * notification rather than adding another.
     */
    public final int NOTIFICATION_ID = 888;

    /**
     * Returns the channel id to give the builder. On Android O and later it registers a
     * high-importance channel with no vibration and private lock-screen content; registering an id
     * that already exists does not add a second channel. Below O it returns null, since channels
     * do not exist there.
     */
    private String createNotificationChannel(Context context) {
        String channelId = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create a channel.
            String name = "Channel Name";
            String description = "Channel Description";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel =
                    new NotificationChannel("NOTIFICATION_CHANNEL_ID", name, importance);
            notificationChannel.setDescription(description);
            notificationChannel.enableVibration(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The id is returned even when the manager lookup gave null and nothing was
            // registered.
            channelId = "NOTIFICATION_CHANNEL_ID";
        }
        return channelId;
    }


    /**
     * Posts one summary notification with every string as a line of the expanded inbox view; the
     * subtext carries the line count, so three strings give "3".
     */
    private void generateGroupNotification(Context context,Class cls, ArrayList<String> strings){
        String channel = createNotificationChannel(context);
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        // Sets a title for the Inbox in expanded layout
        inboxStyle.setBigContentTitle("Group Title");
        inboxStyle.setSummaryText("Summary");


        // Adds each entry as a line of the expanded layout
        for (String str : strings) {
            inboxStyle.addLine(str);
        }

        Intent viewIntent = new Intent(context, cls);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Puts the activity's declared parent chain ahead of it, so Back from the opened screen
        // goes through those parents.
        stackBuilder.addParentStack(new ComponentName(context, cls));
        stackBuilder.addNextIntent(viewIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT updates a matching existing pending intent
        // instead of adding one; FLAG_IMMUTABLE keeps the system from changing it.
        PendingIntent pendingIntent=
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,channel);

                builder.setStyle(inboxStyle);
                builder.setContentTitle("Group Content Title");
                builder.setContentText("Group Content");
                builder.setSmallIcon(R.drawable.ic_launcher);
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher));
                builder.setContentIntent(pendingIntent);
                builder.setDefaults(Notification.DEFAULT_ALL);
                builder.setColor(ContextCompat.getColor(context,android.R.color.holo_green_dark));
            builder.setSubText(Integer.toString(strings.size()));
            builder.setCategory(NotificationCompat.CATEGORY_REMINDER);
            builder.setPriority(4);
            builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        for (String title:strings) builder.addPerson("Title");

        Notification notification = builder.build();

        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification);
    }

    /**
     * Posts one notification whose expanded view shows the image at bitmapPath; decodeFile gives
     * null when the file is missing or not a decodable image, and that null goes to the style.
     */
    public void generateBigPictureStyleNotification(Context context,Class cls, String bitmapPath){
        String channelId = createNotificationChannel(context);
        NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();

        Bitmap bitmap1 = BitmapFactory.decodeFile(bitmapPath);
        pictureStyle.bigPicture(bitmap1);
        pictureStyle.setBigContentTitle("Pic Title");
        pictureStyle.setSummaryText("Pic Summary");
       Intent viewIntent = new Intent(context, cls);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(new ComponentName(context, cls));
        stackBuilder.addNextIntent(viewIntent);
        PendingIntent pendingIntent=
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,channelId);

                builder.setStyle(pictureStyle);
                builder.setContentTitle("Pic Title");
                builder.setContentText("Pic content");
                builder.setSmallIcon(R.drawable.ic_launcher);
                 builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher));
                builder.setContentIntent(pendingIntent);
                builder.setDefaults(Notification.DEFAULT_ALL);
                builder.setColor(ContextCompat.getColor(context,android.R.color.holo_green_dark));
            builder.setSubText(Integer.toString(1));
            builder.setCategory(NotificationCompat.CATEGORY_SOCIAL);
            builder.setPriority(4);
            builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);

        Notification notification = builder.build();
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification);
        String title = "test";
        title.substring(0,Math.min(40, title.length()));

    }


}
