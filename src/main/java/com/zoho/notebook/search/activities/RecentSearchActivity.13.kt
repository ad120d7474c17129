package com.zoho.notebook.search.activities

import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.search.composable.SearchView
import com.zoho.notebook.search.models.SearchContext
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.search.models.SearchType
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook_api_kit.response.Collaborators

class RecentSearchActivity : BaseActivity(), EditTextImeBackListener {

    private lateinit var chipContainer: LinearLayout
    private var mSearch: CustomEditText? = null
    internal val chips: MutableList<Pair<String, String>> = ArrayList()
    private var focusedChipType: SearchType? = null
    private var searchModel: SearchModel = SearchModel()
    private var searchContext: SearchContext = SearchContext.GLOBAL
    private var contextNotebookId: Long = -1
    private var contextCollectionId: Long = -1

    internal var showSearchResults = false
    private var showSearchOptions = false
    private var recentSearchesCleared = 0
    internal var resourcesExistWithoutFilters = false

    internal var apiMixedResults: List<MixedModel> = emptyList()
    private var currentOffset = 0
    internal var hasMoreResults = false
    internal var isLoadMoreLoading = false
    internal var isApiSearchLoading = false

    // Collaborators used to resolve the shared-by chip
    internal var allCollaborators: List<Collaborators> = emptyList()
    internal var isCollaboratorsLoading = false


    // ==================== Notebook chip ====================

    private fun updateNotebookChip(notebookName: String, notebookId: Long) {
        // The chip list and the chip container's children are expected to share the same order, so
        // this index is reused to find the chip's view.
        val notebookChipIndex = chips.indexOfFirst { getSearchTypeFromLabel(it.first) == SearchType.NOTEBOOK }
        if (notebookChipIndex != -1) {
            chips[notebookChipIndex] = Pair("In Notebook", notebookName)

            val notebook = getZNoteDataHelper().getNoteBookForId(notebookId.toLong())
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
            favorite = getContextBasedFavorite(),
            isGlobal = searchContext == SearchContext.GLOBAL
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

            SearchView(
                    datahelper = mDataHelper,
                    searchModel = searchModel,
                    searchContext = searchContext,
                    contextNotebookId = contextNotebookId,
                    contextCollectionId = contextCollectionId,
                    onChipSelected = { selectedModel ->
                        onSearchModelChanged(activity, selectedModel)
                    },
                    onRawTextChanged = { selectedModel->
                        onSearchModelChanged(activity, selectedModel)
                    },
                    showSearchResults = showSearchResults,
                    showSearchOptions = showSearchOptions,
                    hasChips = hasChips,
                    focusedChipType = focusedChipType,
                    selectedChipTypes = selectedChipTypes,
                    onNoteCardClicked = { note ->
                        activity.openNoteTab(note, false)
                    },
                    onNoteBookClicked = { note ->
                        activity.openNotebook(note)
                    },
                    onNotebookClicked = { zNotebook, b ->
                        onNotebookChosen(activity, zNotebook, b)
                    },
                    onCollaboratorClicked = { collaborator ->
                        onCollaboratorChosen(activity, collaborator)
                    },
                    onNoteGroupClicked = { zNotegroup ->
                        onNoteGroupChosen(activity, zNotegroup)
                    },
                    mixedResults = apiMixedResults,
                    allCollaborators = allCollaborators,
                    isCollaboratorsLoading = isCollaboratorsLoading,
                    isApiSearchLoading = isApiSearchLoading,
                    hasMoreResults = hasMoreResults,
                    isLoadMoreLoading = isLoadMoreLoading,
                    onLoadMore = {
                        onLoadMoreRequested(activity)
                    },
                    activity = activity,
                    onRecentSearchClicked = {
                        onSearchModelChanged(activity, it)
                    },
                    onFetchRecentSearches = {
                        activity.getZNoteDataHelper().getRecentSearchesForCurrentPlatform()
                    },
                    onFavoriteChipClicked = { activity.toggleFavoritesChip() },
                    notebookChipLabel = notebookChipText,
                    tagsChipLabel = tagsChipText,
                    collaboratorChipLabel = collaboratorChipText,
                    onSharedByMeChipClicked = { _ -> activity.toggleShareByMeChip() },
                    onTagsChipClicked = { activity.media.openTagsDialog() },
                    recentSearchesCleared = recentSearchesCleared,
                    resourcesExistWithoutFilters = resourcesExistWithoutFilters,
                    onClearRecentSearches = { activity.clearRecentSearches() },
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
                favorite = updated.favorite,
                isGlobal = updated.onlyShared || activity.searchContext == SearchContext.GLOBAL
            )

            // An empty sort type leaves the stored preference unchanged, so a model without a sort
            // does not clear the saved choice.
            if (updated.sortType.isNotEmpty() ){
                IAUtils.getUserPreferences().searchSortBy = updated.sortType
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


}
