/*
 * Turns a single integer selector into a one-argument function that configures an
 * HttpRequestBuilder through one of thirty static helpers, none of which receive captured data.
 * Construct it with the selector, then invoke it with the builder; the chosen helper's return
 * value comes back unchanged as Any?. Selectors 0 through 6 go to NoteBookNetworkImpl, and every
 * other value, including the else fallback, goes to NoteCardNetworkImpl.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder

/**
 * classId is the only state and is read on every call. It is set once, so an instance always
 * dispatches the same way.
 */
class NoteBookNetworkImplLambda7(val classId: Int): Function1<Any?, Any?> {
    /**
     * Every branch casts to HttpRequestBuilder, so passing any other type, or null, throws before
     * a helper runs.
     */
    override fun invoke(httpRequestBuilder: Any?): Any? {
        // Only 0 to 28 are matched explicitly. Example: classId 5 reaches a NoteBookNetworkImpl
        // helper, classId 7 reaches a NoteCardNetworkImpl one, and classId 40 or -1 falls through
        // to the else branch.
        when(this.classId) {
            0 -> return NoteBookNetworkImpl.`$r8$lambda$INjfRmi4LPRqk_foGRwG_EUR5nE`(`httpRequestBuilder` as HttpRequestBuilder)
            1 -> return NoteBookNetworkImpl.`$r8$lambda$0c9LqS6u0DELn6hKpy_q8w_bLr8`(`httpRequestBuilder` as HttpRequestBuilder)
            2 -> return NoteBookNetworkImpl.`$r8$lambda$hxaHpFyEU62rQSzfz_qjVr_yoUI`(`httpRequestBuilder` as HttpRequestBuilder)
            3 -> return NoteBookNetworkImpl.`$r8$lambda$JsgwDiR2cOi7J8K_UgCRSnSHcm0`(`httpRequestBuilder` as HttpRequestBuilder)
            4 -> return NoteBookNetworkImpl.`$r8$lambda$TQGKlA2ECh5YqmjkLRpPtto30fc`(`httpRequestBuilder` as HttpRequestBuilder)
            5 -> return NoteBookNetworkImpl.`$r8$lambda$PTw_OQ_bmMPZnAA_okR4j_92iWw`(`httpRequestBuilder` as HttpRequestBuilder)
            6 -> return NoteBookNetworkImpl.`$r8$lambda$l2HKmlQ9eBbdr4PyB817KkIUse4`(`httpRequestBuilder` as HttpRequestBuilder)
            // From this case on, including the else branch, dispatch moves to NoteCardNetworkImpl.
            // Inserting a case shifts these positions, so callers' selector numbers must stay
            // aligned with them.
            7 -> return NoteCardNetworkImpl.`$r8$lambda$cElSKYEYeEknGIMDyGyuXdMf2jo`(`httpRequestBuilder` as HttpRequestBuilder)
            8 -> return NoteCardNetworkImpl.`$r8$lambda$cnCLNMi7CZoe7eo4dBRfWiXucdk`(`httpRequestBuilder` as HttpRequestBuilder)
            9 -> return NoteCardNetworkImpl.`$r8$lambda$D1S_5rcE0jvokTWnZbLhATcH20Q`(`httpRequestBuilder` as HttpRequestBuilder)
            10 -> return NoteCardNetworkImpl.`$r8$lambda$Xe_TDjDJzdO3yonsuWEr1LCjb84`(`httpRequestBuilder` as HttpRequestBuilder)
            11 -> return NoteCardNetworkImpl.`$r8$lambda$fVDhnWYRYB8JmH2RMWYJsyHm8pI`(`httpRequestBuilder` as HttpRequestBuilder)
            12 -> return NoteCardNetworkImpl.`$r8$lambda$x_qdGnouarNgwALiTjaBNhseaBE`(`httpRequestBuilder` as HttpRequestBuilder)
            13 -> return NoteCardNetworkImpl.`$r8$lambda$rU6y17sgK7U533WJ_fFl9809UrA`(`httpRequestBuilder` as HttpRequestBuilder)
            14 -> return NoteCardNetworkImpl.`$r8$lambda$n2Q8hhaTUIta_1uVLQ_8lVaMqHQ`(`httpRequestBuilder` as HttpRequestBuilder)
            15 -> return NoteCardNetworkImpl.`$r8$lambda$I5GBHPgmJBWeXBDVN0_Q0luZ9Yo`(`httpRequestBuilder` as HttpRequestBuilder)
            16 -> return NoteCardNetworkImpl.`$r8$lambda$8pPbQr3lVt6YMMKgC6MkebYAZPM`(`httpRequestBuilder` as HttpRequestBuilder)
            17 -> return NoteCardNetworkImpl.`$r8$lambda$jj0G8oXG_wxHXQ95Kldm_VFxv10`(`httpRequestBuilder` as HttpRequestBuilder)
            18 -> return NoteCardNetworkImpl.`$r8$lambda$msH8QZaxkxsL_FObEGEW92R7u_Q`(`httpRequestBuilder` as HttpRequestBuilder)
            19 -> return NoteCardNetworkImpl.`$r8$lambda$EdWALBUr4UUvjhyhtyB3_SsuKa0`(`httpRequestBuilder` as HttpRequestBuilder)
            20 -> return NoteCardNetworkImpl.`$r8$lambda$2AtfGJL9dtRRIEQKCOa38cSoP4g`(`httpRequestBuilder` as HttpRequestBuilder)
            21 -> return NoteCardNetworkImpl.`$r8$lambda$t2V_LvCVnTde7IJDSxKbQU8iezg`(`httpRequestBuilder` as HttpRequestBuilder)
            22 -> return NoteCardNetworkImpl.`$r8$lambda$RbTm5Z2cg8PMi1InjXBRJArbH8Q`(`httpRequestBuilder` as HttpRequestBuilder)
            23 -> return NoteCardNetworkImpl.`$r8$lambda$DbrqsldfPeK849qBJkcF9MtipsM`(`httpRequestBuilder` as HttpRequestBuilder)
            24 -> return NoteCardNetworkImpl.`$r8$lambda$_cEV66nN00QEr07RhdgUgd5DK1s`(`httpRequestBuilder` as HttpRequestBuilder)
            25 -> return NoteCardNetworkImpl.`$r8$lambda$xgPwCUkhpNauJADnYWO1RgwKRjU`(`httpRequestBuilder` as HttpRequestBuilder)
            26 -> return NoteCardNetworkImpl.`$r8$lambda$QK42y0_wEC51ytyQNpn2Ci_cw90`(`httpRequestBuilder` as HttpRequestBuilder)
            27 -> return NoteCardNetworkImpl.`$r8$lambda$SsXVFzEVmDP5f1ezEGqAmvB80Vc`(`httpRequestBuilder` as HttpRequestBuilder)
            // Case 28 is the last explicit selector. The else branch below catches every other
            // value rather than rejecting it, so an out-of-range selector still invokes a helper.
            28 -> return NoteCardNetworkImpl.`$r8$lambda$a431O5XdUlsM90vCc6K2mLIV1aA`(`httpRequestBuilder` as HttpRequestBuilder)
            else -> return NoteCardNetworkImpl.`$r8$lambda$ZWZmAwYZxQu5kkzwKNfIizVlbFg`(`httpRequestBuilder` as HttpRequestBuilder)
        }
    }
}
