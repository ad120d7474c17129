/*
 * Describes a JSON response body that kotlinx.serialization decodes, renaming snake_case keys to
 * camelCase properties on a BaseResponse subclass.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that omits any key still decodes and callers must
 * null-check. Note that the JSON key tag_suggestions fills the property tags.
 */
@Serializable
data class IAResponse(val html : String?=null, @SerialName("is_checklist") val isChecklist : Boolean?=null,
                      @SerialName("language_code") val languageCode : String?=null, @SerialName("language_name") val languageName : String?=null,
                      val languages : List<IALanguage>?=null, @SerialName("supported_languages") val supportedLanguages : List<IALanguage>?=null,
                      @SerialName("tag_suggestions") val tags : List<String>?=null,
                      @SerialName("source_content") val sourceContent : String?=null, @SerialName("source_language") val sourceLanguage : String?=null,
                      @SerialName("translated_content") val translatedContent : String?=null, @SerialName("translated_language") val translatedLanguage : String?=null):BaseResponse()
