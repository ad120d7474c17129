/*
 * Process-wide mutable PiP flags; the id is -1 when unset.
 */
package com.zoho.notebook.pip

class PipConstants {
    companion object  {
        var IS_PIP_ACTIVE = false
        var PIP_ACTIVE_NOTE_ID = -1L
    }
}
