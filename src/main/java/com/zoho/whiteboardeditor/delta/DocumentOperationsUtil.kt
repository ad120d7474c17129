/*
 * Converts whiteboard edits into collaboration protobuf messages. generateDocOpsForComponent turns
 * each DeltaComponent, in order, into a DocumentContentOperation component. It wraps them all in
 * one MutateDocument whose mDocId comes from a DeltaLocation. getConnectorComponentList compares a
 * connector's requested transform, start and end connections, preset type and modifiers against
 * the stored ShapeObject. It emits update, insert or delete components, each addressed by a
 * comma-separated field path, and its output has the shape generateDocOpsForComponent takes. The
 * frame or document location chooses both the doc id suffix and the prefix of every field path.
 */
package com.zoho.whiteboardeditor.delta

import com.googlecode.protobuf.format.JsonFormat
import com.zoho.collaboration.CollaborationProtos
import com.zoho.shapes.NonVisualConnectorDrawingPropsProtos
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.TransformProtos
import kotlin.math.roundToInt

class DocumentOperationsUtil {

    /**
     * The target id gets a suffix: "_3" for a frame and "_2" for a document, so Frame("f1") yields
     * "f1_3". The suffix digit matches the first segment of the field paths built in
     * getConnectorComponentList: 3 for frames and 2 for documents.
     */
    sealed class DeltaLocation(internal val mDocId: String) {
        class Frame(internal val frameId: String) : DeltaLocation("${frameId}_3")
        class Document(documentId: String) : DeltaLocation("${documentId}_2")
    }

