/*
 * Holds an optional name, URL and type, the type read from JSON key "@type"; absent keys become
 * null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmartPersonOrOrganization(val name:String? = null, @SerialName("@type") val type:String? = null, val url:String? = null)
