/*
 * Holds the values used to build request URLs.
 */
package com.zoho.notebook_api_kit

data class UrlConstructionModel(
    val baseDomain: String,
    val isPrefixed: Boolean,
    val location: String,
    val apiMode: String,
    val buildType: String,
    val variant: String
)
