/*
 * Reports sync success to the callback, then merges the new paging flags into the shared sync
 * state.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.salesiqembed.ktx.orFalse

internal fun ChatViewModel.syncTranscriptComplete(onComplete: ((Boolean) -> Unit)?, messageSyncData: MessageSyncData?) {
    onComplete?.invoke(true)
    messageSyncData?.let {
        // Existing state keeps its other fields; if there is none yet, the new data is stored
        // whole.
        messagesSyncDataMutableStateFlow.value = messagesSyncDataMutableStateFlow.value?.copy(
            moreDataAvailable = it.moreDataAvailable,
            topEndReached = it.topEndReached
        ) ?: it
    }
}
