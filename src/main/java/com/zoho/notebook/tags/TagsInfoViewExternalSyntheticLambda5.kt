/*
 * With classId 0 the click goes to the chip handler with value cast to CustomChip; any other id
 * treats value as the English text for tag generation.
 */
package com.zoho.notebook.tags

import android.view.View
import com.zoho.notebook.widgets.CustomChip

// Shared click listener whose handler is picked by classId.
class TagsInfoViewExternalSyntheticLambda5(val tagsInfoView: TagsInfoView, val value: Any, val classId: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> TagsInfoView.onTagChipClick(tagsInfoView, value as CustomChip, view)
            else -> tagsInfoView.onGenerateTagsClick(value as String)
        }
    }
}
