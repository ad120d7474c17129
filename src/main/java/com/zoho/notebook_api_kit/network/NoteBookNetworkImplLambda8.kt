/*
 * Captures one string and an integer selector, producing a one-argument function that forwards the
 * string plus the incoming builder to one of thirty static helpers. Selector 0 reaches
 * NoteBookNetworkImpl, and every other value, the else fallback included, reaches
 * NoteCardNetworkImpl. Branches differ in whether they cast the argument to HttpRequestBuilder or
 * FormBuilder, so the selector fixes which builder type the caller must supply. The helper's
 * result is returned as Any? without change.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder

/**
 * Both fields are fixed at construction and read on each invoke, and param always travels as the
 * helper's first argument.
 */
class NoteBookNetworkImplLambda8(val param: String, val classId: Int): Function1<Any?, Any?> {
    /**
     * If the builder type does not match the selector's branch, the cast throws, for example when
     * an HttpRequestBuilder is passed while classId is 2.
     */
    override fun invoke(formBuilder: Any?): Any? {
        // Example: classId 6 with a FormBuilder calls a NoteCardNetworkImpl helper with param and
        // that form. classId 29 or -3 skips every numbered case and lands in the else branch.
        when(this.classId) {
                0 -> return NoteBookNetworkImpl.`$r8$lambda$cq_cL5hcV4tpQrGZ4NMIVwmmj9o`(param, `formBuilder` as HttpRequestBuilder)
            1 -> return NoteCardNetworkImpl.`$r8$lambda$sdDTDrobvFahnCjRkreWshZQ2Jo`(param, `formBuilder` as HttpRequestBuilder)
            2 -> return NoteCardNetworkImpl.`$r8$lambda$uJkoSZae8CKbf0TVbR_xznKwE8c`(param, `formBuilder` as FormBuilder)
            3 -> return NoteCardNetworkImpl.`$r8$lambda$Z9MIohG0UmgGi4go8J8Tqml_xUg`(param, `formBuilder` as HttpRequestBuilder)
            4 -> return NoteCardNetworkImpl.`$r8$lambda$_mUBSatj8YVeukMP1NDO0MoM6qc`(param, `formBuilder` as HttpRequestBuilder)
            5 -> return NoteCardNetworkImpl.`$r8$lambda$zQ7alqNeRReHLuuKCwn0Hsp0cog`(param, `formBuilder` as HttpRequestBuilder)
            6 -> return NoteCardNetworkImpl.`$r8$lambda$UsddkGScrnOJdcuHyImjHdLZrFs`(param, `formBuilder` as FormBuilder)
            7 -> return NoteCardNetworkImpl.`$r8$lambda$VQhYXYotjaoplstQ3vIH8gT26_U`(param, `formBuilder` as FormBuilder)
            8 -> return NoteCardNetworkImpl.`$r8$lambda$CWk52yib0_rds6si8sXUO3AiqMk`(param, `formBuilder` as HttpRequestBuilder)
            9 -> return NoteCardNetworkImpl.`$r8$lambda$f5H5MWdx8tcTaCxC68MowqQv5PE`(param, `formBuilder` as HttpRequestBuilder)
            10 -> return NoteCardNetworkImpl.`$r8$lambda$GOtsW13lECikwaiiVU4tS70FEi8`(param, `formBuilder` as HttpRequestBuilder)
            11 -> return NoteCardNetworkImpl.`$r8$lambda$eG66P95r4fkjVuwrTcGLgW5OX5Y`(param, `formBuilder` as HttpRequestBuilder)
            12 -> return NoteCardNetworkImpl.`$r8$lambda$utEspIZwo5UUF_jczZnYK0ZgKyk`(param, `formBuilder` as HttpRequestBuilder)
            // Cases 13 to 16 form a run of FormBuilder casts, while cases 12 and 17 take
            // HttpRequestBuilder, so check the cast when renumbering.
            13 -> return NoteCardNetworkImpl.`$r8$lambda$l9y5dnUYe3PvKDsTSXdIQGMP5cE`(param, `formBuilder` as FormBuilder)
            14 -> return NoteCardNetworkImpl.`$r8$lambda$YR3aaPYsaxsaj10B59N30c7f2oQ`(param, `formBuilder` as FormBuilder)
            15 -> return NoteCardNetworkImpl.`$r8$lambda$E5HZBhQPV4foOrvPOxuXxEuPXsc`(param, `formBuilder` as FormBuilder)
            16 -> return NoteCardNetworkImpl.`$r8$lambda$vd_bsHZCOAkOOWLAUcLl94KHBXg`(param, `formBuilder` as FormBuilder)
            17 -> return NoteCardNetworkImpl.`$r8$lambda$tUcdP3UfEC8g6oqW4ltCnatJGYw`(param, `formBuilder` as HttpRequestBuilder)
            18 -> return NoteCardNetworkImpl.`$r8$lambda$kf8haYQcnOpeGaULgrj7RdChOzE`(param, `formBuilder` as HttpRequestBuilder)
            19 -> return NoteCardNetworkImpl.`$r8$lambda$IficR1agm9mlkClQJoo7niezv50`(param, `formBuilder` as FormBuilder)
            20 -> return NoteCardNetworkImpl.`$r8$lambda$ilQd5nQBB3eqlcugukiDBPPiDfE`(param, `formBuilder` as HttpRequestBuilder)
            21 -> return NoteCardNetworkImpl.`$r8$lambda$CUK2EevJ2sjsDkSW9Zqppj9VFjU`(param, `formBuilder` as HttpRequestBuilder)
            22 -> return NoteCardNetworkImpl.`$r8$lambda$YqYG5GgdYKHyl18PGAaH1kQRvMw`(param, `formBuilder` as HttpRequestBuilder)
            23 -> return NoteCardNetworkImpl.`$r8$lambda$cTNAX6IH6ld_uw_RX72H9vDE0_M`(param, `formBuilder` as FormBuilder)
            24 -> return NoteCardNetworkImpl.`$r8$lambda$cb6Hz9MJ2I0ccKn5OJ0zGVNcNto`(param, `formBuilder` as FormBuilder)
            25 -> return NoteCardNetworkImpl.`$r8$lambda$MPJI_pEHn7qItV3DFGw9RMAbpCQ`(param, `formBuilder` as HttpRequestBuilder)
            26 -> return NoteCardNetworkImpl.`$r8$lambda$9cKnVdvKx4JLZkNcgutmGYB_Bv8`(param, `formBuilder` as FormBuilder)
            27 -> return NoteCardNetworkImpl.`$r8$lambda$AOtwhcd24EM_bKhPF8qKRNPHzvc`(param, `formBuilder` as HttpRequestBuilder)
            // Unlike case 28, the else fallback casts to FormBuilder, so an unmatched selector
            // needs a form rather than a request builder.
            28 -> return NoteCardNetworkImpl.`$r8$lambda$T8MmmKrixX_JWvlVcLpq4DJXZU0`(param, `formBuilder` as HttpRequestBuilder)
            else -> return NoteCardNetworkImpl.`$r8$lambda$xusv_GzxbtVk9G6xOgpaUvqGZRs`(param, `formBuilder` as FormBuilder)
        }
    }
}
