/*
 * Maps a channel configuration JSON onto Kotlin types that Gson fills by reflection, with one
 * nested class per JSON object and each key bound by its SerializedName. Almost every property is
 * nullable, so a key that is absent or null leaves the property null, and readers must choose
 * their own default. On top of the raw fields, Channel derives a few answers: department lists
 * sorted with online ones first, a merged department list without repeated ids, a brand logo URL
 * gated by chat settings, and tracking and call recording checks. Channel hand-writes toString and
 * hashCode over every constructor property.
 */
package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zoho.salesiqembed.ktx.asJsonObjectSafe
import com.google.gson.JsonElement

@Keep
data class Channel(
    @SerializedName("abusive_content_moderation")
    val abusiveContentModeration: AbusiveContentModeration?,
    @SerializedName("allow_chat_reopen")
    val allowChatReopen: Boolean?,
    @SerializedName("allow_multiple_live_chat")
    val allowMultipleLiveChat: Boolean?,
    @SerializedName("app_id")
    val appId: String?,
    @SerializedName("appname")
    val appName: String?,
    @SerializedName("article_css_url")
    val articleCssUrl: String?,
    @SerializedName("article_css_version")
    val articleCssVersion: String?,
    @SerializedName("bundle_name")
    val bundleName: String?,
    @SerializedName("call")
    val callConfigurations: CallConfigurations?,
    @SerializedName("call_departments")
    private val _callDepartments: List<Department>?,
    @SerializedName("call_recording")
    val callRecording: Boolean?,
    @SerializedName("call_status")
    val callStatus: Boolean?,
    @SerializedName("cdn")
    val cdn: CDN?,
    @SerializedName("chat")
    val chat: Chat?,
    @SerializedName("chat_assignment")
    val chatAssignment: String?,
    @SerializedName("chat_waiting_queue")
    val chatWaitingQueue: ChatWaitingQueue?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("company_name")
    val companyName: String?,
    @SerializedName("components")
    val components: List<String>?,
    @SerializedName("consent_banner_content")
    val consentBannerContent: String?,
    @SerializedName("contact")
    val contact: Contact?,
    @SerializedName("cookie_preference")
    val cookiePreference: String?,
    @SerializedName("created_by")
    val createdBy: String?,
    @SerializedName("created_time")
    val createdTime: String?,
    @SerializedName("creator")
    val creator: Creator?,
    @SerializedName("credit_card_masking")
    val creditCardMasking: CreditCardMasking?,
    @SerializedName("departments")
    private val _chatDepartments: List<Department>?,
    @SerializedName("dynamic_configurations")
    val dynamicConfigurations: DynamicConfigurations?,
    @SerializedName("enabled")
    val enabled: Boolean?,
    @SerializedName("font")
    val font: String?,
    @SerializedName("form_type")
    val formType: Form.Type?,
    @SerializedName("form_fields_auto_pick_enabled") val formFieldsAutoPickEnabled: Boolean?,
    @SerializedName("hide_when_offline")
    val hideWhenOffline: Boolean?,
    @SerializedName("homepage_configs")
    val homepageConfigs: HomepageConfigs?,
    @SerializedName("idle_chat_end")
    val idleChatEnd: IdleChatEnd?,
    @SerializedName("integrations")
    val integrations: List<String>?,
    @SerializedName("is_app_enabled")
    val isAppEnabled: Boolean?,
    @SerializedName("is_business_hours_enabled")
    val isBusinessHoursEnabled: String?,
    @SerializedName("is_enabled")
    val isEnabled: Boolean?,
    @SerializedName("jwt_authentication")
    val jwtAuthentication: JwtAuthentication?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("license_info")
    val licenseInfo: LicenseInfo?,
    @SerializedName("logo_url")
    val logoUrl: String?,
    @SerializedName("lsid")
    val lsid: String?,
    @SerializedName("mail_transcript") val mailTranscript: Boolean?,
    @SerializedName("mask_visitor_ip")
    val maskVisitorIp: Boolean?,
    @SerializedName("media")
    val media: Media?,
    @SerializedName("message_actions")
    val messageActions: MessageActions?,
    @SerializedName("missed_chat_end")
    val missedChatEnd: MissedChatEnd?,
    @SerializedName("modified_time")
    val modifiedTime: String?,
    @SerializedName("modifier")
    val modifier: Modifier?,
    @SerializedName("notifications")
    val notifications: Notifications?,
    @SerializedName("notify_cookies")
    val notifyCookies: NotifyCookies?,
    @SerializedName("notify_googletranslator_usage")
    val notifyGoogletranslatorUsage: NotifyGoogletranslatorUsage?,
    @SerializedName("notify_terms")
    val notifyTerms: NotifyTerms?,
    @SerializedName("offline_content")
    val offlineContent: OfflineContent?,
    @SerializedName("online_content")
    val onlineContent: OnlineContent?,
    @SerializedName("portal_config")
    val portalConfig: PortalConfig?,
    @SerializedName("privacy")
    val privacy: Boolean?,
    @SerializedName("read_receipt")
    val readReceipt: Boolean?,
    @SerializedName("recording")
    val recording: Recording?,
    @SerializedName("reply_time")
    val replyTime: String?,
    @SerializedName("resource")
    val resource: Resource?,
    @SerializedName("resources")
    val resources: Resources?,
    @SerializedName("seasonaltheme_enabled")
    val seasonalthemeEnabled: Boolean?,
    @SerializedName("share_file")
    val shareFile: Boolean?,
    @SerializedName("share_screen")
    val shareScreen: Boolean?,
    @SerializedName("show_brand_logo")
    val showBrandLogo: Boolean?,
    @SerializedName("show_emojis")
    val showEmojis: Boolean?,
    @SerializedName("show_launcher")
    val showLauncher: Boolean?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("test_devices")
    val testDevices: TestDevices?,
    @SerializedName("track_dnt_websites") val trackDntWebsites: Boolean?,
    @SerializedName("unique_name")
    val uniqueName: String?,
    @SerializedName("version")
    val version: String?,
    @SerializedName("version_changed")
    val versionChanged: Boolean?,
    @SerializedName("view_conversation")
    val viewConversation: Boolean?,
    @SerializedName("visitor_question")
    val visitorQuestion: VisitorQuestion?,
    @SerializedName("voice_notes_enabled")
    val voiceNotesEnabled: Boolean? = true,
    @SerializedName("waiting_time")
    val waitingTime: String?,
    @SerializedName("waiting_time_config")
    val waitingTimeConfig: WaitingTimeConfig?,
    @SerializedName("white_labelled")
    val whiteLabelled: Boolean?,
    @SerializedName("widget")
    val widget: Widget?,
    @SerializedName("widget_type")
    val widgetType: String?,
    @SerializedName("window_type")
    val windowType: Int?,
    @SerializedName("wms_server_url")
    val wmsServerUrl: String?,

    ) {
    companion object {
        /**
         * Returns true only when the components list holds the exact, case-sensitive entry
         * "proactive". A null channel, a null components list and an empty list all give false.
         * Because it is declared as an extension inside the companion, callers outside the class
         * need the companion in scope or an import of the extension.
         */
        fun Channel?.isTrackingEnabled(): Boolean {
            return this?.components?.contains("proactive") ?: false
        }
    }

    // Returns logoUrl only when it passes the isNotNullAndEmpty helper and the nested chat
    // settings have showCompanyLogo set to true. The top-level showBrandLogo flag plays no part
    // here. A null chat, or a showCompanyLogo that is false or null, gives null whatever the URL
    // holds.
    fun getBrandLogoUrlIfAllowed(): String? {
        val logoUrl = logoUrl
        // Both conditions must hold, and comparing with true makes a null showCompanyLogo count
        // the same as false.
        return if (logoUrl.isNotNullAndEmpty() && chat?.showCompanyLogo == true) {
            logoUrl
        } else {
            null
        }
    }

    /**
     * Returns call departments, available ones first, then ordered by name
     */
    fun getCallDepartments(): List<Department>? {
        // Sorts a copy and leaves the deserialized list in its original order; null stays null and
        // an empty list gives an empty list. compareByDescending on a nullable Boolean puts true
        // first, then false, then null, because null ranks below any value. Names then sort
        // ascending, with null names first. Example: A(false,"b"), B(true,"z"), C(null,"a") and
        // D(true,"c") come out as D, B, A, C.
        return _callDepartments?.sortedWith(compareByDescending<Department> { it.isOnline }.thenBy { it.name })
    }

    /**
     * Returns chat departments, available ones first, then ordered by name
     */
    fun getChatDepartments(): List<Department>? {
        // Uses the same order as the call list: online first, then offline, then unknown status,
        // with each group sorted by name. A null source gives null, and entries with equal keys
        // keep their original order because sortedWith is stable.
        return _chatDepartments?.sortedWith(compareByDescending<Department> { it.isOnline }.thenBy { it.name })
    }

    /**
     * Returns a combined list of call and chat departments with duplicates removed (by id),
     * available ones first, then ordered by name
     */
    fun getChatAndCallDepartments(): List<Department> {
        // Insertion order here is every kept call department, followed by the chat departments
        // whose ids have not been seen yet.
        val resultList = mutableListOf<Department>()
        // Tracks ids already taken across both lists. When the same id appears in both lists, the
        // call department's copy is kept, because call departments are added first.
        val seenIds = mutableSetOf<Any?>()
        
        // Add call departments first
        getCallDepartments()?.forEach { dept ->
            if (dept.id != null && !seenIds.contains(dept.id)) {
                // A department with a null id is never added, even when it is the only entry. An
                // id repeated within the call list keeps only its first occurrence in sorted
                // order, so the online copy wins.
                resultList.add(dept)
                // Recording the id here is what makes the chat pass below skip the same
                // department.
                seenIds.add(dept.id)
            }
        }
        
        // Add chat departments, skipping duplicates
        getChatDepartments()?.forEach { dept ->
            if (dept.id != null && !seenIds.contains(dept.id)) {
                // A chat department is added only if its id is non-null and matches neither a call
                // department nor an earlier chat department.
                resultList.add(dept)
                seenIds.add(dept.id)
            }
        }
        
        // Re-sorts the merged list by the same online-then-name order, so call departments lose
        // their lead. Ties keep call-before-chat order because the sort is stable. Unlike the
        // single-list getters, this always returns a list, which is empty when both sources are
        // null or hold only null ids. Example: call [X id 1, offline, "a"] and chat [X id 1,
        // online, "a"; Y id 2, online, "b"] give Y then X, with X taken from the call list and so
        // still offline.
        return resultList.sortedWith(compareByDescending<Department> { it.isOnline }.thenBy { it.name })
    }

    // True only when callRecording is exactly true and the recording type is AudioCall or
    // AudioCallAndScreenShare. DoNotRecord, a null recording, a null type, or a type string Gson
    // could not match (which becomes null) all give false. The value is recomputed on every read
    // and has no backing field, so it takes no part in equality, hashing or toString.
    val isAudioCallRecordingEnabled: Boolean
        get() = callRecording == true && (recording?.type == Recording.Type.AudioCall || recording?.type == Recording.Type.AudioCallAndScreenShare)

    override fun toString(): String {
        // Replaces the generated toString and prints every constructor property in declaration
        // order, including the two private department lists under their underscore names. Nested
        // data classes print through their own generated toString. Chat and Resources are plain
        // classes, so they print in the default class-name-and-hash form. A property added to the
        // constructor shows up here only if it is added by hand.
        return "Channel(" +
                "abusiveContentModeration=$abusiveContentModeration, " +
                "allowChatReopen=$allowChatReopen, " +
                "allowMultipleLiveChat=$allowMultipleLiveChat, " +
                "appId=$appId, " +
                "appName=$appName, " +
                "articleCssUrl=$articleCssUrl, " +
                "articleCssVersion=$articleCssVersion, " +
                "bundleName=$bundleName, " +
                "callConfigurations=$callConfigurations, " +
                "_callDepartments=$_callDepartments, " +
                "callRecording=$callRecording, " +
                "callStatus=$callStatus, " +
                "cdn=$cdn, " +
                "chat=$chat, " +
                "chatAssignment=$chatAssignment, " +
                "chatWaitingQueue=$chatWaitingQueue, " +
                "color=$color, " +
                "companyName=$companyName, " +
                "components=$components, " +
                "consentBannerContent=$consentBannerContent, " +
                "contact=$contact, " +
                "cookiePreference=$cookiePreference, " +
                "createdBy=$createdBy, " +
                "createdTime=$createdTime, " +
                "creator=$creator, " +
                "creditCardMasking=$creditCardMasking, " +
                "_chatDepartments=$_chatDepartments, " +
                "dynamicConfigurations=$dynamicConfigurations, " +
                "enabled=$enabled, " +
                "font=$font, " +
                "formType=$formType, " +
                "formFieldsAutoPickEnabled=$formFieldsAutoPickEnabled, " +
                "hideWhenOffline=$hideWhenOffline, " +
                "homepageConfigs=$homepageConfigs, " +
                "idleChatEnd=$idleChatEnd, " +
                "integrations=$integrations, " +
                "isAppEnabled=$isAppEnabled, " +
                "isBusinessHoursEnabled=$isBusinessHoursEnabled, " +
                "isEnabled=$isEnabled, " +
                "jwtAuthentication=$jwtAuthentication, " +
                "language=$language, " +
                "licenseInfo=$licenseInfo, " +
                "logoUrl=$logoUrl, " +
                "lsid=$lsid, " +
                "mailTranscript=$mailTranscript, " +
                "maskVisitorIp=$maskVisitorIp, " +
                "media=$media, " +
                "messageActions=$messageActions, " +
                "missedChatEnd=$missedChatEnd, " +
                "modifiedTime=$modifiedTime, " +
                "modifier=$modifier, " +
                "notifications=$notifications, " +
                "notifyCookies=$notifyCookies, " +
                "notifyGoogletranslatorUsage=$notifyGoogletranslatorUsage, " +
                "notifyTerms=$notifyTerms, " +
                "offlineContent=$offlineContent, " +
                "onlineContent=$onlineContent, " +
                "portalConfig=$portalConfig, " +
                "privacy=$privacy, " +
                "readReceipt=$readReceipt, " +
                "recording=$recording, " +
                "replyTime=$replyTime, " +
                "resource=$resource, " +
                "resources=$resources, " +
                "seasonalthemeEnabled=$seasonalthemeEnabled, " +
                "shareFile=$shareFile, " +
                "shareScreen=$shareScreen, " +
                "showBrandLogo=$showBrandLogo, " +
                "showEmojis=$showEmojis, " +
                "showLauncher=$showLauncher, " +
                "status=$status, " +
                "testDevices=$testDevices, " +
                "trackDntWebsites=$trackDntWebsites, " +
                "uniqueName=$uniqueName, " +
                "version=$version, " +
                "versionChanged=$versionChanged, " +
                "viewConversation=$viewConversation, " +
                "visitorQuestion=$visitorQuestion, " +
                "voiceNotesEnabled=$voiceNotesEnabled, " +
                "waitingTime=$waitingTime, " +
                "waitingTimeConfig=$waitingTimeConfig, " +
                "whiteLabelled=$whiteLabelled, " +
                "widget=$widget, " +
                "widgetType=$widgetType, " +
                "windowType=$windowType, " +
                "wmsServerUrl=$wmsServerUrl)"
    }

    override fun hashCode(): Int {
        // Replaces the generated hash with the usual fold that multiplies by 31 over every
        // constructor property in declaration order, with null contributing 0. Int arithmetic
        // wraps silently on overflow. Equality still comes from the generated equals over the same
        // properties, so a new constructor property must be added here and in toString by hand.
        // Example: with abusiveContentModeration null, allowChatReopen true (hash 1231) and
        // allowMultipleLiveChat false (hash 1237), the first three steps give 0, then 1231, then
        // 31*1231+1237 = 39398.
        var result = abusiveContentModeration?.hashCode() ?: 0
        result = 31 * result + (allowChatReopen?.hashCode() ?: 0)
        result = 31 * result + (allowMultipleLiveChat?.hashCode() ?: 0)
        result = 31 * result + (appId?.hashCode() ?: 0)
        result = 31 * result + (appName?.hashCode() ?: 0)
        result = 31 * result + (articleCssUrl?.hashCode() ?: 0)
        result = 31 * result + (articleCssVersion?.hashCode() ?: 0)
        result = 31 * result + (bundleName?.hashCode() ?: 0)
        result = 31 * result + (callConfigurations?.hashCode() ?: 0)
        // A list hashes by its elements, so equal departments in the same order hash alike. The
        // raw unsorted list is used here, not the order the getter returns.
        result = 31 * result + (_callDepartments?.hashCode() ?: 0)
        result = 31 * result + (callRecording?.hashCode() ?: 0)
        result = 31 * result + (callStatus?.hashCode() ?: 0)
        result = 31 * result + (cdn?.hashCode() ?: 0)
        // Chat is a plain class without its own hashCode, so this step adds an identity hash. Two
        // identical chat blocks parsed separately therefore hash, and compare, as different.
        result = 31 * result + (chat?.hashCode() ?: 0)
        result = 31 * result + (chatAssignment?.hashCode() ?: 0)
        result = 31 * result + (chatWaitingQueue?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (companyName?.hashCode() ?: 0)
        result = 31 * result + (components?.hashCode() ?: 0)
        result = 31 * result + (consentBannerContent?.hashCode() ?: 0)
        result = 31 * result + (contact?.hashCode() ?: 0)
        result = 31 * result + (cookiePreference?.hashCode() ?: 0)
        result = 31 * result + (createdBy?.hashCode() ?: 0)
        result = 31 * result + (createdTime?.hashCode() ?: 0)
        result = 31 * result + (creator?.hashCode() ?: 0)
        result = 31 * result + (creditCardMasking?.hashCode() ?: 0)
        result = 31 * result + (_chatDepartments?.hashCode() ?: 0)
        result = 31 * result + (dynamicConfigurations?.hashCode() ?: 0)
        result = 31 * result + (enabled?.hashCode() ?: 0)
        result = 31 * result + (font?.hashCode() ?: 0)
        result = 31 * result + (formType?.hashCode() ?: 0)
        result = 31 * result + (formFieldsAutoPickEnabled?.hashCode() ?: 0)
        result = 31 * result + (hideWhenOffline?.hashCode() ?: 0)
        result = 31 * result + (homepageConfigs?.hashCode() ?: 0)
        result = 31 * result + (idleChatEnd?.hashCode() ?: 0)
        result = 31 * result + (integrations?.hashCode() ?: 0)
        result = 31 * result + (isAppEnabled?.hashCode() ?: 0)
        result = 31 * result + (isBusinessHoursEnabled?.hashCode() ?: 0)
        result = 31 * result + (isEnabled?.hashCode() ?: 0)
        result = 31 * result + (jwtAuthentication?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (licenseInfo?.hashCode() ?: 0)
        result = 31 * result + (logoUrl?.hashCode() ?: 0)
        result = 31 * result + (lsid?.hashCode() ?: 0)
        result = 31 * result + (mailTranscript?.hashCode() ?: 0)
        result = 31 * result + (maskVisitorIp?.hashCode() ?: 0)
        result = 31 * result + (media?.hashCode() ?: 0)
        result = 31 * result + (messageActions?.hashCode() ?: 0)
        result = 31 * result + (missedChatEnd?.hashCode() ?: 0)
        result = 31 * result + (modifiedTime?.hashCode() ?: 0)
        result = 31 * result + (modifier?.hashCode() ?: 0)
        result = 31 * result + (notifications?.hashCode() ?: 0)
        result = 31 * result + (notifyCookies?.hashCode() ?: 0)
        result = 31 * result + (notifyGoogletranslatorUsage?.hashCode() ?: 0)
        result = 31 * result + (notifyTerms?.hashCode() ?: 0)
        result = 31 * result + (offlineContent?.hashCode() ?: 0)
        result = 31 * result + (onlineContent?.hashCode() ?: 0)
        result = 31 * result + (portalConfig?.hashCode() ?: 0)
        result = 31 * result + (privacy?.hashCode() ?: 0)
        result = 31 * result + (readReceipt?.hashCode() ?: 0)
        result = 31 * result + (recording?.hashCode() ?: 0)
        result = 31 * result + (replyTime?.hashCode() ?: 0)
        result = 31 * result + (resource?.hashCode() ?: 0)
        // Resources is also a plain class, so its share of the hash, and of equality, is per
        // instance.
        result = 31 * result + (resources?.hashCode() ?: 0)
        result = 31 * result + (seasonalthemeEnabled?.hashCode() ?: 0)
        result = 31 * result + (shareFile?.hashCode() ?: 0)
        result = 31 * result + (shareScreen?.hashCode() ?: 0)
        result = 31 * result + (showBrandLogo?.hashCode() ?: 0)
        result = 31 * result + (showEmojis?.hashCode() ?: 0)
        result = 31 * result + (showLauncher?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (testDevices?.hashCode() ?: 0)
        result = 31 * result + (trackDntWebsites?.hashCode() ?: 0)
        result = 31 * result + (uniqueName?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (versionChanged?.hashCode() ?: 0)
        result = 31 * result + (viewConversation?.hashCode() ?: 0)
        result = 31 * result + (visitorQuestion?.hashCode() ?: 0)
        // voiceNotesEnabled is hashed like any other field, null included, whatever its
        // constructor default.
        result = 31 * result + (voiceNotesEnabled?.hashCode() ?: 0)
        result = 31 * result + (waitingTime?.hashCode() ?: 0)
        result = 31 * result + (waitingTimeConfig?.hashCode() ?: 0)
        result = 31 * result + (whiteLabelled?.hashCode() ?: 0)
        result = 31 * result + (widget?.hashCode() ?: 0)
        result = 31 * result + (widgetType?.hashCode() ?: 0)
        // An Int's hash is its own value, so using windowType directly gives the same result as
        // calling hashCode on it.
        result = 31 * result + (windowType ?: 0)
        result = 31 * result + (wmsServerUrl?.hashCode() ?: 0)
        // Nothing is cached, so each call walks all properties again.
        return result
    }

    // Settings for handling abusive messages, read from the abusive_content_moderation object.
    // action, messageAction and type are free strings rather than enums, so any value the server
    // sends is kept as text.
    @Keep
    data class AbusiveContentModeration(
        @SerializedName("action")
        val action: String?,
        @SerializedName("block_user_message")
        val blockUserMessage: String?,
        @SerializedName("close_chat_message")
        val closeChatMessage: String?,
        @SerializedName("content_library")
        val contentLibrary: String?,
        @SerializedName("enabled")
        val enabled: Boolean?,
        @SerializedName("limit")
        val limit: Int?,
        @SerializedName("message_action")
        val messageAction: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("warning_message")
        val warningMessage: String?
    )

    // Static-content server settings. _mediaFileHashes must arrive as a JSON string holding JSON
    // text, because Gson's String adapter rejects a nested object. For that reason it stays a
    // private String and is exposed through the parsing getter, where malformed text makes
    // JsonParser throw.
    @Keep
    data class CDN(
        @SerializedName("media_file_hashes")
        private val _mediaFileHashes: String?,
        @SerializedName("js_static_server")
        val jsStaticServer: String?,
        @SerializedName("css_static_server")
        val cssStaticServer: String?,
        @SerializedName("enabled")
        val enabled: Boolean?,
        @SerializedName("common_static_url")
        val commonStaticUrl: String?
    ) {
        // Parsed from the raw JSON string on every access
        val mediaFileHashes: JsonObject? get() = _mediaFileHashes?.let { JsonParser.parseString(it).asJsonObjectSafe() }
        /**
         * No constant carries a SerializedName, so any Gson mapping uses the names exactly as
         * written, such as "OnHold". Declaration order fixes the ordinals.
         */
        enum class SoundType {
            Ringtone,
            Ping,
            Buzz,
            OnHold,
            Waiting,
            ShortNotification
        }
    }

    // Call-specific settings parsed from the call object. Its Rating, Feedback and Messages types
    // are declared inside this class and are separate from the chat ones with the same names, so
    // one cannot be passed where the other is expected.
    @Keep
    data class CallConfigurations(
        @SerializedName("app_name")
        val appName: String?,
        @SerializedName("call_waiting_queue")
        val callWaitingQueue: CallWaitingQueue?,
        @SerializedName("code")
        val code: String?,
        @SerializedName("feedback")
        val feedback: Feedback?,
        @SerializedName("messages")
        val messages: Messages?,
        @SerializedName("modified_time")
        val modifiedTime: String?,
        @SerializedName("operator_on_transfer")
        val operatorOnTransfer: String?,
        @SerializedName("rating")
        val rating: Rating?,
        @SerializedName("sdk_waiting_time")
        val sdkWaitingTime: Long?,
        @SerializedName("show_conversation_question")
        val showConversationQuestion: Boolean?,
        @SerializedName("status_based_fields")
        val statusBasedFields: StatusBasedFields?,
        @SerializedName("waiting_time")
        val waitingTime: Int?,
    ) {

        /**
         * Call rating with happy, neutral and sad texts, unlike the chat rating, which has five
         * numbered messages.
         */
        @Keep
        data class Rating(
            @SerializedName("enabled")
            val enabled: Boolean?,
            @SerializedName("happy")
            val happy: String?,
            @SerializedName("neutral")
            val neutral: String?,
            @SerializedName("sad")
            val sad: String?
        )

        /**
         * Call feedback switch and its text; it has the same shape as Chat.Feedback but is a
         * distinct type.
         */
        @Keep
        data class Feedback(
            @SerializedName("enabled")
            val enabled: Boolean?,
            @SerializedName("message")
            val message: String?
        )

        /**
         * One optional message string per call situation key; each of the four may be null on its
         * own.
         */
        @Keep
        data class Messages(
            @SerializedName("agents_busy")
            val agentsBusy: String?,
            @SerializedName("agents_engaged")
            val agentsEngaged: String?,
            @SerializedName("offline_response")
            val offlineResponse: String?,
            @SerializedName("waiting")
            val waiting: String?
        )

        /**
         * Call waiting queue switch and size; it is a separate type from the channel's
         * ChatWaitingQueue even though the fields match.
         */
        @Keep
        data class CallWaitingQueue(
            @SerializedName("enabled")
            val enabled: Boolean?,
            @SerializedName("size")
            val size: Int?
        )
    

        /**
         * Only the web entry is mapped, so Gson ignores any other key under status_based_fields.
         */
        @Keep
        data class StatusBasedFields(
                @SerializedName("web")
                val web : Web?
        ) {

            /**
             * Two lists of field definitions, one for the offline state and one for the online
             * state. Either list is null when its key is missing.
             */
            @Keep
            data class Web(
                    @SerializedName("offline")
                    val offline: List<Offline>?,

                    @SerializedName("online")
                    val online: List<Online>?
            ) {

                /**
                 * One field definition for the offline state. options is a List of Any?, so Gson
                 * fills it with its default mapping of raw JSON: strings stay strings, numbers
                 * become Double, objects become maps and arrays become lists.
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

                /**
                 * Same shape as Offline, field for field, but a distinct type, so entries cannot
                 * move between the two lists without copying.
                 */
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
     * All fields are vals with null defaults; Gson writes them reflectively despite val.
     */
    @Keep
    class Chat {
        /**
         * Chat has no declared constructor, so it gets a no-argument one that Gson can call. The
         * null initializers therefore do run for keys that are missing. Only agentsOffline and
         * showCompanyLogo are public; every other property here can be read only from inside this
         * class.
         */
        @SerializedName("theme")
        private val theme: String? = null

        @SerializedName("app_name")
        private val appName: String? = null

        @SerializedName("code")
        private val code: String? = null

        @SerializedName("question")
        private val question: String? = null

        /**
         * Rating, Labels, Feedback, Messages and the other type names used in Chat resolve to the
         * classes nested in Chat, not to the classes of the same name inside CallConfigurations.
         */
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

        /**
         * Public, unlike most of its neighbours, so code outside the class can read the
         * agents-offline message and response.
         */
        @SerializedName("agents_offline")
        val agentsOffline: AgentsOffline? = null

        @SerializedName("questioner")
        private val questioner: String? = null

        @SerializedName("use_default_color")
        private val useDefaultColor: Boolean? = null

        @SerializedName("color")
        private val color: String? = null

        @SerializedName("mute_sound")
        private val muteSound: Boolean? = null

        @SerializedName("print")
        private val print: Boolean? = null

        /**
         * size is a String, not a number, so a number sent by the server is kept in its text form.
         */
        @SerializedName("size")
        private val size: String? =
                null

        @SerializedName("siq_share_screen")
        private val siqShareScreen: Boolean? =
                null

        /**
         * Read by getBrandLogoUrlIfAllowed; only an explicit true here lets the logo URL through.
         */
        @SerializedName("show_company_logo")
        val showCompanyLogo: Boolean? = null

        @SerializedName("show_operator_image")
        private val showOperatorImage: Boolean? = null

        @SerializedName("waiting_message")
        private val waitingMessage: String? = null

        @SerializedName("thanking_message")
        private val thankingMessage: String? = null

        @SerializedName("custom_css")
        private val customCss: CustomCss? = null

        @SerializedName("modified_time")
        private val modifiedTime: String? = null

        @SerializedName("show_conversation_question")
        private val showConversationQuestion: Boolean? = null

        /**
         * A single message and response pair. It is a different type from Messages.AgentsBusy
         * below, which carries channel, enabled and text and comes as a list.
         */
        @Keep
        data class AgentsBusy(
            @SerializedName("message")
            val message: String?,
            @SerializedName("response")
            val response: String?
        )
    

        @Keep
        data class AgentsEngaged(
            @field:SerializedName("message")
            val message: String?,
            @field:SerializedName("response")
            val response: String?,
        )

        /**
         * Same shape as AgentsEngaged, and the type of the public agentsOffline property.
         */
        @Keep
        data class AgentsOffline(
            @field:SerializedName("message")
            val message: String?,
            @field:SerializedName("response")
            val response: String?,
        )

        /**
         * Chat feedback switch and text, separate from CallConfigurations.Feedback.
         */
        @Keep
        data class Feedback(
            @field:SerializedName("enabled")
            val enabled: Boolean?,
            @field:SerializedName("message")
            val message: String?,
        )

        /**
         * Three label strings for feedback, rating and the two combined; each can be null on its
         * own.
         */
        @Keep
        data class Labels(
            @field:SerializedName("feedback")
            val feedback: String?,
            @field:SerializedName("feedback_and_rating")
            val feedbackAndRating: String?,
            @field:SerializedName("rating")
            val rating: String?,
        )

        /**
         * The switch and the message are independent, so a message can arrive while enabled is
         * false or null, and readers need to check both.
         */
        @Keep
        data class Greeting(
            @field:SerializedName("enabled")
            val enabled: Boolean?,
            @field:SerializedName("message")
            val message: String?,
        )

        /**
         * Custom stylesheet reference with a switch, a file name and a URL. Nothing in this class
         * fetches the file.
         */
        @Keep
        data class CustomCss(
            @field:SerializedName("enabled")
            val enabled: Boolean?,
            @field:SerializedName("file_name")
            val fileName: String?,
            @field:SerializedName("url")
            val url: String?,
        )

        /**
         * Inside this class, AgentsBusy means the nested Messages.AgentsBusy, which shadows
         * Chat.AgentsBusy.
         */
        @Keep
        data class Messages(
            @field:SerializedName("agents_busy")
            val agentsBusy: List<AgentsBusy>?,
            @field:SerializedName("chat_transfer")
            val chatTransfer: List<ChatTransfer>?,
        ) {
            // One agents-busy entry with a channel string, a switch and text. The list can hold
            // several entries, and nothing here chooses among them.
            @Keep
            data class AgentsBusy(
                @field:SerializedName("channel")
                val channel: String?,
                @field:SerializedName("enabled")
                val enabled: Boolean?,
                @field:SerializedName("text")
                val text: String?,
            )

            // Same shape as AgentsBusy, used for chat transfer messages.
            @Keep
            data class ChatTransfer(
                @field:SerializedName("channel")
                val channel: String?,
                @field:SerializedName("enabled")
                val enabled: Boolean?,
                @field:SerializedName("text")
                val text: String?,
            )
        }
    

        /**
         * Five rating texts mapped from msg_1 through msg_5; each may be missing on its own.
         */
        @Keep
        data class Rating(
            @SerializedName("enabled")
            val enabled: Boolean?,
            @SerializedName("msg_1")
            val msg1: String?,
            @SerializedName("msg_2")
            val msg2: String?,
            @SerializedName("msg_3")
            val msg3: String?,
            @SerializedName("msg_4")
            val msg4: String?,
            @SerializedName("msg_5")
            val msg5: String?
        )

        /**
         * Reaction switch with happy, neutral and sad texts; it has the same shape as
         * CallConfigurations.Rating but is a separate type.
         */
        @Keep
        data class Reaction(
            @SerializedName("enabled")
            val enabled: Boolean?,
            @SerializedName("happy")
            val happy: String?,
            @SerializedName("neutral")
            val neutral: String?,
            @SerializedName("sad")
            val sad: String?
        )
    
    }

    // Contact details block. phonenumber is a String, so whatever text the server sends is kept
    // unchanged.
    @Keep
    data class Contact(
        @SerializedName("address")
        val address: String?,
        @SerializedName("email")
        val email: String?,
        @SerializedName("enabled")
        val enabled: Boolean?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("phonenumber")
        val phonenumber: String?
    )

    // Id and name of the creator, both as strings.
    @Keep
    data class Creator(
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?
    )

    // Chat waiting queue switch and its size as an Int.
    @Keep
    data class ChatWaitingQueue(
        @SerializedName("enabled")
        val enabled: Boolean?,
        @SerializedName("size")
        val size: Int?
    )

    // Card-number masking settings. supportedRoles is a list of plain strings with no enum check
    // here.
    @Keep
    data class CreditCardMasking(
        @SerializedName("allow_operator_to_unmask")
        val allowOperatorToUnmask: Boolean?,
        @SerializedName("consent_banner_content")
        val consentBannerContent: String?,
        @SerializedName("enabled")
        val enabled: Boolean?,
        @SerializedName("supported_roles")
        val supportedRoles: List<String>?
    )

    // Authentication switch and its key string, both optional.
    @Keep
    data class JwtAuthentication(
        @SerializedName("enabled")
        val enabled: Boolean?,
        @SerializedName("secret_key")
        val secretKey: String?,
    )

    // A single optional switch for ending idle chats.
    @Keep
    data class IdleChatEnd(
        @SerializedName("enabled")
        val enabled: Boolean?,
    )

    // A single optional switch for the message timer.
    @Keep
    data class DynamicConfigurations(
        @SerializedName("message_timer_enabled")
        val messageTimerEnabled: Boolean?,
    )

    // Home page settings. conversationMode is a list of enum values, so an unknown string becomes
    // a null element instead of failing the parse.
    @Keep
    data class HomepageConfigs(
        @SerializedName("conversation_mode")
        val conversationMode: List<ConversationMode>?,
        @SerializedName("offline_content")
        val offlineContent: String?,
        @SerializedName("online_content")
        val onlineContent: String?,
        @SerializedName("show_brand_logo")
        val showBrandLogo: Boolean?,
    ) {
        // Maps the lowercase JSON strings through the SerializedName on each constant, and Gson
        // gives null for any other string.
        enum class ConversationMode {
            @SerializedName("chat")
            Chat,

            @SerializedName("call")
            Call,
        }
    }

    // One department as sent by the server. isEngaged is read from "engaged" or "is_engaged", and
    // isOnline from "online" or "status"; when both names appear in one object, Gson keeps the one
    // it reads last. isOnline and name set the sort order in the department getters, and id drives
    // the removal of repeats, where a null id drops the department.
    @Keep
    data class Department(
        @SerializedName("display_name")
        val displayName: String?,
        @SerializedName(value = "engaged", alternate = ["is_engaged"])
        val isEngaged: Boolean?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName(value = "online", alternate = ["status"])
        val isOnline: Boolean?,
        @SerializedName("operators")
        val operators: List<String>?,
        @SerializedName("users")
        val users: List<String>? = null,
        @SerializedName("queue_size")
        val queueSize: Long? = null,
        @SerializedName("current_queue_size")
        val currentQueueSize: Long? = null,
    )

    // License flags and the plan id as received. planid is an Int and is given no meaning here.
    @Keep
    data class LicenseInfo(
        @SerializedName("assistallowed")
        val assistallowed: Boolean?,
        @SerializedName("audiocall")
        val audiocall: Boolean?,
        @SerializedName("conversationallowed")
        val conversationallowed: Boolean?,
        @SerializedName("creditmask")
        val creditmask: Boolean?,
        @SerializedName("faqallowed")
        val faqallowed: Boolean?,
        @SerializedName("filesharing")
        val filesharing: Boolean?,
        @SerializedName("issiqscreenshare")
        val issiqscreenshare: Boolean?,
        @SerializedName("planid")
        val planid: Int?,
    )

    // Id and name of the last modifier.
    @Keep
    data class Modifier(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?
    )

    // Media server address as a string.
    @Keep
    data class Media(
        @SerializedName("server") val server: String?
    )

    // A single notifications switch.
    @Keep
    data class Notifications(
        @SerializedName("enabled") val enabled: Boolean?
    )

    // Cookie notice settings. code is an Int kept as sent, and the button labels live in the
    // nested ButtonText.
    @Keep
    data class NotifyCookies(
        @SerializedName("banner_content") val bannerContent: String?,
        @SerializedName("button_text") val buttonText: ButtonText?,
        @SerializedName("code") val code: Int?,
        @SerializedName("link_content") val linkContent: String?,
        @SerializedName("link_url") val linkUrl: String?
    ) {
        // Two button label strings, text1 and text2, kept as they stand.
        @Keep
        data class ButtonText(
            @SerializedName("text1") val text1: String?,
            @SerializedName("text2") val text2: String?
        )
    }

    // Code and link for the translator-usage notice.
    @Keep
    data class NotifyGoogletranslatorUsage(
        @SerializedName("code") val code: Int?,
        @SerializedName("url") val url: String?
    )

    // duration is a String, not a number, so it has to be parsed before it can be used as a time
    // span.
    @Keep
    data class MissedChatEnd(
        @SerializedName("duration") val duration: String?,
        @SerializedName("enabled") val enabled: Boolean?
    )

    // Edit and delete permissions, with a master switch and separate operator and visitor blocks.
    // Each flag is optional.
    @Keep
    data class MessageActions(
        @SerializedName("enabled") val enabled: Boolean?,
        @SerializedName("operator") val operator: Operator?,
        @SerializedName("visitor") val visitor: Visitor?
    ) {
        /**
         * The visitor's edit and delete flags.
         */
        @Keep
        data class Visitor(
            @SerializedName("delete") val delete: Boolean?,
            @SerializedName("edit") val edit: Boolean?
        )

        /**
         * The operator's edit and delete flags; same shape as Visitor but a separate type.
         */
        @Keep
        data class Operator(
            @SerializedName("delete") val delete: Boolean?,
            @SerializedName("edit") val edit: Boolean?
        )
    }

    // Consent texts, plus the recording type that isAudioCallRecordingEnabled checks.
    @Keep
    data class Recording(
        @SerializedName("call_consent_message") val callConsentMessage: String?,
        @SerializedName("screenshare_consent_message") val screenshareConsentMessage: String?,
        @SerializedName("type") val type: Type?,
    ) {
        /**
         * Maps snake_case strings to constants. A string other than the three listed gives a null
         * type, which the recording check treats as no recording.
         */
        enum class Type {
            @SerializedName("do_not_record")
            DoNotRecord,
            @SerializedName("audio_call")
            AudioCall,
            @SerializedName("audio_call_and_screen_share")
            AudioCallAndScreenShare,
        }
    }

    // Top-level offline texts with action, header and sub header. Widget declares its own
    // OfflineContent with the same keys.
    @Keep
    data class OfflineContent(
        @SerializedName("action") val action: String?,
        @SerializedName("header") val header: String?,
        @SerializedName("sub_header") val subHeader: String?,
    )

    // Online counterpart of OfflineContent, with the same three keys.
    @Keep
    data class OnlineContent(
        @SerializedName("action") val action: String?,
        @SerializedName("header") val header: String?,
        @SerializedName("sub_header") val subHeader: String?,
    )

    // Terms notice with banner text, two button texts, a link and an Int code.
    @Keep
    data class NotifyTerms(
        @SerializedName("banner_content") val bannerContent: String?,
        @SerializedName("code") val code: Int?,
        @SerializedName("negative_button_content") val negativeButtonContent: String?,
        @SerializedName("positive_button_content") val positiveButtonContent: String?,
        @SerializedName("url") val url: String?,
    )

    // A plain class, not a data class, so it has no generated equals, hashCode, copy or toString,
    // and comparison is by instance. Every constructor parameter lacks a default, so there is no
    // no-argument constructor for Gson to call.
    @Keep
    class Resources(
        @SerializedName("app_name") val appName: String?,
        @SerializedName("article") val article: Article?,
        @SerializedName("code") val code: String?,
        @SerializedName("faq") val faq: Faq?,
    ) {

        /**
         * Article settings. Inside this class, DefaultLanguage means Article.DefaultLanguage with
         * code and enabled, not the Resources.DefaultLanguage declared after it.
         */
        @Keep
        data class Article(
            @SerializedName("allow_likes")
            val allowLikes: Boolean?,
            @SerializedName("categorial_view")
            val categorialView: Boolean?,
            @SerializedName("custom_title")
            val customTitle: CustomTitle?,
            @SerializedName("default_language")
            val defaultLanguage: DefaultLanguage?,
            @SerializedName("enabled")
            val enabled: Boolean?,
            @SerializedName("merge_department")
            val mergeDepartment: Boolean?,
            @SerializedName("show_creator_image")
            val showCreatorImage: Boolean?,
            @SerializedName("sort_type")
            val sortType: String?
        ) {
            /**
             * One optional title string per locale key, such as "en", "pt_br" or "zh_tw", and Gson
             * drops any key not listed. Property names follow the keys, including the ones named
             * it and or.
             */
            @Keep
            data class CustomTitle(
                @SerializedName("ar")
                val ar: String?,
                @SerializedName("bg")
                val bg: String?,
                @SerializedName("bn")
                val bn: String?,
                @SerializedName("ca")
                val ca: String?,
                @SerializedName("cs")
                val cs: String?,
                @SerializedName("da")
                val da: String?,
                @SerializedName("de")
                val de: String?,
                @SerializedName("el")
                val el: String?,
                @SerializedName("en")
                val en: String?,
                @SerializedName("es")
                val es: String?,
                @SerializedName("fa_IR")
                val faIR: String?,
                @SerializedName("fi")
                val fi: String?,
                @SerializedName("fil")
                val fil: String?,
                @SerializedName("fr")
                val fr: String?,
                @SerializedName("ga")
                val ga: String?,
                @SerializedName("gu")
                val gu: String?,
                @SerializedName("he")
                val he: String?,
                @SerializedName("hi")
                val hi: String?,
                @SerializedName("hr")
                val hr: String?,
                @SerializedName("hu")
                val hu: String?,
                @SerializedName("hy")
                val hy: String?,
                @SerializedName("id")
                val id: String?,
                @SerializedName("it")
                val it: String?,
                @SerializedName("iw")
                val iw: String?,
                @SerializedName("ja")
                val ja: String?,
                @SerializedName("ka")
                val ka: String?,
                @SerializedName("kk")
                val kk: String?,
                @SerializedName("kn")
                val kn: String?,
                @SerializedName("ko")
                val ko: String?,
                @SerializedName("ml")
                val ml: String?,
                @SerializedName("mr")
                val mr: String?,
                @SerializedName("nb")
                val nb: String?,
                @SerializedName("nl")
                val nl: String?,
                @SerializedName("or")
                val or: String?,
                @SerializedName("pa")
                val pa: String?,
                @SerializedName("pl")
                val pl: String?,
                @SerializedName("pt")
                val pt: String?,
                @SerializedName("pt_br")
                val ptBr: String?,
                @SerializedName("ro")
                val ro: String?,
                @SerializedName("ru")
                val ru: String?,
                @SerializedName("sk")
                val sk: String?,
                @SerializedName("sl")
                val sl: String?,
                @SerializedName("sv")
                val sv: String?,
                @SerializedName("ta")
                val ta: String?,
                @SerializedName("te")
                val te: String?,
                @SerializedName("th")
                val th: String?,
                @SerializedName("tr")
                val tr: String?,
                @SerializedName("uk")
                val uk: String?,
                @SerializedName("uz")
                val uz: String?,
                @SerializedName("vi")
                val vi: String?,
                @SerializedName("zh")
                val zh: String?,
                @SerializedName("zh_tw")
                val zhTw: String?
            )

            /**
             * Both fields default to null, so this class gets a no-argument constructor.
             */
            @Keep
            data class DefaultLanguage(
                @SerializedName("code")
                val code: String? = null,
                @SerializedName("enabled")
                val enabled: Boolean? = null
            )
        }

        /**
         * A separate language record with an app id and two codes; it is not the type of
         * Article.defaultLanguage.
         */
        @Keep
        data class DefaultLanguage(
            @SerializedName("app_id")
            val appId: String?,
            @SerializedName("language_code")
            val languageCode: String?,
            @SerializedName("local_language_code")
            val localLanguageCode: String?,
        )

        /**
         * FAQ switches for likes and for the section itself.
         */
        @Keep
        data class Faq(
            @SerializedName("allow_likes")
            val allowLikes:Boolean?,
            @SerializedName("enabled")
            val enabled:Boolean?
        ) {

            /**
             * Same locale keys as Article.CustomTitle, but every field defaults to null, so this
             * type has a no-argument constructor.
             */
            @Keep
            data class CustomTitle(
                @SerializedName("ar")
                val ar: String? = null,
                @SerializedName("bg")
                val bg: String? = null,
                @SerializedName("bn")
                val bn: String? = null,
                @SerializedName("ca")
                val ca: String? = null,
                @SerializedName("cs")
                val cs: String? = null,
                @SerializedName("da")
                val da: String? = null,
                @SerializedName("de")
                val de: String? = null,
                @SerializedName("el")
                val el: String? = null,
                @SerializedName("en")
                val en: String? = null,
                @SerializedName("es")
                val es: String? = null,
                @SerializedName("fa_IR")
                val faIR: String? = null,
                @SerializedName("fi")
                val fi: String? = null,
                @SerializedName("fil")
                val fil: String? = null,
                @SerializedName("fr")
                val fr: String? = null,
                @SerializedName("ga")
                val ga: String? = null,
                @SerializedName("gu")
                val gu: String? = null,
                @SerializedName("he")
                val he: String? = null,
                @SerializedName("hi")
                val hi: String? = null,
                @SerializedName("hr")
                val hr: String? = null,
                @SerializedName("hu")
                val hu: String? = null,
                @SerializedName("hy")
                val hy: String? = null,
                @SerializedName("id")
                val id: String? = null,
                @SerializedName("it")
                val it: String? = null,
                @SerializedName("iw")
                val iw: String? = null,
                @SerializedName("ja")
                val ja: String? = null,
                @SerializedName("ka")
                val ka: String? = null,
                @SerializedName("kk")
                val kk: String? = null,
                @SerializedName("kn")
                val kn: String? = null,
                @SerializedName("ko")
                val ko: String? = null,
                @SerializedName("ml")
                val ml: String? = null,
                @SerializedName("mr")
                val mr: String? = null,
                @SerializedName("nb")
                val nb: String? = null,
                @SerializedName("nl")
                val nl: String? = null,
                @SerializedName("or")
                val or: String? = null,
                @SerializedName("pa")
                val pa: String? = null,
                @SerializedName("pl")
                val pl: String? = null,
                @SerializedName("pt")
                val pt: String? = null,
                @SerializedName("pt_br")
                val ptBr: String? = null,
                @SerializedName("ro")
                val ro: String? = null,
                @SerializedName("ru")
                val ru: String? = null,
                @SerializedName("sk")
                val sk: String? = null,
                @SerializedName("sl")
                val sl: String? = null,
                @SerializedName("sv")
                val sv: String? = null,
                @SerializedName("ta")
                val ta: String? = null,
                @SerializedName("te")
                val te: String? = null,
                @SerializedName("th")
                val th: String? = null,
                @SerializedName("tr")
                val tr: String? = null,
                @SerializedName("uk")
                val uk: String? = null,
                @SerializedName("uz")
                val uz: String? = null,
                @SerializedName("vi")
                val vi: String? = null,
                @SerializedName("zh")
                val zh: String? = null,
                @SerializedName("zh_tw")
                val zhTw: String? = null
            )
        
        }
    
    }

    // departments is kept as a raw JsonElement, so the parse succeeds whatever shape the value
    // has, and each reader decides how to interpret it.
    @Keep
    data class Resource(
        @SerializedName("departments") val departments: JsonElement?,
        @SerializedName("use_chat_departments") val useChatDepartments: Boolean?,
    )

    // Portal and privacy settings. The two privacy configs are Int codes with no meaning given
    // here, and audioCall is read from "audio_call" or "audiocall" as a String.
    @Keep
    data class PortalConfig(
        @SerializedName("chatprivacyconfig") val chatprivacyconfig: Int?,
        @SerializedName("chatprivacypolicyurl") val chatprivacypolicyurl: String?,
        @SerializedName("isgdprenabled") val isgdprenabled: Boolean?,
        @SerializedName("longlastingcookiettl") val longlastingcookiettl: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("trackingprivacyconfig") val trackingprivacyconfig: Int?,
        @SerializedName("trackingprivacypolicyurl") val trackingprivacypolicyurl: String?,
        @SerializedName(value = "audio_call", alternate = ["audiocall"]) val audioCall: String?,
    )

    // Inside Widget, Float, OfflineContent and OnlineContent name the nested classes. The float
    // property therefore has Widget.Float as its type rather than a number, and the content fields
    // are not Channel.OfflineContent.
    @Keep
    data class Widget(
        @SerializedName("app_name") val appName: String?,
        @SerializedName("button") val button: Button?,
        @SerializedName("code") val code: String?,
        @SerializedName("float") val float: Float?,
        @SerializedName("offline_content") val offlineContent: OfflineContent?,
        @SerializedName("online_content") val onlineContent: OnlineContent?,
        @SerializedName("widget_type") val widgetType: String?
    ) {

        /**
         * Launcher button settings. The custom sticker carries its own online and offline images.
         */
        @Keep
        data class Button(
            @SerializedName("color")
            val color: String?,
            @SerializedName("custom_sticker")
            val customSticker: CustomSticker?,
            @SerializedName("hide_in_mobile_device")
            val hideInMobileDevice: Boolean?,
            @SerializedName("hide_when_offline")
            val hideWhenOffline: Boolean?,
            @SerializedName("modified_time")
            val modifiedTime: String?,
            @SerializedName("sticker")
            val sticker: String?
        ) {

            /**
             * Separate online and offline sticker images under one switch.
             */
            @Keep
            data class CustomSticker(
                @SerializedName("enabled")
                val enabled: Boolean?,
                @SerializedName("offline")
                val offline: Offline?,
                @SerializedName("online")
                val online: Online?
            ) {

                /**
                 * Offline image record with file name, id, preview and upload flags, and URL.
                 */
                @Keep
                data class Offline(
                    @SerializedName("file_name")
                    val fileName: String?,
                    @SerializedName("id")
                    val id: String?,
                    @SerializedName("is_preview")
                    val isPreview: Boolean?,
                    @SerializedName("uploaded")
                    val uploaded: Boolean?,
                    @SerializedName("url")
                    val url: String?
                )

                /**
                 * Online image record with the same fields as Offline.
                 */
                @Keep
                data class Online(
                    @SerializedName("file_name")
                    val fileName: String?,
                    @SerializedName("id")
                    val id: String?,
                    @SerializedName("is_preview")
                    val isPreview: Boolean?,
                    @SerializedName("uploaded")
                    val uploaded: Boolean?,
                    @SerializedName("url")
                    val url: String?
                )
            }
        }

        /**
         * Floating launcher settings. It adds drag, tooltip, position, gravatar and company logo
         * fields to those of Button, and its CustomSticker is a separate type from
         * Button.CustomSticker.
         */
        @Keep
        data class Float(
            @SerializedName("color")
            val color: String?,
            @SerializedName("custom_sticker")
            val customSticker: CustomSticker?,
            @SerializedName("draggable")
            val draggable: Boolean?,
            @SerializedName("gravatar")
            val gravatar: Gravatar?,
            @SerializedName("hide_in_mobile_device")
            val hideInMobileDevice: Boolean?,
            @SerializedName("hide_tooltip")
            val hideTooltip: Boolean?,
            @SerializedName("hide_when_offline")
            val hideWhenOffline: Boolean?,
            @SerializedName("modified_time")
            val modifiedTime: String?,
            @SerializedName("position")
            val position: String?,
            @SerializedName("show_company_logo")
            val showCompanyLogo: Boolean?,
            @SerializedName("sticker")
            val sticker: String?
        ) {

            /**
             * Gravatar image record with preview and URL fields like the sticker images, plus its
             * own switch and no uploaded flag.
             */
            @Keep
            data class Gravatar(
                @SerializedName("enabled")
                val enabled: Boolean?,
                @SerializedName("file_name")
                val fileName: String?,
                @SerializedName("id")
                val id: String?,
                @SerializedName("is_preview")
                val isPreview: Boolean?,
                @SerializedName("url")
                val url: String?
            )

            /**
             * Same shape as Button.CustomSticker, but a distinct type.
             */
            @Keep
            data class CustomSticker(
                @SerializedName("enabled")
                val enabled: Boolean?,
                @SerializedName("offline")
                val offline: Offline?,
                @SerializedName("online")
                val online: Online?
            ) {

                /**
                 * Offline image record for the floating sticker.
                 */
                @Keep
                data class Offline(
                    @SerializedName("file_name")
                    val fileName: String?,
                    @SerializedName("id")
                    val id: String?,
                    @SerializedName("is_preview")
                    val isPreview: Boolean?,
                    @SerializedName("uploaded")
                    val uploaded: Boolean?,
                    @SerializedName("url")
                    val url: String?
                )

                /**
                 * Online image record for the floating sticker.
                 */
                @Keep
                data class Online(
                    @SerializedName("file_name")
                    val fileName: String?,
                    @SerializedName("id")
                    val id: String?,
                    @SerializedName("is_preview")
                    val isPreview: Boolean?,
                    @SerializedName("uploaded")
                    val uploaded: Boolean?,
                    @SerializedName("url")
                    val url: String?
                )
            }
        
        }
    

        /**
         * Widget-level offline texts with the same keys as Channel.OfflineContent.
         */
        @Keep
        data class OfflineContent(
            @SerializedName("action")
            val action: String?,
            @SerializedName("header")
            val header: String?,
            @SerializedName("sub_header")
            val subHeader: String?
        )
    

        /**
         * The explicit value = form maps keys exactly as the plain form does.
         */
        @Keep
        data class OnlineContent(
            @SerializedName(value = "action")
            val action: String?,
            @SerializedName(value = "header")
            val header: String?,
            @SerializedName(value = "sub_header")
            val subHeader: String?
        )
    
    }

    // Waiting time per platform, each as an optional Int.
    @Keep
    data class WaitingTimeConfig(
        @SerializedName("android") val android: Int?,
        @SerializedName("emailsignature") val emailsignature: Int?,
        @SerializedName("ios") val ios: Int?,
        @SerializedName("website") val website: Int?
    )

    // production is a list of Any, so Gson fills it with raw values by its default mapping, and it
    // is null when the key is absent.
    @Keep
    data class TestDevices(
        @SerializedName("production")
        val production: List<Any>? = null
    )

    // All three fields default to null, so Gson can call the no-argument constructor.
    @Keep
    data class VisitorQuestion(
        @SerializedName("default_text")
        val defaultText: String? = null,
        @SerializedName("mandatory")
        val mandatory: Boolean? = null,
        @SerializedName("place_holder")
        val placeHolder: String? = null
    )
}
