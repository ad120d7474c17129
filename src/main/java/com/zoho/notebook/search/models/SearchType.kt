/*
 * Lists the kinds of search field, one for each filter in SearchModel.
 */
package com.zoho.notebook.search.models

enum class SearchType {
    TITLE, CONTENT, NOTEBOOK, TAGS, SHARED_BY, GENERAL
}
