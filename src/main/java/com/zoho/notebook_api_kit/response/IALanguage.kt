/*
 * A language code and name. The name decodes from language_name or, through JsonNames, from
 * language, and is always encoded as language_name.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class IALanguage(
    @SerialName("language_code") val languageCode: String? = null,
    @SerialName("language_name") @JsonNames("language") val languageName: String? = null
)
