package com.zoho.notebook.utils

object AppConstants {
    /** Results asked for per search page, the same page length as the local search. */
    const val SEARCH_PAGE_SIZE = 30

    /** Results a search lists at most before it stops loading more pages. */
    const val SEARCH_RESULT_LIMIT = 300

    /** Handler message of the sync snackbar's retry: the retry was asked for. */
    const val HANDLER_UPDATE_MESSAGE_SUCCESS = 1

    /** Handler message of a sync failure; a retry drops a queued one. */
    const val HANDLER_UPDATE_MESSAGE_ERROR = 2
}
