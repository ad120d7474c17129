/*
 * Runs as a Hilt-injected WorkManager coroutine worker that downloads one note resource, named by
 * the RESOURCE_ID input, to its local file while showing a progress notification. doWork first
 * waits for an OAuth token through a callback bridged into a coroutine. It then looks up the
 * resource, moves the worker to the foreground with an initial notification and hands off to
 * initiateDownload. initiateDownload picks one of two request shapes and passes a request-building
 * lambda to streamDownload, which writes the body in chunks, updates the notification as the
 * percentage changes and then runs DownloadResourceHandler on the resource. Every outcome is
 * either Result.Success or Result.Failure, never a retry.
 */
package com.obvotec.helper

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import com.obvotec.usecase.ZEntityUCHelper
import com.obvotec.util.NotebookApiBaseUrlHelper
import com.obvotec.util.ResourceDownloadUrlBuilder
import com.zoho.notebook_api_kit.httpClientTemp
import com.obvotec.util.VideoDocsDownloadUrlBuilder
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.syncmanager.R
import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.ioDispatcher

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpHeaders
import io.ktor.http.Parameters
import io.ktor.http.contentLength
import io.ktor.utils.io.readAvailable

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * WorkManager supplies the context and parameters through assisted injection, while the helper
 * fields below are read from the application singleton when the worker is constructed.
 */
