/*
 * Sends an encryption handshake to a server. performHandshake posts the client's RSA public key,
 * scope and key size as query parameters, with a user agent built by getUserAgent. The request
 * runs inside runBlocking, so the calling thread waits for the reply. A success, an HTTP error or
 * a thrown exception each ends up in a HandshakeResponse instead of being thrown to the caller.
 */
package com.zoho.payload.encryptor.network

import android.content.Context
import android.os.Build
import com.zoho.payload.encryptor.IAMConstants
import com.zoho.payload.encryptor.IAMCryptErrorCodes
import com.zoho.payload.encryptor.model.ErrorData
import com.zoho.payload.encryptor.model.HandshakeResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class ApiImpl(
    var client: HttpClient
) : ApiService {

    /**
     * Builds the user-agent string from the app package, its version, the default locale and the
     * URL-encoded manufacturer and model. Any part that fails to load is left as an empty string
     * rather than stopping the build.
     */
    fun getUserAgent(context: Context): String {
        val pkgName = context.packageName
        var appName = ""
        var appVersion = ""
        var countryName = ""
        try {
            val packageInfo = context.packageManager.getPackageInfo(pkgName, 0)
            // The version code is added in parentheses, for example "2.1 (45)".
            appVersion = packageInfo.versionName + " (" + packageInfo.versionCode + ")"
            countryName =
                Locale.getDefault().language + "-" + Locale.getDefault().country
        } catch (e: Exception) {
        }
        // With "3.0.0" there is no hyphen, so the split below is skipped and sdkBuild stays empty,
        // giving "Z_IAMSDK/3.0.0 (; ZIAMCrypt)".
        var sdkVersion = "3.0.0"
        var sdkBuild = ""
        // A version of the form "<version>-<build>" is split into its two parts
        if (sdkVersion.contains("-")) {
            val aryTmp = sdkVersion.split("-").dropLastWhile { it.isEmpty() }.toTypedArray()
            sdkVersion = aryTmp[0]
            sdkBuild = aryTmp[1]
        }
        var manufacturer = ""
        try {
            // URLEncoder turns spaces into '+' and escapes reserved characters. The Charset
            // overload is used only on API 33 and above; older releases use the single-argument
            // form.
            manufacturer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                URLEncoder.encode(Build.MANUFACTURER, java.nio.charset.Charset.defaultCharset())
            } else {
                URLEncoder.encode(Build.MANUFACTURER)
            }
        } catch (e: UnsupportedEncodingException) {
        }
        var deviceModel = ""
        try {
            deviceModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                URLEncoder.encode(Build.MODEL, java.nio.charset.Charset.defaultCharset())
            } else {
                URLEncoder.encode(Build.MODEL)
            }
        } catch (e: UnsupportedEncodingException) {
        }
        return String.format(
            "Z_IAMSDK/%s (%s; ZIAMCrypt) %s/%s Android/%s (%s; %s; %s)",
            sdkVersion,
            sdkBuild,
            pkgName,
            appVersion,
            Build.VERSION.SDK_INT,
            manufacturer,
            deviceModel,
            countryName
        )
    }

    override fun performHandshake(
        context: Context,
        baseURL: String,
        scope: String,
        publicKey: String,
        customParams: Map<String, String>?
    ): HandshakeResponse {

        // The public key is sent as a one-field JSON string in the data query parameter, not in
        // the request body.
        val data = JSONObject()
        data.put(IAMConstants.client_public_key, publicKey)

        return runBlocking {

            try {
                client.request("$baseURL/zwaf/encryption/handshake") {
                    headers {
                        val userAgent = getUserAgent(context)
                        append(HttpHeaders.UserAgent, userAgent)
                    }
                    contentType(ContentType.Application.Json)
                    parameter(IAMConstants.scope, scope)
                    parameter(IAMConstants.algorithm, IAMConstants.RSA)
                    parameter(IAMConstants.size, IAMConstants.size_val)
                    parameter(IAMConstants.data, data.toString())
                    // Custom entries are sent as extra HTTP headers, each appended on its own; a
                    // null or empty map adds nothing.
                    if (customParams?.isNotEmpty() == true) {
                        customParams.iterator().forEach { param -> headers { append(param.key, param.value) } }
                    }
                    method = HttpMethod.Post
                }.run {
                    return@runBlocking if (status.isSuccess()) {
                        // A success body that is not valid JSON makes JSONObject throw, and the
                        // catch below turns that into a handshake error with no status code.
                        val jsonObj: JSONObject = JSONObject(bodyAsText())
                        HandshakeResponse(error = null, response = jsonObj, statusCode = status.value)
                    } else {
                        // Non-2xx replies keep the status code and carry the response body as the
                        // exception message.
                        HandshakeResponse(error = ErrorData(IAMCryptErrorCodes.handshake_failrue, Exception(bodyAsText())), statusCode = status.value)
                    }
                }
            } catch (e: Exception) {
                // Network and parsing failures carry only the caught exception, with no status
                // code set.
                return@runBlocking HandshakeResponse(error = ErrorData(IAMCryptErrorCodes.handshake_failrue, e))
            }
        }
    }
}
