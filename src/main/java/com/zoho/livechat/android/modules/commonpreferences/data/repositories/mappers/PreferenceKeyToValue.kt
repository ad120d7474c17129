/*
 * Maps each PreferenceKey to the key string under which its value is stored. Most keys reuse
 * constants of SharedPreferenceKeys, and a few are written out as literals. The when covers the
 * enum without an else branch, so a new enum entry does not compile until it is given a key here.
 */
package com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers

import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource.SharedPreferenceKeys
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey

internal fun PreferenceKey.getValue(): String = when (this) {
    PreferenceKey.AccessKey -> SharedPreferenceKeys.AccessKey
    PreferenceKey.AppKey -> SharedPreferenceKeys.AppKey
    PreferenceKey.AppChatStatus -> SharedPreferenceKeys.AppChatStatus
    PreferenceKey.CVUID -> SharedPreferenceKeys.CVUID
    PreferenceKey.ChatComponentQueuePosition -> SharedPreferenceKeys.CHAT_COMPONENT_QUEUE_POSITION
    PreferenceKey.ChatComponentReopenChat -> SharedPreferenceKeys.CHAT_COMPONENT_REOPEN_CHAT
    PreferenceKey.CallRecordingConsentAccepted -> SharedPreferenceKeys.CallRecordingConsentAccepted
    PreferenceKey.DatabaseEncryptionPassPhrase -> SharedPreferenceKeys.DatabaseEncryptionPassphrase
    PreferenceKey.IsCampaignSuggestionsSubscribed -> SharedPreferenceKeys.IsCampaignSuggestionsSubscribed
    PreferenceKey.IsOngoingConversationContextAutoReplyOn -> SharedPreferenceKeys.IsOngoingConversationContextAutoReplyOn
    // Literal key names. Renaming one leaves any value already stored under the old name unread.
    PreferenceKey.KnowledgeBaseRecentlyViewedLimit -> "knowledge_base_recently_viewed_limit"
    PreferenceKey.OngoingConversationContextAcknowledgementKey -> SharedPreferenceKeys.OngoingConversationContextAcknowledgementKey
    PreferenceKey.OngoingConversationContextAppStatus -> SharedPreferenceKeys.OngoingConversationContextAppStatus
    PreferenceKey.OngoingConversationContextRequestedMessages -> SharedPreferenceKeys.OngoingConversationContextRequestedMessages
    PreferenceKey.ShowFeedbackAfterSkip -> "show_feedback_after_skip"
    PreferenceKey.VisitorEmail -> SharedPreferenceKeys.VisitorEmail
    PreferenceKey.VisitorName -> SharedPreferenceKeys.VisitorName
    PreferenceKey.VisitorPhone -> SharedPreferenceKeys.VisitorPhone
}

/**
 * The JvmName makes Java callers reach this property through a static method named value rather
 * than getValue. That keeps it from clashing with the getValue extension function declared above.
 */
@get:JvmName("value")
internal val PreferenceKey.value: String
    get() = getValue()
