/*
 * Converts domain Channel.Department entities into SIQDepartment models, substituting defaults for
 * absent values and translating the optional domain CommunicationMode into the
 * conversations-module enum of the same name.
 */
package com.zoho.livechat.android.modules.core.domain.mappers

import com.zoho.livechat.android.SIQDepartment
import com.zoho.livechat.android.modules.conversations.models.CommunicationMode
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.core.domain.enums.CommunicationMode as DomainCommunicationMode
import com.zoho.salesiqembed.ktx.orFalse

/**
 * Because this when is an expression over the enum, it must be exhaustive, so a new domain value
 * fails to compile until it is mapped here.
 */
private fun DomainCommunicationMode.toSIQCommunicationModeModelEntity() = when (this) {
    DomainCommunicationMode.CHAT -> CommunicationMode.CHAT
    DomainCommunicationMode.CALL -> CommunicationMode.CALL
    DomainCommunicationMode.CHAT_AND_CALL -> CommunicationMode.CHAT_AND_CALL
}

/**
 * The same communicationMode is applied to every department in the list.
 */
fun List<Channel.Department>.toSIQDepartmentModelEntity(
    communicationMode: DomainCommunicationMode? = null
) =
    map { it.toSIQDepartmentModelEntity(communicationMode) }

fun Channel.Department.toSIQDepartmentModelEntity(
    communicationMode: DomainCommunicationMode? = null
): SIQDepartment {
    // Null queue sizes become -1L: queueSize null with currentQueueSize 3 gives -1 and 3. A null
    // communicationMode stays null through the safe call.
    return SIQDepartment(
        id,
        name,
        isOnline.orFalse(),
        displayName,
        isEngaged.orFalse(),
        queueSize ?: -1L,
        currentQueueSize ?: -1L,
        communicationMode?.toSIQCommunicationModeModelEntity(),
    )
}
