package com.zoho.livechat.android.modules.messages.domain.entities

/**
 * What a visitor's message uploads.
 */
enum class UploadFileType {
    Text,
    Attachment,
    VoiceNote,
    AppLogs,
}
