/*
 * Wraps platform calls that need API 26 (Oreo) or 29 (Q) in small top-level functions marked
 * @RequiresApi, so lint asks each caller to check the SDK level. The functions build notification
 * channels with fixed ids, names and importance, set a channel's description or lockscreen
 * visibility, build one-shot vibration effects, enter picture-in-picture, register receivers as
 * not exported and clip a canvas. They share no state and can be called in any order, except that
 * channel settings belong before the channel is registered.
 */
package com.zoho.apptics.core

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Path
import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.zoho.notebook.activities.AudioNoteActivity
import com.zoho.notebook.activities.FileCardActivity
import com.zoho.notebook.receiver.IPCBroadcastReceiver

// This file contains helper methods to handle API level issues.
@RequiresApi(Build.VERSION_CODES.O)
fun noOp() {
}

/**
 * Builds a high-importance channel from the caller's id and name, for channels whose id is not
 * fixed here.
 */
fun createChannel(id: String, name: String): NotificationChannel {
    return NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)
}

/**
 * NotificationChannel needs API 26, the level declared here.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun createReminderChannel(): NotificationChannel {
    // Notifications must name this same id string to be posted on the reminder channel.
    return NotificationChannel(
        "NOTIFICATION_CHANNEL_ID",
        "Reminders",
        NotificationManager.IMPORTANCE_HIGH,
    )
}

@RequiresApi(Build.VERSION_CODES.O)
fun createShortVibration150(): VibrationEffect {
    // 150 ms at amplitude 10 on the 1 to 255 scale, a weak pulse; createOneShot throws
    // IllegalArgumentException for an amplitude outside that range other than DEFAULT_AMPLITUDE.
    return VibrationEffect.createOneShot(
        150L,
        10
    )
}

@RequiresApi(Build.VERSION_CODES.O)
fun createOneShotVibration300(): VibrationEffect {
    // Twice the length of the short effect, at the device's default strength.
    return VibrationEffect.createOneShot(
        300L,
        VibrationEffect.DEFAULT_AMPLITUDE)
}

@RequiresApi(Build.VERSION_CODES.O)
fun createShareNoteChannel(): NotificationChannel {
    return NotificationChannel(
        "SHARE_NOTE_CHANNEL_ID",
        "Note Share Channel",
        NotificationManager.IMPORTANCE_HIGH
    )
}

@RequiresApi(Build.VERSION_CODES.O)
fun createDownloadExportChannel(): NotificationChannel {
    return NotificationChannel(
        "DOWNLOAD_EXPORT",
        "Download Notebook data",
        NotificationManager.IMPORTANCE_HIGH
    )
}

@RequiresApi(Build.VERSION_CODES.O)
fun createDownloadResourceChannel(): NotificationChannel {
    // Low importance, so posts on this channel make no sound and do not pop up.
    return NotificationChannel(
        "DOWNLOAD_RESOURCE_CHANNEL",
        "Download Service",
        NotificationManager.IMPORTANCE_LOW
    )
}

@RequiresApi(Build.VERSION_CODES.O)
fun setAnnouncementDescription(notificationChannel: NotificationChannel) {
    // The description is the text shown for the channel in the system's notification settings.
    notificationChannel.description = "This is a notification channel to inform about announcements"
}

@RequiresApi(Build.VERSION_CODES.O)
fun setQuickNotesDescription(notificationChannel: NotificationChannel) {
    notificationChannel.description = "This is a notification channel for Quick Notes"
}

@RequiresApi(Build.VERSION_CODES.O)
fun setPublicLockscreenVisibility(notificationChannel: NotificationChannel) {
    // Like other channel settings, visibility takes effect only if set before the channel is
    // passed to createNotificationChannel; after that the user controls it.
    notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
}

@RequiresApi(Build.VERSION_CODES.O)
fun createFileUploadChannel(name: String): NotificationChannel {
    // The id is fixed but the visible name comes from the caller, and importance is low.
    return NotificationChannel(
        "FILE_UPLOAD_CHANNEL",
        name,
        NotificationManager.IMPORTANCE_LOW
    )
}

/**
 * The three overloads share one body; Kotlin picks the most specific parameter type at compile
 * time, and the Boolean result of enterPictureInPictureMode is dropped.
 */
@RequiresApi(Build.VERSION_CODES.Q)
fun enterPictureInPicture(activity: FileCardActivity, params: PictureInPictureParams) {
    activity.enterPictureInPictureMode(params)
}

@RequiresApi(Build.VERSION_CODES.Q)
fun enterPictureInPicture(activity: AudioNoteActivity, params: PictureInPictureParams) {
    activity.enterPictureInPictureMode(params)
}

@RequiresApi(Build.VERSION_CODES.Q)
fun enterPictureInPicture(activity: AppCompatActivity, params: PictureInPictureParams) {
    activity.enterPictureInPictureMode(params)
}


/**
 * RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from the receiver; the lint
 * suppression covers the register call's flag check.
 */
@SuppressLint("UnspecifiedRegisterReceiverFlag")
@RequiresApi(Build.VERSION_CODES.O)
fun registerReceiverNotExported(
    context: Context,
    receiver: IPCBroadcastReceiver,
    filter: IntentFilter
) {
    context.registerReceiver(
        receiver,
        filter,
        Context.RECEIVER_NOT_EXPORTED
    )
}

/**
 * Same registration for any BroadcastReceiver, with an activity as the context.
 */
@SuppressLint("UnspecifiedRegisterReceiverFlag")
@RequiresApi(Build.VERSION_CODES.O)
fun registerReceiverNotExported(
    context: FragmentActivity,
    receiver: BroadcastReceiver,
    filter: IntentFilter
) {
    context.registerReceiver(
        receiver,
        filter,
        Context.RECEIVER_NOT_EXPORTED
    )
}

@RequiresApi(Build.VERSION_CODES.O)
fun Canvas.clip(path: Path) {
    // clipOutPath removes the path's area from the clip, so later drawing lands only outside the
    // path until the canvas is restored.
    clipOutPath(path)
}
