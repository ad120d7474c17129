/*
 * Closes the filters sheet's dialog when invoked, doing nothing if it is null.
 */
package com.zoho.notebook.noteboards

class DismissSheetAction(val lambdaclass: FiltersBottomSheet) : () -> Unit {

    override fun invoke() {
        lambdaclass.dialog?.dismiss()
    }
}
