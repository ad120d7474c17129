package com.zoho.notebook.nb_data.zusermodel

import java.io.Serializable

/**
 * The device and app that wrote a note version; sent with note updates and read back from sync
 * events and version lists.
 */
class VersionNote : Serializable {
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
