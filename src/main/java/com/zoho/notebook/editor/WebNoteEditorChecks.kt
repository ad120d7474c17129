/*
 * Static wrapper so Java can call the package-level lock mode check.
 */
package com.zoho.notebook.editor

object WebNoteEditorChecks {

    @JvmStatic
    fun isLockModeEnabled(): Boolean = com.zoho.notebook.editor.isLockModeEnabled()
}
