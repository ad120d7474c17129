/*
 * Builds a greeting string from the name that the current Platform reports.
 */
package com.zoho.notebook_api_kit

import io.ktor.client.HttpClient

class Greeting {
    private val platform: Platform = getPlatform()
    private val httpClient: HttpClient by lazy { httpClientTemp {} }
    fun greet(): String {
        return "Hello, ${platform.name}!"
    }

}
