/*
 * Builds and posts the app's Android notifications: reminders, app-open reminders, audio-recording
 * controls, share alerts for boards, notebooks, whiteboards, notes and note groups, push messages,
 * meeting starts, pinned notes, the quick-notes bar, export progress and recording auto-save. Most
 * show methods first call a channel helper. On Android O and later it registers its channel with
 * the system and returns the channel id; on older versions it returns an empty string. The method
 * then fills a NotificationCompat builder, attaches PendingIntents and hands the result to
 * showNotification. The reminder and audio paths share getNotificationBuilder for title, icon,
 * colour and category, and getCustomAction for their buttons. Posting and channel registration go
 * through one lazily cached NotificationManager bound to mContext, which falls back to the
 * application context when the constructor gets null.
 */
package com.zoho.notebook.nb_reminder.reminder.utils

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build
import android.os.Messenger
import android.text.TextUtils
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.models.ZPushNotification
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.ZBoard
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard
import com.zoho.notebook.nb_reminder.R
import com.zoho.notebook.nb_reminder.reminder.receiver.NotificationBroadcastReceiver

/**
 * An instance holds only the context and a cached manager, so creating one per call costs a single
 * system service lookup on first use.
 */
class ZNotificationUtils(context: Context?) {

    companion object {

        val KEY_DELETE_INTENT = "Notification_Delete"
        val MARK_AS_DONE = "MARK AS DONE"
        val REMIND_ME_TOMORROW = "REMIND ME TOMORROW"

        /**
         * On Android O and later, reports whether the named channel exists and is not set to
         * IMPORTANCE_NONE; a null or empty id, a missing manager or an unknown channel all give
         * false. Below O there are no channels, so the id is ignored and the app-wide notification
         * setting decides.
         */
        fun isNotificationChannelEnabled(context: Context, channelId: String?): Boolean {
            var isEnabled = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!TextUtils.isEmpty(channelId)) {
                    val manager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                    if (manager != null) {
                        val channel = manager.getNotificationChannel(channelId!!)
                        if (null != channel) {
                            isEnabled = channel.importance != NotificationManager.IMPORTANCE_NONE
                        }
                    }
                }
            } else {
                isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
            return isEnabled
        }

        /**
         * Reports only the app-wide setting, not any single channel; a null context gives false
         * rather than throwing.
         */
        fun isNotificationsEnabled(context: Context?) : Boolean {
            if(context == null)
                return false

            return  NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    /**
     * Filled on first use by notificationManager() and reused for every later post or channel
     * registration.
     */
    private var mNotificationManager: NotificationManager? = null

    /**
     * Uses the passed context when present, else the application context, so later calls always
     * have a non-null context to work with.
     */
    private var mContext : Context = if(null == context) { NoteBookBaseApplication.getInstance().applicationContext } else { context }

    /**
     * Lazily fetches and caches the system NotificationManager; the non-null cast throws if the
     * lookup returns null, so once assigned the field is non-null and the !! on return holds.
     */
    private fun notificationManager(): NotificationManager {
        if (mNotificationManager == null) {
            mNotificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return mNotificationManager!!
    }


    /**
     * Builds the audio recording notification with pause/resume and stop actions
     */
    private fun generateAudioRecordNotification(reminderParams : ReminderNotificationParams): Notification {

        // The caller's priority is passed through, so it replaces the PRIORITY_MAX that
        // getNotificationBuilder sets; both audio callers pass PRIORITY_MAX.
        val builder = getNotificationBuilder(reminderParams.title, reminderParams.content, reminderParams.defaultTitle,
            reminderParams.priority)
        builder.setAutoCancel(true)

        if (reminderParams.actionIntent != null) {
            // Only one of Resume or Pause is shown: a paused recording offers Resume, a running
            // one offers Pause. Both callers set notificationId, which the !! requires whenever
            // actionIntent is set.
            if(reminderParams.isPause){
                builder.addAction(getCustomAction(mContext.resources.getString(R.string.resume), reminderParams.actionIntent!!,reminderParams.notificationId!!))
            } else {
                builder.addAction(getCustomAction(mContext.resources.getString(R.string.pause), reminderParams.actionIntent!!,reminderParams.notificationId!!))
            }

            // Stop reuses the same Intent object; since getCustomAction overwrites its action each
            // time, the PendingIntents differ by action even though they share target and request
            // code, so the system keeps them apart.
            builder.addAction(getCustomAction(mContext.resources.getString(R.string.stop), reminderParams.actionIntent!!,reminderParams.notificationId!!))
        }
        builder.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
        // Silent so that each update during a recording does not replay the sound and vibration
        // turned on by DEFAULT_ALL in the base builder.
        builder.setSilent(true)
        return builder.build()
    }

    /**
     * This method returns the custom action based on the action string passed to this;
     * the action string is set on the intent so the service can tell the actions apart
     */
    private fun getCustomAction(actionType: String, actionIntent: Intent, notificationId: Int): NotificationCompat.Action {
        // The action string is the localized button label, so the receiving service tells buttons
        // apart by that same text. Setting it also makes each PendingIntent distinct, because
        // intent matching compares actions but not extras.
        actionIntent.action = actionType
        val pendingIntent: PendingIntent
        // From Android S the mutability must be stated explicitly, so MUTABLE is added there;
        // earlier versions take FLAG_UPDATE_CURRENT alone, which replaces the extras of any
        // matching existing PendingIntent with this intent's extras.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getService(mContext,notificationId, actionIntent,  PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        else
            pendingIntent = PendingIntent.getService(mContext,notificationId, actionIntent,  PendingIntent.FLAG_UPDATE_CURRENT)
        // Icon 0 gives a text-only action button.
        val builder = NotificationCompat.Action.Builder(0, actionType, pendingIntent)
        return builder.build()
    }

    /**
     * Considering default sound and lights for the notification
     * Settings for lock screen visibility, smallIcon, color and category
     */
    private fun getNotificationBuilder(title: String?, content: String?, defaultTitle: String?, priority : Int = NotificationManager.IMPORTANCE_HIGH): NotificationCompat.Builder {

        // Registers the reminder channel on O and later before the builder needs its id.
        val contentId = createNotificationChannelId()

        val builder = NotificationCompat.Builder(mContext, contentId)
        builder.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
        // DEFAULT_ALL turns on the default sound, vibration and lights below O; from O the
        // channel's settings decide these instead.
        builder.setDefaults(Notification.DEFAULT_ALL)
        // Overwritten at the end by the priority parameter, which defaults to the IMPORTANCE_HIGH
        // constant.
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setColor(ContextCompat.getColor(mContext, R.color.bottombar_color))

        // Title choice: a non-empty title is used with the content as the text line; with both
        // empty, defaultTitle becomes the title; with only content present, the content moves up
        // into the title. For example title=null, content="Buy milk" shows "Buy milk" as the title
        // and no text line.
        if (!title.isNullOrEmpty()) {
            builder.setContentTitle(title)
            if (!content.isNullOrEmpty()) {
                builder.setContentText(content)
            }
        } else if (title.isNullOrEmpty() && content.isNullOrEmpty()) {
            builder.setContentTitle(defaultTitle)
        } else if (title.isNullOrEmpty() && content.isNullOrEmpty().not()) {
            builder.setContentTitle(content)
        }


        // PRIVATE is set on the builder only up to Android N_MR1; on newer versions the builder
        // leaves visibility at its default and the reminder channel is set to PUBLIC.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
        }
        // KITKAT_WATCH is API 20; the reminder category lets the system apply its reminder
        // handling to this notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            builder.setCategory(Notification.CATEGORY_REMINDER)
        }
        // Last write wins, so this replaces PRIORITY_MAX set above.
        builder.priority = priority
        return builder
    }

