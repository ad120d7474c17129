package com.zoho.syncmanager

/**
 * The two sortable list kinds, notes or notebooks.
 */
internal enum class SortColumn {
    NOTES, NOTEBOOKS
}
