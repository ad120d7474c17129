/*
 * Runs one of two result-list tasks on RecentSearchActivity for a given position. No id is passed
 * in: the two constructors differ only in argument order, and that order alone picks the task.
 */
package com.zoho.notebook.search.activities

class RecentSearchActivityLambda40 : Runnable {
    // Selects which task this instance runs
    val classId: Int
    val activity: RecentSearchActivity
    val index: Int
    /**
     * Calling with (index, activity) builds classId 0, which scrolls to that position.
     */
    constructor(index: Int, activity: RecentSearchActivity) {
        this.classId = 0
        this.index = index
        this.activity = activity
        
        }
    /**
     * Calling with (activity, index) builds classId 1, which refreshes the result at that index,
     * so swapping the arguments at a call site changes the task.
     */
    constructor(activity: RecentSearchActivity, index: Int) {
        this.classId = 1
        this.activity = activity
        this.index = index
        
        }
    override fun run() {
        val index = index
        val activity = activity
        when (classId) {
            0 -> RecentSearchActivity.scrollResultsToPosition(index, activity)
            else -> RecentSearchActivity.refreshResultAt(index, activity)
        }
    }
    }