    /**
     * Mutable set of inputs for the reminder and audio builders; each caller fills only the fields
     * its path reads.
     */
    class ReminderNotificationParams {
        var title: String? = null
        var content: String? = null
        var bitmap: Bitmap? = null
        var actionIntent: Intent? = null
        var isPause: Boolean = false
        /**
         * Used as the title only when both title and content are empty.
         */
        var defaultTitle : String = ""
        /**
         * Must be set whenever actionIntent is, because the action builders unwrap it with !!; it
         * also serves as the PendingIntent request code.
         */
        var notificationId: Int? = null
        /**
         * Read only by the audio path; generateTextNotificationForReminder does not pass it, so
         * the builder default applies there.
         */
        var priority : Int = 0
        /**
         * When isValidString() holds for this value, the remind-me-tomorrow button is left out.
         */
        var rRule : String? = ""
        /**
         * Together with isLocked and a non-null bitmap, decides whether the big picture style is
         * used.
         */
        var isImageNote : Boolean = false
        var isLocked : Boolean = false
    }

    /**
     * Builds the app-open reminder notification with an optional "don't remind me" action
     */
    fun generateTextNotificationForAppOpenReminder(title: String?, content: String?, defaultTitle: String, actionIntent: Intent?,
                                                   bitmap: Bitmap?, notificationId: Int): Notification {

        // Uses the reminder channel and the default priority of getNotificationBuilder.
        val builder = getNotificationBuilder(title, content, defaultTitle)
        builder.setAutoCancel(true)

        // The single button reuses actionIntent with its action replaced by the don't-remind-me
        // label, and notificationId as the request code.
        if (actionIntent != null) {
            builder.addAction(getCustomAction(mContext.resources.getString(R.string.dont_remind_me), actionIntent,notificationId))
        }
        // A null bitmap leaves the large icon unset.
        if (bitmap != null) {
            builder.setLargeIcon(bitmap)
        }
        builder.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
        return builder.build()
    }

    /**
     * Builds the reminder notification; unlocked image notes with a bitmap use BigPictureStyle
     */
    fun generateTextNotificationForReminder(reminderParams : ReminderNotificationParams): Notification {

        // Priority is not passed, so reminderParams.priority has no effect on this path.
        val builder = getNotificationBuilder(reminderParams.title, reminderParams.content, reminderParams.defaultTitle)
        builder.setAutoCancel(true)

        // Without an actionIntent the reminder has no buttons. Otherwise mark-as-done is always
        // added and the second button depends on rRule; both share the intent object and are told
        // apart by the label set as action in getCustomAction.
        if (reminderParams.actionIntent != null) {
            builder.addAction(getCustomAction(mContext.resources.getString(R.string.mark_as_done_caption),
                reminderParams.actionIntent!!,reminderParams.notificationId!!))
            if(!reminderParams.rRule.isValidString()) {
                builder.addAction(getCustomAction(mContext.resources.getString(R.string.remind_me_tomorrow_caption), reminderParams.actionIntent!!,reminderParams.notificationId!!))
            }
        }
        // The bitmap becomes the large icon for any note, locked ones included.
        if (reminderParams.bitmap != null) {
            builder.setLargeIcon(reminderParams.bitmap)
        }
        // The expanded image preview is used only for unlocked image notes with a bitmap; for
        // example isImageNote=true, isLocked=true gives only the large icon and no expanded
        // picture.
        if(reminderParams.isImageNote && !reminderParams.isLocked && reminderParams.bitmap != null) {
            val style = NotificationCompat.BigPictureStyle()
            style.bigPicture(reminderParams.bitmap)
            builder.setStyle(style)
        }
        builder.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
        return builder.build()
    }

