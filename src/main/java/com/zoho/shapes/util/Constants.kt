/*
 * Holds shared string constants and the table edit action enum, and maps a font weight label to
 * its Show.Fields.PortionField.FontWeight value. getFieldForName compares its input against the
 * mutable weight strings below, so reassigning one of them changes which input it recognises.
 */
package com.zoho.shapes.util

object Constants {
    enum class TableEditActions {
        NONE,
        ROW,
        COLUMN,
        STATE_CHANGER,
        COLUMN_DELETE,
        ROW_DELETE,
        ADD_COLUMN_LEFT,
        ADD_COLUMN_RIGHT,
        ADD_ROW_ABOVE,
        ADD_ROW_BELOW
    }

    /*
    Font weights
     */
    var THIN = "Thin"
    var EXTRA_LIGHT = "Extra Light"
    var LIGHT = "Light"
    var NORMAL = "Normal"
    var MEDIUM = "Medium"
    var SEMI_BOLD = "Semi Bold"
    var BOLD = "Bold"
    var BLACK = "Black"
    var HEAVY = "Heavy"

    /**
     * Matches by exact, case-sensitive equality. Any other string, including an empty one, falls
     * back to NORMAL, so "bold" yields NORMAL, not BOLD.
     */
    fun getFieldForName(fontWeight: String): Show.Fields.PortionField.FontWeight {
        return if (fontWeight == THIN) {
            Show.Fields.PortionField.FontWeight.THIN
        } else if (fontWeight == EXTRA_LIGHT) {
            Show.Fields.PortionField.FontWeight.EXTRA_LIGHT
        } else if (fontWeight == LIGHT) {
            Show.Fields.PortionField.FontWeight.LIGHT
        } else if (fontWeight == NORMAL) {
            Show.Fields.PortionField.FontWeight.NORMAL
        } else if (fontWeight == MEDIUM) {
            Show.Fields.PortionField.FontWeight.MEDIUM
        } else if (fontWeight == SEMI_BOLD) {
            // The label Semi Bold maps to DEMI_BOLD, the only entry whose enum name differs from
            // its label.
            Show.Fields.PortionField.FontWeight.DEMI_BOLD
        } else if (fontWeight == BOLD) {
            Show.Fields.PortionField.FontWeight.BOLD
        } else if (fontWeight == HEAVY) {
            Show.Fields.PortionField.FontWeight.HEAVY
        } else if (fontWeight == BLACK) {
            Show.Fields.PortionField.FontWeight.BLACK
        } else {
            Show.Fields.PortionField.FontWeight.NORMAL
        }
    }


    /* WINGDINGS TYPE AND CODE*/
    var WINGDINGS = "Wingdings"
    var BULLET167 = "167"
    var BULLET9642 = "9642"


    val TAMIL = "tamil"
    val DEVNAGRI = "devnagri"
    val TELUGU = "telugu"
    val MALAYALAM = "malayalam"
    val KANNADA = "kannada"


    val govCloud = "static.assets.example"
}
