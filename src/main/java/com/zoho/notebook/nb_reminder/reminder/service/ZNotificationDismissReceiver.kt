/*
 * Handles a notification's delete intent by saving a notification record with status 2 for its
 * model through the note data helper.
 */
package com.zoho.notebook.nb_reminder.reminder.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNotification
import com.zoho.notebook.nb_reminder.reminder.utils.ZNotificationUtils

/*
    Used for dismissing notification.
*/
class ZNotificationDismissReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null)
            return
        if (intent.action == ZNotificationUtils.KEY_DELETE_INTENT) {
            val modelId = intent.getLongExtra("notificationModelId", -1)
            val modelType = intent.getIntExtra("notificationModelType", -1)
            // Missing extras default to -1, so a record is saved only when both model id and model
            // type are positive; e.g. id 42 with no type gives -1 and nothing is stored.
            if (modelId > 0 && modelType > 0) {
                val mNotification = ZNotification()
                mNotification.modelId = modelId
                mNotification.modelType = modelType
                mNotification.status = 2
                val remoteId = intent.getStringExtra("notificationRemoteId")
                // The remote id is set only when the extra is non-empty; otherwise the new record
                // keeps its default.
                if (!TextUtils.isEmpty(remoteId))
                    mNotification.remoteId = remoteId
                val mZNoteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
                mZNoteDataHelper!!.insertNotification(mNotification)
                Log.d("Reminder", "Notification added successfully")
            }
        }
    }
}
