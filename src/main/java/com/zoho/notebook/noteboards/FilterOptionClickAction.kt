package com.zoho.notebook.noteboards

import kotlin.jvm.internal.Ref

/**
 * isOptionSelected is a shared Ref, so its value at click time decides between clearing and
 * setting the selection.
 */
class FilterOptionClickAction(val option: FilterItems, val isOptionSelected: Ref.BooleanRef, val lambdaClass: FiltersBottomSheet) : () -> Unit {

    // Type 3 is reported to the listener right away and closes the sheet; other types toggle the selection
    override fun invoke() {
        if (option.type != 3) {
            if (isOptionSelected.element) {
                lambdaClass.selectedOption.value = null
            } else {
                lambdaClass.selectedOption.value = option.type
            }
        } else {
            // Always true in this branch, since the outer check already excludes every other type.
            if (option.type == 3) {
                lambdaClass.mSheetListener?.onFiltersModified(option.type)
                lambdaClass.dialog?.dismiss()
            }
        }
    }
}
