/*
 * Holds one required, mutable string under JSON key "smart_type"; decoding fails without it.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmartType(@SerialName("smart_type") var smartType: String)
