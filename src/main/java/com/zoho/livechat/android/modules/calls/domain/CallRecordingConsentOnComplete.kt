package com.zoho.livechat.android.modules.calls.domain

/**
 * No-op callback invoked when the call recording consent flow completes.
 */
internal val ZSIQAVCallHelper.callRecordingConsentOnComplete: (success: Boolean) -> Unit
    get() = {}
