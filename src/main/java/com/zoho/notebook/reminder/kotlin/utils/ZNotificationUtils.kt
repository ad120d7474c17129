/*
 * Builds and posts reminder notifications through the platform notification service. A caller
 * builds a Notification with generateTextNotification, then posts it with showNotification using
 * the same request code, which becomes the notification id. dismissNotification later cancels it
 * by that id. On Android O and later, every build first registers a high-importance channel. The
 * system NotificationManager is looked up on first use and cached in mNotificationManager.
 */
package com.zoho.notebook.reminder.kotlin.utils

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import android.text.TextUtils

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R

class ZNotificationUtils(context: Context?) {

    private var mNotificationManager: NotificationManager? = null
    private var mContext: Context

    init {
        // A null context falls back to the application context, so mContext is never null
        // afterwards.
        mContext = context ?: NoteBookApplication.getContext()
    }

    companion object {
        var KEY_DELETE_INTENT: String = "Notification_Delete"
            private set
        var MARK_AS_DONE: String = "MARK AS DONE"
            private set
        var REMIND_ME_TOMORROW: String = "REMIND ME TOMORROW"
            private set
    }

    private fun getNotificationManager(): NotificationManager {
        if (mNotificationManager == null) {
            // Looked up once and cached; later calls reuse the same manager.
            mNotificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return mNotificationManager as NotificationManager
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun createNotificationChannelId(): String {
        // Channels exist only from Android O, so on older versions no channel is registered and
        // this initial value is passed to the builder unchanged.
        var NOTIFICATION_CHANNEL_ID = ""
        @TargetApi(Build.VERSION_CODES.N)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create a channel.
            NOTIFICATION_CHANNEL_ID = "NOTIFICATION_CHANNEL_ID"
            val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    "Channel Name", NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.description = "Channel Description"
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            // Runs on every builder call; registering a channel whose id already exists does not
            // add a second channel.
            getNotificationManager().createNotificationChannel(notificationChannel)
        }
        return NOTIFICATION_CHANNEL_ID
    }

    private fun getNotificationBuilder(title: String?, caption: String?, defaultTitle: String): NotificationCompat.Builder {
        val channelId = createNotificationChannelId()
        val notificationBuilder = NotificationCompat.Builder(mContext, channelId)

        // small icon, all defaults, max priority, accent color
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setColor(ContextCompat.getColor(mContext, android.R.color.darker_gray))
        // Title fallback: title "Call Bob" with caption "Today" shows both; empty title with
        // caption "Today" shows "Today" as the title with no body text; both empty shows
        // defaultTitle.
        if (!TextUtils.isEmpty(title)) {
            notificationBuilder.setContentTitle(title)
            if (!TextUtils.isEmpty(caption)) {
                notificationBuilder.setContentText(caption)
            }
        } else if (TextUtils.isEmpty(title) && TextUtils.isEmpty(caption)) {
            notificationBuilder.setContentTitle(defaultTitle)
        } else if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(caption)) {
            notificationBuilder.setContentTitle(caption)
        }
        // Up to N_MR1 there are no channels, so the channel's private lock-screen visibility is
        // applied on the notification itself.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationBuilder.setCategory("reminder")
            @TargetApi(Build.VERSION_CODES.N)
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        }
        return notificationBuilder
    }

    fun generateTextNotification(title: String?, caption: String?, defaultTitle: String, intent: Intent?, bigPictureOrBg: Bitmap?, requestCode: Int): Notification {
        val notificationBuilder = getNotificationBuilder(title, caption, defaultTitle)
        notificationBuilder.setAutoCancel(true)
        if (intent != null) {
            val markAsDoneCaption = mContext.resources.getString(R.string.mark_as_done_caption)
            val remindTomorrowCaption = mContext.resources.getString(R.string.remind_me_tomorrow_caption)
            // Both actions reuse one Intent and one request code; getCustomAction overwrites its
            // action each time. Because the two actions differ, they yield two separate
            // PendingIntents. The action strings are localized captions, so the receiving service
            // must match them against the same string resources.
            notificationBuilder.addAction(getCustomAction(markAsDoneCaption, intent, requestCode))
            notificationBuilder.addAction(getCustomAction(remindTomorrowCaption, intent, requestCode))
        }
        if (bigPictureOrBg != null) {
            notificationBuilder.setLargeIcon(bigPictureOrBg)
        }
        return notificationBuilder.build()
    }

    private fun getCustomAction(`when`: String, intent: Intent, requestCode: Int): NotificationCompat.Action {
        intent.action = `when`
        // FLAG_UPDATE_CURRENT keeps an existing PendingIntent with the same request code and
        // action, but replaces its extras with this intent's.
        val accept = PendingIntent.getService(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        return NotificationCompat.Action.Builder(0, `when`, accept).build()
    }

    fun showNotification(notification: Notification, requestCode: Int) {
        // The request code is the notification id, so posting again with the same code replaces
        // the visible notification.
        getNotificationManager().notify(requestCode, notification)
    }

    fun dismissNotification(requestCode: Int) {
        // Uses the application context rather than mContext; it cancels only a notification posted
        // under this same id.
        NotificationManagerCompat.from(NoteBookApplication.getContext()).cancel(requestCode)
    }
}
