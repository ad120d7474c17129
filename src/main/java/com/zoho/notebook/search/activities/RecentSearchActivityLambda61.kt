package com.zoho.notebook.search.activities

import com.zoho.notebook.search.models.SearchModel

/**
 * Builds a Runnable that updates or removes one search result in RecentSearchActivity, using the
 * position and SearchModel captured at construction. Id 0 updates, and every other id removes.
 */
class RecentSearchActivityLambda61 : Runnable {
    // Selects which task this instance runs
    val classId: Int
    val activity: RecentSearchActivity
    val index: Int
    val model: SearchModel
    constructor(activity: RecentSearchActivity, index: Int, model: SearchModel, id: Int) {
        this.classId = id
        this.activity = activity
        this.index = index
        this.model = model
        
        }
    override fun run() {
        val model = model
        val index = index
        val activity = activity
        // Both branches receive the same activity, index and model, so only the id decides between
        // update and removal.
        when (classId) {
            0 -> RecentSearchActivity.updateSearchResult(activity, index, model)
            else -> RecentSearchActivity.removeSearchResult(activity, index, model)
        }
    }
    }
