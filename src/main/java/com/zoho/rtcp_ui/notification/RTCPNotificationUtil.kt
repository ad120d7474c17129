/*
 * Builds a single ongoing-call notification for a running MeetingService and uses it to move that
 * service into the foreground. startGroupCallForegroundNotification is the entry point: it creates
 * the channel, builds a notification suited to the API level and stores it in notification, then
 * either starts the foreground state or reposts under the same ID. startForegroundService reads
 * that stored notification, so it does nothing until a build has succeeded. isForeground and
 * foregroundType carry state between calls, and removeGroupCallNotification resets them, cancels
 * the notification and deletes the channel.
 */
package com.zoho.rtcp_ui.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Person
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.ui.GroupCallActivity
import com.zoho.rtcp_ui.ui.services.MeetingService

internal object RTCPNotificationUtil {

    /**
     * Set true only after the build path has called startForegroundService, and reset by
     * removeGroupCallNotification, so later builds repost the notification instead of starting the
     * foreground state again.
     */
    internal var isForeground: Boolean = false
    /**
     * Foreground service type passed to ServiceCompat.startForeground; it starts as phone call
     * plus microphone, is replaced on each startForegroundService call and is reset to phone call
     * alone on removal.
     */
    internal var foregroundType: Int =
        ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE

    /**
     * The same ID is used for startForeground, notify and cancel, so each rebuild replaces the one
     * visible notification rather than adding another.
     */
    private const val GROUP_ACTIVE_CALL_NOTIFICATION_ID: Int = 6_94312
    private const val ONGOING_CHANNEL_ID: String =
        "ongoing_rtcp_meeting_channel"
    /**
     * Last built notification; it is null before the first successful build and again after
     * removal, and while it is null startForegroundService skips startForeground.
     */
    private var notification: Notification? = null

