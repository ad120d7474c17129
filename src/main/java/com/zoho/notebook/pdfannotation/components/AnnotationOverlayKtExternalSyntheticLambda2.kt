/*
 * Captures nothing and sends its single argument to one of nine helpers by id. DrawScope,
 * GraphicsLayerScope and String arguments go to AnnotationOverlayKt, Boolean arguments go to
 * PdfTextStyleToolbarKt or PdfTextToolbarActionSink, and the Float argument goes to
 * PdfTextToolbarActionSink.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope

class `AnnotationOverlayKt$$ExternalSyntheticLambda2`(
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    // $r8$classId selects which lambda body this instance runs.
    override fun invoke(p1: Any?): Any? {
        // The expected argument type depends on the id, so the caller must pass a value that
        // matches it. A mismatch throws ClassCastException, for example a DrawScope under id 2,
        // which expects a GraphicsLayerScope.
        return when (`$r8$classId`) {
            0 -> AnnotationOverlayKt.`$r8$lambda$8moEAccWlRBv_xKgoEwhCxFL3aE`(p1 as DrawScope?)
            1 -> AnnotationOverlayKt.`$r8$lambda$ivHhA9_cnGanir2J6qGwHW_utK8`(p1 as DrawScope?)
            2 -> AnnotationOverlayKt.`$r8$lambda$CbHgS5eRyiCO2CbeHYfBJyW0_vY`(p1 as GraphicsLayerScope?)
            3 -> AnnotationOverlayKt.`$r8$lambda$dqM3FgzCL9FBJ2lieFcrh1UxEP0`(p1 as String?)
            4 -> AnnotationOverlayKt.`$r8$lambda$oeliQz2WRKFbkUFu2ohUMmT5K_A`(p1 as DrawScope?)
            5 -> AnnotationOverlayKt.`$r8$lambda$_w6TG1mhKunA4UIYLnICzO_UQN8`(p1 as GraphicsLayerScope?)
            // Ids 6 and 7 cast to a non-null Boolean, and the else branch casts to a non-null
            // Float, so a null argument throws for those ids. Ids 0 to 5 use nullable casts and
            // accept null.
            6 -> PdfTextStyleToolbarKt.`$r8$lambda$OHI0udTIEIafsw_UFssogB02nxo`(p1 as Boolean)
            7 -> PdfTextToolbarActionSink.`$r8$lambda$eLZcJdBGXq0OJOjDov1tn1l986k`(p1 as Boolean)
            else -> PdfTextToolbarActionSink.`$r8$lambda$ovtmjj8zOsm7cdvwA8wqK9r2zyc`(p1 as Float)
        }
    }
}
