/*
 * Handles the reply to a reminders request for a shared note, stores each returned reminder
 * locally and moves the sync on. When the body code is 200, each reminder is looked up by its
 * remote id. An unknown one is created for the note with 1 passed as the second argument, and a
 * known one is updated from the server copy. The result goes to ReminderManager. The sync handler
 * then resumes as a success, even when the list is null or empty. Any other body code resumes with
 * failure. API errors go to the broker's failure handler, and transport errors go to the cloud
 * broker's error handler.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import android.content.Context

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_reminder.reminder.ReminderManager
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIReminderResponse

import okhttp3.Headers

import retrofit2.Call

class RemindersForSharedNoteCallback(private val broker: PrivateSharingCloudBroker,private val call: Call<APIReminderResponse>, private val syncItem: ZSyncCapsule?, private val syncHandler: SyncHandler, private val note: ZNote, context: Context) : APICallback<APIReminderResponse>(context){
    override fun success(apijsonResponse: APIReminderResponse?, headers: Headers, responseCode: Int) {
        if(apijsonResponse?.code == 200){
            val reminders = apijsonResponse.reminders
            reminders?.let { it ->
                it.takeIf { it.isNotEmpty() }
                        ?.forEach { r ->
                            val reminderForRemoteId = broker.noteDataHelper?.getReminderForRemoteId(r.reminder_id)
                            // The value stays null if the broker has no cloudBrokerHelper, and
                            // null is still handed to handleReminder.
                            var reminder : ZReminder? = null
                            if (reminderForRemoteId == null) {
                                broker.cloudBroker?.cloudBrokerHelper?.let {
                                    reminder = it.createReminder(note.id, 1, r)
                                }
                            } else {
                                broker.cloudBroker?.cloudBrokerHelper?.let {
                                    reminder = it.copyReminder(r, reminderForRemoteId)
                                }
                            }
                            ReminderManager(broker.context!!).handleReminder(reminder)
                    // This runs inside the loop, so the note is marked dirty and saved once for
                    // every returned reminder.
                    note.dirty = true
                    broker.noteDataHelper!!.saveNote(note)
                }
            }
            // Reached for every 200 reply, including one with no reminders.
            syncHandler.resume(syncItem, true)
        }else{
            syncHandler.resumeWithFailure(syncItem)
        }
    }

    override fun failure(restError: APIError) {
        // Server-reported errors are passed on together with the original call, the sync item and
        // the handler.
        broker.failureHandler?.handleError(call, restError, syncItem, syncHandler)
    }

    override fun onFailure(call: Call<APIReminderResponse>, t: Throwable) {
        // Network or conversion failures go to the cloud broker, if one is set.
        broker.cloudBroker?.errorHandle(t, syncItem, syncHandler, call)
    }
}
