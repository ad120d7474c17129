/*
 * Syncs the messages of the response's conversation from the bottom, taking the local ids from the
 * chat held in the shared reference.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import kotlin.jvm.internal.Ref

internal suspend fun syncInviteMessages(
    handler: CallsEventHandler,
    chat: Ref.ObjectRef<SalesIQChat?>,
    response: MediaResponse
) {
    // chat.element and its chid must be non-null at this point, or the !! throws
    // NullPointerException.
    handler.messagesRepository.syncMessages(
        chat.element?.convID,
        response.conversationId,
        chat.element?.chid!!,
        chat.element?.rchatid,
        null,
        null,
        null,
        false,
        SyncMessagesTranscriptUseCase.MessageSyncType.Bottom
    )
}
