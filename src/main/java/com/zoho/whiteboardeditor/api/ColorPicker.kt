/*
 * Identifies the color target (fill, stroke or text), with NONE meaning no picker is requested.
 */
package com.zoho.whiteboardeditor.api

// color picker
enum class ColorPicker {
    NONE,
    FILL,
    STROKE,
    TEXT
}
