/*
 * Builds the Room row for a form response and tags it with the app status's query string, which
 * the Room-to-domain mapper later checks for call statuses.
 */
package com.zoho.livechat.android.modules.brand.data.repositories.mappers

import com.google.gson.Gson
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity
import com.zoho.livechat.android.modules.brand.data.remote.entities.FormResponse
import com.zoho.livechat.android.modules.common.data.repositories.mappers.toQueryValueString
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus

internal fun FormResponse.toRoomEntity(gson: Gson, appStatus: AppStatus): FormEntity {
    // A string fieldsPrefillType is stored as its raw text and any other value as JSON. Messages
    // are stored as one JSON string.
    return FormEntity(
        brandStatusType = appStatus.toQueryValueString(),
        displayName = displayName,
        fieldsPrefillType = fieldsPrefillType?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString ?: gson.toJson(fieldsPrefillType),
        formType = formType,
        messages = messages?.let { messages -> gson.toJson(messages) },
        title = title
    )
}
