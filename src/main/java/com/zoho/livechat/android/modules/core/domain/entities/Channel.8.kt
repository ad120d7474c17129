package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept so shrinking tools leave the class and its field names intact; Gson binds JSON keys by
 * reflection, and a renamed field would silently stay null.
 */
@Keep
class Channel {
    /**
     * The JSON key "appname" differs from the nested Chat's "app_name", so each model must keep
     * its own spelling.
     */
    @SerializedName("appname")
    private val appName: String? = null

    @SerializedName("color")
    private val color: String? = null

    /**
     * Held as a string exactly as received; nothing here parses or checks its format.
     */
    @SerializedName("modified_time")
    private val modifiedTime: String? = null

    /**
     * Every property is nullable because Gson fills only the keys present in the JSON, and any
     * absent key is left null.
     */
    @Keep
    data class Chat(
        @SerializedName("agents_busy")
        val agentsBusy: AgentsBusy?,
        @SerializedName("agents_engaged")
        val agentsEngaged: AgentsEngaged?,
        @SerializedName("agents_offline")
        val agentsOffline: AgentsOffline?,
        @SerializedName("app_name")
        val appName: String?,
        @SerializedName("code")
        val code: String?,
        @SerializedName("color")
        val color: String?,
        @SerializedName("custom_css")
        val customCss: CustomCss?,
        @SerializedName("feedback")
        val feedback: Feedback?,
        @SerializedName("greeting")
        val greeting: Greeting?,
        @SerializedName("labels")
        val labels: Labels?,
        @SerializedName("messages")
        val messages: Messages?,
        @SerializedName("modified_time")
        val modifiedTime: String?,
        @SerializedName("mute_sound")
        val muteSound: Boolean?,
        @SerializedName("print")
        val print: Boolean?,
        @SerializedName("question")
        val question: String?,
        @SerializedName("questioner")
        val questioner: String?,
        @SerializedName("rating")
        val rating: Rating?,
        @SerializedName("reaction")
        val reaction: Reaction?,
        @SerializedName("show_company_logo")
        val showCompanyLogo: Boolean?,
        @SerializedName("show_conversation_question")
        val showConversationQuestion: Boolean?,
        @SerializedName("show_operator_image")
        val showOperatorImage: Boolean?,
        @SerializedName("siq_share_screen")
        val siqShareScreen: Boolean?,
        @SerializedName("size")
        val size: String?,
        @SerializedName("thanking_message")
        val thankingMessage: String?,
        @SerializedName("theme")
        val theme: String?,
        @SerializedName("use_default_color")
        val useDefaultColor: Boolean?,
        @SerializedName("waiting_message")
        val waitingMessage: String?
    ) {
        // Nested types need their own keep rule, since the outer annotation does not protect them.
        @Keep
        data class AgentsBusy(
            @SerializedName("message")
            val message: String?,
            @SerializedName("response")
            val response: String?
        )
    }
}
