/*
 * Collects emitted message lists and publishes each one to the view model's message state flow.
 * For each list it also launches a check that clears the reply or edit state when its target
 * message was deleted.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMessagesCollector(
    private val scope: CoroutineScope,
    private val model: ChatViewModel,
) : FlowCollector<List<Message>> {
    override suspend fun emit(value: List<Message>) {
        // The check is launched rather than awaited, so the state flow update below does not wait
        // for it.
        scope.launch {
            LoadMessagesCoroutine(value, model).invoke()
        }
        model.messagesMutableStateFlow.value = value
        // This flag is set once the first list arrives after the initial transcript call, and it
        // is never reset here.
        if (model.isInitialTranscriptCallCompleted() && !model.isMessagesReceivedAfterFirstApi) {
            model.isMessagesReceivedAfterFirstApi = true
        }
    }
}
