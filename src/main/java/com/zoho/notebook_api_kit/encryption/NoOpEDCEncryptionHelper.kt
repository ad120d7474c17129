/*
 * Provides an EDCEncryptionHelper that applies no encryption: request blocks and responses pass
 * through unchanged, and the initialize, reset, token and clear calls do nothing, so callers may
 * invoke them in any order.
 */
package com.zoho.notebook_api_kit.encryption

import com.zoho.notebook_api_kit.UrlConstructionModel
import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.extensions.DomainType
import com.zoho.notebook_api_kit.extensions.format
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import kotlin.text.removeSuffix

class NoOpEDCEncryptionHelper(private val znApiConfig: ZNApiConfig) : EDCEncryptionHelper {

    override fun initializeEncryption(znApiConfig: ZNApiConfig, baseUrl: String) {
        // No-op
    }

    override suspend fun encryptRequestPayload(
        method: HttpMethod,
        domain: DomainType,
        block: HttpRequestBuilder.() -> Unit
    ): HttpRequestBuilder.() -> Unit {
        // Returning the caller's block as is means the request is built exactly as configured,
        // whatever the method or domain.
        return block
    }

    override suspend fun decryptResponse(response: HttpResponse): HttpResponse? {
        return response
    }

    override fun updateAuthToken(orgId: Long, token: String) {
        // No-op
    }

    override fun resetCryptConfig(znApiConfig: ZNApiConfig, baseUrl: String) {
        // No-op
    }

    override fun clearEncryptionData() {
        // No-op
    }

    override fun getBaseUrlForZIAMCrypt(urlConstructionModel: UrlConstructionModel): String {
        // An apiMode outside the four listed falls to the empty template before format is applied.
        val baseUrl = when (urlConstructionModel.apiMode) {
            "PRODUCTION" -> "https://%region%notebook.%base-domain%/"
            "DEV" -> "https://%region%notebookdev.%base-domain%"
            "PRE" -> "https://%region%prenotebook.%base-domain%/"
            "LOCAL" -> "https://%region%%variant%.%base-domain%/"
            else -> ""
        }.format("", urlConstructionModel.baseDomain, "")
        // Stripping the trailing slash makes the DEV template, which lacks one, and the other
        // modes end alike.
        return baseUrl.removeSuffix("/")
    }
}
