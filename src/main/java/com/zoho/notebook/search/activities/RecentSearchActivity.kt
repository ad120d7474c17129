package com.zoho.notebook.search.activities

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ComposeView
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.toMixedModel
import com.zoho.notebook.helper.DataHelper
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ScreenHelper
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.trashNoteBook
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo
import com.zoho.notebook.search.composable.SearchView
import com.zoho.notebook.search.filter.model.SearchFilterModel
import com.zoho.notebook.search.models.SearchContext
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.search.models.SearchType
import com.zoho.notebook.search.utils.SearchLockHelper
import com.zoho.notebook.utils.AppConstants
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook_api_kit.response.APISearchV2
import com.zoho.notebook_api_kit.response.AppSearchModel
import com.zoho.notebook_api_kit.response.Collaborators
import com.zoho.notebook_api_kit.response.SearchResource
import java.util.Locale
import kotlin.Pair

class RecentSearchActivity : BaseActivity(), EditTextImeBackListener {

    private var mScreenHelper: ScreenHelper? = ScreenHelper()
    private var mSearch: CustomEditText? = null

    private val mDataHelper: DataHelper by lazy { DataHelper(this) }
    private var hasLoggedUserDebugInfo = false

    private val SEARCH_DELAY_MS = 300L

    private var mApiUtil: APIUtil? = null
    private var totalMigratedResources = 0
    private var recentSearchesCleared = 0

    // Debounces the API search while the user types
    private var searchHandler: Handler? = null
    private var searchRunnable: Runnable? = null
    private var showSearchOptions = false

    /**
     * Each chip is a pair of two strings. The list is public and mutable, so code outside this
     * class can change it.
     */
    val chips = mutableListOf<Pair<String, String>>()
    private var focusedChipType: SearchType? = null

    // Holds all search parameters
    private var searchModel = SearchModel()
    var isLoadMoreLoading = false

    private var isViewingResultsWithoutExtraFilters = false

    var currentSearchRequestId = 0L

    private var hasStaticContextChip = false
    private lateinit var chipContainer: LinearLayout

    val PAGE_SIZE = 30

    /**
     * Both context ids start at -1 rather than 0, so the starting value is kept apart from any id
     * of 0 or above.
     */
    private var contextNotebookId: Long = -1
    private var contextCollectionId: Long = -1

    var apiMixedResults = listOf<MixedModel>()
    var hasMoreResults = true
    /**
     * The offset starts at 0, and PAGE_SIZE of 30 sets the page length. For example, the third
     * page would begin at 60.
     */
    private var currentOffset = 0

    // Track search state
    var isApiSearchLoading = false
    var showSearchResults = false
    var resourcesExistWithoutFilters = false

    /**
     * Searches start out global until a context is set.
     */
    private var searchContext = SearchContext.GLOBAL

    var isCollaboratorsLoading = false
    var allCollaborators = emptyList<Collaborators>()
    /**
     * Values are nullable, so a key mapped to null is a stored entry that containsKey reports,
     * unlike a key that was never added.
     */
    private val userLookupCache = mutableMapOf<String, ZShareEntity?>()

    private var mSelectedObject: Any? = null

    private var privateShareDataHelper: PrivateShareDataHelper? = null

    private var hasInitialFetchAttempted = false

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
        searchModel = searchModel.copy(generalSearch = "")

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
        searchModel = searchModel.copy(generalSearch = "")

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
            searchModel = searchModel.copy(sharedBy = collaborator)

