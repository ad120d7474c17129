/*
 * A singleton that gives code outside view models the conversation repositories, registries of
 * start-chat callbacks, a mapper from stored chats to the public conversation model, and readers
 * of chat preferences and attributes. The repositories are created lazily on first use. The
 * callback maps are concurrent, so callers on any thread can register and remove entries.
 * invokeStartChatCallback resolves the chat for a key and passes the result on.
 * mapToSalesIQConversation splits chats by type into Call or Chat models, translating numeric
 * statuses and the last message's status.
 */
package com.zoho.livechat.android.modules.conversations.ui

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.entities.SalesIQConversationAttributes
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.util.concurrent.ConcurrentHashMap
import com.zoho.livechat.android.modules.conversations.ui.invokeStartChatCallback as completeStartChatCallbacks

/**
 * Shared state and lookups of the conversations module that the legacy UI and the WMS handlers
 * reach from outside a view model.
 */
object ConversationsHelper {

    /**
     * Built on first access and then shared by every caller of this object.
     */
    internal val conversationsRepository: ConversationsRepository by lazy { ConversationsRepositoryProvider() }

    internal val messagesRepository: MessagesRepository by lazy { MessagesRepositoryProvider() }

    internal val commonPreferencesRepository: CommonPreferencesRepository by lazy { CommonPreferencesRepositoryProvider() }

    /**
     * Callbacks of start-chat calls, keyed by the acknowledgement key (or conversation id) of the
     * chat being started; each is completed once through [invokeStartChatCallback].
     */
    @JvmStatic
    val startChatCallbacks: MutableMap<String, ZohoSalesIQResultCallback<*>> = ConcurrentHashMap()

    /**
     * A separate concurrent registry from startChatCallbacks, keyed by String.
     */
    @JvmStatic
    val startChatLegacyCallbacks: MutableMap<String, ZohoSalesIQResultCallback<*>> = ConcurrentHashMap()

    /**
     * Volatile so a value written on one thread is seen by the next read on another.
     */
    @Volatile
    private var startChatAcknowledgementId: String? = null

    @JvmStatic
    fun setStartChatAcknowledgementId(acknowledgementId: String?) {
        startChatAcknowledgementId = acknowledgementId
    }

    @JvmStatic
    fun clearStartChatAcknowledgementIdIfMatches(acknowledgementId: String?) {
        // Clears only when the stored id equals the given one. If a newer id was set in the
        // meantime it is kept, and a null argument never clears anything.
        if (acknowledgementId != null && startChatAcknowledgementId == acknowledgementId) {
            startChatAcknowledgementId = null
        }
    }

    /**
     * Completes the start-chat callbacks registered under [key] with [result]; a successful
     * result without a chat is completed with the stored chat of that key.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> invokeStartChatCallback(key: String?, result: SalesIQResult<T>): ZohoSalesIQResultCallback<*>? {
        // Without a key there is nothing to look up, and null is returned.
        key ?: return null
        // Precedence: the chat in the result is used first. For example, a success carrying Unit
        // falls back to looking the key up as any chat id, while a failure without a chat gives
        // null.
        val chat = result.data as? SalesIQChat ?: if (result.isSuccess) lookupChatWithAnyId(key) else null
        // Delegates to the file-level function imported under this alias, with the result's type
        // parameter erased to Any.
        return completeStartChatCallbacks(key, chat, result as SalesIQResult<Any>)
    }

    /**
     * Maps a stored chat to the conversation model handed to the app.
     */
    @JvmStatic
    fun mapToSalesIQConversation(chat: SalesIQChat): SalesIQConversation {
        // Only the Chat branch uses the last message.
        val lastMessage = chat.lastMessage
        // Call-type chats become Call models. Every other type becomes a Chat model.
        return if (chat.type == SalesIQChat.Type.Call) {
            // Arguments are positional: the conversation id prefers convID over chid, and the null
            // slots are left unset.
            SalesIQConversation.Call(
                chat.convID ?: chat.chid,
                chat.visitorid,
                chat.question,
                chat.attenderid,
                chat.attenderName,
                chat.attenderEmail,
                chat.departmentName,
                when (chat.status) {
                    // Calls have fewer states, so statuses 1, 6 and 7 all map to WAITING. Chats
                    // keep 6 and 7 apart below, and any unlisted status ends as CLOSED.
                    1, 6, 7 -> SalesIQConversation.Call.Status.WAITING
                    2 -> SalesIQConversation.Call.Status.CONNECTED
                    3 -> SalesIQConversation.Call.Status.MISSED
                    else -> SalesIQConversation.Call.Status.CLOSED
                },
                null,
                null,
                chat.queuePosition,
                null
            )
        } else {
            SalesIQConversation.Chat(
                chat.convID ?: chat.chid,
                chat.visitorid,
                chat.question,
                chat.attenderid,
                chat.attenderName,
                chat.attenderEmail,
                chat.departmentName,
                chat.isBotAttender,
                when (chat.status) {
                    1 -> SalesIQConversation.Chat.Status.WAITING
                    2 -> SalesIQConversation.Chat.Status.CONNECTED
                    3 -> SalesIQConversation.Chat.Status.MISSED
                    6 -> SalesIQConversation.Chat.Status.TRIGGERED
                    7 -> SalesIQConversation.Chat.Status.PROACTIVE
                    else -> SalesIQConversation.Chat.Status.CLOSED
                },
                null,
                null,
                chat.unreadCount,
                chat.queuePosition,
                lastMessage?.let { message ->
                    SalesIQConversation.Chat.SalesIQMessage(
                        message.senderName ?: message.displayName?.text,
                        message.content,
                        message.messageType.stringValue,
                        message.sender,
                        message.serverTime,
                        message.readStatus == true,
                        message.isRightAligned,
                        message.attachment?.let {
                            // A file is attached only when the message has an attachment.
                            SalesIQConversation.Chat.SalesIQMessage.SalesIQFile(it.fileName, it.type, it.comment, it.size)
                        },
                        when (message.status) {
                            // Both sending states report Sending and both failure states report
                            // Failure. Anything else, including a null status, reports Sent.
                            Message.Status.Sending, Message.Status.WaitingForWms -> SalesIQConversation.Chat.SalesIQMessage.Status.Sending
                            Message.Status.Uploading -> SalesIQConversation.Chat.SalesIQMessage.Status.Uploading
                            Message.Status.Failure, Message.Status.WmsFailure -> SalesIQConversation.Chat.SalesIQMessage.Status.Failure
                            else -> SalesIQConversation.Chat.SalesIQMessage.Status.Sent
                        }
                    )
                },
                null
            )
        }
    }