    companion object {

        /**
         * docOpType is ignored, and currentSpaceId is always treated as a document id.
         */
        @Deprecated("")
        fun generateDocOpsForComponent(
            docOpType: Char,
            components: List<DeltaComponent>,
            currentSpaceId: String
        ): List<CollaborationProtos.DocumentOperation> {
            return generateDocOpsForComponent(components, DeltaLocation.Document(currentSpaceId))
        }

        /**
         * Returns a one-element list even when components is empty; that element then holds a
         * content operation with no components. A DeltaComponent subtype that matches no branch
         * below is skipped without error.
         */
        internal fun generateDocOpsForComponent(
            components: List<DeltaComponent>,
            deltaLocation: DeltaLocation
        ): List<CollaborationProtos.DocumentOperation> {
            var docContentOp = CollaborationProtos.DocumentContentOperation.newBuilder()
            for (delta in components) {
                // A fresh builder per delta keeps fields, values and opType from carrying over
                // into the next component.
                var component = CollaborationProtos.DocumentContentOperation.Component.newBuilder()
                when {
                    delta is DeltaComponent.LeafNodeUpdateComponent -> {
                        // Throwing here aborts the whole batch, so no operation is produced for
                        // components that were already converted.
                        if (delta.fields.isEmpty() || delta.value.isEmpty() || delta.oldValue.isEmpty()) {
                            throw RuntimeException("one of the fields/value/oldValue is empty is leaf node update component")
                        }
                        component.fields = delta.fields
                        component.valueBuilder.value = delta.value
                        component.valueBuilder.oldValue = delta.oldValue
                        component.opType =
                            CollaborationProtos.DocumentContentOperation.Component.OperationType.UPDATE
                        docContentOp.addComponent(component.build())
                    }
                    delta is DeltaComponent.LeafNodeInsertComponent -> {
                        component.fields = delta.fields
                        component.valueBuilder.value = delta.value
                        component.opType =
                            CollaborationProtos.DocumentContentOperation.Component.OperationType.INSERT
                        docContentOp.addComponent(component.build())
                    }
                    delta is DeltaComponent.InsertComponent -> {
                        component.opType =
                            CollaborationProtos.DocumentContentOperation.Component.OperationType.INSERT
                        component.fields = delta.fields
                        // Insert stores the serialized message bytes in inBytes.value, while
                        // Delete puts them in inBytes.deleteData.
                        component.valueBuilder.inBytesBuilder.value =
                            delta.value.toByteString()
                        docContentOp.addComponent(component.build())
                    }
                    delta is DeltaComponent.DeleteComponent -> {
                        component.opType =
                            CollaborationProtos.DocumentContentOperation.Component.OperationType.DELETE
                        component.fields = delta.fields
                        component.valueBuilder.inBytesBuilder.deleteData =
                            delta.value.toByteString()
                        docContentOp.addComponent(component.build())
                    }

                    // Text components arrive as ready-built protobuf components and are appended
                    // unchanged; no opType or fields are set here.
                    delta is DeltaComponent.TextComponent -> {
                        for(txtComp in delta.textComponents) {
                            docContentOp.addComponent(txtComp)
                        }
                    }

                    delta is DeltaComponent.InsertCustomComponent -> {
                        component.opType =
                            CollaborationProtos.DocumentContentOperation.Component.OperationType.INSERT
                        component.fields = delta.fields
                        // Custom components carry their message as JSON text through JsonFormat
                        // rather than as bytes, together with the custom value.
                        component.valueBuilder.value = JsonFormat.printToString(delta.value)
                        component.custom = delta.custom
                        docContentOp.addComponent(component.build())
                    }
                    delta is DeltaComponent.DeleteCustomComponent -> {
                        component.opType =
                            CollaborationProtos.DocumentContentOperation.Component.OperationType.DELETE
                        component.fields = delta.fields
                        component.valueBuilder.deleteData = JsonFormat.printToString(delta.value)
                        component.custom = delta.custom
                        docContentOp.addComponent(component.build())
                    }

                }
            }
            var docOp = CollaborationProtos.DocumentOperation.MutateDocument.newBuilder()
            docOp.setContentOp(docContentOp)

            var docOperation = CollaborationProtos.DocumentOperation.newBuilder()
            docOperation.setMutateDocument(docOp.setMDocId(deltaLocation.mDocId))
            return listOf(docOperation.build())
        }


        /**
         * Emits the position, size, flip, rotate and rotAngle updates every time, even when old
         * and new values are equal. Connection, preset and modifier components are added only
         * where something differs or is added. If no checked value counts as changed, the list is
         * cleared and returned empty. shapeIndex becomes the arr: segment of every path.
         */
        internal fun getConnectorComponentList(transform: TransformProtos.Transform,
                                               presetType: String,
                                               modifiersList: List<Float>,
                                               startConnection: NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps.Connection,
                                               endConnection: NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps.Connection,
                                               shapeObject: ShapeObjectProtos.ShapeObject, shapeIndex: Int, deltaLocation: DeltaLocation)
                :List<DeltaComponent> {


            val componentList = ArrayList<DeltaComponent>()

            CollaborationProtos.DocumentContentOperation.Component.newBuilder()
                    .setOpType(CollaborationProtos.DocumentContentOperation.Component.OperationType.UPDATE)
            var componentStr: String

            // The stored transform is the old-value side of each update below; the transform
            // argument is the new side.
            var transform1 = shapeObject.connector.props.transform

            var updateNeeded = false
            // The frame prefix lacks the document's extra leading segment. With shapeIndex 5 and a
            // Document location, the left position path becomes "2,3,arr:5,3,4,2,1,5,1".
            componentStr = when(deltaLocation) {
                is DeltaLocation.Frame -> "3,4,arr:$shapeIndex,4,2,1,5,"
                is DeltaLocation.Document -> "2,3,arr:$shapeIndex,3,4,2,1,5,"
            }
            run {
                var fields = "${componentStr}1"
                var value = transform.pos.left.toString()
                var oldValue = transform1.pos.left.toString()
                componentList.add(DeltaComponent.LeafNodeUpdateComponent(fields,value,oldValue))
            }

            // Position and size count as changed only when their rounded values differ. Left 10.4
            // against 10.2 both round to 10, so the component is still added with "10.4" and
            // "10.2", but it does not mark the edit as changed on its own.
            if (transform.pos.left.roundToInt() != transform1.pos.left.roundToInt()) {
                updateNeeded = true
            }

            componentStr = when(deltaLocation) {
                is DeltaLocation.Frame -> "3,4,arr:$shapeIndex,4,2,1,5,"
                is DeltaLocation.Document -> "2,3,arr:$shapeIndex,3,4,2,1,5,"
            }
            run {
                var fields = "${componentStr}2"
                var value = transform.pos.top.toString()
                var oldValue = transform1.pos.top.toString()
                componentList.add(DeltaComponent.LeafNodeUpdateComponent(fields,value,oldValue))
            }

            if (transform.pos.top.roundToInt() != transform1.pos.top.roundToInt()) {
                updateNeeded = true
            }


            // Dimension fields sit under segment 4, where 1 is width and 2 is height; position
            // used segment 5, with 1 for left and 2 for top.
            componentStr = when(deltaLocation) {
                is DeltaLocation.Frame -> "3,4,arr:$shapeIndex,4,2,1,4,"
                is DeltaLocation.Document -> "2,3,arr:$shapeIndex,3,4,2,1,4,"
            }
            run {
                var fields = "${componentStr}1"
                var value = transform.dim.width.toString()
                var oldValue = transform1.dim.width.toString()
                componentList.add(DeltaComponent.LeafNodeUpdateComponent(fields,value,oldValue))

            }

            if (transform.dim.width.roundToInt() != transform1.dim.width.roundToInt()) {
                updateNeeded = true
            }

            componentStr = when(deltaLocation) {
                is DeltaLocation.Frame -> "3,4,arr:$shapeIndex,4,2,1,4,"
                is DeltaLocation.Document -> "2,3,arr:$shapeIndex,3,4,2,1,4,"
            }
            run {
                var fields = "${componentStr}2"
                var value = transform.dim.height.toString()
                var oldValue = transform1.dim.height.toString()
                componentList.add(DeltaComponent.LeafNodeUpdateComponent(fields,value,oldValue))

            }

            if (transform.dim.height.roundToInt() != transform1.dim.height.roundToInt()) {
                updateNeeded = true
            }
            //transform

            componentStr = when(deltaLocation) {
                is DeltaLocation.Frame -> "3,4,arr:$shapeIndex,4,2,1,"
                is DeltaLocation.Document -> "2,3,arr:$shapeIndex,3,4,2,1,"
            }

            // Under this shared prefix, 1 is rotate, 2 is fliph and 3 is flipv. Unlike position
            // and size, these are compared exactly, without rounding.
            run {
                var fields = "${componentStr}2"
                var value = transform.fliph.toString()
                var oldValue = transform1.fliph.toString()
                componentList.add(DeltaComponent.LeafNodeUpdateComponent(fields,value,oldValue))
            }

            if (transform.fliph != transform1.fliph) {
                updateNeeded = true
            }

            run {
                var fields = "${componentStr}3"
                var value = transform.flipv.toString()
                var oldValue = transform1.flipv.toString()
                componentList.add(DeltaComponent.LeafNodeUpdateComponent(fields,value,oldValue))
            }

            if (transform.flipv != transform1.flipv) {
                updateNeeded = true
            }
            run {
                var fields = "${componentStr}1"
                var value = transform.rotate.toString()
                var oldValue = transform1.rotate.toString()
                componentList.add(DeltaComponent.LeafNodeUpdateComponent(fields,value,oldValue))
            }

            if (transform.rotate != transform1.rotate) {
                updateNeeded = true
            }

            // This path has no trailing comma and is used as is for rotAngle, which is also
            // compared exactly.
            componentStr = when(deltaLocation) {
                is DeltaLocation.Frame -> "3,4,arr:$shapeIndex,4,2,1,9"
                is DeltaLocation.Document -> "2,3,arr:$shapeIndex,3,4,2,1,9"
            }

            run {
                var value = transform.rotAngle.toString()
                var oldValue = transform1.rotAngle.toString()
                componentList.add(DeltaComponent.LeafNodeUpdateComponent(componentStr,value,oldValue))
            }

            if (transform.rotAngle != transform1.rotAngle) {
                updateNeeded = true
            }



            // Start connection path; the end connection below differs only in its last segment, 3
            // instead of 2.
            componentStr = when(deltaLocation) {
                is DeltaLocation.Frame -> "3,4,arr:$shapeIndex,4,1,2,2"
                is DeltaLocation.Document -> "2,3,arr:$shapeIndex,3,4,1,2,2"
            }
            // An empty requested id means no start connection. If the stored start exists, the
            // code updates only the id (",1") and index (",2") that differ. If none is stored, it
            // inserts the whole Connection. If an empty id is requested while one is stored, it
            // deletes the stored start. When both are empty, nothing is emitted.
            if (startConnection.id.isNotEmpty()) {


                if(shapeObject.connector.nvOProps.nvODProps.hasStart()){
                    if (startConnection.id != shapeObject.connector.nvOProps.nvODProps.start.id) {
                        val compString =  componentStr+",1"
                        val value = startConnection.id
                        val oldValue = shapeObject.connector.nvOProps.nvODProps.start.id
                        componentList.add(DeltaComponent.LeafNodeUpdateComponent(compString, value, oldValue))
                        updateNeeded = true
                    }
                    if (startConnection.index != shapeObject.connector.nvOProps.nvODProps.start.index) {
                        val compString =  componentStr+",2"
                        val value = startConnection.index.toString()
                        val oldValue = shapeObject.connector.nvOProps.nvODProps.start.index.toString()
                        componentList.add(DeltaComponent.LeafNodeUpdateComponent(compString, value, oldValue))
                        updateNeeded = true
                    }
                } else { // no start is present and the user added
                    componentList.add(DeltaComponent.InsertComponent(componentStr, startConnection))
                    updateNeeded = true
                }
            } else if (shapeObject.connector.nvOProps.nvODProps.hasStart()){
                var start = shapeObject.connector.nvOProps.nvODProps.start
                componentList.add(DeltaComponent.DeleteComponent(componentStr, start))
                updateNeeded = true
            }

            componentStr = when(deltaLocation) {
                is DeltaLocation.Frame -> "3,4,arr:$shapeIndex,4,1,2,3"
                is DeltaLocation.Document -> "2,3,arr:$shapeIndex,3,4,1,2,3"
            }
            // Same four cases as the start connection, applied to the end connection.
            if (endConnection.id.isNotEmpty()) {


                if(shapeObject.connector.nvOProps.nvODProps.hasEnd()){
                    if (endConnection.id != shapeObject.connector.nvOProps.nvODProps.end.id) {
                        val compString =  componentStr+",1"
                        val value = endConnection.id
                        val oldValue = shapeObject.connector.nvOProps.nvODProps.end.id
                        componentList.add(DeltaComponent.LeafNodeUpdateComponent(compString, value, oldValue))
                        updateNeeded = true
                    }
                    if (endConnection.index != shapeObject.connector.nvOProps.nvODProps.end.index) {
                        val compString =  componentStr+",2"
                        val value = endConnection.index.toString()
                        val oldValue = shapeObject.connector.nvOProps.nvODProps.end.index.toString()
                        componentList.add(DeltaComponent.LeafNodeUpdateComponent(compString, value, oldValue))
                        updateNeeded = true
                    }
                } else { // no end is present and the user added
                    componentList.add(DeltaComponent.InsertComponent(componentStr, endConnection))
                    updateNeeded = true
                }
            } else if (shapeObject.connector.nvOProps.nvODProps.hasEnd()){
                var end = shapeObject.connector.nvOProps.nvODProps.end
                componentList.add(DeltaComponent.DeleteComponent(componentStr, end))
                updateNeeded = true
            }


            componentStr = when(deltaLocation) {
                is DeltaLocation.Frame -> "3,4,arr:$shapeIndex,4,2,4,2,1"
                is DeltaLocation.Document -> "2,3,arr:$shapeIndex,3,4,2,4,2,1"
            }
            // The stored preset enum is compared by its toString form, so presetType must use that
            // same text or every call reports a preset change.
            if (presetType != shapeObject.connector.props.geom.preset.type.toString()) {
                val oldValue = shapeObject.connector.props.geom.preset.type.toString()
                componentList.add(DeltaComponent.LeafNodeUpdateComponent(componentStr, presetType, oldValue))
                updateNeeded = true
            }

            componentStr = when(deltaLocation) {
                is DeltaLocation.Frame -> "3,4,arr:$shapeIndex,4,2,4,2,2"
                is DeltaLocation.Document -> "2,3,arr:$shapeIndex,3,4,2,4,2,2"
            }
            // Indices below the stored modifier count become updates, which are always added but
            // flagged only when the float differs. Higher indices become inserts. With stored
            // [0.5] and requested [0.5, 0.3], arr:0 is an unchanged update and arr:1 inserts
            // "0.3", which marks the edit as changed. Stored modifiers beyond the requested list
            // are left untouched.
            for (index in 0 until modifiersList.size) {
                if (index< shapeObject.connector.props.geom.preset.modifiersCount) {
                    val compString = "$componentStr,arr:$index"
                    val value = modifiersList[index].toString()
                    val oldValue = shapeObject.connector.props.geom.preset.getModifiers(index).toString()

                    componentList.add(DeltaComponent.LeafNodeUpdateComponent(compString, value, oldValue))
                    if(shapeObject.connector.props.geom.preset.getModifiers(index) != modifiersList[index]) {
                        updateNeeded = true
                    }
                } else {
                    val compString = "$componentStr,arr:$index"
                    val value = modifiersList[index].toString()
                    componentList.add(DeltaComponent.LeafNodeInsertComponent(compString, value))
                    updateNeeded = true

                }
            }

            // nothing effectively changed, so no components are sent
            if(!updateNeeded) {
                // Clearing also drops the always-added transform components, so the caller gets
                // either the full set or nothing.
                componentList.clear()
            }

            return componentList
        }

    }
}
