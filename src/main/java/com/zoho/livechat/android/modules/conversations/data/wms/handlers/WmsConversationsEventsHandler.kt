/*
 * Receives chat events as hashtables, launches each on the application coroutine scope, and turns
 * them into local message and conversation updates, in-app notifications and local refresh
 * broadcasts for open chat screens. One instance serves the whole process through getInstance, and
 * its data sources are created lazily on first use. Handlers that add, edit or delete messages run
 * under the shared newMessageAndMessageOperations mutex, so their read-modify-write steps on the
 * same messages do not interleave. The internal suspend helpers each update the stored
 * conversation for one kind of info event, and sendRefreshBroadCast tells the UI to reload
 * afterwards. Two pieces of state carry across events: reOpenInfoMessage, which onTextMessage
 * writes together with the next text message, and botMessagesTypingJob, which each onBotMessages
 * call cancels and replaces.
 */
package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import android.app.Application
import android.content.ContentResolver
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zoho.livechat.android.NotificationService
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.ui.LauncherUtil
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.notifications.ui.helpers.NotificationsHelper
import com.zoho.livechat.android.modules.triggers.domain.entities.ActionType
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.utils.AudioPlayer
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.vibrate
import com.zoho.salesiqembed.ktx.fromJsonSafe
import com.zoho.salesiqembed.ktx.asJsonObjectSafe
import com.zoho.salesiqembed.ktx.asStringSafe
import com.zoho.salesiqembed.ktx.isNull
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.toLongOr
import com.zoho.salesiqembed.ktx.unEscapeHtml
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import java.util.Hashtable
import com.zoho.livechat.android.modules.conversations.data.wms.handlers.onAppRequestLogs as appRequestLogs
import com.zoho.livechat.android.modules.conversations.data.wms.handlers.onBotMessage as botMessage

/**
 * The constructor is private, so the only instance comes from getInstance.
 */
class WmsConversationsEventsHandler private constructor() {

    // region Properties & Variables
    companion object {
        private const val DefaultBotTypingSeconds = 3L
        /**
         * Created on the first getInstance call and kept for the life of the process.
         */
        private var instance: WmsConversationsEventsHandler? = null
        private val lock = Any()

        @JvmStatic
        fun getInstance(): WmsConversationsEventsHandler {
            // Both the check and the creation happen under the lock, so callers racing on the
            // first call all get the same object.
            return synchronized(lock) {
                if (instance == null) {
                    instance = WmsConversationsEventsHandler()
                }
                instance!!
            }
        }
    }

    /**
     * Read again on every access instead of being cached in a field.
     */
    internal val appScope: CoroutineScope
        get() = MobilistenCoroutine.applicationScope

    /**
     * The !! throws a NullPointerException if the init provider holds no application yet, so
     * nothing that touches this may run before it does.
     */
    internal val application: Application
        get() = MobilistenInitProvider.application()!!

    /**
     * Nullable, unlike application, so handleInAppMessageNotification can skip the notification
     * instead of throwing when no application is present.
     */
    internal val contentResolver: ContentResolver?
        get() = MobilistenInitProvider.application()?.contentResolver

    /**
     * Lazy with the default synchronized mode: built once, on first use, by whichever thread gets
     * there first.
     */
    internal val conversationsLocalDataSource: ConversationsLocalDataSource by lazy { ConversationsLocalDataSourceGetter() }
    private val commonPreferencesLocalDataSource: CommonPreferencesLocalDataSource by lazy { CommonPreferencesLocalDataSource.getInstance(application) }
    internal val messagesLocalDataSource: MessagesLocalDataSource by lazy { MessagesLocalDataSourceGetter() }
    internal val gson: Gson by lazy { GsonGetter() }
    internal val messagesRepository: MessagesRepository by lazy { MessagesRepository.Companion.getInstance(application) }

    internal var botMessageTypingJob: Job? = null
    /**
     * Holds the job from the latest onBotMessages call, which the next call cancels before it
     * starts its own.
     */
    private var botMessagesTypingJob: Job? = null

    /**
     * While set, onTextMessage writes this entity and the next incoming text message in one
     * transaction, and clears it only when that transaction succeeds.
     */
    internal var reOpenInfoMessage: MessageEntity? = null
    // endregion

