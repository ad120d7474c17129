/*
 * Runs file-note uploads one note at a time as a foreground IntentService with a progress
 * notification. startUploadService sends ACTION_UPLOAD_FILE_NOTE, and onHandleIntent stores the
 * action in the companion's currentAction before dispatching. checkAndCreateNote goes foreground,
 * marks the note as processed and hands the rest to UploadFileNoteCardCallback through an OAuth
 * token request. Each item ends in onUploadServiceSuccess, which either stops the service or,
 * under ACTION_PROCESS_PENDING, picks the next pending note through processPendingNoteCreations.
 * The companion lists of processed note and resource ids live for the whole process and stop an
 * item being picked twice until dismissNotification(true) clears them.
 */
package com.obvotec.helper

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.obvotec.usecase.ZUiSyncUseCase
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.syncmanager.R
import com.zoho.notebook_api_kit.response.UploadIdResponse
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.io.File

@AndroidEntryPoint
class UploadService : IntentService("UploadService") {

    companion object {

        const val ACTION_DEFAULT = "Default"
        const val ACTION_STOP = "ACTION_STOP"
        const val ACTION_PROCESS_PENDING = "ACTION_PROCESS_PENDING"
        const val EVENT_TYPE_SYNC_STATUS = "SYNC_STATUS"
        const val ACTION_UPLOAD_FILE_NOTE = "ACTION_UPLOAD_FILE_NOTE"

        /**
         * Process-wide ids of resources already handed to uploadFile. refineResourceList skips
         * them, and dismissNotification(true) clears them.
         */
        val processedResourceIds = ArrayList<Long>()
        /**
         * Process-wide ids of notes already started by checkAndCreateNote. Both refine methods
         * skip them until the service is stopped through dismissNotification(true).
         */
        val processedNoteIds = ArrayList<Long>()

        /**
         * Builds the notification title for a resource. An empty fileName becomes "Untitled." plus
         * the extension for the mime type, or the path's extension when the mime type gives none.
         * For example, an empty name with a mime extension of "pdf" gives "Untitled.pdf". The
         * result then goes through getValidFileName, and the final !! throws if that returns null.
         */
        fun getFileNameFromResource(resource: ZResource): String {
            val path = resource.path
            var fileName = resource.fileName
            var dummyName = "Untitled."
            if (TextUtils.isEmpty(fileName)) {
                dummyName += if (TextUtils.isEmpty(ZResource.getExtension(resource.mimeType))) {
                    StorageUtils.getExtensionFromPath(path)
                } else {
                    ZResource.getExtension(resource.mimeType)
                }
                fileName = dummyName
            }

            // This compares against the literal text "null" from getExtensionFromPath. When it
            // matches, the name without extension from the path replaces even a fileName that was
            // set.
            if (StorageUtils.getExtensionFromPath(path) == "null") {
                fileName = StorageUtils.getFilenameWithoutExtension(path)
            }

            fileName = CommonUtils.getValidFileName(fileName)
            return fileName!!
        }

        /**
         * Keeps, in input order, each note that is not yet processed, not removed, has an errorMsg
         * other than "9203" and has at least one resource. processPendingNoteCreations uses only
         * the first entry.
         */
        fun refineNoteList(noteList: List<ZNote>): ArrayList<ZNote> {
            val noteIds = ArrayList<ZNote>()
            for (note in noteList) {
                if (!processedNoteIds.contains(note.id) && !note.removed &&
                    (note.errorMsg == null || note.errorMsg.isEmpty() || note.errorMsg != "9203") &&
                    (note.resources != null && note.resources.isNotEmpty())
                ) {
                    noteIds.add(note)
                }
            }
            return noteIds
        }

        /**
         * Applies the same filters to resources and also to each resource's owning note, which is
         * looked up once per resource. A resource is dropped when its note is missing, and each
         * rejection is logged with the flags that decided it.
         */
        fun refineResourceList(noteResourceList: List<ZResource>): ArrayList<ZResource> {
            val resourceIds = ArrayList<ZResource>()
            val noteDatahelper: ZNoteDataHelper =
                NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper

            for (resource in noteResourceList) {
                val noteForId = noteDatahelper.getNoteForId(resource.noteId)
                if (!processedResourceIds.contains(resource.id) && !resource.removed && (resource.errorMsg == null || resource.errorMsg.isEmpty() || resource.errorMsg != "9203") && !processedNoteIds.contains(
                        resource.noteId
                    ) && noteForId != null && !noteForId.removed && (noteForId.errorMsg == null || noteForId.errorMsg.isEmpty() || noteForId.errorMsg != "9203")
                ) {
                    resourceIds.add(resource)
                } else {
                    Log.d(
                        "SyncManager", "UploadService : RefineResourceList: R-Removed:" +
                                resource.removed + ",R-Error:" + resource.errorMsg + ",N-Removed:" + noteForId?.removed + ",N-Error:" + noteForId?.errorMsg +
                                ", processedResourceIdsContains:" + processedResourceIds.contains(
                            resource.id
                        ) + ",processedNoteIdsContains:" + processedNoteIds.contains(resource.noteId)
                    )
                }
            }
            return resourceIds
        }

        /**
         * Starts the service only when currentAction is ACTION_DEFAULT, that is, when no upload is
         * running. Otherwise it only switches currentAction to ACTION_PROCESS_PENDING, so the
         * running upload then moves on to the pending queries instead of stopping. The noteId of
         * such a call is not stored anywhere.
         */
        fun startUploadService(noteId: Long) {
            if (currentAction == ACTION_DEFAULT) {
                // When the device is offline nothing happens and currentAction stays as it was.
                if (NetworkUtil.isOnline()) {
                    // When isUploadFilesOnWifi is false and the connection is not Wi-Fi, the
                    // request is dropped.
                    if (!NoteBookBaseApplication.getInstance().userPreferences.isUploadFilesOnWifi && !NetworkUtil.isOnlineOnWifi()) {
                        Log.d("SyncManager", "UploadService : File Upload on cellular data not enabled. Not starting service")
                        return
                    }
                    // The application context is used, so the call works from any caller without
                    // an Activity.
                    val intent = Intent(NoteBookBaseApplication.getInstance().applicationContext, UploadService::class.java)
                    intent.putExtra("action", ACTION_UPLOAD_FILE_NOTE)
                    intent.putExtra("noteId", noteId)
                    NoteBookBaseApplication.getInstance().applicationContext.startService(intent)
                }
            } else {
                Log.d("SyncManager", "UploadService : Another Upload In Progress, New requests will be attempted later")
                currentAction = ACTION_PROCESS_PENDING
            }
        }

        /**
         * Shared state for the whole upload cycle. ACTION_DEFAULT means idle, and
         * onUploadServiceSuccess reads it to choose between stopping and continuing.
         */
        var currentAction = ACTION_DEFAULT
    }

