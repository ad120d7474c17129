/*
 * Picks one chat's entries from a progress map emitted upstream, casting each value to a map keyed
 * by chat id.
 */
package com.zoho.livechat.android.modules.messages.data.repository

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

import java.util.HashMap

import kotlinx.coroutines.flow.FlowCollector

class GetMessageDataTransferProgressLambda124MapCollector<T>(
    private val collector: FlowCollector<List<MessageProgress>>,
    private val chatId: String,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val progressMap = value as HashMap<String, List<MessageProgress>>
        // A chat with no entry yields an empty list instead of null, so downstream always gets a
        // list.
        collector.emit(progressMap[chatId] ?: emptyList())
    }
}
