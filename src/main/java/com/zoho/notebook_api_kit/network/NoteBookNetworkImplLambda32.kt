/*
 * Captures a SearchRequest and passes it, together with the invoked HttpRequestBuilder, to one of
 * two static helpers.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.SearchRequest
import io.ktor.client.request.HttpRequestBuilder

class NoteBookNetworkImplLambda32(val request: SearchRequest, val classId: Int): Function1<Any?, Any?> {
    override fun invoke(httpRequestBuilder: Any?): Any? {
        // classId 0 selects NoteBookNetworkImpl; every other value, including negatives, selects
        // NoteCardNetworkImpl.
        when(this.classId) {
                0 -> return NoteBookNetworkImpl.`$r8$lambda$PQsc3fHPP0584zRTKXj1v5m3KLY`(request, `httpRequestBuilder` as HttpRequestBuilder)
            else -> return NoteCardNetworkImpl.`$r8$lambda$OH_JPtfo2QkKH1pw8IHYvAe3EAQ`(request, `httpRequestBuilder` as HttpRequestBuilder)
        }
    }
}