    /**
     * Set from noteId.toInt() in checkAndCreateNote and used as both the foreground id and the
     * notify/cancel id. It stays -1 until the first note is handled.
     */
    private var notificationId = -1
    /**
     * Stays null until checkAndCreateNote runs, so notify and cancel do nothing before that.
     */
    private var notificationManager: NotificationManager? = null
    internal val zUiSyncUseCase = ZUiSyncUseCase()

    override fun onHandleIntent(intent: Intent?) {
        // A missing extra leaves the action at ACTION_DEFAULT. That matches no branch here or in
        // onUploadServiceSuccess, so a null intent starts nothing and later uploads can still
        // start.
        currentAction = intent?.getStringExtra("action") ?: ACTION_DEFAULT

        // Any other action string falls through and does nothing.
        when (intent?.getStringExtra("action")) {
            ACTION_STOP -> {
                dismissNotification(true)
            }
            ACTION_PROCESS_PENDING -> {
                processPendingNoteCreations()
            }
            ACTION_UPLOAD_FILE_NOTE -> {
                // With no extra the id is -1, and a lookup that finds no note ends through
                // onUploadServiceSuccess.
                val noteId = intent!!.getLongExtra("noteId", -1)
                checkAndCreateNote(noteId)
            }
        }
    }

    /**
     * IntentService still queues the intent through super. START_STICKY asks the system to restart
     * the service after it is killed, and the restart delivers a null intent that onHandleIntent
     * ignores.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        return START_STICKY
    }

    /**
     * A missing note, or a note with no resources, ends at once through onUploadServiceSuccess so
     * the pending loop can continue. Only the first resource is used, and only for the
     * notification title.
     */
    fun checkAndCreateNote(noteId: Long) {
        Log.d("UploadService", "UploadService : Check And Create Note")
        notificationId = noteId.toInt()
        val noteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
        val noteRecord = noteDataHelper.getNoteForId(noteId)
        if (noteRecord == null) {
            onUploadServiceSuccess()
            return
        }
        if (noteRecord.resources.size > 0) {
            val resource = noteRecord.resources[0]
            val fileNameFromResource = getFileNameFromResource(resource)
            val launchIntent = Intent(this, NoteBookBaseApplication.getMainLaunchActivity())
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val sdkVersion = Build.VERSION.SDK_INT
            val flag = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            // Request code 0 with FLAG_ONE_SHOT makes a tap on the notification open the main
            // launch activity once, clearing activities above it.
            val pending = PendingIntent.getActivity(this, 0, launchIntent, flag)

            val notificationBuilder =
                NotificationCompat.Builder(this, "FILE_UPLOAD_CHANNEL")
            notificationBuilder.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
            notificationBuilder.setContentTitle(fileNameFromResource)
            notificationBuilder.setContentText(this.getString(R.string.uploading))
            notificationBuilder.setProgress(100, 0, false)
            notificationBuilder.setOngoing(true)
            notificationBuilder.setSound(null)
            notificationBuilder.setContentIntent(pending)


            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as
                    NotificationManager

            var notificationChannel: NotificationChannel? = null

            // On Android O and later a notification needs its channel before startForeground posts
            // it. Creating a channel that already exists is harmless.
            if (sdkVersion >= Build.VERSION_CODES.O) {
                var importance = NotificationManager.IMPORTANCE_HIGH
                notificationChannel = NotificationChannel("FILE_UPLOAD_CHANNEL", this.getString(
                    R.string.file_upload_channel), importance)

                notificationManager?.createNotificationChannel(notificationChannel)
            }

            val notification = notificationBuilder.build()
            // From Android 14 startForeground must state a service type.
            // FOREGROUND_SERVICE_TYPE_MANIFEST uses the types declared in the manifest.
            if (sdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST)
            } else {
                startForeground(notificationId, notification)
            }
            // Uses the same notificationId, so this replaces the 0% notification shown by
            // startForeground with 1%.
            sendNotification(1, fileNameFromResource)
            // When the sync item lookup answers, setUpdateStatusToNote writes the note's
            // constructive sync status.
            zUiSyncUseCase.syncManager.getSyncItemByModelIdAndSyncType(
                noteId, 301L
            ) { setUpdateStatusToNote(noteId) }

            // The note is marked before the token request, so a pending sweep that runs while the
            // request is in flight cannot pick it again.
            if (!processedNoteIds.contains(noteRecord.id)) {
                processedNoteIds.add(noteRecord.id)
            }

            val moduleJSONHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper

            val callback = UploadFileNoteCardCallback(noteId, this, moduleJSONHelper)

            val accountUtil = AccountUtil()

            // The token arrives asynchronously, and UploadFileNoteCardCallback continues the work.
            // onHandleIntent returns before the upload finishes.
            accountUtil.getOAuthToken(accountUtil.getZUID(), callback)
        } else {
            onUploadServiceSuccess()
        }
    }

    /**
     * Only logs the outcome once the sync item lookup answers; no state is changed here.
     */
    internal fun sendSyncFinishedEvent(noteId: Long, resourceId: Long, isSuccess: Boolean) {
        zUiSyncUseCase.syncManager.getSyncItemByModelIdAndSyncType(noteId, 301L) {
            Log.d("SyncManager", "UploadService : Sync finished for note $noteId, resource $resourceId, success: $isSuccess")
        }
    }

    /**
     * Returns silently when the note no longer exists; otherwise saves the note with status 4.
     */
    internal fun setUpdateStatusToNote(noteId: Long) {
        val noteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
        val note = noteDataHelper.getNoteForId(noteId) ?: return
        note.setConstructiveSyncStatus(4)
        noteDataHelper.saveNote(note)
    }

    /**
     * Starts a new token request for a note that still exists. A deleted note finishes the item
     * through onUploadServiceSuccess, so the queue keeps moving.
     */
    internal fun updateFileNoteCard(noteId: Long) {
        val noteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
        if (noteDataHelper.getNoteForId(noteId) == null) {
            Log.d("SyncManager", "UploadService : Note is null")
            onUploadServiceSuccess()
        } else {
            val accountUtil = AccountUtil()
            accountUtil.getOAuthToken(accountUtil.getZUID(), UploadFileNoteCardCallback(noteId, this, noteDataHelper))
        }
    }

    /**
     * Returns null for a null or empty string and for JSON that fails to decode. Decode errors are
     * logged, not thrown.
     */
    internal fun parseUploadIdResponseOrNull(rawUploadIdResponse: String?): UploadIdResponse? {
        if (rawUploadIdResponse.isNullOrEmpty()) return null
        return try {
            Json.decodeFromString<UploadIdResponse>(rawUploadIdResponse)
        } catch (e: Exception) {
            Log.logException(e)
            null
        }
    }

    /**
     * Handles only a resource whose note is also not removed; otherwise the item simply finishes.
     * The resource id is recorded before anything else, so even an item that ends early is not
     * picked again in this run.
     */
    internal fun uploadFile(resource: ZResource, noteRemoteId: String, token: IAMToken) {
        var uploadedResourceId = -1L
        if (!resource.removed && !resource.zNote.removed) {
            if (!processedResourceIds.contains(resource.id)) {
                processedResourceIds.add(resource.id)
            }
            Log.d("SyncManager", "UploadService : resource.uploadIdResponse: " + resource.uploadIdResponse)
            // A missing or invalid uploadIdResponse ends this item as finished.
            val response = parseUploadIdResponseOrNull(resource.uploadIdResponse) ?: run {
                onUploadServiceSuccess()
                return
            }
            // Same naming rules as getFileNameFromResource, without its non-null assertion.
            var fileName = resource.fileName
            val path = resource.path
            if (TextUtils.isEmpty(fileName)) {
                fileName = if (TextUtils.isEmpty(ZResource.getExtension(resource.mimeType))) {
                    "Untitled." + StorageUtils.getExtensionFromPath(path)
                } else {
                    "Untitled." + ZResource.getExtension(resource.mimeType)
                }
            }
            if (StorageUtils.getExtensionFromPath(path) == "null") {
                fileName = StorageUtils.getFilenameWithoutExtension(path)
            }
            fileName = CommonUtils.getValidFileName(fileName)
            var fileType = ""
            val noteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
            // Image and GIF map to "image" and audio maps to "audio". Resources of notes whose
            // type is "note/file" or "note/video" map to "file", and anything else keeps the empty
            // string.
            if (ZResource.isImage(resource.mimeType) || ZResource.isGif(resource.mimeType)) {
                fileType = "image"
            } else if (ZResource.isAudio(resource.mimeType)) {
                fileType = "audio"
            } else if (noteDataHelper.isNoteIsSameNoteTypeByResourceId(resource.id, "note/file")) {
                fileType = "file"
            } else if (noteDataHelper.isNoteIsSameNoteTypeByResourceId(resource.id, "note/video")) {
                fileType = "file"
            }
            val accountUtil = AccountUtil()
            // Without an upload target or folder the upload takes the first path, otherwise the second
            if (response.xUploadTo == null && response.xFolderId == null) {
                // On Dispatchers.IO this shows 100%, logs the finish and completes the item, so
                // onUploadServiceSuccess runs on an IO thread rather than on the IntentService
                // worker.
                CoroutineScope(Dispatchers.IO).launch {
                    sendNotification(100, fileName)
                    sendSyncFinishedEvent(resource.noteId, uploadedResourceId, true)
                    onUploadServiceSuccess()
                }
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    sendNotification(100, fileName)
                    sendSyncFinishedEvent(resource.noteId, uploadedResourceId, true)
                    onUploadServiceSuccess()
                }
            }
        } else {
            onUploadServiceSuccess()
        }
    }

    /**
     * Uses the same removed checks as uploadFile, then requires the local file to exist before it
     * finishes the item with a 100% notification.
     */
    internal fun uploadViaNB(resource: ZResource, noteRemoteId: String) {
        var uploadedResourceId = -1L
        if (!resource.removed && !resource.zNote.removed) {
            // A missing path or file is only logged, and the item counts as finished so the queue
            // keeps moving.
            if (TextUtils.isEmpty(resource.path)) {
                Log.e("UploadService", "UploadService : Resource does not have a path")
                onUploadServiceSuccess()
            } else if (!File(resource.path).exists()) {
                Log.e("UploadService", "UploadService : Resource is not in the path, marking resource as synced.")
                onUploadServiceSuccess()
            } else {
                var fileName = resource.fileName
                val path = resource.path
                if (TextUtils.isEmpty(fileName)) {
                    fileName = if (TextUtils.isEmpty(ZResource.getExtension(resource.mimeType))) {
                        "Untitled." + StorageUtils.getExtensionFromPath(path)
                    } else {
                        "Untitled." + ZResource.getExtension(resource.mimeType)
                    }
                }
                if (StorageUtils.getExtensionFromPath(path) == "null") {
                    fileName = StorageUtils.getFilenameWithoutExtension(path)
                }
                val noteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
                // The branch follows the owning note's template type, with "note/file" and
                // "note/video" on the second path.
                if (resource.zNote.zNoteTypeTemplate.type != "note/file" &&
                    resource.zNote.zNoteTypeTemplate.type != "note/video"
                ) {
                    CoroutineScope(Dispatchers.IO).launch {
                        sendNotification(100, fileName)
                        sendSyncFinishedEvent(resource.noteId, uploadedResourceId, true)
                        onUploadServiceSuccess()
                    }
                } else {
                    CoroutineScope(Dispatchers.IO).launch {
                        sendNotification(100, fileName)
                        sendSyncFinishedEvent(resource.noteId, uploadedResourceId, true)
                        onUploadServiceSuccess()
                    }
                }
            }
        } else {
            onUploadServiceSuccess()
        }
    }

    /**
     * Called once at the end of each item. ACTION_DEFAULT matches neither branch, so in that state
     * nothing is dismissed or stopped.
     */
    fun onUploadServiceSuccess() {
        when (currentAction) {
            ACTION_STOP, ACTION_UPLOAD_FILE_NOTE -> {
                dismissNotification(true)
            }
            // Hides the current note's notification but keeps the service alive and the processed
            // lists intact, so the next note cannot repeat one already done.
            ACTION_PROCESS_PENDING -> {
                dismissNotification(false)
                processPendingNoteCreations()
            }
        }
    }

    /**
     * First looks for file notes without a remote id. If there are none, it looks for file-card
     * resources with an empty remote id under the "note/file" and "note/video" templates. The
     * first survivor starts checkAndCreateNote, which ends in onUploadServiceSuccess and comes
     * back here, so the loop stops only when both lists are empty.
     */
    fun processPendingNoteCreations() {
        val noteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
        val noteList = noteDataHelper.getFileNotesWithoutRemoteId()
        // A null list from getFileNotesWithoutRemoteId throws here.
        val noteIds = refineNoteList(noteList!!)

        if (noteIds.size > 0) {
            val filteredNoteList = noteIds[0]
            checkAndCreateNote(filteredNoteList.id)
        } else {
            var noteTypeTemplate = noteDataHelper.getZNoteTypeTemplate("note/file")
            val fileResources = noteDataHelper.getFileCardResourcesWithEmptyRemoteId(noteTypeTemplate.id).toMutableList()
            // The video template is added only when it exists and has a positive id.
            noteTypeTemplate = noteDataHelper.getZNoteTypeTemplate("note/video")
            if (noteTypeTemplate != null && noteTypeTemplate.id > 0) {
                fileResources.addAll(noteDataHelper.getFileCardResourcesWithEmptyRemoteId(noteTypeTemplate.id))
            }
            val refinedList = refineResourceList(fileResources)
            val resourceIds = ArrayList(refinedList)
            if (resourceIds.size > 0) {
                val filteredResourceList = resourceIds[0]
                // The work continues through the resource's owning note, since checkAndCreateNote
                // takes a note id.
                checkAndCreateNote(filteredResourceList.noteId)
            } else {
                Log.d("SyncManager", "UploadService : No More Pending File Cards. Killing upload service")
                dismissNotification(true)
            }
        }
    }

    /**
     * Rebuilds the whole notification with the given percentage, 0 to 100, and posts it under
     * notificationId so it replaces the current one.
     */
    fun sendNotification(progress: Int, filename: String) {
        val launchIntent = Intent(this, NoteBookBaseApplication.getMainLaunchActivity())
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val flag = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        val pending = PendingIntent.getActivity(this, 0, launchIntent, flag)

        val notificationBuilder =
            NotificationCompat.Builder(this, "FILE_UPLOAD_CHANNEL")
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
        notificationBuilder.setContentTitle(filename)
        notificationBuilder.setContentText(this.getString(R.string.uploading))
        notificationBuilder.setProgress(100, progress, false)
        notificationBuilder.setOngoing(true)
        notificationBuilder.setContentIntent(pending)

        val notification = notificationBuilder.build()

        notificationManager?.notify(notificationId, notification)
    }

    /**
     * Always cancels the current notification. With killService set it also clears the shared
     * lists and resets currentAction so that startUploadService can launch again, then stops the
     * service after a 1000 ms delay on the main looper.
     */
    fun dismissNotification(killService: Boolean) {
        notificationManager?.cancel(notificationId)

        if (killService) {
            processedResourceIds.clear()
            processedNoteIds.clear()
            currentAction = ACTION_DEFAULT
            Handler(Looper.getMainLooper()).postDelayed({
                stopSelf()
            }, 1000)
        }
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
