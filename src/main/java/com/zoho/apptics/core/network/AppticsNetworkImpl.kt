/*
 * Runs each request on the IO dispatcher through one of two lazily built OkHttp clients: a
 * 30-second one, and a 5-second one derived from it that shares its interceptor and socket
 * factory. An offline device and an unresolvable host both yield the unknown-host response. Any
 * other Exception yields the API-failure response, so exceptions reach callers as responses rather
 * than being thrown.
 */
package com.zoho.apptics.core.network

import android.content.Context
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.isConnected
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Posts each AppticsRequest with OkHttp and reads the server envelope into an AppticsResponse.
 */
internal class AppticsNetworkImpl(private val context: Context) : AppticsNetwork {

    private val client: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(AppticsLoggingInterceptor())
        // The custom SSL factory is installed only when a trust manager is available; otherwise
        // OkHttp's default TLS setup stays in place.
        CustomSSLFactory.getTrustManager()?.let { builder.sslSocketFactory(CustomSSLFactory(), it) }
        builder.build()
    }

    private val aggressiveClient: OkHttpClient by lazy {
        // newBuilder keeps the base client's interceptor and SSL settings and replaces only the
        // three timeouts.
        client.newBuilder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .build()
    }

    override suspend fun callWith(request: AppticsRequest, withAggressiveTimeout: Boolean): AppticsResponse =
        withContext(Dispatchers.IO) {
            // This check runs before anything is built, so an offline device gets the unknown-host
            // result without any network attempt.
            if (!context.isConnected()) {
                return@withContext AppticsResponse.unknownHostResponse()
            }
            try {
                val requestBuilder = Request.Builder().url(request.url)
                request.headers?.forEach { (name, value) -> requestBuilder.header(name, value) }
                val multipart = request.multipart
                // When multipart is set, body is ignored and the file goes out as a single
                // form-data part. Otherwise body is posted as UTF-8 plain text, and a null body is
                // sent as an empty string.
                val body = if (multipart != null) {
                    MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart(
                            multipart.name,
                            multipart.fileName,
                            multipart.file.asRequestBody(multipart.contentType.toMediaTypeOrNull())
                        )
                        .build()
                } else {
                    (request.body ?: "").toRequestBody("text/plain; charset=utf-8".toMediaTypeOrNull())
                }
                // Every request is sent as POST, even when its body is empty.
                requestBuilder.post(body)
                val httpClient = if (withAggressiveTimeout) aggressiveClient else client
                // use closes the response after the body is read; a missing body gives
                // AppticsResponse a null string.
                httpClient.newCall(requestBuilder.build()).execute().use { response ->
                    AppticsResponse(response.body?.string())
                }
            } catch (e: UnknownHostException) {
                DebugLogger.error("AppticsNetwork", e)
                // A DNS failure during the call is reported the same way as having no connection
                // at all.
                AppticsResponse.unknownHostResponse()
            } catch (e: Exception) {
                DebugLogger.error("AppticsNetwork", e)
                AppticsResponse.apiFailureResponse()
            }
        }
}
