/*
 * Describes one plan feature with a title, description and banner, and optional id and platform
 * arrays.
 */
package com.zoho.notebook.paid_framework.model

data class APISupportedPlanFeature(
    val title: String,
    val description: String,
    val feature_banner_url: String,
    val feature_ids: Array<String>?,
    val feature_banner_id: String,
    val supported_platforms: Array<String>?
)
