/*
 * Wraps four captured values into a one-argument request-builder function.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder

class NoteBookNetworkImplLambda21(val first: Int, val second: Int, val flag: Boolean, val text: String): Function1<Any?, Any?> {
    /**
     * The captured values are forwarded in the order first, text, flag, second, which differs from
     * the constructor order.
     */
    override fun invoke(httpRequestBuilder: Any?): Any? = NoteBookNetworkImpl.`$r8$lambda$fvIaUm9arEWEj5Dk_SspF6psgrk`(first, text, flag, second, `httpRequestBuilder` as HttpRequestBuilder)
}
