/*
 * Serializable enum with a single constant, encoded by its constant name.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
enum class IntegrationServiceType {
    ZOHO_MEETING
}
