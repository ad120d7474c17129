/*
 * Keeps per-type fetch limits, sort and view-type keys, client identity strings and retry limits
 * as compile-time constants. Each descending sort key is its ascending key with a leading minus;
 * for example, Notecard.Alphabet becomes -Notecard.Alphabet.
 */
package com.zoho.syncmanager.util

object SyncConstants {
    const val INITIAL_API_NOTE_GET_LIMIT = 10
    const val NOTE_GET_LIMIT = 30
    const val NOTEBOOK_GET_LIMIT = 50
    const val NOTEBOARD_GET_LIMIT = 10
    const val TAG_GET_LIMIT = 30
    const val TRASH_GET_LIMIT = 30
    const val COLLECTION_GET_LIMIT = 30
    const val ALL_NOTES_GET_LIMIT = 30
    const val VERSION_GET_LIMIT = 10
    const val COVER_GET_LIMIT = 50
    const val SORT_ASC_NOTE_BY_LAST_MODIFIED = "Notecard.LastModifiedTime"
    const val SORT_DES_NOTE_BY_LAST_MODIFIED = "-Notecard.LastModifiedTime"
    const val SORT_ASC_NOTE_BY_CREATED_TIME = "Notecard.CreatedTime"
    const val SORT_DES_NOTE_BY_CREATED_TIME = "-Notecard.CreatedTime"
    const val SORT_ASC_NOTE_BY_LAST_ACCESSED = "Notecard.LastAccessed"
    const val SORT_DES_NOTE_BY_LAST_ACCESSED = "-Notecard.LastAccessed"
    const val SORT_ASC_NOTE_BY_TITLE = "Notecard.Alphabet"
    const val SORT_DES_NOTE_BY_TITLE = "-Notecard.Alphabet"
    /**
     * Custom order has no minus-prefixed form, so there is no descending custom sort key; the same
     * holds for SORT_NOTEBOOK_CUSTOM.
     */
    const val SORT_NOTE_CUSTOM = "Notecard.CustomOrder"
    const val SORT_ASC_NOTEBOOK_BY_LAST_MODIFIED = "Notebook.LastModifiedTime"

    /**
     * Shared-with-me keys drop the entity prefix, so LastModifiedTime here is a different string
     * from Notecard.LastModifiedTime.
     */
    const val SORT_ASC_SHARED_WITH_ME_BY_LAST_MODIFIED = "LastModifiedTime"
    const val SORT_DES_SHARED_WITH_ME_BY_LAST_MODIFIED = "-LastModifiedTime"
    const val SORT_ASC_SHARED_WITH_ME_BY_TITLE = "Alphabet"
    const val SORT_DES_SHARED_WITH_ME_BY_TITLE = "-Alphabet"
    const val SORT_ASC_SHARED_WITH_ME_BY_CREATED_TIME = "CreatedTime"
    const val SORT_DES_SHARED_WITH_ME_BY_CREATED_TIME = "-CreatedTime"

    const val SORT_DES_NOTEBOOK_BY_LAST_MODIFIED = "-Notebook.LastModifiedTime"
    const val SORT_ASC_NOTEBOOK_BY_CREATED_TIME = "Notebook.CreatedTime"
    const val SORT_DES_NOTEBOOK_BY_CREATED_TIME = "-Notebook.CreatedTime"
    const val SORT_ASC_NOTEBOOK_BY_TITLE = "Notebook.Alphabet"
    const val SORT_DES_NOTEBOOK_BY_TITLE = "-Notebook.Alphabet"
    const val SORT_NOTEBOOK_CUSTOM = "Notebook.CustomOrder"
    const val SORT_ASC_NOTEBOOK_BY_LAST_ACCESSED = "Notebook.LastAccessed"
    const val SORT_DES_NOTEBOOK_BY_LAST_ACCESSED = "-Notebook.LastAccessed"
    /**
     * View types share the Notecard. and Notebook. prefixes with the sort keys but are not sort
     * keys, so the prefix alone cannot tell the two apart.
     */
    const val VIEW_TYPE_NOTE_GRID = "Notecard.Grid"
    const val VIEW_TYPE_NOTE_LIST = "Notecard.List"
    const val VIEW_TYPE_NOTEBOOK_LIST = "Notebook.List"
    const val VIEW_TYPE_NOTEBOOK_GRID = "Notebook.Grid"
    const val SORT_ASC_TAG_BY_CREATED_TIME = "Tag.CreatedTime"
    const val SORT_DESC_TAG_BY_CREATED_TIME = "-Tag.CreatedTime"
    /**
     * This is plain Custom with no entity prefix, distinct from the Notecard and Notebook
     * CustomOrder keys.
     */
    const val SORT_CUSTOM = "Custom"

    const val USER_AGENT = "Android"
    const val OS_CODE_ANDROID = "AND"
    const val NF_CHANNEL = "CNS"
    const val OFFLINE_READER = "OFFLINE_READER"
    const val TRANSCRIPT_AUDIO = "TRANSCRIPT_AUDIO"
    /**
     * This holds the same text as OperationParentType.TYPE_HTML, so the two cannot be told apart
     * by value.
     */
    const val EXPORT_TYPE_HTML = "HTML"
    const val EXPORT_TYPE_ZNOTE = "ZNOTE"
    const val SORT_ORDER_GET_LIMIT = 500
    const val SHARE_SYNC_FETCH_LIMIT = 4
    const val SYNC_TABLE_FETCH_LIMIT = 4
    const val SYNC_ITEMS_RETRY_LIMIT = 5
    const val RETRY_LIMIT = 1
}