    /**
     * The runtime SDK check below, not the annotation, decides whether a channel is created.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private fun createNotificationChannelId(): String {
        val contentId: String
        // Creating a channel whose id already exists does not change its importance or the user's
        // settings, so calling this on every build keeps the user's choices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            contentId = "NOTIFICATION_CHANNEL_ID"
            val channel = NotificationChannel(contentId, "Reminders", NotificationManager.IMPORTANCE_HIGH)
            channel.enableVibration(true)
            // PUBLIC shows reminder content on the lock screen for O and later, while
            // getNotificationBuilder sets PRIVATE only for older versions.
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager().createNotificationChannel(channel)
        } else {
            // Older versions have no channels, and the compat builder does not use the id there.
            contentId = ""
        }
        return contentId
    }

    /**
     * Cancels through the application context rather than mContext, so it does not depend on which
     * context built this instance.
     */
    fun dismissNotification(notificationId: Int) {
        val notificationManagers = NotificationManagerCompat.from(NoteBookBaseApplication.getInstance().applicationContext)
        notificationManagers.cancel(notificationId)
    }

    /**
     * Narrows to Int the same way the show methods do, so a Long id cancels the notification
     * posted with it; values beyond Int range wrap, for example 4294967297L becomes 1.
     */
    fun dismissNotification(notificationId: Long) {
        dismissNotification(notificationId.toInt())
    }

