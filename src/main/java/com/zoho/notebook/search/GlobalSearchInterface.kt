/*
 * Declares one callback that takes a recent search's text.
 */
package com.zoho.notebook.search

interface GlobalSearchInterface {
    fun onRecentSearchClick(searchText: String)
}
