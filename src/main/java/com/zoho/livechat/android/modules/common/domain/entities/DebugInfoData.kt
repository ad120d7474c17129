package com.zoho.livechat.android.modules.common.domain.entities

/**
 * Debug details the SDK reports to its server.
 */
sealed class DebugInfoData {
    class NullApplicationContext(val stackTrace: String?) : DebugInfoData()
    class NullApplicationContextFromAttachInfoData(val stackTrace: String?) : DebugInfoData()
}
