/*
 * Captures an Annotation.Image and nineteen further values. When called with a Composer and an
 * Int, it forwards all of them, plus those two arguments, to a single AnnotationOverlayKt helper
 * and returns its result.
 */
package com.zoho.notebook.pdfannotation.components

import android.content.Context
import androidx.compose.runtime.Composer
import com.zoho.notebook.pdfannotator.data.models.Annotation

class `AnnotationOverlayKt$$ExternalSyntheticLambda108`(
    @JvmField val `f$0`: Annotation.Image?,
    @JvmField val `f$1`: Float,
    @JvmField val `f$2`: Float,
    @JvmField val `f$3`: Float,
    @JvmField val `f$4`: Float,
    @JvmField val `f$5`: Float,
    @JvmField val `f$6`: Long,
    @JvmField val `f$7`: Float,
    @JvmField val `f$8`: Float,
    @JvmField val `f$9`: Boolean,
    @JvmField val `f$10`: Function0<*>?,
    @JvmField val `f$11`: Function1<*, *>?,
    @JvmField val `f$12`: Function0<*>?,
    @JvmField val `f$13`: Context?,
    @JvmField val `f$14`: Float,
    @JvmField val `f$15`: Float,
    @JvmField val `f$16`: Float,
    @JvmField val `f$17`: Int,
    @JvmField val `f$18`: Int,
    @JvmField val `f$19`: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * f$0 is nullable, so a null image is passed straight through. p1 may also be null, but p2 is
     * cast to a non-null Int and a null there throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The many Float fields (f$1 to f$5, f$7, f$8 and f$14 to f$16) share one type. Swapping
        // two of them at construction still compiles but gives the helper wrong values.
        return AnnotationOverlayKt.`$r8$lambda$Vu3T09xn_h9nSgfFLxU4Rq1siAI`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`, `f$10`, `f$11`, `f$12`, `f$13`, `f$14`, `f$15`, `f$16`, `f$17`, `f$18`, `f$19`, p1 as Composer?, p2 as Int)
    }
}
