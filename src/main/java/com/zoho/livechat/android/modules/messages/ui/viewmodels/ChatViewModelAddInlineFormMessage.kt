/*
 * Builds two local messages that introduce a pre-chat form in a chat and passes them to
 * syncMessagesAsync: a text greeting, then an inline-form message. Both come from one base message
 * stamped one tick past the server time, with meta hide_input set to true. The sender comes from
 * the chat's attender only for triggered chats. Otherwise it comes from the current form of the
 * chat's department or from built-in defaults.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.google.gson.JsonObject
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.salesiqembed.ktx.containsReactions
import com.zoho.salesiqembed.ktx.fromJsonSafe
import com.zoho.salesiqembed.ktx.isNotNull

internal fun ChatViewModel.addInlineFormMessage(
    chat: SalesIQChat
) {
    // Timestamps sit just past the server clock. With server time 1000 the introduction gets id
    // and times 1001, and the inline form below gets 1002, which keeps the two ids distinct and
    // ordered.
    val serverTime = LDChatConfig.getServerTime()
    val now = serverTime + 1
    // Both messages inherit this base through copy, including the meta with hide_input set to
    // true.
    val baseMessage = Message(
        acknowledgementKey = chat.convID,
        conversationId = chat.visitorid,
        chatId = chat.chid,
        messageType = Message.Type.Text,
        status = Message.Status.Sent,
        id = now.toString(),
        uniqueID = "",
        stringResourceId = null,
        content = null,
        contentHtml = null,
        serverTime = now,
        clientTime = now,
        sender = null,
        senderName = null,
        displayName = null,
        attachment = null,
        rChatId = null,
        respondedMessage = null,
        meta = DataModule.gson.fromJsonSafe(
            JsonObject().apply { addProperty("hide_input", true) },
            Message.Meta::class.java
        ),
        extras = null
    )
    // form may be null, and every later use of it here is null-safe.
    val form = getCurrentForm(chat.deptid)
    var attenderName: String? = null
    var attenderId: String? = null
    var isBotAttender = false
    // Attender details are read only for triggered chats; otherwise they stay null, null and
    // false.
    if (chat.isTriggeredChat) {
        attenderName = chat.attenderName
        isBotAttender = chat.isBotAttender
        attenderId = chat.attenderid
    }
    // A null or blank attender id becomes "form_sender"; any character up to a space counts as
    // blank when trimming.
    val senderId = attenderId?.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() } ?: "form_sender"
    // A blank attender name falls back to the form's display name, then to the default introduction name
    if (attenderName?.trim { it <= ' ' }.isNullOrEmpty() && form.isNotNull()) {
        attenderName = form?.displayName
    }
    val senderName = attenderName?.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() }
        ?: application.getString(R.string.livechat_messages_prechatform_introduction_name)
    // The built-in greeting resource is chosen only when the form or its title is null or empty.
    // Otherwise the title itself becomes the content and no resource id is set.
    val greetingResId = if (form?.title.isNullOrEmpty()) {
        R.string.livechat_messages_prechatform_introduction_greeting_message
    } else {
        null
    }
    val greeting = greetingResId?.let { application.getString(it) } ?: form?.title
    val introduction = baseMessage.copy(
        status = Message.Status.Sent,
        stringResourceId = greetingResId,
        content = greeting,
        sender = senderId,
        displayName = Message.DisplayName(senderName, senderName.containsReactions()),
        isBot = isBotAttender
    )

    val messages = arrayListOf(introduction)

    // Copying the introduction keeps its sender, display name, bot flag and meta; only the type
    // and text change.
    val inlineForm = introduction.copy(
        messageType = Message.Type.InlineForm,
        stringResourceId = R.string.livechat_messages_prechatform_inline_message,
        content = application.getString(R.string.livechat_messages_prechatform_inline_message)
    )
    messages.add(
        inlineForm.copy(
            id = (now + 1).toString(),
            serverTime = now + 1,
            clientTime = now + 1
        )
    )
    // The list holds the introduction first and the inline form second.
    syncMessagesAsync(messages, 1)
}
