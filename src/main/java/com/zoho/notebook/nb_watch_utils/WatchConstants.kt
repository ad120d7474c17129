/*
 * Collects compile-time constants: slash-separated message paths, string keys for note fields and
 * settings, request codes and numeric status flags. All paths but two wear-to-handheld ones begin
 * with PATH_RECENT_NOTES, followed by a direction segment and then an action segment. Several keys
 * share the same text, so wherever both are used they address the same entry.
 */
package com.zoho.notebook.nb_watch_utils

object WatchConstants {
    const val RECENT_NOTES_LIMIT = 100
    const val ACTION_OPEN_LOCKED_NOTE_FROM_WATCH = "com.zoho.notebook.action.open_locked_note_from_watch"
    const val ACTION_OPEN_WATCH_SETTINGS = "com.zoho.notebook.action.open_watch_settings"
    // Messaging
    const val PATH_RECENT_NOTES = "/PATH_RECENT_NOTES"
    const val KEY_NOTE_LISTING = "noteListing"
    const val KEY_NOTE_LISTING_NOTE_BOOK_ID = "noteListingNoteBookId"
    const val KEY_REQUEST_CODE = "requestCode"
    /**
     * Request codes 2 and 1 are distinct Int values, so a caller can tell an edit result from a
     * create result by comparing against them.
     */
    const val EDIT_NOTE_REQUEST_CODE = 2
    const val CREATE_NOTE_REQUEST_CODE = 1
    const val WATCH_SHARED_PREF = "WATCH_SHARED_PREFERENCE"
    const val KEY_WATCH_PREF_DIALOG_SHOW = "WATCH_PREF_DIALOG_SHOW"
    /**
     * These Long values differ from each other and from the Int request codes above. Kotlin will
     * not compare them with an Int using == unless one side is converted first.
     */
    const val CREATE_NEW_NOTE_WITH_CURRENT_NOTE_LISTING_PREF = 100010L
    const val CREATE_NEW_NOTE_WITH_LAST_NOTE_LISTING_PREF = 100012L
    // region Messaging-Handheld to Wear
    const val PATH_FROM_HANDHOLD_TO_WEAR_USER_LOGGED_OUT = "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/LOGGED_OUT"
    const val PATH_FROM_HANDHOLD_TO_WEAR_USER_LOGGED_IN = "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/LOGGED_IN"
    const val PATH_FROM_HANDHOLD_TO_WEAR_CONNECTION_REQUEST = "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/CONNECTION_REQUEST"
    const val PATH_FROM_HANDHOLD_TO_WEAR_NOTE_COLOR = "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/NOTE_COLOR"
    const val PATH_FROM_HANDHOLD_TO_WEAR_USER_PREF = "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/USER_PREF"
    const val PATH_FROM_HANDHOLD_TO_WEAR_NOTE_FAVOURITE_UN_FAVOURITE = "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/NOTE_FAVOURITE_UN_FAVOURITE"
    const val PATH_FROM_HANDHOLD_TO_WEAR_REFRESH_AND_SYNC = "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/REFRESH_AND_SYNC"
    const val PATH_FROM_HANDHOLD_TO_WEAR_SEARCH_RESULTS = "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/SEARCH_RESULTS"
    const val PATH_FROM_HANDHOLD_TO_WEAR_DELETED_NOTE_LIST = "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/DELETED_NOTE_LIST"
    /**
     * Built from PATH_RECENT_NOTES, it expands to
     * /PATH_RECENT_NOTES/PATH_FROM_HAND_HOLD_TO_WEAR/SEND_NOTES_FROM_HAND_HOLD. Its direction
     * segment is spelled differently from its neighbours, so a match on the
     * PATH_FROM_HANDHOLD_TO_WEAR segment does not include it.
     */
    const val PATH_FROM_HANDHOLD_TO_WEAR_SEND_NOTES_FROM_HAND_HOLD = "$PATH_RECENT_NOTES/PATH_FROM_HAND_HOLD_TO_WEAR/SEND_NOTES_FROM_HAND_HOLD"
    const val PATH_FROM_HANDHOLD_TO_WEAR_NOTE_CREATE_UPDATE = "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/NOTE_CREATE_UPDATE"
    const val PATH_FROM_HANDHOLD_TO_WEAR_NOTE_DELETE = "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/NOTE_DELETE"
    /**
     * It shares the handheld-to-wear prefix of this group, though its constant name leaves out the
     * TO_WEAR part.
     */
    const val PATH_FROM_HANDHOLD_NEW_NOTE_CREATION_UPDATE_NOTE_ID = "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/CREATE_NEW_NOTE/UPDATE_NOTE_ID"
    // endregion

