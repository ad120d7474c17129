/*
 * Handles the reply to a reminders request for shared structured content, stores each returned
 * reminder locally and moves the sync on. When the body code is 200, each reminder is looked up by
 * its remote id. An unknown one is created for the structured content's id with 5 passed as the
 * second argument, and a known one is updated from the server copy. The result goes to
 * ReminderManager. The note that owns the content, not the content itself, is marked dirty and
 * saved. The sync then resumes as a success, even for an empty list. Other body codes resume with
 * failure, and API and transport errors go to the broker's handlers.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import android.content.Context

import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_reminder.reminder.ReminderManager
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIReminderResponse

import okhttp3.Headers

import retrofit2.Call

class RemindersForSharedSmartCallback(private val broker: PrivateSharingCloudBroker,private val call: Call<APIReminderResponse>, private val syncItem: ZSyncCapsule?, private val syncHandler: SyncHandler, private val zStructuredContent: ZStructuredContent, context: Context) : APICallback<APIReminderResponse>(context){
    override fun success(apijsonResponse: APIReminderResponse?, headers: Headers, responseCode: Int) {
        if(apijsonResponse?.code == 200){
            val reminders = apijsonResponse.reminders
            reminders?.let { it ->
                it.takeIf { it.isNotEmpty() }
                        ?.forEach { r ->
                            val reminderForRemoteId = broker.noteDataHelper?.getReminderForRemoteId(r.reminder_id)
                            // The value stays null when the broker has no cloudBrokerHelper, and
                            // null is still handed to handleReminder.
                            var reminder : ZReminder? = null
                            if (reminderForRemoteId == null) {
                                broker.cloudBroker?.cloudBrokerHelper?.let {
                                    reminder = it.createReminder(zStructuredContent.id, 5, r)
                                }
                            } else {
                                broker.cloudBroker?.cloudBrokerHelper?.let {
                                    reminder = it.copyReminder(r, reminderForRemoteId)
                                }
                            }
                            ReminderManager(broker.context!!).handleReminder(reminder)
                    // The content's owning note is what gets marked dirty, and it is saved once
                    // for every reminder in the loop.
                    zStructuredContent.zNote.dirty = true
                    broker.noteDataHelper!!.saveNote(zStructuredContent.zNote)
                }
            }
            // Reached for every 200 reply, including one whose reminders are null or empty.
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
