/*
 * Shows local notifications when another user shares a note, notebook, whiteboard, noteboard or
 * collection, and a separate notification for an auto-saved recording. Each fetch method chains
 * asynchronous PrivateSharingCloudBroker requests. The first request's success callback starts a
 * second broker for share details. That callback reads local share data through
 * PrivateShareDataHelper to find who shared the item. If the sharer's entityId equals the
 * signed-in account's zuid, nothing is shown; otherwise ZNoteDataHelper creates a notification
 * record and ZNotificationUtils displays it. Nesting fixes the order of steps, and the onFailure
 * overrides only log the code.
 */
package com.zoho.notebook.sharing

import android.content.Context
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_reminder.reminder.utils.ZNotificationUtils
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket

/**
 * Keeps only the Android context, which the brokers and ZNotificationUtils need; each method
 * builds its own brokers and helpers, so calls share no state except data stored through
 * noteDataHelper.
 */
class ShareNotificationHelper constructor(private val context: Context)  {

    /**
     * Chains three requests for the note named by newNoteId: note detail, then share detail, then
     * a deferred download of the note, and notifies only after the download succeeds.
     */
    fun fetchShareNoteDetailsAndShowNotification(newNoteId: String, noteDataHelper: ZNoteDataHelper) {
        Log.d("Notes", "Fetching Shared note details")
        val privateSharingCloudBroker = PrivateSharingCloudBroker(context,noteDataHelper, object : PrivateSharingCloudBroker.Adapter() {

            override fun onFailure(code: Int?) {
                super.onFailure(code)
                // code is nullable, so toString() logs the text "null" when no code is given.
                Log.e("Notes", "Failed:", code.toString())
            }

            override fun onSharedNoteDetailSuccess(noteId: Long) {
                super.onSharedNoteDetailSuccess(noteId)
                // The second request gets its own broker and adapter, so its callbacks are handled
                // apart from the first request's.
                val privateSharingCloudBroker = PrivateSharingCloudBroker(context,noteDataHelper, object : PrivateSharingCloudBroker.Adapter() {

                    override fun onFailure(code: Int?) {
                        super.onFailure(code)
                        Log.e("Notes", "Failed:", code.toString())
                    }

                    override fun onShareDetailSuccess(entityId: Long) {
                        super.onShareDetailSuccess(entityId)
                        // The note read here is only what gets passed to the download; it is a var
                        // so that onSuccess can replace it with the copy read after the download.
                        var note = noteDataHelper.getNoteForId(entityId)
                        val privateShareDataHelper = PrivateShareDataHelper(noteDataHelper)
                        // Finds the lookup that records who shared this entity; with no lookup or
                        // no sharedByUserId the chain ends silently and no notification appears.
                        val zSharedLookUp = privateShareDataHelper.getShareLookUpForSharedBy(entityId, 1)
                        if (zSharedLookUp != null && zSharedLookUp.sharedByUserId != null) {
                            val zShareEntity = PrivateShareDataHelper(noteDataHelper).getShareUserForId(zSharedLookUp.sharedByUserId!!)
                            // A missing share user also ends the chain here, before any download
                            // is started.
                            if (zShareEntity != null) {
                                val privateSharingCloudBroker = PrivateSharingCloudBroker(context,noteDataHelper, object : PrivateSharingCloudBroker.Adapter() {

                                    override fun onFailure(code: Int?) {
                                        super.onFailure(code)
                                        Log.e("Notes", "GCM note download Failed:", code.toString())
                                    }

                                    override fun onSuccess() {
                                        super.onSuccess()
                                        // Skips the notification when the current account shared
                                        // the item itself; by this point the download has already
                                        // finished.
                                        if (zShareEntity.entityId == AccountUtil().zuid) {
                                            Log.d("Notes", "Own note share notification, hence ignored")
                                        } else {
                                            // Re-reads the note after the download so the
                                            // notification uses the stored copy; the !! on note
                                            // and its id throw if it is still missing.
                                            note = noteDataHelper.getNoteForId(entityId)
                                            // The notification record is created first because its
                                            // returned id is what the shown notification is keyed
                                            // by.
                                            val notificationId = noteDataHelper.createNotificationForSharedItem(note!!.id!!, 8)
                                            ZNotificationUtils(context).showNoteSharedNotification(note!!, zShareEntity.full_name!!, notificationId, zShareEntity.entityId!!)
                                        }
                                    }
                                })
                                privateSharingCloudBroker.downloadSharedWithMeNoteDeferred(note)
                            }
                        }
                    }
                })
                // Only runs after the note detail succeeded, and is keyed by the same remote id
                // newNoteId, not by the local noteId.
                privateSharingCloudBroker.getShareNoteShareDetailDeffered(newNoteId)
            }
        })
        // Starts the chain; nothing else happens until onSharedNoteDetailSuccess or onFailure is
        // called back.
        privateSharingCloudBroker.getShareNoteDetailDeffered(newNoteId, false, false, null)
    }

