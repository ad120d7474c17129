/*
 * Describes a feature: its type, source, title and description, a start and end date as Long
 * values, its list of Limit entries and a grace period. Every field defaults to null, so any
 * subset may appear in the JSON.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureMetaData(
    val type: String? = null,
    val source: String? = null,
    val title: String? = null,
    val description: String? = null,
    @SerialName("start_date")
    val startDate: Long? = null,
    @SerialName("end_date")
    val endDate: Long? = null,
    val limits: List<Limit>? = null,
    @SerialName("grace_period")
    val gracePeriod: Long? = null
)