    private fun createNotificationChannels(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // create android channel

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Low importance, with sound, vibration, lights and badge switched off below, keeps
            // the ongoing call entry silent.
            val ongoingCallChannel =
                NotificationChannel(
                    ONGOING_CHANNEL_ID, "rtcp",
                    NotificationManager.IMPORTANCE_LOW
                )

            ongoingCallChannel.setShowBadge(false)
            ongoingCallChannel.setSound(null, null)
            ongoingCallChannel.enableLights(false)
            ongoingCallChannel.enableVibration(false)
            notificationManager.createNotificationChannel(ongoingCallChannel)
        }
    }

    /**
     * Runs on removal, so the channel does not exist between meetings; createNotificationChannels
     * makes it again when the next meeting starts in the foreground.
     */
    private fun deleteOldNotificationChannels(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.deleteNotificationChannel(ONGOING_CHANNEL_ID)
        }
    }

    /**
     * Remove group call notification.
     *
     * @param context Context of the application.
     */
    fun removeGroupCallNotification(context: Context) {
        // Clears the foreground flag so a later build with startForeground true starts the service
        // in the foreground again; only the phone call type is restored, not the microphone type
        // the field starts with.
        isForeground = false
        foregroundType = ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(GROUP_ACTIVE_CALL_NOTIFICATION_ID)
        deleteOldNotificationChannels(context)
        // With the stored notification cleared, any later startForegroundService call does nothing
        // until a new notification is built.
        notification = null
        RTCPUi.logger?.logD(
            RTCPNotificationUtil::class.simpleName,
            "removeGroupCallNotification isForeground=${isForeground}"
        )
    }


    fun startForegroundService(meetingService: MeetingService?, type: Int) {
        // Records the type even when the service or notification is null, so the next foreground
        // start from the build path uses it.
        foregroundType = type
        meetingService?.let {
            notification?.let {
                ServiceCompat.startForeground(meetingService, GROUP_ACTIVE_CALL_NOTIFICATION_ID, it, type)
            }
        }
    }


    fun startGroupCallForegroundNotification(
        service: MeetingService,
        meetingTitle: String?,
        meetingStartTime: Long,
        isEndActionAllowed: Boolean,
        themeColor: Int,
        startForeground: Boolean
    ) {
        try {
            // The channel is made only when this call will start the foreground state; on Android
            // O and later a notification is shown only if its channel exists.
            if (!isForeground && startForeground && MeetingService.isActive.value) {
                createNotificationChannels(service.applicationContext)
            }

            // Example: with startForeground false and the service not yet in the foreground there
            // is nothing to start or update, so the call returns before building anything.
            if (!startForeground && !isForeground) {
                return
            }


            val intent: Intent
            val endIntent: PendingIntent?
            val contentIntent: PendingIntent?

            intent = Intent(service, GroupCallActivity::class.java)
            intent.action = Intent.ACTION_MAIN

            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // With SINGLE_TOP and CLEAR_TOP, tapping the notification brings an existing
            // GroupCallActivity to the top of its task and delivers the intent to it, instead of
            // stacking a new copy.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val endServiceIntent = Intent(service, MeetingService::class.java)
            // MeetingService receives this "action" extra set to "END" when the end or leave
            // control is tapped; FLAG_UPDATE_CURRENT refreshes the extras on a matching
            // PendingIntent that already exists.
            endServiceIntent.putExtra("action", "END")
            endIntent = PendingIntent.getService(
                service.applicationContext, 123,
                endServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            contentIntent = PendingIntent.getActivity(
                service,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // Below Android O the compat builder is used; the channel ID has no effect there, and
            // PRIORITY_MAX sets how prominent the notification is.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

                val builder = NotificationCompat.Builder(
                    service,
                    ONGOING_CHANNEL_ID
                )
                // A null title falls back to the app name plus the conference channel name; in
                // this branch and the next an empty title is shown as is, unlike the Android S
                // branch.
                builder.setContentTitle(
                    meetingTitle ?: (service.getString(R.string.app_name) + " "
                            + service.getString(R.string.rtcp_conference_channel_name))
                )
                builder.setContentText(service.resources.getString(R.string.meeting_tap_to_return))
                builder.priority = NotificationCompat.PRIORITY_MAX

                val localIcon =
                    RTCPUi.instance().notificationIcon ?: R.drawable.zohocalls_groupcall_white
                builder.setSmallIcon(localIcon)
                builder.setColor(themeColor)
                // Icon 0 leaves the action without an icon; the label reads end meeting when
                // isEndActionAllowed is true, otherwise leave meeting.
                builder.addAction(
                    0,
                    service.getString(if (isEndActionAllowed) R.string.meeting_end_meeting else R.string.meeting_leave_meeting),
                    endIntent
                )
                builder.setContentIntent(contentIntent)
                builder.setChannelId(ONGOING_CHANNEL_ID)
                // With setUsesChronometer the shown timer counts from meetingStartTime in epoch
                // milliseconds, so a start time ten minutes ago shows about 10:00.
                builder.setWhen(meetingStartTime)
                builder.setShowWhen(true)
                builder.setUsesChronometer(true)
                builder.setCategory(NotificationCompat.CATEGORY_CALL)
                builder.setAutoCancel(true)
                builder.setOngoing(true)
                notification = builder.build()

            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {

                // From Android O up to S, a plain action carries the end or leave label and the
                // END service intent.
                val leaveAction = Notification.Action.Builder(
                    null,
                    service.getString(
                        if (isEndActionAllowed) R.string.meeting_end_meeting else R.string.meeting_leave_meeting
                    ),
                    endIntent
                )
                    .build()

                val contentBuilder: Notification.Builder = Notification.Builder(service, ONGOING_CHANNEL_ID)
                    .setContentTitle(
                        meetingTitle
                            ?: (service.getString(R.string.app_name) + " "
                                    + service.getString(R.string.rtcp_conference_channel_name))
                    )
                    .setContentText(service.resources.getString(R.string.meeting_tap_to_return))

                val localIcon =
                    RTCPUi.instance().notificationIcon ?: R.drawable.zohocalls_groupcall_white

                contentBuilder.setSmallIcon(localIcon)
                    .setColor(themeColor)
                    .addAction(leaveAction)
                    .setContentIntent(contentIntent)
                    .setWhen(meetingStartTime)
                    .setShowWhen(true)
                    .setUsesChronometer(true)
                    .setCategory(Notification.CATEGORY_CALL)
                    .setAutoCancel(true)
                    .setOngoing(true)


                notification = contentBuilder.build()
            } else {

                // On Android S and later, CallStyle supplies its own hang-up control from
                // endIntent, so no separate action is added and isEndActionAllowed does not change
                // the label.
                val contentBuilder: Notification.Builder = Notification.Builder(service, ONGOING_CHANNEL_ID)
                    .setContentTitle(
                        meetingTitle
                            ?: (service.getString(R.string.app_name) + " "
                                    + service.getString(R.string.rtcp_conference_channel_name))
                    )
                    .setContentText(service.resources.getString(R.string.meeting_tap_to_return))

                val localIcon =
                    RTCPUi.instance().notificationIcon ?: R.drawable.zohocalls_groupcall_white

                contentBuilder.setSmallIcon(localIcon)
                    .setColor(themeColor)
                    .setContentIntent(contentIntent)
                    .setWhen(meetingStartTime)
                    .setShowWhen(true)
                    .setUsesChronometer(true)
                    .setCategory(Notification.CATEGORY_CALL)
                val callStyle = Notification.CallStyle.forOngoingCall(
                    Person.Builder()
                        .setName(
                            if (meetingTitle.isNullOrEmpty()) service.getString(R.string.app_name) + " " + service.getString(
                                R.string.rtcp_conference_channel_name
                            ) else meetingTitle
                        )
                        .build(),
                    endIntent
                )

                contentBuilder.setStyle(callStyle)
                    .setAutoCancel(true)
                    .setOngoing(true)

                notification = contentBuilder.build()
            }

            // This uses the same condition as the channel step: the first call with
            // startForeground true on an active service starts the foreground state with the
            // stored foregroundType, then marks it so later calls skip this step.
            if (!isForeground && startForeground && MeetingService.isActive.value) {
                startForegroundService(service, foregroundType)
                isForeground = true
            }
            if (isForeground && MeetingService.isActive.value) {
                // The assignment replaces any flags the builder set with only no-clear and
                // ongoing, so the user cannot swipe the notification away.
                notification?.flags =
                    Notification.FLAG_NO_CLEAR or Notification.FLAG_ONGOING_EVENT
                val notificationManager =
                    service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Posting under the existing ID updates the shown notification; for example, a
                // later call with startForeground false and isForeground true skips the start step
                // and reaches only this update.
                notificationManager.notify(
                    GROUP_ACTIVE_CALL_NOTIFICATION_ID,
                    notification
                )
            }
        } catch (ex: Exception) {
            // Any failure while building or posting is logged together with the call flag, the
            // foreground state and the service's active flag; the caller sees no exception, and
            // the state fields keep whatever was set before the failure.
            RTCPUi.logger?.logE(
                RTCPNotificationUtil::class.simpleName,
                "startGroupCallForegroundNotification startForeground=${startForeground}, isForeground=$isForeground, serviceIsActive=${MeetingService.isActive.value}, trace=${Log.getStackTraceString(ex)}"
            )
        }
        
    }
}
