/*
 * Captures a string, a byte array and two more strings, and forwards them with a builder argument
 * to one of four NetworkImpl static methods selected by an id. Every call returns the target's
 * result unchanged.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder

class `NetworkImpl$$ExternalSyntheticLambda24` : Function1<Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: String?
    @JvmField
    val `f$1`: ByteArray?
    @JvmField
    val `f$2`: String?
    @JvmField
    val `f$3`: String?

    constructor(str: String?, bArr: ByteArray?, str2: String?, str3: String?, i: Int) {
        // Fields keep the constructor's parameter order, and invoke forwards them in that same
        // order. Swapping str2 and str3 at a call site therefore swaps what the target sees in
        // those slots.
        this.`$r8$classId` = i
        this.`f$0` = str
        this.`f$1` = bArr
        this.`f$2` = str2
        this.`f$3` = str3
    }

    override fun invoke(obj: Any?): Any? {
        val str = this.`f$0`
        val bArr = this.`f$1`
        val str2 = this.`f$2`
        val str3 = this.`f$3`
        // $r8$classId picks the lambda body this instance forwards to
        return when (this.`$r8$classId`) {
            // Ids 0 and 2 cast the argument to FormBuilder, while id 1 and every other id cast it
            // to HttpRequestBuilder. For example, id 5 falls to the last case.
            0 -> NetworkImpl.`$r8$lambda$rUXH2y7fGmmU8pxRXxuBfrK_Z60`(str, bArr, str2, str3, obj as FormBuilder?)
            1 -> NetworkImpl.`$r8$lambda$gIXY_ANi2CSgPER7K9Njbu77v18`(str, bArr, str2, str3, obj as HttpRequestBuilder?)
            2 -> NetworkImpl.`$r8$lambda$Rtq_6wm9biG4NbzyyiWSqV_Jq8M`(str, bArr, str2, str3, obj as FormBuilder?)
            else -> NetworkImpl.`$r8$lambda$MpBp21F86Pev_ArMzUIIL49TG2c`(str, bArr, str2, str3, obj as HttpRequestBuilder?)
        }
    }
}
