/*
 * Marks a selection as either a Shape or a Cursor.
 */
package com.zoho.shapes.editor.renderer

sealed class SelectionType {
    object Shape : SelectionType()
    class Cursor :SelectionType()
    /**
     * Equality compares hash codes, so two separate Cursor instances count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other.hashCode() == this.hashCode()) {
            true
        } else {
            super.equals(other)
        }
    }
    override fun hashCode(): Int {
        return when (this) {
            is Shape -> 0
            is Cursor -> 1
            else -> super.hashCode()
        }
    }
}