@HiltWorker
class DownloadResourceWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Created on first use, which happens in initiateDownload when it resolves the target file.
     */
    private val storageUtils by lazy { StorageUtils.getInstance() }
    private val zEntityUCHelper = NoteBookBaseApplication.getInstance().zEntityUCHelper as ZEntityUCHelper
    private val noteDataHelper = NoteBookBaseApplication.getInstance().noteData as ZNoteDataHelper
    private val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
    /**
     * Built lazily per worker instance with an empty configuration block, so no client exists
     * until a request is prepared.
     */
    private val httpClient by lazy { httpClientTemp {} }

    companion object {
        /**
         * For notes whose template id is 2, the resource's own file name is used and passed
         * through getValidFileName; for other notes the note title is used, with an empty or
         * missing title giving Untitled. Example: a template-2 resource with no file name whose
         * MIME type maps to pdf becomes Untitled.pdf.
         */
        fun getFileNameFromResource(resource : ZResource): String{
            if(resource.zNote?.noteTypeTemplateId?.toInt() == 2) {
                var fileName = resource.fileName
                val path = resource.path
                if (fileName.isNullOrEmpty()) {
                    val ext = ZResource.getExtension(resource.mimeType) ?: StorageUtils.getExtensionFromPath(path)
                    fileName = "Untitled.$ext"
                }
                // When the path's extension comes back as the literal text null, the name is
                // replaced by the path's file name without extension, overriding even a stored
                // file name.
                if (StorageUtils.getExtensionFromPath(path) == "null") {
                    fileName = StorageUtils.getFilenameWithoutExtension(path)
                }
                // The non-null assertion throws if getValidFileName returns null; both callers sit
                // inside doWork's try, so that ends as a failure result.
                return CommonUtils.getValidFileName(fileName)!!
            } else {
                return resource.zNote?.title?.ifEmpty { null } ?: "Untitled"
            }
        }
    }

    @Suppress("DEPRECATION")
    override suspend fun doWork(): Result {
        Log.d("DownloadResourceWorker", "DownloadResourceWorker doWork called")
        try {
            val accountUtil = AccountUtil()
            // A failed fetch resumes with an empty string instead of throwing, and the check below
            // turns that into a failure before any resource lookup.
            val token = suspendCancellableCoroutine<String> { cont ->
                accountUtil.getOAuthToken(accountUtil.zuid, object : ExtendedIamCallback() {
                    override fun onTokenFetchComplete(iamToken: IAMToken) {
                        cont.resume(iamToken.token)
                    }
                    override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
                        cont.resume("")
                    }
                })
            }
            if (token.isEmpty()) {
                return Result.Failure()
            }

            // A missing input gives -1. If no resource is found, the notification title falls back
            // to Untitled and initiateDownload returns false.
            val resourceId = inputData.getLong("RESOURCE_ID", -1L)
            val resourceU = zEntityUCHelper.zResourceUseCase
            val resource = resourceU.getResourceById(resourceId)
            val fileName = resource?.let { getFileNameFromResource(it) } ?: "Untitled"
            // This must run before sendNotification because it creates the channel and promotes
            // the worker to the foreground. Both post under resourceId as an Int, so later updates
            // replace this notification.
            buildNotification(resourceId, fileName)
            // Shows 1 percent at first; afterwards streamDownload posts only when the computed
            // percentage changes.
            sendNotification(1, resourceId, fileName)

            val completed = initiateDownload(resourceId, token)
            return if (completed) Result.Success() else Result.Failure()
        } catch (e: Exception) {
            Log.e("DownloadResourceWorker", "Exception in doWork", e)
            return Result.Failure()
        }
    }

    @Suppress("DEPRECATION", "unused")
    @SuppressLint("ObsoleteSdkInt")
    private fun buildNotification(resourceId: Long, fileName: String) {
        // Tapping the notification opens the main launch activity with activities above it
        // cleared, and FLAG_ONE_SHOT lets the PendingIntent fire only once.
        val intent = Intent(context, NoteBookBaseApplication.getMainLaunchActivity())
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
        )
        // Uses the same channel id as sendNotification, so both go to the channel created below.
        val builder = NotificationCompat.Builder(context, "DOWNLOAD_RESOURCE_CHANNEL")
            .setSmallIcon(R.drawable.ic_stat_notify_app_icon)
            .setContentTitle(fileName)
            .setContentText("Downloading...")
            .setProgress(100, 0, false)
            .setOngoing(true)
            .setContentIntent(pendingIntent)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val apiVersion = Build.VERSION.SDK_INT
        // Channels exist only from API 26. Creating one with an id that already exists does not
        // add a duplicate, so running this on every download is allowed.
        if (apiVersion >= Build.VERSION_CODES.O) {
            val conversationChannel = NotificationChannel(
                "DOWNLOAD_RESOURCE_CHANNEL",
                "DownloadResource",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            manager.createNotificationChannel(conversationChannel)
        }
        // From API 34 a foreground service type has to be given, so data sync is declared there;
        // older versions pass 0.
        if(apiVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            setForegroundAsync(
                ForegroundInfo(
                    resourceId.toInt(),
                    builder.build(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            )
        } else{
            setForegroundAsync(ForegroundInfo(resourceId.toInt(), builder.build(), 0))
        }
    }

    private suspend fun initiateDownload(resourceId: Long, token: String): Boolean {
        val resourceU = zEntityUCHelper.zResourceUseCase
        val resource = resourceU.getResourceById(resourceId)
        // Resolves the local target from the note name, resource name and file name. A missing
        // resource returns false here, before any network work.
        val downloadPath = resource?.let { storageUtils.getResourceFile(it.zNote.name, it.name, it.fileName).absolutePath } ?: return false
        resource ?: return false
        val fileName = resource.let { getFileNameFromResource(it) }
        // File and video notes are fetched from a URL built by VideoDocsDownloadUrlBuilder; every
        // other note type falls through to the request built from the resource's remote id.
        if (noteDataHelper.isNoteIsSameNoteTypeByResourceId(resourceId, "note/file") || noteDataHelper.isNoteIsSameNoteTypeByResourceId(resourceId, "note/video")) {
            // When docsDomain is above 1, the resource must carry a docs resource id or the
            // download is abandoned with false.
            when(userPreferences.docsDomain > 1) {
                true -> {
                    if (resource.docsResourceId.isNullOrEmpty()) {
                        Log.e("DownloadResourceWorker", "Docs resource ID is null or empty for resource ID: $resourceId")
                        return false
                    }
                }
                else -> {
                }
            }
            val requestUrl = VideoDocsDownloadUrlBuilder.buildDownloadUrlForResource(
                context = context,
                resource = resource,
                docsDomain = userPreferences.docsDomain
            ) ?: return false
            // The lambda only prepares the request. streamDownload executes it, so status updates
            // and error handling live in one place for both branches.
            return streamDownload(
                path = downloadPath,
                resource = resource,
                fileName = fileName,
                resourceId = resourceId,
                fileSize = resource.fileSize.toLong(),
                fetch = {
                    httpClient.prepareGet(requestUrl) {
                        headers {
                            append(HttpHeaders.Authorization, "Bearer $token")
                        }
                    }
                }
            )
        }
        // A resource without a remote id cannot be requested, so it returns false.
        val resourceRemoteId = resource.remoteId ?: return false
        // Whether the note or its parent is shared with the user is passed to the builder as
        // isPrivilegeNote.
        val isSharedNote = zEntityUCHelper.zSharedUseCase.isNoteOrParentSharedWithMe(resource.noteId)
        val udonDownloadUrl = ResourceDownloadUrlBuilder.buildUdResourceDownloadRequest(
            remoteId = userPreferences.downloadDomainServer,
            eventId = resourceRemoteId,
            xService = "notebook",
            status = null,
            isPrivilegeNote = isSharedNote
        ) ?: return false
        return streamDownload(
            path = downloadPath,
            resource = resource,
            fileName = fileName,
            resourceId = resourceId,
            fileSize = resource.fileSize.toLong(),
            fetch = {
                httpClient.prepareGet(udonDownloadUrl.baseUrl) {
                    Parameters.build {
                        // parameter is resolved on the enclosing request builder, not on the
                        // Parameters builder, so these three values become query parameters of the
                        // GET.
                        parameter("x-service", udonDownloadUrl.xService)
                        parameter("event-id", udonDownloadUrl.eventId)
                        parameter("x-cli-msg", udonDownloadUrl.cliMsgJson)
                    }
                    headers {
                        append(HttpHeaders.Authorization, "Bearer $token")
                    }
                }
            }
        )
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun streamDownload(
        path: String,
        resource: ZResource,
        fileName: String,
        resourceId: Long,
        fileSize: Long,
        fetch: suspend () -> HttpStatement
    ): Boolean {
        val resourceU = zEntityUCHelper.zResourceUseCase
        // The resource is set to status 8000 before any bytes arrive. Only the failure path below
        // changes it, to 8004.
        resourceU.setStatus(8000, resource.id)
        try {
            // Opened before the request runs and closed by use inside execute, so the file stays
            // open only while the response body is being read.
            val fileReference = FileReference(path, true)
            fetch().execute { response ->
                fileReference.use {
                    val channel = response.bodyAsChannel()
                    var totalRead: Long = 0
                    var lastProgress = -1
                    // A 64 KiB buffer means each loop pass writes at most 65536 bytes.
                    val buffer = ByteArray(65536)
                    // The read and file-write loop runs on the IO dispatcher until the channel
                    // reports it is closed for reading.
                    withContext(ioDispatcher()) {
                        while (!channel.isClosedForRead) {
                            val read = channel.readAvailable(buffer)
                            if (read > 0) {
                                fileReference.download(buffer, 0, read)
                                totalRead += read.toLong()

                                // The stored file size wins when it is positive, then the
                                // Content-Length header, then 0, which keeps progress at 0.
                                // Example: 32768 bytes read of 131072 gives 3276800 / 131072 = 25
                                // percent.
                                val total = if (fileSize > 0L) fileSize else response.contentLength() ?: 0L
                                val progress = if (total > 0L) ((totalRead * 100) / total).toInt() else 0
                                // Posting only on change limits updates to at most one per
                                // percentage step rather than one per chunk.
                                if (progress != lastProgress) {
                                    lastProgress = progress
                                    sendNotification(progress, resourceId, fileName)
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when the whole body was written without throwing. The current screen's
            // adapter is passed only if it is a CloudAdapter; otherwise null is passed.
            val downloadResourceHandler = DownloadResourceHandler()
            downloadResourceHandler.newProcessResource(resource, context, zEntityUCHelper, storageUtils, NoteBookBaseApplication.getInstance().currentScreenCA as? CloudAdapter)
            return true
        } catch (e: Exception) {
            // If the resource path is already a valid file, its status is left alone. Otherwise it
            // is marked 8004 both on the object and through the use case.
            if (resource.path.isValidFilePath().not()) {
                resource.status = 8004
                resourceU.setStatus(8004, resource.id)
            }
            Log.e("DownloadResourceWorker", "Download error for ID: $resourceId", e)
            return false
        }
    }

    @SuppressLint("MissingPermission")
    private fun sendNotification(progress: Int, resourceId: Long, fileName: String) {
        val intent = Intent(context, NoteBookBaseApplication.getMainLaunchActivity()).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT)
        val builder = NotificationCompat.Builder(context, "DOWNLOAD_RESOURCE_CHANNEL")
            .setSmallIcon(R.drawable.ic_stat_notify_app_icon)
            .setContentTitle(fileName)
            .setContentText(if (progress >= 100) "Download Completed" else "Downloading...")
            .setProgress(100, progress, false)
            .setOngoing(progress < 100)
            .setContentIntent(pendingIntent)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(resourceId.toInt(), builder.build())
    }
}
