/*
 * Makes an untyped upstream flow collectable as lists of domain messages; each collect call wraps
 * the downstream collector in a new mapping collector and collects upstream once.
 */
package com.zoho.livechat.android.modules.messages.data.repository

import com.zoho.livechat.android.modules.messages.domain.entities.Message

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetMessagesLambda83MapFlow(
    private val upstream: Flow<Any?>,
    private val repository: MessagesRepository,
) : Flow<List<Message>> {
    override suspend fun collect(collector: FlowCollector<List<Message>>) {
        this.upstream.collect(GetMessagesLambda83MapCollector(collector, this.repository))
    }
}
