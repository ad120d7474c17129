/*
 * Serializable holder of a resource ID and a destination ID, keyed resource_id and destination_id;
 * both fields are mutable and default to null.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RestoreAction(

    @SerialName("resource_id")
    var resourceId: String? = null,

    @SerialName("destination_id")
    var destinationId: String? = null

)
