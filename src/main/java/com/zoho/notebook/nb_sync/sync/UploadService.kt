/*
 * Runs file-note uploads as an Android foreground service. The companion starters check
 * connectivity, the "uploadFilesOnWifi" preference and pending work, then start the service with
 * an "action" extra that onStartCommand dispatches. For each note, checkAndCreateNote creates the
 * file card on the server, checkIdAndUpload gets an upload id if needed, and uploadFile sends the
 * first resource; if that fails, uploadViaNB is used and then updates the file card. Success and
 * failure callbacks report back through onUploadServiceSuccess, which either tears the service
 * down or, in ACTION_PROCESS_PENDING mode, moves on to the next pending note. Companion state
 * (currentAction and the processed id lists) lives outside any instance, and currentAction also
 * works as a busy flag that turns new start requests into a pending-processing request.
 */
package com.zoho.notebook.nb_sync.sync

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.R
import com.zoho.notebook.nb_sync.sync.api.NoteCloudBroker
import com.zoho.notebook.nb_sync.sync.api.ResourceCloudBroker
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIResourceResponse
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.runOnUiThread
import retrofit2.Call
import java.io.File

/**
 * Keeps the active Retrofit upload calls so dismissNotification can cancel them, and so progress
 * callbacks can stop an upload when its note or resource has been removed.
 */
class UploadService : Service() {

    /**
     * Rebuilt on every progress update; only the latest built notification is kept here.
     */
    private var notification: Notification? = null
    /**
     * Assigned only in buildNotification, so the ?. notify and cancel calls do nothing until the
     * first notification of the session has been built.
     */
    var notificationManager: NotificationManager? = null
    /**
     * Set from the current note id in checkAndCreateNote, so startForeground, progress updates and
     * cancel all target the notification of the note being uploaded.
     */
    var notificationId = -1
    /**
     * Upload call started by uploadFile through the UDS path; set to null once it has been
     * cancelled because the resource was removed.
     */
    var call: Call<ResponseBody>? = null
    /**
     * Upload call started by uploadViaNB, which is the fallback when the UDS upload fails.
     */
    var nbCall: Call<APIResourceResponse>? = null

