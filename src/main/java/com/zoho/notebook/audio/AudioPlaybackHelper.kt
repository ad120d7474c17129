package com.zoho.notebook.audio

import com.zoho.notebook.nb_core.sync.Status
import com.zoho.notebook.nb_data.zusermodel.ZResource
import java.io.File
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Decides how a recording or video resource is played: from its local file, by streaming its
 * recording url, or by streaming its download url while the download runs.
 */
object AudioPlaybackHelper {

    @JvmStatic
    fun hasPlayableLocalFile(resource: ZResource?): Boolean {
        val path = resource?.path
        if (path.isNullOrBlank()) return false
        val file = File(path)
        return file.isFile && file.length() > 0
    }

    @JvmStatic
    fun isStreamingUrl(path: String?): Boolean {
        if (path.isNullOrBlank()) return false
        val lower = path.trim().lowercase(Locale.ENGLISH)
        return lower.startsWith("https://") || lower.startsWith("http://")
    }

    /**
     * A recording of the note itself with a recording url and no local file.
     */
    @JvmStatic
    fun shouldStreamRecording(resource: ZResource?): Boolean {
        return resource != null && resource.embedSource.isNullOrBlank() &&
                isStreamingUrl(resource.recordingUrl) && !hasPlayableLocalFile(resource)
    }

    /**
     * An embedded recording (from an integration) whose recording url has arrived.
     */
    @JvmStatic
    fun hasStreamableEmbedRecording(resource: ZResource?): Boolean {
        return resource != null && !resource.embedSource.isNullOrBlank() &&
                isStreamingUrl(resource.recordingUrl) && !hasPlayableLocalFile(resource)
    }

    /**
     * An embedded recording whose recording url is not known yet; the note detail brings it.
     */
    @JvmStatic
    fun shouldFetchNoteDetailForStreaming(resource: ZResource?): Boolean {
        return resource != null && !resource.embedSource.isNullOrBlank() &&
                resource.recordingUrl.isNullOrBlank() && !hasPlayableLocalFile(resource)
    }

    /**
     * A synced audio resource that is not on the device can be streamed from its download url.
     */
    @JvmStatic
    fun shouldStreamWhileDownloading(resource: ZResource?): Boolean {
        return resource != null && !resource.remoteId.isNullOrBlank() && !hasPlayableLocalFile(resource)
    }

    @JvmStatic
    fun shouldStreamWhileDownloadingVideo(resource: ZResource?, docsDomain: Int): Boolean {
        return resource != null && !hasPlayableLocalFile(resource) && hasVideoDownloadUrlInputs(resource, docsDomain)
    }

    /**
     * Whether the ids a download url is built from are known: the WorkDrive id when docsDomain is
     * above 1, the resource's remote id otherwise.
     */
    @JvmStatic
    fun hasVideoDownloadUrlInputs(resource: ZResource?, docsDomain: Int): Boolean {
        if (resource == null) return false
        return if (docsDomain > 1) !resource.docsResourceId.isNullOrBlank() else !resource.remoteId.isNullOrBlank()
    }

    /**
     * A finished download restarts playback on the local file unless a stream is already playing.
     */
    @JvmStatic
    fun shouldRestartPlaybackAfterDownload(isStreamPlayback: Boolean): Boolean = !isStreamPlayback

    @JvmStatic
    fun isDownloadInProgress(status: Int?): Boolean {
        return status == Status.DOWNLOAD_STARTED || status == Status.DOWNLOAD_PENDING || status == Status.DOWNLOAD_IN_PROGRESS
    }

    @JvmStatic
    fun formatDurationMillis(durationMillis: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(durationMillis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis) % 60
        return if (hours > 0) {
            String.format(Locale.ENGLISH, "%02d : %02d : %02d", hours, minutes, seconds)
        } else {
            String.format(Locale.ENGLISH, "%02d : %02d", minutes, seconds)
        }
    }

    @JvmStatic
    fun isLikelyNetworkFailure(throwable: Throwable?): Boolean {
        var cause = throwable
        var depth = 0
        while (cause != null && depth < 10) {
            if (cause is UnknownHostException || cause is ConnectException || cause is SocketTimeoutException ||
                cause is NoRouteToHostException || cause is SocketException
            ) {
                return true
            }
            cause = cause.cause
            depth++
        }
        return false
    }
}
