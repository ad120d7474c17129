package com.zoho.notebook.nb_core.models

/**
 * A push message shown to the user (offers, announcements), read from the push payload's json.
 */
class ZPushNotification {
    var type: String? = null
    var title: String? = null
    var message: String? = null
    var url: String? = null
}
