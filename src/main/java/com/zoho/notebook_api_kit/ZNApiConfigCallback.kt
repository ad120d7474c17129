/*
 * Declares what the API kit reads from its host app: suspending token lookups, identity and header
 * values, feature flags, URL construction data and a logging hook.
 */
package com.zoho.notebook_api_kit

import com.zoho.notebook_api_kit.extensions.ApiHeaders

interface ZNApiConfigCallback {
    suspend fun getOauthToken(): String?
    suspend fun getMdmToken(): String?
    val apiHeaders: ApiHeaders
    val userAgent: String
    val isEDC: Boolean
    val orgId: Long
    val isUserHasEarlyAccess: Boolean
    fun attachSyncModule(): Boolean
    val isOnline: Boolean
    val platform: String
    fun urlConstruction(): UrlConstructionModel?
    fun log(tag: String, message: String)
    val syncRegistrationId: String?
}
