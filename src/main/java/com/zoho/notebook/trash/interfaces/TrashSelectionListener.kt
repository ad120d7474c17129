/*
 * Callback contract for reporting a chosen position and the current count of selected items.
 */
package com.zoho.notebook.trash.interfaces

interface TrashSelectionListener {
    fun onSelect(position: Int)
    fun onSelectedItemCount(count: Int)
}
