/*
 * Wraps a shared Ktor HttpClient to send requests to the notebook API, with optional EDC payload
 * encryption. Each request method derives a per-call client from httpClient. When EDC is on and a
 * helper exists, that helper wraps the caller's request block before sending and decrypts the
 * response afterwards. Authenticated calls read tokens and app headers from ZNApiConfig at the
 * moment of the call. The verb methods go through baseMethod, which resolves a base URL with
 * getBaseUrl, while the upload/download methods take a full URL instead. The EDC helper is
 * resolved lazily, but the init block forces it during construction.
 */
package com.zoho.notebook_api_kit.di

import com.zoho.notebook_api_kit.UrlConstructionModel
import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.createEDCEncryptionHelper
import com.zoho.notebook_api_kit.encryption.EDCEncryptionHelper
import com.zoho.notebook_api_kit.extensions.ApiHeaders
import com.zoho.notebook_api_kit.extensions.DomainType
import com.zoho.notebook_api_kit.extensions.ResponseType
import com.zoho.notebook_api_kit.extensions.format
import com.zoho.notebook_api_kit.extensions.getHttpRequestBuilder
import com.zoho.notebook_api_kit.extensions.getHttpRequestBuilderForDynamicUrl
import com.zoho.notebook_api_kit.extensions.getHttpRequestBuilderForNoAuth
import io.ktor.client.HttpClient
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod

/**
 * Open so subclasses can add endpoint-specific calls. No request here is sent through httpClient
 * directly; each one goes through a client derived from it with config.
 */
