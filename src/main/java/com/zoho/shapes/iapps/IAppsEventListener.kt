/*
 * Declares a listener that receives OnEventType events over an ordered list of shapes.
 */
package com.zoho.shapes.iapps

import com.zoho.shapes.ShapeObjectProtos.ShapeObject
import com.zoho.shapes.util.ShapeObjectUtil

interface IAppsEventListener {

    val shapesList: List<ShapeObject>

    fun performEvent(onEventType: OnEventType)

    /**
     * This is a linear scan that returns the first matching index. An unknown id throws instead of
     * returning -1.
     */
    fun getShapeIndex(shapeId: String): Int {
        for ((i, shapeObject) in shapesList.withIndex()) {
            if (ShapeObjectUtil.getShapeId(shapeObject) == shapeId) {
                return i
            }
        }
        throw Exception("NO SHAPE FOUND WITH ID: $shapeId")
    }
}
