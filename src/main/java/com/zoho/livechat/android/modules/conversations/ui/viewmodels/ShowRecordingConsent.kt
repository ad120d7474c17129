/*
 * Builds a RecordingConsentCallback from the arguments and hands it to the call helper, which
 * decides whether a consent dialog is shown; the chat call starts only from that callback, after
 * consent is reported.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Shows the call recording consent dialog if needed; the chat call is initiated once consent is reported.
 */
internal fun showRecordingConsent(
    context: Context,
    viewModel: PreChatFormViewModel,
    salesIQChat: SalesIQChat,
    question: Message,
    providedFields: List<Form.Message.Meta.InputCard.Type>,
    onError: (Int) -> Unit,
    onComplete: (SalesIQChat?) -> Unit,
): AlertDialog? {
    // The helper's dialog is returned as is and may be null.
    return ZSIQAVCallHelper.showCallRecordingConsentIfNeeded(
        context,
        RecordingConsentCallback(viewModel, context, salesIQChat, question, providedFields, onError, onComplete),
    )
}
