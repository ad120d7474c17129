/*
 * Abstract base that gives a default for every ZNApiConfigCallback member: no tokens, EDC and
 * early access off, org 0, offline, empty platform, no URL model, and logging that discards
 * messages. Subclasses override only what they need.
 */
package com.zoho.notebook_api_kit

import com.zoho.notebook_api_kit.extensions.ApiHeaders

abstract class ZNApiConfig: ZNApiConfigCallback {
    override suspend fun getOauthToken(): String? {
        return null
    }
    override suspend fun getMdmToken(): String? {
        return null
    }
    override val userAgent: String = "Notebook-SyncKit"
    override val isEDC: Boolean = false
    override val orgId: Long = 0L
    override val isUserHasEarlyAccess: Boolean = false
    override fun attachSyncModule(): Boolean {
        return false
    }

    override val isOnline: Boolean = false
    override val platform: String = ""

    override fun urlConstruction(): UrlConstructionModel? {
        return null
    }

    override fun log(tag: String, message: String) { }
    /**
     * A getter, so each read creates a new ApiHeaders with all three values null.
     */
    override val apiHeaders: ApiHeaders get() = ApiHeaders(null, null, null)
    override val syncRegistrationId: String? = null
}