    // region Public API
    enum class InfoMessageModule(val value: String) {
        AcceptTransfer(
            "acctranschat"
        ),
        AddSupportRepresentative(
            "addsupportrep"
        ),
        AcceptForward(
            "acceptforward"
        ),
        ForwardSupport(
            "forwardsupport"
        ),
        JoinSupport(
            "joinsupport"
        ),
        TransferChat(
            "transchat"
        ),
        ReOpen(
            "reopen"
        ),
        Missed(
            "missed"
        ),
        UpdateChatParticipant(
            "updatechatparticipant"
        ),
        /**
         * The wire value here differs from the constant name.
         */
        ScreenSharing(
            "desktopsharing"
        ),
        Media(
            "MEDIA"
        );
    }

    /**
     * Checks whether an in-app notification can be displayed for an incoming message
     * based on various conditions.
     *
     * @param messageEntity The MessageEntity object representing the incoming message.
     * @return True if an in-app message notification should be displayed, false otherwise.
     */
    internal suspend fun canShowInAppNotification(
        messageEntity: MessageEntity,
        salesIQChat: SalesIQChat,
        checkMessageExistence: Boolean = true
    ): Boolean {
        // Returns false for a missing sender, a sender starting with "$", a chat that is currently
        // open on screen, or a chat and server time whose notification is already marked shown.
        // For example, a sender of "$bot" is never notified.
        if (messageEntity.sender == null || messageEntity.sender?.startsWith("$") == true || salesIQChat.chid == DeviceConfig.getLiveChatID() || LiveChatUtil.isNotificationShown(
                messageEntity.chatId, messageEntity.time.serverTime)
        ) return false
        // Lets callers skip the database lookup when they already know the message is new.
        if (!checkMessageExistence) return true
        val isMessageExists =
            messagesLocalDataSource.isMessageExists(messageEntity.chatId, messageEntity.messageId)
        // Only a lookup result of exactly true blocks the notification, so a failed lookup whose
        // data is null still lets it through.
        return isMessageExists.data != true
    }

