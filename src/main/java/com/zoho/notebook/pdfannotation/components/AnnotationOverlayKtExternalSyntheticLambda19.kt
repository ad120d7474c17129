/*
 * Binds five Floats and two MutableState values into a function of a Density. It calls one of
 * three AnnotationOverlayKt helpers by id with all seven captured values and the Density, then
 * returns the helper's result.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

class `AnnotationOverlayKt$$ExternalSyntheticLambda19`(
    @JvmField val `f$0`: Float,
    @JvmField val `f$1`: Float,
    @JvmField val `f$2`: Float,
    @JvmField val `f$3`: Float,
    @JvmField val `f$4`: Float,
    @JvmField val `f$5`: MutableState<*>?,
    @JvmField val `f$6`: MutableState<*>?,
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    // $r8$classId selects which lambda body this instance runs.
    override fun invoke(obj: Any?): Any? {
        // f$5 and f$6 share a type, so swapping them at construction compiles but gives each
        // helper the other's state. Every id beyond 0 and 1, including negatives, resolves to the
        // third helper.
        return when (`$r8$classId`) {
            0 -> AnnotationOverlayKt.`$r8$lambda$G9anMpRmDpCq50M_g2MJGZ_oZxs`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, obj as Density?)
            1 -> AnnotationOverlayKt.`$r8$lambda$w9LblErjJMgF_UFDTXrSZSKG_54`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, obj as Density?)
            else -> AnnotationOverlayKt.`$r8$lambda$YdAkTqDaTUrbyfz3AtcTAA7I7i0`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, obj as Density?)
        }
    }
}
