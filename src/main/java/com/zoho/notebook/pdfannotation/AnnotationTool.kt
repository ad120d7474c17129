/*
 * Enumerates the selectable annotation tools, with NONE meaning no tool is active.
 */
package com.zoho.notebook.pdfannotation

enum class AnnotationTool {
    NONE,
    DRAWING,
    HIGHLIGHT,
    ERASER,
    SHAPE,
    TEXTBOX,
    IMAGE_IMPORT,
    LINK
}
