/*
 * Builds one shared Android-engine HTTP client that decodes and encodes JSON bodies through a
 * single tolerant serializer, caps each request at a timeout, and adds debug logging only when the
 * library allows logs.
 */
package com.zoho.payload.encryptor.network

import android.util.Log
import com.zoho.payload.encryptor.ZIAMCryptLib
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

object KtorClient {

    /**
     * Unknown keys are skipped and lenient parsing accepts loosely quoted JSON, so extra response
     * fields don't fail decoding.
     */
    private val serializeJson = Json {
        prettyPrint = true
        isLenient = true
        ignoreUnknownKeys = true
    }

    val httpClient = HttpClient(Android) {
        // The flag is read once, when this object is first touched, so later changes don't add or
        // remove logging.
        if(ZIAMCryptLib.canShowLogs) {
            install(Logging) {
                logger = object : Logger {
                    override fun log(message: String) {
                        Log.d("Logger_KTOR", message)
                    }
                }
                level = LogLevel.ALL
            }
        }

        install(ContentNegotiation) {
            json(serializeJson)
        }

        install(HttpTimeout) {
            // 30000 ms, so a whole request fails after 30 seconds.
            requestTimeoutMillis = 30000
        }
    }
}