    // region Event handlers
    fun onAppRequestLogs(messageTable: Hashtable<String, Any>) {
        // Each public handler returns at once, and the work runs later in a coroutine on the
        // application scope.
        appScope.launch {
            appRequestLogs(messageTable)
        }
    }
    fun onAttachmentMessage(messageTable: Hashtable<String, Any>) {
        appScope.launch {
            MobilistenCoroutine.MutexLock.newMessageAndMessageOperations.withLock {
                LiveChatUtil.log("WmsDelay, onAttachmentMessage released inside lock")
                // The chid value wins over r_chat_id when both are present.
                val wmsChatId = getWmsChatId(messageTable)
                val chatId = LiveChatUtil.getChatid(wmsChatId)
                val chat = LiveChatUtil.getChat(chatId)
                // With no WMS chat id, the block returns from withLock, so nothing is stored and
                // the launcher refresh below is skipped too.
                val messageEntity = messageTable.toRoomEntity(wmsChatId ?: return@withLock, chat = chat)
                if (chat != null) {
                    // A sender starting with "$" and a null sender both yield null, which leaves
                    // the stored count as it is. Any other sender bumps it and the app badge, for
                    // example from 2 unread to 3 and a badge of 5 to 6.
                    val unreadCount =
                        if (messageEntity.sender?.startsWith("$") == false) {
                            (chat.unreadCount + 1).also { LiveChatUtil.updateBadgeListener(NotificationsHelper.getBadgeCount() + 1) }
                        } else {
                            null
                        }
                    val message = messageEntity.toDomainEntity(application, gson)
                    // The update also resets the first-queue timer and the unread mention count to
                    // 0.
                    if (chatId != null) {
                        conversationsLocalDataSource.updateConversation(
                            chatId,
                            messageEntity.time.serverTime,
                            unreadCount = unreadCount,
                            lastMessage = message,
                            firstQueueTimer = 0L,
                            unreadMentionCount = 0L
                        )
                    }
                    val displayName = gson.fromJsonSafe(
                        messageEntity.displayName,
                        Message.DisplayName::class.java
                    )
                    if (canShowInAppNotification(messageEntity, chat)) {
                        // Images and videos get their own notification text. Any other type,
                        // including a null message, uses the shared-file text.
                        val displayMessage = when (message?.messageType) {
                            Message.Type.Image -> application.getString(com.zoho.livechat.android.R.string.livechat_notification_messages_shared_image, displayName?.text)
                            Message.Type.Video -> application.getString(com.zoho.livechat.android.R.string.livechat_notification_messages_shared_video, displayName?.text)
                            else -> application.getString(com.zoho.livechat.android.R.string.livechat_notification_messages_shared_file, displayName?.text)
                        }
                        handleInAppMessageNotification(messageEntity, displayMessage, messageTable)
                    }
                    // The message is saved only after canShowInAppNotification has run, because
                    // that check looks up whether the message already exists, and saving first
                    // would suppress the notification.
                    messagesLocalDataSource.updateMessage(messageEntity)
                    // With extractChat set, a second broadcast also asks the screen to end its
                    // chat timer.
                    sendRefreshBroadCast(chatId, extractChat = true)
                }
                // Runs even when the chat is not found locally, but not when the WMS chat id is
                // missing, since that case returns from the lock earlier.
                LauncherUtil.refreshLauncher()
            }
        }
    }
    fun onChatJoined(messageTable: Hashtable<String, Any>) {
        appScope.launch {
            onChatJoinedUpdate(messageTable)
        }
    }
    fun onChatMissed(messageTable: Hashtable<String, Any>) {
        appScope.launch {
            onChatMissedUpdate(messageTable)
        }
    }
    fun onChatPickup(messageTable: Hashtable<String, Any>) {
        appScope.launch {
            onChatPickupUpdate(messageTable)
        }
    }
    fun onConversationTransferred(messageTable: Hashtable<String, Any>) {
        appScope.launch {
            conversationTransferredUpdate(messageTable)
        }
    }
    /**
     * The WMS chat id comes in as a separate argument here instead of being read from the table
     * with getWmsChatId.
     */
    fun onInfoMessage(messageTable: Hashtable<String, Any>, wmsChatId: String?) {
        appScope.launch {
            handleInfoMessage(wmsChatId, messageTable)
        }
    }
    fun onMessageDeleted(messageTable: Hashtable<String, Any>) {
        appScope.launch {
            MobilistenCoroutine.MutexLock.newMessageAndMessageOperations.withLock {
                val wmsChatId = getWmsChatId(messageTable)
                val chatId = LiveChatUtil.getChatid(wmsChatId)
                // Any "%" in the message UID is replaced with "_" before lookup, the same way
                // onMessageEdited does it.
                val chUID =
                    messageTable["msguid"]?.toString()?.replace("%", "_")
                val replyId = messageTable["msgid"]?.toString()
                // Returning from launch still releases the mutex, because withLock frees it in a
                // finally block.
                if (chatId == null || chUID == null) return@launch
                val time = messageTable["time"].toString().toLongOr(-1)
                // The entity is read before the delete is applied, so its earlier deleted flag
                // tells a first delete apart from a repeat.
                val messageEntity = messagesLocalDataSource.getMessage(null, chatId, wmsChatId, chUID, replyId).data
                val message = messageEntity?.toDomainEntity(application, gson)
                conversationsLocalDataSource.updateConversation(chatId, time)
                // Kotlin's toBoolean is true only for "true", in any case, so a missing key, whose
                // toString is "null", counts as not deleted.
                val isDeleted = messageTable["isdeleted"].toString().toBoolean()
                messagesLocalDataSource.updateMessageAsDeleted(chatId, chUID, isDeleted, time)
                AudioPlayer.onAudioMessageDeleted(replyId)
                val isAlreadyDeleted = message?.isDeleted == true
                // The notification is sent only the first time a message is marked deleted. The
                // entity is read again so the notification carries the updated deleted state, and
                // it is not flagged as a new message.
                if (isAlreadyDeleted.not()) {
                    val deletedMessage = messagesLocalDataSource.getMessage(null, chatId, wmsChatId, chUID, replyId).data
                    if (deletedMessage != null) {
                        val displayMessage =
                            application.getString(com.zoho.livechat.android.R.string.mobilisten_this_message_has_been_deleted)
                        handleInAppMessageNotification(
                            deletedMessage,
                            displayMessage,
                            messageTable,
                            isNewMessage = false
                        )
                    }
                }
            }
        }
    }
    fun onMessageEdited(messageTable: Hashtable<String, Any>) {
        appScope.launch {
            MobilistenCoroutine.MutexLock.newMessageAndMessageOperations.withLock {
                val wmsChatId = getWmsChatId(messageTable)
                val chatId = LiveChatUtil.getChatid(wmsChatId)
                // A missing msguid becomes the string "null" here instead of null.
                val chUID = messageTable["msguid"].toString().replace("%", "_")
                val messageEntity = messagesLocalDataSource.getMessage(null, chatId, wmsChatId, chUID).data
                var cachedMessage = messageEntity?.toDomainEntity(application, gson)
                // These flags record whether the edit really changed the text or the comment. They
                // decide below whether a notification is sent.
                var (isMessageTextUpdated, isMessageCommentUpdated) = Pair(false, false)
                // The edited payload is expected at msg[0]["msg"]. Any other shape leaves this
                // null, and the cached values are then kept.
                val message = ((messageTable["msg"] as? List<*>)?.getOrNull(0) as Hashtable<*, *>?)?.get("msg") as? Hashtable<*, *>
                // An edit is applied only when the edited message is already cached locally.
                // Otherwise the event is dropped.
                if (chatId.isNotNull() && chUID.isNotNull() && cachedMessage.isNotNull()) {
                    val originalMessage = cachedMessage!!
                    // Edited text applies only to text messages, edited comment only to media messages
                    val text = if (cachedMessage?.messageType == Message.Type.Text) {
                        (message?.get("msg") as? String)?.also {
                            isMessageTextUpdated = it != cachedMessage?.content
                        }
                    } else {
                        null
                    }
                    val comment = when (cachedMessage?.messageType) {
                        Message.Type.Image, Message.Type.Video, Message.Type.File, Message.Type.Audio -> {
                            message?.get("comment")?.toString()?.also {
                                isMessageCommentUpdated = it != cachedMessage?.comment
                            }
                        }

                        else -> null
                    }
                    val editTime = message?.get("time")?.toString().toLongOr(-1)
                    // Fields that are absent or do not apply to the message type are kept from
                    // the cached copy.
                    cachedMessage = originalMessage.copy(
                        content = text ?: originalMessage.content,
                        comment = comment ?: originalMessage.comment,
                        isEdited = true
                    )

                    // The cached copy is written back only when the visitor WMS id is known,
                    // because the mapping to a Room entity takes it as an argument.
                    val visitorWmsId = commonPreferencesLocalDataSource.visitorWmsId
                    visitorWmsId?.let {
                        messagesLocalDataSource.updateMessage(cachedMessage!!.toRoomEntity(gson, it))
                    }
                    // A repeated edit whose text and comment match the cached ones updates the row
                    // but raises no notification. The content is shown when present, otherwise the
                    // comment, with HTML entities unescaped.
                    if ((isMessageTextUpdated || isMessageCommentUpdated) && messageEntity != null) {
                        val displayMessage = cachedMessage?.content ?: cachedMessage?.comment
                        val showInAppNotificationMsg = displayMessage?.unEscapeHtml() ?: ""
                        handleInAppMessageNotification(
                            messageEntity,
                            showInAppNotificationMsg,
                            messageTable,
                            isNewMessage = false
                        )
                    }
                }
            }
        }
    }
    fun onMessageRead(messageTable: Hashtable<String, Any>) {
        appScope.launch {
            // The unchecked cast only widens the value type to nullable, so handleMessageRead can
            // treat missing values as null.
            @Suppress("UNCHECKED_CAST")
            handleMessageRead(messageTable as Hashtable<String, Any?>, this@WmsConversationsEventsHandler)
        }
    }
    /**
     * A null table is passed on unchanged for handleNewChat to deal with.
     */
    fun onNewChat(chatHashTable: Hashtable<String, Any>?) {
        appScope.launch {
            handleNewChat(chatHashTable)
        }
    }
    fun onVisitorDetailsChange(messageTable: Hashtable<String, Any>) {
        appScope.launch {
            handleVisitorDetailsChange(messageTable)
        }
    }
    fun onWmsTextMessage(messageTable: Hashtable<String, Any>) {
        appScope.launch {
            onWmsTextMessageLocked(messageTable)
        }
    }
    // endregion

