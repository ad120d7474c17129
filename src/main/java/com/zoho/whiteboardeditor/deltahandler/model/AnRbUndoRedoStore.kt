/*
 * Keeps undo and redo history for collaborative document edits as two stacks of ready-to-apply
 * inverse edits. newOperation pushes the inverse of each new edit onto the undo stack and empties
 * the redo stack. getUndoOperation pops an entry to apply and pushes its inverse onto redo;
 * getRedoOperation does the same in the other direction. getInverseOperation builds each inverse
 * by walking operations and components in reverse, turning inserts into deletes and back, swapping
 * old and new values and recomputing text end indices. collabOperation rebases both stacks onto
 * remote operations through Transformer and drops entries left with no content.
 */
package com.zoho.whiteboardeditor.deltahandler.model

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.googlecode.protobuf.format.JsonFormat
import com.zoho.collaboration.CollaborationProtos
import com.zoho.shapes.PortionProtos
import java.util.Collections
import java.util.Stack
import java.util.StringTokenizer

class AnRbUndoRedoStore {

    /**
     * Inverses of applied edits, so popping one yields exactly what to apply for an undo; the top
     * entry belongs to the most recent edit.
     */
    private val undoStack = Stack<DeltaState>()
    /**
     * Inverses of undone entries; newOperation clears it, so redo only follows an unbroken run of
     * undos.
     */
    private val redoStack = Stack<DeltaState>()

