/*
 * Wraps single Android framework calls used for meeting media and notifications: releasing audio
 * focus, configuring and deleting a quiet notification channel, creating remote actions with fixed
 * content descriptions, starting notification and picture-in-picture builders, registering
 * broadcast receivers with a flags argument, and tinting menu icons. The object holds no state.
 * The only thing its methods share is the channel id string, which createSilentChannel,
 * deleteChannel, newBuilder and setChannelId must keep identical so that notifications land in the
 * channel that was created and later removed. The channel setters act on a NotificationChannel
 * object, so they must run before it is passed to NotificationManager, which keeps most settings
 * of a channel that already exists.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.drawable.Icon
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.view.MenuItem

internal object ExternalSyntheticApiModelOutline0 {
    /**
     * Pass the same AudioFocusRequest that was used to request focus, because the framework
     * matches the release to that request.
     */
    internal fun abandonAudioFocus(audioManager: AudioManager, audioFocusRequest: AudioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest)
    }

    /**
     * A null Uri and null AudioAttributes leave the channel with no sound.
     */
    internal fun clearSound(notificationChannel: NotificationChannel) {
        notificationChannel.setSound(null, null)
    }

    internal fun createDisableCamAction(icon: Icon, s: String, pendingIntent: PendingIntent) =
        RemoteAction(icon, s, "Disable cam", pendingIntent)

    internal fun createDisableMicAction(icon: Icon, s: String, pendingIntent: PendingIntent): RemoteAction {
        val remoteAction = RemoteAction(icon, s, "Disable mic", pendingIntent)
        return remoteAction
    }

    internal fun createSilentChannel(): NotificationChannel {
        // The numeric importance is passed straight through, and setChannelImportance applies the
        // same value.
        val notificationChannel = NotificationChannel("ongoing_rtcp_meeting_channel", "Silent Notification", 3)
        return notificationChannel
    }

    internal fun createToggleAction(icon: Icon, pendingIntent: PendingIntent) =
        RemoteAction(icon, "Toggle", "Toggle local user", pendingIntent)

    internal fun deleteChannel(notificationManager: NotificationManager) {
        notificationManager.deleteNotificationChannel("ongoing_rtcp_meeting_channel")
    }

    internal fun disableBadge(notificationChannel: NotificationChannel) {
        notificationChannel.setShowBadge(false)
    }

    internal fun newBuilder(context: Context) =
        Notification.Builder(context, "ongoing_rtcp_meeting_channel")

    internal fun newPictureInPictureParamsBuilder() =
        PictureInPictureParams.Builder()

    internal fun noOp() {

    }

    internal fun noOp2() {

    }

    /**
     * Each of the three register methods passes the same flags value unchanged to the framework
     * overload that takes flags.
     */
    internal fun registerActivityReceiver(activity: Activity, broadcastReceiver: BroadcastReceiver, intentFilter: IntentFilter) {
        activity.registerReceiver(broadcastReceiver, intentFilter, 4)
    }

    internal fun registerContextReceiver(context: Context, broadcastReceiver: BroadcastReceiver, intentFilter: IntentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, 4)
    }

    internal fun registerReceiverFlag4(context: Context, broadcastReceiver: BroadcastReceiver, intentFilter: IntentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, 4)
    }

    internal fun setChannelId(builder: Notification.Builder) =
        builder.setChannelId("ongoing_rtcp_meeting_channel")

    internal fun setChannelImportance(notificationChannel: NotificationChannel) {
        notificationChannel.setImportance(3)
    }

    internal fun setLockscreenHidden(notificationChannel: NotificationChannel) {
        notificationChannel.setLockscreenVisibility(0)
    }

    internal fun setMenuItemTint(menuItem: MenuItem, colorStateList: ColorStateList) {
        menuItem.setIconTintList(colorStateList)
    }
}
