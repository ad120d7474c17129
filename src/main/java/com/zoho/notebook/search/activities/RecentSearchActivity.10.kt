package com.zoho.notebook.search.activities

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Looper
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.search.composable.SearchView
import com.zoho.notebook.search.models.SearchContext
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.search.models.SearchType
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook_api_kit.response.Collaborators

class RecentSearchActivity : BaseActivity(), EditTextImeBackListener {

    private var mSearch: CustomEditText? = null
    
    // Chip functionality
    private lateinit var chipContainer: LinearLayout
    val chips = mutableListOf<Pair<String, String>>() // label to text mapping
    private var focusedChipType: SearchType? = null // Track which chip type is focused for suggestions
    private var hasStaticContextChip: Boolean = false // Track if static context chip is displayed
    
    // Compose-based search view state
    private var searchModel = SearchModel()
    var showSearchResults: Boolean = false
    private var showSearchOptions: Boolean = false
    var isLoadMoreLoading: Boolean = false

    // Search context variables - for understanding current search scope
    private var searchContext: SearchContext = SearchContext.GLOBAL
    private var contextNotebookId: Long = -1L
    private var contextCollectionId: Long = -1L
    var resourcesExistWithoutFilters: Boolean = false

    // State variables for search functionality
    var apiMixedResults: List<MixedModel> = emptyList()
    var isApiSearchLoading: Boolean = false
    var hasMoreResults: Boolean = false
    var allCollaborators: List<Collaborators> = emptyList()
    var isCollaboratorsLoading: Boolean = false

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
        val currentSortBy = IAUtils.getUserPreferences().searchSortBy.takeIf { it.isNotEmpty() } ?: searchModel.sortType.takeIf { it.isNotEmpty() } ?: "Relevance"
        val resetModel = searchModel.copy(
            sortType = currentSortBy,
            resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType,
            onlyShared = getContextBasedOnlyShared(),
            favorite = getContextBasedFavorite(),
            isGlobal = searchContext == SearchContext.GLOBAL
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
        actionBar.setDisplayOptions()
        actionBar.setDisplayHomeAsUpEnabled(false)
        actionBar.elevation = 0f
        toolbar.setContentInsetsAbsolute()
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
        // TextWatcher for the chip EditText, forwarding edits to the chip's text edit action
        editText.addTextChangedListener(object : android.text.TextWatcher {
            
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No action needed before text changes
            }
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No action needed during text changes
            }
            
            override fun afterTextChanged(s: Editable?) {
                s?.let { editable ->
                    android.util.Log.d("ChipTextWatcher", "Text changed in chip '$label': '${editable.toString().take(20)}...'")
                    
                    // The chip's edit handler is stored in its view tag; a tag of any other type
                    // is skipped without a call.
                    val chipView = chipContainer.getChipAt(chipIndex)
                    if (chipView != null) {
                        // Call the formal onTextEditAction with the chip view and current text
                        val textEditAction = chipView.tag as? ((LinearLayout, String) -> Unit)
                        textEditAction?.invoke(chipView, editable.toString())
                    } else {
                        android.util.Log.w("ChipTextWatcher", "Could not find chip view at index $chipIndex")
                    }
                }
            }
        })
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
            SearchView(
                dataHelper = getMDataHelper(),
                searchModel = searchModel,
                searchContext = searchContext,
                contextNotebookId = contextNotebookId,
                contextCollectionId = contextCollectionId,
                showSearchResults = showSearchResults,
                showSearchOptions = showSearchOptions,
                hasChipsInContainer = chips.isNotEmpty(),
                focusedChipType = focusedChipType,
                selectedChipTypes = getSelectedChipTypes(),
                onSearchQueryChange = { query ->
                },
                onSearch = { query ->
                    val updatedModel = searchModel.copy(
                        sortType = if (query.isEmpty()) "" else IAUtils.getUserPreferences().searchSortBy,
                        resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType,
                        onlyShared = getContextBasedOnlyShared(),
                        favorite = getContextBasedFavorite()
                    )
                    searchModel = updatedModel
                    showSearchResults = true
                    showSearchOptions = false
                },
                onClickOption = { option ->
                    when (option) {
                        // Advanced search values are respaced and the search narrows to notecards
                        // only when any are set.
                        SearchType.ALL_NOTES -> {
                            if (searchModel.hasAdvancedSearchValues()) {
                                searchModel.setSpacedText()
                                searchModel.resourceType = "notecard"
                            }
                            // Every option except collaborator-free ones adds or updates its chip,
                            // clears the typed text and empties the notebook and collection
                            // suggestion lists before refreshing.
                            addOrUpdateChip(Chip.TITLE, Chip.LABEL_TITLE)
                            mSearch?.text?.clear()
                            allNotebooks = emptyList()
                            allCollections = emptyList()
                            updateSearchView()
                        }
                        // My notes always narrows to notecards, unlike All notes, which does so
                        // only with advanced values.
                        SearchType.MY_NOTES -> {
                            searchModel.resourceType = "notecard"
                            addOrUpdateChip(Chip.TITLE, Chip.LABEL_TITLE)
                            mSearch?.text?.clear()
                            allNotebooks = emptyList()
                            allCollections = emptyList()
                            searchModel.setSpacedText()
                            updateSearchView()
                        }
                        SearchType.TITLE -> {
                            addOrUpdateChip(Chip.TITLE, Chip.LABEL_TITLE)
                            mSearch?.text?.clear()
                            allNotebooks = emptyList()
                            allCollections = emptyList()
                            updateSearchView()
                        }
                        SearchType.AUTHOR -> {
                            addOrUpdateChip(Chip.AUTHOR, Chip.LABEL_AUTHOR)
                            mSearch?.text?.clear()
                            allNotebooks = emptyList()
                            allCollections = emptyList()
                            updateSearchView()
                        }
                        SearchType.NOTEBOOK -> {
                            addOrUpdateChip(Chip.NOTEBOOK, Chip.LABEL_NOTEBOOK)
                            mSearch?.text?.clear()
                            allNotebooks = emptyList()
                            allCollections = emptyList()
                            updateSearchView()
                        }
                        SearchType.TAGS -> {
                            addOrUpdateChip(Chip.TAGS, Chip.LABEL_TAGS)
                            mSearch?.text?.clear()
                            allNotebooks = emptyList()
                            allCollections = emptyList()
                            updateSearchView()
                        }
                        SearchType.COLLECTION -> {
                            addOrUpdateChip(Chip.COLLECTION, Chip.LABEL_COLLECTION)
                            mSearch?.text?.clear()
                            allNotebooks = emptyList()
                            allCollections = emptyList()
                            updateSearchView()
                        }
                        SearchType.CONTENT -> {
                            addOrUpdateChip(Chip.CONTENT, Chip.LABEL_CONTENT)
                            mSearch?.text?.clear()
                            allNotebooks = emptyList()
                            allCollections = emptyList()
                            updateSearchView()
                        }
                        SearchType.COLLABORATOR -> {
                            addOrUpdateChip(Chip.COLLABORATOR, Chip.LABEL_COLLABORATOR)
                            mSearch?.text?.clear()
                            allNotebooks = emptyList()
                            allCollections = emptyList()
                            updateSearchView()
                        }
                    }
                },
                onClickTag = { tag -> addTagToChips(tag) },
                onClickNotebook = { notebook, isForChip ->
                    if (isForChip) {
                        addNotebookToChips(notebook)
                    } else {
                        openNotebook(notebook)
                    }
                },
                onClickCollaborator = { collaborator -> addCollaboratorToChips(collaborator) },
                apiSearchResults = apiMixedResults,
                allCollaborators = allCollaborators,
                isCollaboratorsLoading = isCollaboratorsLoading,
                isLoading = isApiSearchLoading,
                hasMoreResults = hasMoreResults,
                isLoadMoreLoading = isLoadMoreLoading,
                onLoadMore = { loadMoreResults() },
                activity = this@RecentSearchActivity,
                previewSelectedResult = { },
                onNextButtonClick = { },
                currentNotebookChipText = getCurrentNotebookChipText(),
                currentTagsChipText = getCurrentTagsChipText(),
                currentCollaboratorChipText = getCurrentCollaboratorChipText(),
                isResourcesExistWithoutFilters = resourcesExistWithoutFilters,
                updateSearchModelForFilters = {
                    updateSearchModelForFilters(mSearch?.text?.toString()?.trim() ?: "")
                }
            )
            }
        }
    }

}
