package com.zoho.livechat.android.modules.commonpreferences.domain.entities

/**
 * Keys of the SDK's own preferences; each maps to the stored key name through
 * [com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers.getValue].
 */
enum class PreferenceKey {
    AccessKey,
    AppKey,
    AppChatStatus,
    CVUID,
    CallRecordingConsentAccepted,
    ChatComponentQueuePosition,
    ChatComponentReopenChat,
    DatabaseEncryptionPassPhrase,
    IsCampaignSuggestionsSubscribed,
    IsOngoingConversationContextAutoReplyOn,
    KnowledgeBaseRecentlyViewedLimit,
    OngoingConversationContextAcknowledgementKey,
    OngoingConversationContextAppStatus,
    OngoingConversationContextRequestedMessages,
    ShowFeedbackAfterSkip,
    VisitorEmail,
    VisitorName,
    VisitorPhone,
}