    /**
     * Builds the edit that cancels deltaInfo. Operations are visited last to first, and so are the
     * components inside each, so the inverse undoes steps in the opposite order to how they were
     * applied. Each component is copied into a builder and rewritten by its opType; types with no
     * branch are copied unchanged. The returned DeltaState swaps the two UI states, so applying
     * the inverse restores the earlier selection and space. A JSON text portion that fails to
     * parse throws JsonFormat.ParseException.
     */
    @Throws(JsonFormat.ParseException::class)
    private fun getInverseOperation(deltaInfo: DeltaState): DeltaState {
        val newDocOpsList: MutableList<CollaborationProtos.DocumentOperation> = ArrayList()
        var i = deltaInfo.docOpsList.size - 1
        while (i >= 0) {
            val documentOperation = deltaInfo.docOpsList[i]
            val newDocOperationBuilder: CollaborationProtos.DocumentOperation.Builder = documentOperation.toBuilder()
            val componentList = documentOperation.mutateDocument.contentOp.componentList
            // Only the components are cleared from the copy; they are re-added in reverse at the
            // end of the loop, and every other field of the operation is kept.
            newDocOperationBuilder.mutateDocumentBuilder.contentOpBuilder.clearComponent()
            var j = componentList.size - 1
            while (j >= 0) {
                val component = componentList[j]
                val componentType = component.opType
                val newComponentBuilder: CollaborationProtos.DocumentContentOperation.Component.Builder = component.toBuilder()
                val newValueBuilder: CollaborationProtos.DocumentContentOperation.Component.Value.Builder = newComponentBuilder.valueBuilder
                when (componentType) {
                    CollaborationProtos.DocumentContentOperation.Component.OperationType.INSERT -> {
                        // INSERT becomes DELETE: the inserted payload moves into deleteData, in
                        // both the byte form and the string form, which is where the DELETE branch
                        // later reads it to restore it.
                        if (newValueBuilder.hasInBytes() && newValueBuilder.inBytes.hasValue()) {
                            newValueBuilder.inBytesBuilder.deleteData = newValueBuilder.inBytes.value
                            newValueBuilder.inBytesBuilder.clearValue()
                        }
                        if (newValueBuilder.hasValue()) {
                            newValueBuilder.deleteData = newValueBuilder.value
                            newValueBuilder.clearValue()
                        }
                        newComponentBuilder.opType = CollaborationProtos.DocumentContentOperation.Component.OperationType.DELETE
                    }
                    CollaborationProtos.DocumentContentOperation.Component.OperationType.UPDATE -> {
                        // UPDATE swaps value and oldValue only when an old value is present; an
                        // update without one is copied as it is.
                        if (newValueBuilder.hasInBytes() && newValueBuilder.inBytes.hasOldValue()) {
                            val temp: ByteString = newValueBuilder.inBytes.value
                            newValueBuilder.inBytesBuilder.value = newValueBuilder.inBytes.oldValue
                            newValueBuilder.inBytesBuilder.oldValue = temp
                        }
                        if (newValueBuilder.hasOldValue()) {
                            val temp: String = newValueBuilder.value
                            newValueBuilder.value = newValueBuilder.oldValue
                            newValueBuilder.oldValue = temp
                        }
                    }
                    CollaborationProtos.DocumentContentOperation.Component.OperationType.DELETE -> {
                        // DELETE becomes INSERT by moving deleteData back into value, the exact
                        // reverse of the INSERT branch above.
                        if (newValueBuilder.hasInBytes() && newValueBuilder.inBytes.hasDeleteData()) {
                            newValueBuilder.inBytesBuilder.value = newValueBuilder.inBytes.deleteData
                            newValueBuilder.inBytesBuilder.clearDeleteData()
                        }
                        if (newValueBuilder.hasDeleteData()) {
                            newValueBuilder.value = newValueBuilder.deleteData
                            newValueBuilder.clearDeleteData()
                        }
                        newComponentBuilder.opType = CollaborationProtos.DocumentContentOperation.Component.OperationType.INSERT
                    }
                    CollaborationProtos.DocumentContentOperation.Component.OperationType.TEXT -> {
                        // A TEXT component carries a list of text blocks, each with its own action
                        // in at; every block is inverted in place through this builder list, which
                        // edits newComponentBuilder directly.
                        var textLst: MutableList<CollaborationProtos.DocumentContentOperation.Component.Text.Builder> = newComponentBuilder.textBuilderList;
                        for (idx in textLst.indices) {
                            val textBlock = textLst.get(idx)
                            val modifyType = textBlock.at
                            val textBlockValue: CollaborationProtos.DocumentContentOperation.Component.Value.Builder = textBlock.valueBuilder
                            when (modifyType) {
                                CollaborationProtos.DocumentContentOperation.Component.OperationType.INSERT -> {
                                    // Inserted text becomes a deletion of the same characters,
                                    // with ei set as an inclusive end of si plus the length minus
                                    // one. For example, 5 characters at si = 10 give ei = 14,
                                    // empty text gives ei = si, and PARA blocks always get ei =
                                    // si.
                                    if (textBlockValue.hasInBytes() && textBlockValue.inBytes.hasValue()) {
                                        val data: ByteString = textBlockValue.inBytes.value
                                        textBlockValue.inBytesBuilder.deleteData = data
                                        // With doNotExtendProps the bytes are a serialized
                                        // Portion, so the length comes from its t field. If
                                        // parsing fails, ei keeps its old value while the block is
                                        // still turned into a delete.
                                        if (textBlock.hasDoNotExtendProps() && textBlock.doNotExtendProps) {
                                            if (textBlock.hasUt() && textBlock.ut == CollaborationProtos.DocumentContentOperation.Component.Text.UpdateType.PARA) {
                                                // para updates cover a single index
                                                textBlock.ei = textBlock.si
                                            } else {
                                                try {
                                                    val portion: PortionProtos.Portion.Builder = PortionProtos.Portion.newBuilder()
                                                    portion.mergeFrom(data)
                                                    if (portion.t.length == 0) {
                                                        textBlock.ei = textBlock.si
                                                    } else {
                                                        textBlock.ei = textBlock.si + portion.t.length - 1
                                                    }
                                                } catch (e: InvalidProtocolBufferException) {
                                                    // unparsable portion: the end index stays as it was
                                                }
                                            }
                                        } else {
                                            if (textBlock.hasUt() && textBlock.ut == CollaborationProtos.DocumentContentOperation.Component.Text.UpdateType.PARA) {
                                                // para updates cover a single index
                                                textBlock.ei = textBlock.si
                                            } else {
                                                // Without doNotExtendProps the bytes are decoded as
                                                // UTF-8, and the length of that string is used.
                                                if (data.toStringUtf8().length == 0) {
                                                    textBlock.ei = textBlock.si
                                                } else
                                                    textBlock.ei = textBlock.si + data.toStringUtf8().length - 1
                                            }
                                        }
                                        textBlockValue.inBytesBuilder.clearValue()
                                        textBlock.at = CollaborationProtos.DocumentContentOperation.Component.OperationType.DELETE
                                    }
                                    // The string form follows the same rules, except that a
                                    // Portion is parsed from JSON; a parse failure there is not
                                    // caught and leaves the method as JsonFormat.ParseException.
                                    if (textBlockValue.hasValue()) {
                                        val data = textBlockValue.value
                                        textBlockValue.deleteData = data
                                        if (textBlock.hasDoNotExtendProps() && textBlock.doNotExtendProps) {
                                            if (textBlock.hasUt() && textBlock.ut == CollaborationProtos.DocumentContentOperation.Component.Text.UpdateType.PARA) {
                                                // para updates cover a single index
                                                textBlock.ei = textBlock.si
                                            } else {
                                                val portion: PortionProtos.Portion.Builder = PortionProtos.Portion.newBuilder()
                                                JsonFormat.merge(data, portion)
                                                if (portion.t.length == 0) {
                                                    textBlock.ei = textBlock.si
                                                } else {
                                                    textBlock.ei = textBlock.si + portion.t.length - 1
                                                }
                                            }
                                        } else {
                                            if (textBlock.hasUt() && textBlock.ut == CollaborationProtos.DocumentContentOperation.Component.Text.UpdateType.PARA) {
                                                // para updates cover a single index
                                                textBlock.ei = textBlock.si
                                            } else {
                                                if (data.length == 0) {
                                                    textBlock.ei = textBlock.si
                                                } else textBlock.ei = textBlock.si + data.length - 1
                                            }
                                        }
                                        textBlockValue.clearValue()
                                        textBlock.at = CollaborationProtos.DocumentContentOperation.Component.OperationType.DELETE
                                    }
                                }
                                CollaborationProtos.DocumentContentOperation.Component.OperationType.DELETE -> {
                                    // Deleted text becomes an insertion of the saved data at si;
                                    // ei is reset to si and only the start position is kept.
                                    if (textBlockValue.hasInBytes() && textBlockValue.inBytes.hasDeleteData()) {
                                        textBlockValue.inBytesBuilder.value = textBlockValue.inBytes.deleteData
                                        textBlockValue.inBytesBuilder.clearDeleteData()
                                        textBlock.ei = textBlock.si
                                        textBlock.at = CollaborationProtos.DocumentContentOperation.Component.OperationType.INSERT
                                    }
                                    if (textBlockValue.hasDeleteData()) {
                                        textBlockValue.value = textBlockValue.deleteData
                                        textBlockValue.clearDeleteData()
                                        textBlock.ei = textBlock.si
                                        textBlock.at = CollaborationProtos.DocumentContentOperation.Component.OperationType.INSERT
                                    }
                                }
                                CollaborationProtos.DocumentContentOperation.Component.OperationType.UPDATE -> {
                                    // Text updates swap value and oldValue, guarded here by the
                                    // presence of value rather than oldValue.
                                    if (textBlockValue.hasInBytes() && textBlockValue.inBytes.hasValue()) {
                                        val temp: ByteString = textBlockValue.inBytes.value
                                        textBlockValue.inBytesBuilder.value = textBlockValue.inBytes.oldValue
                                        textBlockValue.inBytesBuilder.oldValue = temp
                                    }
                                    if (textBlockValue.hasValue()) {
                                        val temp = textBlockValue.value
                                        textBlockValue.value = textBlockValue.oldValue
                                        textBlockValue.oldValue = temp
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                        // The blocks are copied first because clearText empties the builder's own
                        // block list, which is the list textLst reads from.
                        val arrlist: MutableList<CollaborationProtos.DocumentContentOperation.Component.Text.Builder> = ArrayList<CollaborationProtos.DocumentContentOperation.Component.Text.Builder>(textLst)
                        // the inverse applies the text blocks in reverse order
                        Collections.reverse(arrlist)
                        newComponentBuilder.clearText()
                        for (textBuilder in arrlist) {
                            newComponentBuilder.addText(textBuilder)
                        }
                    }
                    CollaborationProtos.DocumentContentOperation.Component.OperationType.REORDER -> {
                        // REORDER swaps two indices: the number after "arr:" in the last
                        // comma-separated token of fields becomes the new ni, and the old ni
                        // replaces everything after the first colon. For example, fields "x,arr:3"
                        // with ni 7 becomes fields "x,arr:7" with ni 3. fields needs at least one
                        // token and a number after "arr:".
                        val st = StringTokenizer(component.fields, ",")
                        while (st.countTokens() != 1) {
                            st.nextToken()
                        }
                        val toMove = st.nextToken()
                        val arr = toMove.split("arr:".toRegex()).toTypedArray()
                        val fields = newComponentBuilder.fields
                        val fieldsArr = fields.split(":".toRegex()).toTypedArray()
                        newComponentBuilder.fields = fieldsArr[0] + ":" + component.ni
                        newComponentBuilder.ni = arr[1].toInt()
                        newComponentBuilder.opType = CollaborationProtos.DocumentContentOperation.Component.OperationType.REORDER
                    }
                    else -> {
                    }
                }
                // Appended in reverse of the original component order, matching the reversed walk.
                newDocOperationBuilder.mutateDocumentBuilder.contentOpBuilder.addComponent(newComponentBuilder)
                j--
            }
            newDocOpsList.add(newDocOperationBuilder.build())
            i--
        }
        val oldUiState = deltaInfo.oldUiState
        val newUiState = deltaInfo.newUiState
        return DeltaState(newDocOpsList, newUiState, oldUiState)
    }

    /**
     * Returns true when every operation's contentOp prints as empty text, meaning no field of it
     * is set; an empty list also counts as empty.
     */
    private fun isContentOpEmpty(newDocOps: List<CollaborationProtos.DocumentOperation>): Boolean {
        for (docOp in newDocOps) {
            if (docOp.mutateDocument.contentOp.toString() != "") {
                return false
            }
        }
        return true
    }

    /**
     * Rebases every stored entry onto the remote operations in docOpList, so that later undos and
     * redos apply to the updated document. Each entry's operations go through
     * Transformer.transform together with the remote list. Entries whose result has no content are
     * removed, and i is not advanced after a removal because the next entry shifts into slot i.
     * The UI states are carried over unchanged by copy, and any exception from transform
     * propagates to the caller.
     */
    @Throws(Exception::class)
    fun collabOperation(docOpList: List<CollaborationProtos.DocumentOperation>?, deleteAfter4_0ReleaseConverter: DeleteAfter4_0ReleaseConverter?) {
        var i = 0
        while (i < undoStack.size) {
            val deltaState = undoStack[i]
            val newDocOps = Transformer.transform(docOpList, deltaState.docOpsList, deleteAfter4_0ReleaseConverter)
            if (isContentOpEmpty(newDocOps)) {
                undoStack.removeAt(i)
                continue
            }
            undoStack.set(i, deltaState.copy(docOpsList = newDocOps))
            i++
        }
        i = 0
        while (i < redoStack.size) {
            val deltaState = redoStack[i]
            val newDocOps = Transformer.transform(docOpList, deltaState.docOpsList, deleteAfter4_0ReleaseConverter)
            if (isContentOpEmpty(newDocOps)) {
                redoStack.removeAt(i)
                continue
            }
            redoStack[i] = deltaState.copy(docOpsList = newDocOps)
            i++
        }
    }

    /**
     * Records a freshly applied edit: its inverse goes onto the undo stack, and any redo history
     * is discarded.
     */
    @Throws(JsonFormat.ParseException::class)
    fun newOperation(deltaState: DeltaState) {
        undoStack.push(getInverseOperation(deltaState))
        redoStack.clear()
    }

    /**
     * Returns the edit to apply for an undo, or null when there is none. The popped entry is
     * already an inverse; inverting it again rebuilds the original edit, which goes onto the redo
     * stack.
     */
    @Throws(JsonFormat.ParseException::class)
    fun getUndoOperation(): DeltaState? {
        if (undoStack.isEmpty()) return null
        val deltaBlock: DeltaState = undoStack.pop()
        redoStack.push(getInverseOperation(deltaBlock))
        return deltaBlock
    }

    /**
     * Mirror of getUndoOperation: it returns the redo edit to apply, or null, and pushes its
     * inverse back onto the undo stack.
     */
    @Throws(JsonFormat.ParseException::class)
    fun getRedoOperation(): DeltaState? {
        if (redoStack.isEmpty()) return null
        val deltaBlock: DeltaState = redoStack.pop()
        undoStack.push(getInverseOperation(deltaBlock))
        return deltaBlock
    }

    fun isRedoStackEmpty(): Boolean {
        return redoStack.empty()

    }

    fun isUndoStackEmpty(): Boolean {
        return undoStack.empty()
    }
}