            // Bounds check guards getChildAt, and the `as?` cast yields null rather than throwing
            // on an unexpected child.
            val existingViewIndex = if (hasStaticContextChip) existingIndex + 1 else existingIndex
            if (existingViewIndex < chipContainer.childCount) {
                val chipLayout = chipContainer.getChildAt(existingViewIndex) as? LinearLayout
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
                searchModel = searchModel.copy(sharedBy = collaborator)

                // Update the EditText to show collaborator name
                val lastViewIndex = if (hasStaticContextChip) lastIndex + 1 else lastIndex
                if (lastViewIndex < chipContainer.childCount) {
                    val chipLayout = chipContainer.getChildAt(lastViewIndex) as? LinearLayout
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

    /**
     * Removes chips that are empty or whose text matches nothing selectable, leaving the static
     * context chip and chip types other than notebook, shared-by and tags untouched.
     */
    private fun cleanupEmptyAndNonSelectedChips() {
        val chipsToRemove = mutableListOf<Pair<Int, LinearLayout>>()
        
        // Walks from the last chip down so that each recorded index still points at the same chip
        // when removal runs in that same descending order.
        for (i in chips.size - 1 downTo 0) {
            val (chipLabel, inputText) = chips[i]
            val chipType = getSearchTypeFromLabel(chipLabel)
            
            // When a static context chip exists it sits at child 0 of the container, so chip i is
            // drawn at child i + 1.
            val chipIndex = if (hasStaticContextChip) i + 1 else i
            val chipView = if (chipIndex < chipContainer.childCount) {
                chipContainer.getChildAt(chipIndex) as? LinearLayout
            } else {
                null
            }
            
            // Child 0 is never removed while a static context chip is present; every other chip
            // starts out marked for removal.
            var shouldRemove = (hasStaticContextChip && chipIndex == 0).not()
            
            // Empty chips are always removed; filled ones only if nothing matches their text
            if (shouldRemove && inputText.trim().isNotEmpty()) {
                when (chipType) {
                    SearchType.NOTEBOOK -> {
                        // A notebook chip survives if its text matches an existing notebook by
                        // name or the title of the notebook already selected in the model.
                        val notebook = zNoteDataHelper?.getNotebookByName(inputText)
                        shouldRemove = notebook == null && searchModel.selectedNotebook?.title != inputText
                    }
                    SearchType.SHARED_BY -> {
                        // A shared-by chip survives if its text equals the display name, full name
                        // or email of any known collaborator, or of the current sharedBy value.
                        val collaborator = allCollaborators.find {
                            it.display_name == inputText || it.full_name == inputText || it.email_id == inputText
                        }
                        val isSelected = collaborator != null || 
                            searchModel.sharedBy?.let {
                                it.display_name == inputText || it.full_name == inputText || it.email_id == inputText
                            } == true
                        shouldRemove = !isSelected
                    }
                    SearchType.TAGS -> {
                        val tag = zNoteDataHelper?.getAllTags()?.find { it.label == inputText }
                        val isSelected = tag != null || searchModel.tags.any { it.label == inputText }
                        shouldRemove = !isSelected
                    }
                    else -> {
                        // Other chip types are kept
                        shouldRemove = false
                    }
                }
            }
            
            // A chip whose view lies past the container's last child is never queued, so its entry
            // stays in chips.
            if (shouldRemove && chipView != null) {
                chipsToRemove.add(Pair(i, chipView))
            }
        }
        
        // Remove in reverse order to maintain indices
        chipsToRemove.forEach { (index, chipView) ->
            removeChipAtIndex(chipView, index)
        }
    }

    /**
     * Puts the notebook in a single "In Notebook" chip, reusing an existing one if present, then
     * refreshes the model and restarts the debounced search.
     */
    private fun addNotebookToChips(zNotebook: ZNotebook) {
        val notebookName = zNotebook.title ?: ""
        
        // Check if this notebook is already selected
        if (searchModel.selectedNotebook?.id == zNotebook.id) {
            Toast.makeText(this, "Notebook '$notebookName' is already selected", Toast.LENGTH_SHORT).show()
            return
        }
        
        // Check if any notebook chip already exists (single-select strategy)
        val existingNotebookChipIndex = chips.indexOfFirst { chip ->
            getSearchTypeFromLabel(chip.first) == SearchType.NOTEBOOK
        }
        
        val chipIndex: Int
        val chipName = "In Notebook"
        
        // Only one notebook chip is allowed, so an existing one is overwritten instead of adding a
        // second.
        if (existingNotebookChipIndex != -1) {
            // Update existing notebook chip
            chipIndex = existingNotebookChipIndex
            // The container view is found below with an offset for a static context chip.
            chips[chipIndex] = Pair(chipName, notebookName)
            
            // Update searchModel directly to preserve tags/keywords
            searchModel = searchModel.copy(selectedNotebook = zNotebook)
            
            val chipViewIndex = if (hasStaticContextChip) chipIndex + 1 else chipIndex
            if (chipViewIndex < chipContainer.childCount) {
                val chipView = chipContainer.getChildAt(chipViewIndex) as? LinearLayout
                chipView?.findViewById<CustomEditText>(R.id.chip_edit_text)?.apply {
                    setText(notebookName)
                    clearFocus()
                    KeyBoardUtil.hideSoftKeyboard(this@RecentSearchActivity, this)
                }
            }
        } else {
            // No notebook chip found, use addChip to create new one
            addChip(chipName)
            
            // Get the index of the newly added chip
            if (chips.isNotEmpty()) {
                // addChip is expected to append, so the new chip is taken to be the last entry.
                chipIndex = chips.size - 1
                chips[chipIndex] = Pair(chipName, notebookName)
                
                // Update searchModel directly to preserve tags/keywords
                searchModel = searchModel.copy(selectedNotebook = zNotebook)
                
                val chipViewIndex = if (hasStaticContextChip) chipIndex + 1 else chipIndex
                if (chipViewIndex < chipContainer.childCount) {
                    val chipView = chipContainer.getChildAt(chipViewIndex) as? LinearLayout
                    chipView?.findViewById<CustomEditText>(R.id.chip_edit_text)?.apply {
                        setText(notebookName)
                        clearFocus()
                        KeyBoardUtil.hideSoftKeyboard(this@RecentSearchActivity, this)
                    }
                }
            }
        }
        
        // Update search model from chips (rebuild from UI state)
        updateSearchModelFromChips()
        // Focus returns to the main search field once the chip is filled, so no chip stays marked
        // as being edited.
        focusedChipType = null
        updateSearchView()
        triggerDebouncedApiSearch()
        mSearch?.requestFocus()
        KeyBoardUtil.showSoftKeyboard(this, mSearch)
    }

    /**
     * Fills a focused tags chip or appends a new one, holding at most five tag chips; a tag
     * already in the model is refused only when no chip is being replaced.
     */
    private fun addTagToChips(zTag: ZTag) {
        val tagName = zTag.label ?: ""
        
        // Check if tag already exists in model (case-sensitive exact match)
        val tagExists = searchModel.tags.any { it.label == tagName }
        
        // Find if there's a currently focused tag chip
        val focusedIndex = findFocusedTagChipIndex()

        // A duplicate is allowed through while a chip is focused, because that chip's old text is
        // being replaced.
        if (focusedIndex == -1 && tagExists) {
            Toast.makeText(this, "Tag '$tagName' is already selected", Toast.LENGTH_SHORT).show()
            return
        }

        // Check if we are not replacing one in an existing chip and the limit of 5 is reached among TAGS chips
        if (focusedIndex == -1) {
            // Counts only tag chips, so notebook or shared-by chips do not use up the limit of
            // five.
            val currentTagChipsCount = chips.count { getSearchTypeFromLabel(it.first) == SearchType.TAGS }
            if (currentTagChipsCount >= 5) {
                Toast.makeText(this, "You can only add up to 5 tags", Toast.LENGTH_SHORT).show()
                return
            }
        }
        
        // If a chip is focused, replace its content
        if (focusedIndex != -1) {
            // Replacing the text keeps the chip in place, so the tag limit is not checked on this
            // path.
            chips[focusedIndex] = Pair("Tags", tagName)
            
            // Manually rebuild search model from chips for focus/replace case
            updateSearchModelFromChips()
            
            // Update the UI
            val actualChipIndex = if (hasStaticContextChip) focusedIndex + 1 else focusedIndex
            // The focused chip index is shifted past the static context chip before looking up its
            // view.
            if (actualChipIndex < chipContainer.childCount) {
                val chipView = chipContainer.getChildAt(actualChipIndex) as? LinearLayout
                chipView?.findViewById<CustomEditText>(R.id.chip_edit_text)?.apply {
                    setText(tagName)
                    clearFocus()
                    KeyBoardUtil.hideSoftKeyboard(this@RecentSearchActivity, this)
                }
            }
        } else {
            // Add a new tag chip
            addChip("Tags")
            
            // Get the index of the newly added chip and update it
            if (chips.isNotEmpty()) {
                // addChip is expected to append, so the new tag chip is the last entry.
                val newChipIndex = chips.size - 1
                chips[newChipIndex] = Pair("Tags", tagName)
                
                // Manually rebuild search model from chips
                updateSearchModelFromChips()
                
                // Update the UI
                val newChipViewIndex = if (hasStaticContextChip) newChipIndex + 1 else newChipIndex
                if (newChipViewIndex < chipContainer.childCount) {
                    // As on the focused path, the new index is shifted past the static context
                    // chip.
                    val chipView = chipContainer.getChildAt(newChipViewIndex) as? LinearLayout
                    chipView?.findViewById<CustomEditText>(R.id.chip_edit_text)?.apply {
                        setText(tagName)
                        clearFocus()
                        KeyBoardUtil.hideSoftKeyboard(this@RecentSearchActivity, this)
                    }
                }
            }
        }
        
        // Reset focusedChipType and perform search
        focusedChipType = null
        triggerDebouncedApiSearch()
        mSearch?.requestFocus()
        KeyBoardUtil.showSoftKeyboard(this, mSearch)
    }

    /**
     * Drops any queued search before it runs and clears the loading flag so the view no longer
     * shows a search in progress.
     */
    private fun cancelPendingApiSearch() {
        searchRunnable?.let { searchHandler?.removeCallbacks(it) }
        searchRunnable = null
        isApiSearchLoading = false
        updateSearchView()
    }

    /**
     * Recolours the search field, back button, toolbar and every chip view from theme attributes,
     * falling back to black or white by dark mode.
     */
    private fun applyThemeColors() {
        val isDarkMode = ThemeUtils.isDarkMode()
        val textColor = ColorUtil.getColorByThemeAttr(this, R.attr.commonTextColor, if (isDarkMode) Color.WHITE else Color.BLACK)
        
        // Apply to search edit text
        mSearch?.apply {
            setTextColor(textColor)
            // Hint should be slightly transparent/dimmer
            setHintTextColor(ColorUtil.getColorWithAlpha(textColor, 0.6f))
        }

        // Apply to custom action bar
        supportActionBar?.customView?.let { customView ->
            // Back button icon color
            val backButton = customView.findViewById<ImageView>(R.id.back_button)
            backButton?.imageTintList = ColorStateList.valueOf(ColorUtil.getColorByThemeAttr(this, R.attr.menuItemColor, if (isDarkMode) Color.WHITE else Color.BLACK))
        }

        // Apply to toolbar (actions menu)
        findViewById<Toolbar>(R.id.tool_bar)?.let { toolbar ->
            // Apply background color
            val bgColor = ColorUtil.getColorByThemeAttr(this, R.attr.colorPrimary, if (isDarkMode) Color.BLACK else Color.WHITE)

            toolbar.setBackgroundColor(bgColor)

            // Apply to custom action bar
            supportActionBar?.let { actionBar ->
                actionBar.customView?.let { customView ->
                    customView.setBackgroundColor(bgColor)
                }
            }
        }
        
        // Apply theme to existing chips
        if (::chipContainer.isInitialized) {
            for (i in 0 until chipContainer.childCount) {
                // Children that are not LinearLayout are skipped and keep their own colours.
                val chipView = chipContainer.getChildAt(i) as? LinearLayout
                if (chipView != null) {
                    val chipLabel = chipView.findViewById<TextView>(R.id.chip_label)
                    val chipEditText = chipView.findViewById<CustomEditText>(R.id.chip_edit_text)

                    // Apply text color
                    chipLabel?.setTextColor(textColor)
                    chipEditText?.setTextColor(textColor)
                    chipEditText?.setHintTextColor(ColorUtil.getColorWithAlpha(textColor, 0.6f))
                    
                    // Apply bold style explicitly
                    chipEditText?.setTypeface(chipEditText.typeface, Typeface.BOLD)
                    
                    // Apply adaptive background color (Dark Grey in Dark Mode, White in Light Mode)
                    val chipBgColor = if (isDarkMode) Color.parseColor("#1E1E1E") else Color.WHITE
                    val background = chipView.background
                    // The fill is set on the existing drawable where possible so its shape and
                    // corners are kept; a plain colour is used only as the last resort.
                    if (background is com.google.android.material.shape.MaterialShapeDrawable) {
                        background.setFillColor(android.content.res.ColorStateList.valueOf(chipBgColor))
                    } else if (background is android.graphics.drawable.GradientDrawable) {
                        background.setColor(chipBgColor)
                    } else {
                        chipView.setBackgroundColor(chipBgColor)
                    }
                }
            }
        }
    }

    /**
     * Gives a single chip view the same colours, bold text and background used when recolouring
     * all chips.
     */
    private fun applyThemeColorsToChip(chipView: LinearLayout) {
        val isDarkMode = ThemeUtils.isDarkMode()
        val textColor = ColorUtil.getColorByThemeAttr(this, R.attr.commonTextColor, if (isDarkMode) Color.WHITE else Color.BLACK)
        val chipLabel = chipView.findViewById<TextView>(R.id.chip_label)
        val chipEditText = chipView.findViewById<CustomEditText>(R.id.chip_edit_text)
        
        chipLabel?.setTextColor(textColor)
        chipEditText?.setTextColor(textColor)
        chipEditText?.setHintTextColor(ColorUtil.getColorWithAlpha(textColor, 0.6f))
        
        // Apply bold style
        chipEditText?.setTypeface(chipEditText.typeface, Typeface.BOLD)
        
        // Apply adaptive background color (Dark Grey in Dark Mode, White in Light Mode)
        val chipBgColor = if (isDarkMode) Color.parseColor("#1E1E1E") else Color.WHITE
        val background = chipView.background
        if (background is com.google.android.material.shape.MaterialShapeDrawable) {
            background.setFillColor(android.content.res.ColorStateList.valueOf(chipBgColor))
        } else if (background is android.graphics.drawable.GradientDrawable) {
            background.setColor(chipBgColor)
        } else {
            chipView.setBackgroundColor(chipBgColor)
        }
    }

    /**
     * The first back press only closes the keyboard if the search field has focus; a later press,
     * or a missing field, finishes the activity.
     */
    private fun backPressed() {
        mSearch?.let {
            if (it.hasFocus()) {
                it.clearFocus()
                KeyBoardUtil.hideSoftKeyboard(this, it)
            } else {
                finish()
            }
        } ?: finish()
    }

    // Helper function to properly clear all search state and chips
    private fun clearAllChipsAndSearch() {
        // Clear the edit text
        if (!TextUtils.isEmpty(mSearch?.text)) {
            mSearch?.setText("")
        }

        // Clear all chips from UI and internal list
        chips.clear()

        // Remove all chip views from container
        if (hasStaticContextChip && chipContainer.childCount > 0) {
            // Only remove the dynamic chips, keep the static context chip
            chipContainer.removeViews(1, chipContainer.childCount - 1)
        } else {
            chipContainer.removeAllViews()
        }

        // Reset to default sort type (preserve existing sort if set, otherwise use the user preference or Relevance)
        val resetSortType = if (searchModel.sortType.isNotEmpty()) {
            searchModel.sortType
        } else {
            NoteBookBaseApplication.getInstance().userPreferences.searchSortBy.ifEmpty { "Relevance" }
        }

        // Reset search model to initial state
        // IMPORTANT: Preserve onlyShared and favorite from current context
        val contextBasedOnlyShared = getContextBasedOnlyShared()
        val contextBasedFavorite = getContextBasedFavorite()
        searchModel = searchModel.copy(
            generalSearch = "",
            title = "",
            content = "",
            selectedNotebook = null,
            tags = emptyList(),
            sharedBy = null,
            noteType = "",
            sortType = resetSortType,
            resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else "",
            onlyShared = contextBasedOnlyShared,
            favorite = contextBasedFavorite,
            includeSharedSearch = searchContext == SearchContext.GLOBAL
        )

        // Reset pagination state
        currentOffset = 0
        // hasMoreResults is set true and the offset reset to 0, so the next search starts paging
        // again from the first page.
        hasMoreResults = true
        isLoadMoreLoading = false
        totalMigratedResources = 0
        apiMixedResults = emptyList()
        showSearchResults = false

        // Now update UI
        updateSearchView()
        invalidateOptionsMenu()
        updateSearchHint()
        mSearch?.requestFocus()
        // Show the keyboard for the search field again
        try {
            KeyBoardUtil.showSoftKeyboard(this, mSearch)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    // Helper function to clear focus from all search-related views
    private fun clearAllSearchFocus() {
        try {
            // Clear focus from main search edit text
            mSearch?.clearFocus()

            // Clear focus from all chip edit texts
            if (this::chipContainer.isInitialized) {
                for (i in 0 until chipContainer.childCount) {
                    val view = chipContainer.getChildAt(i)
                    // Only LinearLayout children are treated as chips that may hold an inline edit
                    // text.
                    if (view is LinearLayout) {
                        // Find chip edit text within the chip layout
                        view.findViewById<CustomEditText>(R.id.chip_edit_text)?.let { chipEditText ->
                            chipEditText.clearFocus()
                            // Hide keyboard for each chip edit text
                            KeyBoardUtil.hideSoftKeyboard(this, chipEditText)
                        }
                    }
                }
            }

            // Also hide the keyboard for whatever view currently has focus
            currentFocus?.let { currentView ->
                KeyBoardUtil.hideSoftKeyboard(this, currentView)
            }

        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    // Helper function to clear extra filter chips and update model (keeps only title/content chips)
    private fun clearExtraFilterChipsAndUpdateModel() {
        // Remove static context chip if present
        if (hasStaticContextChip && chipContainer.childCount > 0) {
            chipContainer.removeViewAt(0)
            hasStaticContextChip = false
        }

        // Remove all chips except Title and Content chips from UI
        val allowedTypes = setOf(SearchType.TITLE, SearchType.CONTENT)

        // Iterating from the end keeps the earlier indices valid while entries are removed from
        // both the list and the container.
        for (i in chips.size - 1 downTo 0) {
            val (type, _) = chips[i]
            val searchType = getSearchTypeFromLabel(type)

            if (!allowedTypes.contains(searchType)) {
                // Remove this chip from UI
                val chipViewIndex = if (hasStaticContextChip) i + 1 else i
                // The bounds check skips removing a view when the container holds fewer views than
                // the chip list expects.
                if (chipViewIndex < chipContainer.childCount) {
                    chipContainer.removeViewAt(chipViewIndex)
                }
                chips.removeAt(i)
            }
        }

        // Update search model to remove extra filters but keep title/content
        // IMPORTANT: Preserve onlyShared and favorite from current context
        val contextBasedOnlyShared = getContextBasedOnlyShared()
        val contextBasedFavorite = getContextBasedFavorite()
        searchModel = searchModel.copy(
            selectedNotebook = null,
            tags = emptyList(),
            sharedBy = null,
            resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType,
            onlyShared = contextBasedOnlyShared,
            favorite = contextBasedFavorite
        )

        invalidateOptionsMenu()
        updateSearchHint()
    }

    // Helper function to clear search results if no criteria remain
    private fun clearSearchResultsIfEmpty() {
        // Check if we have any search criteria remaining including chips
        val hasModelCriteria = !(searchModel.title.isEmpty() && searchModel.content.isEmpty() &&
                searchModel.generalSearch.isEmpty() && searchModel.selectedNotebook == null &&
                searchModel.sharedBy == null && searchModel.tags.isEmpty())

        val hasChips = chips.isNotEmpty()

        // A chip counts as criteria even when the model fields are all empty, so a new search is
        // still triggered.
        val hasAnyCriteria = hasModelCriteria || hasChips

        if (!hasAnyCriteria) {
            // No search criteria remain, clear all results and search text
            apiMixedResults = emptyList()
            val currentSearchText = mSearch?.text?.toString() ?: ""
            // The search text and generalSearch are cleared only when text is present, avoiding a
            // setText call on an empty field.
            if (currentSearchText.isNotEmpty()) {
                mSearch?.setText("")
                // IMPORTANT: Preserve onlyShared and favorite from current context
                val contextBasedOnlyShared = getContextBasedOnlyShared()
                val contextBasedFavorite = getContextBasedFavorite()
                searchModel = searchModel.copy(
                    generalSearch = "",
                    resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType,
                    onlyShared = contextBasedOnlyShared,
                    favorite = contextBasedFavorite
                )
            }
        } else {
            // Search criteria remain OR chips exist, trigger new search
            showSearchResults = false
            updateSearchView()

            // Online searches go to the API and offline searches are run locally, both starting
            // from offset 0.
            if (NetworkUtil.isOnline()) {
                triggerApiSearch(0)
            } else {
                triggerOfflineSearch(0)
            }
        }
    }

    /**
     * Convert API sort type back to UserPreference constant
     */
    private fun convertApiSortTypeToUserPreferenceConstant(apiSortType: String): Int {
        // Any unrecognised sort string maps to 3, the same value as Relevance.
        return when (apiSortType) {
            "Relevance" -> 3
            "LastModifiedTime" -> 2
            "CreatedTime" -> 4
            "LastAccessed" -> 10
            "-LastModifiedTime" -> 3
            "-CreatedTime" -> 5
            "-LastAccessed" -> 11
            else -> 3
        }
    }

    /**
     * Convert SearchModel to AppSearchModel
     *
     * @param offset The offset for pagination
     * @param withoutExtraFilters If true, excludes parent/selected notebook, tags, and sharedBy filters
     */
    private fun createAppSearchModel(offset: Int, withoutExtraFilters: Boolean = false): AppSearchModel {
        // Extract filter values - either with or without extra filters based on parameter
        val tagIds = mutableListOf<String>()
        var contributorMail: String? = null
        val parentIds = if (!withoutExtraFilters) getParentIdsForApiSearch() else emptyList()

        // Only extract extra filters if withoutExtraFilters is false
        if (!withoutExtraFilters) {
            // Extract tags from model (including ContainsTag chips added from UI)
            val tagIdsSet = searchModel.tags.mapNotNull { it.remoteId?.takeIf { id -> id.isNotBlank() } }.distinct()
            tagIds.addAll(tagIdsSet)

            // Extract contributorMail
            contributorMail = searchModel.sharedBy?.email_id
        }

        // Extract onlyShared flag: shared contexts always search shared content only
        val isSharedContext = searchContext == SearchContext.SHARED ||
            searchContext == SearchContext.SHARED_INSIDE_BOOK ||
            searchContext == SearchContext.SHARED_INSIDE_COLLECTION
        val onlyShared = isSharedContext || searchModel.onlyShared

        // Extract resourceType
        val resourceType = if (showSearchResults && searchModel.resourceType.isNotEmpty()) {
            // If in search state and we have a resource type, keep it
            searchModel.resourceType.takeIf { it.isNotEmpty() }?.uppercase(Locale.ROOT)
        } else if (!showSearchResults) {
            // If in options state, handle context-based resource type
            when (searchContext) {
                SearchContext.ALL_NOTES, SearchContext.FAVORITES -> "NOTECARD"
                else -> searchModel.resourceType.takeIf { it.isNotEmpty() }?.uppercase(Locale.ROOT)
            }
        } else {
            searchModel.resourceType.takeIf { it.isNotEmpty() }?.uppercase(Locale.ROOT)
        }

        // Get current sort preference
        val sortType = when {
            // A stored user preference takes priority over the model's own sort type, and
            // Relevance is the last fallback.
            NoteBookBaseApplication.getInstance().userPreferences.searchSortBy.isNotEmpty() -> NoteBookBaseApplication.getInstance().userPreferences.searchSortBy
            searchModel.sortType.isNotEmpty() -> searchModel.sortType
            else -> "Relevance"
        }

        // Extract notebookId from parentIds (for context) or selectedNotebook (from chip)
        val notebookId = if (withoutExtraFilters) {
            null
        } else if (parentIds.isNotEmpty()) {
            // Use parentId from context if available
            parentIds[0]
        } else {
            // Otherwise check if a specific notebook was selected from chip
            searchModel.selectedNotebook?.remoteId
        }

        // Determine includeSharedSearch flag:
        // - Shared contexts and shared-only searches always include shared search.
        // - Otherwise, respect the setting from the chip (default: true for GLOBAL).
        val isExplicitSharedSearch = isSharedContext || searchModel.onlyShared

        // Shared contexts and only-shared searches force includeSharedSearch on, whatever the chip
        // setting says.
        var includeSharedSearch = if (isExplicitSharedSearch) {
            true
        } else {
            searchModel.includeSharedSearch
        }

        var finalOnlyShared = onlyShared
        
        // A failing sharing lookup is logged and the request goes out with the flags computed
        // before this block.
        try {
            // Notebook being searched: the context notebook when inside one, otherwise the selected notebook
            val checkNotebookId: Long? = if ((searchContext == SearchContext.INSIDE_NOTEBOOK ||
                        searchContext == SearchContext.SHARED_INSIDE_BOOK) && contextNotebookId != -1L) {
                contextNotebookId
            } else {
                searchModel.selectedNotebook?.id
            }
            
            // Ids of zero or below, and a missing notebook, skip the sharing lookup, so the flags
            // computed above reach the request unchanged.
            if (checkNotebookId != null && checkNotebookId > 0) {
                val isShared = getPrivateShareDataHelper().isNotebookSharedWithMe(checkNotebookId)
                
                // For a notebook not shared with the user, shared results are dropped, and the
                // only-shared flag falls back to whether the context itself is a shared one.
                if (!isShared) {
                    // Notebook is not shared with the user: leave shared results out
                    includeSharedSearch = false
                    finalOnlyShared = isSharedContext
                } else if (isSharedContext) {
                    finalOnlyShared = true
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        }

        // onlyShared takes the context-derived value, while finalOnlyShared, which may have been
        // narrowed by the notebook sharing check, goes into includeTrashed.
        return AppSearchModel(
            offset = offset,
            query = searchModel.generalSearch.takeIf { it.isNotEmpty() },
            title = searchModel.title.takeIf { it.isNotEmpty() },
            content = searchModel.content.takeIf { it.isNotEmpty() },
            notebookId = notebookId,
            tagIds = tagIds.ifEmpty { null },
            sharedBy = contributorMail,
            sortBy = sortType,
            noteTypes = if (searchModel.noteType.isNotEmpty()) searchModel.noteType else null,
            resourceType = resourceType,
            favorite = searchModel.favorite,

            onlyShared = onlyShared,
            includeShared = finalOnlyShared,
            includeShareSearch = includeSharedSearch
        )
    }

    private fun createNoteFromApiResource(notecard: SearchResource.Notecard) {
        try {
            // The note is built locally from the API card and saved before the sync command is
            // sent, so the command can refer to its id.
            val zNote = ZNote()
            zNote.title = notecard.name
            zNote.remoteId = notecard.notecardId
            zNote.name = StorageUtils.getFileName()
            zNote.status = 8001
            zNote.constructiveSyncStatus = 1
            zNote.destructiveSyncStatus = 19
            zNote.trashed = false
            zNote.removed = false
            zNote.dirty = false

            zNote.createdDate = DateUtils.convertRemoteDateStringToDate(notecard.createdTime)
            zNote.lastModifiedDate = DateUtils.convertRemoteDateStringToDate(notecard.modifiedTime)
            zNote.lastViewedDate = DateUtils.convertRemoteDateStringToDate(notecard.lastAccessedTime)
           
            // When no local notebook matches the remote id, the note and its group are saved
            // without a notebook.
            val notebook = getZNoteDataHelper().getNoteBookForRemoteId(notecard.notebookId)
            if (notebook != null) {
                zNote.zNotebook = notebook
                zNote.notebookId = notebook.id
            }
            zNote.zNoteTypeTemplate = getZNoteDataHelper().getZNoteTypeTemplate(notecard.type)

            val zNoteGroup = ZNoteGroup()
            zNoteGroup.name = StorageUtils.getFileName()
            zNoteGroup.zNotebook = notebook
            zNoteGroup.isTrashed = false
            zNoteGroup.isRemoved = false
            getZNoteDataHelper()?.saveNoteGroup(zNoteGroup)
            zNote.zNoteGroup = zNoteGroup

            getZNoteDataHelper()?.saveNote(zNote)
            // Shared notes use a separate sync command
            val syncStatus = if (searchModel.onlyShared ||
                                 searchContext == SearchContext.SHARED ||
                                 searchContext == SearchContext.SHARED_INSIDE_BOOK ||
                                 searchContext == SearchContext.SHARED_INSIDE_COLLECTION) {
                341
            } else {
                309
            }
            sendSyncCommand(syncStatus, zNote.id)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    /**
     * This builds a local collection for a search hit from the server and queues it for sync. If
     * the parent notebook is not found by remote id, the collection is saved without a notebook
     * link. Any failure is logged and nothing is rethrown.
     */
    private fun createNoteGroupFromApiResource(resource: SearchResource.Collection) {
        try {
            val noteGroup = ZNoteGroup().apply {
                title = resource.name
                remoteId = resource.collectionId
                name = StorageUtils.getFileName()
                constructiveSyncStatus = 1
                destructiveSyncStatus = 19
                setTrashed(false)
                setRemoved(false)
                createdBy = 1
            }
            val notebook = getZNoteDataHelper().getNoteBookForRemoteId(resource.notebookId)
            if (notebook != null) {
                noteGroup.setZNotebook(notebook)
                noteGroup.notebookId = notebook.id
            }
            getZNoteDataHelper()?.saveNoteGroup(noteGroup)
            // The sync command needs noteGroup.id, so it must run after saveNoteGroup.
            sendSyncCommand(711, noteGroup.id.toLong())
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    /**
     * This builds a local notebook for a search hit from the server, then saves it and queues a
     * sync command for it. Errors are logged and not rethrown.
     */
    private fun createNotebookFromApiResource(resource: SearchResource.Notebook) {
        try {
            val notebook = ZNotebook().apply {
                title = resource.name
                remoteId = resource.notebookId
                name = StorageUtils.getFileName()
                constructiveSyncStatus = 1
                destructiveSyncStatus = 19
                setTrashed(false)
                setRemoved(false)
                setDirty(false)
            }
            getZNoteDataHelper()?.saveNoteBook(notebook)
            // The sync command uses notebook.id, so it must run after saveNoteBook.
            sendSyncCommand(107, notebook.id.toLong())
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    private fun createSearchBundle(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("isFromSearch", true)
        bundle.putString("searchString", searchModel.generalSearch)
        return bundle
    }

    @Suppress("DEPRECATION")
    private fun createSearchFilterModelFromSearchModel(): SearchFilterModel {
        val filterModel = SearchFilterModel()
        // The parts are joined with single spaces and empty parts are skipped. For example,
        // general "a", title "" and content "b" give "a b".
        val searchText = StringBuilder()
        if (searchModel.generalSearch.isNotEmpty()) {
            searchText.append(searchModel.generalSearch)
        }
        if (searchModel.title.isNotEmpty()) {
            if (searchText.isNotEmpty()) searchText.append(" ")
            searchText.append(searchModel.title)
        }
        if (searchModel.content.isNotEmpty()) {
            if (searchText.isNotEmpty()) searchText.append(" ")
            searchText.append(searchModel.content)
        }
        filterModel.searchText = searchText.toString()
        // Context scoping takes priority over searchModel.selectedNotebook
        when (searchContext) {
            SearchContext.INSIDE_NOTEBOOK, SearchContext.SHARED_INSIDE_BOOK -> {
                // A -1 id means no notebook was passed, and the filter then keeps its default
                // notebook scope.
                if (contextNotebookId != -1L) {
                    filterModel.noteBookId = contextNotebookId
                }
            }
            SearchContext.INSIDE_COLLECTION, SearchContext.SHARED_INSIDE_COLLECTION -> {
                // No id-based scoping for collections
            }
            else -> {
                searchModel.selectedNotebook?.let {
                    filterModel.noteBookId = it.id.toLong()
                }
            }
        }
        if (searchModel.tags.isNotEmpty()) {
            // Only the first tag narrows the filter, and any further tags are ignored.
            filterModel.tagId = searchModel.tags.first().id.toLong()
        }
        val shouldSearchInSharedBook = when (searchContext) {
            // A shared notebook is scoped by noteBookId, so the shared-with-me flag stays off here
            // even though onlyShared is set.
            SearchContext.SHARED_INSIDE_BOOK -> false
            // The filter's shared-with-me flag keeps only items shared with the user (DataHelper's
            // SHARED_LOOK_UP condition), so outside the shared contexts it follows the user's choice.
            SearchContext.GLOBAL, SearchContext.INSIDE_NOTEBOOK, SearchContext.INSIDE_COLLECTION -> searchModel.onlyShared
            else -> if (searchModel.onlyShared && searchModel.selectedNotebook != null) false else searchModel.onlyShared
        }
        filterModel.isSharedWithMe = shouldSearchInSharedBook
        filterModel.isFavourite = searchModel.favorite
        // The resource-type branches each return early, so noteType is ignored whenever
        // resourceType is notebook, collection or notecard. The match ignores case.
        when (searchModel.resourceType.lowercase()) {
            "notebook" -> {
                filterModel.setShowNBInSearch(true)
                filterModel.setShowNotegroup(false)
                try {
                    // Notebook and collection results exclude every note template, so only
                    // containers come back.
                    getZNoteDataHelper()?.allZNoteTypeTemplate?.forEach {
                        filterModel.addOrRemoveNoteSearchType(it, false)
                    }
                } catch (e: Exception) {
                    Log.logException(e)
                }
                return filterModel
            }
            "collection" -> {
                filterModel.setShowNBInSearch(false)
                filterModel.setShowNotegroup(true)
                try {
                    getZNoteDataHelper()?.allZNoteTypeTemplate?.forEach {
                        filterModel.addOrRemoveNoteSearchType(it, false)
                    }
                } catch (e: Exception) {
                    Log.logException(e)
                }
                return filterModel
            }
            "notecard" -> {
                filterModel.setShowNBInSearch(false)
                filterModel.setShowNotegroup(false)
                try {
                    getZNoteDataHelper()?.allZNoteTypeTemplate?.forEach {
                        filterModel.addOrRemoveNoteSearchType(it, true)
                    }
                } catch (e: Exception) {
                    Log.logException(e)
                }
                return filterModel
            }
        }
        if (searchModel.noteType.isNotEmpty()) {
            filterModel.setShowNBInSearch(false)
            filterModel.setShowNotegroup(false)
            try {
                val dataHelper = getZNoteDataHelper()?.allZNoteTypeTemplate
                when (searchModel.noteType) {
                    "note/video" -> {
                        dataHelper?.firstOrNull { it.type == "note/video" }?.let {
                            filterModel.addOrRemoveNoteSearchType(it, true)
                        }
                        dataHelper?.firstOrNull { it.type == "note/file" }?.let {
                            filterModel.addOrRemoveNoteSearchType(it, true)
                        }
                    }
                    "note/file" -> {
                        dataHelper?.firstOrNull { it.type == "note/file" }?.let {
                            filterModel.addOrRemoveNoteSearchType(it, true)
                        }
                    }
                    else -> {
                        dataHelper?.firstOrNull { it.type == searchModel.noteType }?.let {
                            filterModel.addOrRemoveNoteSearchType(it, true)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.logException(e)
            }
        } else {
            filterModel.setShowNBInSearch(true)
            filterModel.setShowNotegroup(true)
            try {
                getZNoteDataHelper()?.allZNoteTypeTemplate?.forEach {
                    filterModel.addOrRemoveNoteSearchType(it, true)
                }
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
        return filterModel
    }

    /**
     * This reads the scope from the launch intent. A missing id extra reads as -1, which means
     * that scope is unset.
     */
    private fun determineSearchContext() {
        val intent = intent
        contextNotebookId = intent.getLongExtra("notebookId", -1L)
        contextCollectionId = intent.getLongExtra("noteGroupId", -1L)
        val isSharedWithMe = intent.getBooleanExtra("isSharedWithMe", false)
        val isAllNotes = intent.getBooleanExtra("allNotes", false)
        val isFavorite = intent.getBooleanExtra("isFavourite", false)
        var isShared = isSharedWithMe
        // Check if the container is shared with me
        if (!isShared && (contextNotebookId != -1L || contextCollectionId != -1L)) {
            // A failed share lookup is only logged. isShared then keeps its intent value, which is
            // false on this branch, and the container is searched as unshared.
            try {
                isShared = if (contextNotebookId != -1L) {
                    getPrivateShareDataHelper().isNotebookSharedWithMe(contextNotebookId)
                } else {
                    // The notebook branch above already covers any set notebook id, so this branch
                    // runs only for a collection id.
                    contextCollectionId != -1L &&
                        getPrivateShareDataHelper().isSharedWithMe(contextCollectionId, 2)
                }
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
        // The order decides precedence. A collection id wins over a notebook id, and both win over
        // the favourite, all-notes and shared flags. So an intent carrying both ids is treated as
        // a collection search.
        searchContext = when {
            contextCollectionId != -1L -> {
                if (isShared) SearchContext.SHARED_INSIDE_COLLECTION else SearchContext.INSIDE_COLLECTION
            }
            contextNotebookId != -1L -> {
                if (isShared) SearchContext.SHARED_INSIDE_BOOK else SearchContext.INSIDE_NOTEBOOK
            }
            isFavorite -> SearchContext.FAVORITES
            isAllNotes -> SearchContext.ALL_NOTES
            isShared -> SearchContext.SHARED
            else -> SearchContext.GLOBAL
        }
        // Apply filters to model
        if (isShared) {
            searchModel = searchModel.copy(onlyShared = true)
        }
        if (isFavorite) {
            // Favourites and all-notes force the notecard resource type. That makes the filter
            // builder return early and skip the noteType handling.
            searchModel = searchModel.copy(favorite = true, resourceType = "notecard")
        }
        if (isAllNotes) {
            searchModel = searchModel.copy(resourceType = "notecard")
        }
        // Shared contexts always search only shared items
        if (searchContext == SearchContext.SHARED ||
            searchContext == SearchContext.SHARED_INSIDE_BOOK ||
            searchContext == SearchContext.SHARED_INSIDE_COLLECTION
        ) {
            searchModel = searchModel.copy(onlyShared = true)
        }
        // Load sort order from user preferences
        val savedSortBy = NoteBookBaseApplication.getInstance().userPreferences.searchSortBy
        // An empty saved preference falls back to "Relevance", so sortBy is never empty after
        // this.
        searchModel = searchModel.copy(
            sortType = savedSortBy.ifEmpty { "Relevance" }
        )
    }

    /**
     * The static chip, when present, is always child 0 of chipContainer, and hasStaticContextChip
     * tracks it. Every path here keeps that pairing in step.
     */
    private fun ensureStaticContextChip() {
        val needsNotebook = searchContext == SearchContext.INSIDE_NOTEBOOK
            || searchContext == SearchContext.SHARED_INSIDE_BOOK
        val needsCollection = searchContext == SearchContext.INSIDE_COLLECTION
            || searchContext == SearchContext.SHARED_INSIDE_COLLECTION

        if (!needsNotebook && !needsCollection) {
            // Remove static chip if context changed
            if (hasStaticContextChip && chipContainer.childCount > 0) {
                chipContainer.removeViewAt(0)
                hasStaticContextChip = false
            }
            return
        }

        // Already has correct static chip — just update text if context changed
        if (hasStaticContextChip && chipContainer.childCount > 0) {
            val existingChip = chipContainer.getChildAt(0) as? LinearLayout
            val chipEditText = existingChip?.findViewById<CustomEditText>(R.id.chip_edit_text)
            // A disabled edit text marks the static chip, since user chips stay enabled. Only that
            // chip's text is updated in place.
            if (chipEditText != null && !chipEditText.isEnabled) {
                val name = if (needsNotebook) {
                    val notebook = if (contextNotebookId != -1L) {
                        getZNoteDataHelper()?.getNoteBookForId(contextNotebookId)
                    } else {
                        searchModel.selectedNotebook
                    }
                    // A missing notebook shows an empty label rather than failing.
                    notebook?.title ?: ""
                } else {
                    val collection = if (contextCollectionId != -1L) {
                        getZNoteDataHelper()?.getNoteGroupForId(contextCollectionId)
                    } else null
                    collection?.title ?: ""
                }
                chipEditText.setText(name)
                return
            }
            // First chip isn't the static one — add a new static chip in front
            hasStaticContextChip = false
        }

        // Create the static context chip
        val inflater = LayoutInflater.from(this)
        val chipView = inflater.inflate(R.layout.editable_chip, chipContainer, false) as LinearLayout
        val chipLabel = chipView.findViewById<android.widget.TextView>(R.id.chip_label)
        val chipEditText = chipView.findViewById<CustomEditText>(R.id.chip_edit_text)

        val contextName = if (needsNotebook) {
            val notebook = if (contextNotebookId != -1L) {
                getZNoteDataHelper()?.getNoteBookForId(contextNotebookId)
            } else {
                searchModel.selectedNotebook
            }
            notebook?.title ?: ""
        } else {
            val collection = if (contextCollectionId != -1L) {
                getZNoteDataHelper()?.getNoteGroupForId(contextCollectionId)
            } else null
            collection?.title ?: ""
        }

        chipLabel.text = "In:"
        chipEditText.setText(contextName)
        // Disabling the edit text both blocks editing and marks this chip as static for the check
        // above.
        chipEditText.isEnabled = false
        chipEditText.isFocusable = false
        chipEditText.isFocusableInTouchMode = false
        chipEditText.isCursorVisible = false
        chipView.isClickable = false
        chipView.isLongClickable = false

        // Index 0 keeps the static chip ahead of user chips, which the removal and update paths
        // rely on.
        chipContainer.addView(chipView, 0)
        applyThemeColorsToChip(chipView)
        hasStaticContextChip = true
    }

    private fun fetchCollaborators() {
        // Runs at most once per activity instance; the flag is set before any work so a repeated
        // call during loading does not start a second fetch.
        if (hasInitialFetchAttempted) return
        hasInitialFetchAttempted = true
        isCollaboratorsLoading = true

        // Local share users are shown first so the list is usable offline or while the network
        // request is pending; isCollaboratorsLoading stays true until the remote path reports
        // back.
        val localUsers = fetchLocalCollaborators()
        allCollaborators = localUsers
        updateSearchView()


        if (NetworkUtil.isOnline()) {
            getApiUtil().getCollaborators(
                CollaboratorsFetchCallback(this, localUsers)
            )
        } else {

            // Offline there is no callback to clear the loading flag, so it is cleared here and
            // the view refreshed again.
            isCollaboratorsLoading = false
            updateSearchView()
        }
    }

    private fun fetchCollaboratorsAsync() {
        if (hasInitialFetchAttempted) return
        hasInitialFetchAttempted = true
        isCollaboratorsLoading = true

        // Same flow as fetchCollaborators, but the local read runs on a worker thread; every field
        // write and view update is posted to the UI thread.
        Thread {
            try {
                val localUsers = fetchLocalCollaborators()

                runOnUiThread {
                    allCollaborators = localUsers
                    updateSearchView()
                }

                if (NetworkUtil.isOnline()) {
                    getApiUtil().getCollaborators(
                        CollaboratorsFetchAsyncCallback(this, localUsers)
                    )
                } else {

                    runOnUiThread {
                        isCollaboratorsLoading = false
                        updateSearchView()
                    }
                }
            } catch (e: Exception) {
                // Any failure, including one from the local read or from starting the network
                // call, ends loading so the view does not stay in a loading state.
                runOnUiThread {
                    isCollaboratorsLoading = false
                    updateSearchView()
                }
            }
        }.start()
    }

    private fun fetchLocalCollaborators(): List<Collaborators> {
        return try {
            // A null result from the helper is treated as no users; an entity that fails to
            // convert is dropped rather than failing the whole list.
            val localUsers = getPrivateShareDataHelper().getAllShareUsers() ?: emptyList()
            localUsers.mapNotNull { entity ->
                try {
                    com.zoho.notebook_api_kit.response.Collaborators(
                        email_id = entity.email,
                        display_name = entity.display_name,
                        full_name = entity.full_name
                    )
                } catch (ignored: Exception) {
                    null
                }
            }
        } catch (e: Exception) {
            // If the helper itself throws, the search proceeds with no local collaborators.
            emptyList()
        }
    }

    private fun findFocusedTagChipIndex(): Int {
        val tagIndices = chips.mapIndexedNotNull { index, (label, _) ->
            if (getSearchTypeFromLabel(label) == SearchType.TAGS) index else null
        }
        if (tagIndices.isEmpty()) return -1

        // A chip's position in chips maps to container child index + 1 when the static context
        // chip is present; a chip whose view is not yet laid out or is not a LinearLayout is
        // treated as unfocused.
        return tagIndices.find { index ->
            // The static context chip, when shown, takes the first slot in the container
            val childIndex = index + if (hasStaticContextChip) 1 else 0
            if (childIndex >= chipContainer.childCount) return@find false
            val view =
                chipContainer.getChildAt(childIndex) as? LinearLayout ?: return@find false
            val editText = view.findViewById<CustomEditText>(R.id.chip_edit_text)
            editText?.hasFocus() == true
        } ?: -1
    }

    private fun getApiUtil(): APIUtil {
        if (mApiUtil == null) {
            mApiUtil = APIUtil(this, zNoteDataHelper)
        }
        return mApiUtil!!
    }

    /**
     * The favourite filter comes only from the launching intent, not from searchContext.
     */
    private fun getContextBasedFavorite(): Boolean =
        intent.getBooleanExtra("isFavourite", false)

    private fun getContextBasedOnlyShared(): Boolean =
        when (searchContext) {
            SearchContext.SHARED_INSIDE_BOOK,
            SearchContext.SHARED_INSIDE_COLLECTION,
            SearchContext.SHARED -> true

            else -> false
        }

    private fun getCurrentCollaboratorChipText(): String {
        val idx = chips.indexOfFirst {
            getSearchTypeFromLabel(it.first) == SearchType.SHARED_BY
        }
        // Returns an empty string when no chip of this type exists; the first matching chip wins
        // if there are duplicates.
        return if (idx != -1 && idx < chips.size) chips[idx].second else ""
    }

    private fun getCurrentNotebookChipText(): String {
        val idx = chips.indexOfFirst {
            getSearchTypeFromLabel(it.first) == SearchType.NOTEBOOK
        }
        return if (idx != -1 && idx < chips.size) chips[idx].second else ""
    }

    private fun getCurrentTagsChipText(): String {
        val tagIndices = chips.mapIndexedNotNull { index, (label, _) ->
            if (getSearchTypeFromLabel(label) == SearchType.TAGS) index else null
        }

        if (tagIndices.isEmpty()) return ""

        if (tagIndices.size == 1) {
            return chips[tagIndices[0]].second
        }

        // With several tag chips, the text of the focused one is read live from its edit field,
        // since the stored pair may lag behind typing; with none focused, the last tag chip's
        // stored value is used.
        tagIndices.forEach { index ->
            val childIndex = index + if (hasStaticContextChip) 1 else 0
            if (childIndex < chipContainer.childCount) {
                val view = chipContainer.getChildAt(childIndex) as? LinearLayout
                val editText = view?.findViewById<CustomEditText>(R.id.chip_edit_text)
                if (editText?.hasFocus() == true) {
                    return editText.text.toString()
                }
            }
        }

        return chips[tagIndices.last()].second
    }

    @JvmName("getMDataHelperFun")
    private fun getMDataHelper(): DataHelper = mDataHelper

    /**
     * -1 marks an unset notebook or collection id; unset ids, and items with no remoteId, give an
     * empty list.
     */
    private fun getParentIdsForApiSearch(): List<String> =
        when (searchContext) {
            SearchContext.INSIDE_NOTEBOOK,
            SearchContext.SHARED_INSIDE_BOOK -> {
                if (contextNotebookId != -1L) {
                    zNoteDataHelper?.getNoteBookForId(contextNotebookId)?.remoteId
                        ?.let { listOf(it) } ?: emptyList()
                } else emptyList()
            }

            SearchContext.INSIDE_COLLECTION,
            SearchContext.SHARED_INSIDE_COLLECTION -> {
                if (contextCollectionId != -1L) {
                    zNoteDataHelper?.getNoteGroupForId(contextCollectionId)?.remoteId
                        ?.let { listOf(it) } ?: emptyList()
                } else emptyList()
            }

            else -> emptyList()
        }

    private fun getPrivateShareDataHelper(): PrivateShareDataHelper {
        if (privateShareDataHelper == null) {
            privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
        }
        return privateShareDataHelper!!
    }

    fun getSearchTypeFromLabel(label: String): SearchType {
        // Matching is case-insensitive; any unknown label falls back to GENERAL.
        return when (label.lowercase()) {
            "title" -> SearchType.TITLE
            "content" -> SearchType.CONTENT
            "tags" -> SearchType.TAGS
            "in notebook" -> SearchType.NOTEBOOK
            "shared by" -> SearchType.SHARED_BY
            else -> SearchType.GENERAL
        }
    }

    /**
     * Duplicate chip types collapse, so this reports which types are present, not how many chips
     * of each.
     */
    private fun getSelectedChipTypes(): Set<SearchType> =
        chips.map { getSearchTypeFromLabel(it.first) }.toSet()

    /**
     * Handle API search response - merges API results with previously loaded results.
     * @param searchResponse The API search response
     * @param offset The offset for pagination - if non-zero, merges with existing results (load more)
     *               if 0, replaces existing results (new search)
     *
     * Resources are processed in a single pass without creating multiple intermediate lists.
     */
    fun handleApiSearchResponse(searchResponse: APISearchV2, offset: Int = 0) {
        try {
            val mixedResults = mutableListOf<MixedModel>()

            // Collect existing remote IDs from current list if we're loading more results (to avoid duplicates)
            val existingRemoteIds = if (offset > 0) {
                // Only fill this set from the current list when needed (pagination)
                val ids = mutableSetOf<String>()
                // Only notes, notebooks and note groups add IDs. Any other model kind in the list
                // can't block a repeat.
                for (item in apiMixedResults) {
                    // One set holds IDs for all three kinds, so a note and a collection that share
                    // a remote ID string will hide each other.
                    when (val loadedItem = item.getModelObj()) {
                        is ZNote -> loadedItem.remoteId?.let { ids.add(it) }
                        is ZNotebook -> loadedItem.remoteId?.let { ids.add(it) }
                        is ZNoteGroup -> loadedItem.remoteId?.let { ids.add(it) }
                    }
                }
                ids
            } else {
                mutableSetOf()
            }

            val resources = searchResponse.resources
            if (!resources.isNullOrEmpty()) {
                // Process API resources and create/update ZNote entities
                for (resource in resources) {
                    when (resource) {
                        is SearchResource.Notecard -> {
                            val remoteId = resource.notecardId
                            // Skip if we've already added this item
                            if (remoteId != null && existingRemoteIds.contains(remoteId)) {
                                continue
                            }

                            // Get ZNote from DB using helper method
                            var note = zNoteDataHelper?.getNoteForRemoteId(remoteId)

                            // If note not found, create it from the API resource
                            if (note == null) {
                                // The local record is created first and then read back, so the
                                // result is the stored entity rather than the raw API object. If
                                // creation fails, the second lookup returns null and the item is
                                // left out.
                                createNoteFromApiResource(resource)
                                // Try again to get it from DB using helper method
                                note = zNoteDataHelper?.getNoteForRemoteId(remoteId)
                            }

                            // Only add if note exists and is not deleted/trashed
                            if (note != null && !isItemTrashedOrDeleted(note)) {
                                // Apply lock/share filtering based on context
                                val shouldExclude = zNoteDataHelper?.let {
                                    // Lock/share exclusion needs zNoteDataHelper. When it is null,
                                    // the note is not excluded, but the lookups above also return
                                    // null, so nothing is added.
                                    com.zoho.notebook.search.utils.SearchLockHelper.shouldExcludeNoteFromSearch(note, it)
                                } ?: false

                                if (!shouldExclude) {
                                    mixedResults.add(note.toMixedModel())
                                    // The ID is recorded only after the item is actually added. A
                                    // trashed or excluded item can therefore be looked up again if
                                    // it shows up later in the same response.
                                    remoteId?.let { existingRemoteIds.add(it) }
                                }
                            }
                        }
                        is SearchResource.Collection -> {
                            val remoteId = resource.collectionId
                            // Skip if we've already added this item
                            if (remoteId != null && existingRemoteIds.contains(remoteId)) {
                                continue
                            }

                            // Get ZNoteGroup from DB using helper method
                            var noteGroup = zNoteDataHelper?.getNoteGroupForRemoteId(remoteId)

                            // If note group not found, try to create from API resource
                            if (noteGroup == null) {
                                createNoteGroupFromApiResource(resource)
                                noteGroup = zNoteDataHelper?.getNoteGroupForRemoteId(remoteId)
                            }

                            // Only add if note group exists and is not trashed/deleted
                            if (noteGroup != null && !isItemTrashedOrDeleted(noteGroup)) {
                                // Apply lock/share filtering based on context
                                val shouldExclude = zNoteDataHelper?.let {
                                    com.zoho.notebook.search.utils.SearchLockHelper.shouldExcludeNoteGroupFromSearch(noteGroup, it)
                                } ?: false

                                if (!shouldExclude) {
                                    mixedResults.add(noteGroup.toMixedModel())
                                    remoteId?.let { existingRemoteIds.add(it) }
                                }
                            }
                        }
                        is SearchResource.Notebook -> {
                            val remoteId = resource.notebookId
                            // Skip if we've already added this item
                            if (remoteId != null && existingRemoteIds.contains(remoteId)) {
                                continue
                            }

                            // Get ZNotebook from DB using helper method
                            var notebook = zNoteDataHelper?.getNoteBookForRemoteId(remoteId)

                            // If notebook not found, try to create from API resource
                            if (notebook == null) {
                                createNotebookFromApiResource(resource)
                                notebook = zNoteDataHelper?.getNoteBookForRemoteId(remoteId)
                            }

                            // Only add if notebook exists and is not trashed/deleted
                            if (notebook != null && !isItemTrashedOrDeleted(notebook)) {
                                // Apply lock/share filtering based on context
                                val shouldExclude = com.zoho.notebook.search.utils.SearchLockHelper.shouldExcludeNotebookFromSearch(notebook)

                                if (!shouldExclude) {
                                    mixedResults.add(notebook.toMixedModel())
                                    remoteId?.let { existingRemoteIds.add(it) }
                                }
                            }
                        }
                    }
                }
            }

            // Calculate hasMoreResults based on actual API response size (before deduplication)
            // This ensures we correctly detect if API has more data even if all resources are duplicates
            val apiReturnedCount = searchResponse.resources?.size ?: 0
            // A full page means more may follow, so the count is taken from the raw resource list,
            // before skips, trash filtering and lock exclusion. With PAGE_SIZE 20, a page of 20
            // items that are all already shown still sets hasMoreResults to true.
            hasMoreResults = apiReturnedCount >= PAGE_SIZE

            // Handle results based on offset
            if (offset != 0) {
                // When loading more, merge with existing results
                apiMixedResults = apiMixedResults + mixedResults
            } else {
                // New search, replace results
                apiMixedResults = mixedResults
            }

            // Update UI
            runOnUiThread {
                updateSearchView()
            }

        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    private fun isAudioFile(note: ZNote): Boolean {
        // Check template type first
        val templateType = note.zNoteTypeTemplate?.type ?: ""
        if (templateType == "note/audio") {
            return true
        }

        // Also check resources for audio MIME types
        try {
            val resources = note.resources
            for (resource in resources) {
                if (ZResource.isAudio(resource.mimeType)) {
                    return true
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        }

        return false
    }

    private fun handleNoteActivityResult(data: Intent?) {
        data?.let { intent ->
            val markedNoteId = intent.getLongExtra("noteId", 0L)
            val isDeleted = intent.getBooleanExtra("isDelete", false)

            // A deleted note that was moved, whether or not it was converted to a bookmark, needs
            // no local delete or prompt here. The nested bookmark check comes to the same result
            // as the plain move check below it.
            if (isDeleted) {
                // Handle deletion scenarios
                if (intent.getBooleanExtra("convertAsBookmark", false)) {
                    if (intent.getBooleanExtra("noteIsMove", false)) {
                        return
                    }
                }
                if (intent.getBooleanExtra("noteIsMove", false)) {
                    return
                }

                // In group view the delete goes ahead directly. Elsewhere the user is asked to
                // confirm first.
                if (intent.getBooleanExtra("isGroupView", false)) {
                    performDeleteProcess(markedNoteId)
                } else {
                    showDeleteConfirmationAlert(markedNoteId)
                }
            } else if (markedNoteId > 0L && intent.getBooleanExtra("isUpdated", false)) {
                // Handle updates - refresh search results
                if (showSearchResults) {
                    refreshSearchResults()
                } else {
                    updateSearchView()
                }
            }
        }
    }

    private fun handleNoteGroupActivityResult(data: Intent?) {
        data?.let { intent ->
            val markedNoteGroupId = intent.getLongExtra("noteGroupId", 0L)
            val isDeleted = intent.getBooleanExtra("isNotegroupDelete", false)

            // A deleted note group is removed without a confirmation prompt, unlike notes and
            // notebooks.
            if (isDeleted) {
                performNoteGroupDeleteProcess(markedNoteGroupId)
            } else if (markedNoteGroupId > 0L) {
                // Refresh search results
                refreshSearchResults()
            }
        }
    }

    private fun handleNotebookActivityResult(data: Intent?) {
        data?.let { intent ->
            val markedNotebookId = intent.getLongExtra("notebookId", 0L)
            val isDeleted = intent.getBooleanExtra("KEY_NOTEBOOK_DELETE", false)

            if (isDeleted) {
                // Show custom delete notebook alert
                showNotebookDeleteConfirmationAlert(markedNotebookId)
            } else if (markedNotebookId > 0L) {
                // Refresh search results
                refreshSearchResults()
            }
        }
    }

    /**
     * Check if any chip's EditText has focus
     */
    private fun hasAnyChipFocused(): Boolean {
        // When a static context chip is present it sits at index 0 and is skipped. Children that
        // are not LinearLayouts are skipped too.
        val startIndex = if (hasStaticContextChip) 1 else 0
        for (i in startIndex until chipContainer.childCount) {
            val chipView = chipContainer.getChildAt(i) as? LinearLayout ?: continue
            val chipEditText = chipView.findViewById<com.zoho.notebook.nb_core.widgets.CustomEditText>(com.zoho.notebook.R.id.chip_edit_text)
            if (chipEditText?.hasFocus() == true) {
                return true
            }
        }
        return false
    }

    /**
     * Check if focused chip is empty (no content after @chipname)
     */
    private fun hasEmptyFocusedChip(): Boolean {
        val startIndex = if (hasStaticContextChip) 1 else 0
        for (i in startIndex until chipContainer.childCount) {
            val chipView = chipContainer.getChildAt(i) as? LinearLayout ?: continue
            val chipEditText = chipView.findViewById<com.zoho.notebook.nb_core.widgets.CustomEditText>(com.zoho.notebook.R.id.chip_edit_text)
            if (chipEditText?.hasFocus() == true) {
                // This reports on the first focused chip found. Content made only of whitespace
                // counts as empty.
                val content = chipEditText.text?.toString()?.trim() ?: ""
                return content.isEmpty()
            }
        }
        return false
    }

    /**
     * Initialize search view - simplified for chip-based search
     */
    private fun initializeSearchView() {
        mSearch?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    // Set search text and sort defaults
                    val sortType = if (NoteBookBaseApplication.getInstance().userPreferences.searchSortBy.isNotEmpty()) {
                        NoteBookBaseApplication.getInstance().userPreferences.searchSortBy
                    } else if (searchModel.sortType.isNotEmpty()) {
                        searchModel.sortType
                    } else {
                        "Relevance"
                    }

                    // The favorites context always limits results to notecards. A set sharedBy
                    // filter keeps its own onlyShared value; otherwise the value comes from the
                    // context.
                    searchModel = searchModel.copy(
                        generalSearch = s.toString(),
                        sortType = sortType,
                        resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType,
                        onlyShared = if (searchModel.sharedBy != null) searchModel.onlyShared else getContextBasedOnlyShared(),
                        favorite = getContextBasedFavorite()
                    )
                    // Typing switches back to the suggestions state, and results appear only after
                    // a search runs.
                    showSearchResults = false
                    updateSearchView()

                    // Update menu to show/hide search menu items
                    invalidateOptionsMenu()

                    // Online searches are debounced through the API; offline searches run locally.
                    if (NetworkUtil.isOnline()) {
                        triggerDebouncedApiSearch()
                    } else {
                        triggerOfflineSearch()
                    }
                } else if (s.length == 0 && chips.isEmpty()) {
                    // No search text and no chips - clear everything
                    clearAllChipsAndSearch()
                } else if (s.length == 0 && chips.isNotEmpty()) {
                    // No search text but chips exist - keep chip filters
                    searchModel = searchModel.copy(
                        generalSearch = "",
                        onlyShared = if (searchModel.sharedBy != null) searchModel.onlyShared else getContextBasedOnlyShared(),
                        favorite = getContextBasedFavorite(),
                        resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType
                    )
                    showSearchResults = false
                    updateSearchView()
                }
            }
        })

        mSearch?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Clean up empty chips and non-selected chips when EditText gets focus
                cleanupEmptyAndNonSelectedChips()

                ensureStaticContextChip()

                // Only exit chips mode if no chip is focused
                // If a chip is focused, user is editing chip content (show options), not exiting chips mode
                if (hasAnyChipFocused() && !hasEmptyFocusedChip()) {
                    // Chip is focused and has content - don't interfere, just clear EditText focus
                    mSearch?.clearFocus()
                    return@setOnFocusChangeListener
                }
                showSearchResults = false
                focusedChipType = null
            }
            // Losing focus also hides the search options.
            showSearchOptions = hasFocus
            updateSearchView()
        }


        mSearch?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                triggerSearch()
                KeyBoardUtil.hideSoftKeyboard(mSearch?.context, mSearch)
                // Returning true consumes the search action, so the IME does not handle it again.
                return@setOnEditorActionListener true
            }
            false
        }

        // Add key listener for backspace to remove last chip
        mSearch?.setOnEditTextImeBackListener(this)
        mSearch?.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                // Backspace with the cursor at position 0 pulls the last chip back into the input.
                // Otherwise the key is passed on as a normal delete.
                val cursorAtStart = mSearch?.selectionStart == 0

                if (cursorAtStart && chips.isNotEmpty()) {
                    // Remove last chip
                    removeLastChipToInput()
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    /**
     * Check if item matches the current context (collection-specific filtering)
     */
    private fun isItemMatchesContext(item: Any): Boolean {
        return when (searchContext) {
            // Inside a collection, only notes belonging to that collection and the collection
            // itself pass. Tag and sharedBy filters are not applied in this context.
            SearchContext.INSIDE_COLLECTION, SearchContext.SHARED_INSIDE_COLLECTION -> {
                when (item) {
                    is ZNote -> (item.zNoteGroup?.id ?: -1L) == contextCollectionId
                    is ZNoteGroup -> item.id == contextCollectionId
                    is ZNotebook -> true
                    else -> true
                }
            }
            else -> {
                // In the global context, the tag filter and the sharedBy filter must both pass.
                // The tag check runs first, so the share lookup is skipped for items that fail it.
                val selectedTags = searchModel.tags
                if (selectedTags.isNotEmpty()) {
                    Log.d("Offline SearchFilterModel", "isItemMatchesContext: checking tag filter for item: ${item::class.simpleName}")
                    if (!isItemMatchesTagFilter(item, selectedTags)) {
                        return false
                    }
                }
                val sharedBy = searchModel.sharedBy
                if (sharedBy != null) {
                    Log.d("Offline SearchFilterModel", "isItemMatchesContext: checking sharedBy filter for item: ${item::class.simpleName}")
                    if (!isItemSharedByUser(item, sharedBy)) {
                        return false
                    }
                }
                true
            }
        }
    }

    /**
     * Check if item matches the selected tag filter
     */
    private fun isItemMatchesTagFilter(item: Any, selectedTags: List<ZTag>): Boolean {
        return try {
            if (selectedTags.isEmpty()) {
                return true // No tag filter applied, show all items
            }

            // Tags without an id are ignored. If none of the selected tags has an id, the filter
            // is treated as absent.
            val selectedTagIds = selectedTags.mapNotNull { it.id }
            if (selectedTagIds.isEmpty()) {
                return true // No valid tag IDs, show all items
            }

            when (item) {
                is ZNote -> {
                    // Get tags for this note
                    val noteTagIds = getZNoteDataHelper().getTagsIdForModelTypeAndId(1, item.id!!)
                    // A note matches only if it carries every selected tag. A partial overlap is
                    // not enough.
                    selectedTagIds.all { selectedTagId ->
                        noteTagIds.contains(selectedTagId)
                    }
                }
                is ZNoteGroup -> {
                    // Tag filters only match notes
                    false
                }
                is ZNotebook -> {
                    false
                }
                else -> {
                    true // Unknown item type, show it
                }
            }
        } catch (e: Exception) {
            // Any failure while reading tags keeps the item visible, so a broken lookup never
            // hides results.
            true // On error, show the item
        }
    }

    /**
     * Helper function to check if item was shared by specific user
     */
    private fun isItemSharedByUser(item: Any, sharedBy: Collaborators): Boolean {
        return try {
            val emailId = sharedBy.email_id
            if (emailId.isNullOrBlank()) return false
            
            // Cached user lookup; the full user list is scanned only once
            val sharedByUser = userLookupCache.getOrPut(emailId) {
                var user = privateShareDataHelper?.getSharedUserForEmail(emailId)
                
                // Scan all share users once if the direct lookup finds nothing
                if (user == null && !hasLoggedUserDebugInfo) {
                    val allUsers = privateShareDataHelper?.getAllShareUsers()
                    // Email matching here ignores case, so it can find a user whose stored email
                    // differs only in case from the filter.
                    val matchingUser = allUsers?.find { it.email?.equals(emailId, ignoreCase = true) == true }
                    hasLoggedUserDebugInfo = true
                    if (matchingUser != null) {
                        // Found in all users but not via getSharedUserForEmail
                        user = matchingUser
                    }
                }
                
                user
            }
            
            // Check if we have the shared user
            if (sharedByUser == null) {
                // Fallback when no share user is known for this email
                return isItemSharedByEmailFallback(item, emailId)
            }
            
            isItemSharedByUserWithEntity(item, sharedByUser)
        } catch (e: Exception) {
            // Unlike the tag filter, a failure here excludes the item.
            false // On error, exclude the item
        }
    }

    /**
     * Helper function to check if item was shared by specific user entity
     */
    private fun isItemSharedByUserWithEntity(item: Any, sharedByUser: ZShareEntity): Boolean {
        return try {
            val sharedByUserId = sharedByUser.id
            val userName = sharedByUser.display_name
            
            Log.d("Offline SearchFilterModel", "Checking if item was shared by user ID: $sharedByUserId ($userName)")
            
            when (item) {
                is ZNote -> {
                    // Check if note was shared by this user by looking at share table
                    val shareTable = privateShareDataHelper?.getShareLookUpOnShareById(sharedByUserId, item.id!!, 1)
                    val wasSharedByUser = shareTable != null
                    Log.d("Offline SearchFilterModel", "Note '${item.title}' (id: ${item.id}) shared by user: $wasSharedByUser")
                    wasSharedByUser
                }
                is ZNotebook -> {
                    // Check if notebook was shared by this user by looking at share table
                    val shareTable = privateShareDataHelper?.getShareLookUpOnShareById(sharedByUserId, item.id!!, 3)
                    val wasSharedByUser = shareTable != null
                    Log.d("Offline SearchFilterModel", "Notebook '${item.title}' (id: ${item.id}) shared by user: $wasSharedByUser")
                    wasSharedByUser
                }
                is ZNoteGroup -> {
                    // Check if collection was shared by this user by looking at share table
                    val shareTable = privateShareDataHelper?.getShareLookUpOnShareById(sharedByUserId, item.id!!, 2)
                    val wasSharedByUser = shareTable != null
                    Log.d("Offline SearchFilterModel", "Collection '${item.title}' (id: ${item.id}) shared by user: $wasSharedByUser")
                    wasSharedByUser
                }
                else -> {
                    Log.d("Offline SearchFilterModel", "Unknown item type for sharedBy filtering: ${item::class.simpleName}")
                    false
                }
            }
        } catch (e: Exception) {
            Log.e("Offline SearchFilterModel", "Error checking if item was shared by user entity", e)
            false
        }
    }

    /**
     * Fallback helper function to check if item was shared by user email when ZShareEntity lookup fails
     */
    private fun isItemSharedByEmailFallback(item: Any, email: String?): Boolean {
        return try {
            if (email.isNullOrBlank()) return false
            
            // Without a known share user no item is considered a match
            when (item) {
                is ZNote -> false
                is ZNotebook -> false
                is ZNoteGroup -> false
                else -> false
            }
        } catch (e: Exception) {
            Log.logException(e)
            false
        }
    }

    /**
     * Check if item is trashed or deleted
     */
    private fun isItemTrashedOrDeleted(item: Any): Boolean {
        return when (item) {
            is ZNote -> item.trashed == true || item.removed == true
            is ZNotebook -> item.trashed == true || item.removed == true
            is ZNoteGroup -> item.trashed == true || item.removed == true
            else -> false
        }
    }

    private fun isVideoFile(note: ZNote): Boolean {
        // A missing template type becomes an empty string, which never equals the video type, so
        // the check moves on to the resource.
        val noteTemplateType = note.zNoteTypeTemplate?.type ?: ""
        if (noteTemplateType == "note/video") return true
        try {
            // Only the first resource is checked. An empty resource list throws here, which is
            // logged and treated as not a video.
            val mimeType = (note.resources[0] as ZResource).mimeType
            if (ZResource.isVideo(mimeType)) return true
        } catch (e: Exception) {
            Log.logException(e)
        }
        return false
    }

    private fun loadMoreResults() {
        // Nothing is requested when the last page reported no more results, or while a page is
        // still loading. This stops duplicate requests for the same offset.
        if (!hasMoreResults || isLoadMoreLoading) return
        // The next page starts after everything already loaded. For example, 20 API results plus 5
        // migrated resources gives an offset of 25. Recomputing it here means a stale
        // currentOffset is never reused.
        currentOffset = apiMixedResults.size + totalMigratedResources
        if (NetworkUtil.isOnline()) triggerApiSearch(currentOffset)
        else triggerOfflineSearch(currentOffset)
    }

    /**
     * Merges cached collaborators with API collaborators.
     * API results take priority, but cached items are preserved if not in API.
     */
    internal fun mergeCollaborators(
        localCollaborators: List<Collaborators>,
        apiCollaborators: List<Collaborators>
    ): List<Collaborators> {
        // A linked map keeps the first-seen order of keys. An API entry that overrides a cached
        // one keeps the cached entry's position.
        val mergedMap = linkedMapOf<String, Collaborators>()
        // 1. Add cached collaborators first
        localCollaborators.forEach { collaborators ->
            val key = collaborators.email_id
                ?.takeIf { it.isNotBlank() }
                ?.lowercase()
                ?: return@forEach

            mergedMap[key] = collaborators
        }
        // 2. Apply API collaborators (override if same email)
        apiCollaborators.forEach { collaborators ->
            val key = collaborators.email_id
                ?.takeIf { it.isNotBlank() }
                ?.lowercase()
                ?: return@forEach

            // Because API entries are written last, they replace the cached entry for the same
            // email.
            mergedMap[key] = collaborators
        }
        return mergedMap.values.toList()
    }

    private fun onPutBackNB(zNotebook: ZNotebook) {
        getZNoteDataHelper()?.putBackNoteBook(zNotebook)
        sendSyncCommand(504, zNotebook.id!!, true)
    }

    private fun openNotebook(zNotebook: ZNotebook) {
        // A trashed notebook is not opened directly. The user must first agree to put it back,
        // which restores it and queues a sync before the notebook UI opens.
        if (zNotebook.trashed!!) {
            DeleteAlert(this@RecentSearchActivity, resources.getString(R.string.search_notebook_trash_text), getString(R.string.COM_NOTEBOOK_PUT_BACK), getString(R.string.COM_NOTEBOOK_CANCEL), true, object : DeleteAlert.DeleteAlertListener {
                override fun onYes() {
                    onPutBackNB(zNotebook)
                    openNotebookUI(zNotebook)
                    // The notebook id is recorded as modified so callers can refresh after the
                    // put-back.
                    getScreenHelper().setIsDataModified(1)
                    getScreenHelper().addNoteBookId(zNotebook.id!!)
                }

                override fun onNo() {
                }

            })
            return
        }
        openNotebookUI(zNotebook)
    }

    private fun openNotebookUI(zNotebook: ZNotebook) {
        // The notebook is remembered so it can still be opened after the lock screen returns.
        mSelectedObject = zNotebook
        if (uiOpenUtil.isNeedToShowLockActivity(zNotebook)) {
            showAppLockActivityForResult(1040, zNotebook, 10)
        } else {
            val intent = Intent(this@RecentSearchActivity, NoteBookActivity::class.java)
            intent.putExtra("notebookId", zNotebook.id!!)
            intent.putExtra("isFromSearch", true)
            startActivityForResult(intent, 1003)
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
        }
    }

    private fun performDeleteProcess(noteId: Long) {
        try {
            val note = getZNoteDataHelper()?.getNoteForId(noteId)
            if (note != null) {
                // Mark note as deleted
                getZNoteDataHelper()?.markNoteDeleted(note)
                // The status is saved after marking the note deleted, so the stored record carries
                // both changes before sync is requested.
                note.destructiveSyncStatus = 6
                getZNoteDataHelper()?.saveNote(note)
                mDataHelper.deleteNote(note)
                
                // Trigger sync
                sendSyncCommand(303, noteId)
                
                Toast.makeText(this@RecentSearchActivity, getString(R.string.notecard_trashed), Toast.LENGTH_SHORT).show()
                
                // Remove from UI
                removeDeletedNoteFromList(noteId)
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    private fun performNoteGroupDeleteProcess(noteGroupId: Long) {
        try {
            val noteGroup = getZNoteDataHelper()?.getNoteGroupForId(noteGroupId)
            if (noteGroup != null) {
                // Mark noteGroup as deleted
                getZNoteDataHelper()?.markNoteGroupDeleted(noteGroup)
                // Collections follow the same order as notes: mark, set status, save, sync, then
                // remove from the list.
                noteGroup.destructiveSyncStatus = 6
                getZNoteDataHelper()?.saveNoteGroup(noteGroup)

                // Trigger sync
                Log.d("HAND_HOLD_LOG_SYNC", "704 enqueue RecentSearchActivity.performNoteGroupDeleteProcess id=$noteGroupId")
                sendSyncCommand(704, noteGroupId)

                Toast.makeText(
                    this@RecentSearchActivity,
                    getString(R.string.snackbar_group),
                    Toast.LENGTH_SHORT
                ).show()

                // Remove from UI
                removeDeletedNoteGroupFromList(noteGroupId)
            }
        } catch (e: Exception) {
            // On failure, only a toast is shown and the collection remains in the list.
            Toast.makeText(this@RecentSearchActivity, "Failed to delete collection", Toast.LENGTH_SHORT).show()
        }
    }

    private fun performNotebookDeleteProcess(notebookId: Long) {
        try {
            val notebook = getZNoteDataHelper()?.getNoteBookForId(notebookId)
            if (notebook != null) {
                // Move notebook to trash
                getZNoteDataHelper()?.trashNoteBook(notebook)
                notebook.destructiveSyncStatus = 6
                getZNoteDataHelper()?.saveNoteBook(notebook)
                
                // Trigger sync
                sendSyncCommand(106, notebookId)
                
                Toast.makeText(this@RecentSearchActivity, getString(R.string.notebook_trashed_notebook), Toast.LENGTH_SHORT).show()
                
                // Remove from UI
                removeDeletedNotebookFromList(notebookId)
            }
        } catch (e: Exception) {
            Toast.makeText(this@RecentSearchActivity, "Failed to delete notebook", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Performs a search: switches to Results state, kicks off either an API or offline
     * search depending on network availability, and optionally adds the query to recents.
     */
    private fun performSearch(addToRecent: Boolean) {
        // A new submit supersedes any debounce still pending from typing
        cancelPendingApiSearch()
        // With no title, content, general term, tags, notebook or sharer set, there is nothing to
        // search, so pagination and the results view are left untouched.
        if (searchModel.title.isEmpty() && searchModel.content.isEmpty() && searchModel.generalSearch.isEmpty()
            && searchModel.tags.isEmpty() && searchModel.selectedNotebook == null && searchModel.sharedBy == null
        ) {
            return
        }
        // Reset pagination and show the results state
        currentOffset = 0
        // Assumes another page exists until the first response says otherwise, so infinite scroll
        // can request the next offset.
        hasMoreResults = true
        totalMigratedResources = 0
        apiMixedResults = emptyList()
        showSearchResults = true
        scrollToolbarToFirstChip()
        updateSearchView()
        // The online check picks the source for the first page; both paths start at offset 0,
        // which was just reset.
        if (NetworkUtil.isOnline()) triggerApiSearch(currentOffset) else triggerOfflineSearch(currentOffset)
        // The recent entry is added after the search has started, so a failed or offline search is
        // still recorded.
        if (addToRecent) addQueryToRecentSearch(searchModel)
    }

    private fun refreshCollaborators() {
        // Reset the fetch flag to allow a new fetch
        hasInitialFetchAttempted = false
        fetchCollaborators()
    }

    private fun refreshSearchAfterAppLock() {
        // Clear old results while we stage the refresh
        apiMixedResults = emptyList()
        updateSearchView()
        // When there are no chips and no general term, the view is only redrawn; results were
        // already cleared above.
        if (chips.isEmpty() && searchModel.generalSearch.isEmpty()) {
            // User hasn't filtered anything yet — drop back to default search screen
            updateSearchView()
        } else if (showSearchResults) {
            // Results already on screen — run the search again
            triggerSearch()
        } else {
            // Still on default screen with chips staged — search without changing the UI
            triggerSearchWithoutUIChange()
        }
    }

    private fun refreshSearchResults() {
        // Unlike the app-lock refresh, results stay in place here, and the search is rerun only
        // when results are already showing.
        if (chips.isEmpty() && searchModel.generalSearch.isEmpty()) {
            // No active filters — show the default search UI
            updateSearchView()
        } else if (showSearchResults) {
            // Results on screen → re-fetch without changing the UI
            triggerSearchWithoutUIChange()
        } else {
            // Still idle → just redraw defaults
            updateSearchView()
        }
    }

    /**
     * Remove a chip from the given container
     */
    private fun removeChipAtIndex(chip: LinearLayout, chipIndex: Int) {
        val index = chipContainer.indexOfChild(chip)

        // Guard: Don't allow deletion of the static context chip
        if (hasStaticContextChip && index == 0) {
            return
        }

        isViewingResultsWithoutExtraFilters = false
        chipContainer.removeView(chip)
        // Adjust index to account for static chip
        val chipsListIndex = if (hasStaticContextChip) index - 1 else index
        // Out-of-range indices, including -1 when the view is not in the container, skip all model
        // and list updates; the view has already been removed by then.
        if (chipsListIndex in chips.indices) {
            val removedChip = chips[chipsListIndex]
            chips.removeAt(chipsListIndex)
            
            // Refresh the options menu
            invalidateOptionsMenu()

            // Update hint after removing chip
            updateSearchHint()

            // Update search model based on chip type
            when (getSearchTypeFromLabel(removedChip.first)) {
                // Clearing a filter restores the context's fixed flags; in the FAVORITES context
                // the resource type is forced back to "notecard" instead of keeping the previous
                // value.
                SearchType.TITLE ->  searchModel = searchModel.copy(title = "", resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
                SearchType.CONTENT -> searchModel = searchModel.copy(content = "", resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
                SearchType.NOTEBOOK -> searchModel = searchModel.copy(selectedNotebook = null, resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
                SearchType.SHARED_BY -> searchModel = searchModel.copy(sharedBy = null, resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
                SearchType.TAGS -> {
                    // Tag chips carry the tag label as their query, so only tags whose label
                    // matches this chip's query are dropped, and other tag chips are kept.
                    val labelToRemove = removedChip.second
                    searchModel = searchModel.copy(
                        tags = searchModel.tags.filter { it.label != labelToRemove },
                        resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType,
                        onlyShared = getContextBasedOnlyShared(),
                        favorite = getContextBasedFavorite()
                    )
                }
                else -> {}
            }

            // Re-sync search model from the remaining chips
            updateSearchModelFromChips()
            
            // Clear search results if no chips and no search term remain
            clearSearchResultsIfEmpty()

            // Reset focus if focused chip was removed
            if (focusedChipType == getSearchTypeFromLabel(removedChip.first)) {
                focusedChipType = null
            }
        }
    }

    /**
     * Remove all chips with the specified type
     */
    private fun removeChipsOfType(searchType: SearchType) {
        // Find all indices of chips with the specified type
        val indicesToRemove = mutableListOf<Pair<Int, LinearLayout>>()
        for (i in chips.indices) {
            if (getSearchTypeFromLabel(chips[i].first) == searchType) {
                // Chip views sit one slot later than their `chips` entries when the static context
                // chip occupies child 0, so list index i maps to view index i + 1.
                val chipView = chipContainer.getChildAt(if (hasStaticContextChip) i + 1 else i) as? LinearLayout
                if (chipView != null) {
                    indicesToRemove.add(Pair(i, chipView))
                }
            }
        }

        // Remove chips in reverse order to avoid index shifting
        indicesToRemove.sortedByDescending { it.first }.forEach { (index, chipView) ->
            removeChipAtIndex(chipView, index)
        }
    }

    /**
     * Remove a deleted note from the search results list
     */
    private fun removeDeletedNoteFromList(noteId: Long) {
        apiMixedResults = apiMixedResults.filter { mixedModel ->
            if (mixedModel.modelObj is ZNote) {
                // The explicit cast is needed because `modelObj` is read from another object, so
                // the `is` check does not smart-cast it.
                val note = mixedModel.modelObj as ZNote
                note.id != noteId
            } else {
                // Only entries of this model type with a matching id are dropped; the filter
                // builds a new list instead of changing the old one.
                true // Keep other model types
            }
        }
        
        // Update the UI
        updateSearchView()
    }

    /**
     * Remove a deleted note group from the search results list
     */
    private fun removeDeletedNoteGroupFromList(noteGroupId: Long) {
        apiMixedResults = apiMixedResults.filter { mixedModel ->
            if (mixedModel.modelObj is ZNoteGroup) {
                val noteGroup = mixedModel.modelObj as ZNoteGroup
                noteGroup.id != noteGroupId
            } else {
                true // Keep other model types
            }
        }
        
        // Update the UI
        updateSearchView()
    }

    /**
     * Remove a deleted notebook from the search results list
     */
    private fun removeDeletedNotebookFromList(notebookId: Long) {
        apiMixedResults = apiMixedResults.filter { mixedModel ->
            if (mixedModel.modelObj is ZNotebook) {
                val notebook = mixedModel.modelObj as ZNotebook
                notebook.id != notebookId
            } else {
                true // Keep other model types
            }
        }
        
        // Update the UI
        updateSearchView()
    }

    /**
     * Remove all chips that have empty queries (invalid state) and reconcile the search model.
     */
    private fun removeEmptyChips() {
        // Returns early with an empty list, so the menu, hint and model are left alone.
        if (chips.isEmpty()) return
        
        // Find all chips with empty queries (working backwards to avoid index shifts)
        val emptyChipIndices = mutableListOf<Int>()
        val removedTypes = mutableSetOf<SearchType>()
        for (i in chips.size - 1 downTo 0) {
            // The size check guards the read because this loop runs only over indices that existed
            // when it started.
            if (i < chips.size && chips[i].second.isEmpty()) {
                emptyChipIndices.add(i)
                removedTypes.add(getSearchTypeFromLabel(chips[i].first))
            }
        }
        
        // Remove views for empty chips first (in descending order to avoid index shifts)
        emptyChipIndices.sortedDescending().forEach { index ->
            val childViewIndex = if (hasStaticContextChip) index + 1 else index
            // Skips view indices past the container's end and never removes view 0 while the
            // static chip is present; the list entry is still dropped either way.
            if (childViewIndex < chipContainer.childCount && (!hasStaticContextChip || childViewIndex != 0)) {
                chipContainer.removeViewAt(childViewIndex)
            }
            // Remove from chips list
            if (index < chips.size) {
                chips.removeAt(index)
            }
        }
        
        // If any chips were removed, update menu and hint
        if (emptyChipIndices.isNotEmpty()) {
            invalidateOptionsMenu()
            updateSearchHint()
        }

        // Reconcile searchModel for removed chip types
        if (removedTypes.isNotEmpty()) {
            // All cleared fields are gathered on a local copy and assigned once, so every removed
            // type is reset before the sync helpers run.
            var model = searchModel
            for (type in removedTypes) {
                // Tag chips are not cleared field by field here; `updateSearchModelFromChips`
                // later rebuilds the model from the chips that remain.
                when (type) {
                    SearchType.TITLE -> {
                        model = model.copy(title = "", resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else model.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
                    }
                    SearchType.CONTENT -> {
                        model = model.copy(content = "", resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else model.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
                    }
                    SearchType.NOTEBOOK -> {
                        model = model.copy(selectedNotebook = null, resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else model.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
                    }
                    SearchType.SHARED_BY -> {
                        model = model.copy(sharedBy = null, resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else model.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
                    }
                    else -> {}
                }
            }
            searchModel = model
        }
        
        // Reconcile via the shared helpers
        if (emptyChipIndices.isNotEmpty()) {
            // Ensure static chip exists (handled inside ensureStaticContextChip)
            ensureStaticContextChip()
            updateSearchModelFromChips()
            clearSearchResultsIfEmpty()
        }
    }

    /**
     * Remove the last chip and return focus to the search input
     */
    private fun removeLastChipToInput() {
        if (chips.isEmpty()) return
        // Both the list and the container must be non-empty; the last view is assumed to pair with
        // the last list entry.
        if (chipContainer.childCount == 0) return

        isViewingResultsWithoutExtraFilters = false

        // The last child is never the static chip while any filter chip follows it, because the
        // static chip is always first.
        val lastChipIndex = chipContainer.childCount - 1
        val lastChipView = chipContainer.getChildAt(lastChipIndex)
        val removedChip = chips.last()

        // Remove from list
        chips.removeAt(chips.size - 1)

        // Remove view
        chipContainer.removeView(lastChipView)
        
        // Refresh the options menu
        invalidateOptionsMenu()

        // Update hint after removing chip
        updateSearchHint()

        // Update search model based on removed chip type
        when (getSearchTypeFromLabel(removedChip.first)) {
            SearchType.TITLE ->  searchModel = searchModel.copy(title = "", resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
            SearchType.CONTENT -> searchModel = searchModel.copy(content = "", resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
            SearchType.NOTEBOOK -> searchModel = searchModel.copy(selectedNotebook = null, resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
            SearchType.SHARED_BY -> searchModel = searchModel.copy(sharedBy = null, resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
            SearchType.TAGS -> {
                val labelToRemove = removedChip.second
                searchModel = searchModel.copy(
                    tags = searchModel.tags.filter { it.label != labelToRemove },
                    resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType,
                    onlyShared = getContextBasedOnlyShared(),
                    favorite = getContextBasedFavorite()
                )
            }
            else -> {}
        }
        
        // Re-sync search model from the remaining chips
        updateSearchModelFromChips()
        
        // Clear search results if no chips remain
        clearSearchResultsIfEmpty()

        // Return focus to search input
        mSearch?.requestFocus()
        // Focus is requested before the keyboard is shown, so the input is focused when it
        // appears.
        KeyBoardUtil.showSoftKeyboard(this, mSearch)
    }

    /**
     * Swaps the chip at chipIndex for one with newLabel, keeping its position; an index outside
     * chips is ignored.
     */
    private fun replaceExistingChip(chipIndex: Int, newLabel: String) {
        // Safety check for chipIndex first
        if (chipIndex < 0 || chipIndex >= chips.size) return
        
        // Extract the typed text from SearchModel based on current chip type
        val currentSearchType = getSearchTypeFromLabel(newLabel)
        // Title and content chips prefer the text already stored in the model and fall back to the
        // trimmed search field; other chip types always take the field text, and a null field
        // gives an empty string.
        val typedText = when (currentSearchType) {
            SearchType.TITLE -> searchModel.title.ifEmpty { mSearch?.text?.toString()?.trim() ?: "" }
            SearchType.CONTENT -> searchModel.content.ifEmpty { mSearch?.text?.toString()?.trim() ?: "" }
            else -> mSearch?.text?.toString()?.trim() ?: ""
        }
        
        // Runs before the view index is computed because it may add or remove the context chip at
        // position 0 and shift every later view.
        ensureStaticContextChip() // This may change hasStaticContextChip value
        
        // Calculate the correct view index after ensureStaticContextChip()
        val viewIndex = if (hasStaticContextChip) chipIndex + 1 else chipIndex
        
        // Remove existing chip and add new one
        if (viewIndex < chipContainer.childCount) {
            chipContainer.removeViewAt(viewIndex)
            // The chip view and its chips entry are removed together only when the view index is
            // in range, so the view list and the data list stay the same length.
            chips.removeAt(chipIndex) // Remove from chips data list
            addChipAtIndex(newLabel, typedText, chipIndex) // Add new chip
        }
    }

    /**
     * Rebuilds the model's sort, resource type and sharing filters from the current search
     * context, then refreshes the view.
     */
    private fun resetSearchModelFromResults() {
        // Sort order comes from the saved user preference, then the model's current sort, then
        // "Relevance", skipping empty strings at each step.
        val currentSortBy = NoteBookBaseApplication.getInstance().userPreferences.searchSortBy.takeIf { it.isNotEmpty() } ?: searchModel.sortType.takeIf { it.isNotEmpty() } ?: "Relevance"
        val resetModel = searchModel.copy(
            sortType = currentSortBy,
            resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType,
            onlyShared = getContextBasedOnlyShared(),
            favorite = getContextBasedFavorite()
        )
        searchModel = resetModel
        updateSearchView()
    }

    /**
     * Returns to the global scope; -1 marks that no notebook or collection is in scope.
     */
    private fun resetToGlobalSearchContext() {
        searchContext = SearchContext.GLOBAL
        contextNotebookId = -1L
        contextCollectionId = -1L
        
        if (hasStaticContextChip) {
            // The static context chip always sits at child 0, so it is removed first; the flag is
            // cleared only when a child was actually removed.
            if (chipContainer.childCount > 0) {
                chipContainer.removeViewAt(0)
                hasStaticContextChip = false
            }
        }
        updateSearchHint()
    }

    /**
     * Runs block on the main thread and drops it once the activity is finishing or destroyed.
     */
    private fun runOnMainThread(block: () -> Unit) {
        if (!isFinishing && !isDestroyed) {
            // Already on the main thread, the block runs at once instead of being posted, so
            // callers see its effects before returning.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                block()
            } else {
                runOnUiThread {
                    // The activity may have been closed before the posted block runs
                    if (!isFinishing && !isDestroyed) {
                        block()
                    }
                }
            }
        }
    }

    private fun scrollToolbarToFirstChip() {
        try {
            if (::chipContainer.isInitialized && chipContainer.parent != null) {
                // Walks up the parents to the nearest HorizontalScrollView; the walk stops at that
                // view or at the root.
                val horizontalScrollView = generateSequence(chipContainer.parent) { parent ->
                    if (parent is HorizontalScrollView) null else parent.parent
                }.find { it is HorizontalScrollView } as? HorizontalScrollView

                // The scroll is posted so it takes effect after pending layout passes have
                // measured the new chips.
                horizontalScrollView?.post {
                    horizontalScrollView.scrollTo(0, 0)
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    private fun setActionbar() {
        val toolbar = findViewById<View>(R.id.tool_bar) as Toolbar
        setSupportActionBar(toolbar)

        // The toolbar was just set as the support action bar, so it is non-null here.
        val actionBar = supportActionBar!!
        actionBar.setCustomView(R.layout.actionbar_search_recent)
        actionBar.setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar.setDisplayHomeAsUpEnabled(false)
        actionBar.elevation = 0f
        toolbar.setContentInsetsAbsolute(0, 0)
        toolbar.setContentInsetsRelative(0, 0)

        // Find views from the actionbar custom view
        val customView = actionBar.customView
        mSearch = customView.findViewById<View>(R.id.search_txt) as CustomEditText
        val backButton = customView.findViewById<ImageView>(R.id.back_button)
        
        // Set up click listeners
        backButton.setOnClickListener { onBackPressed() }
        
        // Apply theme colors
        backButton.imageTintList =
            ColorStateList.valueOf(ColorUtil.getColorByThemeAttr(this, R.attr.menuItemColor, if (ThemeUtils.isDarkMode()) Color.WHITE else Color.BLACK))
        // The fallback colour is used only when the theme has no colorPrimary: white in light
        // mode, black in dark mode.
        val bgColor = ColorUtil.getColorByThemeAttr(this, R.attr.colorPrimary, if (!ThemeUtils.isDarkMode()) Color.WHITE else Color.BLACK)
        toolbar.setBackgroundColor(bgColor)
        // The custom view gets the same colour so no seam shows between it and the toolbar.
        customView.setBackgroundColor(bgColor)
        
        // Set up search view click to request focus and show keyboard
        customView.setOnClickListener {
            mSearch?.requestFocus()
            KeyBoardUtil.showSoftKeyboard(this, mSearch)
        }
        
        // Focus is requested right away, but the keyboard is shown only after the delay below, as
        // the window may not accept it yet.
        mSearch?.requestFocus()
        // The keyboard shows a search action, and the full-screen extract editor is suppressed in
        // landscape.
        mSearch?.imeOptions = EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        
        // Force show keyboard after a slight delay
        mSearch?.postDelayed({ KeyBoardUtil.showSoftKeyboard(this, mSearch) }, 100)
    }

    /**
     * chipIndex is captured when the watcher is made; if chips are later removed or reordered it
     * may point to a different chip or to none.
     */
    private fun setupChipTextWatcher(chip: LinearLayout, label: String, chipIndex: Int) {
        val editText = chip.findViewById<CustomEditText>(R.id.chip_edit_text)
        // The watcher keeps chips[chipIndex] and the search model in step with the chip field
        editText.addTextChangedListener(ChipTextWatcher(chipIndex, this, label))
    }

    /**
     * Setup ComposeView with SearchView.
     */
    private fun setupComposeView() {
        // The content is set on the main thread and skipped once the activity is finishing or
        // destroyed.
        runOnMainThread {
            val composeView: ComposeView? = findViewById(R.id.recent_search_compose_view)
            // Activity fields are read when the composition runs, so the block sees values as they
            // were then.
            composeView?.setContent {
            SearchContent(this@RecentSearchActivity)
            }
        }
    }

    private fun shouldIncludeNoteInResults(note: ZNote): Boolean {
        // An empty noteType means no type filter, so every note passes.
        if (searchModel.noteType.isEmpty()) return true
        
        return when (searchModel.noteType) {
            "note/file" -> {
                // A missing template gives an empty type, which matches no non-empty filter.
                val noteType = note.zNoteTypeTemplate?.type ?: ""
                val isAudioFile = isAudioFile(note)
                val isVideoFile = isVideoFile(note)
                noteType.equals("note/file") && !isAudioFile && !isVideoFile
            }
            "note/video" -> {
                val noteType = note.zNoteTypeTemplate?.type ?: ""
                val isVideoFile = isVideoFile(note)
                noteType.equals("note/video") || (noteType.equals("note/file") && isVideoFile)
            }
            else -> {
                // For other note types, match the template type exactly
                val noteType = note.zNoteTypeTemplate?.type ?: ""
                noteType.equals(searchModel.noteType)
            }
        }
    }

    private fun showChipRemovePopup(chip: LinearLayout, chipIndex: Int, onDismiss: (() -> Unit)? = null) {
        val popupView = layoutInflater.inflate(R.layout.chip_remove_popup, null)
        // The popup is focusable and touchable outside, so a tap outside dismisses it and
        // onDismiss runs.
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.elevation = 8f
        // onDismiss runs on every dismissal, including after Remove is tapped.
        popupWindow.setOnDismissListener { onDismiss?.invoke() }
        
        val removeText = popupView.findViewById<TextView>(R.id.remove_text)
        removeText.setOnClickListener {
            // Remove the chip at the specified index
            removeChipAtIndex(chip, chipIndex)

            popupWindow.dismiss()
        }
        
        // Position the popup below the chip
        val location = IntArray(2)
        chip.getLocationOnScreen(location)
        
        // Measure the popup view to get its width
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popupWidth = popupView.measuredWidth
        
        // Calculate x position to center the popup with the chip
        val chipCenterX = location[0] + (chip.width / 2)
        // For example, a chip at x 100 with width 80 has its centre at 140, and a popup of width
        // 60 starts at 110.
        val popupX = chipCenterX - (popupWidth / 2)
        
        // Show popup below the chip
        popupWindow.showAtLocation(chip, Gravity.NO_GRAVITY, popupX, location[1] + chip.height + 8)
    }

    private fun showClearRecentSearchesAlert() {
        // The alert is built here, but this function never calls show on it.
        val deleteAlert = DeleteAlert(
            this,
            getString(R.string.clear_recent_searches),
            getString(R.string.GENERAL_TEXT_YES),
            getString(R.string.COM_NOTEBOOK_CANCEL),
            true,
            object : DeleteAlert.DeleteAlertListener {
                override fun onYes() {
                    // Clear recent searches
                    NoteBookBaseApplication.getInstance().userPreferences.recentSearches = ""

                    // This counter changes on every clear, so the view can tell that the recent
                    // searches were wiped.
                    recentSearchesCleared++
                    // Refresh the search view        
                    updateSearchView()
                }

                override fun onNo() {
                    // User cancelled, do nothing
                }
            }
        )

    }

    private fun showDeleteConfirmationAlert(noteId: Long) {

        val deleteAlertBuilder = DeleteAlert(
            this,
            resources.getString(R.string.deleting_note_from_notebook),
            getString(R.string.GENERAL_TEXT_YES),
            getString(R.string.GENERAL_TEXT_NO),
            true,
            object : DeleteAlert.DeleteAlertListener {
                override fun onYes() {
                    // User confirmed delete, proceed with deletion
                    performDeleteProcess(noteId)
                }
                override fun onNo() {
                    // User cancelled, do nothing
                }
            })
    }

    private fun showNotebookDeleteConfirmationAlert(notebookId: Long) {
        val deleteAlertBuilder = DeleteAlert(
            this,
            resources.getString(R.string.deleting_notebook),
            getString(R.string.GENERAL_TEXT_YES),
            getString(R.string.GENERAL_TEXT_NO),
            true,
            object : DeleteAlert.DeleteAlertListener {
                override fun onYes() {
                    // User confirmed delete, proceed with deletion
                    performNotebookDeleteProcess(notebookId)
                }
                override fun onNo() {
                    // User cancelled, do nothing
                }
            })
    }

    private fun triggerApiSearch(offset: Int) {
        // Create API search model using the shared SearchModel
        try {
            val appSearchModel = createAppSearchModel(offset, isViewingResultsWithoutExtraFilters)

            // Show loading state
            if (offset == 0) {
                isApiSearchLoading = true
            } else {
                isLoadMoreLoading = true
            }
            // The view is refreshed before the request, so the loading indicator appears right
            // away.
            updateSearchView()

            // Make API call using APIUtil
            val currentRequestId = ++currentSearchRequestId
            // getApiUtil creates the helper on first use, so the request is always sent.
            getApiUtil().searchResources(appSearchModel, TriggerApiSearchCallback(this, currentRequestId, offset))

        } catch (e: Exception) {
            // Handle API call error
            if (offset == 0) {
                isApiSearchLoading = false
            } else {
                isLoadMoreLoading = false
            }
            updateSearchView()
            Log.logException(e)
            // Fallback to offline search
            triggerOfflineSearch(offset)
        }
    }

    private fun triggerApiSearchWithoutExtraFilters(offset: Int) {
        // Reset callback result
        resourcesExistWithoutFilters = false
        
        // Switch UI to results view when starting (not for pagination)
        if (offset == 0) {
            // Drop the extra filter chips before searching
            clearExtraFilterChipsAndUpdateModel()
            isViewingResultsWithoutExtraFilters = true
            showSearchResults = true
        }
        
        // Create API search model without the extra filters
        try {
            val appSearchModel = createAppSearchModel(offset, withoutExtraFilters = true)

            // Show loading state
            if (offset == 0) {
                isApiSearchLoading = true
            } else {
                isLoadMoreLoading = true
            }
            updateSearchView()

            // Make API call using APIUtil
            val currentRequestId = ++currentSearchRequestId
            getApiUtil().searchResources(appSearchModel, TriggerApiSearchWithoutFiltersCallback(this, currentRequestId, offset))

        } catch (e: Exception) {
            // Handle API call error
            if (offset == 0) {
                isApiSearchLoading = false
            } else {
                isLoadMoreLoading = false
            }
            updateSearchView()
            Log.logException(e)
        }
    }

    internal fun triggerDebouncedApiSearch() {
        // Cancel any pending search
        cancelPendingApiSearch()

        // Create new handler if needed
        if (searchHandler == null) {
            // The handler is tied to the main looper, so the delayed search runs on the UI thread.
            searchHandler = android.os.Handler(mainLooper)
        }

        // Create new search runnable
        searchRunnable = Runnable {
            // Start from the first page
            triggerApiSearch(0)
        }

        // Schedule the search after delay
        searchHandler?.postDelayed(searchRunnable!!, SEARCH_DELAY_MS)
    }

    internal fun triggerOfflineSearch(offset: Int = 0) {
        // Show the matching loading indicator for a first page or for pagination
        if (offset == 0) {
            isApiSearchLoading = true
            updateSearchView()  // Show loading indicator
        } else {
            isLoadMoreLoading = true
            updateSearchView()  // Show loading indicator
        }

        if (offset == 0) {
            // A first-page offline search clears the old results at once, so stale API results are
            // not shown while the local search runs.
            apiMixedResults = emptyList()
        }

        Thread {
            offlineSearchWork(this, offset)
        }.start()
    }

    private fun offlineSearchWork(activity: RecentSearchActivity, offset: Int) {
        val results = mutableListOf<MixedModel>()
        try {
            val mSearchModel = activity.createSearchFilterModelFromSearchModel()
            val searchText = mSearchModel.searchText

            // The search runs only when at least one criterion is set: text, a notebook, tags,
            // shared-only, favourites, note types, a sharer, or a context notebook or collection
            // id other than -1. With none of these, results stays empty and the UI still gets an
            // empty page.
            if (
                (
                        (searchText != null && searchText.isNotEmpty()
                                || activity.searchModel.selectedNotebook != null)
                                || activity.searchModel.tags.isNotEmpty() || activity.searchModel.onlyShared
                                || (
                                activity.searchModel.favorite || activity.searchModel.noteType.isNotEmpty() || (
                                        activity.searchModel.sharedBy != null ||
                                                activity.contextNotebookId != -1L) || activity.contextCollectionId != -1L
                                ))
            ) {
                try {
                    val typesEmpty = mSearchModel.searchNoteType.isEmpty()
                    // Notes are searched only when note types are requested, and, if shared-only
                    // is on, only when the model is shared-with-me or has no notebook id above
                    // zero.
                    if (!typesEmpty && (mSearchModel.isSharedWithMe || mSearchModel.noteBookId <= 0 || !activity.searchModel.onlyShared)) {
                        val sortOrder =
                            activity.convertApiSortTypeToUserPreferenceConstant(activity.searchModel.sortType)
                        // With tags selected, notes come from the first tag's list and the other
                        // tags narrow it. Every match is loaded at once, and the page is cut from
                        // the results below.
                        val tempMixedModel = if (activity.searchModel.tags.isNotEmpty()) {
                            // Handle tag search: get notes with the selected tag(s)
                            val selectedTags = activity.searchModel.tags
                            val firstTag = selectedTags.first()
                            val filterModel = FilterModel().apply {
                                isConsideredSharedWithMe = false
                            }
                            var tempList = activity.zNoteDataHelper.getTagModelsForTagId(
                                firstTag.id.toLong(),
                                filterModel
                            )

                            // Filter by other tags if multiple selected
                            if (selectedTags.size > 1) {
                                // A note must carry every remaining tag, not just any one of them.
                                // For example, with tags A, B and C, a note tagged A and B is
                                // dropped.
                                val remainingTagIds = selectedTags.drop(1).map { it.id }
                                tempList = tempList.filter { note ->
                                    // 1 is the note model type
                                    val noteTagIds = activity.zNoteDataHelper.getTagsIdForModelTypeAndId(
                                        1,
                                        note.id.toLong()
                                    )
                                    remainingTagIds.all { tagId -> noteTagIds.contains(tagId) }
                                }
                            }

                            // Convert ZNote to ZViewProxyPojo format, filtering by search text if provided
                            val filteredTempList = tempList.filter { note ->
                                // Filter by search text
                                val matchesSearchText = if (!searchText.isNullOrEmpty()) {
                                    // A null title or content counts as no match, so a note with
                                    // neither field never matches non-empty search text.
                                    note.title?.contains(searchText, ignoreCase = true) == true ||
                                            note.content?.contains(searchText, ignoreCase = true) == true
                                } else {
                                    true
                                }
                                // Exclude notes that match lock criteria (hide notes in search if lock is enabled)
                                activity.zNoteDataHelper?.let { dataHelper ->
                                    matchesSearchText && !SearchLockHelper.shouldExcludeNoteFromSearch(
                                        note,
                                        dataHelper
                                    )
                                } ?: matchesSearchText
                            }

                            // The tag path builds minimal pojos that hold only ids, so the loop
                            // below can reload each note by model id the same way for both paths.
                            ArrayList<ZViewProxyPojo>().apply {
                                filteredTempList.forEach { note ->
                                    val pojo = ZViewProxyPojo().apply {
                                        this.id = note.id
                                        modelType = 1
                                        modelId = note.id
                                        modelName = note.title.orEmpty()
                                        pretendModelType = 1
                                        pretendModelId = note.id
                                        status = 0
                                    }
                                    add(pojo)
                                }
                            }
                        } else {
                            activity.mDataHelper.getSearchNoteViewPojo(
                                searchText.orEmpty(), activity.PAGE_SIZE, offset, mSearchModel,
                                false, true, sortOrder
                            )
                        }
                        if (tempMixedModel != null) {
                            for (mixedITem in tempMixedModel) {
                                try {
                                    val note =
                                        activity.zNoteDataHelper?.getNoteForId(mixedITem.getModelId())
                                    if (note != null) {
                                        // Filter by tags if tags are selected
                                        val tagFilterPassed = if (activity.searchModel.tags.isNotEmpty()) {
                                            val isNoteValid = !note.trashed && !note.removed
                                            val isContextCompatible = if (activity.searchModel.selectedNotebook == null && activity.searchModel.sharedBy == null) {
                                                true
                                            } else {
                                                activity.isItemMatchesContext(note)
                                            }
                                            isNoteValid && isContextCompatible
                                        } else {
                                            !note.trashed && !note.removed && activity.isItemMatchesContext(note)
                                        }

                                        if (tagFilterPassed) {
                                            // Check if note should be excluded from search due to lock settings
                                            val shouldExclude = activity.zNoteDataHelper?.let { dataHelper ->
                                                SearchLockHelper.shouldExcludeNoteFromSearch(note, dataHelper)
                                            } == true

                                            // Lock settings are checked before the final inclusion
                                            // filter. A note lands in results only when it is
                                            // live, fits the context, is not hidden by a lock and
                                            // passes shouldIncludeNoteInResults.
                                            if (!shouldExclude && activity.shouldIncludeNoteInResults(note)) {
                                                results.add(note.toMixedModel())
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.e("Offline SearchFilterModel", "Error converting note view pojo", e)
                                }
                            }
                        }
                    }
                    // Notebooks are skipped for favourite or tag searches, because neither filter
                    // applies to notebooks. The same shared-only rule as for notes applies.
                    if (mSearchModel.isShowNbInSearch && !activity.searchModel.favorite && activity.searchModel.tags.isEmpty() && (
                                    mSearchModel.isSharedWithMe || mSearchModel.noteBookId <= 0 || !activity.searchModel.onlyShared
                                    )
                    ) {
                        val tempMixedMl = activity.mDataHelper.getSearchNoteBookViewPojo(
                            searchText.orEmpty(), activity.PAGE_SIZE, offset, arrayListOf(), mSearchModel
                        )
                        if (tempMixedMl != null) {
                            for (mixedITem in tempMixedMl) {
                                try {
                                    val nb = activity.zNoteDataHelper?.getNoteBookForId(mixedITem.getModelId().toLong())
                                    if (nb != null && !nb.trashed && !nb.removed && activity.isItemMatchesContext(nb)) {
                                        // Check if notebook should be excluded from search due to lock settings
                                        val shouldExclude = SearchLockHelper.shouldExcludeNotebookFromSearch(nb)

                                        if (!shouldExclude) {
                                            results.add(nb.toMixedModel())
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.e("Offline SearchFilterModel", "Error converting notebook view pojo", e)
                                }
                            }
                        }
                    }
                    // Collections are listed only for a notebook id above zero, because they are
                    // looked up per notebook. Favourite and tag searches skip them, as they do
                    // notebooks.
                    if (mSearchModel.isShowGroup && !activity.searchModel.favorite && activity.searchModel.tags.isEmpty() && (
                                    mSearchModel.isSharedWithMe || mSearchModel.noteBookId <= 0 || !activity.searchModel.onlyShared
                                    )
                    ) {
                        val noteBookId = mSearchModel.noteBookId
                        if (noteBookId > 0) {
                            val collections = activity.zNoteDataHelper?.getCollectionsByNotebookId(noteBookId) ?: emptyList()
                            for (collection in collections) {
                                try {
                                    val matchesSearchText = if (searchText.isNullOrEmpty()) {
                                        true
                                    } else {
                                        collection.title?.contains(searchText, ignoreCase = true) == true
                                    }
                                    // Collections without a title are dropped even when the search
                                    // text is empty.
                                    if (collection.title != null && 
                                        !collection.trashed &&
                                        !collection.removed &&
                                        matchesSearchText &&
                                        activity.isItemMatchesContext(collection)) {
                                        
                                        // Check if collection should be excluded from search due to lock settings
                                        val shouldExclude = activity.zNoteDataHelper?.let { dataHelper ->
                                            SearchLockHelper.shouldExcludeNoteGroupFromSearch(collection, dataHelper)
                                        } == true
                                        
                                        if (!shouldExclude) {
                                            results.add(collection.toMixedModel())
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.e("Offline SearchFilterModel", "Error processing collection: ${collection.title}", e)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Keep the results collected before the failure
                }
            }
            // results may be longer than one page, because notes, notebooks and collections are
            // added together. Only PAGE_SIZE items are kept, and hasMore records that more were
            // found.
            val pageStart = if (activity.searchModel.tags.isNotEmpty()) offset else 0
            val paginationResults =
                if (offset == 0) results.take(activity.PAGE_SIZE) else results.drop(pageStart).take(activity.PAGE_SIZE)
            val hasMore = results.size > pageStart + activity.PAGE_SIZE
            // Results are written to the activity on the UI thread, because the fields below drive
            // the view.
            activity.runOnUiThread {
                if (offset == 0) {
                    activity.apiMixedResults = paginationResults
                } else {
                    activity.apiMixedResults = activity.apiMixedResults.plus(paginationResults)
                }
                activity.hasMoreResults = hasMore
                // Only the loading flag for this request is cleared: the initial flag for offset
                // 0, the load-more flag otherwise.
                if (offset == 0) activity.isApiSearchLoading = false else activity.isLoadMoreLoading =
                    false
                activity.updateSearchView()
            }
        } catch (e: Exception) {
            // Any failure before the UI update still clears the loading flag, so the spinner does
            // not stay on.
            activity.runOnUiThread { offlineSearchEmptyResult(offset, activity) }
        }
    }

    /**
     * The results list is replaced with an empty one only for a first page; a load-more page
     * keeps the earlier results.
     */
    private fun offlineSearchEmptyResult(offset: Int, activity: RecentSearchActivity) {
        if (offset == 0) activity.isApiSearchLoading =
            false else activity.isLoadMoreLoading = false
        if (offset == 0) activity.apiMixedResults = emptyList()
        activity.updateSearchView()
    }

    private fun triggerSearch() {
        // User is now performing a new search, so reset the flag
        isViewingResultsWithoutExtraFilters = false
        
        clearAllSearchFocus()

        val queryText = mSearch?.text?.toString()?.trim() ?: ""
        val currentNotebook = searchModel.selectedNotebook

        // If in notebook context and no notebook selected, include context notebook
        val notebookFilter = if ((searchContext == SearchContext.INSIDE_NOTEBOOK ||
                    searchContext == SearchContext.SHARED_INSIDE_BOOK) &&
            contextNotebookId != -1L && currentNotebook == null) {
            zNoteDataHelper?.getNoteBookForId(contextNotebookId) ?: currentNotebook
        } else {
            currentNotebook
        }

        // The saved user preference for sort order wins over the model's own sort type.
        // "Relevance" is used only when both are empty.
        val sortType = when {
            NoteBookBaseApplication.getInstance().userPreferences
                .searchSortBy.length > 0 -> NoteBookBaseApplication.getInstance().userPreferences
                .searchSortBy

            searchModel.sortType.length > 0 -> searchModel.sortType
            else -> "Relevance"
        }

        searchModel = searchModel.copy(
            selectedNotebook = notebookFilter,
            // The field's text is the general term (as typing sets it); content comes from a Content chip.
            generalSearch = queryText,
            sortType = sortType,
            resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType,
            onlyShared = getContextBasedOnlyShared(),
            favorite = getContextBasedFavorite()
        )

        // The static context chip is ensured both before and after empty chips are removed, so the
        // removal cannot leave the context chip missing.
        ensureStaticContextChip()
        removeEmptyChips()
        ensureStaticContextChip()
        performSearch(addToRecent = true)
    }

    /**
     * This path leaves the chips, the context, the sort order and the recent list alone. Only the
     * query text changes.
     */
    private fun triggerSearchWithoutUIChange() {
        // Don't update chips - just update the search term internally
        val queryText = mSearch?.text?.toString()?.trim() ?: ""

        // Update search model with new query text, keeping everything else the same
        searchModel = searchModel.copy(generalSearch = queryText)

        // Remove any empty chips
        removeEmptyChips()

        // Check if search is valid and trigger search
        val mSearchModel = searchModel
        // The search runs only when there is text, a tag, a notebook or a sharer. Otherwise
        // nothing is refreshed or fetched.
        if ((mSearchModel.title != null && mSearchModel.title.isNotEmpty()) ||
            (mSearchModel.content != null && mSearchModel.content.isNotEmpty()) ||
            (queryText.isNotEmpty()) ||
            mSearchModel.tags.isNotEmpty() ||
            mSearchModel.selectedNotebook != null ||
            mSearchModel.sharedBy != null
        ) {

            // Trigger search without chip UI changes
            updateSearchView()
            // Online state picks the source. Both paths start at offset 0, so any earlier results
            // are replaced.
            if (NetworkUtil.isOnline()) {
                // For API search, use current searchModel
                triggerApiSearch(0)
            } else {
                // Trigger offline search
                triggerOfflineSearch(0)
            }
        }
    }

    /**
     * index counts user chips only. When a static context chip exists it sits at position 0 in the
     * container, so the view index is shifted by one.
     */
    private fun updateChipText(index: Int, newText: String) {
        // Account for the static context chip offset
        val adjustedIndex = index + (if (hasStaticContextChip) 1 else 0)
        // Out-of-range indexes are ignored instead of throwing. A child that is not a LinearLayout
        // is also skipped.
        if (adjustedIndex < chipContainer.childCount) {
            val chipLayout = chipContainer.getChildAt(adjustedIndex) as? LinearLayout
            val chipEditText = chipLayout?.findViewById<CustomEditText>(R.id.chip_edit_text)
            chipEditText?.setText(newText)
        }
    }

    private fun updateMenuVisibility(menu: Menu) {
        val clearMenuItem = menu.findItem(R.id.action_clear)
        val hasText = !TextUtils.isEmpty(mSearch?.text)
        val hasChips = chips.isNotEmpty()
        // Clear is shown while there is query text or any chip, so either one can be removed from
        // the menu.
        clearMenuItem?.isVisible = hasText || hasChips
    }

    // ==================== Notebook chip ====================

    private fun updateNotebookChip(notebookName: String, notebookId: Long) {
        // The chip list and the chip container's children are expected to share the same order, so
        // this index is reused to find the chip's view.
        val notebookChipIndex = chips.indexOfFirst { getSearchTypeFromLabel(it.first) == SearchType.NOTEBOOK }
        if (notebookChipIndex != -1) {
            chips[notebookChipIndex] = Pair("In Notebook", notebookName)

            val notebook = getZNoteDataHelper().getNoteBookForId(notebookId)
            searchModel = searchModel.copy(selectedNotebook = notebook)

            // Guards against the view list being shorter than the chip list, for example before
            // the chip views are inflated.
            if (notebookChipIndex < chipContainer.childCount) {
                val chipView = chipContainer.getChildAt(notebookChipIndex) as? LinearLayout
                chipView?.let {
                    val editText = it.findViewById<CustomEditText>(R.id.chip_edit_text)
                    editText.setText(notebookName)
                    editText.clearFocus()
                    // The keyboard is hidden once the chip text is set, because the choice came
                    // from a picker rather than from typing.
                    KeyBoardUtil.hideSoftKeyboard(this, editText)
                }
            }
            updateSearchView()
        }
    }

    // ==================== Hint ====================

    private fun updateSearchHint() {
        mSearch?.let { search ->
            if (chips.isNotEmpty()) {
                // With chips present the hint is blanked so it does not sit beside the chips as if
                // the field were empty.
                search.hint = ""
            } else {
                search.hint = getString(R.string.COM_NOTEBOOK_SEARCH)
            }
        }
    }

    // ==================== SearchModel update ====================

    internal fun updateSearchModelFromChips() {
        var model = searchModel.copy()
        var tags = ArrayList<ZTag>()

        chips.forEach { (label, chipText) ->
            when (getSearchTypeFromLabel(label)) {
                SearchType.TAGS -> {
                    // Tags are matched by exact label; a chip whose text matches no tag is
                    // silently dropped from the filter instead of failing.
                    val tag = getZNoteDataHelper().getAllTags().find { it.label == chipText }
                    if (tag != null) {
                        tags.add(tag)
                    }
                }
                SearchType.NOTEBOOK -> {
                    // Only resolved by name when nothing is selected yet; a notebook chosen from
                    // the picker already carries the exact entity, and a name lookup could return
                    // a different notebook sharing that name.
                    if(searchModel.selectedNotebook == null) {
                        val notebook = getZNoteDataHelper().getNotebookByName(chipText)
                        model = model.copy(selectedNotebook = notebook)
                    }
                }
                SearchType.SHARED_BY -> {
                    // Same rule as the notebook chip: a collaborator picked directly is kept
                    // rather than re-matched against display name, full name or email, any of
                    // which may be shared by several collaborators.
                    if(searchModel.sharedBy == null) {
                        val collaborator = allCollaborators.find { it.display_name == chipText || it.full_name == chipText || it.email_id == chipText }
                        model = model.copy(sharedBy = collaborator)
                    }
                }
                SearchType.TITLE -> model = model.copy(title = chipText)
                SearchType.CONTENT -> model = model.copy(content = chipText)
                SearchType.GENERAL -> { /* general search handled separately */ }
            }
        }

        // Tags are rebuilt from the chips on every call, so removing a tag chip removes it from
        // the model even though other fields are carried over.
        model = model.copy(tags = tags)

        // Explicit values saved on the current model win over ones resolved from chip text, so a
        // notebook or collaborator chosen by id is not replaced by a name lookup that could match
        // a different entry.
        model = model.copy(
            selectedNotebook = if(searchModel.selectedNotebook != null) searchModel.selectedNotebook else model.selectedNotebook,
            sharedBy = if(searchModel.sharedBy != null) searchModel.sharedBy else model.sharedBy,
            generalSearch = searchModel.generalSearch,
            resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType,
            onlyShared = if (searchModel.sharedBy != null) searchModel.onlyShared else getContextBasedOnlyShared(),
            favorite = getContextBasedFavorite()
        )

        searchModel = model
        updateSearchView()
    }

    // ==================== SearchView trigger ====================

    /**
     * Re-sets the compose content so SearchView reflects the current search state.
     */
    internal fun updateSearchView() {
        // setContent must run on the main thread; this method is also called from places that may
        // not be on it.
        runOnMainThread {
            val searchModelView = findViewById<ComposeView>(R.id.recent_search_compose_view)
            searchModelView?.setContent {
                // The composable reads plain fields instead of observable state, so a change shows
                // only when the content is set again here.
                SearchContent(this@RecentSearchActivity)
            }
        }
    }

    companion object {

        /**
         * Reads a snapshot of the activity's fields, so every state change has to go through
         * updateSearchView to be seen.
         */
        // Not skippable: its only argument is the same activity on every setContent, and the
        // compiler's strong skipping would otherwise skip it and keep the old snapshot on screen.
        @NonSkippableComposable
        @Composable
        private fun SearchContent(activity: RecentSearchActivity) {
            val mDataHelper = activity.getMDataHelper()
            val searchModel = activity.searchModel
            val searchContext = activity.searchContext
            val contextNotebookId = activity.contextNotebookId
            val contextCollectionId = activity.contextCollectionId
            val showSearchResults = activity.showSearchResults
            val showSearchOptions = activity.showSearchOptions
            val hasChips = activity.chips.isNotEmpty()
            val focusedChipType = activity.focusedChipType
            val selectedChipTypes = activity.getSelectedChipTypes()
            val apiMixedResults = activity.apiMixedResults
            val allCollaborators = activity.allCollaborators
            val isCollaboratorsLoading = activity.isCollaboratorsLoading
            val isApiSearchLoading = activity.isApiSearchLoading
            val hasMoreResults = activity.hasMoreResults
            val isLoadMoreLoading = activity.isLoadMoreLoading
            val notebookChipText = activity.getCurrentNotebookChipText()
            val tagsChipText = activity.getCurrentTagsChipText()
            val collaboratorChipText = activity.getCurrentCollaboratorChipText()
            val recentSearchesCleared = activity.recentSearchesCleared
            val resourcesExistWithoutFilters = activity.resourcesExistWithoutFilters

            // The tree's SearchView passes these flags down by position: showTags switches to the
            // results list, showRecents/showResults/onClearSearch carry paging (hasMoreResults,
            // isLoadMoreLoading, onLoadMore), showNotebooks the collaborator loading flag,
            // isSearching/onDismiss the "found without filters" hint, and generalSearch,
            // titleSearch and contentSearch the notebook, tag and collaborator chip texts.
            SearchView(
                    dataHelper = mDataHelper,
                    searchModel = searchModel,
                    context = searchContext,
                    onOptionClicked = { label -> activity.addChip(label) },
                    onSearchTextChanged = { },
                    showTags = showSearchResults,
                    showNotes = showSearchOptions || hasChips,
                    showCollaborators = focusedChipType != null,
                    type = focusedChipType,
                    selectedChipTypes = selectedChipTypes,
                    onTagClicked = { tag -> activity.addTagToChips(tag) },
                    onNoteClicked = { note ->
                        activity.mSelectedObject = note
                        activity.openNote(note, activity.createSearchBundle(), "SEARCH_NOTE_LIST")
                    },
                    onNotebookSelected = { zNotebook, b ->
                        onNotebookChosen(activity, zNotebook, b)
                    },
                    onCollaboratorClicked = { collaborator ->
                        onCollaboratorChosen(activity, collaborator)
                    },
                    onNoteGroupClicked = { zNotegroup ->
                        onNoteGroupChosen(activity, zNotegroup)
                    },
                    mixedResults = apiMixedResults,
                    collaborators = allCollaborators,
                    showNotebooks = isCollaboratorsLoading,
                    isLoading = isApiSearchLoading,
                    showRecents = hasMoreResults,
                    showResults = isLoadMoreLoading,
                    onClearSearch = {
                        onLoadMoreRequested(activity)
                    },
                    activity = activity,
                    onSearchModelChanged = { updated ->
                        onSearchModelChanged(activity, updated)
                    },
                    onBack = { activity.triggerSearch() },
                    generalSearch = notebookChipText,
                    titleSearch = tagsChipText,
                    contentSearch = collaboratorChipText,
                    onSearchSubmitted = { entry ->
                        // Recent entries are stored as "<model json>|<summary>"
                        activity.loadSearchFromJson(entry.substringBefore("|"))
                    },
                    onCancel = { activity.showClearRecentSearchesAlert() },
                    count = recentSearchesCleared,
                    isSearching = resourcesExistWithoutFilters,
                    onDismiss = { activity.triggerApiSearchWithoutExtraFilters(0) }
            )
        }



        private fun onNotebookChosen(
            activity: RecentSearchActivity,
            zNotebook: ZNotebook,
            fromChip: Boolean
        ) {
            // The same notebook callback serves both the filter picker and the result list: from a
            // chip it becomes a filter, otherwise the notebook opens.
            if(fromChip) {
                activity.addNotebookToChips(zNotebook)
            } else {
                activity.openNotebook(zNotebook)
            }
        }

        private fun onCollaboratorChosen(
            activity: RecentSearchActivity,
            collaborator: Collaborators
        ) {
            activity.addCollaboratorToChips(collaborator)
        }

        private fun onNoteGroupChosen(
            activity: RecentSearchActivity,
            zNotegroup: ZNoteGroup
        ) {
            activity.openNoteGroup(zNotegroup, false)
        }

        private fun onLoadMoreRequested(activity: RecentSearchActivity) {
            activity.loadMoreResults()
        }

        private fun onSearchModelChanged(activity: RecentSearchActivity, updated: SearchModel) {
            var selectedNotebook = updated.selectedNotebook
            // inside a notebook context without a selected notebook, fall back to the current or context notebook
            if(activity.searchContext == SearchContext.INSIDE_NOTEBOOK || activity.searchContext == SearchContext.SHARED_INSIDE_BOOK) {
                // A context id of -1 means no notebook context, so the fallback is skipped.
                if(!(activity.contextNotebookId == -1L)) {
                    // notebook context present
                    if(selectedNotebook == null) {
                        selectedNotebook = activity.searchModel.selectedNotebook ?: activity.getZNoteDataHelper()?.getNoteBookForId(activity.contextNotebookId)
                    }
                }
            }

            activity.searchModel = updated.copy(
                selectedNotebook = if(selectedNotebook != null) selectedNotebook else updated.selectedNotebook,
                sortType = updated.sortType,
                onlyShared = updated.onlyShared,
                favorite = updated.favorite
            )

            // An empty sort type leaves the stored preference unchanged, so a model without a sort
            // does not clear the saved choice.
            if (updated.sortType.isNotEmpty() ){
                NoteBookBaseApplication.getInstance().userPreferences.searchSortBy = updated.sortType
            }

            // Any model change starts paging again from the first page: the offset goes to zero,
            // earlier results are cleared, and more results are assumed until the next response
            // says otherwise.
            activity.currentOffset = 0
            activity.hasMoreResults = true
            activity.apiMixedResults = emptyList()
            // Searches the server when online and the local store otherwise, both starting at
            // offset 0.
            if (NetworkUtil.isOnline()) {
                activity.triggerApiSearch(0)
            } else {
                activity.triggerOfflineSearch(0)
            }
        }
    }

    /**
     * Adds a search query to the recent searches history.
     * 
     * The query is stored with its favorite flag cleared.
     * 
     * @param searchQuery The SearchModel to save to recent history
     */
    fun addQueryToRecentSearch(searchQuery: SearchModel) {
        // The favorite flag is cleared in the stored JSON, so the same query saved with and
        // without favorite gives one identifier.
        val queryIdentifier = searchQuery.copy(favorite = false).toJsonString()
        val mSearchDetails = mutableListOf<String>()
        if (searchQuery.title.isNotEmpty()) mSearchDetails.add("Title: " + searchQuery.title)
        if (searchQuery.content.isNotEmpty()) mSearchDetails.add("Content: " + searchQuery.content)
        if (searchQuery.selectedNotebook != null) mSearchDetails.add("Notebook: " + searchQuery.selectedNotebook?.title)
        if (searchQuery.tags.isNotEmpty()) mSearchDetails.add("Tags: " + searchQuery.tags.joinToString { it.label ?: "" })
        if (searchQuery.sharedBy != null) mSearchDetails.add("Shared By: " + (searchQuery.sharedBy?.display_name ?: searchQuery.sharedBy?.full_name ?: searchQuery.sharedBy?.email_id))
        if (searchQuery.generalSearch.isNotEmpty()) mSearchDetails.add(searchQuery.generalSearch)

        val mSearches = mSearchDetails.joinToString(", ")

        // A query with only flags set (sort, type, shared, favorite) and no text, notebook, tags
        // or sharer gives an empty summary and is never saved to history.
        if (!TextUtils.isEmpty(mSearches)) {
            // Each entry is stored as "<model json>|<readable summary>", and entries are joined
            // with newlines. The summary text must therefore not contain a newline, or the list
            // would split wrongly when read back.
            val mFinalRecentSearch = "$queryIdentifier|$mSearches"
            val mRecentSearchSet = NoteBookBaseApplication.getInstance().userPreferences.recentSearches
            val mSearchIds: MutableList<String> = if (mRecentSearchSet != null) {
                 // A stored value that is present but empty splits into one empty string, and that
                 // empty entry is kept.
                 mRecentSearchSet.split("\n").toMutableList()
            } else {
                 mutableListOf()
            }

            // The history holds at most 10 entries: when it is full, the oldest (last) entry is
            // dropped before the new query is put at the front.
            if (mSearchIds.size == 10 && mSearchIds.none { it.endsWith("|$mSearches") }) {
                mSearchIds.removeAt(mSearchIds.size - 1)
            }
            // Any stored entry whose summary equals this summary is removed, so running the same
            // filters again moves the query to the top instead of listing it twice.
            mSearchIds.removeAll { it.endsWith("|$mSearches") }
            mSearchIds.add(0, mFinalRecentSearch)

            val uuidString = TextUtils.join("\n", mSearchIds)
            NoteBookBaseApplication.getInstance().userPreferences.recentSearches = uuidString
            mSearchIds.clear()
        }
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Gets the screen helper instance.
     */
    fun getScreenHelper(): ScreenHelper {
        // The cast throws if the helper has been set to null.
        return mScreenHelper as ScreenHelper
    }

    fun loadSearchFromJson(jsonString: String) {
        try {
            val loadedModel = SearchModel.fromJsonString(jsonString)
            
            // Clear existing chips and search
            chips.clear()
            chipContainer.removeAllViews()
            hasStaticContextChip = false
            
            // Clear search text
            mSearch?.setText("")
            
            // Restore chips and update chip containers with proper values
            if (loadedModel.title.isNotEmpty()) {
                addChip("Title")
                // addChip appends, so the new chip is the last one. Its value is written into the
                // list now, and the view is updated in a posted call after the chip view exists.
                val chipIndex = chips.size - 1
                if (chipIndex >= 0) {
                    chips[chipIndex] = Pair("Title", loadedModel.title)
                    chipContainer.post { updateChipText(chipIndex, loadedModel.title) }
                }
            }
            if (loadedModel.content.isNotEmpty()) {
                addChip("Content")
                val chipIndex = chips.size - 1
                if (chipIndex >= 0) {
                    chips[chipIndex] = Pair("Content", loadedModel.content)
                    chipContainer.post { updateChipText(chipIndex, loadedModel.content) }
                }
            }
            loadedModel.selectedNotebook?.let {
                val notebookTitle = it.title ?: ""
                addChip("In Notebook")
                val chipIndex = chips.size - 1
                if (chipIndex >= 0) {
                    chips[chipIndex] = Pair("In Notebook", notebookTitle)
                    chipContainer.post { updateChipText(chipIndex, notebookTitle) }
                }
            }
            
            // Limit tags to prevent too many chips
            val maxTags = 5
            // Only the first five tags become chips. For example, a saved query with 7 tags loads
            // 5 tag chips and shows the toast.
            val tagsToLoad = loadedModel.tags.take(maxTags)
            if (loadedModel.tags.size > maxTags) {
                Toast.makeText(this, "Only the first $maxTags tags will be loaded", Toast.LENGTH_SHORT).show()
            }
            
            tagsToLoad.forEach { tag ->
                val tagLabel = tag.label ?: ""
                addChip("Tags")
                val chipIndex = chips.size - 1
                if (chipIndex >= 0) {
                    chips[chipIndex] = Pair("Tags", tagLabel)
                    chipContainer.post { updateChipText(chipIndex, tagLabel) }
                }
            }
            
            loadedModel.sharedBy?.let {
                val sharedByValue = it.display_name ?: it.full_name ?: it.email_id ?: ""
                addChip("Shared By")
                val chipIndex = chips.size - 1
                if (chipIndex >= 0) {
                    chips[chipIndex] = Pair("Shared By", sharedByValue)
                    chipContainer.post { updateChipText(chipIndex, sharedByValue) }
                }
            }
            
            // Restore general search text
            if (loadedModel.generalSearch.isNotEmpty()) {
                mSearch?.setText(loadedModel.generalSearch)
            }
            
            // Preserve other filter states
            val updatedOnlyShared = loadedModel.onlyShared
            val updatedFavorite = loadedModel.favorite
            val updatedResourceType = loadedModel.resourceType
            val updatedNoteType = loadedModel.noteType
            val updatedSortType = loadedModel.sortType
            // The restored filters take effect in the search
            // that follows.
            searchModel = loadedModel.copy(
                sortType = updatedSortType,
                resourceType = updatedResourceType,
                onlyShared = updatedOnlyShared,
                favorite = updatedFavorite,
                noteType = updatedNoteType
            )
            
            // Single update at the end
            chipContainer.post { updateSearchHint(); invalidateOptionsMenu() }
            // A query loaded from history is not saved again, so opening it does not change the
            // history order.
            performSearch(addToRecent = false)
            
        } catch (e: Exception) {
            Log.logException(e)
            Toast.makeText(this, "Failed to load search", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not OK are ignored entirely, and the app-lock refresh below is skipped
        // too.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1002 -> handleNoteGroupActivityResult(data)
            1003 -> handleNotebookActivityResult(data)
            1015, 1016 -> handleNoteActivityResult(data)
            1040 -> {
                // A missing extra gives -1, which matches neither branch. The search is still
                // refreshed.
                val actionType = data?.getIntExtra("actionType", -1)
                when {
                    actionType == 10 -> {
                        mSelectedObject?.let {
                            // This cast assumes the held object is a notebook when the action is
                            // 10, and a note when it is 4. Any other type throws
                            // ClassCastException.
                            openNotebookUI(it as ZNotebook)
                        }
                    }
                    actionType == 4 -> {
                        mSelectedObject?.let {
                            uiOpenUtil.openNote(it as ZNote, createSearchBundle(), "SEARCH_NOTE_LIST")
                        }
                    }
                }
                refreshSearchAfterAppLock()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The base back handling runs first, then backPressed.
        backPressed()
    }

    /**
     * Activity lifecycle: onCreate
     * 
     * Initializes the search activity with the following steps:
     * 1. Determines search context (notebook-specific or global)
     * 2. Sets up the UI layout and action bar
     * 3. Initializes the search view
     * 4. Sets up chip container for search filters
     * 5. Adds static context chips if in notebook context
     * 6. Fetches collaborators for suggestions
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ThemeUtils.isDarkMode()) {
            // The dark theme has to be set before setContentView so the layout inflates with it.
            setTheme(R.style.AppTheme_Dark)
        }
        
        // Step 1: Determine search context from caller
        determineSearchContext()
        
        // Step 2: Set up UI
        setForTabletDevices()
        setContentView(R.layout.activity_recent_search)
        setActionbar()
        initializeSearchView()
        
        // Step 3: Set up chip container
        chipContainer = supportActionBar?.customView?.findViewById<LinearLayout>(R.id.chip_container)!!
        
        // Focus is requested in a posted call so it happens after the view is attached and laid
        // out.
        mSearch?.post { mSearch?.requestFocus() }
        
        // Step 4: Add static context chip if in notebook context
        ensureStaticContextChip()
        
        // Step 5: Fetch collaborators for suggestions
        fetchCollaboratorsAsync()
        
        mSearch?.post { updateSearchView() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.recent_search_menu, menu)
        updateMenuVisibility(menu)
        val menuItemColor = ColorUtil.getColorByThemeAttr(this, R.attr.menuItemColor, Color.BLACK)
        val menuItemCount = menu.size()
        for (i in 0 until menuItemCount) {
            setActionbarMenuItemColor(menu.getItem(i).icon, menuItemColor)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending delayed searches are cancelled so they cannot run after the activity is
        // destroyed.
        cancelPendingApiSearch()
        searchHandler = null
    }

    override fun onImeBack(ctrl: View) {
        // The !! throws if the search field was never set up.
        if (mSearch?.hasFocus()!!) {
            // A first IME back only hides the keyboard. A second one, with the field unfocused,
            // closes the screen.
            mSearch?.clearFocus()
            KeyBoardUtil.hideSoftKeyboard(this, mSearch)
        } else {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> backPressed()
            R.id.action_clear -> {
                // When there is nothing to clear, the clear action closes the screen instead.
                if (TextUtils.isEmpty(mSearch?.text) && chips.isEmpty()) {
                    finish()
                } else {
                    // Clear all chips and the search input
                    clearAllChipsAndSearch()
                }
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        updateSearchView()
    }
}
