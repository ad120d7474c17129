/*
 * Contract for fetching OCR and transcript content for a sync item, with each result reported
 * through a suspend success or error callback.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

interface ZStructuredContentRepo {
    suspend fun downloadOCR(syncItem: SYNC_CAPSULE, success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit, error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit)
    suspend fun downloadTranscript(syncItem: SYNC_CAPSULE, success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit, error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit)
}
