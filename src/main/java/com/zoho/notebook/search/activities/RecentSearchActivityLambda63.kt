/*
 * Defers a change to the recent-search list of RecentSearchActivity by passing the stored index
 * and text to an update, insert or remove handler chosen by the id.
 */
package com.zoho.notebook.search.activities

class RecentSearchActivityLambda63 : Runnable {
    // Selects which task this instance runs
    val classId: Int
    val activity: RecentSearchActivity
    val index: Int
    val text: String
    constructor(activity: RecentSearchActivity, index: Int, text: String, id: Int) {
        this.classId = id
        this.activity = activity
        this.index = index
        this.text = text
        
        }
    override fun run() {
        val activity = activity
        val index = index
        val text = text
        // Ids 0 and 1 update and insert. Id 2 and any other value, including negatives, remove, so
        // an unexpected id deletes an entry.
        when (classId) {
            0 -> RecentSearchActivity.updateRecentSearch(index, activity, text)
            1 -> RecentSearchActivity.insertRecentSearch(index, activity, text)
            else -> RecentSearchActivity.removeRecentSearch(index, activity, text)
        }
    }
    }
