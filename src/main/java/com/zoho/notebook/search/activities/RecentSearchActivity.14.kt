package com.zoho.notebook.search.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ScreenHelper
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.ThemeUtils

/**
 * RecentSearchActivity provides a comprehensive search experience for notes and notebooks.
 * 
 * This activity implements a sophisticated search interface with the following features:
 * - Search filters (title, content, tags, notebook, shared by)
 * - Recent search history
 * - Search result display with filtering and sorting
 * - Context-aware search (notebook-specific or global)
 * 
 */
class RecentSearchActivity : BaseActivity(), EditTextImeBackListener {

    private lateinit var chipContainer: LinearLayout
    private var mSearch: CustomEditText? = null
    internal val chips: MutableList<Pair<String, String>> = ArrayList()
    private var mScreenHelper: ScreenHelper? = ScreenHelper()
    private var hasStaticContextChip = false
    private var searchHandler: Handler? = null
    private var mSelectedObject: Any? = null
    // --- Search Model ---
    private var searchModel = SearchModel()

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
            val mRecentSearchSet = IAUtils.getUserPreferences().recentSearches
            val mSearchIds: MutableList<String> = if (mRecentSearchSet != null) {
                 // A stored value that is present but empty splits into one empty string, and that
                 // empty entry is kept.
                 mRecentSearchSet.split("\n").toMutableList()
            } else {
                 mutableListOf()
            }

            // The history holds at most 10 entries: when it is full, the oldest (last) entry is
            // dropped before the new query is put at the front.
            if (mSearchIds.size == 10) {
                mSearchIds.removeAt(mSearchIds.size - 1)
            }
            // Any stored entry whose text contains this summary is removed, so running the same
            // filters again moves the query to the top instead of listing it twice.
            mSearchIds.removeAll { it.contains(mSearches) }
            mSearchIds.add(0, mFinalRecentSearch)

            val uuidString = TextUtils.join("\n", mSearchIds)
            IAUtils.getUserPreferences().recentSearches = uuidString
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
                    chipContainer.post { addOrUpdateChipAt(chipIndex, "Title", loadedModel.title) }
                }
            }
            if (loadedModel.content.isNotEmpty()) {
                addChip("Content")
                val chipIndex = chips.size - 1
                if (chipIndex >= 0) {
                    chips[chipIndex] = Pair("Content", loadedModel.content)
                    chipContainer.post { addOrUpdateChipAt(chipIndex, "Content", loadedModel.content) }
                }
            }
            loadedModel.selectedNotebook?.let {
                val notebookTitle = it.title ?: ""
                addChip("In Notebook")
                val chipIndex = chips.size - 1
                if (chipIndex >= 0) {
                    chips[chipIndex] = Pair("In Notebook", notebookTitle)
                    chipContainer.post { addOrUpdateChipAt(chipIndex, "In Notebook", notebookTitle) }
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
                    chipContainer.post { addOrUpdateChipAt(chipIndex, "Tags", tagLabel) }
                }
            }
            
            loadedModel.sharedBy?.let {
                val sharedByValue = it.display_name ?: it.full_name ?: it.email_id ?: ""
                addChip("Shared By")
                val chipIndex = chips.size - 1
                if (chipIndex >= 0) {
                    chips[chipIndex] = Pair("Shared By", sharedByValue)
                    chipContainer.post { addOrUpdateChipAt(chipIndex, "Shared By", sharedByValue) }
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
            // The model is marked as applied so the restored filters take effect in the search
            // that follows.
            searchModel = loadedModel.copy(
                sortType = updatedSortType,
                resourceType = updatedResourceType,
                onlyShared = updatedOnlyShared,
                favorite = updatedFavorite,
                noteType = updatedNoteType,
                applied = true
            )
            
            // Single update at the end
            chipContainer.post { updateChipContainer() }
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
        val s = menu.size()
        for (i in 0 until s) {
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

    override fun onImeBack(ctrl: View?) {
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
