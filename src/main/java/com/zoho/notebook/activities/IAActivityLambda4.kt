/*
 * Forwards a Composer and Int to one of two composable functions, chosen by classId. Only two
 * constructors exist, one fixing id 0 and one fixing id 1, so the else branch in invoke only ever
 * sees id 1. Both keep a CoroutineScope and two Long values. owner and the three argument fields
 * change type with the id and are cast back on invoke.
 */
package com.zoho.notebook.activities

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

import com.zoho.notebook.composeviews.pagerContent

import kotlinx.coroutines.CoroutineScope

/** Composable content lambdas, picked by [classId]. */
class IAActivityLambda4 : Function2<Any?, Any?, Any?> {
    val classId: Int
    val owner: Any?
    val firstLong: Long
    val primaryArgument: Any?
    val secondaryArgument: Any?
    val secondLong: Long
    val coroutineScope: CoroutineScope
    /**
     * Holds the ModalBottomSheetState for id 0 and the ColumnScope for id 1.
     */
    val trailingArgument: Any?

    constructor(activity: IAActivity, firstLong: Long, requester: FocusRequester, state: MutableState<*>,
                secondLong: Long, coroutineScope: CoroutineScope, sheetState: ModalBottomSheetState) {
        classId = 0
        owner = activity
        this.firstLong = firstLong
        primaryArgument = requester
        secondaryArgument = state
        this.secondLong = secondLong
        this.coroutineScope = coroutineScope
        trailingArgument = sheetState
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val scope = coroutineScope
                val state = trailingArgument as ModalBottomSheetState
                // Argument order differs from field order: the two Long values surround the
                // FocusRequester and MutableState, and the scope and sheet state follow.
                return IAActivity.textCompositionContent(owner as IAActivity, firstLong,
                    primaryArgument as FocusRequester, secondaryArgument as MutableState<*>, secondLong, scope, state,
                    composer, intValue)
            }
            else -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val scope = coroutineScope
                val function = secondaryArgument as Function5<*, *, *, *, *, *>
                val columnScope = trailingArgument as ColumnScope
                // The pager call takes the list and PagerState first, then the scope, both Long
                // values and the Function5, with the ColumnScope just before Composer and Int.
                return pagerContent(owner as List<*>, primaryArgument as PagerState, scope,
                    firstLong, secondLong, function, columnScope, composer, intValue)
            }
        }
    }

    constructor(list: List<*>, state: PagerState, coroutineScope: CoroutineScope, firstLong: Long, secondLong: Long,
                function: Function5<*, *, *, *, *, *>, columnScope: ColumnScope) {
        classId = 1
        owner = list
        primaryArgument = state
        this.coroutineScope = coroutineScope
        this.firstLong = firstLong
        this.secondLong = secondLong
        secondaryArgument = function
        trailingArgument = columnScope
    }
}
