/*
 * Turns one raw info-message table from the websocket into a persisted or held message plus the
 * effects its module calls for. The table is mapped twice: to a Room entity, which is stored, kept
 * for reopening and carried by the broadcast, and from that entity to a domain object, which only
 * the module handlers receive. All steps run while the shared conversation-and-message mutex is
 * held, so they never interleave with other code taking that lock.
 */
package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.ui.LauncherUtil
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.SalesIQCache
import java.util.Hashtable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Processes an info-message websocket event under the conversation-and-message lock.
 * A ReOpen message is kept as [WmsConversationsEventsHandler.reOpenInfoMessage] and handled in the app scope;
 * any other message is stored in the database. Transfer/forward acceptances mark the chat as read.
 * The message is then routed on its [WmsConversationsEventsHandler.InfoMessageModule], the launcher is
 * refreshed (except for Missed) and a refresh broadcast is sent.
 */
internal suspend fun WmsConversationsEventsHandler.handleInfoMessage(
    wmsChatId: String?,
    messageTable: Hashtable<String, Any>
) {
    // The null check sits inside the lock, so a null id still takes the mutex briefly; returning
    // from inside withLock releases it.
    MobilistenCoroutine.MutexLock.conversationAndMessage.withLock {
        if (wmsChatId == null) return
        // chatid may be null, as the check before updateRead shows, and chat is handed to the
        // handlers without a null check.
        val chatid = LiveChatUtil.getChatid(wmsChatId)
        val chat = LiveChatUtil.getChat(chatid)
        val inforMessage = messageTable.toRoomEntity(wmsChatId)
        val field = inforMessage.toDomainEntity(application, gson)
        // Matching is on the module's string value; an absent or unknown module leaves infoModule
        // null, so the message is stored, no handler runs and the launcher is still refreshed.
        val infoModule = WmsConversationsEventsHandler.InfoMessageModule.entries.find { it.value == messageTable["module"]?.toString() }
        if (infoModule == WmsConversationsEventsHandler.InfoMessageModule.ReOpen) {
            reOpenInfoMessage = inforMessage
            // launch does not wait, so the delayed work runs on appScope outside this lock.
            appScope.launch { reopenInfoMessageAfterDelay() }
        } else {
            messagesLocalDataSource.updateMessage(inforMessage)
        }
        val isMarkAsRead = infoModule in listOf(WmsConversationsEventsHandler.InfoMessageModule.AcceptTransfer, WmsConversationsEventsHandler.InfoMessageModule.AcceptForward)
        if (isMarkAsRead && chatid != null) {
            messagesLocalDataSource.updateRead(chatid, inforMessage.time.serverTime, true)
        }
        // A message the mapper can't read reaches no module handler.
        if (field != null) when (infoModule) {
            WmsConversationsEventsHandler.InfoMessageModule.AcceptTransfer -> onChatTransferAccept(chat, field, messageTable["attenderemail"]?.toString())
            WmsConversationsEventsHandler.InfoMessageModule.AddSupportRepresentative -> onSupportRepresentativeAdded(chatid, chat, field)
            WmsConversationsEventsHandler.InfoMessageModule.AcceptForward -> onChatTransferAccept(chat, field, messageTable["attenderemail"]?.toString())
            WmsConversationsEventsHandler.InfoMessageModule.ForwardSupport -> onForwardSupport(chatid, messageTable, field)
            WmsConversationsEventsHandler.InfoMessageModule.JoinSupport -> onJoinSupport(chatid, chat, field)
            WmsConversationsEventsHandler.InfoMessageModule.UpdateChatParticipant -> onChatParticipantUpdate(chatid, field, chat)
            WmsConversationsEventsHandler.InfoMessageModule.TransferChat -> onTransferChat(chatid, chat, field)
            WmsConversationsEventsHandler.InfoMessageModule.Missed -> onChatMissed(chatid, field)
            WmsConversationsEventsHandler.InfoMessageModule.ReOpen -> onChatReopened(chat, field, inforMessage)
            WmsConversationsEventsHandler.InfoMessageModule.ScreenSharing -> onScreenSharing(chat, field)
            WmsConversationsEventsHandler.InfoMessageModule.Media -> onMediaInfoMessage(chat, field)
            else -> {}
        }
        // Missed is the only module that leaves the launcher untouched.
        if (infoModule != WmsConversationsEventsHandler.InfoMessageModule.Missed) {
            SalesIQCache.instance.isLauncherIconDismissed = false
            LauncherUtil.refreshLauncher()
        }
        // Runs for every module, unknown ones included, and carries the Room entity rather than
        // field, so it is sent even when mapping gave null.
        sendRefreshBroadCast(
            inforMessage.chatId,
            inforMessage.acknowledgementKey,
            inforMessage,
            true,
            isMarkAsRead
        )
    }
}
