/*
 * One event record: which resource, of what type and name, underwent which operation and when,
 * with a Properties object attached. Every field is optional and stays null when absent, and the
 * type does not extend BaseResponse.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EventResponse {
    @SerialName("resource_id") var resourceId: String? = null
    @SerialName("resource_type") var resourceType: String? = null
    @SerialName("resource_name") var resourceName: String? = null
    @SerialName("operation_name") var operationName: String? = null
    @SerialName("operation_time") var operationTime: Long? = null
    var properties: Properties? = null
}
