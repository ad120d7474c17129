package com.zoho.notebook.search.activities

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.search.models.SearchType
import com.zoho.notebook_api_kit.response.Collaborators

/**
 * Search screen that builds a query from editable chips plus the main search bar. Chip values live
 * in both `chips` and the chip EditTexts, and `searchModel` is rebuilt from `chips` after each
 * change.
 */
@Suppress("LABEL_NAME_CLASH")
class RecentSearchActivity : BaseActivity() , EditTextImeBackListener{

    private lateinit var chipContainer: LinearLayout
    private var mSearch: CustomEditText? = null

    /**
     * Replaced wholesale through copy() rather than mutated, so every change goes through a
     * reassignment.
     */
    private var searchModel = SearchModel()

    // Chips tracked as a dynamic list of (label, value) pairs
    internal val chips = mutableListOf<Pair<String, String>>()

    // Focused chip type for context-aware search results
    private var focusedChipType: SearchType? = null
    /**
     * Cleared whenever a chip is tapped or focused, so the view switches back from results to
     * editing.
     */
    internal var showSearchResults = false

    // Whether a static context chip occupies the first slot of chipContainer
    private var hasStaticContextChip = false

    /**
     * Any chip that gets added resets this, because the new chip is an extra filter.
     */
    private var isViewingResultsWithoutExtraFilters = false

    /**
     * Adds a new editable chip to the dynamic chip container.
     * Features:
     * - Replaces an existing chip of the same type (tags and shared-by excepted); allows at most 5 tag chips
     * - Fills the value from cached searchModel (or current search text)
     * - Triggers a debounced API search after adding when the chip has a value
     * - Auto-focuses chip EditText and shows keyboard
     */
    private fun addChip(label: String) {
        // Runs before the chip is inflated, so the static context chip (if any) already holds the
        // first container slot.
        ensureStaticContextChip()

        // Replace an existing chip of the same type, or cap the number of tag chips
        val newType = getSearchTypeFromLabel(label)
        // Title, content and other single-value types allow one chip each, and a second add
        // replaces the first. Tags and shared-by skip this check.
        if (newType != SearchType.TAGS && newType != SearchType.SHARED_BY) {
            val existingIndex = chips.indexOfFirst { getSearchTypeFromLabel(it.first) == newType }
            if (existingIndex != -1) {
                // Replacing an existing chip leaves the list size unchanged, so nothing below
                // (inflation, search) runs.
                replaceExistingChip(existingIndex, label)
                return
            }
        } else if (newType == SearchType.TAGS) {
            val tagCount = chips.count { getSearchTypeFromLabel(it.first) == SearchType.TAGS }
            // Tag chips are capped at 5: with 5 tags present, a sixth add is refused with a toast
            // and no chip.
            if (tagCount >= 5) {
                Toast.makeText(this, "You can only add up to 5 tags", Toast.LENGTH_SHORT).show()
                return
            }
        }

        val inflater = LayoutInflater.from(this)
        val chipLayout = inflater.inflate(R.layout.editable_chip, chipContainer, false) as LinearLayout

        val chipLabel = chipLayout.findViewById<TextView>(R.id.chip_label)
        val chipEditText = chipLayout.findViewById<CustomEditText>(R.id.chip_edit_text)

        chipLabel.text = "$label:"

        // Get existing value from cache or current search text
        val existingValue = when (newType) {
            // Title and content prefer the cached model value. They fall back to the trimmed
            // main-bar text only when the cache is empty.
            SearchType.TITLE -> searchModel.title.ifEmpty { mSearch?.text?.toString()?.trim() ?: "" }
            SearchType.CONTENT -> searchModel.content.ifEmpty { mSearch?.text?.toString()?.trim() ?: "" }
            else -> mSearch?.text?.toString()?.trim() ?: ""
        }

        // Long-press to remove chip
        chipLayout.setOnLongClickListener {
            chipEditText.clearFocus()
            mSearch?.clearFocus()
            KeyBoardUtil.hideSoftKeyboard(this, mSearch)
            chipLayout.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS)
            chipLayout.animate().scaleX(1.05f).scaleY(1.05f).setDuration(150).start()

            // The index is read when the long press happens, so it is the last position in `chips`
            // at that moment.
            showChipRemovePopup(chipLayout, chips.size - 1) {
                chipLayout.animate()
                    .scaleX(1.0f).scaleY(1.0f)
                    .setDuration(150)
                    .withEndAction { }
                    .start()
            }
            true
        }

        chipLayout.setOnClickListener {
            try {
                // Tapping a chip returns the screen to editing mode before focusing the chip's
                // field.
                showSearchResults = false
                chipEditText.requestFocus()
                chipEditText.setSelection(chipEditText.text?.length ?: 0)
                KeyBoardUtil.showSoftKeyboard(this, chipEditText)
            } catch (e: Exception) {
                Log.logException(e)
            }
        }

