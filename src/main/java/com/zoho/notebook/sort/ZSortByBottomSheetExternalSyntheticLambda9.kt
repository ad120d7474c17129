/*
 * Sheet action holder that, when invoked, runs sortSheetAction for classId 0 or sortSheetReset for
 * any other value, passing the sheet and both states.
 */
package com.zoho.notebook.sort

import androidx.compose.runtime.MutableState

class ZSortByBottomSheetExternalSyntheticLambda9(
    val sheet: ZSortByBottomSheet,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    // Selects which of the shared actions this instance runs
    val classId: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> ZSortByBottomSheet.sortSheetAction(sheet, firstState, secondState)
            else -> ZSortByBottomSheet.sortSheetReset(sheet, firstState, secondState)
        }
    }
}
