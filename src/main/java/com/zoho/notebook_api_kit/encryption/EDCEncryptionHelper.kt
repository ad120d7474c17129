package com.zoho.notebook_api_kit.encryption

import com.zoho.notebook_api_kit.UrlConstructionModel
import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.extensions.DomainType
import com.zoho.notebook_api_kit.extensions.format
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import kotlin.text.removeSuffix

/**
 * Interface for handling End-to-End Encryption (EDC) operations.
 * Users can implement this interface to provide platform-specific encryption logic.
 */
interface EDCEncryptionHelper {

    /**
     * Initializes the encryption for a specific service domain.
     *
     * @param znApiConfig The configuration for the current environment.
     * @param baseUrl The base URL for which encryption is being initialized.
     */
    fun initializeEncryption(znApiConfig: ZNApiConfig, baseUrl: String)

    /**
     * Encrypts the outgoing request body.
     *
     * @param method The HTTP method of the request.
     * @param domain The domain type associated with the request.
     * @param block The original request configuration block.
     * @return A new request configuration block with encrypted content.
     */
    suspend fun encryptRequestPayload(
        method: HttpMethod,
        domain: DomainType = DomainType.BASE,
        block: HttpRequestBuilder.() -> Unit
    ): HttpRequestBuilder.() -> Unit

    /**
     * Decrypts the incoming response.
     *
     * @param response The response to decrypt.
     * @return The decrypted response.
     */
    suspend fun decryptResponse(response: HttpResponse): HttpResponse?

    /**
     * Updates the auth token for the encryption service.
     *
     * @param orgId The organization ID associated with the token.
     * @param token The auth token to update.
     */
    fun updateAuthToken(orgId: Long, token: String)

    /**
     * Resets and reinitializes the crypt configuration.
     *
     * @param znApiConfig The configuration for the current environment.
     * @param baseUrl The base URL for which the configuration is being reset.
     */
    fun resetCryptConfig(znApiConfig: ZNApiConfig, baseUrl: String)

    /**
     * Clears all stored encryption data.
     */
    fun clearEncryptionData()

    /**
     * Constructs the base URL required for ZIAM-based crypt configuration.
     * This logic is specific to domain-based authentication patterns.
     *
     * @param urlConstructionModel The model containing environment and regional details.
     * @return The fully constructed base URL string.
     */
    fun getBaseUrlForZIAMCrypt(urlConstructionModel: UrlConstructionModel): String {
        // Only the base domain comes from the model; the other two format arguments are always
        // empty strings. An unrecognised apiMode selects an empty template, so callers get no URL
        // rather than a fallback host.
        val baseUrl = when (urlConstructionModel.apiMode) {
            "PRODUCTION" -> "https://%region%notebook.%base-domain%/"
            "DEV" -> "https://%region%notebookdev.%base-domain%"
            "PRE" -> "https://%region%prenotebook.%base-domain%/"
            "LOCAL" -> "https://%region%%variant%.%base-domain%/"
            else -> ""
        }.format("", urlConstructionModel.baseDomain, "")
        return baseUrl.removeSuffix("/")
    }
}
