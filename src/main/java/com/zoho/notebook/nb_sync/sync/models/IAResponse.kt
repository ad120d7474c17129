/*
 * Gson-mapped response whose constructor fields are all nullable with null defaults, so absent
 * JSON keys stay null. One class covers status, HTML, checklist, language, tag and translation
 * replies.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName

data class IAResponse(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("html")
    val html: String? = null,
    @SerializedName("is_checklist")
    val isChecklist: Boolean? = null,
    @SerializedName("language_code")
    val languageCode: String? = null,
    @SerializedName("language_name")
    val languageName: String? = null,
    @SerializedName("languages")
    val languages: List<IALanguage>? = null,
    @SerializedName("supported_languages")
    val supportedLanguages: List<IALanguage>? = null,
    @SerializedName("tag_suggestions")
    val tags: List<String>? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("source_content")
    val sourceContent: String? = null,
    @SerializedName("source_language")
    val sourceLanguage: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("translated_content")
    val translatedContent: String? = null,
    @SerializedName("translated_language")
    val translatedLanguage: String? = null
) {
    /**
     * These body properties stay out of the data class's equals, hashCode, toString and copy, and
     * start as null, zero and empty.
     */
    var action: String? = null
    var limits: Int = 0
    var tempPath: String = ""
}
