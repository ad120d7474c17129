/*
 * Describes one feature variant, including its text, optional dates, limits and grace period.
 */
package com.zoho.notebook.paid_framework.model

data class APIFeatureMeta(
    val type: String,
    var source: String?,
    val title: String,
    val description: String,
    var start_date: Long?,
    var end_date: Long?,
    val limits: Array<APIFeatureLimit>?,
    var grace_period: Long?,
)
