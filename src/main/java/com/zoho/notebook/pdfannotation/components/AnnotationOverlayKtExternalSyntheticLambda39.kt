/*
 * Bundles a function, a mutable state holder and a selector. When invoked with a composer and an
 * int, it passes all four to one of three functions in AnnotationOverlayKt.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class `AnnotationOverlayKt$$ExternalSyntheticLambda39`(
    @JvmField val `f$0`: Function1<*, *>?,
    @JvmField val `f$1`: MutableState<*>?,
    // Chooses which lambda body invoke forwards to.
    @JvmField val `$r8$classId`: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerValue: Any?, changedValue: Any?): Any? {
        val classId = `$r8$classId`
        // composerValue may be null but must otherwise be a Composer; changedValue must be a
        // non-null Int, or the cast throws before any target runs.
        val composer = composerValue as Composer?
        val intValue = changedValue as Int
        // Selectors 0 and 1 have their own targets; every other value, negatives included, falls
        // to the third.
        return when (classId) {
            0 -> AnnotationOverlayKt.`$r8$lambda$k_Qw4ZX1A4_OEkWidq0eVQSYgFc`(`f$0`, `f$1`, composer, intValue)
            1 -> AnnotationOverlayKt.`$r8$lambda$z6Aa5ctaiXDTivDcq6ql1Gm_wIk`(`f$0`, `f$1`, composer, intValue)
            else -> AnnotationOverlayKt.`$r8$lambda$i3TLl_7DQeDJ0xcvgqraU7DvIIk`(`f$0`, `f$1`, composer, intValue)
        }
    }
}
