/*
 * Makes an untyped progress-map flow collectable as the progress list for one chatId; each collect
 * call wraps the downstream collector and collects upstream once.
 */
package com.zoho.livechat.android.modules.messages.data.repository

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetMessageDataTransferProgressLambda124MapFlow(
    private val upstream: Flow<Any?>,
    private val chatId: String,
) : Flow<List<MessageProgress>> {
    override suspend fun collect(collector: FlowCollector<List<MessageProgress>>) {
        this.upstream.collect(GetMessageDataTransferProgressLambda124MapCollector(collector, this.chatId))
    }
}
