package com.zoho.livechat.android.modules.messages.data.repository

import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message

import kotlinx.coroutines.flow.FlowCollector

internal class GetMessagesLambda83MapCollector<T>(
    private val collector: FlowCollector<List<Message>>,
    private val repository: MessagesRepository,
) : FlowCollector<T> {
    /**
     * The feedback-card expiry is read again on every emission, so each list reflects that state
     * at the moment it is mapped.
     */
    override suspend fun emit(value: T) {
        // Upstream emits the stored message rows; the mapper decides their element type.
        @Suppress("UNCHECKED_CAST")
        val entities = value as List<Nothing>
        collector.emit(
            entities.toDomainEntity(
                repository.application,
                repository.gson,
                isFeedbackCardExpired = repository.isFeedbackCardExpired(),
            )
        )
    }
}
