package com.zoho.notebook.search.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.search.filter.model.SearchFilterModel
import com.zoho.notebook.search.models.SearchContext
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook_api_kit.response.SearchResource

@Suppress("TooManyFunctions", "LargeClass")
class RecentSearchActivity : BaseActivity(), EditTextImeBackListener {

    private lateinit var chipContainer: LinearLayout

    // Static context chip (like editable chip but non-removable)
    private var hasStaticContextChip = false
    private var searchModel = SearchModel()
    private var searchContext = SearchContext.GLOBAL
    private var contextNotebookId: Long = -1L
    private var contextCollectionId: Long = -1L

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
        filterModel.setSearchText(searchText.toString())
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
            SearchContext.GLOBAL, SearchContext.INSIDE_NOTEBOOK, SearchContext.INSIDE_COLLECTION -> true
            else -> if (searchModel.onlyShared && searchModel.selectedNotebook != null) false else searchModel.onlyShared
        }
        filterModel.setSharedWithMe(shouldSearchInSharedBook)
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
        // Set showAddButton based on context
        searchModel = searchModel.copy(showAddButton = searchContext == SearchContext.GLOBAL)
        // Shared contexts always search only shared items
        if (searchContext == SearchContext.SHARED ||
            searchContext == SearchContext.SHARED_INSIDE_BOOK ||
            searchContext == SearchContext.SHARED_INSIDE_COLLECTION
        ) {
            searchModel = searchModel.copy(onlyShared = true)
        }
        // Load sort order from user preferences
        val savedSortBy = IAUtils.getUserPreferences().searchSortBy
        // An empty saved preference falls back to "Relevance", so sortBy is never empty after
        // this.
        searchModel = searchModel.copy(
            sortBy = savedSortBy.ifEmpty { "Relevance" }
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

}
