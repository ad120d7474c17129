/*
 * Builds the shared HttpClient singleton, which sends its logging to config.log and installs the
 * SSE plugin. Also holds the per-request setup that decides which responses fail.
 * defaultConfiguration adds JSON decoding for JSON responses and a validator that turns a 204, or
 * any status of 300 or more, into a NetworkUtil exception.
 */
package com.zoho.notebook_api_kit.di

import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.encryption.EDCEncryptionHelper
import com.zoho.notebook_api_kit.extensions.DecryptedJsonConfig
import com.zoho.notebook_api_kit.extensions.ResponseType
import com.zoho.notebook_api_kit.extensions.getBodyAsTextDecrypted
import com.zoho.notebook_api_kit.httpClientTemp
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.sse.SSE
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.dsl.module

/**
 * One Json instance, built once with DecryptedJsonConfig, serves both content negotiation and the
 * parsing of error bodies below.
 */
private val responseJson = Json(builderAction = DecryptedJsonConfig)

/**
 * The shared client; each request derives its own configured copy in [BaseApiHelper].
 */
fun networkModule(config: ZNApiConfig) = module {
    single<HttpClient> {
        httpClientTemp {
            install(Logging) {
                logger = object : Logger {
                    override fun log(message: String) = config.log("ZNApiKit", message)
                }
                // INFO logs summary lines such as method, URL and status, but no headers or
                // bodies.
                level = LogLevel.INFO
            }
            // The assistant's streamed answers (NotebookAINetworkImpl) are read through the SSE plugin.
            install(SSE)
        }
    }
}

/**
 * JSON bodies are decoded with [DecryptedJsonConfig]. A 204 or an error status is turned into the
 * exceptions [NetworkUtil.handleException] reports; an error body is decrypted first when EDC is on.
 */
fun HttpClientConfig<*>.defaultConfiguration(
    responseType: ResponseType,
    znApiConfig: ZNApiConfig,
    edcEncryptionHelper: EDCEncryptionHelper?
) {
    // Turns off Ktor's built-in exception for non-2xx statuses, which leaves status checks to the
    // validator below.
    expectSuccess = false
    // Only JSON responses get ContentNegotiation; any other ResponseType has no JSON converter
    // installed.
    if (responseType == ResponseType.JSON) {
        install(ContentNegotiation) {
            json(responseJson)
        }
    }
    HttpResponseValidator {
        validateResponse { response ->
            if (response.status == HttpStatusCode.NoContent) {
                // A 204 is rejected before the status check, so its empty body never reaches
                // decoding.
                throw NetworkUtil.ResponseException.NoContentException(response)
            }
            if (response.status.value >= 300) {
                // Needs both the EDC flag and a non-null helper; when decryptResponse returns
                // null, the undecrypted response is read instead.
                val readable = if (znApiConfig.isEDC && edcEncryptionHelper != null) {
                    edcEncryptionHelper.decryptResponse(response) ?: response
                } else response
                val text = readable.getBodyAsTextDecrypted()
                // A blank error body, such as an empty 500, gives EmptyException rather than an
                // ErrorResponse.
                if (text.isBlank()) throw NetworkUtil.ResponseException.EmptyException(response)
                val errorResponse = try {
                    responseJson.decodeFromString(ErrorResponse.serializer(), text)
                } catch (e: Exception) {
                    // A body that is not ErrorResponse JSON, for example the plain text Bad
                    // Gateway, becomes the message of an ErrorResponse built from the parse
                    // exception.
                    ErrorResponse(e).apply { message = text }
                }
                throw NetworkUtil.ResponseException.ErrorException(errorResponse, response)
            }
        }
    }
}
