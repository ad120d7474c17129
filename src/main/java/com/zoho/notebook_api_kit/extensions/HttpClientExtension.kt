/*
 * Builds and executes Ktor requests in three forms. The first joins a base URL and an endpoint and
 * adds auth and version headers. The second takes a ready URL and adds auth headers plus extra
 * upload headers. The third sends a bare URL with no auth. Each checks its inputs, sets method and
 * URL, adds headers, and runs the caller's block last, so the block can change anything before
 * HttpStatement executes the request.
 */
package com.zoho.notebook_api_kit.extensions

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod

suspend fun HttpClient.getHttpRequestBuilder(isUserHasEarlyAccess: Boolean, httpMethod: HttpMethod, endPoint: String,
                                             isPrefix:Boolean=true,domain: DomainType = DomainType.BASE,
                                             authToken: String?,mdmToken:String?, apiHeaders: ApiHeaders,
                                             registrationId: String?,baseUrl:String?,userAgent:String, block: HttpRequestBuilder.() -> Unit): HttpResponse {

    val requestBuilder = HttpRequestBuilder()

    // An empty token is rejected as well as null, so Authorization is never sent blank, and the
    // throw comes before any network call.
    if(authToken.isNullOrEmpty()) throw IllegalArgumentException("oAuth token cannot be null")
    if (baseUrl == null) throw IllegalArgumentException("Base URL cannot be null")

    requestBuilder.method = httpMethod
    // The two strings are joined with no separator: "base" + "/notes" gives "base/notes", so one
    // side must supply the slash.
    requestBuilder.url(baseUrl + endPoint)

    requestBuilder.headers {
        append(HttpHeaders.UserAgent, userAgent)
        append(HttpHeaders.Authorization, authToken)
        // Each optional header is appended only when its value is non-null; an empty string is
        // still sent.
        if (registrationId != null) append("X-ZOHO-Request-From", registrationId)
        if (apiHeaders.xVersionNumber != null) append("X-VERSION-NO",apiHeaders.xVersionNumber)
        if (apiHeaders.xVersionCode != null) append("X-VERSION-CODE",apiHeaders.xVersionCode)
        if (apiHeaders.xPlatform != null) append("X-PLATFORM",apiHeaders.xPlatform)
        if (mdmToken != null) append("X-MDM-Token", mdmToken)
        // Early-access users are marked with a cookie
        if(isUserHasEarlyAccess) append(HttpHeaders.Cookie, "ZN_BU=1")
    }
    // The block runs after the default headers, so it can add a body or more headers on top of
    // them.
    requestBuilder.block()
    // The request runs in the calling coroutine, and the response is returned unread.
    return HttpStatement(requestBuilder, this).execute()
}


suspend fun HttpClient.getHttpRequestBuilderForDynamicUrl(httpMethod: HttpMethod, headersForUpload:Map<String,String> = HashMap<String,String>(),
                                                          url:String,
                                             authToken: String?,mdmToken:String?,
                                             registrationId: String?,userAgent:String,
                                                          block: HttpRequestBuilder.() -> Unit): HttpResponse {

    val requestBuilder = HttpRequestBuilder()

    if(authToken.isNullOrEmpty()) throw IllegalArgumentException("oAuth token cannot be null")
    if (url.isEmpty()) throw IllegalArgumentException("URL cannot be Empty")

    requestBuilder.method = httpMethod
    requestBuilder.url(url)

    requestBuilder.headers {
        // Upload headers go in first, so a key also appended below, such as User-Agent, ends up
        // with two values.
        headersForUpload.map {
            append(it.key,it.value)
        }
        append(HttpHeaders.UserAgent, userAgent)
        append(HttpHeaders.Authorization, authToken)
        // The platform is fixed here rather than taken from ApiHeaders as in
        // getHttpRequestBuilder.
        append("X-PLATFORM", "Android")
        if (registrationId != null) append("X-ZOHO-Request-From", registrationId)
        if (mdmToken != null) append("X-MDM-Token", mdmToken)
    }
    requestBuilder.block()
    return HttpStatement(requestBuilder, this).execute()
}

/**
 * Only the URL is checked, and no default headers are added, so the block alone sets the headers
 * and body.
 */
suspend fun HttpClient.getHttpRequestBuilderForNoAuth(httpMethod: HttpMethod,
                                                      url:String, block: HttpRequestBuilder.() -> Unit): HttpResponse {

    val requestBuilder = HttpRequestBuilder()

    if (url.isEmpty()) throw IllegalArgumentException("URL cannot be Empty")

    requestBuilder.method = httpMethod
    requestBuilder.url(url)

    requestBuilder.block()
    return HttpStatement(requestBuilder, this).execute()
}
