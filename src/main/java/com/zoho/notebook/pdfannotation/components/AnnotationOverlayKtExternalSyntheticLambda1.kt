/*
 * Adapts a captured String into a one-argument function that takes a SemanticsPropertyReceiver and
 * passes both to one of five AnnotationOverlayKt helpers, chosen by the id stored at construction.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class `AnnotationOverlayKt$$ExternalSyntheticLambda1`(
    @JvmField val `f$0`: String?,
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    // $r8$classId selects which lambda body this instance runs.
    override fun invoke(obj: Any?): Any? {
        // The argument is cast before the call, so anything other than a SemanticsPropertyReceiver
        // or null throws ClassCastException. Ids 0 to 3 are matched exactly, and any other value,
        // including negatives, takes the else helper.
        return when (`$r8$classId`) {
            0 -> AnnotationOverlayKt.`$r8$lambda$6o1DK9Y0vTU2ZwEZGuY2VTmbIxs`(`f$0`, obj as SemanticsPropertyReceiver?)
            1 -> AnnotationOverlayKt.`$r8$lambda$ooLOZDMJNprnEJ5mIs1_tOGXMJk`(`f$0`, obj as SemanticsPropertyReceiver?)
            2 -> AnnotationOverlayKt.`$r8$lambda$v46_qFoWHDIEq9JZngAz4iR2NJA`(`f$0`, obj as SemanticsPropertyReceiver?)
            3 -> AnnotationOverlayKt.`$r8$lambda$t7MBmoIIPMOlvi_vqfjQqA2GeH0`(`f$0`, obj as SemanticsPropertyReceiver?)
            else -> AnnotationOverlayKt.`$r8$lambda$lBWomyT9ZBIjq301d34o7Z9C7bY`(`f$0`, obj as SemanticsPropertyReceiver?)
        }
    }
}
