/*
 * Shows the removed-member toast for each non-null notifier value on the main dispatcher, because
 * toasts are UI work; null values are ignored.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcplatform.meetingsclient.domain.entities.RemovedMemberNotifierData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleRemovedMember(data: RemovedMemberNotifierData?) {
    data?.let {
        withContext(Dispatchers.Main) {
            showRemovedMemberToast(it)
        }
    }
}