    companion object {

        /**
         * Shared by buildNotification and sendNotification; the channel itself is created only on
         * Android O and later.
         */
        const val NOTIFICATION_CHANNEL_ID = "FILE_UPLOAD_CHANNEL"
        /**
         * Value of the "actionType" key in the Bundles that sendSyncStartedEvent and
         * sendSyncFinishedEvent post on EventBus.
         */
        @JvmField
        val EVENT_TYPE_SYNC_STATUS = "SYNC_STATUS"
        /**
         * Idle marker: the starters only launch the service while currentAction holds this value,
         * and dismissNotification(true) restores it.
         */
        val ACTION_DEFAULT = "Default"
        /**
         * Handled in onStartCommand by cancelling uploads and aborting the session;
         * onUploadServiceSuccess also tears down when this is the mode.
         */
        @JvmField
        val ACTION_STOP = "ACTION_STOP"
        /**
         * Makes the service drain every pending note. The starters also switch to this mode when
         * an upload is already running, so the running service continues with pending notes
         * instead of stopping.
         */
        @JvmField
        val ACTION_PROCESS_PENDING = "ACTION_PROCESS_PENDING"
        /**
         * Uploads the single note given by the "noteId" extra, then tears the service down.
         */
        @JvmField
        val ACTION_UPLOAD_FILE_NOTE = "ACTION_UPLOAD_FILE_NOTE"

        //Keeps track of processed resource ids during a uploadService session. Do not process a note again if there is a error.
        val processedResourceIds = arrayListOf<Long>()
        /**
         * Note ids already handed to checkAndCreateNote. Both lists are cleared only by
         * dismissNotification(true), so within one session the pending loop does not pick an
         * already tried note or resource again.
         */
        val processedNoteIds = arrayListOf<Long>()

        /**
         * Set from the intent in onStartCommand and switched to ACTION_PROCESS_PENDING by a busy
         * start request. It returns to ACTION_DEFAULT one second after dismissNotification(true).
         */
        var currentAction = ACTION_DEFAULT

        /**
         * Runs the same two queries, in the same order, as processPendingNoteCreations. It returns
         * true as soon as either filtered list is non-empty.
         */
        private fun hasPendingRecords(): Boolean {
            val zNoteDataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
            val waitingFileNotes = refineNoteList(zNoteDataHelper.fileNotesWithoutRemoteId)
            if (waitingFileNotes.isNotEmpty()) {
                return true
            }
            // The "note/file" template id narrows the resource query to resources of file cards
            // that have no remote id yet.
            val zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/file")
            val waitingFileCardResources = refineResourceList(zNoteDataHelper.getFileCardResourcesWithEmptyRemoteId(zNoteTypeTemplate.id))
            if (waitingFileCardResources.isNotEmpty()) {
                return true
            }
            return false
        }

        /**
         * Keeps notes that were not tried in this session, are not removed, and whose errorMsg is
         * not "9203". The condition reduces to errorMsg != "9203": a null errorMsg or "Note Update
         * Failed" keeps the note, and "9203" drops it.
         */
        private fun refineNoteList(noteList: List<ZNote>): ArrayList<ZNote> {
            val refinedList = arrayListOf<ZNote>()
            for (note in noteList) {
                if (!processedNoteIds.contains(note.id) && !note.removed) {
                    if (note.errorMsg.isNullOrEmpty() || note.errorMsg != "9203")
                        refinedList.add(note)
                }
            }
            return refinedList
        }

        //Filter out and return resources that do not have a error and whose note does not have a error
        private fun refineResourceList(resourceList: List<ZResource>): ArrayList<ZResource> {
            val refinedList = arrayListOf<ZResource>()
            val dataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
            for (resource in resourceList) {
                // The parent note is looked up for every resource, before the processed and
                // removed checks.
                val resourceNote = dataHelper.getNoteForId(resource.noteId)
                if (!processedResourceIds.contains(resource.id) && !resource.removed) {
                    // Checks run in order: the resource's own error, then whether the parent note
                    // was already tried or is removed, then the parent note's error. Any match
                    // skips the resource.
                    if (!resource.errorMsg.isNullOrEmpty() && resource.errorMsg == "9203") {
                        continue
                    } else if (processedNoteIds.contains(resource.noteId) || resourceNote.removed) {
                        continue
                    } else if (!resourceNote.errorMsg.isNullOrEmpty() && resourceNote.errorMsg == "9203") {
                        continue
                    }
                    refinedList.add(resource)
                }
            }
            return refinedList
        }

        /**
         * Does nothing while offline. It starts only when the preference is true (the default) or
         * the device is on Wi-Fi. If another upload is running, noteId is not stored; only the
         * mode changes, so this note is reached later through the pending queries.
         */
        fun startUploadService(noteId: Long) {
            if (currentAction == ACTION_DEFAULT) {
                if (NetworkUtil.isOnline()) {
                    if (PreferenceManager.getDefaultSharedPreferences(NoteBookBaseApplication.getInstance().applicationContext).getBoolean("uploadFilesOnWifi", true) || NetworkUtil.isOnlineOnWifi()) {
                        val intent = Intent(NoteBookBaseApplication.getInstance().applicationContext, UploadService::class.java)
                        intent.putExtra("action", ACTION_UPLOAD_FILE_NOTE)
                        intent.putExtra("noteId", noteId)
                        // On O and later a service started this way must call startForeground soon
                        // after. buildNotification makes that call when checkAndCreateNote
                        // prepares a note.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            NoteBookBaseApplication.getInstance().applicationContext.startForegroundService(intent)
                        } else {
                            NoteBookBaseApplication.getInstance().applicationContext.startService(intent)
                        }
                    } else {
                        Log.d("SyncManager", "File Upload on cellular data not enabled. Not starting service")
                    }
                }
            } else {
                Log.d("SyncManager", "Another Upload In Progress, New requests will be attempted later")
                currentAction = ACTION_PROCESS_PENDING
            }
        }

