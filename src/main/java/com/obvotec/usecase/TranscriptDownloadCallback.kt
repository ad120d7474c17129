/*
 * Starts a transcript download for the resource id it receives. classId selects the owner type: 0
 * casts to ZSyncUseCase and downloads at IMMEDIATE priority. Any other value casts to
 * ZResourceNetworkSyncUseCase and downloads at NORMAL priority.
 */
package com.obvotec.usecase

import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.data.TableColumnValues

class TranscriptDownloadCallback(private val owner: Any, private val classId: Int = 0) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Any non-Long input, including null, throws before a download is requested.
        val resourceId = p1 as Long
        when (classId) {
            0 -> (owner as ZSyncUseCase).syncManager.downloadTranscript(
                resourceId,
                DbUtil.Priority.IMMEDIATE,
                TableColumnValues.UDStatus.DOWNLOAD)
            else -> (owner as ZResourceNetworkSyncUseCase).syncManager.downloadTranscript(resourceId,
                udStatus = TableColumnValues.UDStatus.DOWNLOAD, priority = DbUtil.Priority.NORMAL)
        }
    }
}
