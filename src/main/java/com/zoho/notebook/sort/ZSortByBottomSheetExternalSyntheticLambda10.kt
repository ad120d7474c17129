/*
 * Composable body holder that dispatches on classId. Value 0 runs sortFieldHeaderContent and 1
 * runs sortFieldHeaderActions, both with a color and a MutableState. Any other value runs
 * assistantOptionItem with a Context.
 */
package com.zoho.notebook.sort

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.zoho.notebook.widgets.composables.assistantOptionItem

class ZSortByBottomSheetExternalSyntheticLambda10 : (Composer, Int) -> Any? {
    // Selects which of the shared composable bodies this instance runs
    val classId: Int
    val color: Long
    /**
     * Holds a MutableState or a Context, depending on the constructor. invoke casts it according
     * to classId.
     */
    val capture: Any

    /**
     * classId must be 0 or 1 here. Any other value routes the state to the branch that casts it to
     * Context.
     */
    constructor(color: Long, state: MutableState<*>, classId: Int) {
        this.classId = classId
        this.color = color
        this.capture = state
    }

    /**
     * Fixes classId at 2, so only the assistantOptionItem branch is reached and capture holds the
     * Context.
     */
    constructor(context: Context, color: Long) {
        this.classId = 2
        this.capture = context
        this.color = color
    }

    override fun invoke(composer: Composer, changed: Int): Any? {
        return when (classId) {
            0 -> ZSortByBottomSheet.sortFieldHeaderContent(color, capture as MutableState<*>, composer, changed)
            1 -> ZSortByBottomSheet.sortFieldHeaderActions(color, capture as MutableState<*>, composer, changed)
            else -> assistantOptionItem(capture as Context, color, composer, changed)
        }
    }
}
