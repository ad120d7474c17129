/*
 * Gives sync helpers an injected syncUseCase and one builder that fills a SYNC_CAPSULE with
 * defaults, so subclasses only name the sync type and the fields that differ.
 */
package com.zoho.syncmanager.helper

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil.Priority
import com.zoho.syncmanager.SyncUseCase
import com.zoho.syncmanager.data.TableColumnValues.UDStatus
import com.zoho.syncmanager.getCurrentTimeMillis
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseRepoHelper : KoinComponent {

    /**
     * Koin resolves this on first access, so a SyncUseCase must be registered before a subclass
     * queues anything.
     */
    val syncUseCase: SyncUseCase by inject()

    /**
     * Unlike the Long extension, this keeps the caller's startIndex and fixes associate_id at -1.
     */
    fun getSyncCapsule(
        syncType: Long,
        modelId: Long = -1,
        ud_status: UDStatus = UDStatus.UPLOAD,
        startIndex: Int = -1,
        stringExtra: String? = null,
        priority: Priority = Priority.NORMAL,
    ): SYNC_CAPSULE = SYNC_CAPSULE(
        0L,
        sync_type = syncType,
        model_id = modelId,
        priority = priority.level.toLong(),
        startIndex.toLong(),
        ud_status = ud_status,
        added_on = getCurrentTimeMillis().toString(),
        0L,
        associate_id = -1L,
        string_extra = stringExtra,
        8012L,
        -1L,
        false,
        0L,
        0L,
    )
}
