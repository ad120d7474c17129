/*
 * Open credential holder whose overridable token defaults to an empty string.
 */
package com.zoho.livechat.android.modules.jwt.domain.entities

open class SalesIQAuth {
    open var token: String = ""
}
