package com.zoho.livechat.android.modules.calls.domain

import androidx.appcompat.view.ContextThemeWrapper

import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty

import kotlin.coroutines.suspendCoroutine

// Suspends until the user accepts or declines the call recording consent dialog.
internal suspend fun ContextThemeWrapper.validateCallRecordingConsent(chat: Channel): Boolean = suspendCoroutine { continuation ->
    MobilistenAlertDialog.display(
        context = this,
        title = getString(R.string.siq_call_recording_consent_title),
        message = chat.recording?.callConsentMessage?.takeIf { it.isNotNullAndEmpty() }
            ?: getString(R.string.siq_call_recording_consent_message),
        positiveButtonText = getString(R.string.siq_call_recording_consent_accept),
        positiveClickListener = CallRecordingConsentAcceptListener(continuation),
        negativeButtonText = getString(R.string.siq_call_recording_consent_decline),
        negativeClickListener = CallRecordingConsentDeclineListener(continuation),
        negativeColor = getColorAttribute(R.attr.siq_chillie_red),
        isCancelable = false
    )
}
