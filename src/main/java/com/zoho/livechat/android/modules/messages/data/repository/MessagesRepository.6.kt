package com.zoho.livechat.android.modules.messages.data.repository

import android.app.Application
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.data.remote.entities.DebugInfo
import com.zoho.livechat.android.modules.common.data.remote.responses.toSalesIQResult
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.triggers.ui.TriggersHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.formattedTime
import com.zoho.salesiqembed.ktx.isGreaterThan
import kotlinx.coroutines.flow.firstOrNull
import kotlin.math.max

class MessagesRepository private constructor(application: Application) : BaseMessagesRepository {

    companion object {
        private val lock = Any()

        private var instance: MessagesRepository? = null

        /**
         * The first Application passed in is kept for the lifetime of the process. Later calls
         * ignore their argument.
         */
        fun getInstance(application: Application): MessagesRepository {
            return synchronized(lock) {
                instance ?: MessagesRepository(application).also { instance = it }
            }
        }
    }

    private val application = application
    internal val isFeedbackCardExpired: (Boolean, String) -> Boolean = { _, _ -> false }

    override suspend fun getTopAndBottomSyncCompletionData(chatId: String): SalesIQResult<MessageSyncData> {
        val result = runCatching {
            val syncTimeResult = getConversationsLocalDataSource().getSyncTime(
                chatId,
                SyncMessagesTranscriptUseCase.MessageSyncType.Top
            )
            MessageSyncData(
                bottomEndReached = true,
                topEndReached = syncTimeResult.data == -2L
            )
        }
        result.exceptionOrNull()?.let { LiveChatUtil.log(it) }
        return result.toSalesIQResult()
    }

    override fun isActionEnabled(messageAction: MessageAction): SalesIQResult<Boolean> {
        return SalesIQResult.success(
            when (messageAction) {
                MessageAction.Edit -> getCommonPreferencesLocalDataSource().isMessageActionEditEnabled()
                MessageAction.Delete -> getCommonPreferencesLocalDataSource().isMessageActionDeleteEnabled()
                MessageAction.Read -> getCommonPreferencesLocalDataSource().isReadReceiptsEnabled()
                // Reply is controlled by a JVM system property rather than stored preferences. It
                // defaults to enabled, and any value other than the exact string "true" disables
                // it.
                MessageAction.Reply -> System.getProperty("is_mobilisten_reply_enabled", "true") == "true"
                else -> true
            }
        )
    }

    override suspend fun isFeedbackExpired(): SalesIQResult<(Boolean, String) -> Boolean> {
        val result = runCatching {
            isFeedbackCardExpired
        }
        result.exceptionOrNull()?.let { LiveChatUtil.log(it) }
        return result.toSalesIQResult()
    }

    override suspend fun isMessageExists(
        chatId: String,
        messageType: Message.Type
    ): SalesIQResult<Boolean> {
        val messageExistsResult = getMessagesLocalDataSource().getMessagesCount(chatId, messageType)
        if(messageExistsResult.isSuccess()){
            // The non-null assertion relies on a successful count result always carrying data. The
            // original result is copied so its other fields are kept, with only the data swapped
            // for a boolean.
            val count = messageExistsResult.data!!
            val isExists = count.isGreaterThan(0)
            return messageExistsResult.copy(data = isExists)
        }
        return messageExistsResult
    }