    /**
     * Same pattern for a notebook but with two requests and no download step, so the notification
     * is shown straight from the share-detail callback.
     */
    fun fetchShareNoteBookDetailsAndShowNotification(modelId: String, noteDataHelper: ZNoteDataHelper) {
        val privateSharingCloudBroker = PrivateSharingCloudBroker(context,noteDataHelper, object : PrivateSharingCloudBroker.Adapter() {

            override fun onFailure(code: Int?) {
                super.onFailure(code)
                Log.e("Notes", "Failed:", code.toString())
            }

            override fun onSharedNoteBookDetailSuccess(noteId: Long) {
                super.onSharedNoteBookDetailSuccess(noteId)
                val privateSharingCloudBroker = PrivateSharingCloudBroker(context,noteDataHelper, object : PrivateSharingCloudBroker.Adapter() {
                    override fun onFailure(code: Int?) {
                        super.onFailure(code)
                        Log.e("Notes", "Failed:", code.toString())
                    }

                    override fun onShareDetailSuccess(entityId: Long) {
                        super.onShareDetailSuccess(entityId)
                        val privateShareDataHelper = PrivateShareDataHelper(noteDataHelper)
                        val zSharedLookUp = privateShareDataHelper.getShareLookUpForSharedBy(entityId, 3)
                        if (zSharedLookUp != null && zSharedLookUp.sharedByUserId != null) {
                            val zShareEntity = PrivateShareDataHelper(noteDataHelper).getShareUserForId(zSharedLookUp.sharedByUserId!!)
                            if (zShareEntity != null) {
                                // Same own-share check as the note path: a notebook the current
                                // account shared gets no notification.
                                if (zShareEntity.entityId == AccountUtil().zuid) {
                                    Log.d("Notes", "Own note share notification, hence ignored")
                                } else {
                                    // getNoteBookForId must return a notebook with an id here; the
                                    // !! throws otherwise.
                                    val notebook = noteDataHelper.getNoteBookForId(entityId)
                                    val notificationId = noteDataHelper.createNotificationForSharedItem(notebook!!.id!!, 9)
                                    ZNotificationUtils(context).showNoteBookSharedNotification(notebook, zShareEntity.full_name!!, notificationId, zShareEntity.entityId!!)
                                }
                            }
                        }
                    }
                })
                // Keyed by modelId again rather than by the local id delivered to
                // onSharedNoteBookDetailSuccess.
                privateSharingCloudBroker.getShareNotebookShareDetailDefferred(modelId)
            }
        })
        // Starts the notebook chain; the false flag is passed through to the broker as is.
        privateSharingCloudBroker.getShareNotebookDetailDeffered(modelId, false)
    }

