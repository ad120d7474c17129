/*
 * Captures a byte array and a string and forwards both, with the argument, to one of two
 * NetworkImpl static methods. Id 0 expects an HttpRequestBuilder and any other id a FormBuilder.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder

class `NetworkImpl$$ExternalSyntheticLambda53` : Function1<Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: ByteArray?
    @JvmField
    val `f$1`: String?

    constructor(i: Int, str: String?, bArr: ByteArray?) {
        // The constructor takes the string before the bytes, but invoke forwards the bytes first,
        // then the string.
        this.`$r8$classId` = i
        this.`f$0` = bArr
        this.`f$1` = str
    }

    override fun invoke(obj: Any?): Any? {
        // $r8$classId picks the lambda body this instance forwards to
        return when (this.`$r8$classId`) {
            0 -> NetworkImpl.`$r8$lambda$QVj6IQ_AR_2qC2pnpLVPIA3B2MY`(this.`f$0`, this.`f$1`, obj as HttpRequestBuilder?)
            else -> NetworkImpl.`$r8$lambda$FEfBuKwiQ40W4wbDZ5MS68nLQfs`(this.`f$0`, this.`f$1`, obj as FormBuilder?)
        }
    }
}
