package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Channel(
    @SerializedName("abusive_content_moderation") val abusiveContentModeration: AbusiveContentModeration?,
    @SerializedName("allow_chat_reopen") val allowChatReopen: Boolean?,
    @SerializedName("allow_multiple_live_chat") val allowMultipleLiveChat: Boolean?,
    @SerializedName("app_id") val appId: String?,
    @SerializedName("appname") private val appName: String?,
    @SerializedName("article_css_url") val articleCssUrl: String?,
    @SerializedName("article_css_version") private val articleCssVersion: String?,
    @SerializedName("bundle_name") private val bundleName: String?,
    @SerializedName("call") private val callConfigurations: CallConfigurations?,
    @SerializedName("call_departments") private val _callDepartments: List<Department>?,
    @SerializedName("call_recording") val callRecording: Boolean?,
    @SerializedName("call_status") val callStatus: Boolean?,
    @SerializedName("cdn") val cdn: CDN?,
    @SerializedName("chat") val chat: Chat?,
    @SerializedName("chat_assignment") val chatAssignment: String?,
    @SerializedName("chat_waiting_queue") val chatWaitingQueue: ChatWaitingQueue?,
    @SerializedName("color") val color: String?,
    @SerializedName("company_name") val companyName: String?,
    @SerializedName("components") val components: List<String>?,
    @SerializedName("consent_banner_content") val consentBannerContent: String?,
    @SerializedName("contact") val contact: Contact?,
    @SerializedName("cookie_preference") val cookiePreference: String?,
    @SerializedName("created_by") val createdBy: String?,
    @SerializedName("created_time") val createdTime: String?,
    @SerializedName("creator") val creator: Creator?,
    @SerializedName("credit_card_masking") val creditCardMasking: CreditCardMasking?,
    @SerializedName("departments") private val _chatDepartments: List<Department>?,
    @SerializedName("dynamic_configurations") val dynamicConfigurations: DynamicConfigurations?,
    @SerializedName("is_app_enabled") val isAppEnabled: Boolean?,
    @SerializedName("is_business_hours_enabled") val isBusinessHoursEnabled: String?,
    @SerializedName("is_enabled") val isEnabled: Boolean?,
    @SerializedName("recording") private val recording: Recording?,
    @SerializedName("resource") val resource: Resource?,
    @SerializedName("resources") val resources: Resources?,
    @SerializedName("seasonaltheme_enabled") val seasonalthemeEnabled: Boolean?,
    @SerializedName("share_file") val shareFile: Boolean?,
    @SerializedName("share_screen") val shareScreen: Boolean?,
    @SerializedName("show_brand_logo") val showBrandLogo: Boolean?,
    @SerializedName("show_emojis") val showEmojis: Boolean?,
    @SerializedName("show_launcher") val showLauncher: Boolean?,
    @SerializedName("status") val status: String?,
    @SerializedName("test_devices") val testDevices: TestDevices?,
    @SerializedName("track_dnt_websites") val trackDntWebsites: Boolean?,
    @SerializedName("unique_name") val uniqueName: String?,
    @SerializedName("version") val version: String?,
    @SerializedName("version_changed") val versionChanged: Boolean?,
    @SerializedName("view_conversation") val viewConversation: Boolean?,
    @SerializedName("visitor_question") val visitorQuestion: VisitorQuestion?,
    @SerializedName("voice_notes_enabled") val voiceNotesEnabled: Boolean?,
    @SerializedName("waiting_time") val waitingTime: String?,
    @SerializedName("waiting_time_config") val waitingTimeConfig: WaitingTimeConfig?,
    @SerializedName("white_labelled") val whiteLabelled: Boolean?,
    @SerializedName("widget") val widget: Widget?,
    @SerializedName("widget_type") val widgetType: String?,
    @SerializedName("window_type") val windowType: Int?,
    @SerializedName("wms_server_url") val wmsServerUrl: String?
) {

    // This is true only when callRecording is exactly true and the recording type covers audio. A
    // null callRecording counts as disabled, as does a null recording or a null type. For example,
    // callRecording = true with type AudioCallAndScreenShare gives true. The same flag with a
    // screen-share-only type, or with recording absent, gives false. Any new recording type that
    // includes audio has to be added to this check, or it will read as not recording audio.
    val isAudioCallRecordingEnabled: Boolean
        get() = callRecording == true && (recording?.type == Recording.Type.AudioCall || recording?.type == Recording.Type.AudioCallAndScreenShare)

    // This replaces the generated data-class toString with a hand-written list of labelled values.
    // Private properties such as appName, recording and the two department lists are included too,
    // so a logged Channel shows everything the server sent for those keys. When a constructor
    // property is added or renamed, this string has to be edited by hand; nothing keeps the two in
    // step.
    override fun toString(): String {
        // Entries keep the declaration order and put a comma and space between each label=value
        // pair, ending with a closing parenthesis. Nested objects print through their own
        // toString, and null values print as the text null. The output is meant for reading in
        // logs, not for parsing back into a Channel.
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

}
