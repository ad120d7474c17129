/*
 * Converts Gson elements into Kotlin values without throwing, falling back to false, -1 or null
 * when a conversion fails. toBestGuess and toHashtable call each other to turn nested objects and
 * arrays into Hashtables and Lists. toRequestBody sends an element's JSON text as an OkHttp body.
 */
package com.zoho.salesiqembed.ktx

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Hashtable

internal fun JsonElement.asBooleanSafe() = runCatching { asBoolean }.getOrNull() ?: false

internal fun JsonElement.asIntSafe() = runCatching { asInt }.getOrNull() ?: -1

internal fun JsonElement.asJsonArraySafe() = runCatching { asJsonArray }.getOrNull()

internal fun JsonElement.asJsonObjectSafe() = runCatching { asJsonObject }.getOrNull()

/**
 * A null receiver and a failed conversion both give -1.
 */
internal fun JsonElement?.asLongSafe() = runCatching { this?.asLong ?: -1 }.getOrNull() ?: -1

/**
 * When the receiver is null or asString fails, its toString is returned, so a null receiver gives
 * "null".
 */
internal fun JsonElement?.asStringSafe() = runCatching { this?.asString }.getOrNull() ?: this
    .toString()

/**
 * JsonNull becomes an empty string, so no result is null; for example [1, {"a":true}] becomes a
 * List of a Number and a Hashtable mapping a to true.
 */
internal fun JsonElement.toBestGuess(): Any {
    return when (this) {
        is JsonNull -> ""
        is JsonPrimitive -> {
            when {
                isBoolean -> asJsonPrimitive.asBoolean
                isNumber -> asJsonPrimitive.asNumber
                isString -> asJsonPrimitive.asString
                else -> asJsonPrimitive.toString()
            }
        }
        is JsonObject -> asJsonObject.toHashtable()
        is JsonArray -> asJsonArray.map { it.toBestGuess() }.toList()
        else -> toString()
    }
}

internal fun JsonElement.toHashtable() = Hashtable<String, Any>().apply {
    // Any element other than an object gives an empty Hashtable.
    if (this@toHashtable is JsonObject) {
        asJsonObject.asMap().forEach { this[it.key] = it.value.toBestGuess() }
    }
}

internal fun JsonElement.toRequestBody() = toString().toRequestBody(
    contentType = "application/json; charset=utf-8".toMediaTypeOrNull(),
)
