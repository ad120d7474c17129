/*
 * Exposes a user-agent string for an app name and an OS code.
 */
package com.zoho.rtcplatform

interface Platform {
    fun userAgent(appName: String): String
    val osCode: String
}
