/*
 * Declares the operations the messaging layer needs on messages: storing and deleting rows,
 * sending and retrying, syncing transcripts, and updating single fields. Most are suspend
 * functions. Four are not: getMessages by key and chat, getMessageDataTransferProgress,
 * isActionEnabled and updateMessageProgress. Results that are Flows are streams rather than
 * snapshots. Messages are addressed by chatId with messageId, by conversationId with messageUId,
 * or by acknowledgementKey.
 */
package com.zoho.livechat.android.modules.messages.domain.repositories

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository.RetryType
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import kotlinx.coroutines.flow.Flow
import java.io.File

/**
 * The messages of the visitor's conversations: stored ones, sending, syncing and the actions on
 * them. Every call returns a [SalesIQResult] instead of throwing.
 */
internal interface BaseMessagesRepository {

    /**
     * Takes a form message rather than a Message; addPreviousMessageTime defaults to false.
     */
    suspend fun addMessage(chat: SalesIQChat, formMessage: Form.Message, addPreviousMessageTime: Boolean = false): SalesIQResult<Unit>

    /**
     * isTypingMessages is nullable, so callers can leave it unset instead of choosing true or
     * false.
     */
    suspend fun addMessages(messages: List<Message>, isTypingMessages: Boolean? = null): SalesIQResult<Unit>

    suspend fun cancelMessagesTransfer(chatId: String, messageId: String): SalesIQResult<Unit>

    suspend fun deleteFeedbackCardsIfExpired(chatId: String, shouldValidateConfiguration: Boolean): SalesIQResult<Unit>

    /**
     * Addresses one message by chat and id; the chained ids a message can carry are kept in
     * Message.Extras.chainedMessageIds.
     */
    suspend fun deleteMessage(chatId: String, messageId: String, includeChainedMessages: Boolean): SalesIQResult<Unit>

    /**
     * Selects by type within a chat, not by id.
     */
    suspend fun deleteMessage(chatId: String, messageType: Message.Type): SalesIQResult<Unit>

    /**
     * Addressed by conversation and message UID, unlike the local deletes, which use chatId.
     */
    suspend fun deleteMessageFromRemote(conversationId: String, messageUId: String): SalesIQResult<Unit>

    suspend fun deleteMessages(chatId: String, conversationId: String?): SalesIQResult<Unit>

    suspend fun failPendingMessages(chatId: String): SalesIQResult<Unit>

    /**
     * position chooses the Top or the Bottom end, and both ids may be null.
     */
    suspend fun getMessage(conversationId: String?, chatId: String?, position: Message.Position): SalesIQResult<Message>

    suspend fun getMessage(conversationId: String?, chatId: String?, rChatId: String?, messageUID: String): SalesIQResult<Message>

    /**
     * Not a suspend function, unlike getMessagesList, which returns a single list for the same
     * pair of keys.
     */
    fun getMessages(acknowledgementKey: String?, chatId: String): SalesIQResult<Flow<List<Message>>>

    suspend fun getMessages(acknowledgementKey: String?, chatId: String?, type: Message.Type): SalesIQResult<Flow<List<Message>>>

    suspend fun getMessagesList(acknowledgementKey: String?, chatId: String): SalesIQResult<List<Message>>

    suspend fun getLastMessage(acknowledgementKey: String?, chatId: String?, searchWithOperatorMessages: Boolean?): SalesIQResult<Message>

    suspend fun getLastMessages(): SalesIQResult<Flow<List<Message>>>

    suspend fun getLastMessagesList(): SalesIQResult<List<Message>>

    suspend fun getTempChatIdOrNull(acknowledgementKey: String): SalesIQResult<String?>

    fun getMessageDataTransferProgress(chatId: String): SalesIQResult<Flow<List<MessageProgress>>>

    suspend fun getTopAndBottomSyncCompletionData(chatId: String): SalesIQResult<MessageSyncData>

    fun isActionEnabled(messageAction: MessageAction): SalesIQResult<Boolean>

    suspend fun isFeedbackExpired(): SalesIQResult<(Boolean, String) -> Boolean>

    suspend fun isMessageExists(chatId: String, messageType: Message.Type): SalesIQResult<Boolean>

    suspend fun readMessage(conversationId: String, messageUId: String): SalesIQResult<Unit>