    // region Messaging-Wear to Handheld
    const val PATH_FROM_WEAR_TO_HANDHOLD_CONNECTION_RESPONSE = "/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/CONNECTION_RESPONSE"
    /**
     * This path and the next lack the PATH_RECENT_NOTES prefix, so a check for paths starting with
     * that prefix does not match them.
     */
    const val PATH_FROM_WEAR_TO_HANDHOLD_NEW_NOTE_CREATION = "/PATH_FROM_WEAR_TO_HANDHOLD/CREATE_NEW_NOTE"
    const val PATH_FROM_WEAR_TO_HANDHOLD_UPDATE_NOTE = "/PATH_FROM_WEAR_TO_HANDHOLD/UPDATE_NOTE"
    const val PATH_FROM_WEAR_TO_HANDHOLD_RECENTLY_CREATED_NOTE_LIST = "/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/RECENTLY_CREATED_NOTE_LIST"
    /**
     * PATH_RECENT_NOTES is filled in at compile time, giving
     * /PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/GET_NOTES_FROM_HAND_HOLD.
     */
    const val PATH_FROM_WEAR_TO_HANDHOLD_GET_NOTES_FROM_HAND_HOLD = "$PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/GET_NOTES_FROM_HAND_HOLD"
    const val PATH_FROM_WEAR_TO_HANDHOLD_EXISTING_NOTE_ID_LIST = "/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/EXISTING_NOTE_ID_LIST"
    const val PATH_FROM_WEAR_TO_HANDHOLD_ALL_NOTE_LIST = "/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/ALL_NOTE_LIST"
    const val PATH_FROM_WEAR_TO_HANDHOLD_FAVOURITE_NOTE = "/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/FAVOURITE_NOTE"
    const val PATH_FROM_WEAR_TO_HANDHOLD_SEARCH_QUERY = "/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/SEARCH_QUERY"
    const val PATH_FROM_WEAR_TO_HANDHOLD_OPEN_LOCKED_NOTE_ON_PHONE = "/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/OPEN_LOCKED_NOTE_ON_PHONE"
    const val PATH_FROM_WEAR_TO_HANDHOLD_TRASHED_NOTE = "/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/TRASHED_NOTE"
    const val PATH_FROM_WEAR_TO_HANDHOLD_OPEN_WATCH_SETTINGS_ON_PHONE = "/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/OPEN_WATCH_SETTINGS_ON_PHONE"
    // endregion

    const val SYNC_STATUS_UPDATES_NEEDED = 1
    const val SYNC_STATUS_UP_TO_DATE = 0

    // Generic
    const val KEY_USAGE_REPORTS = "USAGE_REPORTS"
    const val KEY_CRASH_REPORTS = "CRASH_REPORTS"

    /**
     * It has the same text as KEY_NOTES, so in one key-value container the two keys read and
     * overwrite the same entry.
     */
    const val KEY_ROW_ID = "NOTES"
    const val KEY_NOTE_ID = "NOTE_ID"
    const val KEY_TITLE = "TITLE"
    const val KEY_NAME = "NAME"
    const val KEY_AUDIO = "AUDIO"
    const val KEY_COLOR = "COLOR"
    const val KEY_LAST_COLOUR = "LAST_COLOUR"
    const val KEY_CONTENT = "CONTENT"
    const val KEY_IS_NOTE_AVAILABLE = "IS_NOTE_AVAILABLE"
    const val KEY_LOCKED = "LOCKED"
    /**
     * The lower-case "noteId" is a different key from KEY_NOTE_ID's "NOTE_ID", because keys are
     * case-sensitive.
     */
    const val KEY_LOCKED_NOTE_ID = "noteId"
    const val KEY_AUDIO_DURATION = "AUDIO_DURATION"
    const val KEY_DEFAULT_COLOUR = "DEFAULT_COLOUR"
    const val KEY_WATCH_ID = "WATCH_ID"
    const val KEY_NOTES = "NOTES"
    const val KEY_CREATED_DATE = "CREATED_DATE"
    const val KEY_MODIFIED_DATE = "MODIFIED_DATE"
    const val KEY_FAVOURITE = "FAVOURITE"
    const val KEY_MOBILE_CONNECTED = "MOBILE_CONNECTED"
    const val KEY_IS_USER_LOGGED_IN = "IS_USER_LOGGED_IN"
    const val KEY_SYNC_STATUS = "SYNC_STATUS"
    const val KEY_SORT_BY = "SORT_BY"
    const val KEY_TRASHED = "TRASHED"
    const val KEY_ORDER_BY = "ORDER_BY"
    const val KEY_SEARCH_QUERY = "SEARCH_QUERY"
    const val KEY_TYPE = "TYPE"

    // Only for zTodos
    const val KEY_ZTODO_ID = "ZTODO_ID"
    const val KEY_ZTODO_REMOTE_ID = "REMOTE_ID"
    const val KEY_ZTODO_IS_CHECKED = "CHECKED"
    const val KEY_ZTODO_CONTENT = "CONTENT"

}
