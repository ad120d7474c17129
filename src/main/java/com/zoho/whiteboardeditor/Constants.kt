/*
 * Holds string constants for paragraph indent and bullet styles, one-key JSON objects naming text
 * attributes, and a builder for comma-separated field paths into the shape model.
 * Fields.getShapeField builds the path to a shape node from its top-level index and, inside
 * groups, from a chain of child indexes. The other Fields methods each append fixed field numbers
 * to another method's result, so the props, transform, text body and auto-fit paths all extend
 * that shape path. Callers pass both the top-level node type and the innermost leaf type.
 */
package com.zoho.whiteboardeditor

import com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType

object Constants{
    val INDENT_NONE = "NONE"
    var NORMAL = "Normal"
    val BULLET_NONE = "NONE"
    val BULLET_CHARACTER = "BULLETS"
    val DOT_CHARBULLET = "8226"
    val SUFFIX_DOT = "."
    val SUFFIX_ROUND = ")"
    val BULLET_NUMBER = "NUMBERS"
    val FIRST_LINE = "FIRST LINE"
    val HANGING = "HANGING"

    /**
     * Each of these JSON objects maps one text attribute key to its own name, for example "italic"
     * to "italic".
     */
    val ITALIC_DELETE_DATA =  """{"italic":"italic"}"""
    val UNDERLINE_DELETE_DATA =  """{"underline":"underline"}"""
    val STRIKETHROUGH_DELETE_DATA =  """{"strike":"strike"}"""
    val SUBSCRIPT_DELETE_DATA =  """{"baseline":"baseline"}"""
    val FONTSIZE_DELETE_DATA =  """{"size":"size"}"""
    val FONTCOLOR_DELETE_DATA =  """{"fill":"fill"}"""
    val FONTWEIGHT_DELETE_DATA =  """{"fontweight":"fontweight"}"""
    val FONT_TYPEFACE_DELETE_DATA =  """{"font":"font"}"""
    val ADD_LIBRARY="ADD_LIBRARY"
    val ADD_TO_LIBRARY="ADD_TO_LIBRARY"

    /**
     * Every shape path starts with this prefix, and the shape's top-level index follows the "arr:"
     * marker.
     */
    val SHAPE_OP_PREFIX_FIELD="2,3,arr:"


