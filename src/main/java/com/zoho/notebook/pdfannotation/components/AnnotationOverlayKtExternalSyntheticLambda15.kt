/*
 * Binds five Floats and one MutableState into a function of a Density. It dispatches to one of
 * three AnnotationOverlayKt helpers by id, passing the six captured values first and the Density
 * last.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

class `AnnotationOverlayKt$$ExternalSyntheticLambda15`(
    @JvmField val `f$0`: Float,
    @JvmField val `f$1`: Float,
    @JvmField val `f$2`: Float,
    @JvmField val `f$3`: Float,
    @JvmField val `f$4`: Float,
    @JvmField val `f$5`: MutableState<*>?,
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    // $r8$classId selects which lambda body this instance runs.
    override fun invoke(obj: Any?): Any? {
        // The same captured values feed whichever helper the id picks, so each helper needs its
        // own instance built with that helper's id. Any id other than 0 or 1 falls through to the
        // third helper.
        return when (`$r8$classId`) {
            0 -> AnnotationOverlayKt.`$r8$lambda$8iVENu8r6Bxf2GRM1i63_pOCilI`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, obj as Density?)
            1 -> AnnotationOverlayKt.`$r8$lambda$AcM3rssekA3NU84Gqeeurqv7XQA`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, obj as Density?)
            else -> AnnotationOverlayKt.`$r8$lambda$gmSPB4y1inVze2U9_Og0NcHgwTU`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, obj as Density?)
        }
    }
}
