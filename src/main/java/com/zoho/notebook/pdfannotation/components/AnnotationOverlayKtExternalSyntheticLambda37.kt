/*
 * Captures two MutableState values and produces a function of LayoutCoordinates. By id, it calls
 * one of four AnnotationOverlayKt helpers with both states and the coordinates.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class `AnnotationOverlayKt$$ExternalSyntheticLambda37`(
    @JvmField val `f$0`: MutableState<*>?,
    @JvmField val `f$1`: MutableState<*>?,
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    // $r8$classId selects which lambda body this instance runs.
    override fun invoke(obj: Any?): Any? {
        // Ids 0 to 2 are matched exactly, and any other id goes to the fourth helper. A null
        // coordinates argument passes the nullable cast and reaches the chosen helper.
        return when (`$r8$classId`) {
            0 -> AnnotationOverlayKt.`$r8$lambda$3wwAW8DF__38MBQLTTDQGSvl9Ww`(`f$0`, `f$1`, obj as LayoutCoordinates?)
            1 -> AnnotationOverlayKt.`$r8$lambda$L_IibMB0t30tRXGAlMr5KJ59aLc`(`f$0`, `f$1`, obj as LayoutCoordinates?)
            2 -> AnnotationOverlayKt.`$r8$lambda$R9R2h5zO_xbqVQR_J9I5c0ndQJg`(`f$0`, `f$1`, obj as LayoutCoordinates?)
            else -> AnnotationOverlayKt.`$r8$lambda$o6nPV04jVSs_bny0CsJM36Kkkwo`(`f$0`, `f$1`, obj as LayoutCoordinates?)
        }
    }
}
