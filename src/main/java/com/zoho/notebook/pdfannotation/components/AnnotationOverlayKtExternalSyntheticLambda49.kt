/*
 * Holds one captured object and a selector, and forwards a single argument to one of three
 * functions. Selector 0 goes to an AnnotationOverlayKt text-field handler, and the other selectors
 * go to one of two handlers in `PdfTextStyleToolbarKt$pdfToolbarNoteOptionListener$1`.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.ui.text.input.TextFieldValue

class `AnnotationOverlayKt$$ExternalSyntheticLambda49`(
    @JvmField val `f$0`: Any?,
    // Chooses which lambda body invoke forwards to.
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        // The captured object is cast per branch: a Function1 for 0, a PdfTextToolbarActionSink
        // otherwise.
        return when (`$r8$classId`) {
            0 -> AnnotationOverlayKt.`$r8$lambda$Cz_QeiuNajIjhd4fU6xmVR5_YQQ`(
                `f$0` as Function1<*, *>?,
                value as TextFieldValue?
            )
            1 -> {
                // Branch 1 needs a non-null Int, and a null argument throws before the handler is
                // reached.
                val intValue = value as Int
                `PdfTextStyleToolbarKt$pdfToolbarNoteOptionListener$1`.`$r8$lambda$dI8CxeQGuGdqe2qZDaDX7gKJwsM`(
                    `f$0` as PdfTextToolbarActionSink?,
                    intValue
                )
            }
            else -> {
                // Any selector other than 0 or 1 lands here and needs a non-null Boolean argument.
                val booleanValue = value as Boolean
                `PdfTextStyleToolbarKt$pdfToolbarNoteOptionListener$1`.`$r8$lambda$Tmxlso_HQmK3kvUFy_KfOY_U78I`(
                    `f$0` as PdfTextToolbarActionSink?,
                    booleanValue
                )
            }
        }
    }
}
