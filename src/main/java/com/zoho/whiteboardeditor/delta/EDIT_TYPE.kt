/*
 * Enum with two constants, OWN_DELTA and COLLAB_DELTA, labelling edit kinds.
 */
package com.zoho.whiteboardeditor.delta

enum class EDIT_TYPE {
    OWN_DELTA, COLLAB_DELTA;
}
