/*
 * Turns a captured string into a one-argument callback whose body is one of thirty static methods,
 * picked by an integer id set at construction. Ids 0 to 27 target NetworkImpl. Id 28 and every id
 * the listed cases miss, including negatives, target NoteBoardNetworkImpl. Each call forwards the
 * string and the argument, cast to FormBuilder or HttpRequestBuilder depending on the branch, and
 * returns the target's result.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder

/**
 * Has the same shape as NetworkImpl$$ExternalSyntheticLambda0 but its own id space. Id 5 here
 * reaches a different method than id 5 there.
 */
class `NetworkImpl$$ExternalSyntheticLambda3` : Function1<Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: String?

    constructor(str: String?, i: Int) {
        // Any int is accepted; an unlisted one is routed by the else branch.
        this.`$r8$classId` = i
        this.`f$0` = str
    }

    override fun invoke(obj: Any?): Any? {
        val str = this.`f$0`
        // $r8$classId picks the lambda body this instance forwards to
        return when (this.`$r8$classId`) {
            // The builder type alternates irregularly between ids, so a new call site must match
            // the id to the argument the callback will get. For example, id 0 needs a FormBuilder
            // and id 1 an HttpRequestBuilder. A mismatch throws ClassCastException at invoke,
            // while a null argument passes through.
            0 -> NetworkImpl.`$r8$lambda$3GMD6Qa7YPs22xKThU3WWjP1XqU`(str, obj as FormBuilder?)
            1 -> NetworkImpl.`$r8$lambda$Wmeg2BMrZMhcVJLa98C_DDrlI1c`(str, obj as HttpRequestBuilder?)
            2 -> NetworkImpl.`$r8$lambda$cRZLfZKRAKjk6A0wUe3ldiHXePQ`(str, obj as HttpRequestBuilder?)
            3 -> NetworkImpl.`$r8$lambda$Tfp7N6MOdWI55ZiXEYghMYAQO8g`(str, obj as FormBuilder?)
            4 -> NetworkImpl.`$r8$lambda$ABJQkBCKavV2qsmxWskNLgdqPwc`(str, obj as HttpRequestBuilder?)
            5 -> NetworkImpl.`$r8$lambda$Pv9vTOUOsOw6N6PBm_MlERSFzsQ`(str, obj as FormBuilder?)
            6 -> NetworkImpl.`$r8$lambda$EPK_zWVAXSGvzV70DdG_XfaBJHc`(str, obj as HttpRequestBuilder?)
            7 -> NetworkImpl.`$r8$lambda$GVnl6cOOG7XsdVbyiAQGd8oScYs`(str, obj as HttpRequestBuilder?)
            8 -> NetworkImpl.`$r8$lambda$aV3bzWm3YjOdOwaQaHXiCf2p1Io`(str, obj as FormBuilder?)
            9 -> NetworkImpl.`$r8$lambda$SN_XPtr4wORZ8R7rwHrKp845_Og`(str, obj as HttpRequestBuilder?)
            10 -> NetworkImpl.`$r8$lambda$O4tLVfYy76HkCDURotLFX1LRS88`(str, obj as FormBuilder?)
            11 -> NetworkImpl.`$r8$lambda$V4ToAe7vefBOLcD7LfDILSyy0Gg`(str, obj as HttpRequestBuilder?)
            12 -> NetworkImpl.`$r8$lambda$I_rBkKlcIjubFGBgid6eLOQPTDk`(str, obj as FormBuilder?)
            13 -> NetworkImpl.`$r8$lambda$BSQGz411C4a9bDSXfwCoSu9sh5o`(str, obj as HttpRequestBuilder?)
            14 -> NetworkImpl.`$r8$lambda$hIq1UlqXtYthG3qt2VzqZizuRrk`(str, obj as FormBuilder?)
            15 -> NetworkImpl.`$r8$lambda$RM1XSniR_nVMdScaWttWoQ8dexg`(str, obj as FormBuilder?)
            16 -> NetworkImpl.`$r8$lambda$50trhP4vQj93FfJys_Vu4cUDj1g`(str, obj as HttpRequestBuilder?)
            17 -> NetworkImpl.`$r8$lambda$u0177vraOP5q7wJpCxKiE_u__aw`(str, obj as HttpRequestBuilder?)
            18 -> NetworkImpl.`$r8$lambda$BYgzo_FHJQr48_8pE8zYXzqTca4`(str, obj as HttpRequestBuilder?)
            19 -> NetworkImpl.`$r8$lambda$4n3e4LDZZclKVEUAarWAnL9D0Mw`(str, obj as FormBuilder?)
            20 -> NetworkImpl.`$r8$lambda$_D9qUaBMlHkw8Rxs9US1Dx11oo0`(str, obj as HttpRequestBuilder?)
            21 -> NetworkImpl.`$r8$lambda$LDUpC9nDfNSHzjKHS6oN8HBsY4I`(str, obj as HttpRequestBuilder?)
            22 -> NetworkImpl.`$r8$lambda$GdtxYHOR0LQCEpQb8pFE8QFZnvo`(str, obj as HttpRequestBuilder?)
            23 -> NetworkImpl.`$r8$lambda$aJatkgwE1pumluJMEsKnpeNQK2k`(str, obj as FormBuilder?)
            24 -> NetworkImpl.`$r8$lambda$4iGrA6zPxWSXiDDvzzN0B_l78mA`(str, obj as HttpRequestBuilder?)
            25 -> NetworkImpl.`$r8$lambda$ZLKQXwMfedLfetQ_oDu5Dm1vvOs`(str, obj as HttpRequestBuilder?)
            26 -> NetworkImpl.`$r8$lambda$WLIUv_kPUGgHXp1oGZf9a5S6ddk`(str, obj as HttpRequestBuilder?)
            27 -> NetworkImpl.`$r8$lambda$XErnDqH20rG4gOGyr7_qJ_Hf53s`(str, obj as HttpRequestBuilder?)
            // Id 28 and the else branch both target NoteBoardNetworkImpl but with different
            // builder types. Id 29 expects a FormBuilder where id 28 expects an
            // HttpRequestBuilder.
            28 -> NoteBoardNetworkImpl.`$r8$lambda$Jx7pjw4o59DvQsKQcnBl0Kr8bck`(str, obj as HttpRequestBuilder?)
            else -> NoteBoardNetworkImpl.`$r8$lambda$zgM0SmVRL6VDWKBmteK1tP28JKE`(str, obj as FormBuilder?)
        }
    }
}
