/*
 * Turns a synced meeting packet into a notification: a CREATE operation passes the packet's
 * resource id, conference key, user id and conference owner to ZMeetingNotificationHelper.
 */
package com.zoho.notebook.helper

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket
import com.zoho.notebook.sharing.ZMeetingNotificationHelper

class ZMeetingProcessor {


    /**
     * Taken from the application singleton when the processor is constructed, so the application
     * instance must already exist by then.
     */
    private var noteDataHelper : ZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()

    fun showNotification(cloudSyncPacket : CloudSyncPacket){
        // Operation names other than CREATE and DELETE match no branch and do nothing.
        when(cloudSyncPacket.operationName){
            "CREATE" -> {
                ZMeetingNotificationHelper(NoteBookApplication.getInstance().applicationContext).showNotificationForMeetingOnCreate(noteDataHelper,
                    cloudSyncPacket.cloudSyncPacketProperty.resourceId,
                    cloudSyncPacket.cloudSyncPacketProperty.conferenceKey,
                    cloudSyncPacket.cloudSyncPacketProperty.userId,
                    cloudSyncPacket.cloudSyncPacketProperty.conferenceOwner)
            }
            "DELETE" -> {
                // Nothing to do on delete
            }
        }



    }

}
