/*
 * Converts a stored ZSyncCapsule into a SYNC_CAPSULE record, copying each field and replacing
 * nulls with fixed defaults so every SYNC_CAPSULE field is filled.
 */
package com.obvotec.extension

import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.data.TableColumnValues

/**
 * Callers that pass no status get UPLOAD.
 */
fun ZSyncCapsule.getNewSyncCapsule(
    udStatus: TableColumnValues.UDStatus = TableColumnValues.UDStatus.UPLOAD
): SYNC_CAPSULE {
    // Null id, error, status and last-attempt values become 0, null model and associate ids become
    // -1, and a null addedOn becomes an empty string instead of its millisecond time;
    // progress_updated_time is always reset to 0.
    return SYNC_CAPSULE(
        id = id ?: 0L,
        ud_status = udStatus,
        sync_type = syncType.toLong(),
        model_id = modelId ?: -1L,
        priority = priority.toLong(),
        start_index = startIndex.toLong(),
        added_on = addedOn?.time?.toString() ?: "",
        error_code = errorCode ?: 0,
        associate_id = associateId ?: -1,
        string_extra = stringExtra ?: "",
        status = status?.toLong() ?: 0L,
        last_attempted_on = lastAttemptedOn ?: 0L,
        in_progress = inProgress ?: false,
        attempted = attempted.toLong(),
        progress_updated_time = 0L
    )
}
