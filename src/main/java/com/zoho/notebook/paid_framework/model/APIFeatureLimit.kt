/*
 * One named limit, with the value held as text and the unit kept separately.
 */
package com.zoho.notebook.paid_framework.model

data class APIFeatureLimit(
    val name: String,
    val value: String,
    val unit: String,
    val applied_for: String?,
    val user_type: String?,
    val limitType: String?
)
