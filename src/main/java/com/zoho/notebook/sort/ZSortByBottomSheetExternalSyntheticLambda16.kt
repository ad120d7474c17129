/*
 * Carries every value the sort sheet body needs and, when invoked with a composer, passes them in
 * the same order to sortByBottomSheetContent.
 */
package com.zoho.notebook.sort

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class ZSortByBottomSheetExternalSyntheticLambda16(
    val sheet: ZSortByBottomSheet,
    val scrollState: ScrollState,
    val firstColor: Long,
    val options: ArrayList<*>,
    val secondColor: Long,
    val firstFlag: Boolean,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdColor: Long,
    val state: State<*>,
    val secondFlag: Boolean
) : (Composer, Int) -> Any? {

    /**
     * Arguments are positional, and several share a type: three Long colors, two Booleans and two
     * MutableStates. Swapping any such pair still compiles but changes behavior.
     */
    override fun invoke(composer: Composer, changed: Int): Any? {
        return ZSortByBottomSheet.sortByBottomSheetContent(sheet, scrollState, firstColor, options, secondColor, firstFlag, firstState, secondState, thirdColor, state, secondFlag, composer, changed)
    }
}
