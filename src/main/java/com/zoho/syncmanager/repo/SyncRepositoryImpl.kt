package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNNotebook
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.data.TableColumnValues

/**
 * Maps an API error onto the sync item and routes it to exactly one of the two callbacks; the item
 * is rebuilt with the new error code, never changed in place.
 */
suspend fun ErrorResponse.handleResponseError(
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    syncItem: SYNC_CAPSULE
) {
    // A missing code or -1 is stored as 9998; 204 counts as success and passes the item on
    // unchanged.
    when (code) {
        -1, null -> error(syncItem.updateSyncItemData(errorCode = 9998L))
        204 -> success(syncItem)
        else -> error(syncItem.updateSyncItemData(errorCode = this.code!!.toLong()))
    }
}

/**
 * Unlike updateSyncItemData, this clears the error code, in-progress flag, attempt count,
 * last-attempted and progress times and string extra unless given, while keeping type, index,
 * status, priority and UD status.
 */
fun SYNC_CAPSULE.resetToDefault(
    syncType: Long = this.sync_type,
    errorCode: Long = 0L,
    inProgress: Boolean = false,
    startIndex: Long = this.start_index,
    addedOn: String = this.added_on,
    status: Long = this.status,
    priority: Long = this.priority,
    udStatus: TableColumnValues.UDStatus = this.ud_status,
    lastAttemptedOn: Long = 0L,
    stringExtra: String = "",
    attempted: Long = 0L,
    progressUpdatedTime: Long = 0L
) = updateSyncItemData(
    syncType,
    errorCode,
    inProgress,
    startIndex,
    addedOn,
    status,
    priority,
    udStatus,
    lastAttemptedOn,
    stringExtra,
    attempted,
    progressUpdatedTime
)


internal const val NB_TAG = "${"SYNCKIT_LOG"}"
internal const val TEMP_TAG = "${"TEMP_TAG"}"
internal const val DEBOUNCE_DELAY_MS = 300L
internal const val TAG = "${"SYNCKIT_LOG"}"
internal const val QUERY_TAG = "${"QUERY_SYNCKIT_LOG"}"
internal const val TEST_TAG = "${"SYNCKIT_LOG"}"
internal const val MAX_RETRY_COUNT = 5
internal const val MAX_IN_PROGRESS_COUNT = 20
internal const val CHUNK_SIZE = 50
internal const val CHUNK_DELAY_MS = 10L

/**
 * Copies the notebook's fields into a new instance; passing "notebookid" as exclude leaves the id
 * at its default, any other value copies it.
 */
fun ZNNotebook.toZNNotebook(exclude: String) = ZNNotebook().also {
    if (exclude != "notebookid") it.notebookId = notebookId
    it.name = name
    it.description = description
    it.coverImageId = coverImageId
    it.isDefault = isDefault
    it.latitude = latitude
    it.longitude = longitude
    it.location = location
    it.isLocked = isLocked
}

/**
 * Returns a new capsule with id, model_id and associate_id always taken from the receiver; every
 * other field defaults to its current value. A null string_extra becomes "".
 */
internal fun SYNC_CAPSULE.updateSyncItemData(
    syncType: Long = this.sync_type,
    errorCode: Long = this.error_code,
    inProgress: Boolean = this.in_progress,
    startIndex: Long = this.start_index,
    addedOn: String = this.added_on,
    status: Long = this.status,
    priority: Long = this.priority,
    udStatus: TableColumnValues.UDStatus = this.ud_status,
    lastAttemptedOn: Long = this.last_attempted_on,
    stringExtra: String = this.string_extra ?: "",
    attempted: Long = this.attempted,
    progressUpdatedTime: Long = this.progress_updated_time
): SYNC_CAPSULE {
    // Only a non-empty extra is printed, so items without one produce no log line.
    if (stringExtra.isNotEmpty()) {
        println("SYNC_CAPSULE : SyncType-${this.sync_type} for ModelID-${this.model_id} has $stringExtra")
    }
    return SYNC_CAPSULE(
        this.id,
        syncType,
        this.model_id,
        priority,
        startIndex,
        udStatus,
        addedOn,
        errorCode,
        this.associate_id,
        stringExtra,
        status,
        lastAttemptedOn,
        inProgress,
        attempted,
        progressUpdatedTime
    )
}