    // endregion public Api

    // region Private API
    internal fun getWmsChatId(messageTable: Hashtable<*, *>): String? {
        // Takes chid first and falls back to r_chat_id. Whatever is found is turned into a string,
        // so a non-string value is accepted too.
        return (messageTable["chid"] ?: messageTable["r_chat_id"])?.toString()
    }
    private fun handleInAppMessageNotification(
        messageEntity: MessageEntity,
        displayMessage: String,
        rawHashData: Hashtable<String, Any>,
        isNewMessage: Boolean = true
    ) {
        // All four must hold: in-app notifications are allowed, the chat is not the one open on
        // screen, a content resolver exists, and the sender is not the visitor.
        if (LiveChatUtil.canShowInAppNotification() && DeviceConfig.getLiveChatID() != messageEntity.chatId && contentResolver != null && messageEntity.sender != commonPreferencesLocalDataSource.visitorWmsId) {
            // The notification is first recorded through the content resolver, together with its
            // edited and deleted flags, and only then shown.
            CursorUtility.insertPushNotification(
                pevContentResolver = contentResolver!!, chid = messageEntity.chatId, sender = messageEntity.sender, senderName = gson.fromJsonSafe<Message.DisplayName>(messageEntity.displayName, Message.DisplayName::class.java)?.text, nottype = ZohoLDContract.NOTTYPE.WMS, channel = null,
                messageUID = messageEntity.messageUID, message = displayMessage, messageType = null, auid = null, date = messageEntity.time.serverTime, messageEntity.isEdited == true, messageEntity.isDeleted == true
            )
            NotificationService.createNotification(
                application,
                messageEntity.chatId,
                messageEntity.acknowledgementKey,
                gson.fromJsonSafe<Message.DisplayName>(messageEntity.displayName, Message.DisplayName::class.java)?.text,
                displayMessage,
                if (rawHashData.containsKey("chid")) rawHashData else rawHashData.apply { put("acknowledgement_key", messageEntity.acknowledgementKey) },
                messageEntity.time.serverTime,
                true,
                isNewMessage
            )
        }
    }