    /**
     * Whiteboard variant: the outer adapter reacts to onShareDetailSuccess rather than a
     * type-specific detail callback.
     */
    fun fetchShareWhiteboardDetailsAndShowNotification(modelId: String,noteDataHelper: ZNoteDataHelper) {
        val privateSharingCloudBroker = PrivateSharingCloudBroker(context,noteDataHelper, object : PrivateSharingCloudBroker.Adapter() {

            override fun onFailure(code: Int?) {
                super.onFailure(code)
                Log.e("Notes", "Failed:", code.toString())
            }

            // The entityId delivered here is not used; the nested request is keyed by modelId.
            override fun onShareDetailSuccess(entityId: Long) {
                val privateSharingCloudBroker = PrivateSharingCloudBroker(context,noteDataHelper, object : PrivateSharingCloudBroker.Adapter() {

                    override fun onFailure(code: Int?) {
                        super.onFailure(code)
                        Log.e("Notes", "Failed:", code.toString())
                    }

                    override fun onShareDetailSuccess(entityId: Long) {
                        super.onShareDetailSuccess(entityId)
                        val privateShareDataHelper = PrivateShareDataHelper(noteDataHelper)
                        val zSharedLookUp = privateShareDataHelper.getShareLookUpForSharedBy(entityId, 10)
                        if (zSharedLookUp != null && zSharedLookUp.sharedByUserId != null) {
                            // Reuses the same PrivateShareDataHelper instance for both the lookup
                            // and the user query.
                            val zShareEntity = privateShareDataHelper.getShareUserForId(zSharedLookUp.sharedByUserId!!)
                            if (zShareEntity != null) {
                                if (zShareEntity.entityId == AccountUtil().zuid) {
                                    Log.d("Notes", "Own note share notification, hence ignored")
                                } else {
                                    // The !! on the whiteboard and its id throws if the share
                                    // detail did not leave a stored whiteboard.
                                    val whiteBoard = noteDataHelper.getWhiteBoardForId(entityId)
                                    val notificationId = noteDataHelper.createNotificationForSharedItem(whiteBoard!!.id!!, 11)
                                    ZNotificationUtils(context).showWhiteboardSharedNotification(whiteBoard, zShareEntity.full_name!!, notificationId, zShareEntity.entityId!!)
                                }
                            }
                        }
                    }
                })
                privateSharingCloudBroker.getSharedWhiteboardShareDetailDefferred(modelId)
            }
        })
        // Starts the whiteboard chain; getSharedWhiteboardShareDetailDefferred runs only after
        // this succeeds.
        privateSharingCloudBroker.getShareWhiteboardDetailDeffered(modelId)
    }

    /**
     * Noteboard variant, with the outer callback also triggered through onShareDetailSuccess.
     */
    fun fetchNoteboardDetailsAndShowNotification(modelId: String, noteDataHelper: ZNoteDataHelper) {
        val privateSharingCloudBroker = PrivateSharingCloudBroker(context,noteDataHelper, object : PrivateSharingCloudBroker.Adapter() {

            override fun onFailure(code: Int?) {
                super.onFailure(code)
                Log.e("Notes", "Failed:", code.toString())
            }

            override fun onShareDetailSuccess(noteId: Long) {
                super.onShareDetailSuccess(noteId)
                val privateSharingCloudBroker = PrivateSharingCloudBroker(context,noteDataHelper, object : PrivateSharingCloudBroker.Adapter() {

                    override fun onFailure(code: Int?) {
                        super.onFailure(code)
                        Log.e("Notes", "Failed:", code.toString())
                    }

                    override fun onShareDetailSuccess(entityId: Long) {
                        super.onShareDetailSuccess(entityId)
                        val zSharedLookUp = PrivateShareDataHelper(noteDataHelper).getShareLookUpForSharedBy(entityId, 8)
                        if (zSharedLookUp != null && zSharedLookUp.sharedByUserId != null) {
                            val zShareEntity = PrivateShareDataHelper(noteDataHelper).getShareUserForId(zSharedLookUp.sharedByUserId!!)
                            if (zShareEntity != null) {
                                if (zShareEntity.entityId == AccountUtil().zuid) {
                                    Log.d("Notes", "Own note share notification, hence ignored")
                                } else {
                                    val board = noteDataHelper.getNoteBoardForId(entityId)
                                    // If the board has no id, let is skipped, notificationId stays
                                    // null and no notification is shown, whereas the other paths
                                    // throw through !! instead.
                                    val notificationId = board.id?.let { noteDataHelper.createNotificationForSharedItem(it, 12) }
                                    if (notificationId != null) {
                                        ZNotificationUtils(context).showNoteBoardSharedNotification(board!!, zShareEntity.full_name!!, notificationId, zShareEntity.entityId!!)
                                    }
                                }
                            }
                        }
                    }
                })
                // Issues the same request for modelId that started this chain.
                privateSharingCloudBroker.getSharedNoteboardShareDetailDeferred(modelId)
            }
        })
        // Starts the noteboard chain; its success callback issues the nested request.
        privateSharingCloudBroker.getSharedNoteboardShareDetailDeferred(modelId)
    }

