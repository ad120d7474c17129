/*
 * Times Retrofit calls whose service method is annotated with TrackAPIWith. It reads the
 * Invocation tag, starts an ApiTracker entry with the annotation's apiId and the HTTP method,
 * proceeds the chain, and then stops the entry with the response status code.
 */
package com.zoho.apptics.analytics

import com.zoho.apptics.analytics.internal.api.ApiTracker
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class AppticsApiTrackingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        request.tag()
        // Null when the request was not built by Retrofit, so such calls pass through untracked.
        val invocation = request.tag(Invocation::class.java)
        val method = invocation?.method()
        val trackAPIId = method?.getAnnotation(TrackAPIWith::class.java)
        val response: Response
        if (trackAPIId != null) {
            val res = ZAnalyticsGraph.apiTracker.startApi(
                apiId = trackAPIId.apiId,
                method = request.method
            )
            response = chain.proceed(request)
            ZAnalyticsGraph.apiTracker.stopApi(res, response.code)
        } else {
            response = chain.proceed(request)
        }
        return response
    }
}