open class BaseApiHelper(
    private val znApiConfig: ZNApiConfig,
    val httpClient: HttpClient,
    private val edcEncryptionHelper: EDCEncryptionHelper? = null
) {
    // Falls back to a platform helper only when EDC is enabled and none was supplied
    private val actualEdcHelper: EDCEncryptionHelper? by lazy {
        // A supplied helper is used even when isEDC is false. Every request path below also checks
        // isEDC, so such a helper stays idle for requests, though clearEncryptionData still
        // reaches it.
        edcEncryptionHelper ?: if (znApiConfig.isEDC) {
            createEDCEncryptionHelper(znApiConfig)
        } else null
    }

    /**
     * The token getters are suspend and are re-read on every request, so a token refreshed in the
     * config is picked up by the next call without rebuilding this helper.
     */
    private suspend fun getOAuthToken(): String? = znApiConfig.getOauthToken()
    private suspend fun getMDMToken(): String? = znApiConfig.getMdmToken()
    /**
     * These getters keep no copy: each read asks ZNApiConfig again, so config changes apply to the
     * next request.
     */
    private val apiHeaders: ApiHeaders get() = znApiConfig.apiHeaders
    private val urlConstruction: UrlConstructionModel? get() = znApiConfig.urlConstruction()
    private val userAgent: String get() = znApiConfig.userAgent
    private val syncRegistrationId: String? get() = znApiConfig.syncRegistrationId
    private val isUserHasEarlyAccess: Boolean get() = znApiConfig.isUserHasEarlyAccess

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the lazy delegate
     * above must stay declared before this block. Reading actualEdcHelper here forces its creation
     * during construction.
     */
    init {
        if (znApiConfig.isEDC && actualEdcHelper != null) {
            // Setup is best-effort: initializeEDCEncryption does nothing when orgId or the URL
            // construction is missing.
            initializeEDCEncryption()
        }
    }

    fun getZNApiConfig(): ZNApiConfig = znApiConfig

    /**
     * Thin wrapper over baseMethod. The isPrefix flag and the base URL resolved from domain and
     * apiVersion (default "api/v1/") are handed on to getHttpRequestBuilder, which builds the
     * final URL.
     */
    suspend fun getMethod(
        endPoint: String,
        isPrefix: Boolean = true,
        domain: DomainType = DomainType.BASE,
        apiVersion: String = "api/v1/",
        responseType: ResponseType = ResponseType.JSON,
        block: HttpRequestBuilder.() -> Unit,
    ): HttpResponse = baseMethod(
        httpMethod = HttpMethod.Get,
        endPoint = endPoint,
        isPrefix = isPrefix,
        domain = domain,
        apiVersion = apiVersion,
        responseType = responseType,
        block = block
    )

    /**
     * Same path as getMethod, but under EDC the block is wrapped by encryptRequestPayload with
     * POST, so the helper sees the verb.
     */
    suspend fun postMethod(
        endPoint: String,
        isPrefix: Boolean = true,
        domain: DomainType = DomainType.BASE,
        apiVersion: String = "api/v1/",
        responseType: ResponseType = ResponseType.JSON,
        block: HttpRequestBuilder.() -> Unit
    ): HttpResponse = baseMethod(
        httpMethod = HttpMethod.Post,
        endPoint = endPoint,
        isPrefix = isPrefix,
        domain = domain,
        apiVersion = apiVersion,
        responseType = responseType,
        block = block
    )

    /**
     * Same path as getMethod, sent as PUT.
     */
    suspend fun putMethod(
        endPoint: String,
        isPrefix: Boolean = true,
        domain: DomainType = DomainType.BASE,
        apiVersion: String = "api/v1/",
        responseType: ResponseType = ResponseType.JSON,
        block: HttpRequestBuilder.() -> Unit
    ): HttpResponse = baseMethod(
        httpMethod = HttpMethod.Put,
        endPoint = endPoint,
        isPrefix = isPrefix,
        domain = domain,
        apiVersion = apiVersion,
        responseType = responseType,
        block = block
    )

    /**
     * Same path as getMethod, sent as PATCH.
     */
    suspend fun patchMethod(
        endPoint: String,
        isPrefix: Boolean = true,
        domain: DomainType = DomainType.BASE,
        apiVersion: String = "api/v1/",
        responseType: ResponseType = ResponseType.JSON,
        block: HttpRequestBuilder.() -> Unit
    ): HttpResponse = baseMethod(
        httpMethod = HttpMethod.Patch,
        endPoint = endPoint,
        isPrefix = isPrefix,
        domain = domain,
        apiVersion = apiVersion,
        responseType = responseType,
        block = block
    )

    /**
     * Same path as getMethod, sent as DELETE.
     */
    suspend fun deleteMethod(
        endPoint: String,
        isPrefix: Boolean = true,
        domain: DomainType = DomainType.BASE,
        apiVersion: String = "api/v1/",
        responseType: ResponseType = ResponseType.JSON,
        block: HttpRequestBuilder.() -> Unit
    ): HttpResponse = baseMethod(
        httpMethod = HttpMethod.Delete,
        endPoint = endPoint,
        isPrefix = isPrefix,
        domain = domain,
        apiVersion = apiVersion,
        responseType = responseType,
        block = block
    )

    /**
     * endPoint is used as an absolute URL with no base URL lookup, and headersForUpload are passed
     * along with it. Encryption is always done against DomainType.BASE, and headers are logged
     * through Ktor's Logging plugin.
     */
    suspend fun postUploadDownloadMethod(
        endPoint: String,
        headersForUpload: Map<String, String>,
        responseType: ResponseType = ResponseType.JSON,
        block: HttpRequestBuilder.() -> Unit
    ): HttpResponse {
        val encryptedBlock = if (znApiConfig.isEDC && actualEdcHelper != null) {
            actualEdcHelper!!.encryptRequestPayload(HttpMethod.Post, DomainType.BASE, block)
        } else block

        // config yields a new client built from httpClient's settings, so installing Logging here
        // does not affect other calls.
        val client = httpClient.config {
            this.defaultConfiguration(responseType, znApiConfig, actualEdcHelper)
            install(Logging) { level = LogLevel.HEADERS }
        }

        // The trailing positional arguments are legal only because every named argument before
        // them sits in its own position, so reordering the named ones breaks compilation.
        val result = client.getHttpRequestBuilderForDynamicUrl(
            httpMethod = HttpMethod.Post,
            headersForUpload = headersForUpload,
            url = endPoint,
            authToken = getOAuthToken(),
            mdmToken = getMDMToken(),
            registrationId = syncRegistrationId,
            userAgent,
            encryptedBlock
        )

        return if (znApiConfig.isEDC && actualEdcHelper != null) {
            // A null from decryptResponse falls back to the undecrypted response.
            actualEdcHelper!!.decryptResponse(result) ?: result
        } else result
    }

    /**
     * Builds a GET but does not execute it; the caller runs the returned HttpStatement. Tokens are
     * read now, so a statement run later still carries these values.
     */
    suspend fun prepareGet(
        url: String, responseType: ResponseType = ResponseType.JSON, domainType: DomainType,
        block: HttpRequestBuilder.() -> Unit
    ): HttpStatement {
        val encryptedBlock = if (znApiConfig.isEDC && actualEdcHelper != null) {
            actualEdcHelper!!.encryptRequestPayload(HttpMethod.Get, domainType, block)
        } else block

        // Both tokens are read before the checks. A missing or empty OAuth token throws
        // IllegalArgumentException here, before any request is made, while a null MDM token is
        // allowed.
        val oAuthToken = getOAuthToken()
        val mdmToken = getMDMToken()

        require(!oAuthToken.isNullOrEmpty()) { "oAuth token cannot be null" }
        require(url.isNotEmpty()) { "Base URL cannot be empty" }

        val client = httpClient.config {
            defaultConfiguration(responseType, znApiConfig, actualEdcHelper )
            install(Logging) { level = LogLevel.HEADERS }
        }

        // Order matters: the caller's block runs first, url() then replaces any URL it set, the
        // headers are appended to its own, and method is forced to GET last.
        val requestBuilder = HttpRequestBuilder().apply {
            encryptedBlock.invoke(this)
            url(url)
            addRequestHeaders(headersBuilder = headers, oauthToken = oAuthToken, znApiConfig.apiHeaders, mdmToken)
            method = HttpMethod.Get
        }

        return HttpStatement(requestBuilder, client)
    }

    // Returns a request builder block carrying the SSE URL and auth headers
    suspend fun prepareSSE(
        endPoint: String,
        isPrefix: Boolean = true,
        domain: DomainType = DomainType.BASE,
        apiVersion: String = "api/v1/",
        block: HttpRequestBuilder.() -> Unit = {}
    ): HttpRequestBuilder.() -> Unit {
        // Tokens, headers and base URL are captured now, and the returned lambda reuses them every
        // time it runs, so a token refreshed later is not seen.
        val oAuthToken = getOAuthToken()
        val mdmToken = getMDMToken()
        val apiHeaders = this.apiHeaders
        val endPointUrl = getBaseUrl(domain, apiVersion)

        require(!oAuthToken.isNullOrEmpty()) { "oAuth token cannot be null" }
        // The base URL may be null only when isPrefix is false, because then endPoint is used as
        // the full URL.
        require(!isPrefix || endPointUrl != null) { "Base URL cannot be null" }

        return {
            block()
            url(if (isPrefix) endPointUrl + endPoint else endPoint)
            addRequestHeaders(this.headers, oAuthToken, apiHeaders, mdmToken)
        }
    }

    /**
     * Same flow as postUploadDownloadMethod, but sent as PUT.
     */
    suspend fun putUploadDownloadMethod(
        endPoint: String,
        headersForUpload: Map<String, String>,
        responseType: ResponseType = ResponseType.JSON,
        block: HttpRequestBuilder.() -> Unit
    ): HttpResponse {
        val encryptedBlock = if (znApiConfig.isEDC && actualEdcHelper != null) {
            actualEdcHelper!!.encryptRequestPayload(HttpMethod.Put, DomainType.BASE, block)
        } else block

        val client = httpClient.config {
            defaultConfiguration(responseType, znApiConfig, actualEdcHelper)
            install(Logging) { level = LogLevel.HEADERS }
        }

        val result = client.getHttpRequestBuilderForDynamicUrl(
            httpMethod = HttpMethod.Put,
            headersForUpload = headersForUpload,
            url = endPoint,
            authToken = getOAuthToken(),
            mdmToken = getMDMToken(),
            registrationId = syncRegistrationId,
            userAgent, encryptedBlock
        )

        return if (znApiConfig.isEDC && actualEdcHelper != null) {
            actualEdcHelper!!.decryptResponse(result) ?: result
        } else result
    }

    /**
     * No encryption wrapping, tokens or app headers here, and the response is returned without
     * decryption, although defaultConfiguration still receives the helper.
     */
    suspend fun getMethodNoAuth(
        endPoint: String, responseType: ResponseType = ResponseType.JSON,
        block: HttpRequestBuilder.() -> Unit
    ): HttpResponse {
        val client = httpClient.config {
            defaultConfiguration(responseType, znApiConfig, actualEdcHelper)
        }

        return client.getHttpRequestBuilderForNoAuth(
            httpMethod = HttpMethod.Get,
            url = endPoint,
            block = block
        )
    }

    /**
     * Like the other upload/download paths, but without the Logging plugin and without extra
     * upload headers.
     */
    suspend fun getUploadDownloadMethod(
        endPoint: String, responseType: ResponseType = ResponseType.JSON,
        block: HttpRequestBuilder.() -> Unit
    ): HttpResponse {
        val encryptedBlock = if (znApiConfig.isEDC && actualEdcHelper != null) {
            actualEdcHelper!!.encryptRequestPayload(HttpMethod.Get, DomainType.BASE, block)
        } else block

        val client = httpClient.config {
            defaultConfiguration(responseType, znApiConfig, actualEdcHelper)
        }

        val result = client.getHttpRequestBuilderForDynamicUrl(
            httpMethod = HttpMethod.Get,
            url = endPoint,
            authToken = getOAuthToken(),
            mdmToken = getMDMToken(),
            registrationId = syncRegistrationId,
            userAgent = userAgent, block = encryptedBlock
        )

        return if (znApiConfig.isEDC && actualEdcHelper != null) {
            actualEdcHelper!!.decryptResponse(result) ?: result
        } else result
    }

    /**
     * Uses append, so a header the caller's block already set, such as Authorization, ends up with
     * two values. The token is sent exactly as given, with no scheme prefix added here, and any
     * optional value that is null simply omits its header.
     */
    private fun addRequestHeaders(
        headersBuilder: HeadersBuilder,
        oauthToken: String,
        apiHeaders: ApiHeaders,
        mdmToken: String?
    ) {
        headersBuilder.apply {
            append(HttpHeaders.Connection, "Keep-Alive")
            append(HttpHeaders.UserAgent, userAgent)
            append(HttpHeaders.Authorization, oauthToken)
            syncRegistrationId?.let { append("X-ZOHO-Request-From", it) }
            apiHeaders.xVersionNumber?.let { append("X-VERSION-NO", it) }
            apiHeaders.xVersionCode?.let { append("X-VERSION-CODE", it) }
            apiHeaders.xPlatform?.let { append("X-PLATFORM", it) }
            mdmToken?.let { append("X-MDM-Token", it) }
            // The Cookie header is added only for early-access users.
            if (isUserHasEarlyAccess) {
                append(HttpHeaders.Cookie, "ZN_BU=1")
            }
        }
    }

    /**
     * Returns null when no URL construction is set, or when apiMode matches no branch for the
     * requested domain. prepareSSE rejects that null when prefixing.
     */
    fun getBaseUrl(domain: DomainType, apiVersion: String): String? {
        val model = urlConstruction ?: return null
        // A base domain that carries its scheme is a whole origin (a server on this machine).
        if (model.baseDomain.contains("://")) {
            return model.baseDomain.trimEnd('/') + "/" + if (domain == DomainType.BASE) apiVersion else ""
        }
        var baseDomain = model.baseDomain
        val isPrefix = model.isPrefixed
        var region = model.location
        val variant = model.variant

        // The when is an expression, so it must cover every DomainType, and adding an enum value
        // requires a branch here.
        return when (domain) {
            DomainType.BASE -> {
                // An empty base domain falls back to a fixed default. When isPrefixed is false the
                // region is blanked, so nothing is put before the service name in the host.
                if (baseDomain.isEmpty()) baseDomain = "zoho.com"
                if (!isPrefix) region = ""
                // apiMode is matched against exact uppercase strings, and any other value yields
                // null. CSEZ ignores the configured base domain and uses a fixed one.
                when (model.apiMode) {
                    "PRODUCTION" -> "https://%region%notebook.%base-domain%/%version%".format(
                        region,if (baseDomain.isEmpty()) "zoho.com" else baseDomain,
                        apiVersion
                    )

                    "DEV" -> "https://%region%notebookdev.%base-domain%/%version%".format(
                        region, baseDomain, apiVersion
                    )
                    "PRE" -> "https://%region%prenotebook.%base-domain%/%version%".format(
                        region, if (baseDomain.isEmpty()) "zoho.com" else baseDomain, apiVersion
                    )
                    "CSEZ" -> "https://%region%devbox-01.%base-domain%/%version%".format(
                        region, "internal.example", apiVersion
                    )
                    "LOCAL" -> {
                        // This local domain shadows the parameter inside the LOCAL branch. An
                        // empty variant falls back to a fixed host label.
                        val domain = if (baseDomain.isEmpty()) "localdev.example" else baseDomain
                        val variantStr = if (variant.isEmpty()) "notebookapi" else variant
                        "https://%region%%variant%.%base-domain%/%version%".format(region, variantStr, domain, apiVersion)
                    }
                    else -> null
                }
            }

            // UDS URLs end at the host with "/" and carry no version path; apiVersion is passed to
            // format but has no placeholder in these templates. There is no DEV branch, so DEV
            // gives null here, and LOCAL uses a fixed domain regardless of the configured one.
            DomainType.UDS -> {
                if (baseDomain.isEmpty()) baseDomain = "zoho.com"
                if (!isPrefix) region = ""
                when (model.apiMode) {
                    "PRODUCTION" ->
                        "https://%region%download.%base-domain%/".format(
                            region, if (baseDomain.isEmpty()) "zoho.com" else baseDomain, apiVersion
                        )

                    "PRE" ->
                        "https://%region%predownload.%base-domain%/".format(
                            region, if (baseDomain.isEmpty()) "zoho.com" else baseDomain, apiVersion
                        )

                    "LOCAL" -> {
                        "https://%region%download.%base-domain%/".format(
                            region, "localdev.example", apiVersion
                        )
                    }
                    else -> null
                }
            }

            // Every CONTACT mode uses the same template, so apiMode only decides between that URL
            // and null for unknown modes.
            DomainType.CONTACT -> {
                if (baseDomain.isEmpty()) baseDomain = "zoho.com"
                if (!isPrefix) region = ""
                when (model.apiMode) {
                    "PRODUCTION" ->
                        "https://%region%contacts.%base-domain%/".format(region, baseDomain, apiVersion)

                    "DEV" ->
                        "https://%region%contacts.%base-domain%/".format(region, baseDomain, apiVersion)

                    "PRE" ->
                        "https://%region%contacts.%base-domain%/".format(region, baseDomain, apiVersion)

                    "LOCAL" ->
                        "https://%region%contacts.%base-domain%/".format(region, baseDomain, apiVersion)
                    else -> null
                }
            }
        }
    }

    /**
     * Central path for the verb methods. It wraps the block for EDC, derives a per-call client,
     * and sends through getHttpRequestBuilder with tokens, headers and base URL all read at this
     * moment, then decrypts the response. A null base URL is passed through as it is.
     */
    private suspend fun baseMethod(
        httpMethod: HttpMethod,
        endPoint: String,
        block: HttpRequestBuilder.() -> Unit,
        isPrefix: Boolean,
        domain: DomainType,
        apiVersion: String,
        responseType: ResponseType
    ): HttpResponse {
        // Wrapping happens before the client is built, so the helper receives the verb and domain
        // of this particular call.
        val encryptedBlock = if (znApiConfig.isEDC && actualEdcHelper != null) {
            actualEdcHelper!!.encryptRequestPayload(httpMethod, domain, block)
        } else block

        val client = httpClient.config {
            defaultConfiguration(responseType, znApiConfig, actualEdcHelper)
        }

        val result = client.getHttpRequestBuilder(
            isUserHasEarlyAccess = isUserHasEarlyAccess,
            httpMethod = httpMethod,
            endPoint = endPoint,
            isPrefix = isPrefix,
            authToken = getOAuthToken(),
            mdmToken = getMDMToken(),
            apiHeaders = apiHeaders,
            registrationId = syncRegistrationId,
            baseUrl = getBaseUrl(domain, apiVersion),
            userAgent = userAgent,
            block = encryptedBlock
        )

        return if (znApiConfig.isEDC && actualEdcHelper != null) {
            actualEdcHelper!!.decryptResponse(result) ?: result
        } else result
    }

    /**
     * Open so subclasses can clear their own state as well. The log line is written even when no
     * helper exists.
     */
    open fun clearEncryptionData() {
        actualEdcHelper?.clearEncryptionData()
        znApiConfig.log("EDC", "Encryption data cleared")
    }

    /**
     * Called only from the init block. It needs orgId above zero and a URL construction; otherwise
     * this path leaves encryption uninitialized.
     */
    private fun initializeEDCEncryption() {
        val orgId = znApiConfig.orgId
        val urlConstruction = znApiConfig.urlConstruction()

        if (orgId > 0 && urlConstruction != null && actualEdcHelper != null) {
            val baseUrl = actualEdcHelper!!.getBaseUrlForZIAMCrypt(urlConstruction)
            actualEdcHelper!!.initializeEncryption(znApiConfig, baseUrl)
        }
    }

    /**
     * Precondition: with isEDC on, both a helper and a URL construction must exist, since the !!
     * operators throw NullPointerException otherwise. Unlike the init path, it does not check
     * orgId, and it calls resetCryptConfig rather than initializeEncryption.
     */
    fun initializeEncryptionIfNeed() {
        if (znApiConfig.isEDC) {
            val urlConstruction = znApiConfig.urlConstruction()
            val baseUrl = actualEdcHelper!!.getBaseUrlForZIAMCrypt(urlConstruction!!)
            actualEdcHelper?.resetCryptConfig(znApiConfig, baseUrl)
        }
    }
}
