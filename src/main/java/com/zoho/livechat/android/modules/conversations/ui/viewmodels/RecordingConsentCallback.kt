/*
 * Runs once the recording consent dialog reports its result: with consent, it starts the new chat
 * call with the stored chat, question and fields, wrapping onComplete so the call's completion
 * reaches the original listener.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import android.content.Context

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Callback to handle the result of the recording consent dialog.
 */
internal class RecordingConsentCallback(
    private val viewModel: PreChatFormViewModel,
    private val context: Context,
    private val salesIQChat: SalesIQChat,
    private val question: Message,
    private val providedFields: List<Form.Message.Meta.InputCard.Type>,
    private val onError: (Int) -> Unit,
    private val onComplete: (SalesIQChat?) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isConsentGiven: Boolean) {
        // When consent is declined, neither onComplete nor onError is invoked here.
        if (isConsentGiven) {
            // onError is passed to the call unchanged.
            viewModel.initiateNewChatCall(
                context,
                salesIQChat,
                question,
                providedFields,
                MissedConversationCompleteCallback(onComplete),
                onError,
            )
        }
    }
}
