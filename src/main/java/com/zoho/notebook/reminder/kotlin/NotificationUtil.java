/*
 * Builds and posts reminder notifications. createNotificationChannel supplies a channel id on
 * Android O and later. Each generator method then builds a style, a PendingIntent that opens the
 * given activity class, and a notification built with ae.d_2 on that channel. Both generators post
 * under the same NOTIFICATION_ID, so a later notification replaces the one shown before it. The
 * channel id, titles and texts are fixed strings.
 */
package com.zoho.notebook.reminder.kotlin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.a.ae;
import android.support.v4.a.am;
import android.support.v4.a.av;
import android.support.v4.content.b_2;

import com.zoho.notebook.R;

import java.util.ArrayList;

public class NotificationUtil {
    /**
     * Shared by every notification posted here, so only one of them is visible at a time.
     */
    private final int NOTIFICATION_ID = 888;

    /**
     * Returns null before Android O, where no channel exists and the builder gets a null id. From
     * O on it registers a high-importance channel with vibration off and private lock-screen
     * visibility. Calling it for every notification works because registering an existing channel
     * id again keeps that channel's importance and user settings.
     */
    private String createNotificationChannel(Context mContext){
        String NOTIFICATION_CHANNEL_ID=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NOTIFICATION_CHANNEL_ID = "NOTIFICATION_CHANNEL_ID";
            String channelName = "Channel Name";
            String channelDescription = "Channel Description";
            NotificationChannel mChannel = null;
            mChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription(channelDescription);
            mChannel.enableVibration(false);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager mNotificationManager =
                    (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
        return NOTIFICATION_CHANNEL_ID;
    }

    private void generateGroupNotification(Context mContext, Class classToOpen, ArrayList<String> messageList){

        String NOTIFICATION_CHANNEL_ID=createNotificationChannel(mContext);

        ae.f inboxStyle = new ae.f()
                .a("Group Title")
                .b("Summary");
        // Adds one line to the inbox style for each message, in list order; an empty list gives a
        // style with only the title and summary.
        for (String message : messageList) {
            inboxStyle.c(message);
        }

        Intent intentNotification = new Intent(mContext, classToOpen);
        av stackBuilder = av.a(mContext);
        stackBuilder.a(classToOpen);
        stackBuilder.a(intentNotification);
        // Request code 0 with FLAG_UPDATE_CURRENT means calls that target the same class reuse one
        // PendingIntent and refresh its intent. FLAG_IMMUTABLE needs API 23 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intentNotification, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        ae.d_2 builder = new ae.d_2(mContext,NOTIFICATION_CHANNEL_ID);

        builder.a(inboxStyle)
        .a((CharSequence) "Group Content Title")
                .b((CharSequence) "Group Content")
                .a(R.drawable.ic_launcher)
                .a(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.ic_launcher))
                .a(pendingIntent)
                .b(Color.WHITE)
        .d(b_2.c(mContext, android.R.color.holo_green_dark))
        .c((CharSequence) Integer.toString(messageList.size()))
        .a("reminder")
        .c(4)
        .e(0);

        for (String message : messageList) {
            builder.b("Title");
        }

        Notification mNotification = builder.a();


        am mNotificationManager = am.a(mContext);
        mNotificationManager.a(NOTIFICATION_ID, mNotification);





    }

    /**
     * Decodes the image at fileName for the picture style. BitmapFactory.decodeFile returns null
     * when the file is missing or can't be decoded, and the style is then built with a null
     * bitmap.
     */
    public void generateBigPictureStyleNotification(Context mContext, Class classToOpen, String fileName){

        String NOTIFICATION_CHANNEL_ID=createNotificationChannel(mContext);

        ae.b_2 pictureStyle = new ae.b_2()
                .a(BitmapFactory.decodeFile(fileName))
                .a("Pic Title")
                .b("Pic Summary");



        Intent intentNotification = new Intent(mContext, classToOpen);
        av stackBuilder = av.a(mContext);
        stackBuilder.a(classToOpen);
        stackBuilder.a(intentNotification);
        // Same request code and flags as the group notification, so both share one PendingIntent
        // when they target the same class.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intentNotification, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        ae.d_2 builder = new ae.d_2(mContext,NOTIFICATION_CHANNEL_ID);

        builder.a(pictureStyle)
                .a((CharSequence) "Pic Title")
                .b((CharSequence) "Pic content")
                .a(R.drawable.ic_launcher)
                .a(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.ic_launcher))
                .a(pendingIntent)
                .b(Color.WHITE)
                .d(b_2.c(mContext, android.R.color.holo_green_dark))
                .c((CharSequence) Integer.toString(1))
                .a("social")
                .c(4)
                .e(0);


        Notification mNotification = builder.a();


        am mNotificationManager = am.a(mContext);
        mNotificationManager.a(NOTIFICATION_ID, mNotification);

        "test".substring(0, Math.min(40, "test".length()));
    }
}
