/*
 * Keeps undo and redo history as two stacks of event batches, where each stored batch is the one
 * to apply, not the one that happened. newOperationPerformed pushes the inverse of a new batch
 * onto the undo stack and clears the redo stack. performUndoOperation pops and returns an undo
 * batch and pushes its inverse for redo; performRedoOperation mirrors this but keeps the remaining
 * redo entries. Inverting swaps old and new values, turns inserts into deletes and back, and
 * reverses the order.
 */
package com.zoho.shapes.iapps

import com.zoho.shapes.iapps.OnEventType.OnUndoRedoEvent
import java.util.EmptyStackException
import java.util.Stack

internal class UndoRedoStore {

    /**
     * The top entry reverts the most recent operation not yet undone.
     */
    private val undoStack = Stack<List<OnUndoRedoEvent>>()
    private val redoStack = Stack<List<OnUndoRedoEvent>>()

    private fun addToRedoStack(undoRedoEventList: List<OnUndoRedoEvent>): Boolean {
        return redoStack.add(undoRedoEventList)
    }

    private fun addToUndoStack(undoRedoEventList: List<OnUndoRedoEvent>, isNewOperation: Boolean) {
        undoStack.add(undoRedoEventList)
        // A redo passes false, so replaying one step keeps the later redo steps; only a new
        // operation discards them, since they no longer follow from the current state.
        if (isNewOperation) redoStack.clear()
    }

    // Builds the events that revert the given ones, in reverse order.
    private fun getInverseEventList(undoRedoEventList: List<OnUndoRedoEvent>): List<OnUndoRedoEvent> =
        mutableListOf<OnUndoRedoEvent>().also {
            // Each inverse is inserted at index 0, so the output runs backwards: events A then B
            // become B inverse then A inverse, undoing the last change first.
            undoRedoEventList.forEach { undoRedoEvent ->
                when (undoRedoEvent) {
                    is OnUndoRedoEvent.UpdateShapeTransform -> {
                        it.add(0,
                            OnUndoRedoEvent.UpdateShapeTransform(
                                shapeId = undoRedoEvent.shapeId,
                                oldTransform = undoRedoEvent.newTransform,
                                newTransform = undoRedoEvent.oldTransform,
                                shapeIndex = undoRedoEvent.shapeIndex
                            )
                        )
                    }
                    is OnUndoRedoEvent.UpdateShapeModifiers -> {
                        it.add(0,
                            OnUndoRedoEvent.UpdateShapeModifiers(
                                shapeId = undoRedoEvent.shapeId,
                                oldModifiersList = undoRedoEvent.newModifiersList,
                                newModifiersList = undoRedoEvent.oldModifiersList,
                                shapeIndex = undoRedoEvent.shapeIndex
                            )
                        )
                    }
                    is OnUndoRedoEvent.UpdateConnector -> {
                        it.add(0,
                            OnUndoRedoEvent.UpdateConnector(
                                shapeId = undoRedoEvent.shapeId,
                                oldConnectorData = undoRedoEvent.newConnectorData,
                                newConnectorData = undoRedoEvent.oldConnectorData,
                                shapeIndex = undoRedoEvent.shapeIndex
                            )
                        )
                    }
                    is OnUndoRedoEvent.InsertSelectedShape -> {
                        // An insert is reverted by deleting the same shape object at the same
                        // index, and the next branch does the opposite.
                        it.add(0,
                            OnUndoRedoEvent.DeleteSelectedShape(
                                shapeObject = undoRedoEvent.shapeObject,
                                shapeIndex = undoRedoEvent.shapeIndex
                            )
                        )
                    }
                    is OnUndoRedoEvent.DeleteSelectedShape -> {
                        it.add(0,
                            OnUndoRedoEvent.InsertSelectedShape(
                                shapeObject = undoRedoEvent.shapeObject,
                                shapeIndex = undoRedoEvent.shapeIndex
                            )
                        )
                    }
                    is OnUndoRedoEvent.UpdateSelectedShape -> {
                        it.add(0,
                            OnUndoRedoEvent.UpdateSelectedShape(
                                oldShapeObject = undoRedoEvent.newShapeObject,
                                newShapeObject = undoRedoEvent.oldShapeObject,
                                shapeIndex = undoRedoEvent.shapeIndex
                            )
                        )
                    }
                }
            }
        }

    internal fun newOperationPerformed(undoRedoEventList: List<OnUndoRedoEvent>) {
        // An empty batch records nothing and leaves the redo stack untouched.
        if (undoRedoEventList.isNotEmpty()) addToUndoStack(getInverseEventList(undoRedoEventList), true)
    }

    @Throws(EmptyStackException::class)
    internal fun performUndoOperation(): List<OnUndoRedoEvent> {
        // With nothing to undo, pop throws EmptyStackException before either stack is changed.
        val undoEventList = undoStack.pop()
        // The inverse of the applied batch is the original operation again, which is what a later
        // redo returns.
        addToRedoStack(getInverseEventList(undoEventList))
        return undoEventList
    }

    @Throws(EmptyStackException::class)
    internal fun performRedoOperation(): List<OnUndoRedoEvent> {
        val redoEventList = redoStack.pop()
        // Pushing back with false keeps the rest of the redo stack, so several undos can be redone
        // in turn.
        addToUndoStack(getInverseEventList(redoEventList), false)
        return redoEventList
    }
}
