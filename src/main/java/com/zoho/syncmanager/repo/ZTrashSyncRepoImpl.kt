/*
 * Fetches one page of trash, made of notebooks and note cards, passes the response to the sync
 * adapter, and keeps a "trash_count" sync preference up to date. A page with exactly as many items
 * as the limit does not finish the sync: updateSyncItem gets the next start index, so the caller
 * has to call getTrash again from there. Any shorter page, including an empty one, ends with
 * success. On failure the error is tagged through the capsule's handleError, resolved by the
 * response's handleResponseError, and then reported to the adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncPreferences
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.db.SharedDatabase
import com.zoho.syncmanager.helper.TrashSyncHelper

internal class ZTrashSyncRepoImpl constructor(
    private val sharedDatabase: SharedDatabase,
    private val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter,
    private val syncHelper: TrashSyncHelper
) : ZTrashSyncRepo {

    /**
     * Exactly one of updateSyncItem or success is called on a successful response. success and
     * error are also handed to handleResponseError on failure.
     */
    override suspend fun getTrash(
        syncItem: SYNC_CAPSULE,
        syncPreference: SyncPreferences?,
        updateSyncItem: (startIndex: Long) -> Unit,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
        updateSyncPreference: suspend (SyncPreferences) -> Unit
    ) {
        // The page size. A page that comes back with exactly 30 items is taken to mean more trash
        // may remain.
        val limit = 30
        // A negative start index is clamped to 0, so -5 fetches from the first item.
        val offset = syncItem.start_index.toInt().takeIf { it >= 0 } ?: 0
        networkAdapter.getCommonNetworkAdapter().getTrash(limit, offset, true,
            success = {
                val nbCount = it.response.znNotebookList?.size ?: 0
                val noteCount = it.response.znNoteCardList?.size ?: 0
                syncAdapter.commonNetworkSyncAdapter().trashFetchedSuccess(it.response)
                when (nbCount + noteCount) {
                    // On an empty page, the offset is the total seen so far. For example, offset
                    // 60 with nothing returned records "60".
                    0 -> {
                        // The stored count is only raised, never lowered: it is written when the
                        // stored value is below the offset. A missing or empty stored value is
                        // written; a non-numeric one throws.
                        if (syncPreference?._value.isNullOrEmpty() || syncPreference?._value?.toInt()!! < offset) {
                            updateSyncPreference(DbUtil.syncPreferenceModel(
                                "trash_count",
                                0,
                                offset.toString()
                            ))
                        }
                        success(syncItem)
                    }
                    // This matches only an exactly full page. For example, offset 30 with 30 items
                    // records "60" if the stored value is below 30, then asks for index 60.
                    limit -> {
                        // This compares the stored value to the offset, not the new total. With
                        // offset 30, a stored "45" is kept even though the total is 60.
                        if (syncPreference?._value.isNullOrEmpty() || syncPreference?._value?.toInt()!! < offset) {
                            updateSyncPreference(DbUtil.syncPreferenceModel(
                                "trash_count",
                                0,
                                (offset + nbCount + noteCount).toString()
                            ))
                        }
                        // A full page may mean more trash remains; continue from the next page
                        updateSyncItem((offset + limit).toLong())
                    }
                    else -> {
                        // Here the stored value is compared to the full total. With offset 30 and
                        // 12 items, a stored "35" is below 42, so "42" is written.
                        if (syncPreference?._value.isNullOrEmpty() || syncPreference?._value?.toInt()!! < offset + nbCount + noteCount) {
                            updateSyncPreference(DbUtil.syncPreferenceModel(
                                "trash_count",
                                0,
                                (offset + nbCount + noteCount).toString()
                            ))
                        }
                        success(syncItem)
                    }
                }
            },
            error = { respError ->
                syncItem.handleError(respError, syncHelper)
                respError.handleResponseError(success, error, syncItem)
                syncAdapter.commonNetworkSyncAdapter().trashFetchedFailure(respError)
            }
        )
    }

}
