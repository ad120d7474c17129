package com.zoho.livechat.android.modules.messages.data.repository

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.CommonRemoteDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.MessagesRemoteDataSource
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.containsReactions
import com.zoho.salesiqembed.ktx.formattedTime
import com.zoho.salesiqembed.ktx.getMarkdowns
import com.zoho.salesiqembed.ktx.isNull
import com.zoho.salesiqembed.ktx.unEscapeHtml
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal class MessagesRepository private constructor(
    private val application: Application
) : BaseMessagesRepository {
    companion object {
        private var instance: MessagesRepository? = null
        private var lock: Any = Any()
        fun getInstance(application: Application): MessagesRepository {
            // Creation is synchronized so that concurrent callers share one instance. The
            // Application from the first call is kept, and later arguments are ignored.
            synchronized(lock) {
                if (instance == null) {
                    instance = MessagesRepository(application)
                }
                return instance!!
            }
        }

        private fun deleteMessageFile(message: Message) {
            // Only the local file is removed, and the result of the delete is not checked.
            message.extras?.localFilePath?.let { File(it).delete() }
        }
    }

    private val messagesLocalDataSource: MessagesLocalDataSource by lazy {
        MessagesLocalDataSource.getInstance(
            application,
        )
    }
    private val messagesRemoteDataSource: MessagesRemoteDataSource by lazy {
        MessagesRemoteDataSource.getInstance()
    }
    private val conversationsLocalDataSource: ConversationsLocalDataSource by lazy {
        ConversationsLocalDataSource.getInstance(
            LDChatConfig.database,
        )
    }
    private val conversationsRepository: ConversationsRepository by lazy {
        ConversationsRepository.getInstance(
            application,
        )
    }
    private val commonRemoteDataSource: CommonRemoteDataSource by lazy {
        CommonRemoteDataSource.getInstance()
    }
    private val commonPreferencesLocalDataSource: CommonPreferencesLocalDataSource by lazy {
        CommonPreferencesLocalDataSource.getInstance(
            application
        )
    }
    /**
     * This is read on each access rather than cached, so it always reflects the current shared
     * instance.
     */
    private val commonPreferencesInMemoryDataSource: CommonPreferencesInMemoryDataSource
        get() = CommonPreferencesInMemoryDataSource.instance
    private val appScope: CoroutineScope
        get() = MobilistenCoroutine.applicationScope
    private val gson: Gson
        get() = DataModule.gson
    /**
     * The map is keyed by a String id, with the list of progress entries for that id as the value.
     */
    private val mutableDataTransferProgressMap: MutableStateFlow<HashMap<String, List<MessageProgress>>> by lazy {
        MutableStateFlow(hashMapOf())
    }
    private val isFeedbackCardExpired: (Boolean, String) -> Boolean = LiveChatUtil::isFeedbackCardExpired

    private suspend fun addNewVisitorMessage(
        acknowledgementKey: String?,
        chatId: String?,
        encryptedConversationId: String?,
        clientMessageId: String,
        text: String?,
        messageType: Message.Type,
        status: Message.Status = Message.Status.Sending,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        respondedMessage: Message.RespondedMessage?,
        replyTo: MessageEntity?,
        meta: Message.Meta? = null
    ) {
        // Plain text is wrapped as {"text": ...}. When text is null, content, clearContentHtml and
        // contentHtml all stay null.
        var content: String? = null
        if (text != null) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("text", text)
            content = jsonObject.toString()
        }
        val type = messageType.stringValue
        val visitorDisplayName = Message.DisplayName(
            commonPreferencesLocalDataSource.visitorName,
            commonPreferencesLocalDataSource.visitorName.containsReactions()
        )
        messagesLocalDataSource.updateMessage(
            MessageEntity(
                acknowledgementKey = acknowledgementKey,
                encryptedConversationId = encryptedConversationId,
                encryptedChatId = chatId,
                sender = commonPreferencesLocalDataSource.visitorWmsId,
                displayName = gson.toJson(visitorDisplayName),
                type = type,
                status = status.ordinal,
                clientMessageId = clientMessageId,
                serverMessageId = "",
                content = content,
                clearContentHtml = content?.unEscapeHtml(),
                contentHtml = text?.getMarkdowns()?.let { gson.toJson(it) },
                attachment = attachment?.let { gson.toJson(attachment) },
                meta = meta?.let { gson.toJson(it) },
                markdowns = respondedMessage?.let { gson.toJson(respondedMessage) },
                responseTo = gson.toJson(replyTo),
                resource = extras?.let { gson.toJson(extras) },
                time = MessageEntity.Time(
                    addedTime = clientMessageId.toLongOrNull() ?: LDChatConfig.serverTime,
                    displayTime = (clientMessageId.toLongOrNull()
                        ?: LDChatConfig.serverTime).formattedTime(),
                ),
                isVisible = true
            ),
            true
        )
    }

    private fun assertWmsMessageDelivery(
        encryptedConversationId: String?,
        chatId: String?,
        clientMessageId: String,
    ) {
        // This runs in the application scope, so the timeout outlives the caller's coroutine and
        // does not block it.
        appScope.launch {

            // for 10 seconds, by default, the message status will be sending
            LiveChatUtil.log("WmsDelay, onMessageSent Success")
            (System.getProperty("wms_message_waiting_threshold_duration", "10000")
                ?.toLongOrNull())?.let { delay(it) }

            LiveChatUtil.log("WmsDelay, onMessageSent released")
            // The check and the update run under the same mutex that guards new-message handling.
            // Without it, a Sent status written between the read and the write could be
            // overwritten with WmsFailure.
            MobilistenCoroutine.MutexLock.newMessageAndMessageOperations.withLock {
                LiveChatUtil.log("WmsDelay, onMessageSent inside Lock")
                val latestMessage =
                    messagesLocalDataSource.getMessage(
                        encryptedConversationId,
                        chatId,
                        null,
                        null,
                        clientMessageId
                    ).data

                // Only a message already marked Sent is left alone. Any other status, including a
                // message missing from the local store, falls through to WmsFailure.
                if (latestMessage?.status == Message.Status.Sent.ordinal) {
                    return@withLock
                }

                LiveChatUtil.log("WmsDelay, onMessageSent Status updated to WmsFailure")
                // Since delay time is over, we can consider the message to be failed by WMS.
                // Update the message to failed
                messagesLocalDataSource.updateStatus(
                    chatId,
                    clientMessageId,
                    Message.Status.WmsFailure
                )
            }
        }
    }

    /**
     * A failed or cancelled transfer is marked as Failure, and its progress entry is then cleared
     * by passing null.
     */
    private suspend fun cancelAndUpdateStatus(chatId: String, messageId: String) {
        updateMessageStatus(
            chatId = chatId,
            messageId = messageId,
            status = Message.Status.Failure,
        )
        updateDataTransferProgress(
            messageId = messageId,
            chatId = chatId,
            progress = null
        )
    }

    // Joins the labels of the pairs whose value is null or empty
    private fun getNullOrEmptyStrings(pairs: List<Pair<Any?, String>>): String {
        return buildString {
            append(pairs.filter { (key, _) ->
                key.isNull() || key.toString().isEmpty()
            }.joinToString(", ") { (key, value) -> "$value ID" }).append('.')
        }
    }

    /**
     * A Question is always right-aligned. Otherwise the sender must start with "$", there must be
     * no operationUser in the meta, and the mode must not be Trigger.
     */
    private fun isRightAlignedView(message: Message): Boolean {
        return message.messageType == Message.Type.Question || !message.sender.isNull() && message.sender?.startsWith(
            "$"
        ) == true && message.meta?.operationUser.isNull() && (message.mode.isNull() || message.mode != Message.Mode.Trigger)
    }
}
