/*
 * Dismisses the sheet's dialog when invoked, and does nothing while the sheet has no dialog.
 */
package com.zoho.notebook.sort

internal class SortOptionsCloseAction(val sheet: ZSortByBottomSheet) : () -> Unit {

    override fun invoke() {
        val dialog = sheet.dialog
        if (dialog != null) {
            dialog.dismiss()
        }
    }
}
