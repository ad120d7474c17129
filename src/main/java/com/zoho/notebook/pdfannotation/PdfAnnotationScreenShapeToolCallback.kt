/*
 * Backs two one-argument shape tool callbacks with one function object. The constructor that is
 * used fixes kind and decides whether the slots first and second hold an anchor and a state, or a
 * state and the view model.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density

// kind 0 builds the shape tool content from a Density, kind 1 handles a Float value change.
class PdfAnnotationScreenShapeToolCallback private constructor(
    private val kind: Int,
    private val first: Any?,
    private val mutableState: MutableState<*>,
    private val second: Any?
) : (Any?) -> Any? {

    constructor(mutableState: MutableState<*>, state: State<*>, viewModel: PdfAnnotateViewModel) :
        this(1, state, mutableState, viewModel)

    /**
     * Kind 0 expects a Density as argument and kind 1 a Float; both branches pass mutableState in
     * the same position.
     */
    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> shapeToolAnchorContent(
            first as ShapeToolAnchorPx,
            mutableState,
            second as MutableState<*>,
            argument as Density
        )
        else -> onShapeValueChanged(
            mutableState,
            first as State<*>,
            second as PdfAnnotateViewModel,
            argument as Float
        )
    }

    constructor(anchor: ShapeToolAnchorPx, mutableState: MutableState<*>, otherState: MutableState<*>) :
        this(0, anchor, mutableState, otherState)
}