    suspend fun refreshDateDifferenceContents(acknowledgementKey: String?, chatId: String): SalesIQResult<Unit>

    suspend fun removeInlineFormButton(chatId: String): SalesIQResult<Unit>

    suspend fun resetRedundantMessages(): SalesIQResult<Unit>

    /**
     * Returns a Boolean inside the result rather than Unit.
     */
    suspend fun retrySendingMessage(chatId: String, clientMessageId: String): SalesIQResult<Boolean>

    suspend fun sendAsSingleMessage(
        acknowledgementKey: String?,
        chatId: String,
        encryptedConversationId: String,
        messages: List<Message>,
        retryType: RetryType? = null
    ): SalesIQResult<Unit>

    /**
     * messageType is optional here, unlike in sendMessage, and the three trailing flags all
     * default to false.
     */
    suspend fun sendContextMessage(
        acknowledgementKey: String?,
        chatId: String,
        text: String?,
        clientMessageId: String,
        messageType: Message.Type? = null,
        autoReplyWithExistingData: Boolean = false,
        isAutoReplyMessage: Boolean = false,
        ignoreAddingMessage: Boolean = false
    ): SalesIQResult<Unit>

    /**
     * clientMessageId is required while messageUId is optional. Files, attachment, extras and
     * respondedMessage are optional payloads, and isEdit and isReply default to false.
     */
    suspend fun sendMessage(
        acknowledgementKey: String?,
        chatId: String,
        encryptedConversationId: String,
        clientMessageId: String,
        messageUId: String? = null,
        text: String?,
        messageType: Message.Type,
        attachment: Message.Attachment? = null,
        extras: Message.Extras? = null,
        respondedMessage: Message.RespondedMessage? = null,
        files: List<File>? = null,
        retryType: RetryType? = null,
        isEdit: Boolean = false,
        isReply: Boolean = false
    ): SalesIQResult<Unit>

    suspend fun syncMessage(message: Message, addPreviousMessageTime: Boolean = false): SalesIQResult<Unit>

    /**
     * fromTime and toTime bound the range and may be null. The returned MessageSyncData tells
     * whether the top and bottom ends are reached. isRecursiveCall defaults to false for outside
     * callers.
     */
    suspend fun syncMessages(
        acknowledgementKey: String?,
        conversationId: String?,
        chatId: String,
        rChatId: String?,
        messageUId: String?,
        fromTime: Long?,
        toTime: Long?,
        isProactiveChat: Boolean,
        syncType: SyncMessagesTranscriptUseCase.MessageSyncType,
        fetchSyncTime: Boolean = false,
        isRecursiveCall: Boolean = false
    ): SalesIQResult<MessageSyncData>

    /**
     * Two overloads: this one selects by conversation and type, the next by chat and message id.
     */
    suspend fun updateMessageStatus(conversationId: String, messageType: Message.Type, status: Message.Status): SalesIQResult<Unit>

    suspend fun updateMessageStatus(chatId: String, messageId: String, status: Message.Status): SalesIQResult<Unit>

    /**
     * Takes the old and the new chat id, plus an optional wmsChatId.
     */
    suspend fun updateChatId(previousChatId: String, chatId: String, wmsChatId: String?): SalesIQResult<Unit>

    suspend fun updateFeedbackMessage(message: Message): SalesIQResult<Unit>

    suspend fun updateMessageExtras(chatId: String, messageId: String, extras: Message.Extras?): SalesIQResult<Unit>

    /**
     * Not a suspend function; progress is a percentage as in MessageProgress, and null is
     * accepted.
     */
    fun updateMessageProgress(chatId: String, messageId: String, progress: Int?): SalesIQResult<Unit>

    /**
     * Addressed by time rather than by message id.
     */
    suspend fun updateMessageReadStatus(chatId: String, time: Long, read: Boolean): SalesIQResult<Unit>

    suspend fun updateMessageType(chatId: String, messageId: String, type: Message.Type): SalesIQResult<Unit>

    suspend fun updateMessageTypingStatus(chatId: String, messageId: String, status: Boolean?): SalesIQResult<Unit>

    suspend fun updateRespondedMessage(chatId: String, messageId: String, respondedMessage: Message.RespondedMessage): SalesIQResult<Unit>
}
