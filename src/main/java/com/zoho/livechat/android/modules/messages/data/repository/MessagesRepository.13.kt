package com.zoho.livechat.android.modules.messages.data.repository

import android.app.Application
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.JsonParsingModule
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import com.zoho.salesiqembed.ktx.containsReactions
import com.zoho.salesiqembed.ktx.fromJsonSafe
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty

class MessagesRepository private constructor(private val application: Application):
    BaseMessagesRepository {

    companion object {
        private var instance: MessagesRepository? = null
        private var lock:Any = Any()

        fun getInstance(application: Application): MessagesRepository {
            synchronized(lock) {
                // Creation happens inside the lock, so concurrent callers share one instance;
                // later calls ignore their application argument.
                return instance ?: MessagesRepository(application).also { instance = it }
            }
        }
    }

    // Builds a text message for a form prompt, shown as sent by the chat's attender when the chat was triggered
    fun getMessage(chat: SalesIQChat, messageTime:Long, formMessage: Form.Message): Message {
        var attenderName:String? = null
        var attenderid:String? = null
        // Stays false unless the chat is triggered, so form prompts in other chats are never
        // marked as bot-sent.
        var isBotAttender = false
        if(chat.isTriggeredChat) {
            attenderName = chat.attenderName
            isBotAttender = chat.isBotAttender
            attenderid = chat.attenderid
        }
        // A blank or whitespace-only attender id is treated as absent, so non-triggered chats
        // always send as "form_sender".
        attenderid = if(!attenderid?.trim().isNullOrEmpty()) attenderid else "form_sender"
        // Name fallback order: triggered chat's attender, then the form's display name, then the
        // localized introduction string.
        if(attenderName?.trim().isNullOrEmpty()){
            attenderName = formMessage.displayName
        }
        if(attenderName?.trim().isNullOrEmpty()){
            attenderName = application.getString(R.string.livechat_messages_prechatform_introduction_name)
        }
        val convId = chat.convID
        val visitorId = chat.visitorid
        val chatId = chat.chid
        val senderId = attenderid
        val type = Message.Type.Text
        val status = Message.Status.Sent
        val time = messageTime.toString()
        val inputType = formMessage.stringResourceId
        val message = formMessage.text
        val displayName = Message.DisplayName(attenderName, attenderName.containsReactions())
        val rchatid = chat.rchatid
        // The input card is round-tripped through Gson JSON to convert the form's card type into
        // Message.Meta.InputCard; fromJsonSafe is used so a conversion failure does not throw. No
        // meta on the form means no meta on the message.
        val meta: Message.Meta? = formMessage.meta?.let { Form.Message.getMessageMeta(it, application, chat.convID) }?.copy(inputCard = JsonParsingModule.gson.fromJsonSafe(JsonParsingModule.gson.toJson(formMessage.meta?.inputCard), Message.Meta.InputCard::class.java), shouldRefreshForm = true, formStatement = formMessage.text.isNotNullAndEmpty())
        // Both time fields get messageTime. chatId is force-unwrapped, so a chat without chid
        // throws here.
        return Message(convId, visitorId, chatId!!, type, status, time, "", inputType, message, null, messageTime,messageTime, senderId, attenderName,displayName,null,rchatid,null,meta,null, isBotAttender)
    }

    override suspend fun deleteMessage(chatId: String, messageType:Message.Type): SalesIQResult<Unit>? {
        return getMessagesLocalDataSource().deleteMessage(chatId, messageType)
    }

    enum class RetryType {
        GeneralRetry,
        WmsFailedRetry
    }
}
