/*
 * Holds translation data for a notecard resource: source content and language, target language and
 * a shared flag, all nullable and mapped to snake_case JSON keys.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName

data class Translate(
    @SerializedName("notecard_id")
    val notecardId: String? = null,

    @SerializedName("resource_id")
    val resourceId: String? = null,

    @SerializedName("source_content")
    val sourceContent: String? = null,

    @SerializedName("source_language")
    val sourceLanguage: String? = null,

    @SerializedName("translated_language")
    val translatedLanguage: String? = null,

    @SerializedName("is_shared")
    val isShared: Boolean? = null
)
