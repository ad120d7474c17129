/*
 * Captures nothing but the selector and forwards two arguments straight through to one of three
 * targets.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.Composer

// $r8$classId selects which of the shared lambda bodies runs.
public class `PdfAnnotationScreenKt$$ExternalSyntheticLambda19`(@JvmField public val `$r8$classId`: Int) : Function2<Any?, Any?, Any?> {

    public override fun invoke(p0: Any?, p1: Any?) : Any? {
        // Selectors 0 and any value above 1 take two Ints. Selector 1 instead takes a Composer and
        // an Int and forwards them to `ComposableSingletons$PdfAnnotationScreenKt`.
        when (this.`$r8$classId`) {
            0 -> {
                return `$r8$lambda$vw65QPRyIm76_AgZRQat6q8fkZw`(p0 as Int, p1 as Int)
            }
            1 -> {
                return `ComposableSingletons$PdfAnnotationScreenKt`.`$r8$lambda$MQnWfyedA17LWobp5VT9Y0Y_fJQ`(p0 as Composer, p1 as Int)
            }
            else -> {
                return `$r8$lambda$J6KOYNPNRJfnxNIHqy0zkxh_WO8`(p0 as Int, p1 as Int)
            }
        }
    }
}
