package com.zoho.notebook.pdfannotation

import android.app.Application
import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.AndroidViewModel
import com.zoho.notebook.pdfannotator.data.models.Annotation
import kotlinx.coroutines.flow.MutableStateFlow

class PdfAnnotateViewModel internal constructor(
    application: Application
) : AndroidViewModel(application) {

    // Private mutable state (for internal use)
    private val _annotations = MutableStateFlow<List<Annotation>>(emptyList())

    // Undo/Redo stacks
    private val _undoStack = mutableListOf<List<Annotation>>()
    private val _redoStack = mutableListOf<List<Annotation>>()

    // Track moved bounds during drag for live visual feedback
    // This stores the current rect position/size during drag without updating the annotation
    private val _textLinkResizeState = MutableStateFlow<Pair<String, Rect>?>(null) // Pair of (annotation ID, new rect)

    // Selected shape for styling
    private val _selectedShapeAnnotationId = MutableStateFlow<String?>(null)
    // Track moved/resized shape bounds during interaction for live visual feedback
    private val _shapeResizeState = MutableStateFlow<Pair<String, Rect>?>(null)

    /**
     * Sets only the alpha of the selected shape's fill and keeps its RGB. Alpha is clamped to
     * 0..255 before it is packed. Nothing happens when no shape is selected, the id is not in the
     * list, or the annotation has no fill.
     */
    fun updateSelectedShapeFillAlpha(alpha: Int) {
        val clampedAlpha = alpha.coerceIn(0, 255)
        val selectedId = _selectedShapeAnnotationId.value ?: return
        val list = _annotations.value.toMutableList()
        val index = list.indexOfFirst { it.id == selectedId }
        if (index < 0) return
        val annotation = list[index]
        val fillColor = when (annotation) {
            is Annotation.Circle -> annotation.fillColor
            is Annotation.Square -> annotation.fillColor
            is Annotation.Triangle -> annotation.fillColor
            is Annotation.Star -> annotation.fillColor
            is Annotation.Hexagon -> annotation.fillColor
            is Annotation.Arrow -> annotation.fillColor
            else -> return
        }
        // A fully transparent fill has no usable RGB, so fall back to grey
        val rgb = if (((fillColor shr 24) and 0xFFL) == 0L) 0x9E9E9EL else (fillColor and 0xFFFFFFL)
        // Alpha goes in the top byte of the ARGB Long, for example alpha 128 over 0x2196F3 gives
        // 0x802196F3. The alpha is masked to 8 bits, so it cannot spill into higher bits.
        val newFillColor = ((clampedAlpha.toLong() and 0xFFL) shl 24) or rgb
        val updated: Annotation = when (annotation) {
            is Annotation.Circle -> annotation.copy(fillColor = newFillColor)
            is Annotation.Square -> annotation.copy(fillColor = newFillColor)
            is Annotation.Triangle -> annotation.copy(fillColor = newFillColor)
            is Annotation.Star -> annotation.copy(fillColor = newFillColor)
            is Annotation.Hexagon -> annotation.copy(fillColor = newFillColor)
            is Annotation.Arrow -> annotation.copy(fillColor = newFillColor)
            else -> return
        }
        // The snapshot is taken from the current flow value before the list is changed, so undo
        // brings back the state from before this edit. The same steps repeat in every undoable
        // edit, and they must stay in step with each other.
        _undoStack.add(_annotations.value.toList())
        // The history is capped at 50 entries. The oldest snapshot is dropped first, so undo can
        // reach back at most 50 edits.
        if (_undoStack.size > 50) {
            _undoStack.removeAt(0)
        }
        // Any new edit makes the redo history invalid, because those states branched from an older
        // state.
        _redoStack.clear()
        updateUndoRedoState()
        list[index] = updated
        _annotations.value = list
        updateUnsavedChangesFlag()
    }

    fun updateSelectedShapeFillColor(colorArgb: Int) {
        // Masking keeps the value as an unsigned 32-bit ARGB. Without it, a negative Int such as
        // 0xFF000000.toInt() would sign-extend and set the upper 32 bits of the Long.
        val newFillColor = colorArgb.toLong() and 0xFFFFFFFFL
        val selectedId = _selectedShapeAnnotationId.value ?: return
        val list = _annotations.value.toMutableList()
        val index = list.indexOfFirst { it.id == selectedId }
        if (index < 0) return
        val updated: Annotation = when (val annotation = list[index]) {
            is Annotation.Circle -> annotation.copy(fillColor = newFillColor)
            is Annotation.Square -> annotation.copy(fillColor = newFillColor)
            is Annotation.Triangle -> annotation.copy(fillColor = newFillColor)
            is Annotation.Star -> annotation.copy(fillColor = newFillColor)
            is Annotation.Hexagon -> annotation.copy(fillColor = newFillColor)
            is Annotation.Arrow -> annotation.copy(fillColor = newFillColor)
            else -> return
        }
        _undoStack.add(_annotations.value.toList())
        if (_undoStack.size > 50) {
            _undoStack.removeAt(0)
        }
        _redoStack.clear()
        updateUndoRedoState()
        list[index] = updated
        _annotations.value = list
        updateUnsavedChangesFlag()
    }

    /**
     * A negative width is raised to 0. Other annotation types, and the case where nothing is
     * selected, are ignored without recording undo history.
     */
    fun updateSelectedShapeStrokeWidth(width: Float) {
        val newStrokeWidth = width.coerceAtLeast(0f)
        val selectedId = _selectedShapeAnnotationId.value ?: return
        val list = _annotations.value.toMutableList()
        val index = list.indexOfFirst { it.id == selectedId }
        if (index < 0) return
        val updated: Annotation = when (val annotation = list[index]) {
            is Annotation.Circle -> annotation.copy(strokeWidth = newStrokeWidth)
            is Annotation.Square -> annotation.copy(strokeWidth = newStrokeWidth)
            is Annotation.Triangle -> annotation.copy(strokeWidth = newStrokeWidth)
            is Annotation.Star -> annotation.copy(strokeWidth = newStrokeWidth)
            is Annotation.Hexagon -> annotation.copy(strokeWidth = newStrokeWidth)
            is Annotation.Arrow -> annotation.copy(strokeWidth = newStrokeWidth)
            else -> return
        }
        _undoStack.add(_annotations.value.toList())
        if (_undoStack.size > 50) {
            _undoStack.removeAt(0)
        }
        _redoStack.clear()
        updateUndoRedoState()
        list[index] = updated
        _annotations.value = list
        updateUnsavedChangesFlag()
    }

    /**
     * This only records the in-progress bounds for drawing during a drag. The annotation list and
     * the undo history are left unchanged.
     */
    fun updateShapeRect(annotationId: String, newRect: Rect) {
        _shapeResizeState.value = Pair(annotationId, newRect)
    }

    /**
     * Only a TextBox is updated. For other types, or for an unknown id, the method returns without
     * adding an undo entry.
     */
    fun updateTextBox(annotationId: String, text: String) {
        val list = _annotations.value.toMutableList()
        val index = list.indexOfFirst { it.id == annotationId }
        if (index < 0) return
        val annotation = list[index]
        if (annotation is Annotation.TextBox) {
            _undoStack.add(_annotations.value.toList())
            if (_undoStack.size > 50) {
                _undoStack.removeAt(0)
            }
            _redoStack.clear()
            updateUndoRedoState()
            // Every field except the text is copied from the existing box, so only the text
            // changes.
            list[index] = Annotation.TextBox(
                annotation.annotationId,
                annotation.page,
                annotation.position,
                annotation.width,
                annotation.height,
                text,
                annotation.textColor,
                annotation.backgroundColor,
                annotation.borderColor,
                annotation.fontSize,
                annotation.richTextHtml
            )
            _annotations.value = list
            updateUnsavedChangesFlag()
        }
    }

    /**
     * Like updateShapeRect, this keeps the live bounds apart from the stored annotation until the
     * interaction is committed.
     */
    fun updateTextLinkRect(annotationId: String, newRect: Rect) {
        _textLinkResizeState.value = Pair(annotationId, newRect)
    }

    // Applies live edits without touching the undo history
    fun updateTextOrLinkLive(
        annotationId: String,
        text: String,
        richTextHtml: String?,
        fontSizeSp: Float?,
        textColorArgb: Long?
    ) {
        val list = _annotations.value.toMutableList()
        val index = list.indexOfFirst { it.id == annotationId }
        if (index < 0) return
        val updated: Annotation? = when (val annotation = list[index]) {
            is Annotation.TextBox -> {
                val newRichTextHtml = richTextHtml ?: annotation.richTextHtml
                val newFontSize = fontSizeSp ?: annotation.fontSize
                val newTextColor = textColorArgb ?: annotation.textColor
                if (annotation.text != text ||
                    annotation.richTextHtml != newRichTextHtml ||
                    newFontSize != annotation.fontSize ||
                    newTextColor != annotation.textColor
                ) {
                    // Editing the content clears any pending live resize for the same annotation,
                    // so stale drag bounds do not override the rebuilt annotation.
                    if (_textLinkResizeState.value?.first == annotationId) {
                        _textLinkResizeState.value = null
                    }
                    Annotation.TextBox(
                        annotation.annotationId,
                        annotation.page,
                        annotation.position,
                        annotation.width,
                        annotation.height,
                        text,
                        newTextColor,
                        annotation.backgroundColor,
                        annotation.borderColor,
                        newFontSize,
                        newRichTextHtml
                    )
                } else {
                    null
                }
            }
            is Annotation.Link -> {
                val newRichTextHtml = richTextHtml ?: annotation.richTextHtml
                val newFontSize = fontSizeSp ?: annotation.fontSize
                val newTextColor = textColorArgb ?: annotation.textColor
                if (annotation.displayText != text ||
                    annotation.richTextHtml != newRichTextHtml ||
                    newFontSize != annotation.fontSize ||
                    newTextColor != annotation.textColor
                ) {
                    if (_textLinkResizeState.value?.first == annotationId) {
                        _textLinkResizeState.value = null
                    }
                    // The url is kept from the existing link. Only the display text and the
                    // styling come from the arguments.
                    Annotation.Link(
                        annotation.annotationId,
                        annotation.page,
                        annotation.position,
                        annotation.width,
                        annotation.height,
                        text,
                        annotation.url,
                        newTextColor,
                        newFontSize,
                        newRichTextHtml
                    )
                } else {
                    null
                }
            }
            else -> null
        }
        if (updated != null) {
            list[index] = updated
            _annotations.value = list
            updateUnsavedChangesFlag()
        }
    }

    // A zero alpha is treated as fully opaque; otherwise the colour is kept as 32-bit ARGB
    private fun normalizeOpaqueArgbLong(color: Long): Long =
        if (((color shr 24) and 0xFFL).toInt() == 0) {
            (color and 0xFFFFFFL) or 0xFF000000L
        } else {
            color and 0xFFFFFFFFL
        }

    companion object
}
