/*
 * Chooses whether text is left unchanged or updated by diff matching.
 */
package com.zoho.shapes.editor.renderer

enum class TextUpdateType {
    DO_NOT_UPDATE_TEXT,
    UPDATE_TEXT_DIFF_MATCH
}
