/*
 * Zero-argument action that runs one of three shared functions, chosen by the constructor used. It
 * calls sortOptionClick for a sort field option, translationCopy for a copy request, or
 * translationFocus for a focus request. Each constructor stores its arguments in the generic
 * fields first to fourth and fixes classId. invoke casts those fields back to the types its branch
 * expects, so the fields' meaning depends on classId.
 */
package com.zoho.notebook.sort

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ClipboardManager
import com.zoho.notebook.activities.TranslateParams
import com.zoho.notebook.views.translationCopy
import com.zoho.notebook.views.translationFocus

class ZSortByBottomSheetExternalSyntheticLambda5 : () -> Any? {
    // Selects which of the shared actions this instance runs
    val classId: Int
    /**
     * The type depends on classId. For example, with classId 1, first is a Context and fourth is
     * the text String.
     */
    val first: Any
    val flag: Boolean
    val second: Any
    val third: Any
    val fourth: Any

    constructor(sortFieldOption: SortFieldOption, flag: Boolean, sheet: ZSortByBottomSheet, state: MutableState<*>, secondState: MutableState<*>) {
        this.classId = 0
        this.first = sortFieldOption
        this.flag = flag
        this.second = sheet
        this.third = state
        this.fourth = secondState
    }

    /**
     * Sets classId to 1, so invoke passes these values unchanged to translationCopy.
     */
    constructor(context: Context, clipboardManager: ClipboardManager, flag: Boolean, translateParams: TranslateParams, text: String) {
        this.classId = 1
        this.first = context
        this.second = clipboardManager
        this.flag = flag
        this.third = translateParams
        this.fourth = text
    }

    /**
     * Stores context in fourth and state in third, the reverse of their parameter order. invoke
     * reads them back the same way, so the two sides must change together.
     */
    constructor(translateParams: TranslateParams, flag: Boolean, focusRequester: FocusRequester, context: Context, state: MutableState<*>) {
        this.classId = 2
        this.first = translateParams
        this.flag = flag
        this.second = focusRequester
        this.fourth = context
        this.third = state
    }

    override fun invoke(): Any? {
        return when (classId) {
            0 -> ZSortByBottomSheet.sortOptionClick(first as SortFieldOption, flag, second as ZSortByBottomSheet, third as MutableState<*>, fourth as MutableState<*>)
            1 -> translationCopy(first as Context, second as ClipboardManager, flag, third as TranslateParams, fourth as String)
            else -> translationFocus(first as TranslateParams, flag, second as FocusRequester, fourth as Context, third as MutableState<*>)
        }
    }
}
