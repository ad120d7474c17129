/*
 * Pairs a callback with a MutableState and forwards a single number to one of two
 * AnnotationOverlayKt functions. Selector 0 reads the number as a Float, and any other selector
 * reads it as an Int.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.runtime.MutableState

class `AnnotationOverlayKt$$ExternalSyntheticLambda6`(
    @JvmField val `f$0`: Function1<*, *>?,
    @JvmField val `f$1`: MutableState<*>?,
    // Chooses which lambda body invoke forwards to.
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (`$r8$classId`) {
            0 -> {
                val floatValue = value as Float
                AnnotationOverlayKt.`$r8$lambda$F8EhR6VWXslH5FO1lEwQeOa_DZ8`(`f$0`, `f$1`, floatValue)
            }
            else -> {
                val intValue = value as Int
                val callback = `f$0`
                // This branch passes the state before the callback, the reverse of branch 0's
                // order.
                AnnotationOverlayKt.`$r8$lambda$kpBrlu2A5UPWbB057xnjgBudyEo`(`f$1`, callback, intValue)
            }
        }
    }
}
