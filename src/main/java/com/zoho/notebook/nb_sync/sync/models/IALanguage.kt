/*
 * Gson-mapped language code and name; the name is read from either the language_name or the
 * language key.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName

data class IALanguage(
    @SerializedName("language_code")
    val languageCode: String,
    @SerializedName("language_name", alternate = ["language"])
    val languageName: String
)
