/*
 * Dispatches on classId: 0 calls onShowTagSuggestions for a TagsInfoView, 1 calls its
 * restoreGenerateTags, and any other value refreshes the token for a TagsSearchFragment.
 */
package com.zoho.notebook.tags

// Shared Runnable whose action is picked by classId.
class TagsInfoViewExternalSyntheticLambda1(val target: Any, val classId: Int) : Runnable {

    override fun run() {
        when (classId) {
            0 -> TagsInfoView.onShowTagSuggestions(target as TagsInfoView)
            1 -> (target as TagsInfoView).restoreGenerateTags()
            else -> TagsSearchFragment.onRefreshZiaToken(target as TagsSearchFragment)
        }
    }
}
