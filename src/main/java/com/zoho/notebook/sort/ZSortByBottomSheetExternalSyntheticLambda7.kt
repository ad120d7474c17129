/*
 * Renders one part of a sort field option chosen by classId: 0 draws sortFieldText, and any other
 * value draws sortFieldIcon, both with the same option, flag and color.
 */
package com.zoho.notebook.sort

import androidx.compose.runtime.Composer

class ZSortByBottomSheetExternalSyntheticLambda7(
    val sortFieldOption: SortFieldOption,
    val flag: Boolean,
    val color: Long,
    // Selects which of the shared composable bodies this instance runs
    val classId: Int
) : (Composer, Int) -> Any? {

    override fun invoke(composer: Composer, changed: Int): Any? {
        return when (classId) {
            0 -> ZSortByBottomSheet.sortFieldText(sortFieldOption, flag, color, composer, changed)
            else -> ZSortByBottomSheet.sortFieldIcon(sortFieldOption, flag, color, composer, changed)
        }
    }
}
