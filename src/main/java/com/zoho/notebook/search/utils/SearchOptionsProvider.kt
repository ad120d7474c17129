package com.zoho.notebook.search.utils

import com.zoho.notebook.search.models.SearchContext
import com.zoho.notebook.search.models.SearchType

/**
 * Utility class to provide search options based on current context and existing chips
 */
object SearchOptionsProvider {

    /**
     * Get available search options based on context and existing chips.
     */
    fun getAvailableSearchOptions(
        searchContext: SearchContext,
        selectedChipTypes: Set<SearchType> = emptySet(),
        tagCount: Int = 0
    ): List<Pair<String, String>> {
        
        // Only GLOBAL and SHARED offer "In Notebook" and "Shared By". Contexts already tied to a
        // notebook, collection or favorites offer just title, content and tags. The labels must
        // match the strings in getSearchTypeFromLabel, or the option maps to GENERAL.
        val allOptions = when (searchContext) {
            SearchContext.GLOBAL -> listOf(
                "Title" to "search by title",
                "Content" to "search in content",
                "In Notebook" to "search in notebook",
                "Tags" to "search by tag",
                "Shared By" to "search by collaborators"
            )
            SearchContext.ALL_NOTES -> listOf(
                "Title" to "search by title",
                "Content" to "search in content",
                "Tags" to "search by tag"
            )
            SearchContext.INSIDE_NOTEBOOK -> listOf(
                "Title" to "search by title",
                "Content" to "search in content",
                "Tags" to "search by tag"
            )
            SearchContext.INSIDE_COLLECTION -> listOf(
                "Title" to "search by title",
                "Content" to "search in content",
                "Tags" to "search by tag"
            )
            SearchContext.SHARED -> listOf(
                "Title" to "search by title",
                "Content" to "search in content",
                "In Notebook" to "search in notebook",
                "Tags" to "search by tag",
                "Shared By" to "search by collaborators"
            )
            SearchContext.SHARED_INSIDE_BOOK -> listOf(
                "Title" to "search by title",
                "Content" to "search in content",
                "Tags" to "search by tag"
            )
            SearchContext.SHARED_INSIDE_COLLECTION -> listOf(
                "Title" to "search by title",
                "Content" to "search in content",
                "Tags" to "search by tag"
            )
            SearchContext.FAVORITES -> listOf(
                "Title" to "search by title",
                "Content" to "search in content",
                "Tags" to "search by tag"
            )
        }
        
        // Filter out options based on existing chips
        return allOptions.filter { (label, _) ->
            val searchType = getSearchTypeFromLabel(label)
            
            // TAGS stays available even after it is selected, since several tag chips may be added
            // until tagCount reaches 10. Every other type is offered at most once, and SHARED_BY
            // is dropped once a notebook chip exists.
            when (searchType) {
                // Disable if max tags reached
                SearchType.TAGS -> tagCount < 10
                
                // Hidden once already selected or if SHARED_BY is selected (mutually exclusive)
                SearchType.NOTEBOOK -> !selectedChipTypes.contains(searchType) &&
                    !selectedChipTypes.contains(SearchType.SHARED_BY)
                
                // Disable SHARED_BY if already selected or if IN_NOTEBOOK is selected (mutually exclusive)
                SearchType.SHARED_BY -> !selectedChipTypes.contains(SearchType.SHARED_BY) &&
                    !selectedChipTypes.contains(SearchType.NOTEBOOK)
                
                // Other types are hidden once already selected
                else -> !selectedChipTypes.contains(searchType)
            }
        }
    }
    
    /**
     * Get parent IDs based on current context
     */
    fun getParentIds(
        searchContext: SearchContext,
        notebookRemoteId: String? = null,
        collectionRemoteId: String? = null
    ): List<String> {
        // Gives the notebook or collection that scopes the search in contexts bound to one. The
        // list is empty when that id is null, so the search is not restricted.
        return when (searchContext) {
            SearchContext.INSIDE_NOTEBOOK,
            SearchContext.SHARED_INSIDE_BOOK -> notebookRemoteId?.let { listOf(it) } ?: emptyList()
            
            SearchContext.INSIDE_COLLECTION,
            SearchContext.SHARED_INSIDE_COLLECTION -> collectionRemoteId?.let { listOf(it) } ?: emptyList()
            
            else -> emptyList() // GLOBAL, ALL_NOTES, SHARED, FAVORITES - no default parent IDs
        }
    }
    
    /**
     * Check if search options should be shown
     */
    fun shouldShowSearchOptions(
        searchContext: SearchContext,
        selectedChipTypes: Set<SearchType>,
        tagCount: Int
    ): Boolean {
        // Show options if there are available options
        return getAvailableSearchOptions(searchContext, selectedChipTypes, tagCount).isNotEmpty()
    }
    
    /**
     * The match ignores case. Unknown labels become GENERAL, which is filtered out only if GENERAL
     * is itself among the selected chips.
     */
    private fun getSearchTypeFromLabel(label: String): SearchType {
        return when (label.lowercase()) {
            "title" -> SearchType.TITLE
            "content" -> SearchType.CONTENT
            "in notebook" -> SearchType.NOTEBOOK
            "tags" -> SearchType.TAGS
            "shared by" -> SearchType.SHARED_BY
            else -> SearchType.GENERAL
        }
    }
}
