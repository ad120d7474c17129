/*
 * Bundles five captured values into a one-argument function for two call sites. One site passes
 * LayoutCoordinates and the other passes an Int. The private primary constructor means only the
 * two public constructors can build it, so the selector is 0 or 1. The fields are declared loosely
 * so that both capture sets fit the same slots, and invoke casts them back to their real types.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.CoroutineScope

// $r8$classId selects which of the shared lambda bodies runs.
public class `PdfAnnotationScreenKt$$ExternalSyntheticLambda10` private constructor(@JvmField public val `f$0`: Any, @JvmField public val `f$1`: MutableState<*>, @JvmField public val `f$2`: MutableState<*>, @JvmField public val `f$3`: Any, @JvmField public val `f$4`: Any, @JvmField public val `$r8$classId`: Int) : Function1<Any?, Any?> {

    /**
     * Fixes the selector at 0 and keeps the argument order, so the active tool goes into f$0 and
     * the four states go into f$1 to f$4.
     */
    public constructor(activeTool: AnnotationTool, menuExpanded: MutableState<Boolean>, iconTopInRowPx: MutableState<Float>, fabTopYPx: MutableState<Float>, pageListHeightPx: MutableState<Float>) : this(activeTool, menuExpanded, iconTopInRowPx, fabTopYPx, pageListHeightPx, 0)

    /**
     * Fixes the selector at 1 but stores uiState in f$2, the view model in f$3 and listState in
     * f$4. The invoke path below reads them back in that crossed order, so both places must change
     * together.
     */
    public constructor(scope: CoroutineScope, hasAutoScrolled: MutableState<Boolean>, pdfAnnotateViewModel: PdfAnnotateViewModel, listState: LazyListState, uiState: MutableState<PdfAnnotateUiState>) : this(scope, hasAutoScrolled, uiState, pdfAnnotateViewModel, listState, 1)

    public override fun invoke(p0: Any?) : Any? {
        if (this.`$r8$classId` == 0) {
                        return `$r8$lambda$5S5yZFmDvN5RjdcP2HNpstUyEVE`(this.`f$0` as AnnotationTool, this.`f$1` as MutableState<Boolean>, this.`f$2` as MutableState<Float>, this.`f$3` as MutableState<Float>, this.`f$4` as MutableState<Float>, p0 as LayoutCoordinates)
        }
        // Reached for selector 1. It rebuilds the target's parameter order (scope, flag, view
        // model, list state, ui state) from f$0, f$1, f$3, f$4 and f$2, then adds the Int
        // argument.
        return `$r8$lambda$CCTTSGJ2uTIMiLApHCpVi62Uc7U`(this.`f$0` as CoroutineScope, this.`f$1` as MutableState<Boolean>, this.`f$3` as PdfAnnotateViewModel, this.`f$4` as LazyListState, this.`f$2` as MutableState<PdfAnnotateUiState>, p0 as Int)
    }
}
