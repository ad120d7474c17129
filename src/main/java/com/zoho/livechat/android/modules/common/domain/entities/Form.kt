package com.zoho.livechat.android.modules.common.domain.entities

import android.app.Application
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.domain.entities.Message as ChatMessage
import com.zoho.livechat.android.utils.DepartmentsUtil

/**
 * A pre-chat form of the brand: the questions asked before a conversation starts.
 */
@Keep
data class Form(
    val displayName: String?,
    val fieldsPrefillType: FieldsPrefillType?,
    val formType: Type?,
    val messages: List<Message>?,
    val title: String?,
) {

    enum class Type {
        @SerializedName("conversation") Conversation,
        @SerializedName("traditional") Traditional,
    }

    /**
     * Which visitor details the form may fill from data the app already set.
     */
    @Keep
    data class FieldsPrefillType(
        @SerializedName("name") val name: Boolean?,
        @SerializedName("email") val email: Boolean?,
        @SerializedName("phone") val phone: Boolean?,
    )

    @Keep
    data class Message(
        @SerializedName("display_name") val displayName: String?,
        @SerializedName("meta") val meta: Meta?,
        @SerializedName("text") val text: String?,
        @SerializedName("time") val time: Long?,
        val stringResourceId: Int? = null,
    ) {

        @Keep
        data class Meta(
            @SerializedName("input_card") val inputCard: InputCard?,
            @SerializedName("field_name") val fieldName: String? = null,
            @SerializedName("skippable") val isSkippable: Boolean? = null,
            @SerializedName("suggestions") val suggestions: List<Any>? = null,
        ) {
            @Keep
            data class InputCard(
                @SerializedName("type") val type: Type?,
                @SerializedName("placeholder") val placeholder: String? = null,
                @SerializedName("country_code") val countryCode: String? = null,
            ) {
                enum class Type {
                    @SerializedName("visitor_name") VisitorName,
                    @SerializedName("visitor_email") VisitorEmail,
                    @SerializedName("visitor_phone") VisitorPhone,
                    @SerializedName("campaign") Campaign;

                    companion object {
                        fun Type.value(): String? = getValue(this)

                        fun getValue(type: Type): String? = when (type) {
                            VisitorName -> "name"
                            VisitorEmail -> "email"
                            VisitorPhone -> "phone"
                            Campaign -> "campaign"
                        }
                    }
                }
            }
        }

        companion object {
            /**
             * Gives a message without text the string of its input type, so the question can be
             * shown in the visitor's language.
             */
            fun loadMessageStringResourceId(message: Message): Message = message.copy(
                stringResourceId = when (message.meta?.inputCard?.type) {
                    Meta.InputCard.Type.VisitorName -> R.string.livechat_messages_prechatform_conversation_name
                    Meta.InputCard.Type.VisitorEmail -> R.string.livechat_messages_prechatform_conversation_email
                    Meta.InputCard.Type.VisitorPhone -> R.string.livechat_messages_prechatform_conversation_phone
                    Meta.InputCard.Type.Campaign -> R.string.livechat_messages_prechatform_conversation_campaign
                    null -> if (message.meta?.fieldName == "department") R.string.livechat_messages_prechatform_conversation_dept else null
                }
            )

            /**
             * True when the form message asks for the department and only one department can be
             * picked, so the question can be answered without the visitor.
             */
            fun hasOnlySingleDepartment(message: Message?, acknowledgementKey: String?): Boolean =
                message?.meta?.fieldName == "department" &&
                    DepartmentsUtil.getValidChatDepartments(false, null, acknowledgementKey).size == 1

            /**
             * The chat message meta for a form message; the department question offers the
             * departments available to the conversation as suggestions.
             */
            fun getMessageMeta(meta: Meta, application: Application, acknowledgementKey: String?): ChatMessage.Meta {
                val suggestions = if (meta.fieldName == "department") {
                    DepartmentsUtil.getValidChatDepartments(false, null, acknowledgementKey).mapNotNull { it.name }
                } else {
                    meta.suggestions
                }
                return ChatMessage.Meta(
                    suggestions = suggestions,
                    isSkippable = meta.isSkippable,
                    fieldName = meta.fieldName,
                )
            }
        }
    }

    companion object {
        fun hasOnlySingleDepartment(form: Form?, acknowledgementKey: String?): Boolean =
            hasOnlySingleDepartment(form, false, acknowledgementKey)

        /**
         * True when the form's only question is the department and a single department can be
         * picked.
         */
        fun hasOnlySingleDepartment(form: Form?, isTriggeredChat: Boolean, acknowledgementKey: String?): Boolean {
            val messages = form?.messages ?: return false
            return messages.size == 1 && messages.first().meta?.fieldName == "department" &&
                DepartmentsUtil.getValidChatDepartments(isTriggeredChat, null, acknowledgementKey).size == 1
        }
    }
}
