package com.zoho.livechat.android.modules.messages.data.repository

import android.app.Application
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toSalesIQResult
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.asJsonObjectSafe
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.toLongOrZero
import kotlinx.coroutines.sync.withLock
import java.io.File

internal class MessagesRepository private constructor(
    private val application: Application
) : BaseMessagesRepository {

    companion object {
        private var lock = Any()

        /**
         * Creation is synchronised so that concurrent callers share one repository instance.
         */
        fun getInstance(application: Application): MessagesRepository = synchronized(lock) {
            instance ?: MessagesRepository(application).also { instance = it }
        }
    }

    enum class RetryType {
        GeneralRetry,
        WmsFailedRetry
    }

    override suspend fun sendMessage(
        acknowledgementKey: String?,
        chatId: String,
        encryptedConversationId: String,
        clientMessageId: String,
        messageUId: String?,
        text: String?,
        messageType: Message.Type,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        respondedMessage: Message.RespondedMessage?,
        files: List<File>?,
        retryType: RetryType?,
        isEdit: Boolean,
        isReply: Boolean
    ): SalesIQResult<Unit> {
        // Without a screen name nothing is stored or sent, and the call fails straight away.
        val screenName = commonPreferencesLocalDataSource.getScreenName() ?: return SalesIQResponse.failure<Unit>(
            Throwable("screenName must not be null for sendMessage()")
        ).toSalesIQResult()

        val onDataTransferProgressChanged: (String, Int?) -> Unit = { messageId, progress ->
            updateDataTransferProgress(chatId, messageId, progress)
        }

        // A local row is only created for a first send; retries and edits reuse the row that
        // already exists.
        if (retryType == null && !isEdit) {
            // Messages carrying a file start as uploading, or fail at once when the file is too large
            val status = when {
                attachment.isNotNull() || !files.isNullOrEmpty() -> {
                    when {
                        (extras?.localFileSize.toString().toLongOrZero() >= 51200000L) -> Message.Status.Failure
                        else -> Message.Status.Uploading
                    }
                }

                else -> Message.Status.Sending
            }
            addNewVisitorMessage(
                acknowledgementKey = acknowledgementKey,
                chatId = chatId,
                clientMessageId = clientMessageId,
                encryptedConversationId = encryptedConversationId,
                text = text,
                messageType = messageType,
                status = status,
                attachment = attachment,
                extras = extras,
                respondedMessage = respondedMessage,
                prevMessage = messagesLocalDataSource.getMessage(
                    encryptedConversationId,
                    chatId,
                    null,
                    messageUId,
                    null
                ).data
            )
        }

        // This check runs after the local row is added, so a reply without messageUId still leaves
        // a stored message before failing, and nothing is sent.
        if ((isEdit || isReply) && messageUId == null) {
            return SalesIQResult.failure(Throwable("Message unique Id must be a non null value to ${if (isEdit) "edit " else "reply to "} a message"))
        }

        // Setting the JVM system property "force_fail_message_sending" to exactly "true" skips the
        // network call and produces a failed response, so every later failure path runs without a
        // server; any other value, or an unparsable one, sends normally.
        val response = when (System.getProperty("force_fail_message_sending", "false").toBooleanStrictOrNull()) {
            true -> SalesIQResponse.failure<Unit>(Throwable("Message sending failed for testing"))
            else -> messagesRemoteDataSource.sendMessage(
                screenName = screenName,
                encryptedConversationId = encryptedConversationId,
                messageUId = clientMessageId,
                sessionId = commonPreferencesLocalDataSource.getSessionId(),
                utsSessionId = commonPreferencesLocalDataSource.getUtsSessionId(),
                repliedMsgUniqueId = messageUId,
                text = text,
                respondedMessage = respondedMessage?.let { gson.toJsonTree(it) }?.asJsonObjectSafe(),
                files = files ?: extras?.localFilePath?.let { listOf(File(it)) },
                voiceFileName = "Voice note.mp3".takeIf { extras?.uploadFileType == UploadFileType.VoiceNote } ?: attachment?.fileName,
                uploadFileType = extras?.uploadFileType ?: UploadFileType.Text,
                attachmentType = attachment?.type,
                onDataTransferProgressChanged = onDataTransferProgressChanged,
                isEdit = isEdit,
                isReply = isReply,
                wmsFailedRetry = true.takeIf { retryType == RetryType.WmsFailedRetry }
            )
        }

        when (response.isSuccess) {
            true -> {
                // A null progress value clears the transfer indicator once any file has been sent.
                if ((attachment ?: files ?: extras?.localFilePath) != null) {
                    updateDataTransferProgress(chatId, clientMessageId, null)
                }
                // The shared mutex serialises this check with other new-message operations, so the
                // WMS copy cannot arrive between reading the row and marking it WaitingForWms.
                MobilistenCoroutine.MutexLock.newMessageAndMessageOperations.withLock {
                    // A row still in the sending state means the API accepted the message but its
                    // WMS echo has not yet replaced it.
                    val isMessageYetToBeReceivedFromWms =
                        messagesLocalDataSource.getMessageIfSending(encryptedConversationId, chatId, null, null, clientMessageId).data?.toDomainEntity(application, gson) != null
                    LiveChatUtil.log("WmsDelay Message sent in API, ${if (isMessageYetToBeReceivedFromWms) "Message is yet to be received from WMS" else "Message has been received from WMS"}")
                    if (isMessageYetToBeReceivedFromWms) {
                        // The status change comes before assertWmsMessageDelivery so that the
                        // check sees the row as waiting.
                        messagesLocalDataSource.updateStatus(chatId, clientMessageId, Message.Status.WaitingForWms)
                        assertWmsMessageDelivery(encryptedConversationId, chatId, clientMessageId)
                    }
                }
            }

            false -> {
                val error =
                    response.error ?: SalesIQResponse.Error<Unit>(errorResponse = SalesIQResponse.Error.ErrorResponse(SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null")))
                val errorCode = error.code
                errorCode?.let {
                    conversationsLocalDataSource.handleError(encryptedConversationId, it)
                }
                when {
                    errorCode == SalesIQError.Messages.MessageAlreadyDelivered.code -> {
                        // When the server already has the message, a bottom sync loads it instead
                        // of marking the local copy failed.
                        syncMessages(acknowledgementKey, encryptedConversationId, chatId, null, null, null, null, false, SyncMessagesTranscriptUseCase.MessageSyncType.Bottom, false, false)
                    }
                    errorCode == SalesIQError.Messages.MobileSessionUnavailable.code ||
                        errorCode == SalesIQError.Messages.SessionUnavailable.code -> {
                        // A lost session triggers a rejoin, and the message status is left
                        // unchanged.
                        conversationsRepository.joinConversation(chatId = chatId, encryptedConversationId = encryptedConversationId)
                    }
                    else -> {
                        messagesLocalDataSource.updateStatus(chatId, clientMessageId, Message.Status.Failure)
                    }
                }
            }
        }

        return response.toSalesIQResult()
    }

    override suspend fun syncMessage(message: Message, addPreviousMessageTime: Boolean) =
        messagesLocalDataSource.updateMessage(
            message.toRoomEntity(
                gson,
                commonPreferencesLocalDataSource.getVisitorWmsId().orEmpty()
            ),
            addPreviousMessageTime
        )

}
