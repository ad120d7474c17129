/*
 * Wraps two different one-argument callbacks of the annotation screen in one function object. The
 * public constructor that is used fixes kind, which selects either the list visibility handler or
 * the overlay semantics builder. The captured values are stored in six untyped slots that invoke
 * casts back to their real types. Because the primary constructor is private, kind is only ever 0
 * or 1.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.zoho.notebook.pdfannotation.components.annotationOverlaySemantics

// kind 0 handles the annotation list's Boolean change, kind 1 applies overlay semantics.
class PdfAnnotationScreenListCallback private constructor(
    private val kind: Int,
    private val index: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?
) : (Any?) -> Any? {

    constructor(
        index: Int,
        listState: LazyListState,
        mutableState: MutableState<*>,
        state: State<*>,
        firstIntState: MutableIntState,
        secondIntState: MutableIntState,
        otherState: MutableState<*>
    ) : this(0, index, listState, mutableState, state, firstIntState, secondIntState, otherState)

    override fun invoke(argument: Any?): Any? = when (kind) {
        // The argument must be a Boolean here and a SemanticsPropertyReceiver in the other branch;
        // any other type fails the cast with a ClassCastException.
        0 -> onAnnotationListVisibilityChanged(
            index,
            first as LazyListState,
            second as MutableState<*>,
            third as State<*>,
            fourth as MutableIntState,
            fifth as MutableIntState,
            sixth as MutableState<*>,
            argument as Boolean
        )
        else -> annotationOverlaySemantics(
            index,
            first as String,
            second as String,
            sixth as String,
            third as String,
            fourth as String,
            fifth as String,
            argument as SemanticsPropertyReceiver
        )
    }

    /**
     * text3 is stored in the sixth slot and invoke reads it back third, so the call receives text1
     * through text6 in their original order, followed by the receiver.
     */
    constructor(
        text1: String,
        text2: String,
        text3: String,
        text4: String,
        text5: String,
        text6: String,
        index: Int
    ) : this(1, index, text1, text2, text4, text5, text6, text3)
}
