/*
 * Handles a click on one sub-option entry: keys other than 18 go to the sheet's listener and then
 * close the dialog, while 18 flips the shared collaborator-selected state.
 */
package com.zoho.notebook.noteboards

import androidx.compose.runtime.MutableState

class CollaboratorOptionClickAction(
    val subOpt: Map.Entry<Int, String>,
    val lambdaClass: FiltersBottomSheet,
    val isCollaboratorSelected: MutableState<Boolean>
) : () -> Unit {

    // Key 18 toggles the collaborator selection instead of applying a filter
    override fun invoke() {
        if (subOpt.key != 18)  {
            // With no listener set, the key is dropped, but the dialog still closes.
            lambdaClass.mSheetListener?.onFiltersModified(subOpt.key)
            lambdaClass.dialog?.dismiss()

        } else {
            FiltersBottomSheet.setCollaboratorSelected(
                isCollaboratorSelected,
                !FiltersBottomSheet.isCollaboratorSelected(isCollaboratorSelected)
            )
        }
    }
}
