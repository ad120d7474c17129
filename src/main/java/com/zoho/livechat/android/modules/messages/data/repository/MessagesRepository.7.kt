package com.zoho.livechat.android.modules.messages.data.repository

import android.app.Application
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ktx.fromJsonSafe
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.zoho.salesiqembed.ktx.toLongOrZero
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.job

class MessagesRepository(
    private val application: Application,
    private val isFeedbackCardExpired: (Boolean, String) -> Boolean,
) : BaseMessagesRepository {

    /**
     * Tells the send path whether the retry follows a WMS failure or any other failure.
     */
    enum class RetryType {
        GeneralRetry,
        WmsFailedRetry,
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun removeInlineFormButton(chatId: String): SalesIQResult<Unit> {
        var message: Message? = null
        val messagesResult = messagesLocalDataSource.getMessages(null, chatId, Message.Type.InlineForm)
        if (messagesResult.isSuccess) {
            val cachedInlineForms = messagesResult.data.firstOrNull()
            val meta = cachedInlineForms?.let { inlineForms ->
                if (inlineForms.isNotEmpty()) {
                    // Only the first cached inline form is rewritten; any others are left as they
                    // are.
                    message = inlineForms.firstOrNull()?.toDomainEntity(
                        application,
                        gson,
                        isFeedbackCardExpired = isFeedbackCardExpired,
                    )
                    // The meta is rebuilt from JSON so that isInlineFormBtnVisible can be cleared
                    // on the resulting copy.
                    val messageMetaJson = gson.toJson(message?.meta)
                    gson.fromJsonSafe(messageMetaJson, Message.Meta::class.java)
                } else {
                    null
                }
            }?.copy(
                isInlineFormBtnVisible = false,
            )

            // The inline form is stored again as a plain text message
            message?.let { inlineFormMessage ->
                val chatEntity = inlineFormMessage.copy(
                    messageType = Message.Type.Text,
                    meta = meta,
                )
                // When no visitor WMS id is stored, an empty string is passed.
                val visitorWmsId = commonPreferencesLocalDataSource.getVisitorWmsId() ?: ""
                val messageEntity = chatEntity.toRoomEntity(
                    gson,
                    visitorWmsId,
                )
                messagesLocalDataSource.updateMessage(messageEntity)
            }
        }
        // On failure the error result is passed through unchanged. The cast only relabels its
        // unused data type, and on success the data becomes Unit.
        return if (messagesResult.isSuccess) messagesResult.copy(Unit) else messagesResult as SalesIQResult<Unit>
    }

    override suspend fun resetRedundantMessages(): SalesIQResult<Unit> {
        return messagesLocalDataSource.resetRedundantData()
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun retrySendingMessage(
        chatId: String,
        clientMessageId: String,
    ): SalesIQResult<Boolean> {
        // Stays false unless a non-chained message with a known conversation id reaches the size
        // check.
        var isMessageLong = false
        var sendResult: SalesIQResult<Unit>? = null
        val messageResult = messagesLocalDataSource.getMessage(
            null,
            chatId,
            null,
            clientMessageId = clientMessageId,
        )
        if (messageResult.isSuccess) {
            val messageEntity = messageResult.data
            val message =
                messageEntity?.toDomainEntity(
                    application,
                    gson,
                    isFeedbackCardExpired = isFeedbackCardExpired,
                )
            val chainedMessageIds = message?.extras?.chainedMessageIds
            if (chainedMessageIds.isNotNull()) {
                // Chained messages are retried together
                val cachedMessages = messagesLocalDataSource.getMessages(chainedMessageIds!!)
                // isFeedbackCardExpired is left at its default here
                var messagesToBeRetried = cachedMessages.toDomainEntity(
                    application,
                    gson,
                )
                var isFailedDueToWMS = false
                messagesToBeRetried.forEach { messageToBeRetried ->
                    if (isFailedDueToWMS.not()) {
                        // Once set, this stays true. A single WmsFailure anywhere in the chain
                        // makes the whole chain retry as WmsFailedRetry.
                        isFailedDueToWMS =
                            messageToBeRetried.status == Message.Status.WmsFailure
                    }
                    // Each chained message is switched to Uploading if it has a local file,
                    // otherwise to Sending, before the combined send.
                    messagesLocalDataSource.updateStatus(
                        messageToBeRetried.chatId,
                        messageToBeRetried.id,
                        if (messageToBeRetried.extras?.localFilePath.isNotNullAndEmpty()) Message.Status.Uploading else Message.Status.Sending,
                    )
                }
                message?.apply {
                    sendResult = sendAsSingleMessage(
                        acknowledgementKey,
                        this.chatId,
                        conversationId!!,
                        messagesToBeRetried,
                        retryType = if (isFailedDueToWMS) RetryType.WmsFailedRetry else RetryType.GeneralRetry,
                    )
                }
            } else {
                // Any non-null extras counts as an upload here. The chained branch instead looks
                // for a non-empty localFilePath.
                val isUploading = message?.extras.isNotNull()
                // The status is read before it is overwritten below, so the WmsFailure check still
                // sees the old value.
                val messageStatus = message?.status
                updateMessageStatus(
                    chatId = chatId,
                    messageId = clientMessageId,
                    status = if (isUploading) Message.Status.Uploading else Message.Status.Sending,
                )
                if (isUploading) {
                    // The running job is stored under a key such as "c1_m9" for chat c1 and
                    // message m9. This lets the upload be found again by chat and message id.
                    SalesIQCache.uploadJobs["${chatId}_$clientMessageId"] = coroutineContext.job
                }
                message?.apply {
                    // Only retried when the conversation id is known
                    this.conversationId?.let { conversationId ->
                        if (extras?.localFileSize.toLongOrZero() >= 51200000L) {
                            isMessageLong = true
                        }
                        sendResult = sendMessage(
                            acknowledgementKey,
                            chatId,
                            conversationId,
                            clientMessageId,
                            replyTo?.uniqueID,
                            content,
                            messageType,
                            attachment,
                            extras,
                            respondedMessage,
                            null,
                            retryType = if (messageStatus == Message.Status.WmsFailure) RetryType.WmsFailedRetry else RetryType.GeneralRetry,
                        )
                    }
                }
            }
        }

        val retryResult =
            if (messageResult.isSuccess) messageResult.copy(isMessageLong) else messageResult as SalesIQResult<Boolean>
        // A send attempt's result wins over the lookup result, and isMessageLong is carried into
        // it. When nothing was sent, the lookup outcome is returned instead.
        return sendResult?.let { result ->
            if (result.isSuccess) result.copy(isMessageLong) else result as SalesIQResult<Boolean>
        } ?: retryResult
    }
}
