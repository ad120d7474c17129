/*
 * Rebuilds a domain Form from a stored Room row, parsing the JSON text columns back into typed
 * values. The stored status string picks the form type, matching the isCall override used for
 * network responses.
 */
package com.zoho.livechat.android.modules.brand.data.repositories.mappers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity
import com.zoho.livechat.android.modules.common.data.repositories.mappers.toQueryValueString
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.salesiqembed.ktx.fromJsonSafe

internal fun FormEntity.toDomainEntity(gson: Gson) : Form {
    // Null columns give null fields, and the stored form type is parsed only when the row's status
    // is neither CallOnline nor CallOffline.
    return Form(
        displayName = displayName,
        fieldsPrefillType = fieldsPrefillType?.let { fieldsPrefillType -> gson.fromJsonSafe(fieldsPrefillType, Form.FieldsPrefillType::class.java) },
        // Forms stored for call statuses always use the traditional form type
        formType = if (brandStatusType == AppStatus.CallOnline.toQueryValueString() || brandStatusType == AppStatus.CallOffline.toQueryValueString()) Form.Type.Traditional else gson.fromJsonSafe(formType, Form.Type::class.java),
        messages = messages?.let { messages -> gson.fromJsonSafe(messages, object : TypeToken<List<Form.Message>>() {}.type) },
        title = title
    )
}
