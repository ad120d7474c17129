/*
 * Builds zero-argument callbacks that forward to the image, delete-handle and text-selection
 * handlers. Each lambda captures its arguments and runs its handler only when invoked. The
 * MutableState holders are passed through as-is, so the handler reads and writes their current
 * values at call time rather than values copied when the lambda was built.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.runtime.MutableState

internal fun onSelectedImageActionLambda(
    callback: () -> Unit,
    width: MutableState<Float>,
    height: MutableState<Float>,
    rotation: MutableState<Float>,
): () -> Unit {
    return {
        onImageAnnotationAction(
            callback = callback,
            width = width,
            height = height,
            rotation = rotation
        )
    }
}

/**
 * The same handler call shape serves both the delete handle and, below, text selection.
 */
internal fun onDeleteHandleActionLambda(
    onAction: (String, Any?) -> Unit,
    classId: String,
    select: () -> Unit,
    visible: MutableState<Boolean>
): () -> Unit {
    return {
        onCornerHandleAction(
            onAction = onAction,
            classId = classId,
            select = select,
            visible = visible
        )
    }
}

internal fun onImageTextSelectedLambda(
    onAction: (String, Any?) -> Unit,
    textId: String,
    select: () -> Unit,
    visible: MutableState<Boolean>
): () -> Unit {
    return {
        // The text id is passed in the classId slot.
        onSelectableTextRectAction(
            onAction = onAction,
            classId = textId,
            select = select,
            visible = visible
        )
    }
}