    internal fun onBotMessage(messageTable: Hashtable<String, Any>, wmsChatId: String?) {
        appScope.launch {
            botMessage(messageTable, wmsChatId)
        }
    }

    internal suspend fun onChatParticipantUpdate(
        chatId: String?,
        message: Message,
        chat: SalesIQChat?,
    ) {
        // Without a chat id there is nothing to update.
        chatId?: return
        // instance is non-null only for a chat-monitor join. That case only raises the unread
        // count by one, and every other mode takes the branch after the elvis, which updates the
        // attender name, id and image from the operation user.
        val instance = this@WmsConversationsEventsHandler.takeIf {
            message.infoMessage?.mode == Message.InfoMessage.Mode.ChatMonitorJoin.value
        }
        instance?.conversationsLocalDataSource?.updateConversation(
            chatId = chatId,
            latestMessageTime = message.serverTime,
            unreadCount = chat?.unreadCount?.plus(1)
        ) ?: conversationsLocalDataSource.updateConversation(
            chatId = chatId,
            latestMessageTime = message.serverTime,
            attenderName = message.infoMessage?.operationUser?.name?.trim(),
            attenderId = message.infoMessage?.operationUser?.id,
            attenderImageUrl = message.infoMessage?.operationUser?.imageFileKey
        )
    }

    internal fun onChatReopened(chat: SalesIQChat?, message: Message, messageEntity: MessageEntity?) {
        val isAnonymousUserId =
            message.infoMessage?.operationUser?.id == LiveChatUtil.getAnnonID()
        // A chat already in status 2, or a reopen done by the anonymous user id, is left alone, so
        // repeated reopen events cause no extra syncs or broadcasts.
        if (chat?.status == 2 || isAnonymousUserId) return

        // The chat object is changed in place and then written to storage through
        // syncConversation.
        chat?.status = 2
        chat?.lastmsgtime = message.serverTime
        chat?.attenderName = message.infoMessage?.operationUser?.name?.trim()
        chat?.attenderid = message.infoMessage?.operationUser?.id?.trim()

        CursorUtility.syncConversation(chat)
        // The connected-to banner is requested here, but sendRefreshBroadCast shows it only when
        // this chat is open and the entity has a display name.
        sendRefreshBroadCast(
            chatId = chat?.chid,
            acknowledgementKey = chat?.convID,
            messageEntity = messageEntity,
            extractChat = false,
            showConnectedToBanner = true
        )
    }

    internal suspend fun onChatTransferAccept(
        salesIQChat: SalesIQChat?,
        message: Message,
        attenderEmail: String? = null
    ) {
        // With no local chat there is no unread count to build on, so nothing is updated.
        salesIQChat ?: return
        // The unread count goes up by one from the caller's copy of the chat. The attender and
        // department are replaced with those in the info message.
        conversationsLocalDataSource.updateConversation(
            chatId = message.chatId,
            latestMessageTime = message.serverTime,
            isNewMessage = false,
            unreadCount = salesIQChat.unreadCount + 1,
            attenderName = message.infoMessage?.operationUser?.name?.trim(),
            attenderEmail = attenderEmail,
            attenderId = message.infoMessage?.operationUser?.id,
            attenderImageUrl = message.infoMessage?.operationUser?.imageFileKey,
            lastMessage = message,
            firstQueueTimer = 0L,
            unreadMentionCount = 0L,
            departmentId = message.infoMessage?.department?.id,
            departmentName = message.infoMessage?.department?.name
        )

        // The chat is read again so the call data below uses the values just written.
        val modifiedChat = conversationsLocalDataSource.getChat(salesIQChat.chid)
        val visitorId = ZSIQAVCallHelper.getCurrentCallConversationId()
        // The ongoing call's user data is refreshed only when the current call's conversation id
        // equals this chat's visitorid.
        if (visitorId != null && visitorId == modifiedChat?.visitorid) {
            ZSIQAVCallHelper.updateUserData(
                additionalInfo = ZSIQAVCallHelper.getAdditionalInfo(ConversationsHelper.getAttributes(modifiedChat?.convID), modifiedChat)
            )
        }
    }

