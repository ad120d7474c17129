/*
 * Holds a text and a color and chooses the composable by classId: 0 renders sortOptionTitle, 1
 * renders searchResultItem, and any other value renders sortOptionLabel.
 */
package com.zoho.notebook.sort

import androidx.compose.runtime.Composer
import com.zoho.notebook.search.composable.searchResultItem

class ZSortByBottomSheetExternalSyntheticLambda4(
    // Selects which of the shared composable bodies this instance runs
    val classId: Int,
    val color: Long,
    val text: String
) : (Composer, Int) -> Any? {

    override fun invoke(composer: Composer, changed: Int): Any? {
        // For example, classId 5 falls through to the else branch and renders sortOptionLabel.
        return when (classId) {
            0 -> ZSortByBottomSheet.sortOptionTitle(text, color, composer, changed)
            1 -> searchResultItem(text, color, composer, changed)
            else -> ZSortByBottomSheet.sortOptionLabel(text, color, composer, changed)
        }
    }
}
