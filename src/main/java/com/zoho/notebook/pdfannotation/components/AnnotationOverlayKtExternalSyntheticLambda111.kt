/*
 * Packs five captured values of any type into a two-argument function and routes each call to one
 * of three helpers by the stored id. Id 0 reads the fields as a RoundedCornerShape plus four
 * no-argument callbacks, with the call arguments as Composer and Int. Ids 1 and 2 read them as a
 * Function1, two Floats, a ZoomState and a MutableState, with the call arguments as a
 * PointerInputChange and an Offset.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

class `AnnotationOverlayKt$$ExternalSyntheticLambda111`(
    @JvmField val `f$0`: Any?,
    @JvmField val `f$1`: Any?,
    @JvmField val `f$2`: Any?,
    @JvmField val `f$3`: Any?,
    @JvmField val `f$4`: Any?,
    @JvmField val `$r8$classId`: Int
) : Function2<Any?, Any?, Any?> {

    // $r8$classId selects which lambda body this instance runs.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Because the fields are stored as Any?, the id and the captured values must agree.
        // Pairing id 0 with the pointer-handler values, or the reverse, fails with
        // ClassCastException only when invoke runs.
        return when (`$r8$classId`) {
            0 -> AnnotationOverlayKt.`$r8$lambda$_dL0dkrJJqzLjhAMzkRaQ9TyhUw`(`f$0` as RoundedCornerShape?, `f$1` as Function0<*>?, `f$2` as Function0<*>?, `f$3` as Function0<*>?, `f$4` as Function0<*>?, p1 as Composer?, p2 as Int)
            // f$1 and f$2 use non-null Float casts, so a null in either throws for ids 1 and 2. A
            // null ZoomState or MutableState passes the nullable casts and reaches the helper.
            1 -> `AnnotationOverlayKt$AnnotationOverlay$4$2$1`.`$r8$lambda$ZfgbkdFbGFXB8x4DaGvyghXWijY`(`f$0` as Function1<*, *>?, `f$1` as Float, `f$2` as Float, `f$3` as ZoomState?, `f$4` as MutableState<*>?, p1 as PointerInputChange?, p2 as Offset?)
            else -> `AnnotationOverlayKt$AnnotationOverlay$4$2$1`.`$r8$lambda$_0OlImsEsRezIm_QkvYKq8iF7cI`(`f$0` as Function1<*, *>?, `f$1` as Float, `f$2` as Float, `f$3` as ZoomState?, `f$4` as MutableState<*>?, p1 as PointerInputChange?, p2 as Offset?)
        }
    }
}