    internal suspend fun onForwardSupport(
        chatId: String?, messageTable: Hashtable<String, Any>, message: Message
    ) {
        chatId ?: return
        // Queue details may also arrive nested inside the "msg" table
        fun getMessageTable(): Hashtable<String, Any>? = messageTable["msg"] as? Hashtable<String, Any>
        // Top-level keys win over the nested msg table. When both are missing, toLongOr gets the
        // string "null" and falls back to -1.
        conversationsLocalDataSource.updateChatQueueDetails(
            chatId,
            (messageTable["current_position"] ?: getMessageTable()?.get("current_position")).toString().toLongOr(-1),
            (messageTable["average_response_time"] ?: getMessageTable()?.get("average_response_time")).toString().toLongOr(-1)
        )
        conversationsLocalDataSource.updateConversation(
            chatId = chatId,
            latestMessageTime = message.serverTime
        )
    }

    internal suspend fun onJoinSupport(chatId: String?, chat: SalesIQChat?, message: Message) {
        chatId ?: return
        // A null chat gives a null unread count, which leaves the stored count unchanged, while
        // the attender fields are still replaced.
        conversationsLocalDataSource.updateConversation(
            chatId = chatId,
            latestMessageTime = message.serverTime,
            isNewMessage = false,
            unreadCount = chat?.unreadCount?.plus(1),
            attenderName = message.infoMessage?.operationUser?.name?.trim(),
            attenderId = message.infoMessage?.operationUser?.id,
            attenderImageUrl = message.infoMessage?.operationUser?.imageFileKey,
        )
    }

    internal suspend fun onMediaInfoMessage(chat: SalesIQChat?, message: Message) {
        chat ?: return
        // A call-end info message in a call-type chat leaves the conversation untouched.
        if (chat.type == SalesIQChat.Type.Call && message.infoMessage?.operation == Message.InfoMessage.Operation.CallEnd) return
        conversationsLocalDataSource.updateConversation(
            chatId = chat.chid,
            latestMessageTime = message.serverTime,
            unreadCount = chat.unreadCount + 1
        )
    }

    internal suspend fun onScreenSharing(chat: SalesIQChat?, message: Message) {
        chat ?: return
        conversationsLocalDataSource.updateConversation(
            chatId = chat.chid,
            latestMessageTime = message.serverTime,
            unreadCount = chat.unreadCount + 1
        )
    }

    internal suspend fun onSupportRepresentativeAdded(chatId: String?, chat: SalesIQChat?, message: Message) {
        // The elvis return sits inside the argument list, so a null chat id ends the function
        // before the update runs.
        conversationsLocalDataSource.updateConversation(
            chatId = chatId ?: return,
            latestMessageTime = message.serverTime,
            unreadCount = chat?.unreadCount?.plus(1)
        )
    }

