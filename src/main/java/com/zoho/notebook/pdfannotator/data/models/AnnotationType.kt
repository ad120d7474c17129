package com.zoho.notebook.pdfannotator.data.models

/**
 * Types of annotations that can be created in the PDF viewer.
 */
enum class AnnotationType {
    /**
     * Order of the entries is their ordinal; persisting ordinals ties stored data to this order.
     */
    DRAWING,
    HIGHLIGHT,
    CIRCLE,
    SQUARE,
    TRIANGLE,
    STAR,
    HEXAGON,
    ARROW,
    CROSS,
    TICK,
    DATE,
    WHITEOUT,
    TEXT_COMMENT,
    TEXTBOX,
    IMAGE,
    LINK
}
