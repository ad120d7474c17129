/*
 * Routes a call media event to the matching method on the handler. It then updates the stored
 * conversation in the handler's app scope and refreshes the launcher. When a call is in progress
 * under another media id, events other than Invite and Cancel are dropped.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.ui.LauncherUtil
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import kotlinx.coroutines.launch

internal suspend fun handleOperations(
    handler: CallsEventHandler,
    response: MediaResponse,
    timestampMs: Long?,
    messageData: Map<Any, Any>,
    isFromWms: Boolean,
) {
    // Invite and Cancel always pass this check. Other operations pass only when no current call
    // media id is set (null or empty) or it equals response.mediaId. For example, with current id
    // "a", an Accept for "b" returns here, so nothing is updated or refreshed.
    if (response.operation != MediaResponse.Operation.Invite && response.operation != MediaResponse.Operation.Cancel && ZSIQAVCallHelper.currentCallMediaId.isNotNullAndEmpty() && response.mediaId != ZSIQAVCallHelper.currentCallMediaId){
        return
    }
    when(response.operation){
        MediaResponse.Operation.Invite -> handler.handleInviteOperation(response)
        MediaResponse.Operation.Reject -> handler.handleRejectOperation(response)
        MediaResponse.Operation.Accept -> handler.handleAcceptOperation(response)
        MediaResponse.Operation.End -> handler.handleEndOperation(response,timestampMs)
        MediaResponse.Operation.Hold -> handler.handleHoldOperation(response)
        // These three operations share one path, which also receives the raw message data and the
        // WMS flag.
        MediaResponse.Operation.Miss, MediaResponse.Operation.Cancel, MediaResponse.Operation.CallCancel -> handler.handleMissCancelOperation(response,timestampMs,messageData,isFromWms)
        MediaResponse.Operation.Connected -> handler.handleConnectedOperation(response)
        MediaResponse.Operation.Chat -> handler.onConvertedAsChat(response)
        MediaResponse.Operation.Dequeue -> handler.handleDequeueOperation(response)
        else -> {}
    }
    // launch returns without waiting, so the conversation update may finish after refreshLauncher
    // below.
    handler.appScope.launch {
        updateConversationForOperation(handler, response)
    }
    LauncherUtil.refreshLauncher()
}