    internal suspend fun onTextMessage(messageTable: Hashtable<String, Any>) {
        MobilistenCoroutine.MutexLock.newMessageAndMessageOperations.withLock {
            // Any exception is caught and logged, so the launcher refresh below runs even when
            // handling fails.
            runCatching {
                val wmsChatId = getWmsChatId(messageTable)
                // The acknowledgement key is read from field "38" of the addinfo JSON. It is used
                // only when the chat cannot be found by its WMS chat id.
                val acknowledgementKey = JsonParser.parseString(messageTable["addinfo"].toString()).asJsonObjectSafe()?.get("38").asStringSafe()
                var chat: SalesIQChat? = LiveChatUtil.getChat(LiveChatUtil.getChatid(wmsChatId))
                if (chat == null) {
                    chat = conversationsLocalDataSource.getChatFromAcknowledgementKey(
                        acknowledgementKey
                    )
                }
                LiveChatUtil.log("Greetings test: ${messageTable["msg"]} $wmsChatId ${chat?.chid} $chat")

                chat?.let { chat ->
                    var newUnreadCount: Int? = null
                    // The WMS chat id falls back to the chat's rchatid. When both are null, the
                    // let block ends and the message is not stored.
                    val messageEntity = messageTable.toRoomEntity(wmsChatId ?: chat.rchatid ?: return@let, chat = chat)
                    val message = messageEntity.toDomainEntity(application, gson)

                    // Without shared preferences, no notification is sent and the unread count
                    // stays as it is.
                    DeviceConfig.getPreferences()?.let { preferences ->
                        val proActiveMessageId =
                            preferences.getString(
                                "proactive_received_msgid",
                                "id"
                            )
                        // A message whose id matches the stored proactive_received_msgid, compared
                        // ignoring case, is not notified again. The check runs before the message
                        // is saved, so the existence test inside canShowInAppNotification still
                        // sees it as new.
                        if (canShowInAppNotification(messageEntity, chat) && proActiveMessageId.isNotNull() && proActiveMessageId?.equals(messageEntity.messageId, true) == false) {
                            handleInAppMessageNotification(
                                messageEntity,
                                message?.content?.unEscapeHtml()?: "",
                                messageTable
                            )
                            // Chats in status 3 or 4 keep their count. A message from the visitor
                            // sets it to 0, and any other message adds one and bumps the badge.
                            if (chat.status != 4 && chat.status != 3) {
                                newUnreadCount =
                                    if (messageEntity.sender == commonPreferencesLocalDataSource.visitorWmsId) 0 else (chat.unreadCount + 1).also { LiveChatUtil.updateBadgeListener(NotificationsHelper.getBadgeCount() + 1) }
                            }
                            // The stored proactive id is cleared after any notified message, so it
                            // blocks at most one later notification.
                            preferences.edit().apply {
                                remove("proactive_received_msgid")
                                apply()
                            }
                        }
                    }
                    if (reOpenInfoMessage.isNull()) {
                        messagesLocalDataSource.updateMessage(messageEntity)
                    } else if (reOpenInfoMessage.isNotNull()) {
                        // The pending reopen message and this text message are written together.
                        // If that fails, the text message is saved alone and reOpenInfoMessage
                        // stays set for the next text message.
                        val response = messagesLocalDataSource.updateMessagesWithTransaction(
                            reOpenInfoMessage!!,
                            messageEntity
                        )

                        if (response.isSuccess) {
                            reOpenInfoMessage = null
                        } else {
                            messagesLocalDataSource.updateMessage(messageEntity)
                        }
                    }

                    // The unread count is passed only when the notification branch set it.
                    // Otherwise it stays null and the stored count is kept.
                    chat.chid?.let { chatId ->
                        conversationsLocalDataSource.updateConversation(
                            chatId = chatId,
                            latestMessageTime = messageEntity.time.serverTime,
                            unreadCount = newUnreadCount,
                            lastMessage = message,
                            firstQueueTimer = 0L,
                            unreadMentionCount = 0L
                        )
                    }
                    sendRefreshBroadCast(
                        chatId = chat.chid,
                        extractChat = true
                    )
                }
            }.exceptionOrNull()?.let { LiveChatUtil.log(it) }
            LauncherUtil.refreshLauncher()
        }
    }

    internal suspend fun onTransferChat(chatId: String?, chat: SalesIQChat?, message: Message) {
        conversationsLocalDataSource.updateConversation(
            chatId = chatId ?: return,
            latestMessageTime = message.serverTime,
            isNewMessage = false,
            unreadCount = chat?.unreadCount?.plus(1),
            attenderName = message.infoMessage?.operationUser?.name?.trim(),
            attenderId = message.infoMessage?.operationUser?.id,
            attenderImageUrl = message.infoMessage?.operationUser?.imageFileKey
        )
    }

    internal suspend fun onChatMissed(chatId: String?, message: Message) {
        conversationsLocalDataSource.updateConversation(
            chatId = chatId ?: return,
            latestMessageTime = message.serverTime
        )
    }
    // endregion

