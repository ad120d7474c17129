/*
 * Routes a view click to the back handler or the clear handler of RecentSearchActivity, passing
 * the stored activity and the clicked view.
 */
package com.zoho.notebook.search.activities

import android.view.View

class RecentSearchActivityLambda33 : View.OnClickListener {
    // Selects which click handler of the activity this instance forwards to
    val classId: Int
    val activity: RecentSearchActivity
    constructor(activity: RecentSearchActivity, id: Int) {
        this.classId = id
        this.activity = activity
        
        }
    override fun onClick(p0: View) {
        when (classId) {
            0 -> RecentSearchActivity.onBackClick(activity, p0)
            else -> RecentSearchActivity.onClearClick(activity, p0)
        }
    }
    }
