/*
 * Sends a click on a TagsInfoView to one of four handlers: 0 suggestions, 1 a tag, 2 tag removal,
 * and any other id the general view handler.
 */
package com.zoho.notebook.tags

import android.view.View

// Shared click listener whose handler is picked by classId.
class TagsInfoViewExternalSyntheticLambda6(val tagsInfoView: TagsInfoView, val classId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> TagsInfoView.onSuggestionsClick(tagsInfoView, view)
            1 -> TagsInfoView.onTagClick(tagsInfoView, view)
            2 -> TagsInfoView.onRemoveTagClick(tagsInfoView, view)
            else -> TagsInfoView.onViewClick(tagsInfoView, view)
        }
    }
}
