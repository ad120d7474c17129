/*
 * Lets a Retrofit service method set its own timeouts. It reads the Invocation tag on the request
 * and looks for a TimeOut annotation on the called method. If one is found, its milliseconds are
 * applied to the connect, read and write timeouts; otherwise the chain proceeds unchanged.
 */
package com.zoho.apptics.core.network

import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import java.util.concurrent.TimeUnit

class ModifyTimeoutInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val methodTag = request.tag()
        val invocation = request.tag(Invocation::class.java)
        val timeOut = invocation?.let { it.method()?.getAnnotation(TimeOut::class.java)}
        return timeOut?.let {
            chain.withConnectTimeout(it.timeInMillis, TimeUnit.MILLISECONDS)
                    .withReadTimeout(it.timeInMillis, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(it.timeInMillis, TimeUnit.MILLISECONDS)
                    .proceed(request)
        } ?: chain.proceed(request)
    }
}