    /**
     * Attaches to each chat its latest stored message.
     */
    suspend fun getLastMessageMappedConversations(chats: List<SalesIQChat>): List<SalesIQChat> {
        // A new use case is built on each call.
        val getLastMessageUseCase = GetLastMessageUseCaseProvider()
        // Mutates the given chats in place. A failed or empty lookup leaves that chat's previous
        // lastMessage untouched.
        chats.forEach { chat ->
            getLastMessageUseCase(chat.convID, chat.chid).takeIf { it.isSuccess }?.data?.let { chat.lastMessage = it }
        }
        // Returns the same list instance it received.
        return chats
    }

    /**
     * A null id returns null without a lookup. A failed lookup also gives null through its data.
     */
    @JvmStatic
    fun getAttributes(conversationId: String?): SalesIQConversationAttributes? =
        conversationId?.let { GetChatDetailsUseCaseProvider().getAttributes(it).data }

    @JvmStatic
    fun getRawAttributes(conversationId: String?): SalesIQConversationAttributes? = getAttributes(conversationId)

    @JvmStatic
    fun setAttributes(conversationId: String, attributes: SalesIQConversationAttributes) {
        commonPreferencesRepository.setConversationAttributes(conversationId, attributes)
    }

    /**
     * Defaults to true both as the preference fallback and when the result carries no data.
     */
    @JvmStatic
    fun canShowQueuePosition(): Boolean =
        GetChatComponentPreferenceUseCaseProvider()(PreferenceKey.ChatComponentQueuePosition, true).data ?: true

    @JvmStatic
    fun canShowReopenChat(): Boolean =
        GetChatComponentPreferenceUseCaseProvider()(PreferenceKey.ChatComponentReopenChat, true).data ?: true

    /**
     * The estimated waiting time is left out of the queue banner when the brand has turned the
     * chat waiting queue off.
     */
    @JvmStatic
    fun getHideEstimatedTimeInQueueLayout(): Boolean =
        commonPreferencesRepository.getChannel().data?.chatWaitingQueue?.enabled == false

    @JvmStatic
    fun clearJoinedConversationIdsCache() {
        ClearCachedJoinedConversationIdsProvider().invoke()
    }

    @JvmStatic
    fun sendRefreshBroadCast(chatId: String?) {
        // Without an application nothing is sent.
        val application = MobilistenInitProvider.application() ?: return
        LocalBroadcastManager.getInstance(application).sendBroadcast(Intent("receivelivechat").apply {
            putExtra("message", "refreshchat")
            // A null chatId sends the refresh without a chid extra.
            chatId?.let { putExtra("chid", it) }
        })
    }
}
