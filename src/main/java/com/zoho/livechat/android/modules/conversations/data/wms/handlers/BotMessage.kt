/*
 * Stores an incoming bot message with its typing flag set, then starts a coroutine that clears the
 * typing status after the delay given in the message meta, or after three seconds if none is
 * given. Only one typing job is held at a time: each new bot message cancels the previous job. A
 * completion handler makes sure a cancelled job still clears the typing status of its own message.
 */
package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.salesiqembed.ktx.fromJsonSafe

import java.util.Hashtable
import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun WmsConversationsEventsHandler.onBotMessage(
    messageTable: Hashtable<String, Any>,
    sid: String?
) {
    // Without a sid nothing is stored and no job starts.
    var messageEntity = sid?.let {
        messageTable.toRoomEntity(
            rChatId = it,
        )
    } ?: return

    messageEntity = messageEntity.copy(
        isBotTyping = true
    )

    messagesLocalDataSource.updateMessage(message = messageEntity)

    val meta = gson.fromJsonSafe(messageEntity.meta, Message.Meta::class.java)

    val typingDuration = meta?.typingDelay ?: 3L
    // For example, a typingDelay of 2 gives a 2000 ms wait.
    val delayTimeInMillis = typingDuration * 1000

    // Typing jobs run as children of the current coroutine
    val scope = CoroutineScope(coroutineContext)

    // The typing indicator is cleared after the delay, or right away when the job is cancelled
    botMessageTypingJob?.cancel()
    botMessageTypingJob = scope.launch {
        delay(delayTimeInMillis)
        messagesLocalDataSource.updateMessageTypingStatus(
            messageEntity.chatId,
            messageEntity.messageId,
            null
        )
    }
    botMessageTypingJob?.invokeOnCompletion {
        if (it is CancellationException) {
            // The completion handler cannot suspend, so the status update is launched in the same
            // scope.
            scope.launch {
                messagesLocalDataSource.updateMessageTypingStatus(
                    messageEntity.chatId,
                    messageEntity.messageId,
                    null
                )
            }
        }
    }
}
