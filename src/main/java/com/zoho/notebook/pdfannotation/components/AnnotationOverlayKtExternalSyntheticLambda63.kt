/*
 * Binds a two-argument callback to an Annotation.Image and forwards one argument with them.
 * Selector 0 reads the argument as a Rect and any other value reads it as an Offset, each going to
 * its own AnnotationOverlayKt function.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import com.zoho.notebook.pdfannotator.data.models.Annotation

class `AnnotationOverlayKt$$ExternalSyntheticLambda63`(
    @JvmField val `f$0`: Function2<*, *, *>?,
    @JvmField val `f$1`: Annotation.Image?,
    // Chooses which lambda body invoke forwards to.
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (`$r8$classId`) {
            0 -> {
                val image = `f$1`
                // A non-null argument of the other type throws ClassCastException, so the selector
                // and the caller's argument type must agree.
                val rect = value as Rect?
                AnnotationOverlayKt.`$r8$lambda$H79MMwZgeiPia5FCpa_SpWdAeUY`(`f$0`, image, rect)
            }
            else -> {
                val image = `f$1`
                val offset = value as Offset?
                AnnotationOverlayKt.`$r8$lambda$96mQy4LpWjRxSSGGJcS_y7dNV4E`(`f$0`, image, offset)
            }
        }
    }
}
