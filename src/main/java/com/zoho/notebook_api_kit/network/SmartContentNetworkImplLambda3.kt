/*
 * Wraps two static builder functions of SmartContentNetworkImpl as one (Any?) -> Any? value,
 * supplying the stored fileReference alongside whatever argument it is invoked with.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder

// Shared lambda class; classId picks the request builder (0) or the form builder body.
class SmartContentNetworkImplLambda3(
    val fileReference: FileReference,
    val classId: Int
) : (Any?) -> Any? {
    /**
     * Every classId other than 0 takes the form branch; each cast throws if p1 is null or is not
     * the builder type that branch expects.
     */
    override fun invoke(p1: Any?): Any? = when (classId) {
        0 -> SmartContentNetworkImpl.`$r8$lambda$pkfZdm_mjqJ_5OTRWt8_Zo9rK04`(
            fileReference,
            p1 as HttpRequestBuilder
        )
        else -> SmartContentNetworkImpl.`$r8$lambda$gB7jULWZe0ic3RjhxbJdvAfUoIo`(
            fileReference,
            p1 as FormBuilder
        )
    }
}
