package com.zoho.notebook.search.activities

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.search.models.SearchType
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook_api_kit.response.Collaborators

@StabilityInferred(parameters = 1)
class RecentSearchActivity : BaseActivity(), EditTextImeBackListener {

    private var mSearch: CustomEditText? = null
    private var searchHandler: Handler? = null
    private var searchRunnable: Runnable? = null
    internal var isApiSearchLoading = false

    private var hasStaticContextChip = false

    // Chip-based search components
    private lateinit var chipContainer: LinearLayout
    internal val chips = mutableListOf<Pair<String, String>>() // Pair<chipLabel, inputText>
    private var searchModel = SearchModel()
    private var focusedChipType: SearchType? = null

    internal lateinit var allCollaborators: List<Collaborators>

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
            // Index is used directly on the container here, with no offset for a static context
            // chip.
            chips[chipIndex] = Pair(chipName, notebookName)
            
            // Update searchModel directly to preserve tags/keywords
            searchModel = searchModel.copy(selectedNotebook = zNotebook)
            
            if (chipIndex < chipContainer.childCount) {
                val chipView = chipContainer.getChildAt(chipIndex) as? LinearLayout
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
                
                if (chipIndex < chipContainer.childCount) {
                    val chipView = chipContainer.getChildAt(chipIndex) as? LinearLayout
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
                if (newChipIndex < chipContainer.childCount) {
                    // Unlike the focused path, the new index is used on the container without the
                    // static context chip offset.
                    val chipView = chipContainer.getChildAt(newChipIndex) as? LinearLayout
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

}
