package com.zoho.livechat.android.modules.messages.data.repository

import android.app.Application
import com.google.gson.JsonObject
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.brand.data.repositories.mappers.toDomainEntity
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toSalesIQResult
import com.zoho.livechat.android.modules.common.data.repositories.mappers.toQueryValueString
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers.value
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.fromJsonSafe
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import kotlin.jvm.internal.Ref

/**
 * Process-wide singleton; getInstance hands back the first instance created, and any Application
 * passed on later calls is ignored.
 */
internal class MessagesRepository private constructor(internal val application: Application) : BaseMessagesRepository {
    companion object {
        fun getInstance(application: Application): MessagesRepository {
            // The null check and the creation share one lock, so two threads racing on the first
            // call still get the same repository.
            synchronized(lock) {
                if (instance == null) {
                    instance = MessagesRepository(application = application)
                }
                return instance!!
            }
        }
    }

    override suspend fun sendContextMessage(
        acknowledgementKey: String?,
        chatId: String,
        text: String?,
        clientMessageId: String,
        messageType: Message.Type?,
        autoReplyWithExistingData: Boolean,
        isAutoReplyMessage: Boolean,
        ignoreAddingMessage: Boolean
    ): SalesIQResult<Unit> {

        val screenName = commonPreferencesLocalDataSource.getScreenName()
        val avuid = commonPreferencesLocalDataSource.getAVUID()
        // Both the screen name and the AVUID are needed as flowId and sid in the remote call
        // below, so the request is not sent when either one is missing or empty.
        if (!screenName.isNotNullAndEmpty() || !avuid.isNotNullAndEmpty()) {
            return SalesIQResponse.failure<Unit>(t = Throwable("Screen name is null for logDebugInfo")).toSalesIQResult()
        }

        // A skip is sent to the server as a responded message with text "-", while the local
        // bubble is stored as a plain text message.
        val respondedMessage: Message.RespondedMessage? = if (messageType == Message.Type.Skip) Message.RespondedMessage(type = Message.Type.Skip, text = "-") else null
        var isDepartmentSelected = autoReplyWithExistingData
        if (!ignoreAddingMessage) {
            addNewVisitorMessage(acknowledgementKey, chatId, clientMessageId = clientMessageId, text = text, messageType = (if (messageType == Message.Type.Skip) null else messageType) ?: Message.Type.Text, status = Message.Status.Sending, respondedMessage = respondedMessage, meta = getGson()?.fromJsonSafe(jsonObject = JsonObject().apply { addProperty("form_msg", true) }, Message.Meta::class.java))
        }
        // The acknowledgement key is saved before the network call, so it is already stored if the
        // call fails or the flow recurses.
        commonPreferencesLocalDataSource.putString(key = PreferenceKey.OngoingConversationContextAcknowledgementKey, value = acknowledgementKey, true)

        val response = messagesRemoteDataSource.sendContextMessage(
            flowId = screenName!!, sid = avuid!!, contextID = clientMessageId, message = text, sessionId = commonPreferencesLocalDataSource.getSessionId(),
            respondedMessage = respondedMessage?.let { getGson()?.toJsonTree(it)?.asJsonObject },
            isAutoReplyMessage = isAutoReplyMessage
        )
        var newFormMessage: Form.Message? = null
        var requestedMessages: HashSet<String>? = null
        var requestedType: Form.Message.Meta.InputCard.Type? = null
        if (response.isSuccess) {
            newFormMessage = response.data?.toDomainEntity(gson = getGson())
            commonPreferencesInMemoryDataSource.setCurrentFormMessage(newFormMessage)
            messagesLocalDataSource.updateStatus(chatId = chatId, clientMessageId = clientMessageId, status = Message.Status.Sent)
        } else {
            // A completed form context is not a send failure: the message is still marked Sent,
            // and the cached form message and the forms for both app statuses are cleared.
            if (response.error?.code == SalesIQError.Messages.FormContextCompleted.code) {
                commonPreferencesInMemoryDataSource.setCurrentFormMessage(null)
                commonPreferencesInMemoryDataSource.getCurrentForms()?.remove(AppStatus.Online.toQueryValueString())
                commonPreferencesInMemoryDataSource.getCurrentForms()?.remove(AppStatus.Offline.toQueryValueString())
                var chat = conversationsLocalDataSource.getChatFromAcknowledgementKey(acknowledgementKey = acknowledgementKey)
                // A chat that has no department yet takes the first valid department, so the
                // online check below has a department to look at.
                if (chat != null && chat.deptid == null) {
                    val avDepartment = DepartmentsUtil.getValidChatDepartments(false, null, chat.convID).firstOrNull()
                    if (avDepartment != null) {
                        chat.deptid = avDepartment.id
                        chat.departmentName = avDepartment.name
                        CursorUtility.syncConversation(chat)
                    }
                }
                var isDepartmentSelectedAbleChat = false
                val appStatus = AppStatus.from(commonPreferencesLocalDataSource.getString(key = PreferenceKey.OngoingConversationContextAppStatus, null).data)
                val department = DepartmentsUtil.getDepartmentEntity(chat?.deptid)
                // The form counts as done only when the department's online state matches the app
                // status the form was shown for. A mismatch, or an unknown department, returns
                // FormContextCompletedButDepartmentStatusDiffers after the stored context state is
                // reset.
                if (appStatus == AppStatus.Online) {
                    if (department?.isOnline == true) {
                        LiveChatUtil.setFormContextCompleted()
                    } else {
                        isDepartmentSelectedAbleChat = true
                    }
                } else {
                    if (department?.isOnline == false) {
                        LiveChatUtil.setFormContextCompleted()
                    } else {
                        isDepartmentSelectedAbleChat = true
                    }
                }
                messagesLocalDataSource.updateStatus(chatId = chatId, clientMessageId = clientMessageId, status = Message.Status.Sent)
                commonPreferencesLocalDataSource.putString(key = PreferenceKey.OngoingConversationContextAppStatus, value = null, true)
                commonPreferencesLocalDataSource.putBoolean(key = "is_ongoing_conversation_context_auto_reply_on", value = false)
                if (isDepartmentSelectedAbleChat) {
                    return SalesIQResult.failure(
                        error = SalesIQResult.Error(message = "Form context completed but selected department status differs with the form", internalCode = SalesIQError.Messages.FormContextCompletedButDepartmentStatusDiffers.code)
                    )
                }
            } else {
                messagesLocalDataSource.updateStatus(chatId = chatId, clientMessageId = clientMessageId, status = Message.Status.Failure)
            }
        }
        // A form message whose text is empty but which has meta falls back to its string resource,
        // or to "" when it has none.
        if (newFormMessage?.meta != null && newFormMessage.text?.isEmpty() == true) {
            newFormMessage =
                newFormMessage.copy(text = if (newFormMessage.stringResourceId != null) application.getString(newFormMessage.stringResourceId!!) else "")
        }

        val chat = conversationsLocalDataSource.getChatFromAcknowledgementKey(acknowledgementKey = acknowledgementKey)
        val msg = Ref.ObjectRef<Message>()
        // One tick after the current server time, so the local form message sorts after the
        // visitor message just sent.
        val newServerTime = LDChatConfig.getServerTime().inc()

        if (newFormMessage?.meta != null && (chat != null)) {
            if (newFormMessage.meta!!.suggestions != null) {
                val avDepartment = DepartmentsUtil.getValidChatDepartments(chat.isTriggeredChat, null, chat.convID)
                val availableDepartmentsSize = avDepartment.size

                // This decides whether a department counts as chosen. Either the chat's name or id
                // matches a valid department, or exactly one department exists and is assigned to
                // the chat. With several departments, the suggestion message is shown and the
                // caller's value is kept.
                isDepartmentSelected = when {
                    chat.departmentName != null || chat.deptid != null -> {
                        var isAvailableDepartmentAvailable = isDepartmentSelected
                        // Matching is case-insensitive on either the name or the id, so a stale
                        // name with a valid id still counts.
                        for (i in 0 until availableDepartmentsSize) {
                            val department = avDepartment[i]
                            if (department.name.equals(chat.departmentName, true) || department.id.equals(chat.deptid, true)) {
                                isAvailableDepartmentAvailable = true
                                LiveChatUtil.log("onDepartmentSelected")
                                break
                            }
                        }
                        isAvailableDepartmentAvailable
                    }

                    availableDepartmentsSize == 1 -> {
                        val department = avDepartment[0]
                        chat.deptid = department.id
                        chat.departmentName = department.name
                        CursorUtility.syncConversation(chat)
                        LiveChatUtil.log("onDepartmentSelected only one department available")
                        true
                    }

                    availableDepartmentsSize > 1 -> {
                        msg.element = getMessage(chat = chat, serverTime = newServerTime, formMessage = newFormMessage)
                        isDepartmentSelected
                    }

                    else -> isDepartmentSelected
                }
            } else {
                msg.element = getMessage(chat = chat, serverTime = newServerTime, formMessage = newFormMessage)
            }
            // Nothing happens here when suggestions came with no message built and no department
            // chosen.
            if (msg.element != null || isDepartmentSelected) { //handled suggestions added
                requestedMessages = commonPreferencesLocalDataSource.getStringSet(PreferenceKey.OngoingConversationContextRequestedMessages, null).data as? HashSet<String>
                requestedType = newFormMessage.meta?.inputCard?.type
                // Answer automatically when the requested input was already given or a department is asked for
                if (isDepartmentSelected && (requestedMessages?.contains(requestedType?.let { Form.Message.Meta.InputCard.Type.getValue(it) }) == true || newFormMessage.meta?.fieldName == "department")) {
                    // When requestedType is null, neither the Campaign branch nor the
                    // department-name branch can run, so availableInputMessage is null in that
                    // case.
                    val availableInputMessage = if (requestedType != null) (conversationsRepository.getAvailableFormInputData(inputType = requestedType).data) else if (requestedType == Form.Message.Meta.InputCard.Type.Campaign) {
                        if (commonPreferencesLocalDataSource.contains(PreferenceKey.IsCampaignSuggestionsSubscribed.value).data == true) {
                            application.getString(if (commonPreferencesLocalDataSource.getBoolean(PreferenceKey.IsCampaignSuggestionsSubscribed.value).data == true) R.string.livechat_messages_prechatform_conversation_campaign_yes else R.string.livechat_messages_prechatform_conversation_campaign_no)
                        } else {
                            null
                        }
                    } else if (requestedType != Form.Message.Meta.InputCard.Type.Campaign) {
                        chat.departmentName
                    } else {
                        null
                    }
                    // Empty stored data on a skippable field becomes a Skip with "-". Otherwise
                    // the text is kept as it is, even when null, and a null text means no
                    // recursion.
                    val context =
                        if (availableInputMessage.isNullOrEmpty()) if (newFormMessage.meta?.isSkippable == true) Pair("-", Message.Type.Skip) else Pair(
                            availableInputMessage,
                            Message.Type.Text
                        ) else Pair(availableInputMessage, Message.Type.Text)
                    if (context.first != null) {
                        // Each automatic answer recurses with a new client id taken from server
                        // time. It does not add a local bubble and is flagged as an auto reply.
                        // The chain continues until a field cannot be answered from stored data.
                        return sendContextMessage(
                            acknowledgementKey = acknowledgementKey,
                            chatId = chatId,
                            text = context.first,
                            clientMessageId = LDChatConfig.getServerTime().toString(),
                            messageType = context.second,
                            autoReplyWithExistingData = true,
                            isAutoReplyMessage = true,
                            ignoreAddingMessage = true
                        )
                    } else {
                        addMessageAndLoadData(this@MessagesRepository, msg, chat)
                    }
                } else {
                    // The field now waits for the visitor, so its input type is recorded. A later
                    // form asking for the same type can then be answered from stored data.
                    addMessageAndLoadData(this@MessagesRepository, msg, chat)
                    val requestedList = requestedMessages ?: HashSet()
                    if (requestedType != null) {
                        Form.Message.Meta.InputCard.Type.getValue(requestedType)?.let {
                            requestedList.add(it)
                        }
                    }
                    commonPreferencesLocalDataSource.putStringSet(PreferenceKey.OngoingConversationContextRequestedMessages, requestedList, true)
                }
            }
        }
        // The first remote response is returned as Unit. For a completed form context whose status
        // matches, that response is still the server's failure.
        return response.copy(data = Unit).toSalesIQResult()
    }

}
