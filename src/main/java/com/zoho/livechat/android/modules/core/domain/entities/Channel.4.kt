package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zoho.livechat.android.modules.common.domain.entities.Form

@Keep
class Channel(
    @SerializedName("abusive_content_moderation") private val abusiveContentModeration: AbusiveContentModeration?,
    @SerializedName("allow_chat_reopen") private val allowChatReopen: Boolean?,
    @SerializedName("allow_multiple_live_chat") private val allowMultipleLiveChat: Boolean?,
    @SerializedName("app_id") private val appId: String?,
    @SerializedName("appname") private val appName: String?,
    @SerializedName("article_css_url") private val articleCssUrl: String?,
    @SerializedName("article_css_version") private val articleCssVersion: String?,
    @SerializedName("bundle_name") private val bundleName: String?,
    @SerializedName("call") private val callConfigurations: CallConfigurations?,
    @SerializedName("call_departments") private val _callDepartments: List<Department>?,
    @SerializedName("call_recording") private val callRecording: Boolean?,
    @SerializedName("call_status") private val callStatus: Boolean?,
    @SerializedName("cdn") private val cdn: CDN?,
    @SerializedName("chat") private val chat: Chat?,
    @SerializedName("chat_assignment") private val chatAssignment: String?,
    @SerializedName("chat_waiting_queue") private val chatWaitingQueue: ChatWaitingQueue?,
    @SerializedName("color") private val color: String?,
    @SerializedName("company_name") private val companyName: String?,
    @SerializedName("components") private val components: List<String>?,
    @SerializedName("consent_banner_content") private val consentBannerContent: String?,
    @SerializedName("contact") private val contact: Contact?,
    @SerializedName("cookie_preference") private val cookiePreference: String?,
    @SerializedName("created_by") private val createdBy: String?,
    @SerializedName("created_time") private val createdTime: String?,
    @SerializedName("creator") private val creator: Creator?,
    @SerializedName("credit_card_masking") private val creditCardMasking: CreditCardMasking?,
    @SerializedName("departments") private val _chatDepartments: List<Department>?,
    @SerializedName("dynamic_configurations") private val dynamicConfigurations: DynamicConfigurations?,
    @SerializedName("enabled") private val enabled: Boolean?,
    @SerializedName("font") private val font: String?,
    @SerializedName("form_type") private val formType: Form.Type?,
    @SerializedName("form_fields_auto_pick_enabled") private val formFieldsAutoPickEnabled: Boolean?,
    @SerializedName("hide_when_offline") private val hideWhenOffline: Boolean?,
    @SerializedName("homepage_configs") private val homepageConfigs: HomepageConfigs?,
    @SerializedName("idle_chat_end") private val idleChatEnd: IdleChatEnd?,
    @SerializedName("integrations") private val integrations: List<String>?,
    @SerializedName("is_app_enabled") private val isAppEnabled: Boolean?,
    @SerializedName("is_business_hours_enabled") private val isBusinessHoursEnabled: String?,
    @SerializedName("is_enabled") private val isEnabled: Boolean?,
    @SerializedName("jwt_authentication") private val jwtAuthentication: JwtAuthentication?,
    @SerializedName("language") private val language: String?,
    @SerializedName("license_info") private val licenseInfo: LicenseInfo?,
    @SerializedName("logo_url") private val logoUrl: String?,
    @SerializedName("lsid") private val lsid: String?,
    @SerializedName("mail_transcript") private val mailTranscript: Boolean?,
    @SerializedName("mask_visitor_ip") private val maskVisitorIp: Boolean?,
    @SerializedName("media") private val media: Media?,
    @SerializedName("message_actions") private val messageActions: MessageActions?,
    @SerializedName("missed_chat_end") private val missedChatEnd: MissedChatEnd?,
    @SerializedName("modified_time") private val modifiedTime: String?,
    @SerializedName("modifier") private val modifier: Modifier?,
    @SerializedName("notifications") private val notifications: Notifications?,
    @SerializedName("notify_cookies") private val notifyCookies: NotifyCookies?,
    @SerializedName("notify_googletranslator_usage") private val notifyGoogletranslatorUsage: NotifyGoogletranslatorUsage?,
    @SerializedName("recording") private val recording: Recording?,
) {
    // Combines every field into one hash with the usual multiply-by-31 pattern. The order of the
    // lines is part of the result: with only two fields hashing to 5 and 7, the result is 31 * 5 +
    // 7 = 162, while swapping them gives 31 * 7 + 5 = 222. Reordering lines changes every stored
    // hash, so any hash kept across runs would stop matching. A new field adds nothing to the hash
    // until it gets its own line here.
    override fun hashCode(): Int {
        // The first field seeds the result directly rather than starting from 1. A null field adds
        // 0, so a Channel whose first field is null starts at 0. Int arithmetic wraps silently on
        // overflow, which is expected for a hash of this many terms.
        var result = abusiveContentModeration?.hashCode() ?: 0
        result = 31 * result + (allowChatReopen?.hashCode() ?: 0)
        result = 31 * result + (allowMultipleLiveChat?.hashCode() ?: 0)
        result = 31 * result + (appId?.hashCode() ?: 0)
        result = 31 * result + (appName?.hashCode() ?: 0)
        result = 31 * result + (articleCssUrl?.hashCode() ?: 0)
        result = 31 * result + (articleCssVersion?.hashCode() ?: 0)
        result = 31 * result + (bundleName?.hashCode() ?: 0)
        result = 31 * result + (callConfigurations?.hashCode() ?: 0)
        // List hashes depend on element order and on each Department's own hashCode, so the same
        // departments in a different order give a different result.
        result = 31 * result + (_callDepartments?.hashCode() ?: 0)
        result = 31 * result + (callRecording?.hashCode() ?: 0)
        result = 31 * result + (callStatus?.hashCode() ?: 0)
        result = 31 * result + (cdn?.hashCode() ?: 0)
        result = 31 * result + (chat?.hashCode() ?: 0)
        result = 31 * result + (chatAssignment?.hashCode() ?: 0)
        result = 31 * result + (chatWaitingQueue?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (companyName?.hashCode() ?: 0)
        // Two channels listing the same components in a different order hash differently, because
        // List hashing is order-sensitive.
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
        result = 31 * result + (voiceNotesEnabled?.hashCode() ?: 0)
        result = 31 * result + (waitingTime?.hashCode() ?: 0)
        result = 31 * result + (waitingTimeConfig?.hashCode() ?: 0)
        result = 31 * result + (whiteLabelled?.hashCode() ?: 0)
        result = 31 * result + (widget?.hashCode() ?: 0)
        result = 31 * result + (widgetType?.hashCode() ?: 0)
        // This value is added as it stands instead of through hashCode(); for an Int the two give
        // the same number, so the result matches the other lines. A null value still adds 0.
        result = 31 * result + (windowType ?: 0)
        result = 31 * result + (wmsServerUrl?.hashCode() ?: 0)
        // The value is only stable while every hashed field stays unchanged, so a Channel used as
        // a map key or set element must not be rebuilt with different settings under the same key.
        return result
    }
}
