/*
 * Holds a selector and two untyped captured values, and forwards a single argument to one of four
 * targets. Because the captures are declared as Any?, a mismatch between selector and captured
 * types surfaces only as a cast failure at invoke time, not when the object is built.
 */
package com.zoho.notebook.pdfannotation

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density

// $r8$classId selects which of the shared lambda bodies runs.
public class `PdfAnnotationScreenKt$$ExternalSyntheticLambda15`(@JvmField public val `$r8$classId`: Int, @JvmField public val `f$0`: Any?, @JvmField public val `f$1`: Any?) : Function1<Any?, Any?> {

    public override fun invoke(p0: Any?) : Any? {
        // 0 pairs Density and State with a GraphicsLayerScope. 1 pairs Context and the view model
        // with a Uri. 2 pairs the view model and a MutableState with a PdfShapeType. Any other
        // selector pairs two MutableStates with LayoutCoordinates.
        when (this.`$r8$classId`) {
            0 -> {
                return `$r8$lambda$kEecXV_NNU_Qwy5fi30KfdRdfr4`(this.`f$0` as Density, this.`f$1` as State<*>, p0 as GraphicsLayerScope)
            }
            1 -> {
                return `$r8$lambda$_cYot28c2YaGg4aIu_oCUcrXpiA`(this.`f$0` as Context, this.`f$1` as PdfAnnotateViewModel, p0 as Uri)
            }
            2 -> {
                return `$r8$lambda$ou1L8OfL96kgbvop5SlgQgZvYb4`(this.`f$0` as PdfAnnotateViewModel, this.`f$1` as MutableState<*>, p0 as PdfShapeType)
            }
            else -> {
                return `$r8$lambda$LL_ORs_MI4amOIRrcrqjrOKwrIQ`(this.`f$0` as MutableState<*>, this.`f$1` as MutableState<*>, p0 as LayoutCoordinates)
            }
        }
    }
}
