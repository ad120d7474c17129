package com.zoho.livechat.android.modules.messages.data.repository

import android.app.Application
import com.google.gson.Gson
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toSalesIQResult
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSourceImpl
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers.getValue
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSourceImpl
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSourceImpl
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.MessagesRemoteDataSource
import com.zoho.livechat.android.modules.messages.data.remote.MessagesRemoteDataSourceImpl
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import com.zoho.salesiqembed.ktx.isNull
import kotlinx.coroutines.flow.firstOrNull
import java.io.File

internal class MessagesRepository private constructor(
    private val application: Application,
) : BaseMessagesRepository {

    companion object {
        private var instance: MessagesRepository? = null
        private val lock = Any()

        /**
         * A single shared instance is created under a lock. The Application passed on later calls
         * is ignored once the instance exists.
         */
        fun getInstance(application: Application): MessagesRepository {
            synchronized(lock) {
                return instance ?: MessagesRepository(application).also { instance = it }
            }
        }
    }

    // Tells whether the feedback card of the given chat has expired
    private lateinit var isFeedbackCardExpired: (shouldValidateConfiguration: Boolean, chatId: String?) -> Boolean

    /**
     * Data sources are created on first use, so building the repository does not touch storage or
     * the network.
     */
    private val gson: Gson by lazy {
        Gson()
    }
    private val messagesLocalDataSource: MessagesLocalDataSource by lazy {
        MessagesLocalDataSourceImpl(
            application,
        )
    }
    private val conversationsLocalDataSource: ConversationsLocalDataSource by lazy {
        ConversationsLocalDataSourceImpl(
            application,
        )
    }
    private val commonPreferencesLocalDataSource: CommonPreferencesLocalDataSource by lazy {
        CommonPreferencesLocalDataSourceImpl(application.applicationContext)
    }

    private val messagesRemoteDataSource: MessagesRemoteDataSource by lazy {
        MessagesRemoteDataSourceImpl(application, gson)
    }

    override suspend fun deleteFeedbackCardsIfExpired(
        chatId: String,
        shouldValidateConfiguration: Boolean,
    ): SalesIQResult<Unit> {
        // When ShowFeedbackAfterSkip is stored as true, validation stops the cleanup and reports a
        // failure. A missing or unreadable value lets the cleanup go on.
        if (shouldValidateConfiguration && commonPreferencesLocalDataSource.getBoolean(PreferenceKey.ShowFeedbackAfterSkip.getValue()).data == true) {
            return SalesIQResult.failure(SalesIQResult.Error("ShowFeedbackAfterSkip is enabled"))
        }
        messagesLocalDataSource
            .getMessages(
                null,
                chatId,
                Message.Type.Feedback,
            ).data
            ?.firstOrNull()
            ?.let { messagesEntity ->
                messagesEntity.toDomainEntity(application, gson, isFeedbackCardExpired = isFeedbackCardExpired)?.let { messages: List<Message> ->
                    messages.filter { it.attachment?.rating.isNull() }
                }?.forEach { message ->
                    if (isFeedbackCardExpired(shouldValidateConfiguration, message.chatId)) {
                        // This removes every Feedback row of the chat by type, not only the
                        // expired message. One expired card clears them all.
                        messagesLocalDataSource
                            .deleteMessage(
                                message.chatId,
                                Message.Type.Feedback,
                            )
                    }
                }
            }
        return SalesIQResult.success(Unit)
    }

    override suspend fun deleteMessage(
        chatId: String,
        messageId: String,
        includeChainedMessages: Boolean,
    ): SalesIQResult<Unit> {
        val messageEntity: MessageEntity? =
            messagesLocalDataSource
                .getMessage(
                    null,
                    chatId,
                    null,
                    messageId = messageId,
                ).data
        val message = messageEntity?.toDomainEntity(application, gson, isFeedbackCardExpired = isFeedbackCardExpired)
        message?.let {
            // A message without a local path is skipped. The result of File.delete is ignored
            // here.
            fun deleteFile(message: Message) {
                message.extras?.localFilePath?.let { localFilePath ->
                    File(localFilePath).delete()
                }
            }

            // Plain messages, and chained messages when chaining is not requested, lose only their
            // own local file. Otherwise every message in the chain loses its file and its row.
            if (!includeChainedMessages || message.isChainedMessage().not()) {
                deleteFile(message)
            } else {
                // The non-null assertion rests on isChainedMessage() being true here, so a chained
                // message is expected to carry chainedMessageIds.
                val messages =
                    messagesLocalDataSource
                        .getMessages(
                            message.extras?.chainedMessageIds!!,
                        ).toDomainEntity(application, gson, isFeedbackCardExpired = isFeedbackCardExpired)
                messages.forEach { msg ->
                    deleteFile(msg)
                }
                // All chained rows are removed in one transaction under the chat of the first
                // message. An empty chain skips this step and still reaches the single delete
                // below.
                messages.firstOrNull()?.let {
                    messagesLocalDataSource
                        .deleteInTransaction(
                            it.chatId,
                            messages.map { it.id },
                        )
                }
            }
        }
        // Deletes the requested row last, then drops the conversation once the chat's first
        // message list is empty. A null list or a failed read leaves the conversation in place.
        return messagesLocalDataSource.deleteMessage(chatId, messageId).apply {
            messagesLocalDataSource.getMessages(null, chatId).data?.firstOrNull()?.size?.let { messagesCount ->
                if (messagesCount == 0) {
                    conversationsLocalDataSource.delete(chatId)
                }
            }
        }
    }

    override suspend fun deleteMessageFromRemote(
        conversationId: String,
        messageUId: String,
    ): SalesIQResult<Unit> {
        val screenName = commonPreferencesLocalDataSource.getScreenName()
        // An empty screen name counts as missing, just like null, so the request is never sent
        // without it.
        val areVariablesNotNull =
            !screenName.isNullOrEmpty()
        val response =
            if (areVariablesNotNull) {
                messagesRemoteDataSource.deleteMessage(
                    screenName!!,
                    conversationId,
                    messageUId,
                )
            } else {
                // The error names each variable that is null or empty, so the message shows which
                // value stopped the delete.
                SalesIQResponse.failure(
                    Throwable("The following variable must not be null for delete message (DELETE): ${
                        listOf(
                            screenName to "screenName",
                        ).getNullOrEmptyStrings()
                    }"),
                )
            }
        return response.toSalesIQResult()
    }

    override suspend fun deleteMessages(
        chatId: String,
        conversationId: String?,
    ): SalesIQResult<Unit> {
        // Holds message ids, not file paths, for messages whose local file survived deletion.
        val undeletedFiles = arrayListOf<String>()

        messagesLocalDataSource
            .getMessages(
                chatId = chatId,
                conversationId = conversationId,
                type =
                    listOf(
                        Message.Type.Video,
                        Message.Type.Audio,
                        Message.Type.File,
                        Message.Type.Image,
                    ),
            ).toDomainEntity(application, gson, isFeedbackCardExpired = isFeedbackCardExpired)
            .filter {
                // Only messages whose local file size is above zero have a file to remove. Missing
                // extras count as having no file.
                it.extras?.let { extras ->
                    extras.localFileSize > 0
                } ?: false
            }
            .forEach { message ->
                message.extras?.localFilePath?.let { localFilePath ->
                    if (File(localFilePath).delete().not()) {
                        // Messages whose file could not be deleted are collected so that
                        // deleteMessages can treat them apart from the rest.
                        undeletedFiles.add(message.id)
                    }
                }
            }

        return messagesLocalDataSource.deleteMessages(chatId, undeletedFiles)
    }

    override suspend fun failPendingMessages(chatId: String): SalesIQResult<Unit> {
        return messagesLocalDataSource.failPendingMessages(
            chatId,
        )
    }

}
