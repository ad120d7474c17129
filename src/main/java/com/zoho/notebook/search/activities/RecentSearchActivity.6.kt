package com.zoho.notebook.search.activities

import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.helper.DataHelper
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.search.models.SearchContext
import com.zoho.notebook.search.models.SearchType
import com.zoho.notebook_api_kit.response.Collaborators

@StabilityInferred(parameters = 0)
class RecentSearchActivity : BaseActivity(), EditTextImeBackListener {

    private lateinit var chipContainer: LinearLayout
    val chips = mutableListOf<Pair<String, String>>()
    private var isCollaboratorsLoading = false
    private var hasStaticContextChip = false
    private var hasInitialFetchAttempted = false
    private var mApiUtil: APIUtil? = null
    private var privateShareDataHelper: PrivateShareDataHelper? = null
    private lateinit var allCollaborators: List<Collaborators>
    private val mDataHelper by lazy { DataHelper.getInstance(this) }

    private var searchContext: SearchContext = SearchContext.GLOBAL
    private var contextNotebookId: Long = -1L
    private var contextCollectionId: Long = -1L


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
                fetchCollaboratorsCallback(this, localUsers)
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
                        fetchCollaboratorsAsyncCallback(this, localUsers)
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
            val localUsers = getPrivateShareDataHelper().allShareUsers ?: emptyList()
            localUsers.mapNotNull { entity ->
                try {
                    com.zoho.notebook_api_kit.response.Collaborators(
                        email = entity.email,
                        display_name = entity.display_name,
                        name = entity.full_name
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
}
