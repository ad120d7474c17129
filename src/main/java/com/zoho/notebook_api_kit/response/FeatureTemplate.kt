/*
 * Holds one feature entry decoded from JSON via kotlinx.serialization, with snake_case keys mapped
 * to Kotlin properties.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys absent from the JSON decode as null instead of failing.
 */
@Serializable
data class FeatureTemplate(
    @SerialName("feature_id")
    val featureId: String? = null,
    @SerialName("feature_meta_data")
    val featureMetaData: List<FeatureMetaData>? = null,
    @SerialName("feature_name")
    val featureName: String? = null,
    @SerialName("supported_platforms")
    val supportedPlatforms: List<String>? = null,
    @SerialName("feature_banner_url")
    val featureBannerUrl: String? = null,
    val disabled: Boolean? = null,
    val hidden: Boolean? = null
)