    /**
     * Builds comma-separated field number paths that address parts of a shape in the document model.
     */
    object Fields{
        val SPLITTER = ","
        val ARRAY = "arr:"
        /**
         * Node types that are not listed give an empty string, so any path derived from it starts
         * with a comma. Example: SHAPE at index 4 gives "2,3,arr:4,3,2".
         */
        internal fun getShapeField(shapeIndex: Int, shapeNodeType: ShapeNodeType, leafShapeNode:ShapeNodeType?, innerIndexes: List<Int>?): String {
            var op = StringBuilder()
            when (shapeNodeType) {
                ShapeNodeType.SHAPE -> op = StringBuilder("$SHAPE_OP_PREFIX_FIELD$shapeIndex" + SPLITTER 
                        + "3" + SPLITTER 
                        + "2")
                ShapeNodeType.CONNECTOR -> op = StringBuilder("$SHAPE_OP_PREFIX_FIELD$shapeIndex" + SPLITTER
                        + "3" + SPLITTER 
                        + "4")
                ShapeNodeType.GROUPSHAPE -> {
                    // A top-level group has no "3" segment before its type field, unlike the other
                    // node types.
                    op = StringBuilder("$SHAPE_OP_PREFIX_FIELD$shapeIndex" + SPLITTER
                            + "5")
                    // Null or empty innerIndexes leave the path at the group itself,
                    // "2,3,arr:N,5". Each child index adds ",1,arr:i". Children before the last
                    // get ",5", the group field, and only the last gets its leaf type's field.
                    // Example: index 4, innerIndexes [1,0] and leaf SHAPE give
                    // "2,3,arr:4,5,1,arr:1,5,1,arr:0,2".
                    if (innerIndexes != null && innerIndexes.size > 0) {
                        for (i in innerIndexes.indices) {
                            op.append(SPLITTER)
                                    .append(1)
                                    .append(SPLITTER)
                                    .append(ARRAY)
                                    .append(innerIndexes[i])
                            if (i == innerIndexes.size - 1){
                                // the innermost child ends with the field of its own node type
                                when (leafShapeNode) {
                                    ShapeNodeType.SHAPE -> op.append(SPLITTER).append(2)
                                    ShapeNodeType.CONNECTOR -> op.append(SPLITTER).append(4)
                                    ShapeNodeType.GROUPSHAPE -> op.append(SPLITTER).append(5)
                                    ShapeNodeType.PICTURE -> op.append(SPLITTER).append(3)
                                    else -> {}
                                }
                            } else {
                                op.append(SPLITTER)
                                        .append(5)
                            }
                        }
                    }
                }
                ShapeNodeType.PICTURE -> op = StringBuilder("$SHAPE_OP_PREFIX_FIELD$shapeIndex" + SPLITTER
                        + "3" + SPLITTER
                        + "3")
                ShapeNodeType.GRAPHICFRAME -> op = StringBuilder("$SHAPE_OP_PREFIX_FIELD$shapeIndex" + SPLITTER
                        + "3" + SPLITTER 
                        + "6")
                else -> {}
            }
            return op.toString()
        }
        fun getTextBoxPropsField(shapeIndex: Int, shapeNodeType: ShapeNodeType, leafShapeNode: ShapeNodeType, innerIndexes: List<Int>): String {
            return  getTextBodyField(shapeIndex,shapeNodeType,leafShapeNode,innerIndexes)+ SPLITTER+ "1"
        }
        fun getAutoFitField(shapeIndex: Int, shapeNodeType: ShapeNodeType, leafShapeNode: ShapeNodeType, innerIndexes: List<Int>): String {
            return  getTextBoxPropsField(shapeIndex,shapeNodeType,leafShapeNode,innerIndexes)+ SPLITTER+"4"
        }
        fun getNormalAutoFitField(shapeIndex: Int, shapeNodeType: ShapeNodeType, leafShapeNode: ShapeNodeType, innerIndexes: List<Int>): String {
            // Chains through auto-fit, text box props and text body, so an ungrouped SHAPE at
            // index 0 gives "2,3,arr:0,3,2,4,1,4,2".
            return  getAutoFitField(shapeIndex,shapeNodeType,leafShapeNode,innerIndexes)+SPLITTER+"2"
        }
        fun getTextBodyField(shapeIndex: Int, shapeNodeType: ShapeNodeType, leafShapeNode: ShapeNodeType, innerIndexes: List<Int>): String {
            return  getShapeField(shapeIndex,shapeNodeType, leafShapeNode,innerIndexes)+ SPLITTER+ "4"
        }
        fun getDimensionFieldNumber(shapeIndex: Int, shapeNodeType: ShapeNodeType, leafShapeNode: ShapeNodeType, innerIndexes: List<Int>): String {
            return getTransformField(shapeIndex,shapeNodeType, leafShapeNode,innerIndexes)+SPLITTER+"4"
        }
        /**
         * Example: index 4, SHAPE for both types and an empty list give "2,3,arr:4,3,2", then ",2"
         * for props, ",3" for transform and ",5", so the result is "2,3,arr:4,3,2,2,3,5".
         */
        fun getPositionFieldNumber(shapeIndex: Int, shapeNodeType: ShapeNodeType, leafShapeNode: ShapeNodeType, innerIndexes: List<Int>): String {
            return getTransformField(shapeIndex,shapeNodeType, leafShapeNode,innerIndexes)+SPLITTER+"5"
        }
        fun getTransformField(shapeIndex: Int, shapeNodeType: ShapeNodeType, leafShapeNode: ShapeNodeType, innerIndexes: List<Int>): String {
            return getPropsField(shapeIndex,shapeNodeType, leafShapeNode,innerIndexes)+ SPLITTER+ "3"
        }
        /**
         * The props segment depends on leafShapeNode, not shapeNodeType, so for an ungrouped shape
         * the caller passes the same type in both. A leaf type that is not listed adds nothing.
         */
        fun getPropsField(shapeIndex: Int, shapeNodeType: ShapeNodeType, leafShapeNode: ShapeNodeType, innerIndexes: List<Int>): String {
            var op = getShapeField(shapeIndex,shapeNodeType, leafShapeNode,innerIndexes)
            when (leafShapeNode) {
                ShapeNodeType.SHAPE -> op += SPLITTER + "2"
                ShapeNodeType.CONNECTOR -> op += SPLITTER + "2"
                ShapeNodeType.GROUPSHAPE -> op += SPLITTER + "3"
                ShapeNodeType.PICTURE -> op += SPLITTER + "5"
                ShapeNodeType.GRAPHICFRAME -> op += SPLITTER + "2"
                else -> {}
            }
            return op
        }
    }
}
