/*
 * Rewrites each outgoing OkHttp request so its host matches the host of the current service URL.
 * Requests that carry the IgnoreBaseUrlRedirection annotation are left alone. Scheme, port, path
 * and query keep their requested values.
 */
package com.zoho.livechat.android.modules.common.interceptors

import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.modules.common.data.remote.annotations.IgnoreBaseUrlRedirection
import com.zoho.livechat.android.modules.common.data.remote.ktx.getAnnotation
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class HostSelectionInterceptor : Interceptor {

    private fun getIgnoreBaseUrlRedirection(request: Request): Boolean {
        val annotation = request.getAnnotation(IgnoreBaseUrlRedirection::class.java)
        return annotation != null
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // The service URL is read on every request. If it is null or can't be parsed, there is no
        // host and the request passes through untouched.
        val baseHost = UrlUtil.getServiceUrl().toHttpUrlOrNull()?.host
        if (!getIgnoreBaseUrlRedirection(request) && baseHost != null && request.url.host != baseHost) {
            val updatedHost = request.url.newBuilder().host(baseHost).build()
            request = request.newBuilder().url(updatedHost).build()
        }

        return chain.proceed(request)
    }
}