    /**
     * Collection variant: the shared item is stored and read back as a note group.
     */
    fun fetchShareCollectionDetailsAndShowNotification(modelId: String, noteDataHelper: ZNoteDataHelper) {
        val privateSharingCloudBroker = PrivateSharingCloudBroker(context,noteDataHelper, object : PrivateSharingCloudBroker.Adapter() {

            override fun onFailure(code: Int?) {
                super.onFailure(code)
                Log.e("Notes", "Failed:", code.toString())
            }

            // Waits for onSharedNoteDetailSuccess from the group-detail request before asking for
            // share details.
            override fun onSharedNoteDetailSuccess(noteId: Long) {
                super.onSharedNoteBookDetailSuccess(noteId)
                val privateSharingCloudBroker = PrivateSharingCloudBroker(context,noteDataHelper, object : PrivateSharingCloudBroker.Adapter() {

                    override fun onFailure(code: Int?) {
                        super.onFailure(code)
                        Log.e("Notes", "Failed:", code.toString())
                    }

                    override fun onShareDetailSuccess(entityId: Long) {
                        super.onShareDetailSuccess(entityId)
                        val zSharedLookUp = PrivateShareDataHelper(noteDataHelper).getShareLookUpForSharedBy(entityId, 2)
                        if (zSharedLookUp != null && zSharedLookUp.sharedByUserId != null) {
                            val zShareEntity = PrivateShareDataHelper(noteDataHelper).getShareUserForId(zSharedLookUp.sharedByUserId!!)
                            if (zShareEntity != null) {
                                if (zShareEntity.entityId == AccountUtil().zuid) {
                                    Log.d("Notes", "Own note share notification, hence ignored")
                                } else {
                                    // The !! on the group and its id throws if no group is stored
                                    // for entityId.
                                    val group = noteDataHelper.getNoteGroupForId(entityId)
                                    val notificationId = noteDataHelper.createNotificationForSharedItem(group!!.id!!, 10)
                                    ZNotificationUtils(context).showNotegroupSharedNotification(group, zShareEntity.full_name!!, notificationId, zShareEntity.entityId!!)
                                }
                            }
                        }
                    }
                })
                // Only the group id is known at this point, so the request identifies the group by
                // its id alone, with no note.
                privateSharingCloudBroker.getSharedNoteGroupShareDetailDeferred(null, modelId)
            }
        })
        // Starts the collection chain with modelId as the group id; the false flag is passed
        // through as is.
        privateSharingCloudBroker.getSharedNoteGroupDetailDeferred(modelId, false)
    }


    /**
     * Shows a notification for an auto-saved recording described by a sync packet; returns at once
     * when the packet has no resource id.
     */
    fun showRecordingAutoSaveNotification(cloudSyncPacket: CloudSyncPacket, noteDataHelper: ZNoteDataHelper) {
        val noteUid = cloudSyncPacket.getResourceId() ?: return;
        // A missing packet property, name or service falls back to an empty string, so the
        // notification call never gets null text.
        val resourceName = cloudSyncPacket.getCloudSyncPacketProperty()?.resourceName ?: ""
        val service = cloudSyncPacket.getCloudSyncPacketProperty()?.service ?: ""
        // The remote id is matched against local notes; null means the note is not stored on this
        // device.
        var note = noteDataHelper.getNoteForRemoteId(noteUid);
        // A local note gets a notification record created with the same code 8 used for shared
        // notes. Without one, the id comes from the remote id's hashCode, so a uid whose hashCode
        // is -5 gives -5L and the same uid always gives the same id.
        val notificationId =  if(note != null)
                                    noteDataHelper.createNotificationForSharedItem(note.id!!, 8);
                                else noteUid.hashCode().toLong()
        // note is passed even when null, together with noteUid, resourceName, service and the
        // chosen notificationId.
        ZNotificationUtils(context).showRecordingAutoSaveNotification(note,noteUid, resourceName, service, notificationId);
    }
}
