/*
 * Wraps a RecentSearchActivity and a numeric id into a no-argument callback, so one class can
 * serve as any of twelve activity callbacks. The id is fixed at construction. invoke then calls
 * the matching static handler on RecentSearchActivity with the stored activity and returns
 * whatever that handler returns.
 */
package com.zoho.notebook.search.activities

class RecentSearchActivityLambda0 : Function0<Any?> {
    // Selects which callback of the activity this instance forwards to
    val classId: Int
    val activity: RecentSearchActivity
    constructor(activity: RecentSearchActivity, id: Int) {
        this.classId = id
        this.activity = activity
        
        }
    override fun invoke(): Any? {
        return when (classId) {
            0 -> RecentSearchActivity.onDismissDialog(activity)
            1 -> RecentSearchActivity.onConfirmDialog(activity)
            2 -> RecentSearchActivity.onCancelDialog(activity)
            3 -> RecentSearchActivity.onClearRecentSearches(activity)
            4 -> RecentSearchActivity.onCloseSearch(activity)
            5 -> RecentSearchActivity.onShowFilters(activity)
            6 -> RecentSearchActivity.onHideFilters(activity)
            7 -> RecentSearchActivity.onClearFilters(activity)
            8 -> RecentSearchActivity.onApplyFilters(activity)
            9 -> RecentSearchActivity.onRetrySearch(activity)
            10 -> RecentSearchActivity.onOpenSettings(activity)
            else -> RecentSearchActivity.onRefreshResults(activity)
        }
    }
    }
