/*
 * Captures one NoteCardSharingRequest and passes it with the call's argument to one of two
 * NoteCardNetworkImpl methods, returning that method's result.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.NoteCardSharingRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder

class NoteCardNetworkImplLambda40(
    val request: NoteCardSharingRequest,
    val classId: Int
) : Function1<Any?, Any?> {
    // classId picks which captured lambda body runs
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            // Only classId 0 expects an HttpRequestBuilder; any other value casts p1 to
            // FormBuilder.
            0 -> NoteCardNetworkImpl.`$r8$lambda$OJV_8tRLLg8wsRcuMnyc6__Ongk`(request, p1 as HttpRequestBuilder)
            else -> NoteCardNetworkImpl.`$r8$lambda$lAO0Vr0z1SBw9MddFnbzkVFinAM`(request, p1 as FormBuilder)
        }
    }
}
