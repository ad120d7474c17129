/*
 * Groups a feature's source, type, and start and end values with its limits and grace limits.
 */
package com.zoho.notebook.paid_framework.models

data class FeatureMetaData(
    val end_date: Int,
    val grace_limits: List<GraceLimit>,
    val limits: List<Limit>,
    val source: String,
    val start_date: Int,
    val type: String
)
