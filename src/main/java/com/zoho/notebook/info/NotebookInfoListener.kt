/*
 * Declares callbacks for dismissing, deleting, choosing a cover and removing a lock.
 */
package com.zoho.notebook.info

interface NotebookInfoListener {
    fun onDismiss()
    fun onDeleteNotebook()
    fun onChooseCover();
    fun onRemoveLock();
}
