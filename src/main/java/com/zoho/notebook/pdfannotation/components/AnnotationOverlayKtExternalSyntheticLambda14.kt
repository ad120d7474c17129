/*
 * Captures one Float and yields a function that, given a DrawScope, calls one of six
 * AnnotationOverlayKt helpers with that Float and the scope, chosen by the stored id.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.ui.graphics.drawscope.DrawScope

class `AnnotationOverlayKt$$ExternalSyntheticLambda14`(
    @JvmField val `f$0`: Float,
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    // $r8$classId selects which lambda body this instance runs.
    override fun invoke(obj: Any?): Any? {
        // Ids 0 to 4 match exactly, and every other id, including negatives and anything above 5,
        // reaches the sixth helper. An out-of-range id therefore never throws here, but it
        // silently runs that helper.
        return when (`$r8$classId`) {
            0 -> AnnotationOverlayKt.`$r8$lambda$xcLn_rJ_i9TeCvjfAuSc6HKNPeA`(`f$0`, obj as DrawScope?)
            1 -> AnnotationOverlayKt.`$r8$lambda$o4COaxwiuSh0ZjI30CgVyFDN2sk`(`f$0`, obj as DrawScope?)
            2 -> AnnotationOverlayKt.`$r8$lambda$ccygFwxTuRs2kqD_oB9k_d5ml8I`(`f$0`, obj as DrawScope?)
            3 -> AnnotationOverlayKt.`$r8$lambda$5RFyDIAA8uZHBkePgWLF5R__QcI`(`f$0`, obj as DrawScope?)
            4 -> AnnotationOverlayKt.`$r8$lambda$y7ReQqVO5tOA8nT2Ly4gJLFtJbs`(`f$0`, obj as DrawScope?)
            else -> AnnotationOverlayKt.`$r8$lambda$qTNYuNQJuNwUMKGFb0x9CGVRCi8`(`f$0`, obj as DrawScope?)
        }
    }
}
