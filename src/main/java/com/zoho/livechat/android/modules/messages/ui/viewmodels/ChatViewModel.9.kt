package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.common.domain.entities.DebugInfoData
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.ktx.getChatOfflineResponseMessage
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import kotlinx.coroutines.launch

/**
 * Kept from shrinking because members are reached by name rather than by direct calls.
 */
@Keep
@Suppress("unused")
class ChatViewModel : ViewModel() {

    fun join(  chatId: String, conversationId: String){
        // Work runs in the app-wide scope, so it continues after this ViewModel is cleared.
        getAppScope().launch {
            getJoinConversation()(chatId, conversationId)
        }
    }

    fun leaveAsMissedConversation(  chatId: String, acknowledgementKey: String, departmentId: String, message: String, pageTitle: String?){
        getAppScope().launch {
            val result = getLeaveAsMissedConversation()(chatId, acknowledgementKey, departmentId, message, pageTitle)

            if (result.isSuccess()) {
                val data = result.data as LeaveMessageResponse
                val startChatData = LiveChatUtil.getChatFromConvID(acknowledgementKey)
                // The timer starts only when the server reports the conversation started, the chat
                // is known locally and no queue is shown.
                val shouldStartTimer = data.isConversationStarted() && startChatData != null && !startChatData.canShowQueue()
                invokeStartChatCallback( acknowledgementKey)
                MobilistenUtil.showToast(CommonUtil.getChannel().getChatOfflineResponseMessage())
                sendRefreshBroadCast(data.chatId, acknowledgementKey, shouldStartTimer)
                LiveChatUtil.triggerChatListener("CHAT_MISSED", startChatData)
                // Each outcome clears the acknowledgement id only if it still matches this key,
                // leaving a newer start untouched.
                ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(acknowledgementKey)
            } else {
                // Errors that cannot be mapped for the Conversations module fall back to
                // GeneralError so a toast can still be shown.
                val error = result.error?.let { SalesIQError.getErrorData(it, SalesIQError.Module.Conversations) } ?: SalesIQError.GeneralError
                // This cast assumes a failed result always carries a SalesIQResult.Error; a null
                // error would throw here.
                val errorData = result.error as SalesIQResult.Error
                invokeStartChatCallbackFailure( acknowledgementKey, errorData)
                if (error == SalesIQError.Conversations.LeaveAsMissedConversationEmbedOnline || error == SalesIQError.Conversations.EmailFieldIsMandatory || error == SalesIQError.Conversations.NameFieldIsMandatory || error == SalesIQError.Conversations.PhoneFieldIsMandatory) {
                    // Form or department state is stale: refresh brand status and form, then fall back
                    val chat = LiveChatUtil.getChatWithAnyId(chatId)
                    // Brand status is synced first so the app status read next reflects current
                    // department availability.
                    getSyncBrandStatusUseCase()(arrayOf(BrandComponent.Chat))
                    val appStatus = getAppStatus(DepartmentsUtil.getDepartmentEntity(chat?.deptid))
                    // The stale form is cleared before the forced sync so the fallback sees only
                    // the refreshed form.
                    getClearFormUseCase()(appStatus)
                    getSyncFormUseCase()(true, null, appStatus)
                    handleFormAndDepartmentStatusDiffersFallback(chat, appStatus)
                    ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(acknowledgementKey)
                } else {
                    // For any other failure the question message is marked failed so it no longer
                    // looks pending.
                    getUpdateMessageStatus()(chatId, Message.Type.Question, Message.Status.Failure)
                    MobilistenUtil.showToast(error.stringResourceId)
                    ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(acknowledgementKey)
                }
            }
        }
    }

    private var chatId: String? = null
    fun loadDraftIntoConversationAsync(){
        getAppScope().launch {
            getChatId()?.let {
                loadDraftIntoConversation(it)
            }
        }
    }
    fun logDebugInfo(debugInfoData: DebugInfoData) {
        getAppScope().launch {
            getLogDebugInfo()(debugInfoData)
        }
    }

}
