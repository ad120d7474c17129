/*
 * Two editor states: read-only viewing or editing.
 */
package com.zoho.whiteboardeditor.api

enum class EditorMode {
    READ_ONLY,
    EDIT
}
