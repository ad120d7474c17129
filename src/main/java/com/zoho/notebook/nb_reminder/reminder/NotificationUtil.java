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

import d.j.e.g_2;
import d.j.e.i_2;
import d.j.e.j_2;
import d.j.e.n_2;
import d.j.e.q;
import d.j.f.a;

import java.util.ArrayList;

public class NotificationUtil {

    public final int NOTIFICATION_ID = 888;

    /**
     * Returns null below API 26, where channels do not exist; the builder then gets a null channel
     * id.
     */
    private String createNotificationChannel(Context context) {
        String channelId = null;
        if (Build.VERSION.SDK_INT >= 26) {
            // Create a channel.
            String name = "Channel Name";
            String description = "Channel Description";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            // The channel id must match the id returned below, or posted notifications will not
            // find their channel.
            NotificationChannel notificationChannel =
                    new NotificationChannel("NOTIFICATION_CHANNEL_ID", name, importance);
            notificationChannel.setDescription(description);
            notificationChannel.enableVibration(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            channelId = "NOTIFICATION_CHANNEL_ID";
        }
        return channelId;
    }


    /**
     * Builds one inbox-style notification listing each string as a line, with the list size as its
     * number.
     */
    private void generateGroupNotification(Context context,Class cls, ArrayList<String> strings){
        String channel = createNotificationChannel(context);
        j_2 inboxStyle = new j_2();
        // Sets a title for the Inbox in expanded layout
        inboxStyle.b = i_2.c("Group Title");
        inboxStyle.c = i_2.c("Summary");
        inboxStyle.d = true;


        // Adds each entry as a line of the expanded layout
        for (String str : strings) {
            inboxStyle.e.add(i_2.c(str));
        }

        Intent viewIntent = new Intent(context, cls);
        q stackBuilder = new q(context);
        stackBuilder.a(new ComponentName(stackBuilder.b, cls));
        stackBuilder.a_4.add(viewIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses the same PendingIntent
        // slot, replacing earlier extras.
        PendingIntent pendingIntent=
                PendingIntent.getActivity(context, 0, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        i_2 builder = new i_2(context,channel);

                builder.a(inboxStyle);
                builder.b("Group Content Title");
                builder.a("Group Content");
                builder.N.icon = R.drawable.ic_launcher;
                builder.a(BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher));
                builder.f=pendingIntent;
                builder.a(-1);
                builder.C=a.a(context,android.R.color.holo_green_dark);
            builder.p = i_2.c((Integer.toString(strings.size())));
            builder.A = "reminder";
            builder.l = 4;
            builder.D = 0;
        // Adds one entry per string, so a list of 3 gives three identical "Title" entries.
        for (String title:strings) builder.O.add("Title");

        Notification notification = builder.a();

        // A fixed NOTIFICATION_ID means each post replaces the previous notification instead of
        // stacking.
        new n_2(context).a(NOTIFICATION_ID, notification);
    }

    public void generateBigPictureStyleNotification(Context context,Class cls, String bitmapPath){
        String channelId = createNotificationChannel(context);
        g_2 pictureStyle = new g_2();

        // decodeFile returns null for an unreadable path, which leaves the big picture empty.
        Bitmap bitmap1 = BitmapFactory.decodeFile(bitmapPath);
        pictureStyle.e = bitmap1;
        pictureStyle.b = i_2.c("Pic Title");
        pictureStyle.c = i_2.c("Pic Summary");
        pictureStyle.d = true;
       Intent viewIntent = new Intent(context, cls);

        q stackBuilder = new q(context);
        stackBuilder.a(new ComponentName(stackBuilder.b, cls));
        stackBuilder.a_4.add(viewIntent);
        PendingIntent pendingIntent=
                PendingIntent.getActivity(context, 0, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        i_2 builder = new i_2(context,channelId);

                builder.a(pictureStyle);
                builder.b("Pic Title");
                builder.a("Pic content");
                builder.N.icon = R.drawable.ic_launcher;
                 builder.a(BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher));
                builder.f=pendingIntent;
                builder.a(-1);
                builder.C=a.a(context,android.R.color.holo_green_dark);
            builder.p = i_2.c((Integer.toString(1)));
            builder.A = "social";
            builder.l = 4;
            builder.D = 0;

        Notification notification = builder.a();
        new n_2(context).a(NOTIFICATION_ID, notification);
        String title = "test";
        title.substring(0,40);

    }


}
