/*
 * Copies a locally stored conversation attributes object into the domain-layer class of the same
 * simple name, passing the six fields by name with no value changed.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories.mappers

import com.zoho.livechat.android.modules.conversations.domain.entities.SalesIQConversationAttributes

/**
 * The receiver is written with its full package because the imported domain class has the same
 * simple name.
 */
internal fun com.zoho.livechat.android.modules.conversations.data.local.entities.SalesIQConversationAttributes.toDomainEntity(): SalesIQConversationAttributes = SalesIQConversationAttributes(
    name = name,
    additionalInfo = additionalInfo,
    displayPicture = displayPicture,
    departments = departments,
    encodedDisplayPicture = encodedDisplayPicture,
    customSecretFields = customSecretFields
)
