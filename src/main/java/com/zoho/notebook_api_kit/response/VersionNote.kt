/*
 * Serializable holder for app, platform and device details, a comment and a numeric zuid.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
class VersionNote {
    /**
     * All fields start null, so callers set only what they know.
     */
    var appName: String? = null
    var appVersion: String? = null
    var platform: String? = null
    var platformVersion: String? = null
    var deviceName: String? = null
    var manufacturer: String? = null
    var model: String? = null
    var comment: String? = null
    var deviceType: String? = null
    var zuid: Long? = null
}
