package com.zoho.livechat.android.modules.messages.data.repository

import android.app.Application
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toSalesIQResult
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.sync.withLock
import java.io.File

class MessagesRepository private constructor(
    private val application: Application
) : BaseMessagesRepository {

    companion object {
        private val lock = Any()

        private var instance: MessagesRepository? = null

        @JvmStatic
        fun getInstance(application: Application): MessagesRepository {
            // Only the first Application passed in is kept; later calls return the same instance.
            synchronized(lock) {
                return instance ?: MessagesRepository(application).also {
                    instance = it
                }
            }
        }
    }

    enum class RetryType {
        GeneralRetry,
        WmsFailedRetry
    }

    override suspend fun sendAsSingleMessage(acknowledgementKey: String?, chatId: String, encryptedConversationId: String, messages: List<Message>, retryType: RetryType?): SalesIQResult<Unit> {
        // Without a screen name the method fails before anything is stored or sent.
        val screenName = commonPreferencesLocalDataSource.screenName ?: return SalesIQResponse.failure<Unit>(Throwable("screenName must not be null for sendMessage()")).toSalesIQResult()

        // Upload progress is reported per message id within this chat.
        val attachmentProgressCallback: (messageId: String, progress: Int?) -> Unit = { messageId, progress ->
            updateDataTransferProgress(chatId, messageId, progress)
        }

        // This list matches messages by index; text messages get a null entry here, and names and
        // content types fall back to empty strings.
        val attachmentFiles = messages.map { it.extras?.localFilePath?.let { File(it) } }

        // Messages are only stored locally on the first attempt, not on retries
        if (retryType == null) {
            messages.forEach {
                val messageStatus = when {
                    it.attachment == null && attachmentFiles.isEmpty() -> Message.Status.Sending // For text messages
                    (it.extras?.localFileSize ?: 0L) >= (1024 * 1024 * 10) -> Message.Status.Failure
                    else -> Message.Status.Uploading
                }
                addNewVisitorMessage(
                    acknowledgementKey = acknowledgementKey,
                    chatId = chatId,
                    encryptedConversationId = encryptedConversationId,
                    messageId = it.id,
                    text = it.content,
                    type = it.messageType,
                    messageStatus = messageStatus,
                    attachment = it.attachment,
                    extras = it.extras,
                    respondedMessage = it.respondedMessage,
                    null
                )
            }
        }

        // Progress restarts at 0 on every attempt, including retries.
        messages.forEach {
            updateDataTransferProgress(chatId, it.id, 0)
        }

        val response = messagesRemoteDataSource.sendAllAsSingleMessage(
            posChatId = screenName,
            encryptedConversationId = encryptedConversationId,
            messageIds = messages.map { it.id },
            sessionId = commonPreferencesLocalDataSource.sessionId,
            utsSessionId = commonPreferencesLocalDataSource.utsSessionId,
            attachmentFiles = attachmentFiles,
            attachmentNames = messages.map { it.attachment?.fileName ?: "" },
            attachmentContentTypes = messages.map { it.attachment?.type ?: "" },
            attachmentProgressCallback = attachmentProgressCallback
        )

        if (response.isSuccess()) {
            // Holding this shared mutex keeps the status check and the switch to WaitingForWms
            // from interleaving with other code that locks the same mutex.
            MobilistenCoroutine.MutexLock.newMessageAndMessageOperations.withLock {
                messages.forEach {
                    // Passing null clears the progress once the upload has finished.
                    updateDataTransferProgress(chatId, it.id, null)
                    // A non-null result means the message is still in a sending state; null means
                    // WMS delivery already replaced it, so no wait is started.
                    val message = messagesLocalDataSource.getMessageIfSending(encryptedConversationId, chatId, null, null, it.id).data?.toDomainEntity(application, gson)
                    LiveChatUtil.log("WmsDelay Message sent in API, " + (if (message != null) "Message is yet to be received from WMS" else "Message has been received from WMS"))
                    if (message != null) {
                        messagesLocalDataSource.updateStatus(chatId, it.id, Message.Status.WaitingForWms)
                        assertWmsMessageDelivery(encryptedConversationId, chatId, it.id)
                    }
                }
            }
        } else {
            (response.error ?: SalesIQResponse.Error(error = SalesIQResponse.Error.ErrorResponse(SalesIQResponse.Error.ErrorResponse.Error(code = -1, message = "Error is null")))).code?.let {
                conversationsLocalDataSource.handleError(encryptedConversationId, it)
            }
            // All messages go out in one request, so a failed response marks every one of them
            // Failure.
            messages.forEach {
                messagesLocalDataSource.updateStatus(chatId, it.id, Message.Status.Failure)
            }
        }

        return response.toSalesIQResult()
    }
}
