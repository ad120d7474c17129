/*
 * Configures a Ktor HTTP client for the meetings API by installing JSON content negotiation with
 * RTCPJson, unlimited timeouts, default JSON and identity-encoding headers, and full logging. The
 * user agent and the x-bundle-id header are read from the MeetingsAPIHandler. The class is itself
 * a function on HttpClientConfig, so an instance can be passed wherever a client configuration
 * block is expected.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.logging.HttpLogger
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json

internal class MeetingsHttpClientConfig(
    private val handler: MeetingsAPIHandler
) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {

        config.install(ContentNegotiation) {
            json(RTCPJson)
        }

        config.install(HttpTimeout) {
            // Ktor treats Long.MAX_VALUE as an infinite timeout, so none of the three limits ever
            // ends a request.
            requestTimeoutMillis = Long.MAX_VALUE
            socketTimeoutMillis = Long.MAX_VALUE
            connectTimeoutMillis = Long.MAX_VALUE
        }

        config.install(DefaultRequest.Plugin) {
            header(HttpHeaders.ContentType, ContentType.Application.Json)
            header(HttpHeaders.Accept, "application/json")
            // "identity" asks the server to send response bodies uncompressed.
            header(HttpHeaders.AcceptEncoding, "identity")

            // The DefaultRequest block runs for each request, so the handler values are read per
            // request, and an empty value makes that request throw instead of sending.
            val userAgentValue = handler.userAgent
            if (userAgentValue.isNotEmpty())
                header(HttpHeaders.UserAgent, userAgentValue)
            else
                throw RTCPMeetingsClientException("User agent must not be empty")

            val packageNameValue = handler.packageName
            if (packageNameValue.isNotEmpty())
                header("x-bundle-id", packageNameValue)
            else
                throw RTCPMeetingsClientException("Package name must not be empty")
        }

        // LogLevel.ALL logs headers and bodies, and the values of these two access headers are
        // replaced by a placeholder in the log.
        config.install(Logging) {
            logger = HttpLogger
            level = LogLevel.ALL
            sanitizeHeader { header ->
                header == "x-client-access-token" || header == "x-rtcp-access-key"
            }
        }
    }
}
