/*
 * Fills URL templates by replacing each %name% placeholder with the given value; the second
 * overload also fills %variant%.
 */
package com.zoho.notebook_api_kit.extensions

fun String.format(region: String, baseDomain: String, apiVersion: String): String {
    var result = this
    // Each replace covers all occurrences in order: "%region%.%base-domain%/%version%" with "eu",
    // "host", "v1" becomes "eu.host/v1". A placeholder the template lacks is skipped.
    result = result.replace("%region%", region)
    result = result.replace("%base-domain%", baseDomain)
    result = result.replace("%version%", apiVersion)
    return result
}

fun String.format(region: String, variant: String, baseDomain: String, apiVersion: String): String {
    var result = this
    result = result.replace("%region%", region)
    result = result.replace("%variant%", variant)
    result = result.replace("%base-domain%", baseDomain)
    result = result.replace("%version%", apiVersion)
    return result
}