        /**
         * Uses the same gates as startUploadService and also requires hasPendingRecords, so the
         * service is not launched when the queue is empty.
         */
        fun startUploadServiceForPendingNotes() {
            if (currentAction == ACTION_DEFAULT) {
                if (NetworkUtil.isOnline()) {
                    if (PreferenceManager.getDefaultSharedPreferences(NoteBookBaseApplication.getInstance().applicationContext).getBoolean("uploadFilesOnWifi", true) || NetworkUtil.isOnlineOnWifi()) {
                        if (hasPendingRecords()) {
                            val intent = Intent(NoteBookBaseApplication.getInstance().applicationContext, UploadService::class.java)
                            intent.putExtra("action", ACTION_PROCESS_PENDING)
                            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                NoteBookBaseApplication.getInstance().applicationContext.startForegroundService(intent)
                            } else {
                                NoteBookBaseApplication.getInstance().applicationContext.startService(intent)
                            }
                        } else {
                            Log.d("SyncManager", "No Pending Records to upload. Not Starting service")
                        }
                    } else {
                        Log.d("SyncManager", "File Upload on cellular data not enabled. Not starting service")
                    }
                }
            } else {
                Log.d("SyncManager", "Another Upload In Progress, New requests will be attempted later")
                currentAction = ACTION_PROCESS_PENDING
            }
        }

    }

    /**
     * Builds the first notification at 0 of 100 with no sound and creates the low-importance
     * channel on O and later. It then promotes the service to the foreground under notificationId,
     * and also stores the NotificationManager that later updates use.
     */
    private fun buildNotification(fileName: String) {
        val intent = Intent(this, NoteBookBaseApplication.getMainLaunchActivity())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent: PendingIntent
        // FLAG_IMMUTABLE is added from M on. FLAG_ONE_SHOT and the CLEAR_TOP launch of the main
        // activity are the same on both branches.
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)
        }

        val mBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
        mBuilder.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
        mBuilder.setContentTitle(fileName)
        mBuilder.setContentText(getString(R.string.uploading))
        mBuilder.setProgress(100, 0, false)
        mBuilder.setOngoing(true)
        mBuilder.setSound(null)
        mBuilder.setContentIntent(pendingIntent)
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, getString(R.string.file_upload_channel), importance)
            notificationManager?.createNotificationChannel(mChannel)
        }
        notification = mBuilder.build()

        /*
        * invoking start foreground will make sure that the service is a foreground service
        * for android >= O
        * */
        startForeground(notificationId, notification)

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // When the extra is missing, toString() on a null String? gives the string "null", which
        // matches none of the actions below.
        currentAction = intent?.getStringExtra("action").toString()
        val action = intent?.getStringExtra("action")
        if (action == ACTION_STOP) {
            dismissNotification(true)
        } else if (action == ACTION_PROCESS_PENDING) {
            processPendingNoteCreations()
        } else if (ACTION_UPLOAD_FILE_NOTE == action) {
            // Falls back to -1 when the extra is missing; checkAndCreateNote then looks up note id
            // -1.
            val noteId = intent!!.getLongExtra("noteId", -1L)
            checkAndCreateNote(noteId)
        }
        // The system will not restart the service after killing it; leftover work is found the
        // next time a starter runs.
        return Service.START_NOT_STICKY
    }

    /**
     * Cancels both upload calls that are not already cancelled and removes the current note's
     * notification. With abortProcess false, the processed lists are kept so the pending loop
     * skips finished notes. With true, the session is reset and, after one second, the service
     * leaves the foreground and currentAction returns to ACTION_DEFAULT so new starts are
     * accepted.
     */
    fun dismissNotification(abortProcess: Boolean) {
        if (call != null && !call!!.isCanceled) {
            call?.cancel()
        }
        if (nbCall != null && !nbCall!!.isCanceled) {
            nbCall?.cancel()
        }
        notificationManager?.cancel(notificationId)
        if (abortProcess) {
            processedResourceIds.clear()
            processedNoteIds.clear()
            // Handler() binds to the calling thread's Looper, so this path must run on a thread
            // that has one.
            val handler = Handler()
            handler.postDelayed({
                try {
                    stopForeground(true)
                    currentAction = ACTION_DEFAULT
                } catch (e: Exception) {
                    Log.logException(e)
                }
            }, 1000)
        }
    }

    /**
     * Uses the stored file name or, if it is empty, "Untitled." plus the extension mapped from the
     * mime type, or else the extension of the path. For example, an empty name with a mime type
     * mapping to "pdf" gives "Untitled.pdf". The result is passed through
     * CommonUtils.getValidFileName, and a null result becomes "".
     */
    private fun getFileNameFromResource(resource: ZResource): String {
        val resourcePath = resource.path
        var fileName = resource.fileName
        if (TextUtils.isEmpty(fileName)) {
            fileName = if (TextUtils.isEmpty(ZResource.getExtension(resource.mimeType))) {
                "Untitled." + StorageUtils.getExtensionFromPath(resourcePath)
            } else {
                "Untitled." + ZResource.getExtension(resource.mimeType)
            }
        }
        // When the path extension comes back as the string "null", this replaces even a non-empty
        // stored name with the path's base name.
        if (StorageUtils.getExtensionFromPath(resourcePath) == "null") {
            fileName = StorageUtils.getFilenameWithoutExtension(resourcePath)
        }

        return CommonUtils.getValidFileName(fileName).orEmpty()
    }

    /**
     * Called after both successes and failures. Single-note and stop modes end the session.
     * Pending mode removes only the finished note's notification and keeps the processed lists
     * before looking for the next note. Any other currentAction value leaves everything as it is.
     */
    fun onUploadServiceSuccess() {
        if (currentAction == ACTION_STOP || currentAction == ACTION_UPLOAD_FILE_NOTE) {
            dismissNotification(true)
        } else if (currentAction == ACTION_PROCESS_PENDING) {
            dismissNotification(false)
            processPendingNoteCreations()
        }
    }

    /**
     * Notes without a remote id are handled first; only when none remain does it take the parent
     * note of the first waiting file-card resource. The processed lists exclude anything already
     * tried in this session, and an empty queue ends the session.
     */
    private fun processPendingNoteCreations() {
        val zNoteDataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
        val waitingFileNotes = refineNoteList(zNoteDataHelper.fileNotesWithoutRemoteId)
        if (waitingFileNotes.size > 0) {
            val noteId = waitingFileNotes[0].id
            checkAndCreateNote(noteId)
        } else {
            val zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/file")
            val waitingFileCardResources = refineResourceList(zNoteDataHelper.getFileCardResourcesWithEmptyRemoteId(zNoteTypeTemplate.id))
            if (waitingFileCardResources.size > 0) {
                val noteId = waitingFileCardResources[0].noteId
                checkAndCreateNote(noteId)
            } else {
                Log.d("SyncManager", "No More Pending File Cards. Killing upload service")
                dismissNotification(true)
            }
        }
    }

    /**
     * Rebuilds the whole notification at uploadProgress of 100 and reposts it under the same id,
     * which replaces the one shown. Unlike buildNotification, it neither calls startForeground nor
     * creates the channel.
     */
    fun sendNotification(uploadProgress: Int, fileName: String) {
        val intent = Intent(this, NoteBookBaseApplication.getMainLaunchActivity())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent: PendingIntent
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)
        }

        val mBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
        mBuilder.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
        mBuilder.setContentTitle(fileName)
        mBuilder.setContentText(getString(R.string.uploading))
        mBuilder.setProgress(100, uploadProgress, false)
        mBuilder.setOngoing(true)
        mBuilder.setContentIntent(pendingIntent)
        notification = mBuilder.build()
        notificationManager?.notify(notificationId, notification)
    }

    /**
     * On success, deletes the note's and resource's sync capsules if they exist. On failure, only
     * the note capsule's status is changed and saved. In both cases a status event for the note is
     * posted. Callers pass -1 as resourceId when no resource applies.
     */
    fun sendSyncFinishedEvent(uploadSuccess: Boolean, noteId: Long, resourceId: Long) {
        val dataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
        val capsuleHelper = ZSyncCapsuleHelper(this.applicationContext, dataHelper)
        val noteCapsule = capsuleHelper.getSyncCapsuleForModelIdAndType(301, noteId)
        val resourceCapsule = capsuleHelper.getSyncCapsuleForModelIdAndType(401, resourceId)
        if (uploadSuccess) {
            if (noteCapsule != null)
                capsuleHelper.delete(noteCapsule)
            if (resourceCapsule != null)
                capsuleHelper.delete(resourceCapsule)
        } else {
            if (noteCapsule != null) {
                noteCapsule.status = 8012
                capsuleHelper.saveSyncCapsule(noteCapsule)
            }
        }
        val bundle = Bundle()
        bundle.putString("actionType", EVENT_TYPE_SYNC_STATUS)
        bundle.putLong("noteId", noteId)
        bundle.putInt("status", 8014)
        EventBus.getDefault().post(bundle)
    }

    /**
     * Saves the note capsule with the same status value that the posted event carries, when such a
     * capsule exists.
     */
    private fun sendSyncStartedEvent(noteId: Long) {
        val dataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
        val capsuleHelper = ZSyncCapsuleHelper(this.applicationContext, dataHelper)
        val noteCapsule = capsuleHelper.getSyncCapsuleForModelIdAndType(301, noteId)
        noteCapsule?.let {
            it.status = 8013
            capsuleHelper.saveSyncCapsule(it)
        }
        val bundle = Bundle()
        bundle.putString("actionType", EVENT_TYPE_SYNC_STATUS)
        bundle.putLong("noteId", noteId)
        bundle.putInt("status", 8013)
        EventBus.getDefault().post(bundle)
    }

    /**
     * Called on the NB success path just before updateFileNoteCard, so the saved status is in
     * place before the card update starts.
     */
    fun setUpdateStatusToNote(noteId: Long) {
        val dataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
        val note = dataHelper.getNoteForId(noteId)
        note.constructiveSyncStatus = 4
        dataHelper.saveNote(note)
    }

    /**
     * Fetches a token, then asks the server to update the file card. A missing local note counts
     * as finished so the queue keeps moving. A token failure aborts the whole session.
     */
    fun updateFileNoteCard(noteId: Long) {
        val dataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
        val note = dataHelper.getNoteForId(noteId)
        if (note == null) {
            Log.d("SyncManager", "UploadService : Note is null")
            onUploadServiceSuccess()
            return
        }
        val accountUtil = AccountUtil()
        accountUtil.getOAuthToken(accountUtil.zuid, object : ExtendedIamCallback() {
            override fun onTokenFetchComplete(iamToken: IAMToken) {
                NoteCloudBroker.updateFileCard(noteId, iamToken.token, object : NoteCloudBroker.CallbackAdapter() {
                    override fun onFailure(code: Int?, apiError: APIError?, call: Call<*>?) {
                        super.onFailure(code, apiError, call)
                        // 1051: the note was deleted on the server
                        if (code != null && code == 1051) {
                            Log.e("SyncManager", "Note Update Failed, deleted notecard handle")
                            // The note is reloaded because the local copy may have changed while
                            // the request was running.
                            val reloadedNote = dataHelper.getNoteForId(noteId)
                            if (reloadedNote != null)
                                dataHelper.removeNote(reloadedNote)
                        } else {
                            val reloadedNote = dataHelper.getNoteForId(noteId)
                            // An empty server message is replaced by "Note Update Failed", so the
                            // stored errorMsg is never empty after a failure.
                            if (apiError?.message.isNullOrEmpty()) {
                                reloadedNote.errorMsg = "Note Update Failed"
                            } else {
                                reloadedNote.errorMsg = apiError?.message
                            }
                            dataHelper.saveNote(reloadedNote)
                            Log.e("SyncManager", reloadedNote.errorMsg)
                        }
                        // Both failure branches report a failed sync for the note and then
                        // continue with the session.
                        sendSyncFinishedEvent(false, noteId, -1)
                        onUploadServiceSuccess()
                    }

                    override fun onNoteUpdated(mZNote: ZNote) {
                        super.onNoteUpdated(mZNote)
                        onUploadServiceSuccess()
                        Log.d("SyncManager", "File Note Updated")
                    }

                })
            }

            // A token failure ends the whole session, clearing the processed lists, instead of
            // moving on to the next note.
            override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
                Log.logException(iamErrorCodes.trace)
                Analytics.logEvent("APIUtil", "ERROR", "OAUTH_FETCH")
                Log.e("APIUtil", "OAuth Token Fetch failed: ${iamErrorCodes.description}, $iamErrorCodes")
                dismissNotification(true)
            }

            override fun onTokenFetchInitiated() {
                Log.d("Notes", "Token fetch init")
            }

        })
    }

    /**
     * Uploads through the UDS path using the upload id stored on the resource. A removed resource
     * or note is skipped as finished. The resource is marked processed before the request, so a
     * failure is not retried from the queue. If this path fails, uploadViaNB is tried with the
     * same token.
     */
    fun uploadFile(resource: ZResource, fileName: String, iamToken: IAMToken) {
        var startTime = -1L
        if (resource.removed || resource.zNote.removed) {
            onUploadServiceSuccess()
            return
        }
        if (!processedResourceIds.contains(resource.id)) {
            processedResourceIds.add(resource.id)
        }
        val broker = ResourceCloudBroker()
        call = broker.uploadFileToUDS(resource, resource.uploadIdResponse, iamToken.token, object : ResourceCloudBroker.CallbackAdapter() {
            override fun onFailure(code: Int?, apiError: APIError?, call: Call<*>?) {
                super.onFailure(code, apiError, call)
                Log.d("SyncManager", "UploadService Failed Falling back to NB create : code : " + code)
                uploadViaNB(resource, fileName, iamToken)
            }

            override fun onUploadProgress(progress: Int) {
                super.onUploadProgress(progress)
                // The duration is measured from the first progress report of 0 or 1. If no such
                // report comes, startTime stays -1.
                if (startTime == -1L) {
                    if (progress <= 1)
                        startTime = System.currentTimeMillis()
                }
                sendNotification(progress, fileName)
                // Re-reads the resource on the main thread to see whether it or its note was
                // removed during the upload. If so, the call is cancelled and set to null, so
                // later progress callbacks skip this check, and the session moves on.
                runOnUiThread {
                    val dataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
                    val resourceModel = dataHelper.getResourceForId(resource.id)
                    if (call != null) {
                        if (resourceModel.removed || resourceModel.zNote.removed) {
                            Log.d("SyncManager", "Note or resource permanently deleted. Stopping upload for this file")
                            notificationManager?.cancel(notificationId)
                            if (!call!!.isCanceled) {
                                call?.cancel()
                                call = null
                            }
                            onUploadServiceSuccess()
                        }
                    }
                }
            }

            // Reports success and continues. The note itself is not updated here; that waits for
            // the later sync event named in the log.
            override fun onUploadSuccess() {
                super.onUploadSuccess()
                val now = System.currentTimeMillis()
                Log.d("SyncManager", "Time taken to upload via UDS: " + (now - startTime))
                sendSyncFinishedEvent(true, resource.noteId, resource.id)
                onUploadServiceSuccess()
                Log.d("SyncManager", "File Resource Updated. Note will be updated once sync event is received.")
            }
        })
    }

    /**
     * Fallback upload. It skips removed resources and notes as finished, and returns early when
     * the resource has no path or the file at that path does not exist.
     */
    fun uploadViaNB(resource: ZResource, fileName: String, iamToken: IAMToken) {
        var startTime = -1L
        if (resource.removed || resource.zNote.removed) {
            onUploadServiceSuccess()
            return
        }
        if (TextUtils.isEmpty(resource.path)) {
            Log.e("UploadService", "Resource does not have a path")
            return
        }
        val resourceFile = File(resource.path)
        if (!resourceFile.exists()) {
            Log.e("UploadService", "Resource  is not in the path, marking resource as synced.")
            return
        }
        val broker = ResourceCloudBroker()
        nbCall = broker.uploadResourceToNB(resource, iamToken.token, object : ResourceCloudBroker.CallbackAdapter() {
            override fun onFailure(code: Int?, apiError: APIError?, call: Call<*>?) {
                super.onFailure(code, apiError, call)
                sendSyncFinishedEvent(false, resource.noteId, resource.id)
                val dataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
                val resourceModel = dataHelper.getResourceForId(resource.id)
                // With no server message, the code is embedded in the error; for example, code 500
                // gives "File Creation Failed in  NB create : code : 500".
                if (apiError?.message.isNullOrEmpty()) {
                    resourceModel?.errorMsg = "File Creation Failed in  NB create : code : " + code
                } else {
                    resourceModel?.errorMsg = apiError?.message
                }
                // The failure event is posted before the error is saved, and the session continues
                // after the save.
                dataHelper.saveResource(resourceModel)
                Log.d("SyncManager", resourceModel?.errorMsg)
                onUploadServiceSuccess()
            }

            override fun onUploadProgress(progress: Int) {
                super.onUploadProgress(progress)
                if (startTime == -1L) {
                    if (progress <= 1)
                        startTime = System.currentTimeMillis()
                }
                sendNotification(progress, fileName)
                runOnUiThread {
                    val dataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
                    val resourceModel = dataHelper.getResourceForId(resource.id)
                    if (nbCall != null) {
                        if (resourceModel.removed || resourceModel.zNote.removed) {
                            Log.d("SyncManager", "Note or resource permanently deleted. Stopping upload for this file")
                            notificationManager?.cancel(notificationId)
                            if (!nbCall!!.isCanceled) {
                                nbCall?.cancel()
                                nbCall = null
                            }
                            onUploadServiceSuccess()
                        }
                    }
                }
            }

            // The file card update that follows calls onUploadServiceSuccess when it completes, so
            // this callback does not call it directly.
            override fun onUploadSuccess() {
                super.onUploadSuccess()
                val now = System.currentTimeMillis()
                Log.d("SyncManager", "Time taken to upload via NB: " + (now - startTime))
                setUpdateStatusToNote(resource.noteId)
                updateFileNoteCard(resource.noteId)
                sendSyncFinishedEvent(true, resource.noteId, resource.id)
            }
        })
    }

    /**
     * Only the note's first resource is used. The notification is built before any network work,
     * which also satisfies the startForeground requirement. The note is marked processed before
     * the token is fetched. A missing note or a note without resources counts as finished.
     */
    fun checkAndCreateNote(noteId: Long) {
        // The Long note id is converted with toInt(), and that value becomes the notification id
        // for this note.
        notificationId = noteId.toInt()
        val dataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
        val note = dataHelper.getNoteForId(noteId)
        if (note == null) {
            onUploadServiceSuccess()
            return
        }
        if (note.resources.size > 0) {
            val resource = note.resources[0] as ZResource
            val fileName = getFileNameFromResource(resource)
            // Must run before sendNotification, because it sets notificationManager and calls
            // startForeground.
            buildNotification(fileName)
            sendNotification(1, fileName)
            sendSyncStartedEvent(noteId)

            if (!processedNoteIds.contains(note.id)) {
                processedNoteIds.add(note.id)
            }

            val accountUtil = AccountUtil()
            accountUtil.getOAuthToken(accountUtil.zuid, object : ExtendedIamCallback() {
                override fun onTokenFetchComplete(iamToken: IAMToken) {
                    NoteCloudBroker.createFileCard(noteId, iamToken.token, object : NoteCloudBroker.CallbackAdapter() {
                        override fun onFailure(code: Int?, apiError: APIError?, call: Call<*>?) {
                            super.onFailure(code, apiError, call)
                            // The note is reloaded so the error is saved on the current stored
                            // copy.
                            val reloadedNote = (NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper).getNoteForId(noteId)
                            if (apiError?.message.isNullOrEmpty()) {
                                reloadedNote.errorMsg = "File Note creation failed"
                            } else {
                                reloadedNote.errorMsg = apiError?.message
                            }
                            (NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper).saveNote(reloadedNote)
                            Log.e("SyncManager", reloadedNote.errorMsg)
                            // Here the session continues before the failure event is posted, the
                            // reverse of the order used in the resource failure handlers.
                            onUploadServiceSuccess()
                            sendSyncFinishedEvent(false, noteId, -1)
                        }

                        override fun onNoteCreated(mZNote: ZNote) {
                            super.onNoteCreated(mZNote)
                            if (mZNote.resources.size > 0) {
                                // The note returned by the server supplies the resource id that is
                                // uploaded next.
                                checkIdAndUpload((mZNote.resources[0] as ZResource).id)
                            }
                        }
                    })
                }

                override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
                    Log.logException(iamErrorCodes.trace)
                    Analytics.logEvent("APIUtil", "ERROR", "OAUTH_FETCH")
                    Log.e("APIUtil", "OAuth Token Fetch failed: ${iamErrorCodes.description}, $iamErrorCodes")
                    dismissNotification(true)
                }

                override fun onTokenFetchInitiated() {
                    Log.d("Notes", "Token fetch init")
                }

            })
        } else {
            onUploadServiceSuccess()
        }
    }

    /**
     * Reloads the resource, builds its file name and fetches a token. If no upload id is stored
     * yet, it requests one first. A missing resource counts as finished.
     */
    fun checkIdAndUpload(resourceId: Long) {
        val dataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
        val resource = dataHelper.getResourceForId(resourceId)
        if (resource == null) {
            Log.d("SyncManager", "UploadService : Resource is null")
            onUploadServiceSuccess()
            return
        }
        val fileName = getFileNameFromResource(resource)
        val accountUtil = AccountUtil()
        accountUtil.getOAuthToken(accountUtil.zuid, object : ExtendedIamCallback() {
            override fun onTokenFetchComplete(iamToken: IAMToken) {
                if (resource.uploadIdResponse.isNullOrEmpty()) {
                    val broker = ResourceCloudBroker()
                    broker.getUploadIdForResource(resourceId, iamToken.token, object : ResourceCloudBroker.CallbackAdapter() {
                        override fun onFailure(code: Int?, apiError: APIError?, call: Call<*>?) {
                            super.onFailure(code, apiError, call)
                            val resourceModel = dataHelper.getResourceForId(resourceId)
                            if (apiError?.message.isNullOrEmpty()) {
                                // With no server message, the code is embedded, for example
                                // "getUploadId failed: 404".
                                resourceModel?.errorMsg = "getUploadId failed: $code"
                            } else {
                                resourceModel?.errorMsg = apiError?.message
                            }
                            dataHelper.saveResource(resourceModel)
                            Log.d("SyncManager", resourceModel?.errorMsg)
                            onUploadServiceSuccess()
                            sendSyncFinishedEvent(false, resource.noteId, resource.id)
                        }

                        override fun onGetUploadId(uploadIdObj: String) {
                            super.onGetUploadId(uploadIdObj)
                            // The upload id is saved before uploading, so a later attempt for this
                            // resource skips the getUploadId request.
                            resource.uploadIdResponse = uploadIdObj
                            dataHelper.saveResource(resource)
                            uploadFile(resource, fileName, iamToken)
                        }

                    })
                } else {
                    uploadFile(resource, fileName, iamToken)
                }
            }

            // A token failure ends the whole session, as in the other token callbacks.
            override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
                Log.logException(iamErrorCodes.trace)
                Analytics.logEvent("APIUtil", "ERROR", "OAUTH_FETCH")
                Log.e("APIUtil", "OAuth Token Fetch failed: ${iamErrorCodes.description}, $iamErrorCodes")
                dismissNotification(true)
            }

            override fun onTokenFetchInitiated() {
                Log.d("Notes", "Token fetch init")
            }

        })
    }

}
