/*
 * One named grace limit with a value and its unit, all as strings.
 */
package com.zoho.notebook.paid_framework.models

data class GraceLimit(
    val name: String,
    val value: String,
    val unit: String
)
