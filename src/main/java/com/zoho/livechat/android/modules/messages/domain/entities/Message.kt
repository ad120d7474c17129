/*
 * Holds the domain model of a chat message and its nested value types. The nested types carry Gson
 * SerializedName keys because the mappers store them as JSON text in MessageEntity columns and
 * parse them back. @Keep stops code shrinking from removing or renaming these classes and fields,
 * which reflection-based Gson relies on. Two values are persisted in a fixed form: Type by
 * stringValue and Status by ordinal. Changing a stringValue or reordering Status therefore changes
 * how stored rows read back.
 */
package com.zoho.livechat.android.modules.messages.domain.entities

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A chat message as the UI and the domain layer see it; built from a
 * [com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity].
 */
@Keep
data class Message(
    val acknowledgementKey: String?,
    val conversationId: String?,
    val chatId: String,
    val messageType: Type,
    val status: Status,
    val id: String,
    val uniqueID: String,
    val stringResourceId: Int?,
    val content: String?,
    val contentHtml: String?,
    val serverTime: Long,
    val clientTime: Long,
    val sender: String?,
    val senderName: String?,
    val displayName: DisplayName?,
    val attachment: Attachment?,
    val rChatId: String?,
    val respondedMessage: RespondedMessage?,
    val meta: Meta?,
    val extras: Extras?,
    val isBot: Boolean = false,
    val wmsChatId: String? = null,
    val sequenceId: Long? = null,
    val previousMessageTime: Long = 0,
    val formattedClientTime: String? = null,
    val readStatus: Boolean? = null,
    val isTyping: Boolean? = null,
    val isDeleted: Boolean = false,
    val deletedTime: Long? = null,
    val isEdited: Boolean = false,
    val comment: String? = null,
    val replyTo: Message? = null,
    val infoMessage: InfoMessage? = null,
    val mode: Mode? = null,
    val isLastMessage: Boolean = false,
    val isFeedbackExpired: Boolean = false,
    val isChainedMessage: Boolean = false,
    val isRightAligned: Boolean = false,
    val dateLabel: String? = null,
    val isBotTyping: Boolean? = null,
) {

    /**
     * An empty comment counts as no comment.
     */
    val hasComment: Boolean
        get() = !comment.isNullOrEmpty()

    /**
     * Both a null and a false readStatus read as not read.
     */
    val isRead: Boolean
        get() = readStatus == true

    /**
     * Returns contentHtml unchanged; no conversion happens here.
     */
    val markdowns: String?
        get() = contentHtml

    /**
     * Message kinds; [stringValue] is the value the server and the local table use.
     */
    enum class Type(val stringValue: String) {
        /**
         * Also the type both server mappers store when the incoming data names none.
         */
        Text("text"),
        Question("question"),
        Image("image"),
        Video("video"),
        Audio("audio"),
        File("file"),
        /**
         * Only messages of this type are passed to the feedback expiry callback when rows are
         * read.
         */
        Feedback("feedback"),
        Article("article"),
        InfoMessage("info"),
        InlineForm("inline_form"),
        RequestLog("request_log"),
        LoadMore("load_more"),
        Skip("skip"),
        Typing("typing"),
        WidgetInputName("widget_input_name"),
        WidgetInputEmail("widget_input_email"),
        WidgetInputTelephone("widget_input_telephone"),
        WidgetInputUrl("widget_input_url"),
        WidgetInputPassword("widget_input_password"),
        WidgetInputDropdown("widget_input_dropdown"),
        WidgetSingleSelection("widget_single_selection"),
        WidgetMultipleSelection("widget_multiple_selection"),
        WidgetSlider("widget_slider"),
        WidgetRangeSlider("widget_range_slider"),
        WidgetLikeRating("widget_like_rating"),
        WidgetStarRating("widget_star_rating"),
        WidgetHappinessRating("widget_happiness_rating"),
        WidgetImage("widget_image"),
        WidgetLinks("widget_links"),
        WidgetArticles("widget_articles"),
        WidgetSingleProduct("widget_single_product"),
        WidgetMultipleProduct("widget_multiple_product"),
        WidgetPhrases("widget_phrases"),
        WidgetCalendar("widget_calendar"),
        WidgetTimeslots("widget_timeslots"),
        WidgetLocation("widget_location"),
        WidgetBotFileUpload("widget_bot_file_upload"),
        /**
         * Catch-all for any string that no other entry matches.
         */
        Unknown("unknown");

        companion object {
            /**
             * Matching is exact and case-sensitive, so the string Text with a capital T, or null,
             * gives Unknown rather than Text.
             */
            fun getType(stringValue: String?): Type = entries.firstOrNull { it.stringValue == stringValue } ?: Unknown
        }
    }

    /**
     * Stored as the ordinal, so entries must keep their order and new ones go at the end. An index
     * past the last entry reads back as Sent.
     */
    enum class Status {
        Sending,
        Uploading,
        Sent,
        Delivered,
        Failure,
        WaitingForWms,
        WmsFailure;

        /**
         * Only Failure and WmsFailure count as failed.
         */
        val isFailed: Boolean
            get() = this == Failure || this == WmsFailure

        companion object {
            /**
             * Static form for Java callers; a null status counts as not failed.
             */
            @JvmStatic
            fun isFailed(status: Status?): Boolean = status?.isFailed == true
        }
    }

    /**
     * Argument of the repository's getMessage overload that picks a message by position.
     */
    enum class Position { Top, Bottom }

    /**
     * Stored by name and read back with a case-insensitive name match; a stored name that matches
     * neither entry gives a null mode.
     */
    enum class Mode { Normal, Trigger }

    /**
     * Stored as JSON text in the entity's displayName column. Both server mappers set hasReactions
     * from containsReactions on the sender name, and senderName is filled from text on read.
     */
    @Keep
    data class DisplayName(
        @SerializedName("text") val text: String?,
        @SerializedName("has_reactions") val hasReactions: Boolean = false,
    ) {
        /**
         * Java-friendly factory that builds the same value as the constructor.
         */
        companion object {
            @JvmStatic
            fun getInstance(text: String?, hasReactions: Boolean): DisplayName = DisplayName(text, hasReactions)
        }
    }

    /**
     * A person as the server's JSON names one, with imagefkey mapped to imageFileKey. Used for
     * meta creators and modifiers and for the operation user of an info message.
     */
    @Keep
    data class User(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("imagefkey") val imageFileKey: String?,
        @SerializedName("email") val email: String?,
    )

    /**
     * Parsed from the entity's attachment column. type is the content type string that the socket
     * mapper sorts into image, video, audio or file by prefix. size is a non-null Long, unlike the
     * other fields.
     */
    @Keep
    data class Attachment(
        @SerializedName("url") val url: String?,
        @SerializedName("fileName") val fileName: String?,
        @SerializedName("size") val size: Long,
        @SerializedName("type") val type: String?,
        @SerializedName("content") val content: String? = null,
        @SerializedName("dimension") val dimension: Dimension? = null,
        @SerializedName("blur_image") val blurImage: String? = null,
        @SerializedName("attachment_type") val attachmentType: AttachmentType? = null,
        @SerializedName("comment") val comment: String? = null,
        @SerializedName("rating") val rating: Int? = null,
    ) {
        /**
         * Either side may be absent, so readers must handle a null width or height.
         */
        @Keep
        data class Dimension(
            @SerializedName("width") val width: Int?,
            @SerializedName("height") val height: Int?,
        )

        /**
         * The wire values are voice_note and file; Gson reads any other string as null.
         */
        enum class AttachmentType {
            @SerializedName("voice_note") VoiceNote,
            @SerializedName("file") File,
        }
    }

    /**
     * Local-only details of a message, such as the file a visitor picked.
     */
    @Keep
    data class Extras(
        @SerializedName("local_file_path") val localFilePath: String? = null,
        @SerializedName("local_file_name") val localFileName: String? = null,
        @SerializedName("local_file_size") val localFileSize: Long = 0,
        @SerializedName("media_duration") val mediaDuration: Long? = null,
        @SerializedName("media_duration_text") val mediaDurationText: String? = null,
        @SerializedName("mime_type") val mimeType: String? = null,
        @SerializedName("is_trigger_chat_invite") val isTriggerChatInvite: Boolean? = null,
        @SerializedName("is_visitor_first_message") val isVisitorFirstMessage: Boolean? = null,
        @SerializedName("retry_count") val retryCount: Int? = null,
        @SerializedName("upload_file_type") val uploadFileType: UploadFileType? = null,
        @SerializedName("chained_message_ids") val chainedMessageIds: List<String>? = null,
        @SerializedName("is_media_meta_data_retriever_failed") val isMediaMetaDataRetrieverFailed: Boolean = false,
    )

    /**
     * Type's entries carry no SerializedName, so Gson matches type by constant name, such as
     * WidgetSlider, and not by stringValue, such as widget_slider.
     */
    @Keep
    data class RespondedMessage(
        @SerializedName("type") val type: Type? = null,
        @SerializedName("value") val value: Value? = null,
        @SerializedName("text") val text: String? = null,
    ) {
        /**
         * Carries either the labels and values lists or the single text, value and label fields.
         */
        @Keep
        data class Value(
            @SerializedName("labels") val labels: List<String>? = null,
            @SerializedName("values") val values: List<String>? = null,
            @SerializedName("text") val text: String? = null,
            @SerializedName("value") val value: String? = null,
            @SerializedName("label") val label: String? = null,
        ) {
            /** One chosen option of a drop-down: its value and the label shown. */
            constructor(value: String?, label: String?) : this(labels = null, value = value, label = label)

            /**
             * Keeps order and size; an entry without a label yields null in its place.
             */
            companion object {
                @JvmStatic
                fun getLabels(values: List<Value>): List<String?> = values.map { it.label }
            }
        }
    }

    /**
     * operation and mode stay plain strings, so an unlisted value is kept as it is. Operation and
     * Mode name the known values to compare against.
     */
    @Keep
    data class InfoMessage(
        @SerializedName("operation") val operation: String?,
        @SerializedName("mode") val mode: String?,
        @SerializedName("operation_user") val operationUser: User?,
        @SerializedName("department") val department: Department?,
        @SerializedName("time") val time: Long?,
    ) {
        /**
         * A department given by id and name.
         */
        @Keep
        data class Department(
            @SerializedName("id") val id: String?,
            @SerializedName("name") val name: String?,
        )

        /**
         * Constants for InfoMessage.operation. That field is a String, so compare with equals
         * rather than as an enum.
         */
        object Operation {
            const val CallEnd = "call_end"
            const val ChatEnd = "chat_end"
            const val Transfer = "transfer"
            const val Join = "join"
        }

        /**
         * Compare InfoMessage.mode with value, not with the constant name; for example, ChatJoin's
         * value is chat_join.
         */
        enum class Mode(val value: String) {
            ChatMonitorJoin("chat_monitor_join"),
            ChatJoin("chat_join"),
        }
    }

    /**
     * Parsed from the entity's meta column. suggestions is typed as Any, so Gson fills it with its
     * default forms: strings, doubles, booleans, lists or maps.
     */
    @Keep
    data class Meta(
        @SerializedName("input_card") val inputCard: InputCard? = null,
        @SerializedName("display_card") val displayCard: DisplayCard? = null,
        @SerializedName("suggestions") val suggestions: List<Any>? = null,
        @SerializedName("skippable") val isSkippable: Boolean? = null,
        @SerializedName("typing_delay") val typingDelay: Long? = null,
        @SerializedName("field_name") val fieldName: String? = null,
        @SerializedName("resource_type") val resourceType: String? = null,
        @SerializedName("resource_id") val resourceId: String? = null,
        @SerializedName("resource_title") val resourceTitle: String? = null,
        @SerializedName("creator") val creator: User? = null,
        @SerializedName("last_modifier") val lastModifier: User? = null,
        @SerializedName("operation_user") val operationUser: User? = null,
        @SerializedName("meta_type") val metaType: MetaType? = null,
        @SerializedName("should_refresh_form") val shouldRefreshForm: Boolean? = null,
        @SerializedName("form_statement") val formStatement: Boolean? = null,
        @SerializedName("inline_form_btn_visible") val isInlineFormBtnVisible: Boolean? = null,
    ) {

        /**
         * The wire values for meta_type; an unmatched string reads as null.
         */
        enum class MetaType {
            @SerializedName("content_moderation_warning") ContentModerationWaring,
            @SerializedName("content_moderation_close") ContentModerationClose,
            @SerializedName("content_moderation_block") ContentModerationBlock,
        }

        /**
         * options stays a raw JsonElement, so whoever reads it interprets its shape. values is
         * typed as Any, like Meta.suggestions.
         */
        @Keep
        data class InputCard(
            @SerializedName("type") val type: String? = null,
            @SerializedName("placeholder") val placeholder: String? = null,
            @SerializedName("value") val value: String? = null,
            @SerializedName("values") val values: List<Any>? = null,
            @SerializedName("label") val label: String? = null,
            @SerializedName("select_label") val selectLabel: String? = null,
            @SerializedName("error") val error: List<String>? = null,
            @SerializedName("options") val options: JsonElement? = null,
            @SerializedName("multiple") val isMultiple: Boolean? = null,
            @SerializedName("mininum_selection") val minimumSelection: Int? = null,
            @SerializedName("maximum_selection") val maximumSelection: Int? = null,
            @SerializedName("default_value") val defaultValue: String? = null,
            @SerializedName("country_code") val countryCode: String? = null,
        ) {
            /**
             * The SerializedName values and getValue return the same strings, so keep the two in
             * step when adding an entry. The when in getValue will not compile until a new entry
             * has a branch.
             */
            enum class Type {
                @SerializedName("visitor_name") VisitorName,
                @SerializedName("visitor_email") VisitorEmail,
                @SerializedName("visitor_phone") VisitorPhone,
                @SerializedName("campaign") Campaign,
                @SerializedName("department") Department;

                companion object {
                    /**
                     * Extension shortcut for getValue. It is declared in the companion, so callers
                     * need the companion in scope.
                     */
                    fun Type.value(): String = getValue(this)

                    /**
                     * An exhaustive when over all five entries; for example, Campaign gives
                     * campaign.
                     */
                    fun getValue(type: Type): String = when (type) {
                        VisitorName -> "visitor_name"
                        VisitorEmail -> "visitor_email"
                        VisitorPhone -> "visitor_phone"
                        Campaign -> "campaign"
                        Department -> "department"
                    }
                }
            }
        }

        /**
         * articles stays a raw JsonElement because it comes in two shapes, read with
         * Articles.OldObject or Articles.NewObject.
         */
        @Keep
        data class DisplayCard(
            @SerializedName("type") val type: String? = null,
            @SerializedName("title") val title: String? = null,
            @SerializedName("sub_title") val subTitle: String? = null,
            @SerializedName("description") val description: String? = null,
            @SerializedName("image") val image: String? = null,
            @SerializedName("image_position") val imagePosition: ImagePosition? = null,
            @SerializedName("url") val url: String? = null,
            @SerializedName("hide_label") val isHideLabel: Boolean? = null,
            @SerializedName("actions") val actions: List<Action>? = null,
            @SerializedName("elements") val elements: List<Element>? = null,
            @SerializedName("links") val links: List<Link>? = null,
            @SerializedName("link_info") val linkInfo: LinkInfo? = null,
            @SerializedName("phrases") val phrases: List<Phrase>? = null,
            @SerializedName("articles") val articles: JsonElement? = null,
        ) {

            /**
             * The wire values are fit and fill.
             */
            enum class ImagePosition {
                @SerializedName("fit") Fit,
                @SerializedName("fill") Fill,
            }

            /**
             * An action as the card JSON names it, with client_action_name mapped to
             * clientActionName.
             */
            @Keep
            data class Action(
                @SerializedName("id") val id: String? = null,
                @SerializedName("type") val type: String? = null,
                @SerializedName("name") val name: String? = null,
                @SerializedName("label") val label: String? = null,
                @SerializedName("link") val link: String? = null,
                @SerializedName("client_action_name") val clientActionName: String? = null,
            )

            /**
             * A card element that carries its own actions list.
             */
            @Keep
            data class Element(
                @SerializedName("id") val id: String? = null,
                @SerializedName("title") val title: String? = null,
                @SerializedName("sub_title") val subTitle: String? = null,
                @SerializedName("image") val image: String? = null,
                @SerializedName("actions") val actions: List<Action>? = null,
            )

            /**
             * One link with its text, url and icon.
             */
            @Keep
            data class Link(
                @SerializedName("text") val text: String? = null,
                @SerializedName("url") val url: String? = null,
                @SerializedName("icon") val icon: String? = null,
            )

            /**
             * Preview data for a link; thumbnail_url, favicon_link, provider_url and provider_name
             * map to camelCase fields.
             */
            @Keep
            data class LinkInfo(
                @SerializedName("url") val url: String? = null,
                @SerializedName("title") val title: String? = null,
                @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
                @SerializedName("favicon_link") val favIconLink: String? = null,
                @SerializedName("provider_url") val providerUrl: String? = null,
                @SerializedName("provider_name") val providerName: String? = null,
            )

            @Keep
            data class Phrase(
                @SerializedName("text") val text: String? = null,
            )

            /**
             * Namespace only; it holds the two article shapes.
             */
            object Articles {
                /**
                 * Articles as older servers send them: a map of article id to title.
                 */
                @Keep
                data class OldObject(
                    @SerializedName("id") val id: String? = null,
                    @SerializedName("text") val text: String? = null,
                )

                // The newer shape: an object with an articles list of id, title and department id.
                @Keep
                data class NewObject(
                    @SerializedName("articles") val articles: List<Article>? = null,
                ) {
                    @Keep
                    data class Article(
                        @SerializedName("id") val id: String? = null,
                        @SerializedName("title") val title: String? = null,
                        @SerializedName("department_id") val departmentId: String? = null,
                    )
                }
            }
        }
    }
}
