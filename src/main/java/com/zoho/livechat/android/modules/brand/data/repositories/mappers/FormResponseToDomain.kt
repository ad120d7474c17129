/*
 * Turns a nullable prechat form response into a domain Form, or null when nothing usable came
 * back. The fields prefill type and message meta may come as JSON strings that hold JSON text, so
 * each is unwrapped before typed parsing. Messages take a round trip through a JSON tree so that
 * string meta can be swapped for parsed JSON in place before Gson reads the list.
 */
package com.zoho.livechat.android.modules.brand.data.repositories.mappers

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zoho.livechat.android.modules.brand.data.remote.entities.FormResponse
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.salesiqembed.ktx.fromJsonSafe

internal fun FormResponse?.toDomainEntity(gson: Gson, isCall: Boolean = false): Form? {
    // A response with neither a form type nor messages counts as empty; one carrying only a title
    // still yields null.
    return if (this != null && (formType != null || messages != null)) {
        val displayName = displayName
        val fieldsPrefillType = fieldsPrefillType?.let { fieldsPrefillType -> if (fieldsPrefillType.isJsonPrimitive) gson.fromJsonSafe(fieldsPrefillType.asString, Form.FieldsPrefillType::class.java) else gson.fromJsonSafe(fieldsPrefillType, Form.FieldsPrefillType::class.java) }
        // Call forms always use the traditional form type
        val formType = if (isCall) Form.Type.Traditional else gson.fromJsonSafe(formType, Form.Type::class.java)
        // Messages are serialized back to JSON (with string meta expanded to JSON) and re-parsed
        // to convert response objects into domain messages in one step.
        val messages = messages?.let { messages ->
            val messagesJson = gson.toJsonTree(messages)
            if (messagesJson.isJsonArray) {
                messagesJson.asJsonArray.forEach { message ->
                    val meta = if (message.isJsonObject) message.asJsonObject.get("meta") else null
                    // Only string meta is replaced; object meta stays as is, and if parsing the
                    // string gives null the original string is kept.
                    if (meta != null && meta.isJsonPrimitive && meta.asJsonPrimitive.isString) {
                        gson.fromJsonSafe(meta.asString, JsonElement::class.java)?.let { message.asJsonObject.add("meta", it) }
                    }
                }
            }
            // The edited tree goes back to text, and the whole array is then read as domain
            // messages in one pass.
            gson.fromJsonSafe<List<Form.Message>>(gson.toJson(messagesJson), object : TypeToken<List<Form.Message>>() {}.type)
        }
        val title = title
        Form(
            displayName = displayName,
            fieldsPrefillType = fieldsPrefillType,
            formType = formType,
            messages = messages,
            title = title
        )
    } else {
        null
    }
}
