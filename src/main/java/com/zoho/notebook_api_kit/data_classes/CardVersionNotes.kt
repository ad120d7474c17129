/*
 * Serializable app, device and platform names; any key missing on decode falls back to null.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.Serializable

@Serializable
data class CardVersionNotes(
    val appName: String? = null,
    val deviceName: String? = null,
    val platformName: String? = null
)
