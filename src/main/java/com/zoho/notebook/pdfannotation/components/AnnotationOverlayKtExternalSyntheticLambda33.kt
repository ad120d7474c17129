/*
 * Captures two Rects, several Float, Int and Long values, four Function1 callbacks and two
 * Function0 callbacks. When invoked with a Composer and an Int, it forwards all seventeen fields
 * plus both arguments to one AnnotationOverlayKt helper.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Rect

class `AnnotationOverlayKt$$ExternalSyntheticLambda33`(
    @JvmField val `f$0`: Rect?,
    @JvmField val `f$1`: Float,
    @JvmField val `f$2`: Float,
    @JvmField val `f$3`: Rect?,
    @JvmField val `f$4`: Int,
    @JvmField val `f$5`: Long,
    @JvmField val `f$6`: Int,
    @JvmField val `f$7`: Long,
    @JvmField val `f$8`: Float,
    @JvmField val `f$9`: Function1<*, *>?,
    @JvmField val `f$10`: Function1<*, *>?,
    @JvmField val `f$11`: Function1<*, *>?,
    @JvmField val `f$12`: Function1<*, *>?,
    @JvmField val `f$13`: Function0<*>?,
    @JvmField val `f$14`: Function0<*>?,
    @JvmField val `f$15`: Int,
    @JvmField val `f$16`: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * p1 may be null, but p2 is cast to a non-null Int, so a null second argument throws before
     * the helper runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The four Function1 callbacks f$9 to f$12 share a type, as do the two Function0 callbacks
        // f$13 and f$14. Constructor order alone ties each callback to its role in the helper.
        return AnnotationOverlayKt.`$r8$lambda$ps_fahs28rgaIH_hxD7JeSEStEc`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`, `f$10`, `f$11`, `f$12`, `f$13`, `f$14`, `f$15`, `f$16`, p1 as Composer?, p2 as Int)
    }
}
