/*
 * Wraps one captured string and an integer selector into a single-argument function whose call
 * goes to one of thirty static helpers on NoteBookNetworkImpl or NoteBoardNetworkImpl. Each
 * instance holds the string and the selector. Invoking it passes the string plus the incoming
 * builder to the chosen helper and returns that helper's result unchanged. Each branch casts the
 * builder to either HttpRequestBuilder or FormBuilder, so a caller must pair each selector with a
 * builder of the matching type.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder

/**
 * param is forwarded as the first argument to every target. classId never changes after
 * construction, so one instance always reaches the same helper.
 */
class NoteBookNetworkImplLambda0(val param: String, val classId: Int): Function1<Any?, Any?> {
    /**
     * The argument is typed Any? to satisfy Function1<Any?, Any?>. The cast inside each branch
     * throws if the runtime type differs, for example when a FormBuilder is passed while classId
     * is 0.
     */
    override fun invoke(formBuilder: Any?): Any? {
        // Selectors 0 to 28 match explicitly, and any other value, negative or above 28, reaches
        // the else branch. Example: classId 2 with a FormBuilder calls a NoteBoardNetworkImpl
        // helper with param and that form.
        when(this.classId) {
                0 -> return NoteBookNetworkImpl.`$r8$lambda$fTRlullMh0I2KmIYMWR6qdOfz2o`(param, `formBuilder` as HttpRequestBuilder)
            1 -> return NoteBoardNetworkImpl.`$r8$lambda$llbWGsAbQoG9bBcIsNlouuyupko`(param, `formBuilder` as HttpRequestBuilder)
            2 -> return NoteBoardNetworkImpl.`$r8$lambda$iBUeVvuCk_j8vrAfcmBVnk7uF1s`(param, `formBuilder` as FormBuilder)
            3 -> return NoteBoardNetworkImpl.`$r8$lambda$H3aMngtnaXpGR128BuNrxl_oaHI`(param, `formBuilder` as FormBuilder)
            4 -> return NoteBoardNetworkImpl.`$r8$lambda$0lV7I3AVv2nzkKHZxmNHDz32u4I`(param, `formBuilder` as HttpRequestBuilder)
            5 -> return NoteBoardNetworkImpl.`$r8$lambda$YcZ70krdAKolQELrpAdL5rUT9X8`(param, `formBuilder` as HttpRequestBuilder)
            6 -> return NoteBoardNetworkImpl.`$r8$lambda$bCHbrdxDbZbYegdK_vMdEoh0JgQ`(param, `formBuilder` as FormBuilder)
            7 -> return NoteBoardNetworkImpl.`$r8$lambda$PgUsAd4qAyd9bs0EdCrs46sa7_M`(param, `formBuilder` as FormBuilder)
            8 -> return NoteBoardNetworkImpl.`$r8$lambda$xOSd0__o_hfuMH5j8XkrsgBXWns`(param, `formBuilder` as HttpRequestBuilder)
            9 -> return NoteBoardNetworkImpl.`$r8$lambda$1wpTeKaH9dizWAj4Jkm9WuzXkJc`(param, `formBuilder` as FormBuilder)
            10 -> return NoteBoardNetworkImpl.`$r8$lambda$y55lFWJgwlJpiYvY5M4EpYW5bHQ`(param, `formBuilder` as HttpRequestBuilder)
            11 -> return NoteBoardNetworkImpl.`$r8$lambda$A_qGOoJqpt9pOFEQptLlX0j5K2M`(param, `formBuilder` as HttpRequestBuilder)
            12 -> return NoteBoardNetworkImpl.`$r8$lambda$kncZB7MxMYpN8M2eyJjRn2AeRJg`(param, `formBuilder` as FormBuilder)
            13 -> return NoteBoardNetworkImpl.`$r8$lambda$gFyazUvCN2_zAAQjUmHXGqUFX7k`(param, `formBuilder` as HttpRequestBuilder)
            // Selectors 1 through 13 go to NoteBoardNetworkImpl; from 14 onward, and in the else
            // branch, the targets are on NoteBookNetworkImpl.
            14 -> return NoteBookNetworkImpl.`$r8$lambda$7iZ712Faef4ho3voRsjpvaZSRJU`(param, `formBuilder` as FormBuilder)
            15 -> return NoteBookNetworkImpl.`$r8$lambda$fkgsYQTWKZmu_HungziaPXtInG0`(param, `formBuilder` as FormBuilder)
            16 -> return NoteBookNetworkImpl.`$r8$lambda$tXS0pBJCjbZ_tqHGzSfAuMea89w`(param, `formBuilder` as FormBuilder)
            17 -> return NoteBookNetworkImpl.`$r8$lambda$A148nnr8Ep4mYJMOupv8N4afYpg`(param, `formBuilder` as HttpRequestBuilder)
            18 -> return NoteBookNetworkImpl.`$r8$lambda$mpOfYzj_NeQUR5AvcrRXjaOQ95o`(param, `formBuilder` as HttpRequestBuilder)
            19 -> return NoteBookNetworkImpl.`$r8$lambda$2nkYabr22qi9x26Tnv2fatPaVZw`(param, `formBuilder` as HttpRequestBuilder)
            20 -> return NoteBookNetworkImpl.`$r8$lambda$xJMlIxhKDcTE8XpprkHTBnm6rTc`(param, `formBuilder` as FormBuilder)
            21 -> return NoteBookNetworkImpl.`$r8$lambda$KxQeCDW6Dxr1atEuaS5tg2R9U2w`(param, `formBuilder` as HttpRequestBuilder)
            22 -> return NoteBookNetworkImpl.`$r8$lambda$euwnh0vPrbKYGgkL1R8b4UMXFA8`(param, `formBuilder` as FormBuilder)
            23 -> return NoteBookNetworkImpl.`$r8$lambda$a5wJBYDNVLIZ_PItfpGkL4qmFmU`(param, `formBuilder` as FormBuilder)
            24 -> return NoteBookNetworkImpl.`$r8$lambda$eSPqAuhTtokR07QWTBfwv2P_qcw`(param, `formBuilder` as HttpRequestBuilder)
            25 -> return NoteBookNetworkImpl.`$r8$lambda$zKlqoMTX6l8pYBmQ62W2Fb5u9SA`(param, `formBuilder` as FormBuilder)
            26 -> return NoteBookNetworkImpl.`$r8$lambda$MYGF7v51fcm3u1pmZnQ7L8bex38`(param, `formBuilder` as HttpRequestBuilder)
            27 -> return NoteBookNetworkImpl.`$r8$lambda$y5yZ8hsBHWqIlMg7uekzdsrvNvs`(param, `formBuilder` as HttpRequestBuilder)
            // Case 28 and the else fallback both cast to FormBuilder, so an unmatched selector
            // also needs a form argument.
            28 -> return NoteBookNetworkImpl.`$r8$lambda$29jrMQntD5V2yOvRNYwfa44sRA0`(param, `formBuilder` as FormBuilder)
            else -> return NoteBookNetworkImpl.`$r8$lambda$urkPTjbR2S0xzIhX6T1GmM19vTY`(param, `formBuilder` as FormBuilder)
        }
    }
}
