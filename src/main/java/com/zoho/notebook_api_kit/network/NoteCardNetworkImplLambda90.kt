/*
 * Captures a list and forwards it with the call's argument to one of three methods chosen by
 * classId, returning that method's result.
 */
package com.zoho.notebook_api_kit.network

import androidx.compose.foundation.lazy.LazyListScope
import com.zoho.notebook.composeviews.TravelCardComponents
import io.ktor.client.request.HttpRequestBuilder

class NoteCardNetworkImplLambda90(
    val list: List<*>,
    val classId: Int
) : Function1<Any?, Any?> {
    // classId picks which captured lambda body runs
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> NoteCardNetworkImpl.`$r8$lambda$rF0ChyiRGFoI2O__M0BbyXQPi3c`(list, p1 as HttpRequestBuilder)
            // Only this branch takes a LazyListScope instead of an HttpRequestBuilder, passing the
            // list to TravelCardComponents.
            1 -> TravelCardComponents.Companion.`$r8$lambda$Innn5_C7Squk5mYS41Miho8KEF0`(list, p1 as LazyListScope)
            else -> NoteCardNetworkImpl.`$r8$lambda$DQjnWa1scuGAozEoxWABEys6gfY`(list, p1 as HttpRequestBuilder)
        }
    }
}