    // region Local Helper Methods
    /**
     * Sends a broadcast to refresh the chat, with optional configurations.
     *
     * @param chatId The chat ID, resolved from [messageEntity] when null.
     * @param acknowledgementKey Acknowledgement key added to the broadcast.
     * @param messageEntity Message entity used to resolve the chat ID and the attender name.
     * @param extractChat Whether to send a chat timer end broadcast afterward.
     * @param showConnectedToBanner Whether to show the "Connected to" banner.
     * @param wmsChatId WMS chat ID added to the broadcast.
     * @param addStartTimer Whether to start the waiting timer.
     */
    internal fun sendRefreshBroadCast(
        chatId: String? = null,
        acknowledgementKey: String? = null,
        messageEntity: MessageEntity? = null,
        extractChat: Boolean = false,
        showConnectedToBanner: Boolean = false,
        wmsChatId: String? = null,
        addStartTimer: Boolean = false
    ) {

        // Always sends a "refreshchat" broadcast, adding only the ids that are non-null.
        LocalBroadcastManager.getInstance(application)
            .sendBroadcast(Intent("receivelivechat").apply {
                putExtra("message", "refreshchat")
                wmsChatId?.let { putExtra("rchid", it) }
                acknowledgementKey?.let { putExtra("acknowledgement_key", it) }
                // An explicit chatId wins over the chat id of messageEntity.
                val resolvedChatId = chatId ?: messageEntity?.chatId
                resolvedChatId?.let { putExtra("chid", it) }
                if (addStartTimer) putExtra("StartWaitingTimer", true)
                // The banner needs the explicit chatId to be the chat open on screen. A chat id
                // resolved only from messageEntity never shows it, and the device vibrates only in
                // that same case.
                if (showConnectedToBanner && messageEntity?.displayName.isNotNull() && chatId != null && DeviceConfig.getLiveChatID() == chatId) {
                    application.vibrate(longArrayOf(0L, 120L, 1000L, 0L))
                    putExtra(
                        "show_connected_to_banner",
                        true
                    )
                    putExtra(
                        "attender_name",
                        gson.fromJsonSafe<Message.DisplayName>(messageEntity?.displayName, Message.DisplayName::class.java)?.text
                    )
                }
            })
        if (extractChat) {
            // The timer-end broadcast carries the raw chatId argument, not the one resolved from
            // messageEntity, so it can be null.
            LocalBroadcastManager.getInstance(application)
                .sendBroadcast(Intent("receivelivechat").apply {
                    putExtra("chat_id", chatId)
                    putExtra("acknowledgement_key", acknowledgementKey)
                    putExtra("message", "endchattimer")
                })
        }
    }

    internal suspend fun updateAsLastMessage(messageEntity: MessageEntity) {
        // The conversation is marked as having a new message only when the entity is a bot
        // message. Feedback card expiry is checked while mapping it to the last message.
        conversationsLocalDataSource.updateConversation(
            chatId = messageEntity.chatId,
            latestMessageTime = messageEntity.time.serverTime,
            lastMessage = messageEntity.toDomainEntity(
                application, gson, isFeedbackCardExpired = LiveChatUtil::isFeedbackCardExpired
            ),
            isNewMessage = messageEntity.isBot == true
        )

        // Always sends the timer-end broadcast too, because extractChat is true.
        sendRefreshBroadCast(chatId = messageEntity.chatId, acknowledgementKey = messageEntity.acknowledgementKey, extractChat = true)
    }
    // endregion

    @JvmOverloads
    fun onBotMessages(
        messageTables: List<Map<String, Any?>>,
        wmsChatId: String? = null,
        chatId: String? = null,
        isTrigger: Boolean = false,
        actionType: ActionType? = null,
        isInvokedFromCancellation: Boolean = false,
        onCompletion: (() -> Unit)? = null
    ) {
        // Cancelling the previous batch first means an older batch's bot typing run stops before
        // the new one starts.
        botMessagesTypingJob?.cancel()
        // Passed as 0 to both botMessages and onBotMessagesCancelled.
        var unReadCount = 0
        appScope.launch {
            botMessages(
                messageTables, isTrigger, onCompletion, chatId, wmsChatId, this@WmsConversationsEventsHandler, unReadCount, isInvokedFromCancellation, actionType
            )
        }.apply {
            // Calls made from the cancellation path are not tracked and get no completion handler,
            // so finishing them does not call onBotMessagesCancelled again.
            if (isInvokedFromCancellation.not()) {
                botMessagesTypingJob = this
                // The handler runs when the job completes normally, with a null cause, and when it
                // is cancelled, with the cancellation exception. Either way it hands the cause to
                // onBotMessagesCancelled on a new coroutine.
                botMessagesTypingJob?.invokeOnCompletion {
                    appScope.launch {
                        onBotMessagesCancelled(
                            it, chatId, messageTables, wmsChatId, isTrigger, onCompletion, unReadCount
                        )
                    }
                }
            }
        }
    }
}
