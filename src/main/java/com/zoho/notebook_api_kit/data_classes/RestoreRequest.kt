/*
 * Holds a serializable list of restore actions, encoded under key resource_ids.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RestoreRequest(
    @SerialName("resource_ids") var resourceIds: List<RestoreAction>? = null
)
