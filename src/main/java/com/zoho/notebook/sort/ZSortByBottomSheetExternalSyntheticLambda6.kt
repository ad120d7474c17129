/*
 * Captures a sort field option, two flags and a color, and on invoke renders that option's row
 * through sortFieldOptionRow with the given composer.
 */
package com.zoho.notebook.sort

import androidx.compose.runtime.Composer

class ZSortByBottomSheetExternalSyntheticLambda6(
    val sortFieldOption: SortFieldOption,
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val color: Long
) : (Composer, Int) -> Any? {

    override fun invoke(composer: Composer, changed: Int): Any? {
        return ZSortByBottomSheet.sortFieldOptionRow(sortFieldOption, firstFlag, secondFlag, color, composer, changed)
    }
}
