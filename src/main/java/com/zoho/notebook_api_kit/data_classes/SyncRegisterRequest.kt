/*
 * Serializable sync registration request with an os string and optional properties, both
 * defaulting to null.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.Serializable

@Serializable
data class SyncRegisterRequest(
    var os: String? = null,
    var properties: SyncResisterProperties? = null
)
