/*
 * Turns a newly created meeting into a notification, using the context given at construction.
 */
package com.zoho.notebook.sharing

import android.content.Context
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_reminder.reminder.utils.ZNotificationUtils

class ZMeetingNotificationHelper(private val context: Context) {

    /**
     * Records the meeting under its conference key and shows the meeting-started notification.
     */
    fun showNotificationForMeetingOnCreate(noteDataHelper: ZNoteDataHelper, resourceId: String, conferenceKey: String, userId: String, conferenceOwner: String) {
        // The id comes from the data helper for this conference key and is handed to the
        // notification that is shown.
        val notificationId = noteDataHelper.createNotificationForMeeting(conferenceKey)
        ZNotificationUtils(context).showMeetingOnCreateNotification(resourceId, notificationId, conferenceKey, userId, conferenceOwner)
    }
}
