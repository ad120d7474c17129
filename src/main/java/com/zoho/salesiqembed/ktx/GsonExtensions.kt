package com.zoho.salesiqembed.ktx

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Parses [json] into [classOfT]; null or invalid JSON gives null instead of an exception.
 */
fun <T> Gson.fromJsonSafe(json: String?, classOfT: Class<T>): T? =
    json?.let { runCatching { fromJson(it, classOfT) }.getOrNull() }

fun <T> Gson.fromJsonSafe(json: String?, typeOfT: Type): T? =
    json?.let { runCatching { fromJson<T>(it, typeOfT) }.getOrNull() }

fun <T> Gson.fromJsonSafe(jsonObject: JsonElement?, classOfT: Class<T>): T? =
    jsonObject?.let { runCatching { fromJson(it, classOfT) }.getOrNull() }
