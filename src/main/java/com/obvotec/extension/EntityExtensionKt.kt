package com.obvotec.extension

import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.data.TableColumnValues

/**
 * Copies this capsule into a SYNC_CAPSULE, uploading unless another status is passed. Null fields
 * fall back to an empty string, 0, -1 or false.
 */
fun ZSyncCapsule.getNewSyncCapsule(
    udStatus: TableColumnValues.UDStatus = TableColumnValues.UDStatus.UPLOAD
): SYNC_CAPSULE {
    return SYNC_CAPSULE(
        uDStatus = udStatus,
        type = syncType.toLong(),
        modelID = modelId.toLong(),
        priority = priority.toLong(),
        startIndex = startIndex.toLong(),
        addedOn = addedOn?.time?.toString() ?: "",
        errorCode = errorCode ?: 0,
        associateID = associateId ?: -1,
        stringExtra = stringExtra ?: "",
        status = status.toLong(),
        lastAttemptedOn = lastAttemptedOn.toLong(),
        inProgress = inProgress ?: false,
        attempted = attempted.toLong()
    )
}
