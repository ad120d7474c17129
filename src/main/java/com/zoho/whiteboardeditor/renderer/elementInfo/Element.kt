/*
 * Models a board element as either a single shape or a frame, each carrying an id and a position
 * index; a frame can build a lookup of its inner shapes keyed by shape id.
 */
package com.zoho.whiteboardeditor.renderer.elementInfo

import com.zoho.remoteboard.FrameProtos
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.util.ShapeObjectUtil

sealed class Element(val elementId: String, val elementIndex: Int) {

    data class SingleShapeObject(val shapeObject: ShapeObjectProtos.ShapeObject, val index: Int) :
        Element(ShapeObjectUtil.getShapeId(shapeObject), index)

    data class Frame(val frame: FrameProtos.Frame, val frameIndex: Int, val index: Int) :
        Element(frame.id, index) {

        fun getInnerShapesMap(): Map<String, SingleShapeObject> {
            val innerShapesMap = mutableMapOf<String, SingleShapeObject>()
            frame.shapesList.forEachIndexed { index, shapeObject ->
                val shapeId = ShapeObjectUtil.getShapeId(shapeObject)
                // Each entry's index is the shape's position inside the frame, and a repeated
                // shape id keeps only the last shape.
                innerShapesMap[shapeId] = SingleShapeObject(shapeObject, index)
            }
            return innerShapesMap
        }
    }


}
