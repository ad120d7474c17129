/*
 * Serializable holder for version, device and OS version strings, each optional and null by
 * default.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SyncResisterProperties (
    var version: String? = null,
    var device: String? = null,
    @SerialName("os_version")
    var osVersion: String? = null,
)
