/*
 * Models the shapes a scribble can be recognised as. Each subclass fixes the preset geometry it
 * maps to and carries a transform. Triangle also carries a list of modifier values, and Arc keeps
 * the scribbled data it came from. The private constructor limits subclasses to those declared
 * inside.
 */
package com.zoho.shapes.editor.container.scribbleContainer.shapeRecognition

import Show.Fields
import Show.Fields.GeometryField.PresetShapeGeometry
import com.zoho.shapes.TransformProtos.Transform
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer

sealed class RecognisedShapes private constructor(val presetShapeGeometry: Fields.GeometryField.PresetShapeGeometry, val transform: Transform) {

    class Line(transform: Transform) : RecognisedShapes(PresetShapeGeometry.LINE, transform)

    class Rect(transform: Transform) : RecognisedShapes(PresetShapeGeometry.RECT, transform)

    class Oval(transform: Transform) : RecognisedShapes(PresetShapeGeometry.OVAL, transform)

    class Triangle(transform: Transform, val modifiersList: List<Float>) : RecognisedShapes(PresetShapeGeometry.ISOSCELES_TRIANGLE, transform)

    class Arc(transform: Transform, val scribbledData: ScribbleContainer.ScribbledData) : RecognisedShapes(PresetShapeGeometry.ARC, transform)
}