    /**
     * Returns info notification channelId used for the information and marketing notifications
     */
    private fun getMarketingNotificationChannelId(): String {
        val contentId: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            contentId = "INFORMATION_CHANNEL_ID"
            val channel = NotificationChannel(contentId, "Information", NotificationManager.IMPORTANCE_DEFAULT)
            channel.setShowBadge(true)
            channel.enableLights(true)
            notificationManager().createNotificationChannel(channel)
        } else {
            contentId = ""
        }
        return contentId
    }

    /**
     * Returns note share notification channelId used for share notifications
     */
    private fun getShareNotificationsChannelId(): String {
        // High importance allows heads-up display, and PRIVATE hides the content on a secure lock
        // screen. Used by the share alerts, meeting alerts and recording auto-save.
        val contentId: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            contentId = "SHARE_NOTE_CHANNEL_ID"
            val channel = NotificationChannel(contentId, "Shared notes", NotificationManager.IMPORTANCE_HIGH)
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            channel.enableLights(true)
            notificationManager().createNotificationChannel(channel)
        } else {
            contentId = ""
        }
        return contentId
    }

    /**
     * Posts a grouped share alert that opens the board through the main launch activity; the share
     * methods below follow the same steps with different extras and strings.
     */
    fun showNoteBoardSharedNotification(model : ZBoard, sharedBy: String, notificationId: Long, sharedByZuid: String) {

        val channelId = getShareNotificationsChannelId()

        // Extras name the board and the current user, plus the isFromShortcut flag, for the launch
        // activity to read.
        val intent = Intent(mContext, NoteBookBaseApplication.getMainLaunchActivity())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("noteboard_id", model.id)
        intent.putExtra("userId", AccountUtil().getZUID())
        intent.putExtra("isFromShortcut", true)
        intent.action = Intent.ACTION_MAIN

        val context = NoteBookBaseApplication.getInstance().applicationContext
        val builder = NotificationCompat.Builder(mContext, channelId)
        builder.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
        builder.setContentTitle(context.resources.getString(R.string.COM_NOTEBOOK_NOTEBOARD))
        builder.setContentText(context.resources.getString(R.string.share_noteboard_notification, sharedBy))
        builder.setAutoCancel(true)
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        builder.priority = NotificationCompat.PRIORITY_DEFAULT
        // Groups by the sharer's id and marks this notification as the group summary, so alerts
        // from one sharer are bundled; the big text lets the whole message show when expanded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            builder.setGroup(sharedByZuid)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(context.resources.getString(R.string.share_noteboard_notification, sharedBy))
            builder.setStyle(bigTextStyle)
            builder.setGroupSummary(true)
        }
        // Replaces PRIORITY_DEFAULT set above; the last assignment wins.
        builder.priority = NotificationCompat.PRIORITY_HIGH
        val notification = builder.build()
        // The request code is the notification id, so each share alert keeps its own
        // PendingIntent. With a single code, intents differing only in extras would match, and
        // FLAG_UPDATE_CURRENT would overwrite the earlier extras. IMMUTABLE stops the intent from
        // being changed when it is sent.
        val pendingIntent = PendingIntent.getActivity(NoteBookBaseApplication.getInstance().applicationContext,
            notificationId.toInt(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // Set on the built Notification directly instead of through the builder, with the same
        // effect on tap.
        notification.contentIntent = pendingIntent

        // The id is narrowed to Int, matching dismissNotification(Long).
        showNotification(notification, notificationId.toInt())
    }

    /**
     * Same flow as the board alert, with the notebook id extra and the notebook strings.
     */
    fun showNoteBookSharedNotification(model : ZNotebook, sharedBy: String, notificationId: Long, sharedByZuid: String) {

        val channelId = getShareNotificationsChannelId()

        val intent = Intent(mContext, NoteBookBaseApplication.getMainLaunchActivity())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("notebookId", model.id)
        intent.putExtra("userId", AccountUtil().getZUID())
        intent.putExtra("isFromShortcut", true)
        intent.action = Intent.ACTION_MAIN

        val context = NoteBookBaseApplication.getInstance().applicationContext
        val builder = NotificationCompat.Builder(mContext, channelId)
        builder.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
        builder.setContentTitle(context.resources.getString(R.string.COM_NOTEBOOK_NOTEBOOK))
        builder.setContentText(context.resources.getString(R.string.share_notebook_notification, sharedBy))
        builder.setAutoCancel(true)
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        builder.priority = NotificationCompat.PRIORITY_DEFAULT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            builder.setGroup(sharedByZuid)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(context.resources.getString(R.string.share_notebook_notification, sharedBy))
            builder.setStyle(bigTextStyle)
            builder.setGroupSummary(true)
        }
        builder.priority = NotificationCompat.PRIORITY_HIGH
        val notification = builder.build()
        val pendingIntent = PendingIntent.getActivity(NoteBookBaseApplication.getInstance().applicationContext,
            notificationId.toInt(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        notification.contentIntent = pendingIntent

        showNotification(notification, notificationId.toInt())
    }

    /**
     * Same flow as the board alert, keyed by the WHITE_BOARD_ID extra.
     */
    fun showWhiteboardSharedNotification(model : ZWhiteBoard, sharedBy: String, notificationId: Long, sharedByZuid: String) {
        val channelId = getShareNotificationsChannelId()

        val context = NoteBookBaseApplication.getInstance().applicationContext

        val intent = Intent(mContext, NoteBookBaseApplication.getMainLaunchActivity())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("WHITE_BOARD_ID", model.id)
        intent.putExtra("userId", AccountUtil().getZUID())
        intent.putExtra("isFromShortcut", true)
        intent.action = Intent.ACTION_MAIN
        val builder = NotificationCompat.Builder(mContext, channelId)
        builder.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
        builder.setContentTitle(context.resources.getString(R.string.COM_NOTEBOOK_NOTEBOOK))
        builder.setContentText(context.resources.getString(R.string.share_notebook_notification, sharedBy))
        builder.setAutoCancel(true)
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        builder.priority = NotificationCompat.PRIORITY_DEFAULT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            builder.setGroup(sharedByZuid)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(context.resources.getString(R.string.share_notebook_notification, sharedBy))
            builder.setStyle(bigTextStyle)
            builder.setGroupSummary(true)
        }

        builder.priority = NotificationCompat.PRIORITY_HIGH
        val notification = builder.build()
        val pendingIntent = PendingIntent.getActivity(NoteBookBaseApplication.getInstance().applicationContext,
            notificationId.toInt(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        notification.contentIntent = pendingIntent
        showNotification(notification, notificationId.toInt())

    }

    /**
     * Opens the note editor directly through the edit_note action instead of the main activity,
     * passing a source tag with the note id.
     */
    fun showNoteSharedNotification(note: ZNote, sharedBy: String, notificationId: Long, sharedByZuid: String) {

        val channelId = getShareNotificationsChannelId()

        val intent = Intent(mContext, NoteBookBaseApplication.getUtilLaunchNotesActivity())
        intent.action = "com.zoho.notebook.action.edit_note"
        intent.putExtra("noteId", note.id)
        intent.putExtra("source", "Private_Share_Notification")
        // Strings come from the application's resources rather than mContext's.
        val resources = NoteBookBaseApplication.getInstance().resources
        val builder = NotificationCompat.Builder(mContext, channelId)
        builder.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
        builder.setContentTitle(resources.getString(R.string.COM_NOTEBOOK_NOTEBOOK))
        builder.setContentText(resources.getString(R.string.share_notification, sharedBy))
        builder.setAutoCancel(true)
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        builder.priority = NotificationCompat.PRIORITY_DEFAULT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            builder.setGroup(sharedByZuid)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(resources.getString(R.string.share_notification, sharedBy))
            builder.setStyle(bigTextStyle)
            builder.setGroupSummary(true)
        }
        builder.priority = NotificationCompat.PRIORITY_HIGH
        val notification = builder.build()
        val pendingIntent = PendingIntent.getActivity(NoteBookBaseApplication.getInstance().applicationContext,
            notificationId.toInt(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        notification.contentIntent = pendingIntent

        showNotification(notification, notificationId.toInt())
    }

    /**
     * Same flow as the board alert, with the noteGroupId extra and the note group message.
     */
    fun showNotegroupSharedNotification(model : ZNoteGroup, sharedBy: String, notificationId: Long, sharedByZuid: String) {

        val context = NoteBookBaseApplication.getInstance().applicationContext
        val channelId = getShareNotificationsChannelId()

        val intent = Intent(mContext, NoteBookBaseApplication.getMainLaunchActivity())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("noteGroupId", model.id)
        intent.putExtra("userId", AccountUtil().getZUID())
        intent.putExtra("isFromShortcut", true)
        intent.action = Intent.ACTION_MAIN
        val builder = NotificationCompat.Builder(mContext, channelId)
        builder.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
        builder.setContentTitle(context.resources.getString(R.string.COM_NOTEBOOK_NOTEBOOK))
        builder.setContentText(context.resources.getString(R.string.notegroup_share_notification, sharedBy))
        builder.setAutoCancel(true)
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        builder.priority = NotificationCompat.PRIORITY_DEFAULT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            builder.setGroup(sharedByZuid)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(context.resources.getString(R.string.notegroup_share_notification, sharedBy))
            builder.setStyle(bigTextStyle)
            builder.setGroupSummary(true)
        }
        builder.priority = NotificationCompat.PRIORITY_HIGH
        val notification = builder.build()
        val pendingIntent = PendingIntent.getActivity(NoteBookBaseApplication.getInstance().applicationContext,
            notificationId.toInt(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        notification.contentIntent = pendingIntent

        showNotification(notification, notificationId.toInt())
    }

    /**
     * Single posting point; posting again with the same id replaces the notification already
     * shown.
     */
    fun showNotification(notification: Notification, notificationId: Int) {
        notificationManager().notify(notificationId, notification)
    }

    /**
     * Posts a push message on the information channel, always as id 0, so each new push replaces
     * the previous one.
     */
    fun showPushNotification(pushNotification: ZPushNotification) {

        val channelId = getMarketingNotificationChannelId()
        val intent = Intent(mContext, NoteBookBaseApplication.getMainLaunchActivity())
        // The launch activity gets the message, title, url and type as received, along with a flag
        // marking the launch as coming from a notification.
        intent.putExtra("openFromNotification", true)
        intent.putExtra("notificationMessage", pushNotification.message)
        intent.putExtra("notificationTitle", pushNotification.title)
        intent.putExtra("notificationUrl", pushNotification.url)
        intent.putExtra("notificationType", pushNotification.type)
        // CLEAR_TOP brings an existing instance of the activity forward and removes any activities
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // A missing or empty title or message falls back to the app's name string, so neither line
        // is blank.
        var title = pushNotification.title
        if (title == null || title.isEmpty()) {
            title = NoteBookBaseApplication.getInstance().resources.getString(R.string.COM_NOTEBOOK_NOTEBOOK)
        }
        var message = pushNotification.message
        if (message == null || message.isEmpty()) {
            message = NoteBookBaseApplication.getInstance().resources.getString(R.string.COM_NOTEBOOK_NOTEBOOK)
        }
        val builder = NotificationCompat.Builder(mContext, channelId)
        builder.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
        builder.setContentTitle(title)
        builder.setContentText(message)
        builder.setAutoCancel(true)
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        builder.priority = NotificationCompat.PRIORITY_DEFAULT
        // Overrides PRIORITY_DEFAULT from the line above.
        builder.priority = NotificationCompat.PRIORITY_HIGH
        val notification = builder.build()
        // Request code 0 with FLAG_UPDATE_CURRENT means each push updates the extras of the one
        // content PendingIntent, keeping it in step with the single id-0 notification.
        val pendingIntent = PendingIntent.getActivity(NoteBookBaseApplication.getInstance().applicationContext,
            0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        notification.contentIntent = pendingIntent

        // When the user swipes the notification away, the system sends this broadcast to
        // NotificationBroadcastReceiver with the DISMISS_PUSH_NOTIFICATION action.
        val intentDeleteNotification = Intent(mContext, NotificationBroadcastReceiver::class.java).apply {
            action = "DISMISS_PUSH_NOTIFICATION"
        }
        var deletePendingIntent  : PendingIntent?
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            // The request code differs by version, 0 from S onward and 999 below; from S a
            // mutability flag is required, and MUTABLE is the one chosen.
            deletePendingIntent = PendingIntent.getBroadcast(
                mContext, 0, intentDeleteNotification,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } else {
            deletePendingIntent = PendingIntent.getBroadcast(
                mContext, 999, intentDeleteNotification,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        notification.deleteIntent = deletePendingIntent

        showNotification(notification, 0)
    }

    /**
     * Posts a meeting-started alert on the share channel, grouped by userId as a group summary;
     * unlike the share alerts, the grouping is not version-gated. conferenceKey, userId and
     * resourceId travel to the launch activity as extras.
     */
    fun showMeetingOnCreateNotification(resourceId: String, notificationId: Long, conferenceKey: String, userId: String, conferenceOwner: String) {
        val channelId = getShareNotificationsChannelId()

        val intent = Intent(mContext, NoteBookBaseApplication.getMainLaunchActivity())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("openFromNotification", true)
        intent.putExtra("conferenceKey", conferenceKey)
        intent.putExtra("userId", userId)
        intent.putExtra("resourceId", resourceId)

        intent.action = Intent.ACTION_MAIN

        val context = NoteBookBaseApplication.getInstance().applicationContext
        val builder = NotificationCompat.Builder(mContext, channelId)
        builder.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
        builder.setContentTitle(context.resources.getString(R.string.COM_NOTEBOOK_NOTEBOOK))
        builder.setContentText(context.resources.getString(R.string.meeting_started_notification, conferenceOwner))
        builder.setAutoCancel(true)
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        builder.priority = NotificationCompat.PRIORITY_DEFAULT
        builder.setGroup(userId)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(context.resources.getString(R.string.meeting_started_notification, conferenceOwner))
        builder.setStyle(bigTextStyle)
        builder.setGroupSummary(true)
        builder.priority = NotificationCompat.PRIORITY_HIGH
        val notification = builder.build()
        // The request code is the notification id, keeping each meeting's extras in a separate
        // PendingIntent.
        val pendingIntent = PendingIntent.getActivity(NoteBookBaseApplication.getInstance().applicationContext,
                notificationId.toInt(),
            intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        notification.contentIntent = pendingIntent
        showNotification(notification, notificationId.toInt())
    }

    /**
     * Returns the recording notification without posting it, leaving that to the caller; isPause
     * defaults to false here, while showAudioRecordNotification defaults to true.
     */
    fun getAudioRecordNotification(isPause : Boolean = false, clientMessenger: Messenger? = null): Notification {
        // Targets the service class supplied by the application and hands it the Messenger under
        // the key clientMessager; 99999 is both this extra and the request code of the action
        // PendingIntents.
        val intent = Intent(NoteBookBaseApplication.getInstance().applicationContext, NoteBookBaseApplication.getNotificationActionService())
        intent.putExtra("clientMessager", clientMessenger)
        intent.putExtra("notificationId", 99999)
        val reminderParams = ReminderNotificationParams()
        reminderParams.title = NoteBookBaseApplication.getInstance().resources.getString(R.string.notebook_app_name)
        // Content and defaultTitle both carry the paused or recording message, and the app name is
        // the title, so getNotificationBuilder shows the message as the text line.
        if(isPause) {
            reminderParams.content = NoteBookBaseApplication.getInstance().resources.getString(R.string.audio_pause_notebook)
            reminderParams.defaultTitle = NoteBookBaseApplication.getInstance().applicationContext.resources
                .getString(R.string.audio_pause_notebook)
        } else {
            reminderParams.content = NoteBookBaseApplication.getInstance().resources.getString(R.string.audio_record_notebook)
            reminderParams.defaultTitle = NoteBookBaseApplication.getInstance().applicationContext.resources
                .getString(R.string.audio_record_notebook)
        }
        reminderParams.actionIntent = intent
        reminderParams.notificationId = 99999
        reminderParams.isPause = isPause
        // PRIORITY_MAX reaches the builder because generateAudioRecordNotification passes it
        // through.
        reminderParams.priority = NotificationCompat.PRIORITY_MAX
        return generateAudioRecordNotification(reminderParams)
    }

    /**
     * Used for recording notification
     */
    fun showAudioRecordNotification(isPause : Boolean = true, clientMessenger: Messenger? = null) {

        // Builds the same parameters as getAudioRecordNotification and posts them under id 99999,
        // replacing any recording notification already shown with that id.
        val intent = Intent(NoteBookBaseApplication.getInstance().applicationContext, NoteBookBaseApplication.getNotificationActionService())
        intent.putExtra("clientMessager", clientMessenger)
        intent.putExtra("notificationId", 99999)
        val reminderParams = ReminderNotificationParams()
        reminderParams.title = NoteBookBaseApplication.getInstance().resources.getString(R.string.notebook_app_name)
        if(isPause) {
            reminderParams.content = NoteBookBaseApplication.getInstance().resources.getString(R.string.audio_pause_notebook)
            reminderParams.defaultTitle = NoteBookBaseApplication.getInstance().applicationContext.resources
                .getString(R.string.audio_pause_notebook)
        } else {
            reminderParams.content = NoteBookBaseApplication.getInstance().resources.getString(R.string.audio_record_notebook)
            reminderParams.defaultTitle = NoteBookBaseApplication.getInstance().applicationContext.resources
                .getString(R.string.audio_record_notebook)
        }
        reminderParams.actionIntent = intent
        reminderParams.notificationId = 99999
        reminderParams.isPause = isPause
        reminderParams.priority = NotificationCompat.PRIORITY_MAX
        showNotification(generateAudioRecordNotification(reminderParams), 99999)
    }

    /**
     * Inputs for pinNoteToNotification; if notificationId is left at -1, it becomes Int -1 for
     * both the notification id and the request code.
     */
    class PinNoteParams {
        var noteId : Long = -1
        var notificationId : Long = -1
        var title : String? = ""
        var content : String? = ""
        var subtitle: String? = ""
        var largeIcon: Bitmap? = null
        /**
         * Applied as given when present, for example a big text or big picture style built by the
         * caller.
         */
        var notificationStyle: NotificationCompat.Style? = null
    }


    /**
     * Shows an ongoing notification for a pinned note that opens the note on click
     */
    fun pinNoteToNotification(pinNoteParams: PinNoteParams) {
        // Registers the quiet, low-importance pin channel on O and later.
        val NOTIFICATION_CHANNEL_ID = getPinNotificationsChannelId()
        // A tap opens the note editor with the pinned note's id.
        val intent = Intent(mContext, NoteBookBaseApplication.getUtilLaunchNotesActivity())
        intent.action = "com.zoho.notebook.action.edit_note"
        intent.putExtra("noteId", pinNoteParams.noteId)

        val builder = NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID)
        builder.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
        builder.setContentTitle(pinNoteParams.title?:"")
        // Ongoing keeps the user from swiping it away, and only-alert-once means reposting under
        // the same id to update the text does not alert again.
        builder.setShowWhen(false)
        builder.setOngoing(true)
        builder.setOnlyAlertOnce(true)
        builder.priority = NotificationCompat.PRIORITY_DEFAULT
        // The text line appears only when isValidString() accepts the subtitle.
        if (pinNoteParams.subtitle.isValidString()) {
            builder.setContentText(pinNoteParams.subtitle)
        }
        if (pinNoteParams.largeIcon != null) {
            builder.setLargeIcon(pinNoteParams.largeIcon)
        }
        if (pinNoteParams.notificationStyle != null) {
            builder.setStyle(pinNoteParams.notificationStyle)
        }
        // Replaces PRIORITY_DEFAULT above; on O and later the channel's importance applies
        // instead.
        builder.priority = NotificationCompat.PRIORITY_HIGH
        val notification = builder.build()
        // The request code is the notification id, so several pinned notes keep separate note ids
        // in their intents.
        val pendingIntent = PendingIntent.getActivity(NoteBookBaseApplication.getInstance().applicationContext,
            pinNoteParams.notificationId.toInt(),
            intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        notification.contentIntent = pendingIntent
        showNotification(notification, pinNoteParams.notificationId.toInt())
    }

    /**
     * Low importance and no sound keep the pinned entry quiet in the shade.
     */
    private fun getPinNotificationsChannelId(): String {
        val contentId: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            contentId = "PIN_NOTE_CHANNEL_ID"
            val channel = NotificationChannel(contentId, "Pinned notes", NotificationManager.IMPORTANCE_LOW)
            channel.setSound(null, null)
            channel.enableLights(true)
            notificationManager().createNotificationChannel(channel)
        } else {
            contentId = ""
        }
        return contentId
    }


    /**
     * Minimum importance without a badge keeps the quick-notes bar out of the status bar and off
     * the launcher badge.
     */
    private fun getQuickNotesNotificationChannelId(): String {
        val contentId: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            contentId = "QUICK_NOTES_CHANNEL_ID"
            val channel = NotificationChannel(contentId, "Quick notes", NotificationManager.IMPORTANCE_MIN)
            channel.setShowBadge(false)
            channel.enableLights(true)
            notificationManager().createNotificationChannel(channel)
        } else {
            contentId = ""
        }
        return contentId
    }

    /**
     * Posts a permanent bar of six buttons, each opening the note launcher activity with its own
     * quick action.
     */
    fun showQuickNotesNotification() {
        val NOTIFICATION_CHANNEL_ID = getQuickNotesNotificationChannelId()

        val noteIntent = Intent(mContext, NoteBookBaseApplication.getUtilLaunchNotesActivity())
        noteIntent.action = "quickMixedNote"

        val checkintent = Intent(mContext, NoteBookBaseApplication.getUtilLaunchNotesActivity())
        checkintent.action = "quickCheckNote"

        val imgIntent = Intent(mContext, NoteBookBaseApplication.getUtilLaunchNotesActivity())
        imgIntent.action = "quickImageNote"

        val sketchIntent = Intent(mContext, NoteBookBaseApplication.getUtilLaunchNotesActivity())
        sketchIntent.action = "quickSketchNote"

        val audioIntent = Intent(mContext, NoteBookBaseApplication.getUtilLaunchNotesActivity())
        audioIntent.action = "quickAudioNote"

        val fileIntent = Intent(mContext, NoteBookBaseApplication.getUtilLaunchNotesActivity())
        fileIntent.action = "quickFileNote"

            // Each button has its own action and request code, 1 through 6, so the six
            // PendingIntents never match one another and none overwrites another under
            // FLAG_UPDATE_CURRENT.
            val pendingIntent2 = PendingIntent.getActivity(mContext, 1, noteIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val pendingIntent3 = PendingIntent.getActivity(mContext, 2, checkintent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val imagePendingIntent = PendingIntent.getActivity(mContext, 3, imgIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val sketchPendingIntent = PendingIntent.getActivity(mContext, 4, sketchIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val audioPendingIntent = PendingIntent.getActivity(mContext, 5, audioIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val filePendingIntent = PendingIntent.getActivity(mContext, 6, fileIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // The same RemoteViews layout serves as both the collapsed and the expanded view, with
        // each button id wired to its PendingIntent.
        val remoteViews = RemoteViews(mContext.packageName,
            R.layout.quick_notes_layout)

        remoteViews.setOnClickPendingIntent(R.id.add_text_note_bb, pendingIntent2)
        remoteViews.setOnClickPendingIntent(R.id.add_image_note_bb, imagePendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.add_check_note_bb, pendingIntent3)
        remoteViews.setOnClickPendingIntent(R.id.add_sketch_note_bb, sketchPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.add_audio_note_bb, audioPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.add_file_note_bb, filePendingIntent)

            val builder = NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID)
            builder.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
            builder.setCustomBigContentView(remoteViews)
            builder.setContent(remoteViews)
            // No timestamp and ongoing, so it stays as a fixed bar the user cannot swipe away.
            builder.setShowWhen(false)
            builder.setOngoing(true)
            builder.setGroupSummary(false)

            builder.priority = NotificationCompat.PRIORITY_MIN
            // This second assignment is the one that takes effect, keeping PRIORITY_MIN from the
            // line above.
            builder.priority = NotificationCompat.PRIORITY_MIN

            val notification = builder.build()
            // The fixed id -99999 means each call replaces the existing bar rather than adding
            // another.
            showNotification(notification, -99999)
    }

    /**
     * Builds an export progress or result notification on the DOWNLOAD_EXPORT channel, posts it
     * only when isNotify is true, and always returns it.
     */
    @JvmOverloads
    fun showExportNotification(context: Context, progress : Int, isNotify: Boolean, isFailed : Boolean = false,
                               isExportCompleted: Boolean = false, className: Class<Any>): Notification {
        val title =  context.getString(R.string.download_notebook_data)
        // Content choice: completion wins over failure. For example isFailed=true with
        // isExportCompleted=true still shows the completed text, while isFailed=true alone shows
        // the failure text.
        var content = if(isFailed) context.getString(R.string.download_failed) else context.getString(R.string.GENERAL_TEXT_DOWNLOADING)
        if(isExportCompleted){
            content = context.getString(R.string.export_complete)
        }

        // Low importance without vibration, so frequent progress updates stay quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val exportChannel = NotificationChannel("DOWNLOAD_EXPORT", "Export", NotificationManager.IMPORTANCE_LOW)
            exportChannel.enableVibration(false)
            notificationManager().createNotificationChannel(exportChannel)
        }
        val builder = NotificationCompat.Builder(context, "DOWNLOAD_EXPORT")
        builder.setContentTitle(title)
        builder.setContentText(content)
        builder.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
        builder.setAutoCancel(false)

        // A finished or failed export gets a tap target that opens className; a running export has
        // none.
        if(isFailed || isExportCompleted) {
            val intent = Intent(mContext, className)
            val pendingIntent = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            builder.setContentIntent(pendingIntent)
        }
        // While running, the bar is determinate out of 100 and the notification is ongoing; for
        // example progress=40 shows the bar 40% full.
        if(!isFailed && !isExportCompleted) {
            builder.setProgress(100, progress,false)
            builder.setOngoing(true)
        }
        val notification = builder.build()
        if(isNotify){
            // Failure posts under id 201 and the other states under 200, so a failure notice does
            // not replace the progress one. The posted object comes from a second build() of the
            // same builder, not the one returned.
            notificationManager().notify(if(isFailed) 201 else 200, builder.build())
        }
        return notification
    }


    /**
     * Shows the recording auto save notification with open note and share actions
     */
    fun showRecordingAutoSaveNotification(note: ZNote?, remoteId: String, resourceName : String, service : String, notificationId: Long) {

        // The auto-save alert reuses the share channel.
        val channelId = getShareNotificationsChannelId()
        val context = NoteBookBaseApplication.getInstance().applicationContext

        // The message names the service passed in.
        val message = context.resources.getString(R.string.recording_auto_save_notification, service)

        val intent = Intent(mContext, NoteBookBaseApplication.getUtilLaunchNotesActivity())
        intent.action = "com.zoho.notebook.action.edit_note"
        // noteId is added only when the note and its id are both non-null, and noteRemoteId only
        // when isValidString() accepts it, so the editor gets whichever identifiers exist.
        note?.id?.let { intent.putExtra("noteId", it) }
        if (remoteId.isValidString()) intent.putExtra("noteRemoteId", remoteId)
        intent.putExtra("source", "Recording_Auto_Save_Notification")

        // A copy of the open intent plus a flag asking the editor to open its share sheet.
        val shareIntent = Intent(intent)
        shareIntent.putExtra("openShareBottomSheet", true)

        val builder = NotificationCompat.Builder(mContext, channelId)
        builder.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
        builder.setContentTitle(resourceName)
        builder.setContentText(message)
        builder.setAutoCancel(true)
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        builder.priority = NotificationCompat.PRIORITY_DEFAULT
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(message)
        builder.setStyle(bigTextStyle)

        builder.priority = NotificationCompat.PRIORITY_HIGH

        val notifyId = notificationId.toInt()
        // FLAG_IMMUTABLE exists only from M (API 23), so older versions use FLAG_UPDATE_CURRENT
        // alone.
        val intentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(context,
            notifyId, intent, intentFlag)

        // Request code notifyId+1 keeps the share PendingIntent apart from the open one: both
        // intents have the same action and component, and extras alone do not make them differ.
        // For example, id 500 uses 500 for open and 501 for share.
        val sharePendingIntent = PendingIntent.getActivity(context,
            notifyId + 1, shareIntent, intentFlag)

        // The Open note button and, below, a tap on the body both fire the same PendingIntent.
        builder.addAction(NotificationCompat.Action.Builder(0, context.resources.getString(R.string.open_note_caption), pendingIntent).build())

        builder.addAction(NotificationCompat.Action.Builder(0, context.resources.getString(R.string.share), sharePendingIntent).build())

        val notification = builder.build()
        notification.contentIntent = pendingIntent

        showNotification(notification, notifyId)
    }

}
