/*
 * Turns server error responses into logs, account-level preference updates and UI notifications,
 * launching each piece of work as a coroutine on the IO dispatcher through runInThread.
 * handleErrors logs the response, records certain codes through the common network adapter, then
 * forwards the code to the UI only when the sync item qualifies.
 */
package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.ioDispatcher
import com.zoho.syncmanager.data.TableColumnValues
import com.zoho.syncmanager.util.SyncType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseErrorHandler(private val syncAdapter: BaseSyncAdapter) {

    fun Exception.exceptionHandle(syncItem: SYNC_CAPSULE) {
        // No default handling.
    }

    /**
     * Returns null without launching anything when eResponse is null; otherwise returns the
     * launched Job, so callers can wait for it.
     */
    fun handleErrors(eResponse: ErrorResponse?, syncItem: SYNC_CAPSULE): Job? = eResponse?.run {
        runInThread {
            addLog("Unhandled Error: code=$code, message=$message")

            when (eResponse.code) {
                // Codes 1000 and 1138 are recorded as 1009, not as their own values.
                1009, 1000, 1138 -> {
                    syncAdapter.commonNetworkSyncAdapter().onUserPreferenceSyncErrorCodeChange(1009)
                }
            }

            if (eResponse.code == 1160) {
                syncAdapter.commonNetworkSyncAdapter().onUserPreferenceSyncErrorCodeChange(1160)
                syncAdapter.commonNetworkSyncAdapter().setZohoOneAccessLink(eResponse.message)
            }

            /*
                Downloads and sync types that are not error responsive report to the UI
                only the account level error codes.
            */
            if ((syncItem.ud_status != TableColumnValues.UDStatus.DOWNLOAD
                        && SyncType.isErrorResponsiveType(syncItem.sync_type.toInt()))
                || eResponse.code == 1000 || eResponse.code == 1009
                || eResponse.code == 1138 || eResponse.code == 1160
            ) {
                // A null code skips the UI report even when the condition above held.
                eResponse.code?.let {
                    syncAdapter.commonNetworkSyncAdapter().informErrorToUI(it, syncItem.sync_type.toInt(), syncItem)
                }
            }
        }
    }

    fun getIdFromErrorMsg(msg: String?): String {
        return if (msg.isNullOrEmpty()) {
            ""
        } else {
            // Takes the trimmed text after the first dash, e.g. "Note - 123" gives "123".
            msg.split("-").dropLastWhile { it.isEmpty() }.toTypedArray()[1].trim { it <= ' ' }
        }
    }

    fun String.setNoteGroupErrorMsg(syncItem: SYNC_CAPSULE) {
        runInThread {
            syncAdapter.noteGroupSyncAdapter().setErrorMsg(syncItem.model_id, this@setNoteGroupErrorMsg)
        }
    }

    fun addLog(msg: String) {
        syncAdapter.commonNetworkSyncAdapter().sendLog(msg)
    }

    fun addServerLog(msg: String) {
        syncAdapter.commonNetworkSyncAdapter().sendServerLog(msg)
    }

    /**
     * Each call builds a new scope, so jobs launched here are not cancelled along with any other
     * scope.
     */
    fun <T> runInThread(block: suspend CoroutineScope.() -> T) = CoroutineScope(ioDispatcher()).launch { block() }
}
