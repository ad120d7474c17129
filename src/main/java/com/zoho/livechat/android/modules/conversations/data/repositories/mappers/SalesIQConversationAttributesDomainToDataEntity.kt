package com.zoho.livechat.android.modules.conversations.data.repositories.mappers

import com.zoho.livechat.android.modules.conversations.data.local.entities.SalesIQConversationAttributes

/**
 * The receiver needs its full package name because the imported data entity has the same simple
 * name.
 */
internal fun com.zoho.livechat.android.modules.conversations.domain.entities.SalesIQConversationAttributes.toDataEntity(): SalesIQConversationAttributes = SalesIQConversationAttributes(
    name = name,
    additionalInfo = additionalInfo,
    displayPicture = displayPicture,
    encodedDisplayPicture = encodedDisplayPicture,
    departments = departments,
    customSecretFields = customSecretFields
)
