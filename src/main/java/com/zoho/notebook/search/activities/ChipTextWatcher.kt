/*
 * Keeps one chip's value in sync with its text field. Each edit stores a (label, text) pair at
 * this watcher's fixed index in the activity's chips list, rebuilds the search model from all
 * chips, and leaves result mode. After that, title and content chips with text start a debounced
 * API search, and tag and notebook chips only redraw.
 */
package com.zoho.notebook.search.activities

import android.text.Editable
import android.text.TextWatcher
import com.zoho.notebook.search.models.SearchType

class ChipTextWatcher(
    private val chipIndex: Int,
    private val activity: RecentSearchActivity,
    private val label: String
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // An index outside the current chips list turns the edit into a no-op, so nothing is
        // written or refreshed.
        if (chipIndex >= 0 && chipIndex < activity.chips.size) {
            // A null Editable is stored as an empty string.
            val newValue = s?.toString() ?: ""
            activity.chips[chipIndex] = Pair(label, newValue)

            activity.updateSearchModelFromChips()

            if (activity.showSearchResults) {
                activity.showSearchResults = false
                activity.updateSearchView()
            }

            val chipType = activity.getSearchTypeFromLabel(label)
            // Clearing a title or content chip to empty updates the model but starts no search.
            if ((chipType == SearchType.TITLE || chipType == SearchType.CONTENT) && s != null && s.isNotEmpty()) {
                activity.triggerDebouncedApiSearch()
            }

            if (chipType == SearchType.TAGS) {
                activity.updateSearchView()
            }

            if (chipType == SearchType.NOTEBOOK) {
                activity.updateSearchView()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
