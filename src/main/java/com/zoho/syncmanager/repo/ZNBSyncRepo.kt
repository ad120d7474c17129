/*
 * Declares the notebook operations a sync repository must supply: listing, create, update, delete,
 * removal from and restore from trash, details, and shared-notebook events and details. No method
 * returns a value; every one takes the sync capsule to process and two suspend callbacks, success
 * and error, each typed to receive a capsule, so outcomes flow back through those callbacks.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

interface ZNBSyncRepo {

    suspend fun getListOfNotebooks(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )

    suspend fun updateNotebook(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )


    suspend fun createNotebook(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )

    suspend fun deleteNotebook(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )

    suspend fun deleteNotebookFromTrash(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )

    /**
     * Same capsule-plus-callbacks shape as its neighbours, declared on a single line.
     */
    suspend fun restoreNotebookFromTrash(syncItem: SYNC_CAPSULE, success: suspend (syncItem: SYNC_CAPSULE) -> Unit, error: suspend (syncItem: SYNC_CAPSULE) -> Unit)

    suspend fun getNotebookDetails(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )

    /**
     * The three shared-notebook calls take identical parameters and differ only by name here.
     */
    suspend fun getSharedNotebookSyncEvents(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )

    suspend fun getSharedNotebookDetail(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )

    suspend fun getSharedDetailOfNotebookSharedToMe(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )
}
