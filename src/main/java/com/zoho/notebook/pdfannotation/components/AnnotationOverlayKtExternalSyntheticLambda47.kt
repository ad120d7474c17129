/*
 * Forwards one argument to one of three AnnotationOverlayKt functions, chosen by `$r8$classId`.
 * The two untyped fields are cast only inside the chosen branch, so their expected types depend on
 * the selector. Selector 0 expects a SoftwareKeyboardController and a FocusManager with a
 * KeyboardActionScope argument. Selector 1 expects a Function3 and an Annotation.Link with a
 * String, and any other selector expects a Function3 and an Annotation.TextBox with a String.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zoho.notebook.pdfannotator.data.models.Annotation

class `AnnotationOverlayKt$$ExternalSyntheticLambda47`(
    // Chooses which lambda body invoke forwards to.
    @JvmField val `$r8$classId`: Int,
    @JvmField val `f$0`: Any?,
    @JvmField val `f$1`: Any?
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (`$r8$classId`) {
            0 -> {
                // A field of the wrong type for the selected branch throws ClassCastException only
                // here, when invoke runs, not at construction.
                val manager = `f$1` as FocusManager?
                val scope = value as KeyboardActionScope?
                AnnotationOverlayKt.`$r8$lambda$KRFuYr3GGa629pLB5cQM8FO9ngg`(
                    `f$0` as SoftwareKeyboardController?,
                    manager, scope
                )
            }
            1 -> {
                val link = `f$1` as Annotation.Link?
                val text = value as String?
                AnnotationOverlayKt.`$r8$lambda$wKHi8GG5fUwvxVY6jEMYnfxGfnk`(`f$0` as Function3<*, *, *>?, link, text)
            }
            else -> {
                val box = `f$1` as Annotation.TextBox?
                val text = value as String?
                AnnotationOverlayKt.`$r8$lambda$G4D5zSzpTzH2zThRAtICS2xGRjI`(`f$0` as Function3<*, *, *>?, box, text)
            }
        }
    }
}
