/*
 * Writes OkHttp traffic to Logcat when the app's log state is on. The request line, headers and
 * body are logged before the call proceeds, and the response body is peeked and logged without
 * being consumed. When logging is off, the chain passes straight through. Exceptions thrown while
 * logging are swallowed, so they never change the request or the response.
 */
package com.zoho.apptics.core.network

import android.util.Log
import com.zoho.apptics.core.showLogState
import com.zoho.apptics.core.di.AppticsCoreGraph
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

internal class AppticsLoggingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // The log state is read on every call, so a change takes effect on the next request.
        if(!AppticsCoreGraph.appContext.showLogState){
            return chain.proceed(chain.request())
        }

        // Get the request from the chain.
        val request = chain.request()

        /*
        The chain's connection can be null. If it exists, it is already connected and ready for
        use.

        Add more request-specific data to the log message.
        */
        val connection = chain.connection()
        try {
            val requestBody = request.body
            // The protocol is added only when a connection exists, and it is joined directly to
            // the URL with no space between them.
            var logString = "--> " + request.method + ' ' + request.url + if (connection != null) connection.protocol().toString() + " " else ""

            if(requestBody != null){
                // contentLength() reports -1 when the length is unknown, so such bodies log as
                // "(-1-byte body)".
                logString += " (" + requestBody.contentLength() + "-byte body)"
            }
            Log.d("Apptics Network Call", logString)
            val headers = request.headers
            var i = 0
            val count = headers.size
            while (i < count) {
                // Credentials are not written to the log.
                val headerValue = if (headers.name(i).equals("Authorization", ignoreCase = true)) "<redacted>" else headers.value(i)
                Log.d("Apptics Network Call", headers.name(i) + " : " + headerValue)
                i++
            }
            if (requestBody == null) {
                Log.d("Apptics Network Call", request.method + "---> REQUEST END ")
            } else {
                val buffer = Buffer()
                // The body is copied into its own Buffer, so it can be read as text here while the
                // original body is still sent by chain.proceed.
                requestBody.writeTo(buffer)
                var charset: Charset = StandardCharsets.UTF_8
                val contentType = requestBody.contentType()
                if (contentType != null) {
                    charset = contentType.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                }
                Log.d("Apptics Network Call", buffer.readString(charset) + "Body: \n ")
                Log.d("Apptics Network Call", request.method + "---> REQUEST END ")
            }
        } catch (ex:Exception){
        }

        var response: Response
        // Proceed with the current request.
        response = try{
            chain.proceed(request)
        }catch (exception: Exception){
            exception.printStackTrace()
            // Network failures are printed and then rethrown unchanged, so callers still receive
            // the original exception.
            throw exception
        }


        try{
            // A null body throws here and is caught below, which skips the response log but still
            // returns the response.
            val responseBody = response.body!!
            val bodySource = responseBody.source()
            // Buffer the entire body.
            bodySource.request(Long.MAX_VALUE)

            val buffer = bodySource.buffer


            // Look for the charset, default to UTF-8.
            var charset: Charset = StandardCharsets.UTF_8
            val contentType = responseBody.contentType()
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            }
            if (responseBody.contentLength() != 0L) {
                // Reading from a clone leaves the original buffer intact, so later readers still
                // get the full body. A length of -1 (unknown) is still logged.
                Log.d("Apptics Network Call", buffer.clone().readString(charset))
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }

        // Return the corresponding response
        return response
    }

}
