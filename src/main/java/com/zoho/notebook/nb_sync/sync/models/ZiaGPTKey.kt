/*
 * Gson model that binds three snake_case JSON keys to properties.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName

/**
 * Only tokenId lacks a default, so Kotlin callers must pass it.
 */
data class ZiaGPTKey(
    @SerializedName("api_key")
    val apiKey: String? = null,
    @SerializedName("token_id")
    val tokenId: String?,
    @SerializedName("api_key_service_type")
    val serviceType: String? = null
)
