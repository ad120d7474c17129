/*
 * Packs a RecentSearchActivity and an id into a Runnable, so the same class can be posted as any
 * of eleven UI tasks. run switches on the id and calls the matching static method with the stored
 * activity. Ids 9 and 10 go to methods on two other classes rather than on the activity itself.
 */
package com.zoho.notebook.search.activities

class RecentSearchActivityLambda14 : Runnable {
    // Selects which task this instance runs
    val classId: Int
    val activity: RecentSearchActivity
    constructor(activity: RecentSearchActivity, id: Int) {
        this.classId = id
        this.activity = activity
        
        }
    override fun run() {
        when (classId) {
            0 -> RecentSearchActivity.refreshSearchResults(activity)
            1 -> RecentSearchActivity.updateEmptyState(activity)
            2 -> RecentSearchActivity.showKeyboard(activity)
            3 -> RecentSearchActivity.hideKeyboard(activity)
            4 -> RecentSearchActivity.scrollToTop(activity)
            5 -> RecentSearchActivity.updateFilterViews(activity)
            6 -> RecentSearchActivity.refreshRecentSearches(activity)
            7 -> RecentSearchActivity.focusSearchField(activity)
            8 -> RecentSearchActivity.updateToolbar(activity)
            9 -> `RecentSearchActivity$fetchCollaborators$1`.onCollaboratorsLoaded(activity)
            else -> `RecentSearchActivity$fetchCollaboratorsAsync$1$2`.onCollaboratorsLoadedAsync(activity)
        }
    }
    }
