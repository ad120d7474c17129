/*
 * Pairs undo and redo stacks of ScribbledData for scribble editing, and the init block seeds an
 * empty undo stack.
 */
package com.zoho.shapes.editor.renderer

import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer

import java.util.Stack

data class ScribbleStack(
    val undoStack: Stack<ScribbleContainer.ScribbledData> = Stack(),
    val redoStack: Stack<ScribbleContainer.ScribbledData> = Stack()
) {
    init {
        // The undo stack always starts with an invisible base entry
        if (undoStack.size == 0) {
            undoStack.push(
                ScribbleContainer.ScribbledData(scribbleMode = ScribbleContainer.ScribbleMode.InvisibleMode)
            )
        }
    }
}
