/*
 * Main clip payload: a principal type that defaults to SHAPE, a list of shape objects that starts
 * empty, and text clips.
 */
package com.zoho.whiteboardeditor.model

import com.zoho.shapes.ShapeObjectProtos

import java.io.Serializable

class Principal : Serializable {

    var principalType: PrincipalType = PrincipalType.SHAPE
    var shapeObjectList: List<ShapeObjectProtos.ShapeObject> = ArrayList()
    var textClips = TextClips()

}
