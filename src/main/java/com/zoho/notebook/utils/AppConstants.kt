package com.zoho.notebook.utils

object AppConstants {
    /** Results asked for per search page, the same page length as the local search. */
    const val SEARCH_PAGE_SIZE = 30

    /** Results a search lists at most before it stops loading more pages. */
    const val SEARCH_RESULT_LIMIT = 300
}
