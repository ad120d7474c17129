package com.obvotec.util

import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.syncmanager.DbUtil
import java.util.Date
import java.util.concurrent.TimeUnit

object OfflineStorageSyncUtil {
    /**
     * True when this resource has both a non-blank recording URL and a non-blank embed source.
     */
    fun hasStreamableEmbedRecording(zResource: ZResource): Boolean {
        val recordingUrl = zResource.recordingUrl
        val embedSource = zResource.embedSource
        return !recordingUrl.isNullOrBlank() && !embedSource.isNullOrBlank()
    }

    /**
     * True when a resource should skip full remote download because it was created more than 30 days ago.
     */
    fun shouldSkipFullResourceDownloadOnInitialSync(resourceCreatedAt: String?): Boolean {
        // An unparseable or null date never skips the download.
        val createdAtDate = DateUtils.convertRemoteDateStringToDate(resourceCreatedAt) ?: return false
        // The cutoff is exactly 30 × 86,400,000 ms before now. A resource created 31 days ago is
        // skipped and one created 29 days ago is not.
        val thirtyDaysAgoTimestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)
        return createdAtDate.time < thirtyDaysAgoTimestamp
    }

    /**
     * True when the note's resources should skip full remote download on INITIAL_SYNC
     * because an offline-storage limit is set and the note was last viewed more than 30 days ago.
     */
    fun shouldSkipFullResourceDownloadOnInitialSyncForNote(
        syncPriority: Long,
        lastViewedDate: Date?,
        offlineStorageLimit: String?
    ): Boolean {
        // This only applies at INITIAL_SYNC priority. The "-1" limit value and an empty limit both
        // disable skipping.
        if (syncPriority.toInt() != DbUtil.Priority.INITIAL_SYNC.level) return false
        if (offlineStorageLimit.isNullOrEmpty() || offlineStorageLimit == "-1") return false
        val thirtyDaysAgoTimestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)
        // A note with no last-viewed date is never skipped.
        return lastViewedDate != null && lastViewedDate.time < thirtyDaysAgoTimestamp
    }
}
