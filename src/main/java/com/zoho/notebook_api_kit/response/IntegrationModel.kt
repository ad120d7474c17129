/*
 * Holds one integration record decoded from JSON with kotlinx.serialization, mapping snake_case
 * keys to properties; domain and subdomain keep their own names as keys.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that omits any key still decodes, and a null value
 * is accepted wherever one appears.
 */
@Serializable
data class IntegrationModel(
    @SerialName("resource_id")
    var resourceId: String? = null,
    @SerialName("integration_id")
    var integrationId: String? = null,
    @SerialName("service_type")
    var serviceType: IntegrationServiceType? = null,
    @SerialName("integration_url")
    var integrationUrl: String? = null,
    @SerialName("integration_title")
    var integrationTitle: String? = null,
    @SerialName("integration_time")
    var integrationTime: String? = null,
    var domain: String? = null,
    var subdomain: String? = null,
)
