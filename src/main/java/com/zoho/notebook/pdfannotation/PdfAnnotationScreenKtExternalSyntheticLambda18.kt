/*
 * Acts as a no-argument function over a selector and two captured values, which are cast on each
 * call to the types the chosen target needs.
 */
package com.zoho.notebook.pdfannotation

import android.net.Uri
import androidx.compose.runtime.State

// $r8$classId selects which of the shared lambda bodies runs.
public class `PdfAnnotationScreenKt$$ExternalSyntheticLambda18`(@JvmField public val `$r8$classId`: Int, @JvmField public val `f$0`: Any?, @JvmField public val `f$1`: Any?) : Function0<Any?> {

    public override fun invoke() : Any? {
        // Selector 1 calls into `PdfAnnotationScreenKt$PdfAnnotationScreen$2$1` with a State and a
        // String. The remaining selectors call targets in this file's own scope with a shape type
        // and callback, a view model and Uri, or a view model and callback.
        when (this.`$r8$classId`) {
            0 -> {
                return `$r8$lambda$Dgo3VpsNH3_A5fBJ0jT7JzxY8ZM`(this.`f$0` as Function1<*, *>, this.`f$1` as PdfShapeType)
            }
            1 -> {
                return `PdfAnnotationScreenKt$PdfAnnotationScreen$2$1`.`$r8$lambda$lWrnWruVx_XCEqa6v1tUrXrLEdU`(this.`f$0` as State<*>, this.`f$1` as String)
            }
            2 -> {
                return `$r8$lambda$HoRsq6CQBQ0PNnGPI9OW0hoH_FA`(this.`f$0` as PdfAnnotateViewModel, this.`f$1` as Uri)
            }
            else -> {
                return `$r8$lambda$ju213yqkNJBqo4Ufes0kiKslG0w`(this.`f$0` as PdfAnnotateViewModel, this.`f$1` as Function0<*>)
            }
        }
    }
}
