package com.zoho.livechat.android.modules.messages.data.repository

import android.app.Application
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MessagesRepository private constructor(private val application: Application) : BaseMessagesRepository {

    /**
     * The feedback card counts as expired only when all three hold: the current user is a visitor,
     * the message was created by a visitor, and the message's visitor id equals the current
     * visitor id. A feedback card from any other sender is never treated as expired here.
     */
    private val isFeedbackCardExpired: (Boolean, String) -> Boolean = { isCreatedByVisitor, visitorId ->
        LiveChatUtil.isVisitor() && isCreatedByVisitor && visitorId == LiveChatUtil.getVisitorId()
    }

    override suspend fun getMessage(conversationId: String?, chatId: String?, position: Message.Position): SalesIQResult<Message> {
        val result = messagesLocalDataSource
            .getMessage(
                conversationId = conversationId,
                chatId = chatId,
                isFirstMessage = position == Message.Position.Top
            )

        // On success only the payload is mapped to the domain type, and copy keeps the rest of the
        // result. On failure the result is passed through unchanged, so its error reaches the
        // caller as is.
        return when (result.isSuccess()) {
            true -> {
                // A successful lookup with no row still succeeds, carrying null data.
                result.copy(
                    result.data?.toDomainEntity(
                        application = application,
                        gson = gson,
                        isFeedbackExpired = isFeedbackCardExpired
                    )
                )
            }

            false -> result
        }
    }

    override fun getMessages(acknowledgementKey: String?, chatId: String): SalesIQResult<Flow<List<Message>>> {
        val result = messagesLocalDataSource
            .getMessages(acknowledgementKey, chatId)

        return when (result.isSuccess()) {
            true -> {
                // Mapping is applied lazily to each list the flow emits, not once when this method
                // returns.
                result.copy(
                    result.data.map {
                        it.toDomainEntity(
                            application = application,
                            gson = gson,
                            isFeedbackExpired = isFeedbackCardExpired
                        )
                    }
                )
            }

            false -> result
        }
    }

    override suspend fun getMessagesList(acknowledgementKey: String?, chatId: String): SalesIQResult<List<Message>> {
        val result = messagesLocalDataSource
            .getMessagesList(acknowledgementKey, chatId)

        return when (result.isSuccess()) {
            true -> {
                result.copy(
                    result.data.toDomainEntity(
                        application = application,
                        gson = gson,
                        isFeedbackExpired = isFeedbackCardExpired
                    )
                )
            }

            false -> result
        }
    }

    override suspend fun getLastMessage(
        acknowledgementKey: String?,
        chatId: String?,
        searchWithOperatorMessages: Boolean?
    ): SalesIQResult<Message> {
        // An acknowledgement key takes priority over the chat id. The chat id is used only when
        // the key is null, and if both are null the call fails without touching the data source.
        val result = if (acknowledgementKey == null) {
            if (chatId == null)
                return SalesIQResult.failure(
                    Throwable("Both acknowledgement key and chat Id cannot be null for getLastMessage()")
                )
            else {
                // A null searchWithOperatorMessages behaves like false. Only an explicit true
                // narrows the search to operator messages.
                when (searchWithOperatorMessages == true) {
                    true -> messagesLocalDataSource.getLastOperatorMessageWithChatId(chatId = chatId)
                    else -> messagesLocalDataSource.getLastMessageWithChatId(chatId = chatId)
                }
            }
        } else {
            when (searchWithOperatorMessages == true) {
                true -> messagesLocalDataSource.getLastOperatorMessage(acknowledgementKey = acknowledgementKey)
                else -> messagesLocalDataSource.getLastMessage(acknowledgementKey = acknowledgementKey)
            }
        }

        return when (result.isSuccess()) {
            true -> {
                result.copy(
                    result.data?.toDomainEntity(
                        application = application,
                        gson = gson,
                        isFeedbackExpired = isFeedbackCardExpired
                    )
                )
            }

            false -> result
        }
    }

    override suspend fun getLastMessages(): SalesIQResult<Flow<List<Message>>> {
        val result = messagesLocalDataSource
            .getLastMessages()

        return when (result.isSuccess()) {
            true -> {
                result.copy(
                    result.data.map {
                        it.toDomainEntity(
                            application = application,
                            gson = gson,
                            isFeedbackExpired = isFeedbackCardExpired
                        )
                    }
                )
            }

            false -> result
        }
    }

    override suspend fun getLastMessagesList(): SalesIQResult<List<Message>> {
        val result = messagesLocalDataSource
            .getLastMessagesList()

        return when (result.isSuccess()) {
            true -> {
                result.copy(
                    result.data.toDomainEntity(
                        application = application,
                        gson = gson,
                        isFeedbackExpired = isFeedbackCardExpired
                    )
                )
            }

            false -> result
        }
    }

    override suspend fun getTempChatIdOrNull(acknowledgementKey: String): SalesIQResult<String?> {
        // Any exception from the lookup is logged and returned as a failure result instead of
        // being thrown to the caller.
        return runCatching {
            messagesLocalDataSource.getMessages(acknowledgementKey = acknowledgementKey)
                .firstOrNull {
                        // Only these three chat id values are matched. The first matching message
                        // wins, so if messages carry different values, list order decides which
                        // one is returned. No match yields a successful null rather than a
                        // failure.
                        it.chatId == "temp_chid" || it.chatId == "trigger_temp_chid" || it.chatId == "proactive_chid"
                    }
                ?.chatId
        }
            .onFailure {
                LiveChatUtil.log(it)
            }
            .toSalesIQResult()
    }

    override fun getMessageDataTransferProgress(chatId: String): SalesIQResult<Flow<List<MessageProgress>>> {
        return runCatching {
            // A chat id with no entry in the map emits an empty list, not null. The returned flow
            // re-emits for that chat whenever the whole map emits, even if only other chats
            // changed.
            mutableDataTransferProgressMap.map { it[chatId].orEmpty() }
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    companion object {

        fun getInstance(application: Application): MessagesRepository {
            // Creation and publication both happen inside the lock, so concurrent first calls
            // build only one repository. The Application passed on later calls is ignored once an
            // instance exists.
            synchronized(lock) {
                var localInstance = instance

                if (localInstance == null) {
                    localInstance = MessagesRepository(application)
                    instance = localInstance
                }
                return localInstance
            }
        }
    }
}
