/*
 * Builds a SYNC_CAPSULE from a Long sync type, so callers can write 600L.getSyncCapsule(), and the
 * JvmName pins the class name Java callers see. The start index is fixed at -1, and added_on is
 * the current time in milliseconds as text.
 */
@file:JvmName("BaseRepoHelperKt")

package com.zoho.syncmanager.helper

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil.Priority
import com.zoho.syncmanager.data.TableColumnValues.UDStatus
import com.zoho.syncmanager.getCurrentTimeMillis

fun Long.getSyncCapsule(
    modelId: Long = -1,
    associateId: Long = -1,
    stringExtra: String? = null,
    ud_status: UDStatus = UDStatus.UPLOAD,
    priority: Priority = Priority.NORMAL,
): SYNC_CAPSULE = SYNC_CAPSULE(
    0L,
    sync_type = this,
    model_id = modelId,
    priority = priority.level.toLong(),
    -1L,
    ud_status = ud_status,
    added_on = getCurrentTimeMillis().toString(),
    0L,
    associate_id = associateId,
    string_extra = stringExtra,
    8012L,
    -1L,
    false,
    0L,
    0L,
)
