package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Channel {

    /**
     * Nullable with a null default: Gson bypasses the constructor, so a missing key leaves null
     * rather than false; callers must treat null as "not stated".
     */
    @SerializedName("enabled")
    private val enabled : Boolean? = null

    @Keep
    class CallConfigurations {

        @Keep
        data class StatusBasedFields(
                @SerializedName("web")
                val web : Web?
        ) {

            /**
             * Either list may be null when the key is absent, which differs from an empty list
             * sent by the server.
             */
            @Keep
            data class Web(
                    @SerializedName("offline")
                    val offline: List<Offline>?,

                    @SerializedName("online")
                    val online: List<Online>?
            ) {

                /**
                 * Offline and Online carry identical fields, so a change to one JSON field must be
                 * mirrored in the other or the two lists will parse differently.
                 */
                @Keep
                data class Offline(
                        @SerializedName("approved")
                        val approved: Boolean?,

                        @SerializedName("enabled")
                        val enabled: Boolean?,

                        @SerializedName("id")
                        val id: String?,

                        @SerializedName("index")
                        val index: Int?,

                        @SerializedName("mandatory")
                        val mandatory: Boolean?,

                        @SerializedName("maxlength")
                        val maxlength: Int?,

                        @SerializedName("name")
                        val name: String?,

                        @SerializedName("options")
                        val options: List<Any?>?,

                        @SerializedName("placeholder")
                        val placeholder: String?,

                        @SerializedName("question")
                        val question: String?,

                        @SerializedName("type")
                        val type: String?,

                        @SerializedName("visibility")
                        val visibility: String?
                )

                @Keep
                data class Online(
                        @SerializedName("approved")
                        val approved: Boolean?,

                        @SerializedName("enabled")
                        val enabled: Boolean?,

                        @SerializedName("id")
                        val id: String?,

                        @SerializedName("index")
                        val index: Int?,

                        @SerializedName("mandatory")
                        val mandatory: Boolean?,

                        @SerializedName("maxlength")
                        val maxlength: Int?,

                        @SerializedName("name")
                        val name: String?,

                        @SerializedName("options")
                        val options: List<Any?>?,

                        @SerializedName("placeholder")
                        val placeholder: String?,

                        @SerializedName("question")
                        val question: String?,

                        @SerializedName("type")
                        val type: String?,

                        @SerializedName("visibility")
                        val visibility: String?
                )
            }
        }
    }

    /**
     * All fields are private vals with null defaults; Gson writes them reflectively despite val,
     * and with no accessors shown nothing outside this class reads them.
     */
    @Keep
    class Chat {
        @SerializedName("theme")
        private val theme: String? = null

        @SerializedName("app_name")
        private val appName: String? = null

        @SerializedName("code")
        private val code: String? = null

        @SerializedName("question")
        private val question: String? = null

        @SerializedName("rating")
        private val rating: Rating? = null

        @SerializedName("labels")
        private val labels: Labels? = null

        @SerializedName("feedback")
        private val feedback: Feedback? = null

        @SerializedName("messages")
        private val messages: Messages? = null

        @SerializedName("reaction")
        private val reaction: Reaction? = null

        @SerializedName("greeting")
        private val greeting: Greeting? = null

        @SerializedName("agents_busy")
        private val agentsBusy: AgentsBusy? = null

        @SerializedName("agents_engaged")
        private val agentsEngaged: AgentsEngaged? = null

        @SerializedName("agents_offline")
        private val agentsOffline: AgentsOffline? = null

        @SerializedName("questioner")
        private val questioner: String? = null

        /**
         * Null here is distinct from false; a reader choosing between this and color must decide
         * which wins when this is absent.
         */
        @SerializedName("use_default_color")
        private val useDefaultColor: Boolean? = null

        @SerializedName("color")
        private val color: String? = null

        @SerializedName("mute_sound")
        private val muteSound: Boolean? = null

        @SerializedName("print")
        private val print: Boolean? = null

        /**
         * Kept as a string, so any format check on the value is left to the reader.
         */
        @SerializedName("size")
        private val size: String? =
                null

        @SerializedName("siq_share_screen")
        private val siqShareScreen: Boolean? =
                null

        @SerializedName("show_company_logo")
        private val showCompanyLogo: Boolean? = null

        @SerializedName("show_operator_image")
        private val showOperatorImage: Boolean? = null

        @SerializedName("waiting_message")
        private val waitingMessage: String? = null

        @SerializedName("thanking_message")
        private val thankingMessage: String? = null

        @SerializedName("custom_css")
        private val customCss: CustomCss? = null

        /**
         * Stored as the raw string, not parsed, so comparisons against it are textual unless
         * converted first.
         */
        @SerializedName("modified_time")
        private val modifiedTime: String? = null

        @SerializedName("show_conversation_question")
        private val showConversationQuestion: Boolean? = null
    }


}
