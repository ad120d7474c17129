package com.zoho.livechat.android.modules.messages.data.repository

import android.app.Application
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty

internal class MessagesRepository private constructor(
    private val application: Application
) : BaseMessagesRepository {

    /**
     * The expiry flag is passed through unchanged; the string argument is ignored.
     */
    private val isFeedbackCardExpired: (Boolean, String?) -> Boolean = { isExpired, _ -> isExpired }

    companion object {
        fun getInstance(
            application: Application
        ): MessagesRepository =
            synchronized(lock) {
                // Creation happens inside the lock so concurrent callers share a single instance.
                instance ?: MessagesRepository(application).also {
                    instance = it
                }
            }
    }

    private suspend fun validateAndUpdateAsNonSyncTimeIfNeeded(
        message: MessageResponse,
        chatId: String
    ): Boolean? {
        // Returns null when the message has no id, true when it is not yet stored (after recording
        // its server time for sync), and false otherwise.
        return message.messageId?.let { messageId->
            val isMessageExists = getMessagesLocalDataSource().isMessageExists(
                chatId,
                messageId
            ).data
            // A null lookup result counts as neither existing nor new, so no sync time is
            // recorded.
            if (isMessageExists == false) {
                updateSyncTimeList(chatId, message.serverTime)
                true
            } else {
                false
            }
        }
    }

    override suspend fun addMessage(
        chat: SalesIQChat,
        formMessage: Form.Message,
        addPreviousMessageTime: Boolean
    ): SalesIQResult<Unit> = runCatching<Unit> {
        // Nothing is written when no visitor id is stored; the result is still a success.
        getCommonPreferencesLocalDataSource().getVisitorWmsId()?.let {
            getMessagesLocalDataSource().updateMessage(
                getMessage(
                    chat = chat,
                    messageTime = LDChatConfig.getServerTime(),
                    formMessage = formMessage,
                ).toRoomEntity(
                    getGson(),
                    it
                ),
                addPreviousMessageTime
            )
        }
    }.onFailure {
        LiveChatUtil.log(it)
    }.toSalesIQResult()

    override suspend fun addMessages(
        messages: List<Message>,
        isTypingMessages: Boolean?
    ): SalesIQResult<Unit> {
        messages.toRoomEntity(
            gson = getGson(),
            visitorId = getCommonPreferencesLocalDataSource().getVisitorWmsId() ?: ""
        ).forEach { message ->
            val lastTime = getMessagesLocalDataSource().getLastMessageWithChatId(message.chatId)
                .data?.time
            // The row is always inserted with clientTime taken from the chat's latest stored
            // message unless that value is -1, so a batch shares the last persisted client time
            // rather than each message's own.
            getMessagesLocalDataSource().insertMessage(
                message.copy(
                    time = message.time.copy(
                        clientTime = lastTime
                            ?.takeIf { it.clientTime != -1L }
                            ?.clientTime //Assign persisted last client time if it exists by reading from db
                            ?: message.time.clientTime // else retain the origin value otherwise
                    ),
                    isTyping = isTypingMessages?.let { !it } ?: message.isTyping
                ),
                true
            )
        }
        return SalesIQResult.success(Unit)
    }

    override suspend fun cancelMessagesTransfer(chatId: String, messageId: String): SalesIQResult<Unit> {
        return runCatching {
            // A missing message or one that fails to map ends the call as a success with nothing
            // changed.
            val message = getMessagesLocalDataSource().getMessage(null, chatId, null, messageId = messageId).data ?: return@runCatching
            val domainMessage = message.toDomainEntity(application, getGson(), isFeedbackCardExpired = isFeedbackCardExpired) ?: return@runCatching
            // A message with no chained ids is cancelled alone; chained messages are instead
            // loaded, marked Failure together and then each cancelled.
            if (!domainMessage.extras?.chainedMessageIds.isNotNullAndEmpty()){
                cancelAndUpdateStatus(chatId, messageId)
                return@runCatching
            }
            val messages = getMessagesLocalDataSource().getMessages(domainMessage.extras?.chainedMessageIds!!).takeIf { it.isNotEmpty() } ?: return@runCatching
            val domainMessages = messages.toDomainEntity(application, getGson(), isFeedbackCardExpired = isFeedbackCardExpired) ?: return@runCatching
            // The status update uses the first chained message's chat id, while the per-message
            // cancel below still uses the caller's chatId.
            val affectedChatId = domainMessages.firstOrNull()?.chatId
            if (affectedChatId != null) {
                updateMessagesStatus(affectedChatId, domainMessages.map { it.id }, Message.Status.Failure)
            }
            domainMessages.forEach { message ->
                cancelAndUpdateStatus(chatId, message.id)
            }
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }
}
