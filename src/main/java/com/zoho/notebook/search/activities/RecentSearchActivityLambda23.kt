/*
 * Forwards a two-argument callback to one of four RecentSearchActivity handlers picked by the id.
 * Ids 0 and 1 expect a ZNotebook and a Boolean, while the other ids expect a Composer and an Int.
 * Each argument is cast before the call, and the handler's result is returned.
 */
package com.zoho.notebook.search.activities

import androidx.compose.runtime.Composer

import com.zoho.notebook.nb_data.zusermodel.ZNotebook

class RecentSearchActivityLambda23 : Function2<Any?, Any?, Any?> {
    // Selects which callback of the activity this instance forwards to
    val classId: Int
    val activity: RecentSearchActivity
    constructor(activity: RecentSearchActivity, id: Int) {
        this.classId = id
        this.activity = activity
        
        }
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (classId) {
            0 -> RecentSearchActivity.onNotebookChecked(activity, (p1) as ZNotebook, (p2) as Boolean)
            1 -> RecentSearchActivity.onNotebookSelectionChanged(activity, (p1) as ZNotebook, (p2) as Boolean)
            2 -> RecentSearchActivity.filterSheetContent(activity, (p1) as Composer, (p2) as Int)
            else -> RecentSearchActivity.sortSheetContent(activity, (p1) as Composer, (p2) as Int)
        }
    }
    }
