package com.zoho.notebook.search.models

//enum for lets you know which page is currently search
enum class SearchContext {
    /**
     * Tells the search which screen it was started from.
     */
    GLOBAL, ALL_NOTES, INSIDE_NOTEBOOK, INSIDE_COLLECTION, SHARED, SHARED_INSIDE_BOOK, SHARED_INSIDE_COLLECTION, FAVORITES
}