    override suspend fun readMessage(
        conversationId: String,
        messageUId: String
    ): SalesIQResult<Unit> {
        val screenName = getCommonPreferencesLocalDataSource().getScreenName()
        val isReadReceiptEnabled = getCommonPreferencesLocalDataSource().isReadReceiptsEnabled()
        // The remote read, and then the local read flag, are only attempted when both a screen
        // name exists and read receipts are enabled. The local flag is set whether or not the
        // remote call succeeded.
        if (screenName != null && isReadReceiptEnabled) {
            // Update read status to remote
            val readMessageResult = getMessagesRemoteDataSource().readMessage(screenName, conversationId, messageUId)

            // Update read status to local
            getMessagesLocalDataSource().updateReadStatus(
                null,
                conversationId,
                messageUId,
                true
            )

            // Returns result
            val result = readMessageResult.toSalesIQResult()
            // If the remote response yields no result, control falls through to the failure
            // branches below. With a non-null screen name, that reports read receipts as disabled.
            if (result != null)
                return result
        }

        return when {
            // Only the missing screen name case is also logged to the debug API.
            screenName == null -> {
                logDebugApi(DebugInfo.InSufficientDataForReadMessage("Screen name must not be null"))
                SalesIQResult.failure(Throwable("Screen Name must not be Null for readMessage()"))
            }
            else -> {
                SalesIQResult.failure(Throwable("Message (ID - $messageUId) cannot be read as the Read receipts feature was disabled"))
            }
        }
    }

    override suspend fun refreshDateDifferenceContents(
        acknowledgementKey: String?,
        chatId: String
    ): SalesIQResult<Unit> {
        val chat = LiveChatUtil.getChat(chatId)
        // Only the first emission of the messages flow is used, so this is a one-shot snapshot. A
        // null or failed read skips the rewrite but still returns success.
        val messages = getMessagesLocalDataSource().getMessages(acknowledgementKey, chatId).data?.firstOrNull()
        if (messages != null) {
            val replacedMessages = messages.mapIndexed { index, messageEntity ->
                val domainEntity = messageEntity.toDomainEntity(application, getGson())
                val time = messageEntity.time.copy(
                    formattedClientTime = messageEntity.time.clientTime.formattedTime()
                )
                val newMessageEntity =
                    messageEntity.copy(isRightAligned = isRightAlignedView(domainEntity), time = time)
                val currentDateDifference = LiveChatUtil.getDateDifference(
                    application,
                    newMessageEntity.time.clientTime
                )
                var updated = newMessageEntity.time.formattedClientTime
                if (currentDateDifference != application.getString(R.string.livechat_day_today)) {
                    updated = "$currentDateDifference, $updated"
                }
                // Date labels are only computed when the chat exists or a waiting trigger chat
                // already has an attender; otherwise the entity keeps its previous dateLabel.
                if (chat != null || TriggersHelper.getWaitingChatDetails(acknowledgementKey)?.attenderId != null) {
                    // Today and Yesterday are shown bare. Older days use "day, time", for example
                    // "Mon, 10:30 AM", built from the formatted client time above.
                    val dateDifference =
                        if (currentDateDifference == application.getString(R.string.livechat_day_today) || currentDateDifference == application.getString(
                                R.string.livechat_day_yesterday
                            )
                        ) currentDateDifference else updated
                    val lastItemIndex = max(messages.size - 1, 0)
                    // A previousMessageTime of -1 clears the label, except on the last item. The
                    // last index falls back to 0 for a single-message list, so a lone message can
                    // still get a label.
                    if (newMessageEntity.time.previousMessageTime == -1L && index != lastItemIndex) {
                        newMessageEntity.copy(dateLabel = null)
                    } else {
                        val previousMessageDateDifference = LiveChatUtil.getDateDifference(
                            application,
                            newMessageEntity.time.previousMessageTime
                        )
                        // Matching is case-insensitive on the rendered day text, so two messages
                        // on the same calendar day share one label. A previousMessageTime of -2
                        // always forces a label even when the days match.
                        if (previousMessageDateDifference.equals(dateDifference, true) && newMessageEntity.time.previousMessageTime != -2L) {
                            newMessageEntity.copy(dateLabel = null)
                        } else {
                            newMessageEntity.copy(
                                dateLabel = dateDifference
                            )
                        }
                    }
                } else {
                    newMessageEntity
                }
            }

            // All entities are written back, including those whose label was left untouched, so
            // alignment and formatted time are refreshed for every message.
            getMessagesLocalDataSource().insertMessages(replacedMessages)
        }

        return SalesIQResult.success(Unit)
    }
}