        // The focused chip type drives context-aware suggestions, and losing focus clears it so
        // the view falls back to the general state.
        chipEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                focusedChipType = getSearchTypeFromLabel(label)
                showSearchResults = false
                updateSearchView()
            } else {
                focusedChipType = null
                updateSearchView()
            }
        }

        chipEditText.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                // Search runs the query and hides the keyboard. Done and Next instead hand focus
                // back to the main search bar.
                EditorInfo.IME_ACTION_SEARCH -> {
                    triggerSearch()
                    KeyBoardUtil.hideSoftKeyboard(this, chipEditText)
                    true
                }
                EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_NEXT -> {
                    chipEditText.clearFocus()
                    mSearch?.requestFocus()
                    KeyBoardUtil.showSoftKeyboard(this, mSearch)
                    true
                }
                else -> false
            }
        }

        chipEditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                val currentText = chipEditText.text?.toString()?.trim() ?: ""
                // Backspace on an empty chip removes the whole chip. Returning true consumes the
                // key so the empty field is not edited further.
                if (currentText.isEmpty()) {
                    // Looked up at key time because earlier removals can shift this chip's
                    // container position.
                    val index = chipContainer.indexOfChild(chipLayout)
                    removeChipAtIndex(chipLayout, index)
                    true
                } else false
            } else false
        }

        chipContainer.addView(chipLayout)
        // Read before add(), so it equals the index the new pair will occupy in `chips`.
        val newChipIndex = chips.size

        chips.add(Pair(label, existingValue))
        isViewingResultsWithoutExtraFilters = false

        chipEditText.setText(existingValue)

        // The main-bar text has moved into the chip, so both the field and the model query are
        // cleared to avoid searching it twice.
        mSearch?.setText("")
        searchModel = searchModel.copy(query = "")

        // NO_EXTRACT_UI keeps the full-screen landscape editor from covering the chips.
        chipEditText.imeOptions = EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_EXTRACT_UI

        setupChipTextWatcher(chipLayout, label, newChipIndex)
        applyThemeColorsToChip(chipLayout)
        // Must follow chips.add so the model reflects the new chip before the hint, menu and
        // search update.
        updateSearchModelFromChips()
        invalidateOptionsMenu()
        updateSearchHint()

        // An empty chip only waits for input, so no request is made until it has a value.
        if (existingValue.isNotEmpty()) {
            triggerDebouncedApiSearch()
        }

        // Focus comes last so that the keyboard opens on the new chip after every listener and
        // watcher is attached.
        chipEditText.requestFocus()
        chipEditText.setSelection(existingValue.length)
        KeyBoardUtil.showSoftKeyboard(this, chipEditText)
    }

    /**
     * Adds a chip at specified index in dynamic chip system
     *
     * @param label Chip label
     * @param initialValue Initial value for the chip EditText
     * @param index Index where chip should be inserted
     */
    private fun addChipAtIndex(label: String, initialValue: String, index: Int) {

        val inflater = LayoutInflater.from(this)

        // Builds the same chip as addChip, but at a given position and with a given value. It does
        // no same-type or tag-limit check.
        val chipLayout = inflater.inflate(R.layout.editable_chip, chipContainer, false) as LinearLayout

        val chipLabel = chipLayout.findViewById<TextView>(R.id.chip_label)

        val chipEditText = chipLayout.findViewById<CustomEditText>(R.id.chip_edit_text)

        chipLabel.text = "$label:"

        // Long-press to remove chip with scale animation
        chipLayout.setOnLongClickListener {
            // Dismiss keyboard and clear focus before removing chip
            chipEditText.clearFocus()
            mSearch?.clearFocus()
            KeyBoardUtil.hideSoftKeyboard(this, mSearch)

            chipLayout.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS)
            chipLayout.animate()
                .scaleX(1.05f)
                .scaleY(1.05f)
                .setDuration(150)
                .start()

            showChipRemovePopup(chipLayout, index) {
                chipLayout.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(150)
                    .withEndAction {}
                    .start()
            }
            true
        }

        chipEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                focusedChipType = getSearchTypeFromLabel(label)
                updateSearchView()
            } else {
                focusedChipType = null
                updateSearchView()

            }
        }

        chipLayout.setOnClickListener {
            try {
                showSearchResults = false
                chipEditText.requestFocus()
                chipEditText.setSelection(chipEditText.text?.length ?: 0)
                KeyBoardUtil.showSoftKeyboard(this, chipEditText)
            } catch (e: Exception) {
                Log.logException(e)
            }
        }

        chipEditText.setOnEditorActionListener { v, actionId, _ ->

            when (actionId) {

                EditorInfo.IME_ACTION_SEARCH -> {

                    triggerSearch()

                    KeyBoardUtil.hideSoftKeyboard(this, chipEditText)

                    true

                }

                EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_NEXT -> {

                    chipEditText.clearFocus()

                    mSearch?.requestFocus()

                    KeyBoardUtil.showSoftKeyboard(this, mSearch)

                    true

                }

                else -> false

            }

        }

        chipEditText.setOnKeyListener { v, keyCode, event ->

            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {

                val currentText = chipEditText.text?.toString()?.trim() ?: ""

                if (currentText.isEmpty()) {

                    // Remove this chip

                    val chipIndex = chipContainer.indexOfChild(chipLayout)

                    removeChipAtIndex(chipLayout, chipIndex)

                    true

                } else false

            } else false

        }

        // Add chip at specified index, skipping past the static context chip when present
        val containerIndex = if (hasStaticContextChip) index + 1 else index
        chipContainer.addView(chipLayout, containerIndex)

        // Insert chip data at specified index

        chips.add(index, Pair(label, initialValue))

        // Set initial value

        chipEditText.setText(initialValue)

        // Clear main search bar

        mSearch?.setText("")

        // Query is cleared for the same reason as in addChip: the text now lives in a chip.
        searchModel = searchModel.copy(query = "")

        // Configure IME options

        chipEditText.imeOptions = EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_EXTRACT_UI

        // Setup text watcher

        setupChipTextWatcher(chipLayout, label, index)

        // Apply theme colors
        applyThemeColorsToChip(chipLayout)

        // Update search model

        updateSearchModelFromChips()

        // Trigger search if has value

        if (initialValue.isNotEmpty()) {

            triggerDebouncedApiSearch()

        }

        // Focus new chip

        chipEditText.requestFocus()

        chipEditText.setSelection(initialValue.length)

        KeyBoardUtil.showSoftKeyboard(this, chipEditText)

    }

    /**
     * Add a collaborator ("Shared by" person) chip to the search query.
     * If a "Shared by" chip already exists it is replaced; otherwise a new chip is added.
     */
    private fun addCollaboratorToChips(collaborator: Collaborators) {
        // Only the email is compared, so picking the same person twice is refused with a toast.
        val emailId = collaborator.email_id

        // Skip if this collaborator is already selected
        if (searchModel.sharedBy?.email_id == emailId) {
            Toast.makeText(
                this,
                "Collaborator '${collaborator.display_name ?: emailId}' is already selected",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Single neutral label for all shared-by chips
        val label = "Shared by"

        // Check if a "Shared by" chip already exists — if so, update it instead of adding a new one
        val existingIndex = chips.indexOfFirst { getSearchTypeFromLabel(it.first) == SearchType.SHARED_BY }

        if (existingIndex != -1) {
            // Store the display name as the chip value
            val displayName = collaborator.display_name ?: collaborator.full_name ?: collaborator.email_id ?: ""
            chips[existingIndex] = Pair(label, displayName)
            // The isSharedByDisplayName flag records that the chip text is a name, while the full
            // collaborator object in sharedBy carries the email.
            searchModel = searchModel.copy(sharedBy = collaborator, isSharedByDisplayName = true)

            // Bounds check guards getChildAt, and the `as?` cast yields null rather than throwing
            // on an unexpected child.
            if (existingIndex < chipContainer.childCount) {
                val chipLayout = chipContainer.getChildAt(existingIndex) as? LinearLayout
                chipLayout?.let {
                    val chipEditText = it.findViewById<CustomEditText>(R.id.chip_edit_text)
                    chipEditText.setText(displayName)
                    chipEditText.clearFocus()
                    KeyBoardUtil.hideSoftKeyboard(this, chipEditText)
                }
            }
        } else {
            // Use addChip() to create the chip with all its interactions
            addChip(label)

            // Find the newly added chip and update its value
            if (chips.isNotEmpty()) {
                // addChip used the main-bar text as the initial value, and this replaces it with
                // the collaborator's name.
                val lastIndex = chips.size - 1
                // Store the display name as the chip value
                val displayName = collaborator.display_name ?: collaborator.full_name ?: collaborator.email_id ?: ""
                chips[lastIndex] = Pair(label, displayName)
                searchModel = searchModel.copy(sharedBy = collaborator, isSharedByDisplayName = true)

                // Update the EditText to show collaborator name
                if (lastIndex < chipContainer.childCount) {
                    val chipLayout = chipContainer.getChildAt(lastIndex) as? LinearLayout
                    chipLayout?.let {
                        val chipEditText = it.findViewById<CustomEditText>(R.id.chip_edit_text)
                        chipEditText.setText(displayName)
                        // Focus leaves the chip because its value came from a picker, not typing.
                        // Focus moves to the main bar afterwards.
                        chipEditText.clearFocus()
                        KeyBoardUtil.hideSoftKeyboard(this, chipEditText)
                    }
                }
            }
        }

        // Clear focused chip, update UI and run the debounced search
        focusedChipType = null
        // Runs after the chip and model are both updated, so the view and the debounced search see
        // the new collaborator.
        updateSearchView()
        triggerDebouncedApiSearch()

        // Restore focus to main search bar and show keyboard so user can continue searching.
        mSearch?.requestFocus()
        KeyBoardUtil.showSoftKeyboard(this, mSearch)
    }

}
