/*
 * Encrypts outgoing Ktor requests and decrypts responses through a PayloadEncryptionUtil, but only
 * when the config's isEDC flag is set. encryptRequestPayload returns a new builder block that
 * first runs the caller's block and then rewrites the URL, body and WAF headers according to the
 * HTTP method and the kind of body. Multipart bodies are serialized, parsed again into an OkHttp
 * MultipartBody so they can be encrypted, and then turned back into Ktor byte content. The util
 * instance comes either from initializeEncryption or from lazy creation based on the org id and
 * URL model, and token updates, clearing and decryption all share that one field. decryptResponse
 * passes responses through unchanged until that field is set, and each successful decryption also
 * stores the plain text in decryptedContent.
 */
package com.zoho.notebook_api_kit.encryption

import android.content.Context
import com.zoho.notebook_api_kit.UrlConstructionModel
import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.extensions.DomainType
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.content.ByteArrayContent
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.availableForRead
import io.ktor.utils.io.readFully
import io.ktor.utils.io.writeFully
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * AndroidEDCEncryptionHelper - Android-specific implementation for EDC
 * This class handles encryption, decryption, and request modification using PayloadEncryptionUtil
 */
class AndroidEDCEncryptionHelper(
    private val context: Context,
    private val znApiConfig: ZNApiConfig
) : EDCEncryptionHelper {

    /**
     * Stays null until initializeEncryption or the lazy path below sets it, and any later call
     * replaces it; resetCryptConfig does nothing while it is null.
     */
    var payloadEncryptionUtil: PayloadEncryptionUtil? = null
    /**
     * Records the base URL given to the most recent getInstance call made by this class.
     */
    private var lastBaseUrl: String = ""
    /**
     * Holds the UTF-8 text of the last response this helper decrypted, and only this class can
     * write it.
     */
    var decryptedContent: String? = null
        private set
    /**
     * Delegates to the interface default; the lazy initialization below uses it to build the base
     * URL it passes to getInstance.
     */
    override fun getBaseUrlForZIAMCrypt(model: UrlConstructionModel): String {
        return super.getBaseUrlForZIAMCrypt(model)
    }

    /**
     * Initialize PayloadEncryptionUtil when encryption is needed
     */
    override fun initializeEncryption(znApiConfig: ZNApiConfig, baseUrl: String) {
        // Each call replaces the current util, and getInstance receives the config passed to this
        // method rather than the one held by this helper.
        lastBaseUrl = baseUrl
        payloadEncryptionUtil = PayloadEncryptionUtil.getInstance(context, znApiConfig, baseUrl)
    }

    /**
     * Ensure PayloadEncryptionUtil is initialized before use
     */
    private fun ensurePayloadEncryptionUtil(): PayloadEncryptionUtil? {
        // The lazy path runs only while no util exists, so an instance that is already set is
        // returned as it is, even if the org id or URLs have changed since.
        if (payloadEncryptionUtil == null) {
            val orgId = znApiConfig.orgId
            val urlModel = znApiConfig.urlConstruction()

            // A positive org id and a non-null URL model are both required; otherwise the result
            // is null and callers skip their work (requests go out unencrypted, token updates and
            // clearing do nothing).
            return if (orgId > 0 && urlModel != null) {
                // The base URL is derived from the config's URL model, so lazy creation needs no
                // base URL from the caller.
                val queryBaseUrl = getBaseUrlForZIAMCrypt(urlModel)
                    payloadEncryptionUtil =
                        PayloadEncryptionUtil.getInstance(context, znApiConfig, queryBaseUrl)
                    lastBaseUrl = queryBaseUrl
                this.payloadEncryptionUtil
            } else {
                null
            }
        }
        return payloadEncryptionUtil
    }

    /**
     * Reset cryptConfig
     */
    override fun resetCryptConfig(znApiConfig: ZNApiConfig, baseUrl: String) {
        // Only forwards to an existing util and never creates one, unlike updateAuthToken and
        // clearEncryptionData.
        payloadEncryptionUtil?.resetCryptConfig(znApiConfig, baseUrl)
    }

    /**
     * Update authentication token
     */
    override fun updateAuthToken(orgId: Long, token: String) {
        // May create the util as a side effect when it is still null and the config allows it.
        val util = ensurePayloadEncryptionUtil()
        util?.updateAuthToken(orgId, token)
    }

    override fun clearEncryptionData() {
        // The clearing call runs inside runBlocking, so the calling thread waits until it
        // finishes; with no util available nothing is cleared.
        ensurePayloadEncryptionUtil()?.let { util ->
            runBlocking {
                clearEncryptionData(util)
            }
        }
    }

    /**
     * Naive byte search that returns the first index at or after fromIndex where pattern occurs in
     * full, or -1. For example, array "ab--x" with pattern "--" from 0 gives 2, while an empty
     * pattern returns fromIndex itself.
     */
    private fun indexOf(array: ByteArray, pattern: ByteArray, fromIndex: Int = 0): Int {
        if (pattern.isEmpty()) {
            return fromIndex
        }

        // A start past the end returns -1 without looping; when the pattern is longer than the
        // bytes that remain, the range below is empty and the result is also -1.
        if (fromIndex >= array.size) {
            return -1
        }

        for (i in fromIndex..(array.size - pattern.size)) {
            var found = true
            for (j in pattern.indices) {
                if (array[i + j] != pattern[j]) {
                    found = false
                    break
                }
            }
            if (found) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns either the caller's block unchanged or a wrapping lambda. Only the token update
     * happens now; all URL, body and header rewriting waits until the returned block is applied to
     * a builder.
     */
    override suspend fun encryptRequestPayload(
        method: HttpMethod,
        domain: DomainType,
        block: HttpRequestBuilder.() -> Unit
    ): HttpRequestBuilder.() -> Unit {
        // Without EDC the request is built exactly as the caller specified.
        if (!znApiConfig.isEDC) {
            return block
        }

        // Skip encryption for Contacts and UDS domains
        if (domain == DomainType.CONTACT || domain == DomainType.UDS) {
            return block
        }

        // When no util can be obtained (org id not positive or no URL model), the request is sent
        // unencrypted.
        val payloadEncryptionUtil = ensurePayloadEncryptionUtil()
        if (payloadEncryptionUtil == null) {
            return block
        }

        // Update auth token before encryption
        val orgId = znApiConfig.orgId
        val token = znApiConfig.getOauthToken()
        // The token is refreshed only when both the org id and the token are valid; otherwise
        // encryption goes ahead with whatever token the util already holds.
        if (orgId > 0 && token != null) {
            payloadEncryptionUtil.updateAuthToken(orgId, token)
        }
        // block() must run first so that the URL, query parameters and body set by the caller
        // exist before they are read and replaced.
        return {
            block()
            when (method) {
                HttpMethod.Get -> {
                    val delimiterIndex = url.build().toString().indexOf("?")
                    val query = if (delimiterIndex >= 0) url.build().toString().substring(delimiterIndex+1) else ""
                    val parameters = mutableMapOf<String,String>()
                    val parts = query.split("&")
                    for (part in parts) {
                        // Pieces without "=" are skipped, and limit 2 keeps any later "=" in the
                        // value, so "k=a=b" maps k to "a=b".
                        if(part.contains("=")){
                        val keyValue = part.split("=", limit = 2)
                            parameters[keyValue[0]] = keyValue[1]
                    }}


                   // With a query, the encrypted query replaces the plain one. Without a query, a
                   // dummy payload is encrypted only to obtain a WAF key for the headers.
                   if(query.isNotEmpty()){
                        // The builder lambda cannot suspend, so runBlocking blocks the building
                        // thread until the encryption finishes.
                        val encryptedResult = runBlocking {
                            encryptQuery(payloadEncryptionUtil, query)
                        }

                        encryptedResult?.let {
                            val wafKey = it.header
                            // Replace the query string with the encrypted one
                            try {
                                // Clearing the parameters and rebuilding the URL text removes the
                                // plain query before "?" and the encrypted body are appended, so
                                // ".../p?a=1" becomes ".../p?" followed by the ciphertext.
                                url.parameters.clear()
                                val url1 = url.build().toString()
                                url(url1 + "?" + it.body)
                            } catch (e: Exception) {
                                // Ignore errors
                            }
                            // The headers are appended whether or not the URL rewrite above
                            // succeeded; the key is always added here because the result's header
                            // is non-null.
                            appendWafHeadersRequired(wafKey, payloadEncryptionUtil, headers)
                        }
                    }else {
                        // No query: get the WAF headers from dummy data
                        val encryptedResult = runBlocking {
                            encryptDummyPayload(payloadEncryptionUtil)
                        }
                        appendWafHeadersOptional(encryptedResult?.header, payloadEncryptionUtil, headers)
                   }
                }
                // Other methods, such as HEAD, fall through to the empty branch and are sent
                // unchanged.
                HttpMethod.Delete, HttpMethod.Post, HttpMethod.Put, HttpMethod.Patch -> {
                    // A null body leaves the request untouched, including its query string.
                    if (body != null) {
                        val delimiterIndex = url.build().toString().indexOf("?")
                        val query = if (delimiterIndex >= 0) url.build().toString().substring(delimiterIndex+1) else ""
                        // Safe cast: a raw String body gives null here and is handled by the
                        // String check in the last branch.
                        val outgoingContent = body as? OutgoingContent

                        // The order of these branches matters, because MultiPartFormDataContent is
                        // itself a WriteChannelContent and would otherwise match the second
                        // branch.
                        when {
                            // 1) Multipart — OkHttp path
                            outgoingContent is MultiPartFormDataContent -> {
                                try {
                                    // Read multipart form data bytes from Ktor
                                    val multipartBytes = runBlocking {
                                        // The builder and the content are passed in, and a null
                                        // result skips encryption for this request.
                                        multipartBytesOne(this, outgoingContent)
                                    }

                                    val okHttpMultipart = multipartBytes?.let {
                                        // The content's own type is passed because it carries the
                                        // boundary parameter that the parser needs.
                                        convertMultipartBytesToOkHttp(it, outgoingContent.contentType)
                                    }


                                    val encryptedResult = runBlocking {
                                        // The query is passed along so that the result can also
                                        // carry encrypted URL parameters.
                                        okHttpMultipart?.let { encryptedResultOne(payloadEncryptionUtil, query, it) }
                                    }

                                    encryptedResult?.let { result ->
                                        val wafKey = result.header
                                        val okHttpBody = result.body
                                        val encryptedParams = result.encryptedParams

                                        // The URL is rewritten only when encrypted parameters come
                                        // back; otherwise the original query stays in place.
                                        if (!encryptedParams.isNullOrEmpty()) {
                                            try {
                                                url.parameters.clear()
                                                val url1 = url.build().toString()
                                                url(url1 + "?" + encryptedParams)
                                            } catch (e: Exception) {
                                                znApiConfig.log("EDC_MULTIPART_LOG", "ERROR updating URL for multipart: ${e.stackTraceToString()}")
                                            }
                                        }

                                        // With no encrypted body, the original multipart body
                                        // stays and no WAF headers are added.
                                        if (okHttpBody != null) {
                                            // Failures during serialization propagate to the outer
                                            // catch, which logs them and leaves the request with
                                            // any URL change already made.
                                            val bodyBytes = convertOkHttpRequestBodyToBytes(okHttpBody)
                                            val previewLimit = 200
                                            val contentPreview = bodyBytes.sliceArray(0 until minOf(previewLimit, bodyBytes.size))
                                            val invalidChars = bodyBytes.filter { byte ->
                                                val char = byte.toInt().toChar()
                                                !(char.isLetterOrDigit() || char in listOf('+', '/', '=') || char.isWhitespace())
                                            }
                                            if (invalidChars.isEmpty()) {
                                                // body should be encrypted
                                            }
                                            // Uses the content type declared by the encrypted
                                            // OkHttp body, falling back to multipart/form-data, so
                                            // the Ktor body goes out with that type.
                                            val bodyContentType = okHttpBody.contentType()?.toString()
                                                ?: "multipart/form-data"
                                            val ktorContentType = io.ktor.http.ContentType.parse(
                                                bodyContentType
                                            )
                                            val ktorBody = io.ktor.http.content.ByteArrayContent(
                                                bytes = bodyBytes,
                                                contentType = ktorContentType
                                            )
                                            // Replaces the original multipart content with the
                                            // encrypted bytes.
                                            setBody(ktorBody)
                                            appendWafHeadersOptional(wafKey, payloadEncryptionUtil, headers)
                                        }
                                    }
                                } catch (e: Exception) {
                                    znApiConfig.log("EDC_MULTIPART_LOG:", "Exception during multipart encryption: ${e.stackTraceToString()}")
                                }
                            }

                            // 2) Multipart with WriteChannelContent
                            outgoingContent is io.ktor.http.content.OutgoingContent.WriteChannelContent && outgoingContent.contentType?.match(io.ktor.http.ContentType.MultiPart.Any) == true -> {
                                try {
                                    val multipartBytes = runBlocking {
                                        multipartBytesTwo(this, outgoingContent)
                                    }

                                    val contentType = outgoingContent.contentType
                                    val okHttpMultipart = multipartBytes?.let {
                                        // The boundary is read from this content type, so without
                                        // one there is nothing to parse.
                                        if (contentType != null) convertMultipartBytesToOkHttp(it, contentType) else null
                                    }

                                    val encryptedResult = runBlocking {
                                        okHttpMultipart?.let { encryptedResultTwo(payloadEncryptionUtil, query, it) }
                                    }

                                    encryptedResult?.let { result ->
                                        val wafKey = result.header
                                        val okHttpBody = result.body
                                        val encryptedParams = result.encryptedParams

                                        if (!encryptedParams.isNullOrEmpty()) {
                                            try {
                                                url.parameters.clear()
                                                val url1 = url.build().toString()
                                                url(url1 + "?" + encryptedParams)
                                            } catch (e: Exception) {
                                                // Ignore errors
                                            }
                                        }

                                        if (okHttpBody != null) {
                                            val bodyBytes = convertOkHttpRequestBodyToBytes(okHttpBody)
                                            val previewLimit2 = 200
                                            val contentPreview2 = bodyBytes.sliceArray(0 until minOf(previewLimit2, bodyBytes.size))
                                            val invalidChars = bodyBytes.filter { byte ->
                                                val char = byte.toInt().toChar()
                                                !(char.isLetterOrDigit() || char in listOf('+', '/', '=') || char.isWhitespace())
                                            }
                                            if (invalidChars.isEmpty()) {
                                                // body should be encrypted
                                            }
                                            val bodyContentType =
                                                okHttpBody.contentType()?.toString()
                                                    ?: "multipart/form-data"
                                            val ktorContentType = io.ktor.http.ContentType.parse(
                                                bodyContentType
                                            )
                                            // The encrypted bytes replace the channel content
                                            // under the encrypted body's own content type.
                                            setBody(ByteArrayContent(bodyBytes, ktorContentType))
                                            appendWafHeadersOptional(wafKey, payloadEncryptionUtil, headers)
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Ignore errors
                                }
                            }

                            // 3) Non-multipart (JSON/string body) — multipart path is handled above
                            else -> {
                                // Other bodies are drained into a byte array: channel content
                                // directly, string bodies as UTF-8, any other content by writing
                                // it into a ByteChannel; a read failure yields null and takes the
                                // query-only path.
                                val originalBytes = if (outgoingContent is io.ktor.http.content.OutgoingContent.WriteChannelContent) {
                                    // Channel content is drained into memory by readBodyBytes
                                    // before it is encrypted.
                                    runBlocking {
                                        readBodyBytes(outgoingContent)
                                    }
                                } else if (body is String) {
                                    (body as String).toByteArray(Charsets.UTF_8)
                                } else {
                                    // Read the body bytes through a channel
                                    try {
                                        // autoFlush makes the written bytes readable at once. The
                                        // cast accepts only ByteArrayContent, so any other body,
                                        // or one that is not OutgoingContent at all, throws inside
                                        // the try and yields null.
                                        val channel = io.ktor.utils.io.ByteChannel(autoFlush = true)
                                        runBlocking {
                                            channel.writeFully((outgoingContent as OutgoingContent.ByteArrayContent).bytes())
                                        }
                                        // The array is sized from availableForRead after the full
                                        // write, so the whole payload is read back.
                                        val bytes = ByteArray(channel.availableForRead)
                                        runBlocking {
                                            channel.readFully(bytes)
                                        }
                                        bytes
                                    } catch (e: Exception) {
                                        null
                                    }
                                }

                                if (originalBytes != null) {
                                    // An empty body string leads to no change at all: the query
                                    // stays plain and no headers are added.
                                    val bodyString = String(originalBytes, Charsets.UTF_8)

                                    if (bodyString.isNotEmpty()) {
                                        val encryptedResult = runBlocking {
                                            // The query and the body are encrypted together, and
                                            // both come back in the result's encryptedMap.
                                            encryptBody(payloadEncryptionUtil, query, bodyString)
                                        }

                                        encryptedResult?.let { write ->
                                            val wafKey = write.header
                                            val encryptedMap = write.encryptedMap
                                            // The key "requestBody" holds the ciphertext, and an
                                            // empty string is used if it is missing.
                                            val encrypted = encryptedMap?.get("requestBody") ?: ""
                                            var queryString = ""
                                            // The encrypted query is looked up only when the
                                            // original URL had one, so "queryString" is ignored
                                            // otherwise.
                                            if (query.isNotEmpty()) {
                                                queryString = write.encryptedMap?.get("queryString") ?: ""
                                            }

                                            if (queryString.isNotEmpty()) {
                                                try {
                                                    url.parameters.clear()
                                                    val url1 = url.build().toString()
                                                    url(url1 + "?" + queryString)
                                                } catch (e: Exception) {
                                                    znApiConfig.log("EDC_MULTIPART_LOG:", "ERROR updating URL for non-multipart: ${e.message}")
                                                }
                                            }

                                            // The body becomes the encrypted string, or "" when
                                            // the map lacked "requestBody".
                                            setBody(encrypted)
                                            appendWafHeadersOptional(wafKey, payloadEncryptionUtil, headers)
                                        }
                                    }
                                } else {
                                    // Reached when the body bytes could not be read; only the
                                    // query, if any, is encrypted.
                                    if (query.isNotEmpty()) {
                                        // No body but query parameters: encrypt the query
                                        val encryptedResult = runBlocking {
                                            // Like the GET path, the result's body replaces the
                                            // query and its header becomes the required WAF key.
                                            encryptQueryAgain(payloadEncryptionUtil, query)
                                        }
                                        encryptedResult?.let { write ->
                                            val wafKey = write.header
                                            try {
                                                url.parameters.clear()
                                                val url1 = url.build().toString()
                                                url(url1 + "?" + write.body)
                                            } catch (e: Exception) {
                                                znApiConfig.log("EDC_MULTIPART_LOG:", "ERROR updating URL for DELETE: ${e.message}")
                                            }
                                            // The key is appended unconditionally, whether or not
                                            // the URL update above succeeded.
                                            appendWafHeadersRequired(wafKey, payloadEncryptionUtil, headers)
                                        }
                                    } else {
                                        // No body and no query parameters: get the WAF headers from dummy data
                                        val dummyResult = runBlocking {
                                            // The dummy encryption exists only to obtain a WAF
                                            // key, and a null result still lets the WAF id header
                                            // through.
                                            encryptDummyPayloadSecond(payloadEncryptionUtil)
                                        }
                                        appendWafHeadersOptional(dummyResult?.header, payloadEncryptionUtil,headers)
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Always appends the key, and appends the id only when the util reports one; callers use this
     * when their result's header is typed non-null.
     */
    private fun appendWafHeadersRequired(
        wafKey: String,
        payloadEncryptionUtil: PayloadEncryptionUtil,
        headers: HeadersBuilder
    ) {
        headers.append("waf-encryption-key", wafKey)
        payloadEncryptionUtil.getWafId()?.let { wafId ->
            headers.append("waf-encryption-id", wafId)
        }
    }

    /**
     * Appends each header only when its value is non-null, so a missing key still allows the id
     * header.
     */
    private fun appendWafHeadersOptional(
        wafKey: String?,
        payloadEncryptionUtil: PayloadEncryptionUtil,
        headers: HeadersBuilder
    ) {
        wafKey?.let {
            headers.append("waf-encryption-key", it)
        }
        payloadEncryptionUtil.getWafId()?.let { wafId ->
            headers.append("waf-encryption-id", wafId)
        }
    }

    /**
     * Convert Ktor multipart bytes back to okhttp3.MultipartBody for PayloadEncryptionUtil
     */
    private fun convertMultipartBytesToOkHttp(bytes: ByteArray, contentType: io.ktor.http.ContentType): okhttp3.MultipartBody {
        // Extract boundary from Content-Type header
        val boundary = contentType.parameter("boundary") ?: "----WebKitFormBoundary7MA4YWxkTrZu0gW"
        // Each boundary line starts with "--" and the boundary value; ISO-8859-1 keeps one byte
        // per character. A fixed literal is used when the content type has no boundary parameter.
        val boundaryMarker = "--$boundary".toByteArray(Charsets.ISO_8859_1)

        // Builder() picks its own random boundary, so the rebuilt body does not reuse the original
        // one.
        val multipartBuilder = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)

        // Find all parts by searching for boundary markers
        var searchFrom = 0

        // Each pass parses one part that begins at a boundary marker and moves searchFrom to the
        // next marker; any marker or delimiter that cannot be found ends the loop with the parts
        // collected so far.
        while (searchFrom < bytes.size) {
            // Find next boundary marker
            val boundaryStart = indexOf(bytes, boundaryMarker, searchFrom)
            if (boundaryStart == -1) {
                break
            }

            // Index of the first byte after the marker, where the rest of the boundary line
            // begins.
            val afterBoundary = boundaryStart + boundaryMarker.size

            // Check if this is the ending boundary (--boundary--)
            val crlfAfterBoundary = "\r\n".toByteArray(Charsets.UTF_8)
            // Finds the end of the boundary line, after which the part's header block starts.
            val nextCrlf = indexOf(bytes, crlfAfterBoundary, afterBoundary)
            if (nextCrlf == -1) {
                break
            }

            // Check if it's the final boundary (ends with --)
            if (bytes.size > nextCrlf + 4) {
                // Reads the two bytes right after that line ending, and "--" there ends the loop.
                // When the closing "--boundary--" is the last thing in the bytes, no CRLFCRLF
                // follows it, so the header search below ends the loop instead.
                val nextChar = String(bytes, nextCrlf + 2, 2, Charsets.ISO_8859_1)
                if (nextChar == "--") {
                    // Final boundary, we're done
                    break
                }
            }

            // Found a part - find where headers end (double CRLF)
            val headerStart = nextCrlf + 2 // Skip the CRLF after boundary
            val crlfCrlf = "\r\n\r\n".toByteArray(Charsets.UTF_8)
            // The blank line (CRLFCRLF) separates the part's headers from its content.
            val headerEnd = indexOf(bytes, crlfCrlf, headerStart)
            if (headerEnd == -1) {
                break
            }

            // Extract headers
            val headersBytes = bytes.sliceArray(headerStart until headerEnd)
            // Headers are decoded as ISO-8859-1 so that each byte maps to exactly one character.
            val partHeaders = String(headersBytes, Charsets.ISO_8859_1)

            // Find where part content ends (next boundary)
            val contentStart = headerEnd + 4 // Skip the CRLFCRLF
            // The content runs up to the next marker minus the two CRLF bytes before it, so
            // "hi\r\n--b" yields "hi".
            val nextBoundaryStart = indexOf(bytes, boundaryMarker, contentStart)
            if (nextBoundaryStart == -1) {
                break
            }

            // Extract content (excluding the final CRLF before boundary)
            val partBodyBytes = bytes.sliceArray(contentStart until (nextBoundaryStart - 2))
            val partBodyPreview = partBodyBytes.sliceArray(0 until minOf(100, partBodyBytes.size))

            // Parse headers to extract name and filename
            var name: String? = null
            var filename: String? = null
            var contentTypeString: String? = null

            // Only Content-Disposition and Content-Type lines are used; other header lines are
            // ignored.
            partHeaders.lines().forEach { line ->
                when {
                    line.startsWith("Content-Disposition:", ignoreCase = true) -> {
                        // Extract name and filename, quoted or bare
                        val nameMatch = Regex("name\\s*=\\s*(?:\"([^\"]+)\"|([^;\\s]+))", RegexOption.IGNORE_CASE).find(line)
                        // Group 1 holds a quoted value and group 2 a bare token; an empty group
                        // falls through to the next one and then to null. For example,
                        // name="title" and name=title both give "title".
                        name = nameMatch?.let { it.groupValues[1].ifEmpty { it.groupValues[2].ifEmpty { null } } }

                        val filenameMatch = Regex("filename\\s*=\\s*(?:\"([^\"]+)\"|([^;\\s]+))", RegexOption.IGNORE_CASE).find(line)
                        filename = filenameMatch?.let { it.groupValues[1].ifEmpty { it.groupValues[2].ifEmpty { null } } }
                    }
                    line.startsWith("Content-Type:", ignoreCase = true) -> {
                        // Takes everything after the first colon, trimmed, such as "image/png".
                        contentTypeString = line.substringAfter(":").trim()
                    }
                }
            }

            // Create RequestBody for this part
            val partBody = partBodyBytes.toRequestBody(contentTypeString?.toMediaTypeOrNull())

            // Add to multipart builder
            if (name != null) {
                // Parts without a name are dropped. File parts keep their bytes and their parsed
                // media type, while fields are added again as UTF-8 text without their own
                // Content-Type.
                if (filename != null) {
                    // File part
                    multipartBuilder.addFormDataPart(name!!, filename!!, partBody)
                } else {
                    // Regular form field
                    val fieldValue = String(partBodyBytes, Charsets.UTF_8)
                    // The field bytes are decoded as UTF-8, so non-UTF-8 field content may not
                    // survive the round trip unchanged.
                    multipartBuilder.addFormDataPart(name!!, fieldValue)
                }
            }

            // Move to next part
            searchFrom = nextBoundaryStart
        }

        // The built body contains only the parts that were successfully parsed, and it is empty if
        // none were.
        return multipartBuilder.build()
    }

    /**
     * Convert okhttp3.RequestBody to ByteArray (multipart-only path)
     */
    private fun convertOkHttpRequestBodyToBytes(requestBody: okhttp3.RequestBody): ByteArray {
        // The whole encrypted body is written into an in-memory okio buffer and then read out as
        // one array.
        val buffer = okio.Buffer()

        try {
            requestBody.writeTo(buffer)
            return buffer.readByteArray(buffer.size)
        } catch (e: Exception) {
            // The error is logged with its stack trace and then rethrown, so the caller's catch
            // decides what happens next.
            znApiConfig.log("EDC_MULTIPART_LOG:", "Stack trace: ${e.stackTraceToString()}")
            throw e
        }
    }

    /**
     * Create decrypted HTTP response
     */
    private suspend fun createDecryptedHttpResponse(
        originalResponse: HttpResponse,
        decryptedBytes: ByteArray
    ): HttpResponse {
        // Store decrypted content for easy access
        decryptedContent = String(decryptedBytes, Charsets.UTF_8)

        // Create a wrapper that returns decrypted bytes when body is accessed
        return DecryptedHttpResponse(originalResponse, decryptedBytes)
    }

    /**
     * Clear stored decrypted content
     */
    fun clearDecryptedContent() {
        // Only empties the stored text; responses that were already returned keep their decrypted
        // bytes.
        decryptedContent = null
    }

    /**
     * Returns a wrapper over the decrypted bytes only when EDC is on, a util is already set, the
     * response has a WAF key header and decryption yields bytes; in every other case, including
     * exceptions, the original response is returned.
     */
    override suspend fun decryptResponse(response: HttpResponse): HttpResponse {
        // Unlike the request path, this check never creates the util, so responses pass through
        // until a request or initializeEncryption has set it.
        if (!znApiConfig.isEDC || payloadEncryptionUtil == null) {
            return response // Return original response without copying
        }

        // Check if we can get the WAF key header
        val wafKey = response.headers["waf-encryption-key"]
        // Responses without the header are treated as plain text and returned as they are.
        if (wafKey == null) {
            return response // Return original response
        }

        try {
            // Get the encrypted response body
            val encryptedBody = response.bodyAsText(Charsets.UTF_8)

            // Because the check above already requires a util, this returns the existing one.
            val payloadEncryptionUtil = ensurePayloadEncryptionUtil()
            if (payloadEncryptionUtil == null) {
                return response
            }

            // Decrypts the whole body text using the per-response WAF key from the header.
            val decryptedBytes = payloadEncryptionUtil.decryptDataWithWafKey(encryptedBody, wafKey)

            if (decryptedBytes != null) {
                // Also overwrites decryptedContent with the new plain text.
                return createDecryptedHttpResponse(response, decryptedBytes)
            } else {
                return response // Return original if decryption fails
            }

        } catch (e: Exception) {
            return response // Return original response on error
        }
    }
}
