/*
 * One named limit with its unit, value, consumed amount and applied_for, all as strings.
 */
package com.zoho.notebook.paid_framework.models

data class Limit(
    val name: String,
    val unit: String,
    val value: String,
    val consumed: String,
    val applied_for: String
)
